/*
 * Carries one trade BaseMessage in a public mutable field set by the constructor.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class ActTradeTransferHistoryEvent {
    public BaseMessage message;

    public ActTradeTransferHistoryEvent(BaseMessage message) {
        this.message = message;
    }
}
