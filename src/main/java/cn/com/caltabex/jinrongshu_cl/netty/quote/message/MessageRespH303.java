/*
 * Decodes the trade-state reply to a dynamic query. The body is again an instrument id and one
 * state character, held in this class's own nested type. The base hook called first does nothing,
 * so the Gson call alone fills respBody.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote.message;

import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

/**
 * 合约交易状态（动态查询）
 *
 */
public class MessageRespH303 extends QuoteBaseMessage {

    public void setRespBody(MessageRespH303.RespBody respBody) {
        this.respBody = respBody;
    }

    private MessageRespH303.RespBody respBody;

    public MessageRespH303.RespBody getRespBody() {
        return respBody;
    }

    @Override
    public String toString() {
        // Output is the stored length string, the four-character type and the body JSON run
        // together with no separator.
        return length + msgType + respBody.toString();
    }

    @Override
    public void analyze(byte[] mdt) {
        super.analyze(mdt);
        String body = new String(mdt, utf8);
        this.setRespBody(GsonUtil.gson().fromJson(body, MessageRespH303.RespBody.class));
    }


    public static class RespBody {
        @Override
        public String toString() {
            return GsonUtil.gson().toJson(this, MessageRespH303.RespBody.class);
        }

        public String getInstID() {
            return instID;
        }

        public void setInstID(String instID) {
            this.instID = instID;
        }

        private String instID;

        public char getTradeState() {
            return tradeState;
        }

        public void setTradeState(char tradeState) {
            this.tradeState = tradeState;
        }

        private char tradeState;
    }
}
