/*
 * Transliterates Chinese characters one at a time with ICU and groups all other characters into
 * runs. get walks the input once. It flushes the pending run before each Chinese character and
 * whenever the run type changes, and addRun appends the run as a token and empties it. A shared
 * instance is created lazily.
 */
package com.rallato.hibaby.common.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits a text into tokens: each Chinese character becomes a PINYIN token holding its pinyin
 * (e.g. "中" gives "ZHONG"), runs of other characters stay as LATIN (ASCII) or UNKNOWN tokens.
 */
public class HanziToPinyin {
    private static HanziToPinyin instance;
    /**
     * The ICU transform turns Han into pinyin, then Latin-ASCII strips the tone marks; android.icu
     * needs API level 24.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null || input.isEmpty()) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        // The start value matters only until the first non-Chinese character sets runType, because
        // an empty run is never flushed.
        int runType = Token.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                addRun(tokens, run, runType);
                String pinyin = transliterator.transliterate(String.valueOf(c)).trim();
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin.toUpperCase(Locale.US)));
            } else {
                // Only codes below 128 are LATIN; "ab，é1" gives LATIN "ab", UNKNOWN "，é" and LATIN
                // "1", since the full-width comma and é are neither ASCII nor Han.
                int type = c < 128 ? Token.LATIN : Token.UNKNOWN;
                if (run.length() > 0 && type != runType) {
                    addRun(tokens, run, runType);
                }
                runType = type;
                run.append(c);
            }
        }
        addRun(tokens, run, runType);
        return tokens;
    }

    private static void addRun(ArrayList<Token> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            // For LATIN and UNKNOWN runs the target is the source text unchanged.
            tokens.add(new Token(type, run.toString(), run.toString()));
            run.setLength(0);
        }
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}
