/*
 * Holds one contract's id, name, market id and quote numbers: latest price, change and change
 * rate. Unlike the contract config types, the quote values here are plain doubles with no nested
 * quote or refresh flag, so each getter returns exactly what was last set, or 0.0 if nothing was
 * set.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

public class RespHomeContract extends Data {

    /**
     * instId : string
     * instName : string
     * last : 123
     * upDown : 123
     * upDownRate : 12
     * marketId : 123
     */

    private String instId;
    private String instName;
    private double last;
    private String marketId;
    private double upDown;
    private double upDownRate;

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public String getInstName() {
        return instName;
    }

    public void setInstName(String instName) {
        this.instName = instName;
    }

    public double getLast() {
        return last;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public double getUpDownRate() {
        return upDownRate;
    }

    public void setUpDownRate(double upDownRate) {
        this.upDownRate = upDownRate;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public double getUpDown() {
        return upDown;
    }

    public void setUpDown(double upDown) {
        this.upDown = upDown;
    }
}
