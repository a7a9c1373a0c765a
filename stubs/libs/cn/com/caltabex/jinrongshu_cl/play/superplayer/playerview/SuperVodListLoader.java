// Stand-in for the app's SuperVodListLoader (the Tencent player wrapper's video list loader), which is
// missing from the sources. Only its listener, which the live screens implement.
package cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview;

import cn.com.caltabex.jinrongshu_cl.play.superplayer.SuperPlayerModel;

public class SuperVodListLoader {

    public interface OnVodInfoLoadListener {
        void onSuccess(SuperPlayerModel model);

        void onFail(int errCode);
    }
}
