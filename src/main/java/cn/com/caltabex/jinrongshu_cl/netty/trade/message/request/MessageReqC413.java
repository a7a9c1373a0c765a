/*
 * Builds an outgoing C413 request that names an order number and an operation flag. The body must
 * be set with setDataBean before writeTo. writeTo writes the BaseMessage header and then the body
 * as Base64 text of its Triple-DES-encrypted JSON, using the session key and IV from shared
 * preferences. analyze takes the opposite route and reads plain UTF-8 JSON into a new body without
 * decrypting.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.request;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.Base64Utils;
import cn.com.caltabex.jinrongshu_cl.utils.DESedeUtil;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

/**
 * 撤消委托
 */
public class MessageReqC413 extends BaseMessage {
    /**
     * Required by writeTo, which turns it into text via toString.
     */
    private ResqBody dataBean;

    public MessageReqC413() {
        setMsgType("C413");
    }

    @Override
    public void fromBytes(byte[] buf) {

    }

    @Override
    public void analyze(byte[] bytes) {
        String jsonStr = new String(bytes, utf8);
        setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // Header first, then the encoded body in the same buffer.
        super.writeTo(byteBuf);
        byteBuf.writeCharSequence(getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    public static class ResqBody extends ServiceHead {

        /**
         * When left unset, this int is serialized as 0, which is neither of the flags listed.
         */
        private int oper_flag;  //购买类型：1：开仓卖出平仓买入，2： 开仓买入       平仓卖出

        private String order_no;  //委托号

        public int getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(int oper_flag) {
            this.oper_flag = oper_flag;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String toJson() {
            return GsonUtil.gson().toJson(this, ResqBody.class);
        }

        @Override
        public String toString() {
            byte[] jsbytes = toJson().getBytes(Charset.forName("utf-8"));
            byte[] keybytes = SPUtils.getInstance().getString("SESSION_KEY").getBytes(Charset.forName("utf-8"));
            byte[] ivbytes = SPUtils.getInstance().getString("KEY_SESSION_IV").getBytes(Charset.forName("utf-8"));
            byte[] bytes = null;
            try {
                bytes = DESedeUtil.encryptOfException(keybytes,ivbytes,jsbytes);
            } catch (Exception  e) {
                e.printStackTrace();
            }
            return Base64Utils.encode(bytes);
        }
    }
}
