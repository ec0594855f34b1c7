package com.tordenix.rum.android.sdk.capture;

import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.report.CaptureOptions;
import com.tordenix.rum.core.capture.ICapturePipeline;

/**
 * Base of the pipelines: the context and the reporter the events go to.
 */
public class CapturePipeline implements ICapturePipeline<Capture> {
    protected final CaptureContext captureContext;
    protected final CaptureOptions captureOptions;

    public CapturePipeline(CaptureContext captureContext, CaptureOptions captureOptions) {
        this.captureContext = captureContext;
        this.captureOptions = captureOptions;
    }
}
