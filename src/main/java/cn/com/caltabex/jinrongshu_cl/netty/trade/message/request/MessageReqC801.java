/*
 * Builds an outgoing C801 request with an access way, an account, paging numbers, a local serial
 * number and an operation flag. The caller fills a ResqBody and sets it. writeTo writes the
 * BaseMessage header and then the body, which toString turns into JSON, encrypts with Triple DES
 * under the session key and IV stored in shared preferences, and Base64-encodes. analyze parses
 * plain UTF-8 JSON into a new body and does not decrypt it.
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
 * 委托查询
 * <p>
 * 0JA = 交割委托查询
 */
public class MessageReqC801 extends BaseMessage {
    /**
     * Must be set before writeTo, which calls toString on it directly.
     */
    private ResqBody dataBean;

    public MessageReqC801() {
        setMsgType("C801");
    }

    @Override
    public void fromBytes(byte[] buf) {

    }

    @Override
    public void analyze(byte[] bytes) {
        String jsonStr = new String(bytes, utf8);
        // Expects unencrypted JSON, unlike the text writeTo emits.
        setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // The base header goes first, and the body text follows it in the same buffer.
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
        private String access_way;  //接入方式
        private String acct_no;  //会员前台账号
        /**
         * This int and h_start_num both default to 0, so an unset paging pair is sent as start 0
         * and count 0.
         */
        private int h_query_num;  //查询数目
        private int h_start_num;  //查询起始数目
        private String local_serial_no;  //本地流水号
        /**
         * When left unset, 0 is sent, which selects the first listed mode.
         */
        private int oper_flag;  //0：委托查询 1：成交查询

        public int getH_start_num() {
            return h_start_num;
        }

        public void setH_start_num(int h_start_num) {
            this.h_start_num = h_start_num;
        }

        public int getH_query_num() {
            return h_query_num;
        }

        public void setH_query_num(int h_query_num) {
            this.h_query_num = h_query_num;
        }

        public int getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(int oper_flag) {
            this.oper_flag = oper_flag;
        }

        public String getLocal_serial_no() {
            return local_serial_no;
        }

        public void setLocal_serial_no(String local_serial_no) {
            this.local_serial_no = local_serial_no;
        }

        public String getAccess_way() {
            return access_way;
        }

        public void setAccess_way(String access_way) {
            this.access_way = access_way;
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
            // The key and IV are the UTF-8 bytes of the strings stored at call time, so a new
            // session key applies on the next write.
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
