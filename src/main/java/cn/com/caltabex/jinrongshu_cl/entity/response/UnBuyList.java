/*
 * Holds one order as eight strings, all filled through setters because there is only the default
 * constructor; unset fields read as null.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response;

/**
 * One cancellable order.
 */
public class UnBuyList {

    /**
     * order_no and froz_margin keep their underscores, and the getters and setters repeat them, so
     * renaming either field also changes its accessor names.
     */
    private String order_no;
    private String type;
    private String instId;
    private String price;
    /**
     * entrNum and remainNum are text, so comparing them needs parsing first: as strings, "10"
     * sorts before "4".
     */
    private String entrNum;
    private String remainNum;
    private String froz_margin;
    private String name;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEntrNum() {
        return entrNum;
    }

    public void setEntrNum(String entrNum) {
        this.entrNum = entrNum;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public String getFroz_margin() {
        return froz_margin;
    }

    public void setFroz_margin(String froz_margin) {
        this.froz_margin = froz_margin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
