/*
 * Holds the C795 response: an oper_flag plus a list of current position rows, decoded from a JSON
 * body. analyze decodes the utf8 bytes and has the shared Gson instance build a ResqBody. writeTo
 * lets BaseMessage write first and then appends the body's toString text. dataBean is the only
 * state and must be set by analyze or setDataBean before writeTo. Each ListBean row carries a
 * single int type in place of the _long/_short field pairs that C705 uses.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;

/**
 * 处理获取当前持仓数据
 */
public class MessageRespC795 extends BaseMessage {
    /**
     * Stays null until analyze or setDataBean assigns it.
     */
    private ResqBody dataBean;

    public MessageRespC795() {
        // Sets the C795 type code at construction.
        this.setMsgType("C795");
    }

    @Override
    public void fromBytes(byte[] buf) {
        // Only delegates, adding nothing to BaseMessage's handling of the bytes.
        super.fromBytes(buf);
    }

    @Override
    public void analyze(byte[] bytes) {
        // Decoded as utf8, as writeTo encodes, so the round trip holds.
        String jsonStr = new String(bytes, utf8);
        // A new ResqBody replaces dataBean. Malformed JSON throws JsonSyntaxException before the
        // assignment, so the old value is kept.
        this.setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));

    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // BaseMessage's part is written ahead of the body text.
        super.writeTo(byteBuf);
        // dataBean must be non-null, or toString throws NullPointerException.
        byteBuf.writeCharSequence(this.getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Combines oper_flag and the row list with the members inherited from ServiceHead.
     */
    public static class ResqBody extends BaseMessage.ServiceHead {

        /**
         * A String here, so a JSON number such as 1 is kept as the text "1"; C703 reads the same
         * key into an int.
         */
        private String oper_flag;

        /**
         * Null when the key is absent and empty for an empty JSON array, so callers must handle
         * both cases.
         */
        private List<ListBean> list;

        public String getOper_flag() {
            return oper_flag;
        }

        public void setOper_flag(String oper_flag) {
            this.oper_flag = oper_flag;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One position row. Amounts are ints and prices are doubles, so missing keys read as 0 or
         * 0.0, and only acct_no and prod_code can be null.
         */
        public static class ListBean {

            private String acct_no;
            private String prod_code;
            /**
             * A bare int code; its values are not checked anywhere in this class.
             */
            private int type;
            private double last_settle_price;
            private int curr_can_use;
            /**
             * The amount fields are ints, so a fractional JSON value such as 2.5 makes decoding
             * throw rather than round.
             */
            private int curr_amt;
            private int open_amt;
            private int cov_froz_amt;
            private int cov_amt;
            /**
             * margin and the price fields below are doubles and are stored as received, with no
             * rounding.
             */
            private double margin;
            private double open_avg_price;
            private double posi_avg_price;
            private double lastPrice;
            private double floatPrice;
            /**
             * Also an int, and it reads 0 when the key is absent.
             */
            private int minNum;

            /**
             * The accessors do not follow field order; Gson fills the fields directly and never
             * calls them.
             */
            public int getMinNum() {
                return minNum;
            }

            public void setMinNum(int minNum) {
                this.minNum = minNum;
            }

            public double getLastPrice() {
                return lastPrice;
            }

            public void setLastPrice(double lastPrice) {
                this.lastPrice = lastPrice;
            }

            public double getFloatPrice() {
                return floatPrice;
            }

            public void setFloatPrice(double floatPrice) {
                this.floatPrice = floatPrice;
            }

            public String getAcct_no() {
                return acct_no;
            }

            public void setAcct_no(String acct_no) {
                this.acct_no = acct_no;
            }

            public String getProd_code() {
                return prod_code;
            }

            public void setProd_code(String prod_code) {
                this.prod_code = prod_code;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getOpen_avg_price() {
                return open_avg_price;
            }

            public void setOpen_avg_price(double open_avg_price) {
                this.open_avg_price = open_avg_price;
            }

            public int getCurr_amt() {
                return curr_amt;
            }

            public void setCurr_amt(int curr_amt) {
                this.curr_amt = curr_amt;
            }

            public int getOpen_amt() {
                return open_amt;
            }

            public void setOpen_amt(int open_amt) {
                this.open_amt = open_amt;
            }

            public int getCov_froz_amt() {
                return cov_froz_amt;
            }

            public void setCov_froz_amt(int cov_froz_amt) {
                this.cov_froz_amt = cov_froz_amt;
            }

            public int getCov_amt() {
                return cov_amt;
            }

            public void setCov_amt(int cov_amt) {
                this.cov_amt = cov_amt;
            }

            public double getPosi_avg_price() {
                return posi_avg_price;
            }

            public void setPosi_avg_price(double posi_avg_price) {
                this.posi_avg_price = posi_avg_price;
            }

            public double getMargin() {
                return margin;
            }

            public void setMargin(double margin) {
                this.margin = margin;
            }

            public double getLast_settle_price() {
                return last_settle_price;
            }

            public void setLast_settle_price(double last_settle_price) {
                this.last_settle_price = last_settle_price;
            }

            public int getCurr_can_use() {
                return curr_can_use;
            }

            public void setCurr_can_use(int curr_can_use) {
                this.curr_can_use = curr_can_use;
            }
        }
    }
}
