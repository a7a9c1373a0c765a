/*
 * Holds one quote snapshot in primitive fields set one by one through setters: prices as doubles,
 * volume and lots as ints. Nothing here is boxed, so a field never set reads 0 rather than null,
 * and a zero price cannot be told apart from a missing one. The ask and bid prices and lots are
 * separate numbered fields, not arrays, so code that walks the five levels must call each getter
 * by name.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * Latest quote of one contract, from the HTTP API or copied from a quote push. upDownRate is a
 * fraction; volume is the day's volume; ask/bid 1-5 with their lots are the five-level book.
 */
public class RespLast extends Data {

    /**
     * Prices are doubles and not exact decimals, e.g. 0.1 + 0.2 prints 0.30000000000000004, so
     * format them with a fixed number of decimals for display.
     */
    private double last;
    /**
     * upDown and upDownRate are stored on their own, and nothing keeps them consistent with last.
     * A fraction such as 0.05 shows as 5% only after the caller multiplies it by 100.
     */
    private double upDown;
    private double upDownRate;
    private double open;
    private double close;
    /**
     * lastClose and lastSettle are separate prior-day values; this class does not decide which one
     * a change figure uses.
     */
    private double lastClose;
    private double high;
    private double low;
    /**
     * volume is an int, so a count above Integer.MAX_VALUE (2147483647) does not fit this field.
     */
    private int volume;
    private double lastSettle;
    /**
     * highLimit and lowLimit are plain values; no setter checks last, high or low against them.
     */
    private double highLimit;
    private double lowLimit;
    /**
     * ask1 to ask5 pair with askLot1 to askLot5 by number. ask1 and bid1 are the nearest levels,
     * so the spread is ask1 - bid1, e.g. 100.5 and 100.0 give 0.5. A level with no quote reads 0
     * for both price and lots.
     */
    private double ask1;
    private double ask2;
    private double ask3;
    private double ask4;
    private double ask5;
    /**
     * Each lot count is an int that belongs to the ask price with the same number.
     */
    private int askLot1;
    private int askLot2;
    private int askLot3;
    private int askLot4;
    private int askLot5;
    /**
     * bid1 to bid5 mirror the ask side and pair with bidLot1 to bidLot5.
     */
    private double bid1;
    private double bid2;
    private double bid3;
    private double bid4;
    private double bid5;
    private int bidLot1;
    private int bidLot2;
    private int bidLot3;
    private int bidLot4;
    private int bidLot5;

    public double getLast() {
        return last;
    }

    /**
     * Setters only store the value: setting last does not update high, low, upDown or upDownRate,
     * so a caller copying a push must set each field itself.
     */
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

    public double getLastSettle() {
        return lastSettle;
    }

    public void setLastSettle(double lastSettle) {
        this.lastSettle = lastSettle;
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
