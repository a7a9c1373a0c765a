/*
 * Carries one QuoteBaseMessage; the constructor parameter packet is stored as field message.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import cn.com.caltabex.jinrongshu_cl.netty.quote.message.QuoteBaseMessage;

public class MsgH103Event {
    public QuoteBaseMessage message;

    public MsgH103Event(QuoteBaseMessage packet) {
        this.message = packet;
    }
}
