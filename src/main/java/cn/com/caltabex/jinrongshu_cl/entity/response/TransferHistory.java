/*
 * Holds one row as five strings set only through setters; any field never set stays null.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response;

/**
 * One transfer row; time and time2 are "yyyy-MM-dd HH:mm:ss".
 */
public class TransferHistory {

    private String time;
    private String time2;
    private String type;
    /**
     * price is text; parse it before any arithmetic.
     */
    private String price;
    /**
     * state is free text; this class defines no set of allowed values.
     */
    private String state;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
