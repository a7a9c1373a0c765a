package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface IMainView extends ILoadingView{
    /**
     * Receives the new token after the token refresh succeeds.
     */
    void refreshTokenSuccess(String token);
    void refreshTokenFail();
}
