/*
 * Wraps the BaseMessage passed at construction in public field message.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeUnbuyEvent {
    public BaseMessage message;

    public TradeUnbuyEvent(BaseMessage packet) {
        this.message = packet;
    }
}
