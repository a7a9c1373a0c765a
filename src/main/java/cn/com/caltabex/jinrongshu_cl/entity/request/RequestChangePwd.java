/*
 * Carries a new and an old password as plain strings for a password change, both set together by
 * the constructor.
 */
package cn.com.caltabex.jinrongshu_cl.entity.request;

public class RequestChangePwd {

    private String newPassword;
    private String oldPassword;

    /**
     * The new password comes first and the old one second; both are String, so reversing them
     * compiles and sends swapped values.
     */
    public RequestChangePwd(String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
