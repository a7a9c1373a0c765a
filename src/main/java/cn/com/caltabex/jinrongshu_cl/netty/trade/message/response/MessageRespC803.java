/*
 * Parses the C803 order query answer from UTF-8 JSON into ResqBody: paging counters, an oper_flag
 * and a list of order rows. analyze fills dataBean, writeTo writes the base header and then the
 * body's toString as UTF-8, so it needs dataBean set. list stays null when the answer omits it, so
 * test it before looping. oper_flag is a string here, while C004's body holds it as an int.
 */
package cn.com.caltabex.jinrongshu_cl.netty.trade.message.response;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.utils.GsonUtil;

import io.netty.buffer.ByteBuf;

import java.util.List;

/**
 * 委托查询 C803 应答
 */
public class MessageRespC803 extends BaseMessage {

    private ResqBody dataBean;

    public MessageRespC803() {
        setMsgType("C803");
    }

    @Override
    public void fromBytes(byte[] buf) {
        // Only forwards to BaseMessage; body parsing happens in analyze.
        super.fromBytes(buf);
    }

    @Override
    public void analyze(byte[] bytes) {
        String jsonStr = new String(bytes, utf8);
        // Gson fills fields by name, so the h_ counters must keep the answer's exact keys.
        setDataBean(GsonUtil.gson().fromJson(jsonStr, ResqBody.class));
    }

    @Override
    public void writeTo(ByteBuf byteBuf) {
        super.writeTo(byteBuf);
        // Throws a NullPointerException if analyze or setDataBean has not set dataBean.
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
         * The h_ fields are paging counters from the answer; they are stored as given and not
         * checked against list.size().
         */
        private int h_query_num;
        private int h_sum_page_num;
        private int h_start_num;
        private int h_sum_num;
        private int h_rsp_num;
        /**
         * Null when the answer has no list key; an empty answer can give null rather than an empty
         * list.
         */
        private List<ListBean> list;
        /**
         * A String, unlike the int oper_flag of the C004 body.
         */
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

        /**
         * One order row; the existing field notes give each key's meaning, and the snake_case
         * names must match the answer's keys.
         */
        public static class ListBean {

            //委托号
            private String order_no;
            //交易方式 4041多开 4042空开 4043多平 4044空平
            private String exch_type;
            //产品代码
            private String prod_code;
            //委托价格
            private double entr_price;
            //委托数量
            private int entr_amount;
            //剩余数量
            private int remain_amount;
            //冻结保证金
            private double froz_margin;
            //委托状态
            private String entr_stat;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getExch_type() {
                // Compare with the string codes from the field note, not as numbers, since the
                // field is a String.
                return exch_type;
            }

            public void setExch_type(String exch_type) {
                this.exch_type = exch_type;
            }

            public String getProd_code() {
                return prod_code;
            }

            public void setProd_code(String prod_code) {
                this.prod_code = prod_code;
            }

            public double getEntr_price() {
                // A double, so format it to the product's price step before showing.
                return entr_price;
            }

            public void setEntr_price(double entr_price) {
                this.entr_price = entr_price;
            }

            public int getEntr_amount() {
                return entr_amount;
            }

            public void setEntr_amount(int entr_amount) {
                this.entr_amount = entr_amount;
            }

            public int getRemain_amount() {
                // Read together with getEntr_amount: the remaining lots of the same order.
                return remain_amount;
            }

            public void setRemain_amount(int remain_amount) {
                this.remain_amount = remain_amount;
            }

            public double getFroz_margin() {
                // Margin held for this order, as a double.
                return froz_margin;
            }

            public void setFroz_margin(double froz_margin) {
                this.froz_margin = froz_margin;
            }

            public String getEntr_stat() {
                // A string status code, kept as received.
                return entr_stat;
            }

            public void setEntr_stat(String entr_stat) {
                this.entr_stat = entr_stat;
            }
        }
    }
}
