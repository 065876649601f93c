/*
 * An AppCompatEditText base that records the selection end when it is constructed and provides a
 * static containsEmoji check. The check walks the string one UTF-16 char at a time and reports
 * true at the first char outside an allowed set of control and plane-0 ranges.
 */
package com.rallato.hibaby.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class ContainsEmojiEditText extends AppCompatEditText {
    private Context context;
    private int selectionEnd;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        initSelection();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSelection();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSelection();
    }

    private void initSelection() {
        selectionEnd = getSelectionEnd();
    }

    /**
     * An empty string returns false and a null string throws. Any character above U+FFFF, which
     * includes most emoji, is stored as two surrogate chars in 0xD800–0xDFFF; those fall outside
     * every allowed range, so the first half alone makes the result true.
     */
    public static boolean containsEmoji(String text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char codePoint = text.charAt(i);
            if (!isAllowedChar(codePoint)) return true;
        }
        return false;
    }

    private static boolean isAllowedChar(char codePoint) {
        // Besides surrogates, the result is also false for the controls 0x1–0x8, 0xB, 0xC and
        // 0xE–0x1F, and for 0xFFFE and 0xFFFF.
        return ((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
