/*
 * Formats counts for display, checks mainland phone numbers and rewrites one query parameter in a
 * URL.
 */
package com.renlenix.paike.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 数量显示：不足一万原样显示，一万及以上以万为单位保留一位小数（舍去），如 12345 -> 1.2万
     */
    public static String getNumText(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        DecimalFormat format = new DecimalFormat("0.#");
        format.setRoundingMode(RoundingMode.DOWN);
        // Examples: 9999 is returned unchanged; 19999 becomes 1.9999, rounded down to 1.9万; 10000
        // becomes 1万 because # drops the zero.
        return format.format(num / 10000d) + "万";
    }

    /**
     * 文本不是整数时原样返回
     */
    public static String getNumText(String num) {
        try {
            // trim lets " 12 " parse. A null or non-numeric num is caught and returned as it was.
            return getNumText(Integer.parseInt(num.trim()));
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * 大陆手机号：1[3-9] 开头的 11 位数字
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 把 url 中参数 name 的值换成 newValue，没有这个参数时原样返回
     */
    public static String replaceAccessTokenReg(String url, String name, String newValue) {
        // quote makes characters in name such as dots match literally. The value ends at the next
        // & or # or at the end of the text.
        Matcher matcher = Pattern.compile("([?&]" + Pattern.quote(name) + "=)[^&#]*").matcher(url);
        // Group 1 keeps the ?name= or &name= prefix. quoteReplacement stops $ and \ in newValue
        // from acting as group references. Every occurrence is replaced.
        return matcher.replaceAll("$1" + Matcher.quoteReplacement(newValue));
    }
}
