/*
 * Pairs an int total with a list of ListBean rows, each a flat bean of account and exchange fields
 * with plain getters and setters. Nothing here links total to the list size or checks any value.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

import java.util.List;

public class RespMyResults extends Data {

    /**
     * Separate from list; a total of 30 with three rows is held as-is, since no code compares the
     * two.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows are created without any RespMyResults instance and hold no reference
     * to one.
     */
    public static class ListBean {

        private String acctNo;
        private String inserId;
        private String exchType;
        private String mobilePhone;
        /**
         * exchBal and closeFee are doubles, so amounts use binary floating point and may not hold
         * exact decimal fractions, e.g. 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double exchBal;
        private double closeFee;
        private String exchDate;

        public String getMonthTransTotal() {
            return monthTransTotal;
        }

        public void setMonthTransTotal(String monthTransTotal) {
            this.monthTransTotal = monthTransTotal;
        }

        /**
         * The two monthly totals are Strings, unlike the double amounts above, so any arithmetic
         * on them needs parsing first.
         */
        private String monthTransTotal;
        private String monthCommisionTotal;

        public String getMonthCommisionTotal() {
            return monthCommisionTotal;
        }

        public void setMonthCommisionTotal(String monthCommisionTotal) {
            this.monthCommisionTotal = monthCommisionTotal;
        }

        public String getAcctNo() {
            return acctNo;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public String getInserId() {
            return inserId;
        }

        public void setInserId(String inserId) {
            this.inserId = inserId;
        }

        public String getExchType() {
            return exchType;
        }

        public void setExchType(String exchType) {
            this.exchType = exchType;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public double getExchBal() {
            return exchBal;
        }

        public void setExchBal(double exchBal) {
            this.exchBal = exchBal;
        }

        public double getCloseFee() {
            return closeFee;
        }

        public void setCloseFee(double closeFee) {
            this.closeFee = closeFee;
        }

        public String getExchDate() {
            return exchDate;
        }

        public void setExchDate(String exchDate) {
            this.exchDate = exchDate;
        }
    }
}
