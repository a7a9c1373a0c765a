/*
 * Holds one notice's id, title, content, time text and read flag, all set through setters.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * A notice. createTime is "yyyy-MM-dd HH:mm:ss"; read is per user.
 */
public class RespCommon extends Data {

    /**
     * The same int that RequestMsgRead carries, so getNoticeId() can be passed straight into that
     * request.
     */
    private int noticeId;
    private String title;
    private String content;
    private String createTime;
    /**
     * read defaults to false, so a notice whose flag was never set shows as unread.
     */
    private boolean read;

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
