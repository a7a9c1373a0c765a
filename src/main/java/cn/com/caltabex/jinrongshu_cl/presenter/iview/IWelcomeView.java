/*
 * A single signal telling the view to move to the main page.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface IWelcomeView extends ILoadingView {
    void toMainPage();
}
