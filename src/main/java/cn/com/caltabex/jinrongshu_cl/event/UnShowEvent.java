/*
 * Stateless; only the type is meaningful, with an explicit empty constructor.
 */
package cn.com.caltabex.jinrongshu_cl.event;

public class UnShowEvent {
    public UnShowEvent() {
    }

}
