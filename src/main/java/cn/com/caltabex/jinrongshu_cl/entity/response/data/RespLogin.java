/*
 * Holds the login answer: the access and refresh tokens, a public key and a nested account object.
 * The parser fills fields by name, so the odd spellings such as nichname and avter must stay as
 * they are to match the answer's keys. accountDto is null if the answer omits it, so read its
 * fields only after a null check.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * Login answer: tokens, the trade socket public key and the account.
 */
public class RespLogin extends Data {

    /**
     * Access token; RespRefreshToken later carries only a new value of this one, the refresh token
     * is not returned again there.
     */
    private String token;
    /**
     * Kept for the refresh call; its answer, RespRefreshToken, holds only a new access token.
     */
    private String refreshToken;
    /**
     * MessageReqC004 encrypts with a key it reads from SPUtils under KEY_PUBLIC_KEY, not from this
     * object, so the value here has to be stored there to be used for that.
     */
    private String publickey;
    private AccountDtoBean accountDto;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public AccountDtoBean getAccountDto() {
        return accountDto;
    }

    public void setAccountDto(AccountDtoBean accountDto) {
        this.accountDto = accountDto;
    }

    /**
     * login is the 8-character trade login id, also the push alias.
     */
    public static class AccountDtoBean {

        private String login;
        private boolean agent;
        private boolean share;
        /**
         * Spelled as the answer's key; a corrected name would no longer be filled.
         */
        private String nichname;
        private String phone;
        /**
         * Spelled as the answer's key, like nichname.
         */
        private String avter;
        private String certificateNumber;
        /**
         * A string, so leading zeros of the account number survive.
         */
        private String acctNo;
        private String qrShareUrl;
        private String name;

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public boolean isAgent() {
            return agent;
        }

        public void setAgent(boolean agent) {
            this.agent = agent;
        }

        public boolean isShare() {
            return share;
        }

        public void setShare(boolean share) {
            this.share = share;
        }

        public String getNichname() {
            return nichname;
        }

        public void setNichname(String nichname) {
            this.nichname = nichname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvter() {
            return avter;
        }

        public void setAvter(String avter) {
            this.avter = avter;
        }

        public String getCertificateNumber() {
            return certificateNumber;
        }

        public void setCertificateNumber(String certificateNumber) {
            this.certificateNumber = certificateNumber;
        }

        public String getAcctNo() {
            return acctNo;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public String getQrShareUrl() {
            return qrShareUrl;
        }

        public void setQrShareUrl(String qrShareUrl) {
            this.qrShareUrl = qrShareUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
