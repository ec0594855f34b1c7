package com.tormetix.module_core.utils.ise.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A sentence of an ISE result: its words in reading order.
 */
public class Sentence {
    public final List<Word> words = new ArrayList<>();
}
