package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface IMainView extends ILoadingView{
    /**
     * Receives a base URL string after the token refresh succeeds.
     */
    void refreshTokenSuccess(String baseUrlStr);
    void refreshTokenFail();
}
