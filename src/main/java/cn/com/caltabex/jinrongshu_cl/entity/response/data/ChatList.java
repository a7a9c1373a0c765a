/*
 * Holds one page of chat rows together with the page count, both set through setters. A list that
 * was never set is null, not empty, so check it before iterating. The rows keep every value as
 * text, so the caller decides how to read the flag and the time.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

import java.util.List;

/**
 * A page of a live room's chat history; lastPage is the number of pages.
 */
public class ChatList extends Data {

    private int lastPage;
    private List<ListBean> list;

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * isMain is "true" for the host's messages.
     */
    public static class ListBean {

        private String headImg;
        private String userName;
        private String content;
        /**
         * createTime is kept as text and is never parsed here.
         */
        private String createTime;
        /**
         * isMain is a String, not a boolean, so test it as "true".equals(getIsMain()); that form
         * also gives false on null instead of throwing.
         */
        private String isMain;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIsMain() {
            return isMain;
        }

        public void setIsMain(String isMain) {
            this.isMain = isMain;
        }
    }
}
