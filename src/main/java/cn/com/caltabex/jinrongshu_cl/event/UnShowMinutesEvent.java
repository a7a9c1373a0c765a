/*
 * Has no state; its empty constructor matches the implicit default one.
 */
package cn.com.caltabex.jinrongshu_cl.event;

public class UnShowMinutesEvent {
    public UnShowMinutesEvent() {
    }

}
