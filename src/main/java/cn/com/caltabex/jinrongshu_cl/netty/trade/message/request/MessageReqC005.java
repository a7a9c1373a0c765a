/*
 * Carries a C005 request whose only own field is oper_flag, on top of whatever ServiceHead adds.
 * analyze fills the body from UTF-8 JSON, and writeTo writes the base class part and then the
 * body's toString. That string is the Gson JSON of the body, encrypted with the RSA public key
 * read from SPUtils under KEY_PUBLIC_KEY.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.request;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;
import cn.com.caltabex.jinrongshu_cl.utils.RSAUtils;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class MessageReqC005 extends BaseMessage {
    private ResqBody dataBean;

    public MessageReqC005() {
        super();
        setMsgType("C005");
    }

    @Override
    public void fromBytes(byte[] buf) {
    }

    @Override
    public void analyze(byte[] bytes) {
        // Empty input makes Gson return null, so dataBean ends up null.
        String jsonStr = new String(bytes, utf8);
        MessageReqC005.ResqBody body;
        body = GsonUtil.gson().fromJson(jsonStr, MessageReqC005.ResqBody.class);
        setDataBean(body);
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // dataBean must already be set, or toString is called on null.
        super.writeTo(byteBuf);
        byteBuf.writeCharSequence(getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    public static class ResqBody extends ServiceHead{

        /**
         * Gson leaves this at 0 when the JSON has no oper_flag key.
         */
        private int oper_flag;

        public ResqBody(){
            super();
        }

        public int getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(int oper_flag) {
            this.oper_flag = oper_flag;
        }

        public String toJson(){
            return GsonUtil.gson().toJson(this, ResqBody.class);
        }

        @Override
        public String toString() {
            byte[] jsbytes = toJson().getBytes(Charset.forName("utf-8"));
            return RSAUtils.encryptDataByPublicKey(jsbytes,
                    SPUtils.getInstance().getString("KEY_PUBLIC_KEY")); //使用加密后的报文
        }
    }
}
