/*
 * Holds one page of customers with an int total; each entry is a ListBean with four strings and an
 * agent flag. All values come through setters, and a list that was never set is null.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

import java.util.List;

/**
 * A page of the agent's customers.
 */
public class RespCustomer extends Data {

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
     * One customer entry; loginTime is text and is never parsed, and agent is false unless it is
     * set.
     */
    public static class ListBean {

        /**
         * mobilePhone is stored in full; any masking for display has to happen in the caller.
         */
        private String mobilePhone;
        private String nickName;
        private String loginTime;
        private String avatar;
        /**
         * Its getter is isAgent, the usual boolean form.
         */
        private boolean agent;

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isAgent() {
            return agent;
        }

        public void setAgent(boolean agent) {
            this.agent = agent;
        }
    }
}
