/*
 * Holds two boolean flags, trade and add, which stay false until set and are returned unchanged.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

public class RespIsTrade extends Data {

    /**
     * trade : false
     * add : false
     */

    private boolean trade;
    private boolean add;

    public boolean isTrade() {
        return trade;
    }

    public void setTrade(boolean trade) {
        this.trade = trade;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
