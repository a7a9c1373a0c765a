package cn.com.caltabex.jinrongshu_cl.entity.request;

/**
 * SMS code request. type: 1 register, 3 find password, 4 bind card, 5 change card, 6 withdraw.
 */
public class RequestGetMessage {

    private String phone;
    private int type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
