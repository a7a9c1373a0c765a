/*
 * Encodes outgoing messages by casting each one to BaseMessage and letting writeTo fill Netty's
 * output buffer, so every object written to the channel must be a BaseMessage.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class PacketEncoder extends MessageToByteEncoder {
    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, Object o, ByteBuf byteBuf) throws Exception {

        BaseMessage packet = (BaseMessage) o;

        packet.writeTo(byteBuf);
    }
}
