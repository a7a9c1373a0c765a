/*
 * Frames quote messages as an eight-character length, a four-character type code and a body.
 * createMessage reads that header from a Netty buffer, asks the factory for the subclass matching
 * the type, copies the header into it and passes every remaining byte to its analyze. writeTo
 * emits only the header, and subclasses follow it with their body.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote.message;

import cn.com.caltabex.jinrongshu_cl.netty.quote.QuoteMessageFactory;
import cn.com.caltabex.jinrongshu_cl.utils.MessageUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

/**
 * 基本报文
 */
public class QuoteBaseMessage {

    protected String length;
    protected String msgType;
    public Charset utf8 = Charset.forName("utf-8");

    public String getLength() {
        return length;
    }

    public void setLength(int length) {
        // Requires msgType to be set first, or msgType.length() throws.
        int jsonLen = length + msgType.length();// 长度 = json长度 + msgType长度，左补0至8位
        this.length = MessageUtils.addStrOnTheLeft(jsonLen + "", "0", 8);
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * 解析netty数据
     */
    public QuoteBaseMessage getBaseMessage(ByteBuf byteBuf) {

        return createMessage(byteBuf);
    }

    /**
     * 创建响应对象
     *
     */
    public QuoteBaseMessage createMessage(ByteBuf byteBuf) {

        // Assumes the buffer holds exactly one whole message. The length read here is stored but
        // not compared with the body size, and everything left becomes the body.
        String length = byteBuf.readCharSequence(8, utf8).toString();
        String msgType = byteBuf.readCharSequence(4, utf8).toString();

        QuoteBaseMessage quoteBaseMessage = QuoteMessageFactory.CreateMessage(msgType);
        quoteBaseMessage.setLength(length);
        quoteBaseMessage.setMsgType(msgType);
        byte[] buf = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(buf);

        quoteBaseMessage.analyze(buf);

        return quoteBaseMessage;
    }

    /**
     * mdt是除去head剩下的报文
     */
    public void analyze(byte[] mdt){

    }

    public void writeTo(ByteBuf byteBuf) {
        byteBuf.writeCharSequence(this.length, utf8);
        byteBuf.writeCharSequence(this.msgType, utf8);
    }
}
