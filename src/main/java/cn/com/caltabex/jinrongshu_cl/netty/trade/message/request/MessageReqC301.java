/*
 * Carries a C301 request with an account number, access way, the amount exch_bal, a remark, two
 * password fields and oper_flag. analyze builds the body from UTF-8 JSON with Gson, and writeTo
 * writes the base class part followed by ResqBody.toString. toString serializes every field, the
 * passwords included, to JSON. It then encrypts that JSON with DESede using the session key and IV
 * read from SPUtils, and Base64-encodes the ciphertext.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.request;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.Base64Utils;
import cn.com.caltabex.jinrongshu_cl.utils.DESedeUtil;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class MessageReqC301 extends BaseMessage {

    private ResqBody dataBean;

    public MessageReqC301() {
        super();
        setMsgType("C301");
    }

    @Override
    public void fromBytes(byte[] buf) {

    }

    @Override
    public void analyze(byte[] bytes) {
        // Gson returns null for empty input, so dataBean can end up null; malformed JSON throws.
        String jsonStr = new String(bytes, utf8);
        ResqBody body;
        body = GsonUtil.gson().fromJson(jsonStr, ResqBody.class);
        setDataBean(body);
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        super.writeTo(byteBuf);
        // Header part first, then the Base64 ciphertext; dataBean must be non-null at this point.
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
        private String access_way;
        /**
         * Gson writes this as a JSON number, and a missing key leaves it at 0.0.
         */
        private double exch_bal;
        private String remark;
        /**
         * Stored exactly as set; it is not encoded on its own and travels only inside the JSON
         * that toString encrypts as a whole.
         */
        private String fund_pwd;
        private String card_pwd;
        private int oper_flag;

        public String getAcct_no() {
            return acct_no;
        }

        public void setAcct_no(String acct_no) {
            this.acct_no = acct_no;
        }

        public String getAccess_way() {
            return access_way;
        }

        public void setAccess_way(String access_way) {
            this.access_way = access_way;
        }

        public double getExch_bal() {
            return exch_bal;
        }

        public void setExch_bal(double exch_bal) {
            this.exch_bal = exch_bal;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getFund_pwd() {
            return fund_pwd;
        }

        public void setFund_pwd(String fund_pwd) {
            this.fund_pwd = fund_pwd;
        }

        public String getCard_pwd() {
            return card_pwd;
        }

        public void setCard_pwd(String card_pwd) {
            this.card_pwd = card_pwd;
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
            // The key and IV strings become raw UTF-8 bytes without any decoding, and they are
            // fetched anew on each call.
            byte[] keybytes = SPUtils.getInstance().getString("SESSION_KEY").getBytes(Charset.forName("utf-8"));
            byte[] ivbytes = SPUtils.getInstance().getString("KEY_SESSION_IV").getBytes(Charset.forName("utf-8"));

            byte[] bytes = null;
            try {
                bytes = DESedeUtil.encryptOfException(keybytes, ivbytes,
                        jsbytes);    //使用会话密钥对报文进行加密

            } catch (Exception e) {
                // When encryption throws, the trace is printed, bytes remains null, and that null
                // is still passed to Base64Utils.encode.
                e.printStackTrace();
            }

            return Base64Utils.encode(bytes);//对加密后的报文进行base64 编码

        }
    }
}
