/*
 * Formats a double with exactly two decimal places, padding with zeros, so 3 becomes "3.00".
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import java.text.DecimalFormat;

public class NumberUtils {
    /**
     * 返回保留两位数
     * @param num
     * @return
     */
    public static String doubleToString(double num){
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

}
