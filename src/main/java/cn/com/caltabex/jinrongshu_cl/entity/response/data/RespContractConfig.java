/*
 * Models one contract's configuration and latest quote as a standalone data object, using the same
 * quote logic as the entries in the list-based contract config response. Each of the three quote
 * values is read either from the nested RecentQuotationDtoBean, which parses its strings to
 * double, or from a local double written by a setter. A single isRefresh flag decides which source
 * is used; any quote setter sets it and nothing clears it. instId, instName and marketId start as
 * empty strings rather than null, so calling methods on them does not throw unless a setter stores
 * null.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * 合约配置信息
 */

public class RespContractConfig extends Data {

    /**
     * instId : string==合约Id
     * instName : string==合约名称
     * isget : true==是否授权，true已授权，false未授权
     * istrade : true==是否开市，true开市，false休市
     * minChangePrice : 123==最小变动价位（跳数）
     * bondProportion : 123==保证金比例
     * unitQuantity : 123== 交易单位
     * recentQuotationDto : {"last":"string","upDown":"string","upDownRate":"string"}==最近行情
     */

    private RecentQuotationDtoBean recentQuotationDto;
    private double upDown;                  // 涨跌
    private double upDownRate;                // 涨跌幅
    private double last;                     // 最新价
    private String instId = "";
    private String instName = "";
    private boolean isget;
    private boolean istrade;
    private int unitQuantity;
    private double bondProportion;
    private double minChangePrice;
    private String marketId = "";
    /**
     * Example: with a nested quote of last "12.5" and upDown "0.3", calling setLast(12.8) makes
     * getLast return 12.8. getUpDown then returns 0.0, because upDown was never set locally and
     * the flag now blocks the nested value.
     */
    private boolean isRefresh;

    public double getUpDown() {
        // With no nested quote and no setter calls, this returns 0.0.
        if (isRefresh || recentQuotationDto == null) {
            return upDown;
        } else {
            return recentQuotationDto.getUpDown();
        }
    }

    public void setUpDown(double upDown) {
        isRefresh = true;
        this.upDown = upDown;
    }

    public double getUpDownRate() {
        if (isRefresh || recentQuotationDto == null) {
            return upDownRate;
        } else {
            return recentQuotationDto.getUpDownRate();
        }
    }

    public void setUpDownRate(double upDownRate) {
        isRefresh = true;
        this.upDownRate = upDownRate;
    }

    public double getLast() {
        if (isRefresh || recentQuotationDto == null) {
            return last;
        } else {
            return recentQuotationDto.getLast();
        }
    }

    public void setLast(double last) {
        isRefresh = true;
        this.last = last;
    }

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

    public boolean isIsget() {
        return isget;
    }

    public void setIsget(boolean isget) {
        this.isget = isget;
    }

    public boolean isIstrade() {
        return istrade;
    }

    public void setIstrade(boolean istrade) {
        this.istrade = istrade;
    }

    public RecentQuotationDtoBean getRecentQuotationDto() {
        return recentQuotationDto;
    }

    public void setRecentQuotationDto(RecentQuotationDtoBean recentQuotationDto) {
        this.recentQuotationDto = recentQuotationDto;
    }

    public int getUnitQuantity() {
        return unitQuantity;
    }

    public void setUnitQuantity(int unitQuantity) {
        this.unitQuantity = unitQuantity;
    }

    public double getBondProportion() {
        return bondProportion;
    }

    public void setBondProportion(double bondProportion) {
        this.bondProportion = bondProportion;
    }

    public double getMinChangePrice() {
        return minChangePrice;
    }

    public void setMinChangePrice(double minChangePrice) {
        this.minChangePrice = minChangePrice;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    /**
     * Stores the quote as raw strings and parses them on every read. The literal text "null" maps
     * to 0. A Java null throws NullPointerException, and non-numeric text throws
     * NumberFormatException.
     */
    public static class RecentQuotationDtoBean {
        /**
         * last : string
         * upDown : string
         * upDownRate : string
         */

        private String last;
        private String upDown;
        private String upDownRate;

        public double getUpDownRate() {
            // For example, "0.85" gives 0.85 and "null" gives 0.0.
            return "null".equals(upDownRate) ? 0 : Double.parseDouble(upDownRate);
        }

        public void setUpDownRate(String upDownRate) {
            this.upDownRate = upDownRate;
        }

        public double getLast() {
            return "null".equals(last) ? 0 : Double.parseDouble(last);
        }

        public void setLast(String last) {
            this.last = last;
        }

        public double getUpDown() {
            return "null".equals(upDown) ? 0 : Double.parseDouble(upDown);
        }

        public void setUpDown(String upDown) {
            this.upDown = upDown;
        }
    }
}
