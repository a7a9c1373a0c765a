/*
 * Creates a C811 request whose ResqBody carries paging, access_way, account and date-range
 * filters. After setDataBean, writeTo appends the body's toString. That method serializes the body
 * with Gson and passes the UTF-8 bytes, with the SPUtils session key and IV, to
 * DESedeUtil.encryptOfException, then Base64Utils-encodes the result. analyze parses plain JSON
 * into a new body.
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
 * Explanation // 准入查询
 */
public class MessageReqC811 extends BaseMessage {

    /**
     * Null until assigned; writeTo fails with NullPointerException if it is still null.
     */
    private ResqBody dataBean;

    public MessageReqC811() {
        setMsgType("C811");
    }

    @Override
    public void fromBytes(byte[] buf) {

    }

    @Override
    public void analyze(byte[] bytes) {
        String jsonStr = new String(bytes, utf8);
        // The body is replaced wholesale from UTF-8 JSON, with missing ints defaulting to 0.
        setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // Inherited content precedes the body in the buffer.
        super.writeTo(byteBuf);
        // Only the encoded string is written, with no length or delimiter added.
        byteBuf.writeCharSequence(getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Gson omits null Strings, so oper_flag 1 with only access_way and acct_no set sends those
     * two, oper_flag, and paging ints of 0.
     */
    public static class ResqBody extends BaseMessage.ServiceHead {
        //查询起始位置
        private int h_start_num;
        //查询记录数
        private int h_query_num;
        //接入方式
        private String access_way;
        //账号
        private String acct_no;
        //开始日期
        private String start_date;
        //结束日期
        private String end_date;
        //操作标志 0 ‐全部 1‐按access_way acct_no查询 2‐按access_way+acct_no+start_date+end_date
        private int oper_flag;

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

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public int getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(int oper_flag) {
            this.oper_flag = oper_flag;
        }

        public String toJson() {
            // The declared type keeps inherited ServiceHead fields in the output.
            return GsonUtil.gson().toJson(this, ResqBody.class);
        }

        @Override
        public String toString() {
            byte[] jsbytes = toJson().getBytes(Charset.forName("utf-8"));
            // Session key and IV come from SPUtils each time and are converted as UTF-8 before the
            // encryptOfException call.
            byte[] keybytes = SPUtils.getInstance().getString("SESSION_KEY").getBytes(Charset.forName("utf-8"));
            byte[] ivbytes = SPUtils.getInstance().getString("KEY_SESSION_IV").getBytes(Charset.forName("utf-8"));
            byte[] bytes = null;
            try {
                // An exception is printed only; bytes then stays null for Base64Utils.encode.
                bytes = DESedeUtil.encryptOfException(keybytes, ivbytes, jsbytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Base64Utils.encode(bytes);
        }
    }

}
