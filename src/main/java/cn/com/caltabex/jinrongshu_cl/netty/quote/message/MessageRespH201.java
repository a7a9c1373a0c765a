/*
 * Decodes a quote reply whose JSON body carries an instrument id and four integer lot counts: bid,
 * ask, mid-bid and mid-ask. It extends the base message directly, so the super call in analyze
 * reaches the empty base hook, and all parsing is the Gson step.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote.message;

import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

/**
 * 溢价定盘报价
 */
public class MessageRespH201 extends QuoteBaseMessage {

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
        // An empty body gives null. A type mismatch, such as a decimal in a lot field, makes Gson
        // throw JsonSyntaxException.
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

        public int getBidLot() {
            return bidLot;
        }

        public void setBidLot(int bidLot) {
            this.bidLot = bidLot;
        }

        /**
         * Missing lot keys stay 0, which cannot be told apart from a real zero.
         */
        private int bidLot;

        public int getAskLot() {
            return askLot;
        }

        public void setAskLot(int askLot) {
            this.askLot = askLot;
        }

        private int askLot;

        public int getMidBidLot() {
            return midBidLot;
        }

        public void setMidBidLot(int midBidLot) {
            this.midBidLot = midBidLot;
        }

        private int midBidLot;

        public int getMidAskLot() {
            return midAskLot;
        }

        public void setMidAskLot(int midAskLot) {
            this.midAskLot = midAskLot;
        }

        private int midAskLot;
    }
}
