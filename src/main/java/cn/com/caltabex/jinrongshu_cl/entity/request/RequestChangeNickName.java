/*
 * Carries one nickname string set by the constructor; the setter can replace it, and neither
 * checks length, emptiness or null.
 */
package cn.com.caltabex.jinrongshu_cl.entity.request;

public class RequestChangeNickName {

    private String nickName;

    public RequestChangeNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
