/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package cn.com.caltabex.jinrongshu_cl.netty;

public interface ITCPInfoListener {
}
