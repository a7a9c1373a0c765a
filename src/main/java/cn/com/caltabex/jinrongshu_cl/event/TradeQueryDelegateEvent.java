/*
 * Carries a trade BaseMessage in field message, assigned once by its single constructor.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeQueryDelegateEvent {
    public BaseMessage message;

    public TradeQueryDelegateEvent(BaseMessage packet) {
        this.message = packet;
    }
}
