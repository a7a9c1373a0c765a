/*
 * Models a response whose data is a single contract detail record. Every detail value is held as a
 * String, including the trading unit, fee, price limit, order size limits, minimum margin and
 * delay rate. Getters return exactly what the setters or deserialization stored, with no parsing
 * or validation, so any numeric conversion falls to callers.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response;

public class ResponseContractConfigDetail extends ResponseBase {

    /**
     * data : {"delayRate":"s123","instId":12222,"maxSingleUnit":"4234",
     * "minChangeUnit":"23","minSingleUnit":"13","minTransBond":"131321",
     * "offerUnit":"131313","priceLimit":"313","transFee":"123,","transUnit":"123","transWay":"交易方式"}
     */

    private DataBean data;

    /**
     * Returns null until setData runs, so callers must check it before reading any detail field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field is raw text. A value that arrives empty or with extra characters is stored and
     * returned as is, and Double.parseDouble on such text throws NumberFormatException.
     */
    public static class DataBean {
        /**
         * delayRate : s123
         * instId : 12222
         * maxSingleUnit : 4234
         * minChangeUnit : 23
         * minSingleUnit : 13
         * minTransBond : 131321
         * offerUnit : 131313
         * priceLimit : 313
         * transFee : 123,
         * transUnit : 123
         * transWay : 交易方式
         */

        private String delayRate;
        /**
         * Kept as a String, the same type as instId in the contract list entries, so the two can
         * be compared directly with equals.
         */
        private String instId;
        private String maxSingleUnit;
        private String minChangeUnit;
        private String minSingleUnit;
        private String minTransBond;
        private String offerUnit;
        private String priceLimit;
        private String transFee;
        private String transUnit;
        private String transWay;

        public String getInstId() {
            return instId;
        }

        public void setInstId(String instId) {
            this.instId = instId;
        }

        public String getTransWay() {
            return transWay;
        }

        public void setTransWay(String transWay) {
            this.transWay = transWay;
        }

        public String getTransUnit() {
            return transUnit;
        }

        public void setTransUnit(String transUnit) {
            this.transUnit = transUnit;
        }

        public String getOfferUnit() {
            return offerUnit;
        }

        public void setOfferUnit(String offerUnit) {
            this.offerUnit = offerUnit;
        }

        public String getMinChangeUnit() {
            return minChangeUnit;
        }

        public void setMinChangeUnit(String minChangeUnit) {
            this.minChangeUnit = minChangeUnit;
        }

        public String getPriceLimit() {
            return priceLimit;
        }

        public void setPriceLimit(String priceLimit) {
            this.priceLimit = priceLimit;
        }

        public String getMinSingleUnit() {
            return minSingleUnit;
        }

        public void setMinSingleUnit(String minSingleUnit) {
            this.minSingleUnit = minSingleUnit;
        }

        public String getMaxSingleUnit() {
            return maxSingleUnit;
        }

        public void setMaxSingleUnit(String maxSingleUnit) {
            this.maxSingleUnit = maxSingleUnit;
        }

        public String getMinTransBond() {
            return minTransBond;
        }

        public void setMinTransBond(String minTransBond) {
            this.minTransBond = minTransBond;
        }

        public String getDelayRate() {
            return delayRate;
        }

        public void setDelayRate(String delayRate) {
            this.delayRate = delayRate;
        }

        public String getTransFee() {
            return transFee;
        }

        public void setTransFee(String transFee) {
            this.transFee = transFee;
        }
    }
}
