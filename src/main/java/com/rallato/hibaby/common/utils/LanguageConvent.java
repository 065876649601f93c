/*
 * Turns Chinese text into an uppercase romanized string by asking the shared HanziToPinyin
 * instance for tokens and joining, per token, either its target (type 2) or its untouched source.
 * getPinYin joins every token, while getFirstPinYin stops after the first one; both return "%"
 * when no tokens come back.
 */
package com.rallato.hibaby.common.utils;

import java.util.ArrayList;

public class LanguageConvent {

    /**
     * 汉字转化为全拼
     * 
     * @param chines
     * @return
     */
    public static String getPinYin(String chines) {
        HanziToPinyin hanziToPinyin = HanziToPinyin.getInstance();
        ArrayList<HanziToPinyin.Token> tokens = hanziToPinyin.get(chines);
        StringBuilder sb = new StringBuilder();

        if (tokens != null && tokens.size() > 0) {

            for (HanziToPinyin.Token token : tokens) {
                // 类型 2 为拼音
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        } else {
            sb.append("%");
        }
        // Uppercasing applies to the whole result, so source text kept as it is gets uppercased
        // too; a type 2 token with target "zhang" yields "ZHANG".
        return sb.toString().toUpperCase();
    }

    /**
     * 汉字转化为第一个字的拼音
     * 
     * @param chines
     * @return
     */
    public static String getFirstPinYin(String chines) {
        HanziToPinyin hanziToPinyin = HanziToPinyin.getInstance();
        ArrayList<HanziToPinyin.Token> tokens = hanziToPinyin.get(chines);
        StringBuilder sb = new StringBuilder();

        if (tokens != null && tokens.size() > 0) {

            for (HanziToPinyin.Token token : tokens) {
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
                break;
            }
        } else {
            sb.append("%");
        }
        return sb.toString().toUpperCase();
    }

}
