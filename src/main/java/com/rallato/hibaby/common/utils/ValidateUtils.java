package com.rallato.hibaby.common.utils;

import java.util.regex.Pattern;

/**
 * Input rules of the password screens.
 */
public class ValidateUtils {
    // Letters and digits only, with at least one of each; the length is a rule of its own.
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$");

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
