/*
 * Stateless; the explicit no-argument constructor does what the default would.
 */
package cn.com.caltabex.jinrongshu_cl.event;

public class ReConnetEvent {
    public ReConnetEvent() {
    }

}
