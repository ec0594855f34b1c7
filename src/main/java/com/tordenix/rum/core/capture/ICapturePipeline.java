package com.tordenix.rum.core.capture;

/**
 * The pipeline a capture hands what it records to; T is the kind of capture it serves.
 */
public interface ICapturePipeline<T> {
}
