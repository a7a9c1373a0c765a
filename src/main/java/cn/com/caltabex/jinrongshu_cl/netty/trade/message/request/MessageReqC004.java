/*
 * Builds the trade login message C004 and can also parse one back from text. The body is sent as
 * RSA-encrypted JSON: writeTo writes the base header, then the body's toString, which serializes
 * the body and encrypts it. The key is read from SPUtils under KEY_PUBLIC_KEY at each write, so it
 * has to be stored there first, and dataBean must be set before writeTo or
 * getDataBean().toString() throws a NullPointerException.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.request;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;
import cn.com.caltabex.jinrongshu_cl.utils.RSAUtils;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

/**
 * 用户登录 C004
 */
public class MessageReqC004 extends BaseMessage {


    /**
     * Must be set with setDataBean, or by analyze, before writeTo is called.
     */
    private ResqBody dataBean;

    public MessageReqC004() {
        super();
        // The type code is set at construction, so a new object is ready for the header that
        // super.writeTo writes.
        setMsgType("C004");
    }

    @Override
    public void fromBytes(byte[] buf) {

    }

    @Override
    public void analyze(byte[] bytes) {
        String jsonStr = new String(bytes, utf8);
        MessageReqC004.ResqBody body;
        // Reads plain JSON, not the encrypted form that writeTo sends.
        body = GsonUtil.gson().fromJson(jsonStr, MessageReqC004.ResqBody.class);
        setDataBean(body);
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        super.writeTo(byteBuf);
        // toString here means encrypted JSON, so the body bytes differ from toJson's output.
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
         * The snake_case names are the JSON keys the body is serialized with.
         */
        private String user_id;//用户号
        private int oper_flag;//操作标志
        /**
         * The existing note says MD5; this class stores whatever string is set, it hashes nothing
         * itself.
         */
        private String password;//密码（MD5）
        private String lan_ip;//内网地址
        private String www_ip;//外网地址
        private String session_key;//会话密钥

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(int oper_flag) {
            this.oper_flag = oper_flag;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getLan_ip() {
            return lan_ip;
        }

        public void setLan_ip(String lan_ip) {
            this.lan_ip = lan_ip;
        }

        public String getWww_ip() {
            return www_ip;
        }

        public void setWww_ip(String www_ip) {
            this.www_ip = www_ip;
        }

        public String getSession_key() {
            return session_key;
        }

        public void setSession_key(String session_key) {
            this.session_key = session_key;
        }

        public String toJson(){
            // Plain JSON of the body, inherited ServiceHead fields included as Gson sees them.
            return GsonUtil.gson().toJson(this, ResqBody.class);
        }

        @Override
        public String toString() {
            // The JSON is turned to UTF-8 bytes first because the encryption call takes bytes.
            byte[] jsbytes = toJson().getBytes(Charset.forName("utf-8"));
            // The key is fetched from SPUtils on every call; a key stored later is used by later
            // writes.
            return RSAUtils.encryptDataByPublicKey(jsbytes,
                    SPUtils.getInstance().getString("KEY_PUBLIC_KEY")); //使用加密后的报文
        }
    }
}
