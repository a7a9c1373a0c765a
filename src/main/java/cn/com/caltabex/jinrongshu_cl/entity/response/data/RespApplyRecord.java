/*
 * Holds one page of withdrawal rows and an int total; each nested ListBean keeps its amounts as
 * text and its state as an int code. Display code reads each row's fields directly, and nothing
 * here converts or checks them.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

import java.util.List;

/**
 * A page of withdrawal records, newest first; cashTotal of the first row is the total.
 */
public class RespApplyRecord extends Data {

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
     * state: 0/3/4 pending, 1 paid, 2/5 failed. bankAccountNo has at least 4 characters.
     */
    public static class ListBean {

        private String createTime;
        private String money;
        private String fee;
        /**
         * money, fee and actualMoney are separate strings; no value here is computed from the
         * others, so any arithmetic must parse them first.
         */
        private String actualMoney;
        /**
         * state is an int, so a row whose state was never set reads 0, which falls in the pending
         * group.
         */
        private int state;
        private String stateText;
        private String refuseReason;
        private String bankName;
        /**
         * Showing the last four characters takes substring(length() - 4), e.g. substring(12) on a
         * 16-character value; with fewer than four characters the index goes negative and throws
         * StringIndexOutOfBoundsException.
         */
        private String bankAccountNo;
        /**
         * Every row has this field, but only the first row's value is read; an empty list has no
         * first row, so check isEmpty before reading it.
         */
        private String cashTotal;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getActualMoney() {
            return actualMoney;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStateText() {
            return stateText;
        }

        public void setStateText(String stateText) {
            this.stateText = stateText;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankAccountNo() {
            return bankAccountNo;
        }

        public void setBankAccountNo(String bankAccountNo) {
            this.bankAccountNo = bankAccountNo;
        }

        public String getCashTotal() {
            return cashTotal;
        }

        public void setCashTotal(String cashTotal) {
            this.cashTotal = cashTotal;
        }
    }
}
