/*
 * Callback pair that delivers a signature string on success, or an int error code on failure.
 */
package cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview;

public interface PublishSigListener {
    void onSuccess(String sig);

    void onFail(int errCode);
}
