/*
 * Holds one Gson with default settings, created when the class loads and returned to every caller.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson，字段名即 JSON 键名
 */
public class GsonUtil {

    private static Gson gson = new Gson();

    public static Gson gson() {
        return gson;
    }
}
