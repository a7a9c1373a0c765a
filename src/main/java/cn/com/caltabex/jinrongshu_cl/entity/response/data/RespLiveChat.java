/*
 * Holds one chat row of five values set together by the constructor, with setters to change any of
 * them later; ts and the text fields are kept exactly as given.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * One chat row shown in a live room, from the history or the chat socket.
 */
public class RespLiveChat extends Data {

    private String headimg;
    /**
     * ismain is a boolean here, while ChatList.ListBean holds isMain as text. Converting a history
     * row takes Boolean.parseBoolean, which gives true only for "true" in any case and gives false
     * for null or any other text.
     */
    private boolean ismain;
    private String name;
    private String message;
    private String ts;

    public RespLiveChat(String headimg, boolean ismain, String name, String message, String ts) {
        this.headimg = headimg;
        this.ismain = ismain;
        this.name = name;
        this.message = message;
        this.ts = ts;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    /**
     * The boolean getter is named getIsmain, not isIsmain; code that looks up the accessor by name
     * must use this form.
     */
    public boolean getIsmain() {
        return ismain;
    }

    public void setIsmain(boolean ismain) {
        this.ismain = ismain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
