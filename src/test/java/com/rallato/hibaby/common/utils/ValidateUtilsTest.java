/*
 * Pins isPassword on short examples, including minimal length, mixed case, punctuation, empty
 * input and null.
 */
package com.rallato.hibaby.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A password needs letters and digits, and nothing else.
 */
public class ValidateUtilsTest {

    @Test
    public void lettersAndDigitsPass() {
        assertTrue(ValidateUtils.isPassword("abc12345"));
        // Two characters pass, so no minimum length beyond one of each kind is enforced in these
        // cases.
        assertTrue(ValidateUtils.isPassword("1A"));
    }

    @Test
    public void oneKindOnlyOrOtherCharactersFail() {
        assertFalse(ValidateUtils.isPassword("abcdefgh"));
        assertFalse(ValidateUtils.isPassword("12345678"));
        // A space or an underscore rejects input that otherwise mixes letters and digits.
        assertFalse(ValidateUtils.isPassword("abc 1234"));
        assertFalse(ValidateUtils.isPassword("abc_1234"));
        assertFalse(ValidateUtils.isPassword(""));
        // Null returns false rather than throwing.
        assertFalse(ValidateUtils.isPassword(null));
    }
}
