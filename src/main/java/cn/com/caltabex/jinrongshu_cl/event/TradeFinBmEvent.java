/*
 * Holds the BaseMessage given at construction; the field stays public and reassignable.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeFinBmEvent {
    public BaseMessage message;

    public TradeFinBmEvent(BaseMessage packet) {
        this.message = packet;
    }
}
