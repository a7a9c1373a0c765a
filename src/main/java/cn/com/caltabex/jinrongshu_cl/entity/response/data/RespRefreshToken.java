/*
 * Holds the single new access token returned when a token is refreshed.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * The new access token.
 */
public class RespRefreshToken extends Data {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
