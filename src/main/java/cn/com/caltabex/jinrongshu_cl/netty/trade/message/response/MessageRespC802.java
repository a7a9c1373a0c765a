/*
 * Registers the type code C802 and inherits all parsing and writing from BaseMessage.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

/**
 * 查询我的持仓 C802（没有界面发送此请求，应答不解析）
 */
public class MessageRespC802 extends BaseMessage {

    public MessageRespC802() {
        setMsgType("C802");
    }
}
