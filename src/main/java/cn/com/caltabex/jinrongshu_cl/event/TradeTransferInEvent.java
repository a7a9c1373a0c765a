/*
 * Carries one BaseMessage, stored from the constructor's packet argument into message.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeTransferInEvent {
    public BaseMessage message;

    public TradeTransferInEvent(BaseMessage packet) {
        this.message = packet;
    }
}
