/*
 * Carries a C202 request with bank, account, certificate and acct_no fields plus oper_flag. As
 * with the other request types, analyze turns UTF-8 JSON into a ResqBody through Gson, and writeTo
 * writes the base class part before the body's toString. Here toString uses DESede: the JSON is
 * encrypted with the session key and IV stored in SPUtils under SESSION_KEY and KEY_SESSION_IV,
 * then Base64-encoded so it can be written as characters.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.request;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.Base64Utils;
import cn.com.caltabex.jinrongshu_cl.utils.DESedeUtil;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class MessageReqC202 extends BaseMessage {

    private ResqBody dataBean;

    public MessageReqC202() {
        super();
        setMsgType("C202");
    }

    @Override
    public void fromBytes(byte[] buf) {

    }

    @Override
    public void analyze(byte[] bytes) {
        String jsonStr = new String(bytes, utf8);
        ResqBody body;
        // Empty input yields null from Gson, so dataBean becomes null; malformed JSON throws.
        body = GsonUtil.gson().fromJson(jsonStr, ResqBody.class);
        setDataBean(body);
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        super.writeTo(byteBuf);
        // Written after super.writeTo so the Base64 text sits behind the base part; a null
        // dataBean throws here.
        byteBuf.writeCharSequence(getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    public static class ResqBody extends ServiceHead {

        private String account_no;
        private String cert_type_id;
        private String cert_num;
        private String acct_no;
        private int oper_flag;

        public String getBank_no() {
            return bank_no;
        }

        public void setBank_no(String bank_no) {
            this.bank_no = bank_no;
        }

        private String bank_no;

        public String getAccount_no() {
            return account_no;
        }

        public void setAccount_no(String account_no) {
            this.account_no = account_no;
        }

        public String getCert_type_id() {
            return cert_type_id;
        }

        public void setCert_type_id(String cert_type_id) {
            this.cert_type_id = cert_type_id;
        }

        public String getCert_num() {
            return cert_num;
        }

        public void setCert_num(String cert_num) {
            this.cert_num = cert_num;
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
            // The stored strings are used as raw UTF-8 bytes, not decoded, so their characters
            // themselves are the key and IV material. Both are read again on every call.
            byte[] keybytes = SPUtils.getInstance().getString("SESSION_KEY").getBytes(Charset.forName("utf-8"));
            byte[] ivbytes = SPUtils.getInstance().getString("KEY_SESSION_IV").getBytes(Charset.forName("utf-8"));

            byte[] bytes = null;
            try {
                bytes = DESedeUtil.encryptOfException(keybytes, ivbytes,
                        jsbytes);    //使用会话密钥对报文进行加密

            } catch (Exception e) {
                // If encryption throws, only the stack trace is printed and bytes stays null, and
                // that null is what reaches Base64Utils.encode.
                e.printStackTrace();
            }

            return Base64Utils.encode(bytes);//对加密后的报文进行base64 编码

        }
    }
}
