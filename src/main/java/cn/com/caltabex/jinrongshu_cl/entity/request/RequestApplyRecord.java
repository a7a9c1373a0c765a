/*
 * Holds the seven values of a withdrawal as plain strings, filled in one step by the constructor
 * and read back through getters. Each setter replaces one field without any check. Nothing here
 * parses the amounts, so fee, money and rate keep whatever text the caller gave, including null or
 * empty.
 */
package cn.com.caltabex.jinrongshu_cl.entity.request;

/**
 * A withdrawal request.
 */
public class RequestApplyRecord {

    private String cardHolder;
    private String cardNo;
    private String bankName;
    /**
     * fee, money and rate are text, not numbers, so any rounding or formatting must be done before
     * they are passed in.
     */
    private String fee;
    private String money;
    private String rate;
    private String validateCode;

    /**
     * Arguments follow the field order and are all String, so swapping two neighbours such as fee
     * and money still compiles and silently sends the wrong values.
     */
    public RequestApplyRecord(String cardHolder, String cardNo, String bankName, String fee, String money, String rate, String validateCode) {
        this.cardHolder = cardHolder;
        this.cardNo = cardNo;
        this.bankName = bankName;
        this.fee = fee;
        this.money = money;
        this.rate = rate;
        this.validateCode = validateCode;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
