/*
 * Holds the user's saved deposit card as parsed from the answer. All numbers that identify a
 * person or card are strings, so leading zeros and long digits are kept as they are.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * The user's deposit card; banksId is the card record id.
 */
public class RespMyBankData extends Data {

    /**
     * 0 when the answer lacks it, so 0 is not a real card record id.
     */
    private int banksId;
    private String cardHolder;
    private String idCard;
    /**
     * A string because card numbers are longer than an int and may start with zero.
     */
    private String cardNo;
    private String bankName;
    /**
     * The branch name, shown with bankName.
     */
    private String bankSubbranch;

    public int getBanksId() {
        return banksId;
    }

    public void setBanksId(int banksId) {
        this.banksId = banksId;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    public String getBankSubbranch() {
        return bankSubbranch;
    }

    public void setBankSubbranch(String bankSubbranch) {
        this.bankSubbranch = bankSubbranch;
    }
}
