/*
 * Pairs a phone string with a password string for a login; the constructor stores both exactly as
 * given, with no trimming, format check or null check.
 */
package cn.com.caltabex.jinrongshu_cl.entity.request;

public class RequestLogin {

    private String phone;
    private String password;

    public RequestLogin(String phone, String password) {
        this.phone = phone;
        this.password = password;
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
}
