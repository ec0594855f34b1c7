package com.tormetix.module_core.utils.ise.result.xml;

import android.util.Xml;

import com.tormetix.module_core.utils.ise.result.Result;
import com.tormetix.module_core.utils.ise.result.entity.Sentence;
import com.tormetix.module_core.utils.ise.result.entity.Word;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Parses the speech evaluator's XML result.
 *
 * <p>The complete result level looks like
 * {@code <xml_result><read_sentence ...><rec_paper><read_chapter total_score="..."><sentence ...>
 * <word content="..." total_score="..."><syll ...><phone .../></syll></word>...</sentence>
 * </read_chapter></rec_paper></read_sentence></xml_result>}: the category element (read_syllable,
 * read_word, read_sentence, read_chapter) holds rec_paper, whose single child (read_chapter for
 * English, the category's name again for Chinese) carries the paper's total_score and holds the
 * sentences. The plain result level is {@code <FinalResult><ret value="0"/>
 * <total_score value="..."/></FinalResult>}: a total score and no sentences.
 *
 * <p>Silence and noise marks (sil, silv, fil) are not words the reader said and are left out. A
 * word outside any sentence goes into a sentence of its own. Missing or unreadable scores are 0.
 */
public class XmlResultParser {

    /** @throws IllegalArgumentException when xml is not well-formed XML */
    public Result parse(String xml) {
        Result result = new Result();
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(xml));
            int recPaperDepth = -1;
            Sentence sentence = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("rec_paper".equals(name)) {
                        recPaperDepth = parser.getDepth();
                    } else if (recPaperDepth < 0) {
                        if ("total_score".equals(name)) {
                            result.total_score = score(parser.getAttributeValue(null, "value"));
                        }
                    } else if (parser.getDepth() == recPaperDepth + 1) {
                        result.total_score = score(parser.getAttributeValue(null, "total_score"));
                    } else if ("sentence".equals(name)) {
                        sentence = new Sentence();
                        result.sentences.add(sentence);
                    } else if ("word".equals(name)) {
                        String content = parser.getAttributeValue(null, "content");
                        if (content == null) content = "";
                        if (isSilence(content)) continue;
                        if (sentence == null) {
                            sentence = new Sentence();
                            result.sentences.add(sentence);
                        }
                        sentence.words.add(new Word(content,
                                score(parser.getAttributeValue(null, "total_score"))));
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("sentence".equals(name)) {
                        sentence = null;
                    } else if ("rec_paper".equals(name)) {
                        recPaperDepth = -1;
                        sentence = null;
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Malformed evaluation result: " + e.getMessage(), e);
        }
        return result;
    }

    private static boolean isSilence(String content) {
        return "sil".equals(content) || "silv".equals(content) || "fil".equals(content);
    }

    private static float score(String value) {
        if (value == null) return 0f;
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
