package com.tormetix.module_core.utils.ise.result;

import com.tormetix.module_core.utils.ise.result.entity.Sentence;

import java.util.ArrayList;
import java.util.List;

/**
 * One parsed speech-evaluation (ISE) result, as XmlResultParser makes it. total_score is the
 * paper's overall score (0 when the result carries none); sentences are in reading order.
 */
public class Result {
    public float total_score;
    public final List<Sentence> sentences = new ArrayList<>();
}
