/*
 * Decodes a push of a contract's trade-state change. The JSON body maps to an instrument id and a
 * single-character state. Parsing follows the base pattern, with the super call doing nothing.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote.message;

import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

/**
 * 合约交易状态变更信息
 */
public class MessageRespH301 extends QuoteBaseMessage {

    public void setRespBody(RespBody respBody) {
        this.respBody = respBody;
    }

    private RespBody respBody;

    public RespBody getRespBody() {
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
        // Decoded as UTF-8 regardless of the platform default charset.
        this.setRespBody(GsonUtil.gson().fromJson(body, RespBody.class));
    }


    public static class RespBody {
        @Override
        public String toString() {
            return GsonUtil.gson().toJson(this, RespBody.class);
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

        /**
         * Gson accepts only a one-character string for a char field and throws JsonSyntaxException
         * otherwise. If the key is absent, the field stays the zero char.
         */
        private char tradeState;
    }
}
