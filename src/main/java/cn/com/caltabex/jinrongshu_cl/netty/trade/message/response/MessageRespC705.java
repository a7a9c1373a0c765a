/*
 * Holds the C705 response: a list of per-product position records decoded from a JSON body.
 * analyze decodes the bytes with the inherited utf8 charset and has the shared Gson instance build
 * a ResqBody. That ResqBody's list_defer_posi_info carries one ListDeferPosiInfoBean per JSON
 * array element. writeTo lets BaseMessage write first and then appends the body's toString text.
 * dataBean is the only state and must be set before writeTo. Every value inside a record is a
 * String, so numbers reach callers as text they must parse.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;

/**
 * 处理查询授权交易持仓信息返回
 */
public class MessageRespC705 extends BaseMessage {

    /**
     * Stays null until analyze or setDataBean assigns it; writeTo needs it to be non-null.
     */
    private ResqBody dataBean;

    public MessageRespC705() {
        // Sets the C705 type code at construction.
        this.setMsgType("C705");
    }

    @Override
    public void fromBytes(byte[] buf) {
        // Only delegates, adding nothing to BaseMessage's handling of the bytes.
        super.fromBytes(buf);
    }

    @Override
    public void analyze(byte[] bytes) {
        // Decodes as utf8, as writeTo encodes.
        String jsonStr = new String(bytes, utf8);
        // Each call replaces dataBean with a new ResqBody. Malformed JSON makes fromJson throw
        // JsonSyntaxException before the assignment, so the old value stays.
        this.setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));

    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // BaseMessage's part goes into the buffer before the body text.
        super.writeTo(byteBuf);
        // dataBean must be non-null here, or the toString call throws NullPointerException.
        byteBuf.writeCharSequence(this.getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Wraps the position list alongside the members inherited from ServiceHead.
     */
    public static class ResqBody extends BaseMessage.ServiceHead {
        /**
         * Gson creates the list and its elements from a JSON array. An empty array gives an empty
         * list, but a missing key leaves the field null, so callers must check for null before
         * iterating.
         */
        private List<ListDeferPosiInfoBean> list_defer_posi_info;

        public List<ListDeferPosiInfoBean> getList_defer_posi_info() {
            // Returns the field itself, not a copy, so changes made through it show up in
            // dataBean.
            return list_defer_posi_info;
        }

        /**
         * Replaces the whole list; Gson does not call this setter during decoding.
         */
        public void setList_defer_posi_info(List<ListDeferPosiInfoBean> list_defer_posi_info) {
            this.list_defer_posi_info = list_defer_posi_info;
        }

        /**
         * One position row. Most fields come in _long/_short pairs, alongside acct_no and
         * prod_code, which name the row.
         */
        public static class ListDeferPosiInfoBean {

            /**
             * Stays null when the key is absent, like every other field in this row.
             */
            private String acct_no;
            private String prod_code;
            /**
             * Quantities are kept as Strings: a JSON number such as 12 is stored as the text "12",
             * and a missing key gives null rather than "0", so parse and null-check before doing
             * arithmetic.
             */
            private String curr_long_amt;
            private String curr_short_amt;
            private String open_long_amt;
            private String open_short_amt;
            /**
             * Prices are Strings too, so a value such as 3.50 keeps whatever text form the sender
             * used until it is parsed.
             */
            private String long_posi_avg_price;
            private String short_posi_avg_price;
            private String cov_long_amt;
            private String cov_short_amt;
            private String deli_long_amt;
            private String deli_short_amt;
            private String cov_long_froz_amt;
            private String cov_short_froz_amt;
            private String deli_long_froz_amt;
            private String deli_short_froz_amt;
            private String curr_long_can_use;
            private String curr_short_can_use;
            private String midd_open_long_amt;
            private String midd_open_short_amt;
            /**
             * Unlike the paired fields around it, last_settle_price has no _long/_short split.
             */
            private String last_settle_price;
            private String long_open_avg_price;
            private String short_open_avg_price;
            /**
             * The margins are split by side like the amounts; summing them requires parsing both
             * Strings first.
             */
            private String long_margin;
            private String short_margin;

            /**
             * These accessors follow no fixed order relative to the fields. Gson writes the fields
             * directly and never calls them.
             */
            public String getCov_long_amt() {
                return cov_long_amt;
            }

            public void setCov_long_amt(String cov_long_amt) {
                this.cov_long_amt = cov_long_amt;
            }

            public String getMidd_open_short_amt() {
                return midd_open_short_amt;
            }

            public void setMidd_open_short_amt(String midd_open_short_amt) {
                this.midd_open_short_amt = midd_open_short_amt;
            }

            public String getLong_open_avg_price() {
                return long_open_avg_price;
            }

            public void setLong_open_avg_price(String long_open_avg_price) {
                this.long_open_avg_price = long_open_avg_price;
            }

            public String getCurr_short_amt() {
                return curr_short_amt;
            }

            public void setCurr_short_amt(String curr_short_amt) {
                this.curr_short_amt = curr_short_amt;
            }

            public String getOpen_long_amt() {
                return open_long_amt;
            }

            public void setOpen_long_amt(String open_long_amt) {
                this.open_long_amt = open_long_amt;
            }

            public String getDeli_short_amt() {
                return deli_short_amt;
            }

            public void setDeli_short_amt(String deli_short_amt) {
                this.deli_short_amt = deli_short_amt;
            }

            /**
             * Returns the text as received, or null when the key was absent.
             */
            public String getShort_margin() {
                return short_margin;
            }

            public void setShort_margin(String short_margin) {
                this.short_margin = short_margin;
            }

            public String getLong_margin() {
                return long_margin;
            }

            public void setLong_margin(String long_margin) {
                this.long_margin = long_margin;
            }

            public String getDeli_long_froz_amt() {
                return deli_long_froz_amt;
            }

            public void setDeli_long_froz_amt(String deli_long_froz_amt) {
                this.deli_long_froz_amt = deli_long_froz_amt;
            }

            public String getCurr_short_can_use() {
                return curr_short_can_use;
            }

            public void setCurr_short_can_use(String curr_short_can_use) {
                this.curr_short_can_use = curr_short_can_use;
            }

            public String getProd_code() {
                return prod_code;
            }

            public void setProd_code(String prod_code) {
                this.prod_code = prod_code;
            }

            public String getOpen_short_amt() {
                return open_short_amt;
            }

            public void setOpen_short_amt(String open_short_amt) {
                this.open_short_amt = open_short_amt;
            }

            public String getCurr_long_amt() {
                return curr_long_amt;
            }

            public void setCurr_long_amt(String curr_long_amt) {
                this.curr_long_amt = curr_long_amt;
            }

            public String getMidd_open_long_amt() {
                return midd_open_long_amt;
            }

            public void setMidd_open_long_amt(String midd_open_long_amt) {
                this.midd_open_long_amt = midd_open_long_amt;
            }

            public String getCov_long_froz_amt() {
                return cov_long_froz_amt;
            }

            public void setCov_long_froz_amt(String cov_long_froz_amt) {
                this.cov_long_froz_amt = cov_long_froz_amt;
            }

            public String getCurr_long_can_use() {
                return curr_long_can_use;
            }

            public void setCurr_long_can_use(String curr_long_can_use) {
                this.curr_long_can_use = curr_long_can_use;
            }

            /**
             * Returns the text as received; no rounding or formatting is applied here.
             */
            public String getLast_settle_price() {
                return last_settle_price;
            }

            public void setLast_settle_price(String last_settle_price) {
                this.last_settle_price = last_settle_price;
            }

            public String getCov_short_froz_amt() {
                return cov_short_froz_amt;
            }

            public void setCov_short_froz_amt(String cov_short_froz_amt) {
                this.cov_short_froz_amt = cov_short_froz_amt;
            }

            public String getCov_short_amt() {
                return cov_short_amt;
            }

            public void setCov_short_amt(String cov_short_amt) {
                this.cov_short_amt = cov_short_amt;
            }

            public String getShort_posi_avg_price() {
                return short_posi_avg_price;
            }

            public void setShort_posi_avg_price(String short_posi_avg_price) {
                this.short_posi_avg_price = short_posi_avg_price;
            }

            public String getDeli_long_amt() {
                return deli_long_amt;
            }

            public void setDeli_long_amt(String deli_long_amt) {
                this.deli_long_amt = deli_long_amt;
            }

            public String getAcct_no() {
                return acct_no;
            }

            public void setAcct_no(String acct_no) {
                this.acct_no = acct_no;
            }

            public String getDeli_short_froz_amt() {
                return deli_short_froz_amt;
            }

            public void setDeli_short_froz_amt(String deli_short_froz_amt) {
                this.deli_short_froz_amt = deli_short_froz_amt;
            }

            public String getLong_posi_avg_price() {
                return long_posi_avg_price;
            }

            public void setLong_posi_avg_price(String long_posi_avg_price) {
                this.long_posi_avg_price = long_posi_avg_price;
            }

            public String getShort_open_avg_price() {
                return short_open_avg_price;
            }

            public void setShort_open_avg_price(String short_open_avg_price) {
                this.short_open_avg_price = short_open_avg_price;
            }
        }
    }
}
