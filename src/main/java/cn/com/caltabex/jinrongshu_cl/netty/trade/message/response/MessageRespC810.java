/*
 * Carries the C810 response. Its body is a UTF-8 JSON object that analyze parses with Gson into a
 * ResqBody held in dataBean. writeTo emits that body after BaseMessage's own output, as the body's
 * toString() text. The body pairs five int counters and an oper_flag string with a list of
 * ListBean rows of string, int and double fields. Nothing else is kept, so writeTo depends on an
 * earlier analyze or setDataBean call.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;

public class MessageRespC810 extends BaseMessage {

    /**
     * Stays null until it is parsed or set. An empty or whitespace-only payload also parses to
     * null, because that is what Gson returns for such input.
     */
    private ResqBody dataBean;

    public MessageRespC810() {
        // The C810 tag is fixed at construction, so it is present before any parse or write.
        setMsgType("C810");
    }

    @Override
    public void fromBytes(byte[] buf) {
        // Pure delegation; the shown code does no extra work when reading raw bytes.
        super.fromBytes(buf);
    }

    @Override
    public void analyze(byte[] bytes) {
        // The bytes are decoded as utf8, as writeTo encodes them, so text outside ASCII
        // round-trips.
        String jsonStr = new String(bytes, utf8);
        // Fields are matched to JSON keys by name, including ServiceHead's inherited ones, and
        // unknown keys are ignored. Missing numeric keys leave 0 and missing string or list keys
        // leave null. On bad JSON, Gson throws JsonSyntaxException and dataBean keeps its earlier
        // value.
        setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // Calling the base writer first puts its bytes ahead of the body text; the reverse order
        // would place the body before them.
        super.writeTo(byteBuf);
        // dataBean must be non-null here, or the call throws NullPointerException. The body goes
        // out as raw UTF-8 text of toString() with no length prefix written by this method, and
        // the writer index advances by the byte count, for example 5 for the ASCII text "{a:1}".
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
         * Each counter is an int, so JSON such as 7.5 or 4000000000 makes Gson reject the payload.
         * An absent key and an explicit 0 both read as 0.
         */
        private int h_query_num;
        private int h_sum_page_num;
        private int h_start_num;
        private int h_sum_num;
        private int h_rsp_num;
        /**
         * Null when the payload has no list key, an empty list for [], and it can contain null
         * elements for null entries.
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
             * A JSON number given for any string field is kept as its text, so 34 becomes "34"; an
             * absent key leaves null.
             */
            private String acct_no;
            private String match_no;
            private String order_no;
            private String local_order_no;
            private String market_id;
            private String exch_type;
            private String exch_date;
            private String exch_time;
            private String prod_code;
            /**
             * Any JSON number is accepted; a missing key gives 0.0, the same as a sent zero.
             */
            private double match_price;
            /**
             * Must be a whole number within int range in the JSON, otherwise the whole parse
             * fails.
             */
            private int match_amount;
            private String bs;
            private String offset_flag;
            private String deli_flag;
            private double exch_bal;
            private double b_exch_fare;
            private double m_exch_fare;
            private double b_margin;
            private double m_margin;
            private double cov_surplus;
            private String term_type;

            public String getAcct_no() {
                return acct_no;
            }

            public void setAcct_no(String acct_no) {
                this.acct_no = acct_no;
            }

            public String getMatch_no() {
                return match_no;
            }

            public void setMatch_no(String match_no) {
                this.match_no = match_no;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getLocal_order_no() {
                return local_order_no;
            }

            public void setLocal_order_no(String local_order_no) {
                this.local_order_no = local_order_no;
            }

            public String getMarket_id() {
                return market_id;
            }

            public void setMarket_id(String market_id) {
                this.market_id = market_id;
            }

            public String getExch_type() {
                return exch_type;
            }

            public void setExch_type(String exch_type) {
                this.exch_type = exch_type;
            }

            public String getExch_date() {
                return exch_date;
            }

            public void setExch_date(String exch_date) {
                this.exch_date = exch_date;
            }

            public String getExch_time() {
                return exch_time;
            }

            public void setExch_time(String exch_time) {
                this.exch_time = exch_time;
            }

            public String getProd_code() {
                return prod_code;
            }

            public void setProd_code(String prod_code) {
                this.prod_code = prod_code;
            }

            public double getMatch_price() {
                return match_price;
            }

            public void setMatch_price(double match_price) {
                this.match_price = match_price;
            }

            public int getMatch_amount() {
                return match_amount;
            }

            public void setMatch_amount(int match_amount) {
                this.match_amount = match_amount;
            }

            public String getBs() {
                return bs;
            }

            public void setBs(String bs) {
                this.bs = bs;
            }

            public String getOffset_flag() {
                return offset_flag;
            }

            public void setOffset_flag(String offset_flag) {
                this.offset_flag = offset_flag;
            }

            public String getDeli_flag() {
                return deli_flag;
            }

            public void setDeli_flag(String deli_flag) {
                this.deli_flag = deli_flag;
            }

            public double getExch_bal() {
                return exch_bal;
            }

            public void setExch_bal(double exch_bal) {
                this.exch_bal = exch_bal;
            }

            public double getB_exch_fare() {
                return b_exch_fare;
            }

            public void setB_exch_fare(double b_exch_fare) {
                this.b_exch_fare = b_exch_fare;
            }

            public double getM_exch_fare() {
                return m_exch_fare;
            }

            public void setM_exch_fare(double m_exch_fare) {
                this.m_exch_fare = m_exch_fare;
            }

            public double getB_margin() {
                return b_margin;
            }

            public void setB_margin(double b_margin) {
                this.b_margin = b_margin;
            }

            public double getM_margin() {
                return m_margin;
            }

            public void setM_margin(double m_margin) {
                this.m_margin = m_margin;
            }

            public double getCov_surplus() {
                return cov_surplus;
            }

            public void setCov_surplus(double cov_surplus) {
                this.cov_surplus = cov_surplus;
            }

            public String getTerm_type() {
                return term_type;
            }

            public void setTerm_type(String term_type) {
                this.term_type = term_type;
            }
        }
    }
}
