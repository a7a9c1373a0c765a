/*
 * Wraps the int id of one notice, which the only constructor requires, so no instance starts
 * without one.
 */
package cn.com.caltabex.jinrongshu_cl.entity.request;

public class RequestMsgRead {

    private int noticeId;

    public RequestMsgRead(int noticeId) {
        this.noticeId = noticeId;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }
}
