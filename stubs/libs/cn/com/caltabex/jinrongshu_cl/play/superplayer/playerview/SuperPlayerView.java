// Stand-in for the app's SuperPlayerView (its wrapper around the Tencent video player), which is
// missing from the sources; video cannot play here. It keeps the play mode (window at first), the
// play state and the model it is asked to play, shows the model's title and address, and tells the
// screen when it enters or leaves full screen.
package cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.play.superplayer.SuperPlayerModel;

public class SuperPlayerView extends FrameLayout {
    private final TextView mTitle;
    private int mPlayMode = SuperPlayerConst.PLAYMODE_WINDOW;
    private int mPlayState;
    private SuperPlayerModel mModel;
    private PlayerViewCallback mPlayerViewCallback;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    /**
     * Starts the given video: the state becomes playing and the title and address are shown.
     */
    public void playWithSuperPlayerMode(SuperPlayerModel model) {
        mModel = model;
        mPlayState = SuperPlayerConst.PLAYSTATE_PLAY;
        mTitle.setText((model.title == null ? "" : model.title + "\n")
                + (model.videoURL == null ? "" : model.videoURL));
    }

    public int getPlayState() {
        return mPlayState;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    /**
     * Switches the play mode. Entering full screen asks the screen to hide its other views, and
     * leaving it asks the screen to show them again.
     */
    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode) {
            return;
        }
        int oldMode = mPlayMode;
        mPlayMode = playMode;
        if (mPlayerViewCallback != null) {
            if (playMode == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
                mPlayerViewCallback.hideViews();
            } else if (oldMode == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
                mPlayerViewCallback.showViews();
            }
        }
    }

    /** Resumes a video paused by onPause; the play state is unchanged. */
    public void onResume() {
    }

    /** Pauses the video while the screen is in the background; the play state is unchanged. */
    public void onPause() {
    }

    /**
     * Releases the video: nothing is playing any more.
     */
    public void onDestroy() {
        mModel = null;
        mPlayState = 0;
        mTitle.setText("");
    }

    public interface PlayerViewCallback {
        void hideViews();

        void showViews();

        void onQuit(int playMode);

        void playNext(int playNo);
    }
}
