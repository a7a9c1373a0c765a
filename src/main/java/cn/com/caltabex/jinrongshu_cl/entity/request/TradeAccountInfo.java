/*
 * Holds a customer type code, a name and a sex code, set together by the constructor. This class
 * gives no meaning or range to the two int codes and checks neither of them.
 */
package cn.com.caltabex.jinrongshu_cl.entity.request;

/**
 * An open-account intent (potential customer).
 */
public class TradeAccountInfo {

    private int customerType;
    private String name;
    private int sex;

    /**
     * customerType and sex are both int, so passing them in the wrong order compiles and stores
     * swapped codes.
     */
    public TradeAccountInfo(int customerType, String name, int sex) {
        this.customerType = customerType;
        this.name = name;
        this.sex = sex;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
