/*
 * Declares nothing new, so implementers need only the IBaseView callbacks.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

public interface ISocketView extends IBaseView{
}
