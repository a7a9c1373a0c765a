/*
 * Carries one boolean; the false initializer is always overwritten by the only constructor.
 */
package cn.com.caltabex.jinrongshu_cl.event;

public class HomeLoadMoreCompleteEvent {
    public boolean loadOver = false;

    public HomeLoadMoreCompleteEvent(boolean loadOver) {
        this.loadOver = loadOver;
    }
}
