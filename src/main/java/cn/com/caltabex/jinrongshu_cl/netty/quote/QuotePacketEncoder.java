/*
 * Serializes outbound quote messages: each object written to the channel is cast to
 * QuoteBaseMessage, which writes its own bytes into Netty's output buffer.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote;

import cn.com.caltabex.jinrongshu_cl.netty.quote.message.QuoteBaseMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class QuotePacketEncoder extends MessageToByteEncoder {
    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, Object o, ByteBuf byteBuf) throws Exception {
        // Any object that is not a QuoteBaseMessage throws ClassCastException here.
        QuoteBaseMessage packet = (QuoteBaseMessage) o;
        packet.writeTo(byteBuf);
    }
}
