/*
 * Holds the trade BaseMessage passed to its constructor in public field message.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeBuyEvent {
    public BaseMessage message;

    public TradeBuyEvent(BaseMessage packet) {
        this.message = packet;
    }
}
