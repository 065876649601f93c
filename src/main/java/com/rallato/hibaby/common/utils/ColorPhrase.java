package com.rallato.hibaby.common.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a phrase in two colours: the parts between the separator pair (by default "{" and "}")
 * get the inner colour, the rest the outer colour; the separators are dropped.
 * E.g. from("a{b}c").innerColor(RED).outerColor(GRAY).format() gives "abc" with only "b" red.
 */
public class ColorPhrase {
    private final CharSequence pattern;
    private char openChar = '{';
    private char closeChar = '}';
    private int innerColor = Color.RED;
    private int outerColor = Color.BLACK;

    private ColorPhrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    /**
     * Two characters: the opening and the closing separator.
     */
    public ColorPhrase withSeparator(String separator) {
        if (separator == null || separator.length() != 2) {
            throw new IllegalArgumentException("separator must be two characters: " + separator);
        }
        openChar = separator.charAt(0);
        closeChar = separator.charAt(1);
        return this;
    }

    public ColorPhrase innerColor(int color) {
        innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        outerColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StringBuilder part = new StringBuilder();
        boolean inner = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == openChar && !inner) {
                append(builder, part, outerColor);
                inner = true;
            } else if (c == closeChar && inner) {
                append(builder, part, innerColor);
                inner = false;
            } else {
                part.append(c);
            }
        }
        // An opening separator without its closing one colours the rest as inner text.
        append(builder, part, inner ? innerColor : outerColor);
        return builder;
    }

    private static void append(SpannableStringBuilder builder, StringBuilder part, int color) {
        if (part.length() == 0) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        part.setLength(0);
    }
}
