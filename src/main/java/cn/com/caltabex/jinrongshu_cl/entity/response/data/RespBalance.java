/*
 * Holds an account balance summary: a bind-card flag plus a rate, a daily cash-apply limit, the
 * balance and five income figures (total, withdrawn, current month, previous month and yesterday).
 * Every value except the flag is a String returned exactly as stored, so formatting and numeric
 * parsing fall to callers.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

public class RespBalance extends Data {

        /**
         * Defaults to false when never set, so a missing value reads as no card bound.
         */
        private boolean bindCard;
        /**
         * Plain text with no scale applied, so a stored "0.05" comes back as the string "0.05",
         * not as a number.
         */
        private String rate;
        /**
         * Returned as stored; nothing in this class compares an amount against this limit.
         */
        private String dayCashApplyLimit;
        /**
         * Null until set, because the String fields here have no default value.
         */
        private String balance;
        private String totalIncome;
        private String withdrawIncome;
        private String currMonthIncome;
        private String preMonthIncome;
        private String yesterdayIncome;

        public boolean isBindCard() {
                return bindCard;
        }

        public void setBindCard(boolean bindCard) {
                this.bindCard = bindCard;
        }

        public String getRate() {
                return rate;
        }

        public void setRate(String rate) {
                this.rate = rate;
        }

        public String getDayCashApplyLimit() {
                return dayCashApplyLimit;
        }

        public void setDayCashApplyLimit(String dayCashApplyLimit) {
                this.dayCashApplyLimit = dayCashApplyLimit;
        }

        public String getBalance() {
                return balance;
        }

        public void setBalance(String balance) {
                this.balance = balance;
        }

        public String getTotalIncome() {
                return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
                this.totalIncome = totalIncome;
        }

        public String getWithdrawIncome() {
                return withdrawIncome;
        }

        public void setWithdrawIncome(String withdrawIncome) {
                this.withdrawIncome = withdrawIncome;
        }

        public String getCurrMonthIncome() {
                return currMonthIncome;
        }

        public void setCurrMonthIncome(String currMonthIncome) {
                this.currMonthIncome = currMonthIncome;
        }

        public String getPreMonthIncome() {
                return preMonthIncome;
        }

        public void setPreMonthIncome(String preMonthIncome) {
                this.preMonthIncome = preMonthIncome;
        }

        public String getYesterdayIncome() {
                return yesterdayIncome;
        }

        public void setYesterdayIncome(String yesterdayIncome) {
                this.yesterdayIncome = yesterdayIncome;
        }
}
