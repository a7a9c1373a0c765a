/*
 * Upload outcome: a String result on success, or a code and message on failure.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface IUploadPhotoView extends ILoadingView {
    void onUploadSuccess(String result);
    void onUploadFailure(int code, String msg);
}
