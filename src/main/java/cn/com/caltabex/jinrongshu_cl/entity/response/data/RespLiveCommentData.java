/*
 * Holds a RespLiveComment list; getList returns the exact reference setList stored, or null if
 * never set.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

import java.util.List;

public class RespLiveCommentData extends Data {
    private List<RespLiveComment> list;

    public List<RespLiveComment> getList() {
        return list;
    }

    public void setList(List<RespLiveComment> list) {
        this.list = list;
    }
}
