/*
 * Hashes a string with MD5 through EncryptUtils and returns either the full hex digest or its
 * middle sixteen characters.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * MD5 摘要
 */
public class MD5Utils {

    /**
     * 32位 MD5（十六进制）
     */
    public static String encryptMD5ToString(String data) {
        return EncryptUtils.encryptMD5ToString(data);
    }

    /**
     * 16位 MD5，取32位的第9到24位
     */
    public static String encryptMD5ToString16(String data) {
        return encryptMD5ToString(data).substring(8, 24);
    }
}
