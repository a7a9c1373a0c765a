// Stand-in for the app's SuperPlayerGlobalConfig (the settings shared by its Tencent player wrapper),
// which is missing from the sources. It only keeps the settings; the stand-in player reads none.
package cn.com.caltabex.jinrongshu_cl.play.superplayer;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig sInstance = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow;
    public TXRect floatViewRect;
    public int maxCacheItem;
    public boolean enableHWAcceleration;
    public int renderMode;

    public static SuperPlayerGlobalConfig getInstance() {
        return sInstance;
    }

    public static final class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
