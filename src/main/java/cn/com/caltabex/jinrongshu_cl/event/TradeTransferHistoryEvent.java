/*
 * Wraps a trade BaseMessage reference, public so readers access message directly.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeTransferHistoryEvent {
    public BaseMessage message;

    public TradeTransferHistoryEvent(BaseMessage packet) {
        this.message = packet;
    }
}
