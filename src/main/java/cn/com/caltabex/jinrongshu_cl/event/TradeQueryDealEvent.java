/*
 * Wraps one BaseMessage; a null packet is accepted and stored as null.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeQueryDealEvent {
    public BaseMessage message;

    public TradeQueryDealEvent(BaseMessage packet) {
        this.message = packet;
    }
}
