/*
 * Pairs a uid string with a refresh token string, both taken by the constructor and kept unchanged
 * until a setter replaces them.
 */
package cn.com.caltabex.jinrongshu_cl.entity.request;

/**
 * uid is the user's phone number.
 */
public class RequestRefreshToken {

    private String uid;
    private String refreshToken;

    /**
     * uid comes first and the token second; both are String, so the compiler cannot catch a swap.
     */
    public RequestRefreshToken(String uid, String refreshToken) {
        this.uid = uid;
        this.refreshToken = refreshToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
