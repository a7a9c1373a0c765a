/*
 * Holds the six values sent when adding a bank card: bank, branch, holder, card number, ID number
 * and verification code. The constructor sets all six at once. Each getter and setter pair only
 * reads or replaces its field without any checks, so null or empty values are kept exactly as
 * given.
 */
package cn.com.caltabex.jinrongshu_cl.entity.request;

public class RequestAddBankCard {

    private String bankName;
    private String bankSubbranch;
    private String cardHolder;
    private String cardNo;
    private String idCard;
    private String validateCode;

    /**
     * All six parameters are Strings, so the compiler cannot catch swapped arguments. Callers must
     * pass them in the order bankName, bankSubbranch, cardHolder, cardNo, idCard, validateCode.
     */
    public RequestAddBankCard(String bankName, String bankSubbranch, String cardHolder, String cardNo, String idCard, String validateCode) {
        this.bankName = bankName;
        this.bankSubbranch = bankSubbranch;
        this.cardHolder = cardHolder;
        this.cardNo = cardNo;
        this.idCard = idCard;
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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
