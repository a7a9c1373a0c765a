/*
 * Holds a bank id and name plus a check flag that starts false.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * A bank of the bank list.
 */
public class RespBankData extends Data {

    private int id;
    private String bankName;
    /**
     * check stays false until setCheck(true); nothing here clears it on other items, so a
     * single-choice list must do that itself.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
