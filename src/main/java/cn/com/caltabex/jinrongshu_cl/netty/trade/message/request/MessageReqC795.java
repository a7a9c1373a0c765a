/*
 * Builds an outgoing C795 request for an account, an operation flag and a product code. The caller
 * sets a body and then calls writeTo. writeTo writes the BaseMessage header and then the Base64
 * text of the body's JSON, which has been encrypted with Triple DES using the session key and IV
 * from shared preferences. analyze parses raw UTF-8 JSON into a fresh body and performs no
 * decryption.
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
 * 资金查询接口
 */
public class MessageReqC795 extends BaseMessage {
    /**
     * Has to hold a body before writeTo, which turns it into text through toString.
     */
    private ResqBody dataBean;

    public MessageReqC795() {
        setMsgType("C795");
    }

    @Override
    public void fromBytes(byte[] buf) {

    }

    @Override
    public void analyze(byte[] bytes) {
        String jsonStr = new String(bytes, utf8);
        // Gson builds a new ResqBody from the decoded text and stores it as the current body.
        setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // The order is fixed: first the base header, then the encoded body.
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
        private String acct_no;
        /**
         * When left unset, the default 0 is sent.
         */
        private int oper_flag;
        private String prod_code;

        public String getProd_code() {
            return prod_code;
        }

        public void setProd_code(String prod_code) {
            this.prod_code = prod_code;
        }

        public String getAcct_no() {
            return acct_no;
        }

        public void setAcct_no(String acct_no) {
            this.acct_no = acct_no;
        }

        public int getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(int oper_flag) {
            this.oper_flag = oper_flag;
        }

        public String toJson() {
            return GsonUtil.gson().toJson(this, ResqBody.class);
        }

        @Override
        public String toString() {
            byte[] jsbytes = toJson().getBytes(Charset.forName("utf-8"));
            // Key and IV come from preference strings encoded as UTF-8 bytes.
            byte[] keybytes = SPUtils.getInstance().getString("SESSION_KEY").getBytes(Charset.forName("utf-8"));
            byte[] ivbytes = SPUtils.getInstance().getString("KEY_SESSION_IV").getBytes(Charset.forName("utf-8"));
            byte[] bytes = null;
            try {
                bytes = DESedeUtil.encryptOfException(keybytes, ivbytes, jsbytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Base64Utils.encode(bytes);
        }
    }
}
