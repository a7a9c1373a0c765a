/*
 * Handles the C811 response. analyze parses its UTF-8 JSON body with Gson into a ResqBody kept in
 * dataBean, and writeTo writes it back after BaseMessage's part as that body's toString() text.
 * ResqBody has the same five int counters, oper_flag and list as the C804 and C810 bodies, but
 * each ListBean row here is almost all strings, with exch_bal as its only number. writeTo needs
 * dataBean to have been set by analyze or setDataBean first.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;

public class MessageRespC811 extends BaseMessage {

    /**
     * Null until parsed or set, and also null after parsing an empty or whitespace-only payload,
     * since Gson returns null for that.
     */
    private ResqBody dataBean;

    public MessageRespC811() {
        // The tag is assigned once, in the constructor, so every instance is typed before use.
        setMsgType("C811");
    }

    @Override
    public void fromBytes(byte[] buf) {
        super.fromBytes(buf);
    }

    @Override
    public void analyze(byte[] bytes) {
        // utf8 is used here as in writeTo, so non-ASCII text reads as sent.
        String jsonStr = new String(bytes, utf8);
        // Gson maps keys to fields by name, including the inherited ServiceHead fields, and drops
        // unknown keys. Absent counters stay 0 and absent strings or lists stay null. Invalid JSON
        // throws JsonSyntaxException and leaves the old dataBean in place.
        setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // The base part is written first so that the body text follows it in the buffer.
        super.writeTo(byteBuf);
        // A null dataBean makes this throw NullPointerException. Only the UTF-8 bytes of
        // toString() are written, with no length in front, and the writer index moves by their
        // count.
        byteBuf.writeCharSequence(getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }


    public static class ResqBody extends BaseMessage.ServiceHead {

        /**
         * Int counters reject fractional or out-of-range JSON values, such as 1.5 or 3000000000,
         * by failing the parse. A missing key reads as 0.
         */
        private int h_query_num;
        private int h_sum_page_num;
        private int h_start_num;
        private int h_sum_num;
        private int h_rsp_num;
        /**
         * Null if the key is absent, empty for [], and null entries in the array become null
         * elements.
         */
        private List<ListBean> list;
        private String oper_flag;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Every field but exch_bal is a String, so JSON numbers sent for them are kept as
             * text, such as 56 read as "56", and missing keys give null.
             */
            private String acct_no;
            private String exch_date;
            private String local_serial_no;
            private String f_busi_type;
            private String access_way;
            /**
             * The only numeric field in a row; it takes any JSON number and defaults to 0.0 when
             * the key is missing.
             */
            private double exch_bal;
            private String send_stat;
            private String in_account_flag;
            private String remark;
            private String bk_plat_date;
            private String bk_seq_no;
            private String bk_rsp_code;
            private String bk_rsp_msg;
            private String o_term_type;
            private String o_date;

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
