/*
 * Checks ColorPhrase by what it builds: the plain string that is left, and the single foreground
 * colour span found at chosen indices, read through colorAt.
 */
package com.rallato.hibaby.common.utils;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Separators are dropped; inner text gets the inner colour, the rest the outer colour.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorPhraseTest {

    @Test
    public void colorsInnerAndOuterParts() {
        // Removing the braces leaves "Paid (3/10)": index 0 is "P" outside, index 6 is the "3"
        // inside, and index 7 is the "/" just after it.
        CharSequence text = ColorPhrase.from("Paid ({3}/10)").withSeparator("{}")
                .innerColor(Color.GREEN).outerColor(Color.GRAY).format();
        assertEquals("Paid (3/10)", text.toString());
        Spanned spanned = (Spanned) text;
        assertEquals(Color.GRAY, colorAt(spanned, 0));
        assertEquals(Color.GREEN, colorAt(spanned, 6));
        assertEquals(Color.GRAY, colorAt(spanned, 7));
    }

    @Test
    public void highlightsEveryKeyword() {
        String name = "Anna Hanna";
        // Each "nna" gets wrapped in braces; indices 1 and 7 are the first "n" of the two
        // keywords, and index 5 is the capital letter between them.
        CharSequence text = ColorPhrase.from(name.replace("nna", "{nna}")).withSeparator("{}")
                .innerColor(Color.RED).outerColor(Color.BLACK).format();
        assertEquals(name, text.toString());
        assertEquals(Color.RED, colorAt((Spanned) text, 1));
        assertEquals(Color.RED, colorAt((Spanned) text, 7));
        assertEquals(Color.BLACK, colorAt((Spanned) text, 5));
    }

    private static int colorAt(Spanned text, int index) {
        ForegroundColorSpan[] spans = text.getSpans(index, index + 1, ForegroundColorSpan.class);
        // Exactly one span has to cover the character, so a missing span or overlapping spans fail
        // here instead of yielding a colour.
        assertEquals(1, spans.length);
        return spans[0].getForegroundColor();
    }
}
