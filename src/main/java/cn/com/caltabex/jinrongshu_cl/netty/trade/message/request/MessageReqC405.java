/*
 * Carries a C405 request that describes an order: product code, order type, price, volume, account
 * number and oper_flag. The body reaches dataBean through setDataBean, or through analyze, which
 * parses UTF-8 JSON with Gson. writeTo appends the body after the base class part. The body's
 * toString is the DESede ciphertext of its JSON, made with the SPUtils session key and IV and then
 * Base64-encoded.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.request;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.Base64Utils;
import cn.com.caltabex.jinrongshu_cl.utils.DESedeUtil;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class MessageReqC405 extends BaseMessage {

    private ResqBody dataBean;

    public MessageReqC405() {
        super();
        setMsgType("C405");
    }

    @Override
    public void fromBytes(byte[] buf) {

    }

    @Override
    public void analyze(byte[] bytes) {
        // An empty byte array yields null from Gson and therefore a null dataBean; malformed JSON
        // throws.
        String jsonStr = new String(bytes, utf8);
        ResqBody body;
        body = GsonUtil.gson().fromJson(jsonStr, ResqBody.class);
        setDataBean(body);
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        super.writeTo(byteBuf);
        // The base part must be written first; the ciphertext text follows it.
        byteBuf.writeCharSequence(getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    public static class ResqBody extends ServiceHead {
        private int oper_flag;
        private String prod_code;
        private String order_type;
        /**
         * Unlike in C406 and C407, price is a String, so Gson emits it as a quoted value exactly
         * as set: "12.50" keeps its trailing zero, whereas a double would go out as 12.5.
         */
        private String price;
        /**
         * A missing volume key leaves 0.
         */
        private int volume;
        private String acct_no;

        public int getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(int oper_flag) {
            this.oper_flag = oper_flag;
        }

        public String getProd_code() {
            return prod_code;
        }

        public void setProd_code(String prod_code) {
            this.prod_code = prod_code;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public String getAcct_no() {
            return acct_no;
        }

        public void setAcct_no(String acct_no) {
            this.acct_no = acct_no;
        }

        public String toJson() {
            return GsonUtil.gson().toJson(this, ResqBody.class);
        }

        @Override
        public String toString() {
            byte[] jsbytes = toJson().getBytes(Charset.forName("utf-8"));
            byte[] keybytes = SPUtils.getInstance().getString("SESSION_KEY").getBytes(Charset.forName("utf-8"));
            // The stored key and IV strings are taken as their UTF-8 bytes, so the characters
            // themselves form the key material; they are read again on each call.
            byte[] ivbytes = SPUtils.getInstance().getString("KEY_SESSION_IV").getBytes(Charset.forName("utf-8"));

            byte[] bytes = null;
            try {
                bytes = DESedeUtil.encryptOfException(keybytes, ivbytes,
                        jsbytes);    //使用会话密钥对报文进行加密

            } catch (Exception e) {
                // On failure only the trace is printed; bytes stays null and goes to the encoder
                // as it is.
                e.printStackTrace();
            }

            return Base64Utils.encode(bytes);//对加密后的报文进行base64 编码

        }
    }
}
