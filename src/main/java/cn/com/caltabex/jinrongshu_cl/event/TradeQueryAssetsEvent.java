/*
 * Wraps a trade BaseMessage; the constructor stores the packet reference without copying.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

public class TradeQueryAssetsEvent {
    public BaseMessage message;

    public TradeQueryAssetsEvent(BaseMessage packet) {
        this.message = packet;
    }
}
