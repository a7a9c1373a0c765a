/*
 * Holds the C801 response: an oper_flag, five int counters with an h_ prefix, and a list of
 * ListBean rows, all decoded from a JSON body. analyze decodes the utf8 bytes and has the shared
 * Gson instance fill a ResqBody. writeTo lets BaseMessage write first and then appends the body's
 * toString text. dataBean is the only state and must be set by analyze or setDataBean before
 * writeTo. Nothing here compares the counters with the list size; both are kept exactly as
 * received.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;

/**
 * 处理查询银期转帐流水返回
 */
public class MessageRespC801 extends BaseMessage {

    /**
     * Stays null until analyze or setDataBean assigns it.
     */
    private ResqBody dataBean;

    public MessageRespC801() {
        // Sets the C801 type code at construction.
        this.setMsgType("C801");
    }

    @Override
    public void fromBytes(byte[] buf) {
        // Only delegates, adding nothing to BaseMessage's handling of the bytes.
        super.fromBytes(buf);
    }

    @Override
    public void analyze(byte[] bytes) {
        // Decodes as utf8, as writeTo encodes, so bank messages with Chinese text read as sent.
        String jsonStr = new String(bytes, utf8);
        // Replaces dataBean on each call. Malformed JSON throws JsonSyntaxException and keeps the
        // old value.
        this.setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));

    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // BaseMessage's part comes first, the body text after it.
        super.writeTo(byteBuf);
        // Throws NullPointerException if dataBean is null.
        byteBuf.writeCharSequence(this.getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Adds oper_flag, the counters and the rows to the members inherited from ServiceHead.
     */
    public static class ResqBody extends BaseMessage.ServiceHead {

        /**
         * A String here, as in C795, so a numeric JSON value is kept as text.
         */
        private String oper_flag;
        /**
         * The h_ counters are ints read as sent. A missing key gives 0, and a value outside int
         * range, or one with a fraction, makes decoding throw.
         */
        private int h_query_num;
        private int h_sum_page_num;
        private int h_start_num;
        private int h_sum_num;
        private int h_rsp_num;
        /**
         * Null if the key is absent. Its length is not tied to any counter, so iterate the list
         * itself rather than trusting a count.
         */
        private List<ListBean> list;

        public String getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(String oper_flag) {
            this.oper_flag = oper_flag;
        }

        public int getH_query_num() {
            return h_query_num;
        }

        public void setH_query_num(int h_query_num) {
            this.h_query_num = h_query_num;
        }

        public int getH_sum_page_num() {
            return h_sum_page_num;
        }

        public void setH_sum_page_num(int h_sum_page_num) {
            this.h_sum_page_num = h_sum_page_num;
        }

        public int getH_start_num() {
            return h_start_num;
        }

        public void setH_start_num(int h_start_num) {
            this.h_start_num = h_start_num;
        }

        public int getH_sum_num() {
            return h_sum_num;
        }

        public void setH_sum_num(int h_sum_num) {
            this.h_sum_num = h_sum_num;
        }

        public int getH_rsp_num() {
            return h_rsp_num;
        }

        public void setH_rsp_num(int h_rsp_num) {
            this.h_rsp_num = h_rsp_num;
        }

        /**
         * Returns the field itself, not a copy.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row. Every field except exch_bal is a String, so dates and codes arrive as the exact
         * text sent, and a missing key gives null.
         */
        public static class ListBean {

            private String acct_no;
            private String exch_date;
            private String local_serial_no;
            private String f_busi_type;
            private String access_way;
            /**
             * The only numeric field in the row; it reads 0.0 when the key is absent.
             */
            private double exch_bal;
            private String send_stat;
            private String in_account_flag;
            private String remark;
            private String bk_plat_date;
            private String bk_seq_no;
            /**
             * bk_rsp_code and bk_rsp_msg are plain text; nothing in this class interprets them.
             */
            private String bk_rsp_code;
            private String bk_rsp_msg;
            private String o_term_type;
            private String o_date;

            /**
             * The accessors are plain; Gson fills the fields directly and never calls them.
             */
            public String getAcct_no() {
                return acct_no;
            }

            public void setAcct_no(String acct_no) {
                this.acct_no = acct_no;
            }

            public String getExch_date() {
                return exch_date;
            }

            public void setExch_date(String exch_date) {
                this.exch_date = exch_date;
            }

            public String getLocal_serial_no() {
                return local_serial_no;
            }

            public void setLocal_serial_no(String local_serial_no) {
                this.local_serial_no = local_serial_no;
            }

            public String getF_busi_type() {
                return f_busi_type;
            }

            public void setF_busi_type(String f_busi_type) {
                this.f_busi_type = f_busi_type;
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

            public String getSend_stat() {
                return send_stat;
            }

            public void setSend_stat(String send_stat) {
                this.send_stat = send_stat;
            }

            public String getIn_account_flag() {
                return in_account_flag;
            }

            public void setIn_account_flag(String in_account_flag) {
                this.in_account_flag = in_account_flag;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getBk_plat_date() {
                return bk_plat_date;
            }

            public void setBk_plat_date(String bk_plat_date) {
                this.bk_plat_date = bk_plat_date;
            }

            public String getBk_seq_no() {
                return bk_seq_no;
            }

            public void setBk_seq_no(String bk_seq_no) {
                this.bk_seq_no = bk_seq_no;
            }

            public String getBk_rsp_code() {
                return bk_rsp_code;
            }

            public void setBk_rsp_code(String bk_rsp_code) {
                this.bk_rsp_code = bk_rsp_code;
            }

            public String getBk_rsp_msg() {
                return bk_rsp_msg;
            }

            public void setBk_rsp_msg(String bk_rsp_msg) {
                this.bk_rsp_msg = bk_rsp_msg;
            }

            public String getO_term_type() {
                return o_term_type;
            }

            public void setO_term_type(String o_term_type) {
                this.o_term_type = o_term_type;
            }

            public String getO_date() {
                return o_date;
            }

            public void setO_date(String o_date) {
                this.o_date = o_date;
            }
        }
    }
}
