/*
 * Turns bytes into a single-line Base64 string.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import android.util.Base64;

/**
 * Base64 编码（不换行）
 */
public class Base64Utils {

    /**
     * 加密失败时传入 null，返回空串
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        // NO_WRAP leaves out the line breaks the default flags insert every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
