package com.tormetix.module_core.utils.ise.result.entity;

/**
 * A word of an ISE result: its text and its score (0 when the result gives the word no score, as
 * Chinese results do).
 */
public class Word {
    public final String content;
    public final float total_score;

    public Word(String content, float total_score) {
        this.content = content;
        this.total_score = total_score;
    }
}
