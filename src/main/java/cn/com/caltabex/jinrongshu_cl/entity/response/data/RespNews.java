/*
 * Holds one news item in the form the list shows. Two time fields serve different needs: timeStr
 * is already worded for display, while createTime has a fixed pattern that code can parse or
 * compare, for example for the home page's date bubble. type decides how the item is opened; type
 * 3 takes its URL from detail.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * A news item. type 3 is an article card opening detail (its URL); timeStr is "今天HH:mm",
 * "昨天HH:mm" or "M月d日 HH:mm"; createTime is "yyyy-MM-dd HH:mm:ss"; infoType is the category name.
 */
public class RespNews extends Data {

    private int id;
    /**
     * Picks the card layout; for type 3 the item opens detail as a URL.
     */
    private int type;
    private String infoType;
    private String title;
    private String content;
    private String image;
    /**
     * Display text only, such as "今天09:30"; its form changes with the day, so never parse it.
     */
    private String timeStr;
    /**
     * Fixed pattern, so it is the field to parse or compare when the date itself is needed.
     */
    private String createTime;
    /**
     * For type 3 this is the URL to open; other types are not read through it in this code.
     */
    private String detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
