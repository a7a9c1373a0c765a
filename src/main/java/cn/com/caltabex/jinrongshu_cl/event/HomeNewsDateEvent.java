package cn.com.caltabex.jinrongshu_cl.event;

/**
 * The time of the first visible news item, for the date bubble of the home page.
 */
public class HomeNewsDateEvent {

    private String date;
    private String createTime;

    public HomeNewsDateEvent(String date, String createTime) {
        this.date = date;
        this.createTime = createTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
