/*
 * Carries the BaseMessage passed in as packet, stored unchanged in field message.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeLoginSuccessEvent {
    public BaseMessage message;

    public TradeLoginSuccessEvent(BaseMessage packet) {
        this.message = packet;
    }
}
