/*
 * Carries an int; its initializer 1 is always replaced by the constructor argument.
 */
package cn.com.caltabex.jinrongshu_cl.event;

public class HomeLoadMoreEvent {
    public int newsType = 1;

    public HomeLoadMoreEvent(int newsType) {
        this.newsType = newsType;
    }
}
