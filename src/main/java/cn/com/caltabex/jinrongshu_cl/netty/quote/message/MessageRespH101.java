/*
 * Decodes the real-time K-line push. The whole body after the header is read as UTF-8 JSON into
 * this class's RespBody, which adds nothing to the inherited fields except its own JSON toString.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote.message;

import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

/**
 * 行情K线数据（实时推送）
 *
 */
public class MessageRespH101 extends MessageRespH10_123 {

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
        this.setRespBody(GsonUtil.gson().fromJson(body, RespBody.class));
    }

    @Override
    public String toString() {
        // respBody must be set first, and an empty body makes Gson return null here.
        return length + msgType + respBody.toString();
    }

    public static class RespBody extends MessageRespH10_123.RespBody {

        @Override
        public String toString() {
            return GsonUtil.gson().toJson(this, RespBody.class);
        }

    }
}
