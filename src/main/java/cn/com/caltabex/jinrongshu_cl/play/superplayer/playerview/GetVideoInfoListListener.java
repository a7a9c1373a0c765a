/*
 * Callback pair for a video list fetch: a list of VideoInfo on success, or an int error code on
 * failure.
 */
package cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview;

import java.util.List;

public interface GetVideoInfoListListener {
    void onGetVideoInfoList(List<VideoInfo> videoInfos);

    void onFail(int errCode);
}
