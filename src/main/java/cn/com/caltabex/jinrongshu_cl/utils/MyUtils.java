/*
 * Formats prices and volumes as strings with two decimals or none.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import java.text.DecimalFormat;

/**
 * 行情数字格式化
 */
public class MyUtils {

    /**
     * 保留两位小数，如 3.1 → "3.10"
     */
    public static String getDecimalFormatVol(double num) {
        // DecimalFormat rounds half-even and uses the default locale's symbols, so 0.125 gives
        // "0.12".
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * 取整显示，如 4123.6 → "4124"（用于 Ag(T+D) 价格与成交量）
     */
    public static String getDecimalFormatVol1(double num) {
        // Half-even rounding means 2.5 gives "2" and 3.5 gives "4".
        return new DecimalFormat("0").format(num);
    }
}
