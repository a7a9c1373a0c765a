/*
 * Splits the inbound stream into quote packets, each an 8-byte length prefix followed by that many
 * body bytes. The overriding decode(ctx, buffer) does the framing itself: it waits until the whole
 * packet is buffered, then copies prefix and body into a new buffer for
 * QuoteBaseMessage.getBaseMessage. The client places this decoder first in the pipeline, so the
 * handler receives parsed messages.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote;

import cn.com.caltabex.jinrongshu_cl.netty.quote.message.QuoteBaseMessage;

import com.orhanobut.logger.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.TooLongFrameException;

import java.nio.charset.Charset;

// 自定义协议解码器：报文前8字节为十进制字符形式的消息体长度，后接消息体
public class QuotePacketDecoder extends LengthFieldBasedFrameDecoder {
    private static final int MAX_FRAME_LENGTH = 1048576;
    /**
     * Serves as the width of the length prefix in bytes inside decode; it is not passed to the
     * superclass as an offset.
     */
    private static final int LENGTH_FIELD_OFFSET = 8;
    private static final int LENGTH_FIELD_LENGTH = 0;
    private static final int LENGTH_ADJUSTMENT = 0;
    private static final int INITIAL_BYTES_TO_STRIP = 0;

    public QuotePacketDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength, int lengthAdjustment, int initialBytesToStrip, boolean failFast) {
        // failFast is always passed as false, whatever value the caller gives.
        super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, initialBytesToStrip, false);
    }

    public QuotePacketDecoder() {
        // The superclass is told the length field is 8 bytes at offset 0; the decode below parses
        // the prefix itself and does not use these settings.
        this(MAX_FRAME_LENGTH, 0, 8, LENGTH_ADJUSTMENT, INITIAL_BYTES_TO_STRIP, false);
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf buffer) throws Exception {

        QuoteBaseMessage message = null;

        // More than 8 readable bytes are required, so a buffer holding only a prefix waits for
        // more data.
        if (buffer.readableBytes() > LENGTH_FIELD_OFFSET) {
            buffer.markReaderIndex();
            byte[] bLens = new byte[LENGTH_FIELD_OFFSET];//获取长度的byte数组
            buffer.readBytes(bLens);
            int len;
            // A prefix that is not an optionally signed decimal number makes parseInt throw
            // NumberFormatException out of decode.
            len = Integer.parseInt(new String(bLens, Charset.forName("utf-8")));
            if (len < 0) {
                throw new CorruptedFrameException("negative frame length: " + len);
            }
            if (len > MAX_FRAME_LENGTH) {
                throw new TooLongFrameException("frame length exceeds " + MAX_FRAME_LENGTH + ": " + len);
            }
            // Example: with prefix "00000012" and only 10 body bytes buffered, the reader index
            // returns to the mark and null is returned, so Netty calls again when more bytes
            // arrive; with 12 or more, the 20-byte frame below is built.
            if (buffer.readableBytes() < len) {
                buffer.resetReaderIndex();
            } else {
                byte[] bytes = new byte[len];
                buffer.readBytes(bytes);
                // Rebuilds prefix and body in a new buffer so the parser sees the full packet,
                // while any bytes after it stay buffered for the next call.
                ByteBuf frame = Unpooled.buffer(len+LENGTH_FIELD_OFFSET);
                frame.writeBytes(bLens);
                frame.writeBytes(bytes);
                message = new QuoteBaseMessage().getBaseMessage(frame);
            }
        }
        return message;
    }

    /**
     * Parses directly from byteBuf. If parsing throws IndexOutOfBoundsException, the reader index
     * is rewound and null is returned; an IllegalArgumentException also yields null, but without a
     * rewind.
     */
    public Object decode(ByteBuf byteBuf) {

        QuoteBaseMessage message = null;
        byteBuf.markReaderIndex();

        try {
            message = new QuoteBaseMessage().getBaseMessage(byteBuf);
        } catch (IndexOutOfBoundsException e) {
            byteBuf.resetReaderIndex();
            Logger.d("packet recv not finish");
        } catch (IllegalArgumentException e) {

        }
        return message;

    }
}
