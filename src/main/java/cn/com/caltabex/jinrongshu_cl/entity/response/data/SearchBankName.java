package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * The bank of a card number; "" when unknown.
 */
public class SearchBankName extends Data {

    private String bankname;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
