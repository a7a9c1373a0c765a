package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * A server answer with a non-zero code, or a local request failure with one of the Const codes.
 * msg is the text shown to the user; "鉴权失败" sends the user to the login screen.
 */
public class ApiException extends RuntimeException {

    private int code;
    private String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
