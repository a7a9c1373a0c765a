/*
 * Assembles a C804 request: a ResqBody of filters, set through setDataBean, is written by writeTo
 * after the inherited fields. Its toString is the serializer: Gson JSON, then UTF-8 bytes, then
 * DESedeUtil.encryptOfException with the SESSION_KEY and KEY_SESSION_IV strings read from SPUtils.
 * The result is returned as Base64Utils text. analyze only parses plain JSON back into dataBean.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.request;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.Base64Utils;
import cn.com.caltabex.jinrongshu_cl.utils.DESedeUtil;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import com.blankj.utilcode.util.SPUtils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class MessageReqC804 extends BaseMessage {

    private ResqBody dataBean;

    public MessageReqC804() {
        // Every instance is tagged C804 from construction on.
        setMsgType("C804");
    }

    @Override
    public void fromBytes(byte[] buf) {

    }

    @Override
    public void analyze(byte[] bytes) {
        String jsonStr = new String(bytes, utf8);
        // Each call replaces the whole body; fields missing from the JSON come back as null
        // Strings or 0 ints, not the previous values.
        setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // Base fields go first, then the body string, into the same buffer; reversing the two
        // would put the body ahead of them.
        super.writeTo(byteBuf);
        // Throws NullPointerException if no body was set; the text written is toString's encoded
        // form, with no length prefix.
        byteBuf.writeCharSequence(getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Serialized together with ServiceHead's fields; unset Strings are left out of the JSON while
     * the ints always appear, so an untouched oper_flag goes out as 0.
     */
    public static class ResqBody extends BaseMessage.ServiceHead {
        //查询起始位置
        private int h_start_num;
        //查询记录数
        private int h_query_num;
        //产品代码
        private String prod_code;
        //本地委托号
        private String local_order_no;
        //撮合编号
        private String match_no;
        //交易方式
        private String exch_type;
        //交易所指定定价商品实际所处的定价模式
        private String market_id;
        //开平标志
        private String offset_flag;
        //账号
        private String acct_no;
        //操作标志: 0-全部 1-按产品代码或者本地委托号 2-按成交号 3-按成交号和exch_type 4-按最新
        private int oper_flag;
        //委托号
        private String order_no;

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

        public String getProd_code() {
            return prod_code;
        }

        public void setProd_code(String prod_code) {
            this.prod_code = prod_code;
        }

        public String getLocal_order_no() {
            return local_order_no;
        }

        public void setLocal_order_no(String local_order_no) {
            this.local_order_no = local_order_no;
        }

        public String getMatch_no() {
            return match_no;
        }

        public void setMatch_no(String match_no) {
            this.match_no = match_no;
        }

        public String getExch_type() {
            return exch_type;
        }

        public void setExch_type(String exch_type) {
            this.exch_type = exch_type;
        }

        public String getMarket_id() {
            return market_id;
        }

        public void setMarket_id(String market_id) {
            this.market_id = market_id;
        }

        public String getOffset_flag() {
            return offset_flag;
        }

        public void setOffset_flag(String offset_flag) {
            this.offset_flag = offset_flag;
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

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String toJson() {
            // The explicit type makes Gson use ResqBody's declared fields, including inherited
            // ones.
            return GsonUtil.gson().toJson(this, ResqBody.class);
        }

        @Override
        public String toString() {
            // Runs on every toString call, so printing the object also does the SPUtils lookups
            // and the encryptOfException call.
            byte[] jsbytes = toJson().getBytes(Charset.forName("utf-8"));
            byte[] keybytes = SPUtils.getInstance().getString("SESSION_KEY").getBytes(Charset.forName("utf-8"));
            byte[] ivbytes = SPUtils.getInstance().getString("KEY_SESSION_IV").getBytes(Charset.forName("utf-8"));
            byte[] bytes = null;
            try {
                // A thrown exception is only printed; bytes remains null and is passed to
                // Base64Utils.encode as is.
                bytes = DESedeUtil.encryptOfException(keybytes, ivbytes, jsbytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Base64Utils.encode(bytes);
        }
    }

}
