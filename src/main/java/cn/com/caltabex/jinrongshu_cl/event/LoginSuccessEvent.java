/*
 * Has no fields or methods; only its type carries meaning.
 */
package cn.com.caltabex.jinrongshu_cl.event;

public class LoginSuccessEvent {
}
