/*
 * Holds a RespLive list by reference: getList returns what setList stored, and null before any
 * call.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

import java.util.List;

public class RespLiveData extends Data {
    private List<RespLive> list;

    public List<RespLive> getList() {
        return list;
    }

    public void setList(List<RespLive> list) {
        this.list = list;
    }
}
