/*
 * Holds the C703 response: a single account record of balances and margins, decoded from a JSON
 * body. The constructor sets the type code. analyze decodes the body bytes and has the shared Gson
 * instance build a ResqBody. writeTo lets BaseMessage write first and then appends the body's
 * toString text. dataBean is the only state, and analyze or setDataBean must fill it before
 * writeTo runs, because writeTo dereferences it directly.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

/**
 * 实时查询资金数据
 */
public class MessageRespC703 extends BaseMessage {

    /**
     * Holds the decoded body; it stays null until analyze or setDataBean assigns it.
     */
    private ResqBody dataBean;

    public MessageRespC703() {
        // Sets the type code at construction, so callers never need to set it themselves.
        this.setMsgType("C703");
    }

    @Override
    public void fromBytes(byte[] buf) {
        // Only delegates, adding nothing to BaseMessage's handling of the bytes.
        super.fromBytes(buf);
    }

    @Override
    public void analyze(byte[] bytes) {
        // Decodes as utf8, as writeTo encodes, so non-ASCII text such as acct_no round-trips.
        String jsonStr = new String(bytes, utf8);
        // Gson builds a fresh ResqBody and replaces any earlier dataBean. JSON keys with no
        // matching field are skipped. Malformed JSON makes fromJson throw JsonSyntaxException
        // before the assignment, so the previous dataBean stays in place.
        this.setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));

    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // BaseMessage writes first, so its bytes come before the body text in the buffer; swapping
        // these two calls would change the order on the wire.
        super.writeTo(byteBuf);
        // Throws NullPointerException if dataBean was never set. ResqBody declares no toString
        // here, so the text comes from ServiceHead or Object.
        byteBuf.writeCharSequence(this.getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Flat account record that adds its own fields to the members it inherits from ServiceHead.
     * Gson fills these fields by reflection, not through the setters.
     */
    public static class ResqBody extends BaseMessage.ServiceHead {

        /**
         * Declared as an int here, while C795 and C801 hold oper_flag as a String. When the key is
         * absent it reads 0, which cannot be told apart from a 0 that was actually sent.
         */
        private int oper_flag;
        /**
         * Stays null when the JSON has no acct_no key.
         */
        private String acct_no;
        /**
         * The amounts are doubles, so a JSON number such as 1234.5 maps straight in, and a missing
         * key reads as 0.0.
         */
        private double curr_can_use;
        private double curr_can_get;
        private double froz_bal;
        private double posi_margin;
        private double open_margin;
        private double float_surplus;
        private double take_margin;
        private double stor_margin;
        private double curr_bal;
        private double exch_fare;

        public int getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(int oper_flag) {
            this.oper_flag = oper_flag;
        }

        public String getAcct_no() {
            return acct_no;
        }

        public void setAcct_no(String acct_no) {
            this.acct_no = acct_no;
        }

        public double getCurr_can_use() {
            return curr_can_use;
        }

        public void setCurr_can_use(double curr_can_use) {
            this.curr_can_use = curr_can_use;
        }

        public double getCurr_can_get() {
            return curr_can_get;
        }

        public void setCurr_can_get(double curr_can_get) {
            this.curr_can_get = curr_can_get;
        }

        public double getFroz_bal() {
            return froz_bal;
        }

        public void setFroz_bal(double froz_bal) {
            this.froz_bal = froz_bal;
        }

        public double getPosi_margin() {
            return posi_margin;
        }

        public void setPosi_margin(double posi_margin) {
            this.posi_margin = posi_margin;
        }

        public double getOpen_margin() {
            return open_margin;
        }

        public void setOpen_margin(double open_margin) {
            this.open_margin = open_margin;
        }

        public double getFloat_surplus() {
            return float_surplus;
        }

        public void setFloat_surplus(double float_surplus) {
            this.float_surplus = float_surplus;
        }

        public double getTake_margin() {
            return take_margin;
        }

        public void setTake_margin(double take_margin) {
            this.take_margin = take_margin;
        }

        public double getStor_margin() {
            return stor_margin;
        }

        public void setStor_margin(double stor_margin) {
            this.stor_margin = stor_margin;
        }

        public double getCurr_bal() {
            return curr_bal;
        }

        public void setCurr_bal(double curr_bal) {
            this.curr_bal = curr_bal;
        }

        public double getExch_fare() {
            return exch_fare;
        }

        public void setExch_fare(double exch_fare) {
            this.exch_fare = exch_fare;
        }
    }
}
