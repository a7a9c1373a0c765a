/*
 * Decodes the dynamic-query K-line reply the same way as the push message, but its RespBody adds
 * lastSettle, settle and Posi to the inherited fields. analyze runs the parent's parsing first,
 * then deserialises the full body as JSON into that richer type.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote.message;

import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

/**
 * 行情K线数据（动态查询）
 *
 */
public class MessageRespH102 extends MessageRespH10_123 {

    public void setRespBody(RespBody respBody) {
        this.respBody = respBody;
    }

    private RespBody respBody;


    @Override
    public RespBody getRespBody() {
        return respBody;
    }


    @Override
    public void analyze(byte[] mdt) {
        super.analyze(mdt);
        String body = new String(mdt, utf8);
        // Gson fills the inherited fields too. Keys missing from the JSON leave lastSettle and
        // settle at 0.0 and Posi at 0.
        this.setRespBody(GsonUtil.gson().fromJson(body, RespBody.class));
    }

    @Override
    public String toString() {
        // Throws NullPointerException if called before a body was parsed or set.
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
}
