/*
 * Holds a name, a price and two change strings, preset to fixed text.
 */
package cn.com.caltabex.jinrongshu_cl.entity;

public class HomeSelfSelect {
    public String name = "明细";
    public String price = "192.03";
    public String p1 = "+1.03";
    public String p2 = "+1.03%";
}
