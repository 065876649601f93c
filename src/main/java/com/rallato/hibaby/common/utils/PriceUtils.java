/*
 * Formats and parses money amounts for the current country, which CountryManager marks as using
 * either a dot or a comma as the decimal separator. Formatting uses a grouped two-decimal pattern,
 * and for comma countries it swaps the separators through a temporary "@". Parsing reverses that
 * swap before building the number.
 */
package com.rallato.hibaby.common.utils;

import android.text.TextUtils;

import com.rallato.hibaby.manager.CountryManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PriceUtils {

    // 小数点分割; 千位符前方式
    public static final NumberFormat PRICE_FORMAT = new DecimalFormat(",###.##");

    /**
     * 转换超大数字 处理.&才可
     *
     * @param number
     * @return
     */
    public static String format(BigDecimal number) {
        // Length counts the characters before the decimal point, including any minus sign.
        int length = 0;
        if (number.toPlainString().contains(".")) {
            length = number.toPlainString().indexOf(".");
        } else {
            length = number.toPlainString().length();
        }
        // Beyond 12 integer characters the method switches to scientific notation; for 15 digits,
        // length becomes 14, whose two characters leave num = 10, giving "#.##########E0".
        if (length > 12) {
            String pattern = "#.";
            length = length - 1;

            int num = 12 - String.valueOf(length).length();

            StringBuffer buf = new StringBuffer(pattern);
            if (num > 0) {
                for (int i = 0; i < num; i++)
                    buf.append("#");
            }
            buf.append("E0");
            pattern = buf.toString();
            if (!CountryManager.getInstance().isNumberDot()) {
                return new DecimalFormat(pattern).format(number).replaceAll("\\.", ",");
            } else {
                return new DecimalFormat(pattern).format(number);
            }
        } else {
            if (!CountryManager.getInstance().isNumberDot()) {
                // Separators are swapped through "@" so the two replacements do not collide:
                // 1234567.5 becomes "1,234,567.5" and then "1.234.567,5".
                return new DecimalFormat(",###.##").format(number).replaceAll(",", "@")
                        .replaceAll("\\.", ",").replaceAll("@", ".");
            } else {
                return new DecimalFormat(CountryManager.getInstance().getNumberFormat()).format(number);
            }
        }
    }

    /**
     * 不超过12位 处理.&才可
     * @param s
     * @return
     */
    public static String format(double s) {
        if (!CountryManager.getInstance().isNumberDot()) {
            return new DecimalFormat(",###.##").format(s).replaceAll(",", "@")
                    .replaceAll("\\.", ",").replaceAll("@", ".");
        } else {
            return new DecimalFormat(CountryManager.getInstance().getNumberFormat()).format(s);
        }
    }

    /**
     * 还原成金额
     *
     * @param price
     * @return
     */
    public static BigDecimal format(String price) {
        if (TextUtils.isEmpty(price)) return new BigDecimal(0);
        if (CountryManager.getInstance().isNumberDot()) {
            String newprice = price.replaceAll(",", "");
            return new BigDecimal(newprice);
        } else {
            // Inverse of the swap above: "1.234.567,5" drops its dots and becomes 1234567.5; text
            // that is still not numeric throws NumberFormatException.
            String newprice = price.replaceAll("\\.", "").replace(",", ".");
            return new BigDecimal(newprice);
        }
    }

    /**
     * 还原成doubel
     *
     * @param price
     * @return
     */
    public static double formatToDouble(String price) {
        // Same conversion as the BigDecimal version, but empty input gives 0 and the result is a
        // double.
        if (TextUtils.isEmpty(price)) return 0;
        if (CountryManager.getInstance().isNumberDot()) {
            return Double.parseDouble(price.replaceAll(",", ""));
        } else {
            return Double.parseDouble(price.replaceAll("\\.", "").replace(",", "."));
        }
    }
}
