/*
 * Holds a trade BaseMessage; callers read and may reassign the public message field.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeTransferOutEvent {
    public BaseMessage message;

    public TradeTransferOutEvent(BaseMessage packet) {
        this.message = packet;
    }
}
