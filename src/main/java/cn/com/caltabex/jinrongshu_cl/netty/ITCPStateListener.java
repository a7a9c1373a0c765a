/*
 * Callback contract through which the socket handler reports drops, recoveries, a stop flag and
 * reconnect requests to its owner.
 */
package cn.com.caltabex.jinrongshu_cl.netty;

public interface ITCPStateListener {
    void offline();

    void online();

    /**
     * 设置停止标记
     * @param stop
     */
    void resetState(boolean stop);



    /**
     * TCP应该重新连接服务器
     */
    void reCon();

}
