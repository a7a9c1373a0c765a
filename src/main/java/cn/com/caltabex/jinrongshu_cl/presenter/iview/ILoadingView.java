/*
 * Redeclares IBaseView's showLoading and dismissLoading unchanged and adds no members.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface ILoadingView extends IBaseView {

    void showLoading(int msgId, int type);

    void dismissLoading(int type);
}
