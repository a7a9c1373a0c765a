/*
 * Holds one trade BaseMessage in a public field, set once by the constructor.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeEvent {
    public BaseMessage message;

    public TradeEvent(BaseMessage packet) {
        this.message = packet;
    }
}
