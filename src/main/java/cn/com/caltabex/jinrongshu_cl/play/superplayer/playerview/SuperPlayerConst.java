/*
 * Int constants for play mode, play state and orientation. Each group restarts at 1, so values
 * from different groups overlap and must not be compared across groups.
 */
package cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview;

public class SuperPlayerConst {
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;

    public static final int PLAYSTATE_PLAY = 1;
    public static final int PLAYSTATE_PAUSE = 2;

    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;
}
