/*
 * Carries one row as seven strings filled only through setters, since the class has no constructor
 * with arguments; any field never set reads as null. price, num and time stay text, so sorting or
 * summing them needs parsing first: as strings, "10" sorts before "9".
 */
package cn.com.caltabex.jinrongshu_cl.entity.response;

/**
 * One row of the deal, order and history queries.
 */
public class QueryData {

    private String type;
    private String time;
    private String instId;
    private String price;
    /**
     * num is text, not an int; Integer.parseInt on an empty or null value throws
     * NumberFormatException.
     */
    private String num;
    private String state;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
