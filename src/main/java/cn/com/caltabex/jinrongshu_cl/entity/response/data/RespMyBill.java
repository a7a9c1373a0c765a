/*
 * Holds one page of settlement rows plus the overall row count. The sum of all settlements is not
 * a field of its own: it is read from agentMoneyTotal of the first row, so an empty page has no
 * total to show.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

import java.util.List;

/**
 * A page of the agent's settlements; agentMoneyTotal of the first row is the total.
 */
public class RespMyBill extends Data {

    /**
     * Count of all rows on the server, not of this page; page size alone is list.size().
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
     * One settled row: title, close time, its fee and the running total string.
     */
    public static class ListBean {

        private String title;
        private String closeTime;
        /**
         * A double, so sums of fees can carry binary rounding; format before showing.
         */
        private double closeFee;
        /**
         * Meaningful only on the first row; read list.get(0) after checking that list is non-null
         * and non-empty.
         */
        private String agentMoneyTotal;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public double getCloseFee() {
            return closeFee;
        }

        public void setCloseFee(double closeFee) {
            this.closeFee = closeFee;
        }

        public String getAgentMoneyTotal() {
            return agentMoneyTotal;
        }

        public void setAgentMoneyTotal(String agentMoneyTotal) {
            this.agentMoneyTotal = agentMoneyTotal;
        }
    }
}
