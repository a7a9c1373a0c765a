/*
 * Holds the custom JPush message permission name as one string constant.
 */
package cn.com.caltabex.jinrongshu_cl;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.com.caltabex.jinrongshu_cl.permission.JPUSH_MESSAGE";
    }
}
