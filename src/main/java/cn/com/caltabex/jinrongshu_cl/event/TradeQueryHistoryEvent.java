/*
 * Holds the BaseMessage it is built with; no other state or behavior.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeQueryHistoryEvent {
    public BaseMessage message;

    public TradeQueryHistoryEvent(BaseMessage packet) {
        this.message = packet;
    }
}
