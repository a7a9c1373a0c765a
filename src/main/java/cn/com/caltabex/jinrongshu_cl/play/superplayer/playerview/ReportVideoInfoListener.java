/*
 * Callback pair for a report call: a success signal with no argument, or an int error code on
 * failure.
 */
package cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview;

public interface ReportVideoInfoListener {
    void onSuccess();

    void onFail(int errCode);
}
