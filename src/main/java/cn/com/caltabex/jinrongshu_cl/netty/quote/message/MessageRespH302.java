/*
 * Decodes the trade-state reply to a user request. Its body has the same instrument id and state
 * character as the push type, but it is a separate nested class, qualified by the outer name in
 * every signature. analyze hands the bytes after the header to Gson.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote.message;

import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

/**
 * 合约交易状态（用户请求）
 *
 */

public class MessageRespH302 extends QuoteBaseMessage {

    public void setRespBody(MessageRespH302.RespBody respBody) {
        this.respBody = respBody;
    }

    private MessageRespH302.RespBody respBody;

    public MessageRespH302.RespBody getRespBody() {
        return respBody;
    }

    @Override
    public String toString() {
        return length + msgType + respBody.toString();
    }

    @Override
    public void analyze(byte[] mdt) {
        super.analyze(mdt);
        String body = new String(mdt, utf8);
        // A body that is not a JSON object makes Gson throw. An empty one yields null, and
        // toString then fails.
        this.setRespBody(GsonUtil.gson().fromJson(body, MessageRespH302.RespBody.class));
    }


    public static class RespBody {
        @Override
        public String toString() {
            return GsonUtil.gson().toJson(this, MessageRespH302.RespBody.class);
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
