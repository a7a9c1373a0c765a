/*
 * Checks the trade socket's wire format through Netty's EmbeddedChannel, using PacketEncoder and
 * PacketDecoder directly. A frame is an 8-digit zero-padded byte count, then a 23-character header
 * (type, encryption flag, login, and a session ID right-aligned in 10 characters), then the body.
 * With flag 2 the body is Base64 DESede/CBC under the stored session key and IV. With flag 1 it is
 * Base64 RSA, public key outbound and private key inbound. The replies in the last test use flag 0
 * with plain JSON. session() stores the session in SPUtils and registers a subscriber whose list
 * shows which event each reply produced.
 */
package cn.com.caltabex.jinrongshu_cl;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import cn.com.caltabex.jinrongshu_cl.event.TradeLoginSuccessEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeQueryDealEvent;
import cn.com.caltabex.jinrongshu_cl.netty.ITCPStateListener;
import cn.com.caltabex.jinrongshu_cl.netty.NettyClientHandler;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.PacketDecoder;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.PacketEncoder;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC004;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC703;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.request.MessageReqC804;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC004;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC703;
import cn.com.caltabex.jinrongshu_cl.utils.MD5Utils;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The trade frame: text header, RSA and DESede bodies both ways, and replies routed by the last request's type. */
public class TradeFrameTest extends AppTestBase {
    /**
     * The 24-character key gives the 24 bytes DESede needs, and the 8-character IV matches its
     * 8-byte block. Both are stored as the session in session().
     */
    private static final String KEY = "ABCDEFGHJKLMNPQRSTUVWXYZ", IV = "abcdefgh";

    /**
     * Records the two event types the tests expect from replies, in arrival order, so a test can
     * check both how many were posted and which type each one was.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(TradeQueryDealEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(TradeLoginSuccessEvent e) {
            got.add(e);
        }
    }

    private final Events events = new Events();

    @Before
    public void session() {
        // The codec's output decrypts with des(), which uses these same constants, so the stored
        // key and IV must match KEY and IV.
        SPUtils.getInstance().put("KEY_LOGIN", "80000001");
        SPUtils.getInstance().put("SESSION_KEY", KEY);
        SPUtils.getInstance().put("KEY_SESSION_IV", IV);
        // Unregistering in unregister() keeps the default bus from holding a subscriber that
        // belongs to a finished test.
        EventBus.getDefault().register(events);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Runs DESede/CBC/PKCS5Padding with the session constants in either direction, so the test can
     * read and write flag-2 bodies independently of the codec.
     */
    private static byte[] des(int mode, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(KEY.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return c.doFinal(data);
    }

    /**
     * RSA with PKCS#1 padding handles one block per doFinal, so the data is cut into slices of
     * block bytes and the outputs are joined. With a 1024-bit key, encryption takes 117-byte
     * slices and decryption takes 128-byte slices. For example, 300 bytes encrypted at 117 become
     * slices of 117, 117 and 66.
     */
    private static byte[] rsa(int mode, Key key, byte[] data, int block) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(c.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }

    /** A frame as the server writes it: 8-digit byte length, type, flag, login, left-padded session, body. */
    private static ByteBuf frame(String type, String flag, String body) {
        // %10s right-aligns the session ID, so 4711 becomes six spaces followed by 4711, the same
        // padding the tests expect back from getSessionID.
        String rest = type + flag + "80000001" + String.format("%10s", "4711") + body;
        // The prefix counts UTF-8 bytes rather than characters. This matters for bodies with
        // Chinese text, where each such character takes three bytes.
        int bytes = rest.getBytes(StandardCharsets.UTF_8).length;
        return Unpooled.copiedBuffer(String.format("%08d", bytes) + rest, StandardCharsets.UTF_8);
    }

    /**
     * The frames the encoder writes here are digits, an ASCII header and Base64, so string indexes
     * in the tests line up with byte offsets.
     */
    private static String written(EmbeddedChannel ch) {
        ByteBuf out = ch.readOutbound();
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * The reqType "TradeQueryDeal" is what the handler uses to turn the matching reply into a
     * TradeQueryDealEvent.
     */
    private static MessageReqC804 dealsRequest() {
        MessageReqC804 msg = new MessageReqC804();
        msg.setEncryptFlag("2");
        msg.setLogin("80000001");
        msg.setSessionID("4711");
        msg.setReqType("TradeQueryDeal");
        MessageReqC804.ResqBody body = new MessageReqC804.ResqBody();
        body.setExchCode("C804");
        body.setAcct_no("1000000001");
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        return msg;
    }

    @Test
    public void sessionFramesCarryTheTextHeaderAndADesedeBodyBothWays() throws Exception {
        MessageReqC703 msg = new MessageReqC703();
        msg.setEncryptFlag("2");
        msg.setLogin("80000001");
        msg.setSessionID("4711");
        MessageReqC703.ResqBody body = new MessageReqC703.ResqBody();
        body.setExchCode("C703");
        body.setOper_flag(1);
        body.setAcct_no("1000000001");
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        // Outbound writes pass only through the encoder and inbound writes only through the
        // decoder, whatever their order in the pipeline.
        EmbeddedChannel ch = new EmbeddedChannel(new PacketDecoder(), new PacketEncoder());
        ch.writeOutbound(msg);
        String sent = written(ch);
        // The 8-digit prefix must equal the length of what follows it, which for an ASCII frame is
        // the string length minus 8.
        assertEquals(String.format("%08d", sent.length() - 8), sent.substring(0, 8));
        // Offsets 8 to 31 hold the type, flag, login and session: 4 + 1 + 8 + 10 = 23 characters.
        assertEquals("C703" + "2" + "80000001" + "      4711", sent.substring(8, 31));
        JsonObject json = new JsonParser().parse(new String(des(Cipher.DECRYPT_MODE,
                Base64.getDecoder().decode(sent.substring(31))), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("C703", json.get("ExchCode").getAsString());
        assertEquals("1000000001", json.get("acct_no").getAsString());
        assertEquals(1, json.get("oper_flag").getAsInt());

        String reply = Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE,
                "{\"RspCode\":\"0000\",\"acct_no\":\"1000000001\",\"curr_can_use\":1234.5}".getBytes(StandardCharsets.UTF_8)));
        ByteBuf in = frame("C703", "2", reply);
        // Only the first 20 bytes arrive, so the length is readable but the frame is incomplete.
        // readRetainedSlice advances the buffer past those bytes and keeps them alive, so the next
        // write delivers exactly the remainder.
        ch.writeInbound(in.readRetainedSlice(20));   // a frame split across reads waits for its length
        assertNull(ch.readInbound());
        ch.writeInbound(in);
        MessageRespC703 got = ch.readInbound();
        assertEquals(1234.5, got.getDataBean().getCurr_can_use(), 0);
        // The session ID keeps its left padding after decoding.
        assertEquals("      4711", got.getSessionID());
    }

    @Test
    public void loginFramesAreRsaWithThePublicKeyOutAndThePrivateKeyBack() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key makes every RSA block 128 bytes, the block size used to decrypt the
        // request below.
        g.initialize(1024);
        KeyPair pair = g.generateKeyPair();
        // The encoder is expected to encrypt flag-1 bodies with this key, stored as Base64 of its
        // X.509 encoding, since only the matching private key can read the frame below.
        SPUtils.getInstance().put("KEY_PUBLIC_KEY", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));

        MessageReqC004 msg = new MessageReqC004();
        msg.setEncryptFlag("1");
        msg.setLogin("80000001");
        // Even a single space as session ID comes out as ten spaces in the header.
        msg.setSessionID(" ");
        MessageReqC004.ResqBody body = new MessageReqC004.ResqBody();
        body.setExchCode("C004");
        body.setUser_id("13800138000");
        body.setPassword(MD5Utils.encryptMD5ToString("111111"));
        body.setLan_ip("123.12.12.12");
        body.setWww_ip("123.12.12.12");
        msg.setDataBean(body);
        msg.setLength(body.toString().length());
        EmbeddedChannel ch = new EmbeddedChannel(new PacketDecoder(), new PacketEncoder());
        ch.writeOutbound(msg);
        String sent = written(ch);
        assertEquals("C004" + "1" + "80000001" + "          ", sent.substring(8, 31));
        JsonObject json = new JsonParser().parse(new String(rsa(Cipher.DECRYPT_MODE, pair.getPrivate(),
                Base64.getDecoder().decode(sent.substring(31)), 128), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("13800138000", json.get("user_id").getAsString());
        assertTrue("96244031016f096de0d8ceff486d16f7".equalsIgnoreCase(json.get("password").getAsString()));

        StringBuilder reply = new StringBuilder("{\"RspCode\":\"0000\",\"RspMsg\":\"登录成功\",\"acct_no\":\"1000000001\",");
        reply.append("\"cust_name\":\"张三\",\"session_id\":\"4711\",\"session_key\":\"").append(KEY)
                .append("\",\"session_iv\":\"").append(IV).append("\",\"last_www_ip\":\"123.12.12.12\"}");   // over one RSA block
        // The server side is imitated by encrypting with the private key in 117-byte slices, so
        // the decoder has to decrypt several blocks with the public key and join them.
        ch.writeInbound(frame("C004", "1", Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, pair.getPrivate(),
                reply.toString().getBytes(StandardCharsets.UTF_8), 117))));
        MessageRespC004 got = ch.readInbound();
        assertEquals(KEY, got.getDataBean().getSession_key());
        assertEquals("张三", got.getDataBean().getCust_name());
    }

    @Test
    public void aRequestParkedWhileDisconnectedIsSentOnConnectAndRepliesFollowTheLastRequestType() throws Exception {
        // A one-element array lets the anonymous listener record that a reconnect was asked for.
        final boolean[] reconnect = new boolean[1];
        NettyClientHandler handler = new NettyClientHandler(new ITCPStateListener() {
            @Override
            public void offline() {
            }

            @Override
            public void online() {
            }

            @Override
            public void resetState(boolean stop) {
            }

            @Override
            public void reCon() {
                reconnect[0] = true;
            }
        });
        // No channel is active yet, so the request is held and the handler asks the listener to
        // reconnect.
        handler.sendMsg(dealsRequest());
        assertTrue(reconnect[0]);
        // Building the EmbeddedChannel registers and activates it, and on activation the handler
        // sends the held request through the encoder.
        EmbeddedChannel ch = new EmbeddedChannel(new PacketDecoder(), new PacketEncoder(), handler);
        assertEquals("C804", written(ch).substring(8, 12));

        // The handler pairs this reply with the last request's reqType, so it becomes a
        // TradeQueryDealEvent. EventBus's default mode delivers on the posting thread, so the
        // event is already in the list.
        ch.writeInbound(frame("C804", "0", "{\"RspCode\":\"0000\",\"h_start_num\":1,\"list\":[]}"));
        assertEquals(1, events.got.size());
        TradeQueryDealEvent deals = (TradeQueryDealEvent) events.got.get(0);
        assertEquals("C804", deals.message.getMsgType());
        assertEquals("TradeQueryDeal", deals.message.getReqType());

        MessageReqC804 noType = dealsRequest();   // sent without a reqType, as C004 is: the reply goes to the trade login screen
        noType.setReqType(null);
        handler.sendMsg(noType);
        // With no reqType to pair with, the E404 reply arrives as a TradeLoginSuccessEvent that
        // carries a MessageResp404.
        ch.writeInbound(frame("E404", "0", "{\"RspCode\":\"E404\",\"RspMsg\":\"交易账号不存在\"}"));
        TradeLoginSuccessEvent refused = (TradeLoginSuccessEvent) events.got.get(1);
        assertEquals("交易账号不存在", ((MessageResp404) refused.message).getDataBean().getRspMsg());
    }
}
