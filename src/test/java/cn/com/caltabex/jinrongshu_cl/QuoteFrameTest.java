/*
 * Round-trips the quote client's wire format through Netty's EmbeddedChannel: an eight-digit
 * decimal length, a four-character type and a JSON body. The encoder test reads back an outgoing
 * link frame. The decoder tests feed hand-built frames, first together in one read and then split
 * across three reads, and check the typed messages that come out.
 */
package cn.com.caltabex.jinrongshu_cl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import cn.com.caltabex.jinrongshu_cl.netty.quote.QuotePacketDecoder;
import cn.com.caltabex.jinrongshu_cl.netty.quote.QuotePacketEncoder;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageLink;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH101;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH102;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH103;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The quote frame, "length(8) type(4) JSON", as the quote client's encoder writes it and its decoder reads it. */
public class QuoteFrameTest extends AppTestBase {

    /**
     * Left without its closing brace, so each test can append type-specific fields before closing
     * the object.
     */
    private static final String TICK = "{\"instID\":\"Au(T+D)\",\"apiName\":\"SGE\",\"last\":399.12,\"upDown\":0.62,"
            + "\"upDownRate\":0.001556,\"volume\":72015,\"quoteTime\":\"10:15:30.250\",\"ask1\":399.13,\"askLot1\":7,"
            + "\"bid5\":399.07,\"bidLot5\":12";

    private static String frame(String type, String json) {
        // The length counts the four type characters plus the UTF-8 body bytes, zero-padded to
        // eight digits; a 30-byte body gives 00000034 ahead of the type.
        return String.format("%08d", 4 + json.getBytes(StandardCharsets.UTF_8).length) + type + json;
    }

    private static ByteBuf bytes(String s) {
        return Unpooled.copiedBuffer(s, StandardCharsets.UTF_8);
    }

    @Test
    public void linkFrameCarriesItsLengthTypeAndBody() {
        EmbeddedChannel channel = new EmbeddedChannel(new QuotePacketEncoder());
        channel.writeOutbound(new MessageLink());
        ByteBuf out = channel.readOutbound();
        String frame = out.toString(StandardCharsets.UTF_8);

        // Compares the length field with the character count after it, which equals the byte count
        // only while the body stays ASCII.
        assertEquals(frame.length() - 8, Integer.parseInt(frame.substring(0, 8)));
        // The link frame's type field is 8888.
        assertEquals("8888", frame.substring(8, 12));
        JsonObject body = new JsonParser().parse(frame.substring(12)).getAsJsonObject();
        assertEquals(1, body.get("appType").getAsInt());
        assertTrue(body.get("channelId").getAsString().matches("\\d{8}"));
        assertTrue(body.has("ip"));
    }

    @Test
    public void pushesInOneReadAreDecodedIntoTheirTypes() {
        EmbeddedChannel channel = new EmbeddedChannel(new QuotePacketDecoder());
        channel.writeInbound(bytes(frame("H101", TICK + "}")
                + frame("H102", TICK + ",\"lastSettle\":398.5,\"settle\":398.91,\"Posi\":31250}")));

        MessageRespH101 tick = channel.readInbound();
        assertEquals("H101", tick.getMsgType());
        assertEquals("Au(T+D)", tick.getRespBody().getInstID());
        assertEquals("SGE", tick.getRespBody().getApiName());
        // A delta of 0 means each parsed double must match its JSON decimal exactly.
        assertEquals(399.12, tick.getRespBody().getLast(), 0);
        assertEquals(0.001556, tick.getRespBody().getUpDownRate(), 0);
        assertEquals(72015, tick.getRespBody().getVolume());
        assertEquals(7, tick.getRespBody().getAskLot1());
        assertEquals(399.07, tick.getRespBody().getBid5(), 0);
        assertEquals("10:15:30.250", tick.getRespBody().getQuoteTime());

        MessageRespH102 snapshot = channel.readInbound();
        assertEquals(399.12, snapshot.getRespBody().getLast(), 0);
        assertEquals(398.5, snapshot.getRespBody().getLastSettle(), 0);
        assertEquals(31250, snapshot.getRespBody().getPosi());
        // Nothing is left over once both frames have been read.
        assertNull(channel.readInbound());
    }

    @Test
    public void aFrameSplitAcrossReadsWaitsForItsRest() {
        EmbeddedChannel channel = new EmbeddedChannel(new QuotePacketDecoder());
        byte[] whole = frame("H103", TICK + ",\"lastSettle\":398.5}").getBytes(StandardCharsets.UTF_8);

        // The first eight bytes hold only the length, so no message can be built yet.
        channel.writeInbound(Unpooled.wrappedBuffer(whole, 0, 8));
        assertNull(channel.readInbound());
        // Bytes 8 to 47 add the type and part of the body, which is still short of the stated
        // length.
        channel.writeInbound(Unpooled.wrappedBuffer(whole, 8, 40));
        assertNull(channel.readInbound());
        // The remainder completes the frame, and only then does a message come out.
        channel.writeInbound(Unpooled.wrappedBuffer(whole, 48, whole.length - 48));
        MessageRespH103 history = channel.readInbound();
        assertEquals("H103", history.getMsgType());
        assertEquals(398.5, history.getRespBody().getLastSettle(), 0);
        assertEquals(399.13, history.getRespBody().getAsk1(), 0);
    }
}
