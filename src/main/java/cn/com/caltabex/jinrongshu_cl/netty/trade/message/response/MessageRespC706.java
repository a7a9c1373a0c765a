/*
 * Holds the C706 response: a list of position-detail rows, each carrying its own order_no and
 * stor_date, decoded from a JSON body. analyze turns the utf8 bytes into a ResqBody through the
 * shared Gson instance. writeTo lets BaseMessage write first and then appends the body's toString
 * text. dataBean must be set before writeTo. Unlike C705, the rows hold typed values: ints for
 * amounts and doubles for prices.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;

/**
 * 处理实时查询持仓明细返回
 */
public class MessageRespC706 extends BaseMessage {
    /**
     * Stays null until analyze or setDataBean assigns it.
     */
    private ResqBody dataBean;

    public MessageRespC706() {
        // Sets the C706 type code at construction.
        this.setMsgType("C706");
    }

    @Override
    public void fromBytes(byte[] buf) {
        // Only delegates, adding nothing to BaseMessage's handling of the bytes.
        super.fromBytes(buf);
    }

    @Override
    public void analyze(byte[] bytes) {
        // Decodes as utf8, as writeTo encodes, so Chinese text in the body reads as sent.
        String jsonStr = new String(bytes, utf8);
        // Replaces dataBean on each call; a JsonSyntaxException from malformed input leaves the
        // old value untouched.
        this.setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        // BaseMessage writes before the body text.
        super.writeTo(byteBuf);
        // Throws NullPointerException when dataBean is null.
        byteBuf.writeCharSequence(this.getDataBean().toString(), utf8);
    }

    public ResqBody getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResqBody dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Wraps the detail rows next to the members inherited from ServiceHead.
     */
    public static class ResqBody extends BaseMessage.ServiceHead {
        /**
         * Gson writes this field directly by reflection, so it is null when the JSON lacks the
         * matching key and an empty list when the array is empty.
         */
        private List<ListDeferPosiInfoBean> list;

        /**
         * Returns the field itself, so changes made through the returned list reach dataBean.
         */
        public List<ListDeferPosiInfoBean> getList() {
            return list;
        }

        /**
         * The setter's name differs from the field's. It assigns list for code that calls it
         * directly and plays no part in Gson decoding.
         */
        public void setList_defer_posi_detail(List<ListDeferPosiInfoBean> list) {
            this.list = list;
        }

        /**
         * One detail row. A missing key leaves an int or double field at 0 and a String field at
         * null.
         */
        public static class ListDeferPosiInfoBean {

            private String acct_no;//账户
            private String prod_code;//商品代码
            private String stor_date;//开仓日期
            private String order_no;//委托单号
            private String long_short;//持仓方向
            /**
             * As a double, stor_price reads a JSON value such as 12.5 directly and defaults to 0.0
             * when absent.
             */
            private double stor_price;//成交价格
            /**
             * stor_amt, remain and froz_amt are ints, so a JSON value with a fraction, such as
             * 1.5, makes decoding throw instead of truncating.
             */
            private int stor_amt;//持仓数量
            private int remain;//可用数量
            private int froz_amt;//冻结数量
            /**
             * nowPrice, floatPrice and lastPrice are stored exactly as sent; nothing in this class
             * derives one from another.
             */
            private double nowPrice;//最新价
            private double floatPrice;//浮动盈亏
            private double lastPrice;//合约乘数

            public int getMinNum() {
                return minNum;
            }

            public void setMinNum(int minNum) {
                this.minNum = minNum;
            }

            /**
             * Declared after its accessors; field order in the class has no effect on Gson. It
             * reads 0 when the key is absent.
             */
            private int minNum;//最小变动单位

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

            public double getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(double nowPrice) {
                this.nowPrice = nowPrice;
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

            public String getStor_date() {
                return stor_date;
            }

            public void setStor_date(String stor_date) {
                this.stor_date = stor_date;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getLong_short() {
                return long_short;
            }

            public void setLong_short(String long_short) {
                this.long_short = long_short;
            }

            public double getStor_price() {
                return stor_price;
            }

            public void setStor_price(double stor_price) {
                this.stor_price = stor_price;
            }

            public int getStor_amt() {
                return stor_amt;
            }

            public void setStor_amt(int stor_amt) {
                this.stor_amt = stor_amt;
            }

            public int getRemain() {
                return remain;
            }

            public void setRemain(int remain) {
                this.remain = remain;
            }

            public int getFroz_amt() {
                return froz_amt;
            }

            public void setFroz_amt(int froz_amt) {
                this.froz_amt = froz_amt;
            }

        }
    }
}
