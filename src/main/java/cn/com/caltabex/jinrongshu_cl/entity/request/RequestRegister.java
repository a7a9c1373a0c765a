/*
 * Holds a code, a phone and a password from the constructor, plus a sourceType that only
 * setSourceType fills. A body built without that setter carries sourceType as null, so the same
 * class serves with or without it.
 */
package cn.com.caltabex.jinrongshu_cl.entity.request;

/**
 * Register (with sourceType) and find password share this body.
 */
public class RequestRegister {

    private String code;
    private String phone;
    private String password;
    /**
     * Not a constructor argument; it stays null until setSourceType runs.
     */
    private String sourceType;

    /**
     * Argument order is code, phone, password, all String, so a swap compiles without error.
     */
    public RequestRegister(String code, String phone, String password) {
        this.code = code;
        this.phone = phone;
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
