/*
 * Maps the 4-character msgType read from a packet header to a new, empty response object, which
 * BaseMessage.createMessage then fills with header fields and body. Matching is a case-sensitive
 * chain of string comparisons. Each call returns a fresh instance, and no state is shared between
 * calls. A null result tells the caller to discard the packet, so adding a new response type means
 * adding a branch here.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message;

import android.util.Log;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC001;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC004;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC202;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC301;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC405;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC406;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC407;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC408;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC413;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC703;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC705;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC706;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC795;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC801;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC802;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC803;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC804;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC810;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC811;

/**
 * 根据不同的MsgType创建不同的BaseMessage实例
 */
public class MessageFactory {

    /**
     * 根据不同的MsgType创建不同的BaseMessage实例
     * @param messageType 报文类型
     * @return 对应的报文实例，未识别的类型返回null
     */
    public static BaseMessage CreateMessage(String messageType) {
        // Stays null unless one of the branches below matches.
        BaseMessage msg = null;
        // messageType must not be null because equals is called on it; createMessage passes the
        // result of readCharSequence(...).toString(). E400, E401, E402 and E404 all share
        // MessageResp404, so code that needs the exact error must read msgType from the returned
        // object, which createMessage sets right after creation.
        if (messageType.equals("E402")) {
            msg = new MessageResp404();
        } else if (messageType.equals("E401")) {
            msg = new MessageResp404();
        } else if (messageType.equals("E404")) {
            msg = new MessageResp404();
        } else if (messageType.equals("E400")) {
            msg = new MessageResp404();
        } else if (messageType.equals(MessageType.C004)) {
            msg = new MessageRespC004();
        } else if (messageType.equals(MessageType.C801)) {
            msg = new MessageRespC801();
        } else if (messageType.equals(MessageType.C802)) {
            msg = new MessageRespC802();
        } else if (messageType.equals(MessageType.C804)) {
            msg = new MessageRespC804();
        } else if (messageType.equals(MessageType.C810)) {
            msg = new MessageRespC810();
        } else if (messageType.equals(MessageType.C803)) {
            msg = new MessageRespC803();
        } else if (messageType.equals(MessageType.C811)) {
            msg = new MessageRespC811();
        } else if (messageType.equals(MessageType.C405)) {
            msg = new MessageRespC405();
        } else if (messageType.equals(MessageType.C406)) {
            msg = new MessageRespC406();
        } else if (messageType.equals(MessageType.C407)) {
            msg = new MessageRespC407();
        } else if (messageType.equals(MessageType.C408)) {
            msg = new MessageRespC408();
        } else if (messageType.equals(MessageType.C413)) {
            msg = new MessageRespC413();
        } else if (messageType.equals(MessageType.C202)) {
            msg = new MessageRespC202();
        } else if (messageType.equals(MessageType.C703)) {
            msg = new MessageRespC703();
        } else if (messageType.equals(MessageType.C705)) {
            msg = new MessageRespC705();
        } else if (messageType.equals(MessageType.C301)) {
            msg = new MessageRespC301();
        } else if (messageType.equals(MessageType.C706)) {
            msg = new MessageRespC706();
        } else if (messageType.equals(MessageType.C795)) {
            msg = new MessageRespC795();
        } else if (messageType.equals(MessageType.C001)) {
            msg = new MessageRespC001();
        } else {
            // Codes with no branch land here, including C005, H101, H102, H103 and H303 from
            // MessageType. They are logged and yield null, so createMessage drops such packets.
            Log.e("QuoteMessageFactory", "Unidentify message type:" + messageType);
        }
        return msg;
    }
}
