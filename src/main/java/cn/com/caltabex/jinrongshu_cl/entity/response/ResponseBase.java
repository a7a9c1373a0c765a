package cn.com.caltabex.jinrongshu_cl.entity.response;

/**
 * The envelope of every API answer: {"code":0,"msg":"success","data":{...}}. code 0 is success
 * (Const.CODE_SUCCESS); any other code carries the server's message in msg.
 */
public class ResponseBase<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
