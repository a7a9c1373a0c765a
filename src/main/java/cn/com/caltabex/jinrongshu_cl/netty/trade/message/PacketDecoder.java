/*
 * Splits the inbound byte stream into packets and parses each into a BaseMessage. The first 8
 * bytes are decimal digit characters giving the byte count that follows. decode waits until that
 * many bytes have arrived, copies prefix and body into a new buffer, and passes it to
 * BaseMessage.getBaseMessage. decode(ctx, in) is overridden, so the superclass length-field
 * settings do no framing; only maxFrameLength is checked here.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message;

import com.orhanobut.logger.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.TooLongFrameException;

import java.nio.charset.Charset;

/**
 * 自定义协议解码器
 */
public class PacketDecoder extends LengthFieldBasedFrameDecoder {
    private static final int LENGTH_FIELD_OFFSET = 8;//8byte length
    private static final int LENGTH_FIELD_LENGTH = 0;//decode用，无效
    private static final int INITIAL_BYTES_TO_STRIP = 0;//decode用，无效
    private static final int LENGTH_ADJUSTMENT = 0;//decode用，无效
    /**
     * Upper bound for prefix plus body, so a body may be at most 1048576 - 8 = 1048568 bytes.
     */
    private static final int MAX_FRAME_LENGTH = 1024 * 1024;

    private final int maxFrameLength;

    public PacketDecoder() {
        this(MAX_FRAME_LENGTH, 0, 8, LENGTH_ADJUSTMENT, INITIAL_BYTES_TO_STRIP, false);
    }

    /**
     * @param maxFrameLength：最大帧长度
     * @param lengthFieldOffset：长度字段的偏移量
     * @param lengthFieldLength：长度字段的长度
     * @param lengthAdjustment：调整以获得frameLength
     * @param initialBytesToStrip：从解码帧中去掉的第一个字节数
     * @param failFast:未使用，始终传入false
     */
    public PacketDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength, int lengthAdjustment, int initialBytesToStrip, boolean failFast) {
        super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, initialBytesToStrip, false);
        this.maxFrameLength = maxFrameLength;
    }

    /**
     * 读取8位长度头，数据完整时解析为报文，否则返回null
     * @param ctx
     * @param in the cumulative {@link ByteBuf} of a frame
     *
     * @return 解析出的报文或null
     * @throws Exception
     */
    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
        Object decoded = null;
        // Needs more than 8 readable bytes. With fewer, null is returned and Netty calls again
        // when more data arrives.
        if (in.readableBytes() > LENGTH_FIELD_OFFSET) {
            // Marks the start so an incomplete packet can be rewound and read again once the rest
            // arrives.
            in.markReaderIndex();//备份

            byte[] bLens = new byte[LENGTH_FIELD_OFFSET];
            in.readBytes(bLens);//按指定长度读数据
            int totalLength = Integer.parseInt(new String(bLens, Charset.forName("utf-8")));

            if (totalLength < 0) {
                // Drops the buffered bytes before throwing, because the stream can no longer be
                // framed.
                in.skipBytes(in.readableBytes());
                throw new CorruptedFrameException("negative frame length: " + totalLength);
            }
            if (totalLength > maxFrameLength - LENGTH_FIELD_OFFSET) {
                in.skipBytes(in.readableBytes());
                throw new TooLongFrameException("frame length exceeds " + maxFrameLength + ": " + totalLength);
            }

            // Example: prefix 00000123 with only 100 bytes behind it rewinds and returns null.
            // Once 123 bytes are readable, 131 bytes are consumed.
            if (in.readableBytes() < totalLength) {
                in.resetReaderIndex();
            } else {
                byte[] bytes = new byte[totalLength];
                in.readBytes(bytes);
                // Rebuilds a standalone copy that includes the length prefix, because
                // createMessage reads the length first.
                ByteBuf buffer = Unpooled.buffer(totalLength + LENGTH_FIELD_OFFSET);
                buffer.writeBytes(bLens);
                buffer.writeBytes(bytes);
                decoded = this.decode(buffer);
            }
        }
        return decoded;
    }

    /**
     * Returns null when parsing fails or the type is unknown, and a null result passes nothing
     * down the pipeline.
     */
    private Object decode(ByteBuf in) {
        in.markReaderIndex();

        BaseMessage message = null;
        try {
            message = new BaseMessage().getBaseMessage(in);
        } catch (IndexOutOfBoundsException e) {
            in.resetReaderIndex();
            Logger.d("packet recv not finish");
        } catch (IllegalArgumentException e) {
        }
        return message;
    }
}
