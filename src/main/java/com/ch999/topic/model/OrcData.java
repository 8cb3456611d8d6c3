/*
 * Holds a text recognition result: a count and the list of recognised lines, each with its text
 * and tag. The count comes as its own field and is not derived from the list.
 */
package com.ch999.topic.model;

import java.util.List;

/**
 * Text read from a photo (serial numbers): each line with an optional tag.
 */
public class OrcData {
    private int words_result_num;
    private List<WordsResultBean> words_result;

    public int getWords_result_num() {
        return words_result_num;
    }

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String words;
        private String wordsTag;

        public String getWords() {
            return words;
        }

        public String getWordsTag() {
            return wordsTag;
        }
    }
}
