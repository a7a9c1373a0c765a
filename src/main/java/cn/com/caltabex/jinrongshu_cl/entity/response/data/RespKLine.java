/*
 * Holds one chart record and converts it into the chart library's HisData through hisDataWrapper,
 * where the period code decides how the change rate and the volume are filled.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

import com.guoziwei.klinelib.model.HisData;

public class RespKLine extends Data {

    /**
     * open : 123
     * close : 123
     * high : 123
     * low : 123
     * avePrice : 123
     * volume : 123
     * time : string
     * instId : string
     * upDownRate : 123
     * mothOrWeek : string
     * year : string
     * weight : string
     * posi : string
     * quoteTime : string--华丽分割线--
     * turnOver :
     * upDown :
     * currentVolume :
     * lastClose :
     * lastSettle :
     */

    public float open;
    public float close;
    public float high;
    public float low;
    public float average;
    public long volume;
    public String time;
    public String instId;
    public float upDownRate;
    public String mothOrWeek;
    public String year;
    public String weight;
    public String posi;
    public String quoteTime;
    public double turnOver;
    public float upDown;
    public long currentVolume;
    public float lastClose;
    public float lastSettle;

    /**
     * Copies prices, times and quote fields straight across; only the change rate and the volume
     * depend on type.
     */
    public HisData hisDataWrapper(String type) {
        HisData ret = new HisData();
        ret.setOpen(open);
        ret.setClose(close);
        ret.setHigh(high);
        ret.setLow(low);
        ret.setAvePrice(average);
        ret.setTime(time);
        ret.setInstId(instId);
        if("f1".equals(type)) {
            // For "f1" the rate is computed instead of copied. For example, close 10.5 and
            // lastSettle 10.0 give (10.5 - 10.0) / 10.0 = 0.05. A lastSettle of 0 yields Infinity
            // or NaN from float division.
            ret.setUpDownRate((close - lastSettle)/lastSettle);
        }
        else {
            ret.setUpDownRate(upDownRate);
        }
        // These six codes take currentVolume. Any other code, including null, takes volume.
        if("m1".equals(type) || "m5".equals(type) || "m15".equals(type) || "m30".equals(type) || "h1".equals(type) || "f1".equals(type)) {
            ret.setVol(currentVolume);
        }
        else {
            ret.setVol(volume);
        }
        ret.setUpDown(upDown);
        ret.setQuoteTime(quoteTime);
        ret.setCurrentVolume(currentVolume);
        ret.setLastClose(lastClose);
        ret.setLastSettle(lastSettle);
        return ret;
    }
}
