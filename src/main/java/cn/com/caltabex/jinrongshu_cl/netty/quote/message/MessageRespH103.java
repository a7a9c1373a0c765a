/*
 * Decodes the historical-query K-line reply. Its RespBody carries the same extra fields as the
 * dynamic-query type (lastSettle, settle and Posi) on top of the inherited ones. analyze sits
 * after the nested class, but it still runs the parent step first and then maps the whole UTF-8
 * body through Gson.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote.message;

import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

/**
 * 行情K线数据（历史查询）
 *
 */
public class MessageRespH103 extends MessageRespH10_123 {

    public void setRespBody(RespBody respBody) {
        this.respBody = respBody;
    }

    private RespBody respBody;

    @Override
    public RespBody getRespBody() {
        return respBody;
    }



    @Override
    public String toString() {
        // Valid only after analyze or setRespBody; a null body makes this fail.
        return length + msgType + respBody.toString();
    }

    public static class RespBody extends MessageRespH10_123.RespBody {

        @Override
        public String toString() {
            return GsonUtil.gson().toJson(this, RespBody.class);
        }

        public double getLastSettle() {
            return lastSettle;
        }

        public void setLastSettle(double lastSettle) {
            this.lastSettle = lastSettle;
        }

        private double lastSettle;

        public double getSettle() {
            return settle;
        }

        public void setSettle(double settle) {
            this.settle = settle;
        }

        private double settle;

        public int getPosi() {
            return Posi;
        }

        public void setPosi(int posi) {
            Posi = posi;
        }

        private int Posi;

    }

    @Override
    public void analyze(byte[] mdt) {
        super.analyze(mdt);
        String body = new String(mdt, utf8);
        // The body bytes are all that remains after the 12-character header.
        this.setRespBody(GsonUtil.gson().fromJson(body, RespBody.class));
    }
}
