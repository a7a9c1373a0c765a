/*
 * Holds the id of one news category, used to ask for that category's items.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * A news category.
 */
public class RespTabs extends Data {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
