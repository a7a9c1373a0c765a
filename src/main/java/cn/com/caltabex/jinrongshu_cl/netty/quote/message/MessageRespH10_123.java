/*
 * Serves as the common type for quote messages H101, H102 and H103: each subclass returns its data
 * through getRespBody, and event delivery keys on this type. RespBody holds the shared quote
 * fields and is filled by field name, so each field name must match its key in the message, case
 * included, such as instID. Primitive fields left out of a message stay 0, so a price of 0 cannot
 * be told apart from a missing one.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote.message;

/**
 * 行情数据 H101/H102/H103 的父类，EventBus 按此类型分发
 */
public abstract class MessageRespH10_123 extends QuoteBaseMessage {

    /**
     * Each subclass returns its own parsed body; the type is shared so one subscriber can take all
     * three messages.
     */
    public abstract RespBody getRespBody();

    /**
     * 行情公共字段，Gson 按字段名解析
     */
    public static class RespBody {

        /**
         * Null if the message has no instID key; compare with equals, since it is a string.
         */
        private String instID;//合约代码
        private String apiName;//市场代码
        /**
         * Latest price; 0 when the key is missing, as for every double here.
         */
        private double last;//最新价
        private double upDown;//涨跌
        /**
         * A fraction, so 0.0123 is 1.23 percent; multiply by 100 before showing a percent sign.
         */
        private double upDownRate;//涨跌幅（小数）
        private double open;//开盘价
        private double close;//收盘价
        private double lastClose;//昨收
        private double high;//最高价
        private double low;//最低价
        /**
         * Cumulative, so a single trade's size needs the difference of two readings, such as 1500
         * after 1200 giving 300.
         */
        private int volume;//成交量（累计）
        private double highLimit;//涨停价
        private double lowLimit;//跌停价
        /**
         * Text in HH:mm:ss.SSS with no date, so it orders quotes only within one day.
         */
        private String quoteTime;//行情时间 HH:mm:ss.SSS
        /**
         * Ask and bid prices and lots pair by their number: ask1 with askLot1 through ask5 with
         * askLot5, and the same for bids, giving five levels each side.
         */
        private double ask1;//卖1价
        private double ask2;//卖2价
        private double ask3;//卖3价
        private double ask4;//卖4价
        private double ask5;//卖5价
        /**
         * Lots are ints while prices are doubles; each lot belongs to the ask price of the same
         * number.
         */
        private int askLot1;//卖1量
        private int askLot2;//卖2量
        private int askLot3;//卖3量
        private int askLot4;//卖4量
        private int askLot5;//卖5量
        /**
         * Bid levels mirror the ask levels, with bid1 paired to bidLot1.
         */
        private double bid1;//买1价
        private double bid2;//买2价
        private double bid3;//买3价
        private double bid4;//买4价
        private double bid5;//买5价
        /**
         * Paired with bid1, like askLot1 with ask1.
         */
        private int bidLot1;//买1量
        private int bidLot2;//买2量
        private int bidLot3;//买3量
        private int bidLot4;//买4量
        private int bidLot5;//买5量

        public String getInstID() {
            return instID;
        }

        public void setInstID(String instID) {
            this.instID = instID;
        }

        public String getApiName() {
            return apiName;
        }

        public void setApiName(String apiName) {
            this.apiName = apiName;
        }

        public double getLast() {
            return last;
        }

        public void setLast(double last) {
            this.last = last;
        }

        public double getUpDown() {
            return upDown;
        }

        public void setUpDown(double upDown) {
            this.upDown = upDown;
        }

        public double getUpDownRate() {
            return upDownRate;
        }

        public void setUpDownRate(double upDownRate) {
            this.upDownRate = upDownRate;
        }

        public double getOpen() {
            return open;
        }

        public void setOpen(double open) {
            this.open = open;
        }

        public double getClose() {
            return close;
        }

        public void setClose(double close) {
            this.close = close;
        }

        public double getLastClose() {
            return lastClose;
        }

        public void setLastClose(double lastClose) {
            this.lastClose = lastClose;
        }

        public double getHigh() {
            return high;
        }

        public void setHigh(double high) {
            this.high = high;
        }

        public double getLow() {
            return low;
        }

        public void setLow(double low) {
            this.low = low;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public double getHighLimit() {
            return highLimit;
        }

        public void setHighLimit(double highLimit) {
            this.highLimit = highLimit;
        }

        public double getLowLimit() {
            return lowLimit;
        }

        public void setLowLimit(double lowLimit) {
            this.lowLimit = lowLimit;
        }

        public String getQuoteTime() {
            return quoteTime;
        }

        public void setQuoteTime(String quoteTime) {
            this.quoteTime = quoteTime;
        }

        public double getAsk1() {
            return ask1;
        }

        public void setAsk1(double ask1) {
            this.ask1 = ask1;
        }

        public double getAsk2() {
            return ask2;
        }

        public void setAsk2(double ask2) {
            this.ask2 = ask2;
        }

        public double getAsk3() {
            return ask3;
        }

        public void setAsk3(double ask3) {
            this.ask3 = ask3;
        }

        public double getAsk4() {
            return ask4;
        }

        public void setAsk4(double ask4) {
            this.ask4 = ask4;
        }

        public double getAsk5() {
            return ask5;
        }

        public void setAsk5(double ask5) {
            this.ask5 = ask5;
        }

        public int getAskLot1() {
            return askLot1;
        }

        public void setAskLot1(int askLot1) {
            this.askLot1 = askLot1;
        }

        public int getAskLot2() {
            return askLot2;
        }

        public void setAskLot2(int askLot2) {
            this.askLot2 = askLot2;
        }

        public int getAskLot3() {
            return askLot3;
        }

        public void setAskLot3(int askLot3) {
            this.askLot3 = askLot3;
        }

        public int getAskLot4() {
            return askLot4;
        }

        public void setAskLot4(int askLot4) {
            this.askLot4 = askLot4;
        }

        public int getAskLot5() {
            return askLot5;
        }

        public void setAskLot5(int askLot5) {
            this.askLot5 = askLot5;
        }

        public double getBid1() {
            return bid1;
        }

        public void setBid1(double bid1) {
            this.bid1 = bid1;
        }

        public double getBid2() {
            return bid2;
        }

        public void setBid2(double bid2) {
            this.bid2 = bid2;
        }

        public double getBid3() {
            return bid3;
        }

        public void setBid3(double bid3) {
            this.bid3 = bid3;
        }

        public double getBid4() {
            return bid4;
        }

        public void setBid4(double bid4) {
            this.bid4 = bid4;
        }

        public double getBid5() {
            return bid5;
        }

        public void setBid5(double bid5) {
            this.bid5 = bid5;
        }

        public int getBidLot1() {
            return bidLot1;
        }

        public void setBidLot1(int bidLot1) {
            this.bidLot1 = bidLot1;
        }

        public int getBidLot2() {
            return bidLot2;
        }

        public void setBidLot2(int bidLot2) {
            this.bidLot2 = bidLot2;
        }

        public int getBidLot3() {
            return bidLot3;
        }

        public void setBidLot3(int bidLot3) {
            this.bidLot3 = bidLot3;
        }

        public int getBidLot4() {
            return bidLot4;
        }

        public void setBidLot4(int bidLot4) {
            this.bidLot4 = bidLot4;
        }

        public int getBidLot5() {
            return bidLot5;
        }

        public void setBidLot5(int bidLot5) {
            this.bidLot5 = bidLot5;
        }
    }
}
