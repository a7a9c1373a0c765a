/*
 * Carries the five values for editing a bank card: bank name, sub-branch, bank id, card number and
 * validation code. The constructor sets all five at once, and each one can also be read or
 * replaced through its own getter and setter.
 */
package cn.com.caltabex.jinrongshu_cl.entity.request;

public class RequestEditBankCard {

    private String bankName;
    private String bankSubbranch;
    private int banksId;
    private String cardNo;
    private String validateCode;

    /**
     * Stores the arguments exactly as given, with no checks, so null or empty strings pass through
     * unchanged.
     */
    public RequestEditBankCard(String bankName, String bankSubbranch, int banksId, String cardNo, String validateCode){
        this.bankName = bankName;
        this.bankSubbranch = bankSubbranch;
        this.banksId = banksId;
        this.cardNo = cardNo;
        this.validateCode = validateCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankSubbranch() {
        return bankSubbranch;
    }

    public void setBankSubbranch(String bankSubbranch) {
        this.bankSubbranch = bankSubbranch;
    }

    public int getBanksId() {
        return banksId;
    }

    public void setBanksId(int banksId) {
        this.banksId = banksId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
