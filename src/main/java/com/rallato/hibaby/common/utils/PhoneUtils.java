/*
 * Builds, splits and dials phone numbers in the "+code-number" form, e.g. "+86-1380000" splits
 * into ["86", "1380000"].
 */
package com.rallato.hibaby.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PhoneUtils {

    public static void callPhone(Context mActivity, String mobile) {
        String num = mobile;
        // This matches "84" anywhere in the string: "+84-0912" becomes "+84912" after "-0" is
        // dropped and then every remaining hyphen is removed.
        if (mobile.contains("84")) {
            num = mobile.replace("-0", "");
            num = num.replace("-", "");
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + num);
        intent.setData(data);
        mActivity.startActivity(intent);
    }

    /**
     * 拼接区号和手机号码
     * e.g.  +86-138xxxxxxxx
     *
     * @param countryCode : 区号 十进制数
     * @param phone       ： 手机号码
     * @return
     */
    public static String joinPhone(String countryCode, String phone) {
        return String.format("+%s-%s", countryCode, phone);
    }

    /**
     * 拆分手机号码的区号和手机号
     *
     * @param phoneWithCode ： e.g  +86-138xxxxxxxx
     * @return ： ["86" , "138xxxxxxxx"]
     */
    public static String[] splitPhone(String phoneWithCode) {
        if (TextUtils.isEmpty(phoneWithCode)) {
            return null;
        }
        String[] splitPhones = phoneWithCode.split("-");
        // Only the first part loses its "+"; input without a hyphen yields a one-element array.
        splitPhones[0] = splitPhones[0].replace("+", "");
        return splitPhones;
    }
}
