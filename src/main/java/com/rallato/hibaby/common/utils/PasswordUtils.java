package com.rallato.hibaby.common.utils;

import android.util.Base64;

public class PasswordUtils {

    /**
     * 密码 Base64 编码处理
     *
     * @param password 密码
     */
    public static String toPasswordStr(String password) {
        return Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
    }
}
