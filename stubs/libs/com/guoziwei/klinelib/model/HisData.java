// Stand-in for the klinelib chart model (com.guoziwei.klinelib.model.HisData), a customised module
// that no registry serves: one bar of a K-line or time-share chart.
package com.guoziwei.klinelib.model;

public class HisData {
    private double open;
    private double close;
    private double high;
    private double low;
    private float avePrice;
    private float upDownRate;
    private float upDown;
    private float lastClose;
    private float lastSettle;
    private long vol;
    private long currentVolume;
    private String time;
    private String instId;
    private String quoteTime;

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

    public float getAvePrice() {
        return avePrice;
    }

    public void setAvePrice(float avePrice) {
        this.avePrice = avePrice;
    }

    public float getUpDownRate() {
        return upDownRate;
    }

    public void setUpDownRate(float upDownRate) {
        this.upDownRate = upDownRate;
    }

    public float getUpDown() {
        return upDown;
    }

    public void setUpDown(float upDown) {
        this.upDown = upDown;
    }

    public float getLastClose() {
        return lastClose;
    }

    public void setLastClose(float lastClose) {
        this.lastClose = lastClose;
    }

    public float getLastSettle() {
        return lastSettle;
    }

    public void setLastSettle(float lastSettle) {
        this.lastSettle = lastSettle;
    }

    public long getVol() {
        return vol;
    }

    public void setVol(long vol) {
        this.vol = vol;
    }

    public long getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(long currentVolume) {
        this.currentVolume = currentVolume;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public String getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(String quoteTime) {
        this.quoteTime = quoteTime;
    }
}
