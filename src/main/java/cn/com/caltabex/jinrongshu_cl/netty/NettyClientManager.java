/*
 * Owns the Netty Bootstrap, event loop group and a retry scheduler, connecting to host:port on a
 * fixed 5-second delay and rebuilding the whole client when retries run out. Callers run
 * init(host, port) and setContext, which the network check in doConnect needs, then onStart;
 * sendMsg forwards to the single shared handler. The handler reports back through mListener, which
 * forwards online and offline to mStateListener, starts a new connect cycle on a drop and rebuilds
 * the client on reCon. The flags isOnline, isStop and isStopRequested and the counter reConnectNum
 * are shared between that listener, the scheduler thread and Netty threads.
 */
package cn.com.caltabex.jinrongshu_cl.netty;

import android.content.Context;
import android.util.Log;

import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.PacketDecoder;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.PacketEncoder;
import cn.com.caltabex.jinrongshu_cl.utils.AppUtil;

import com.orhanobut.logger.Logger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoop;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NettyClientManager {
    private String host;
    private int port;
    private EventLoopGroup group;
    private Bootstrap b;
    private Channel ch;

    private ScheduledExecutorService executorService;

    /**
     * Used for both the first delay and the gap between attempts; since doConnect blocks until the
     * channel closes, the next attempt starts 5 s after a session or failure ends.
     */
    private static final int RE_CONN_WAIT_SECONDS = 5;

    private ITCPStateListener mStateListener;

    private static NettyClientManager nettyClientManager;

    private NettyClientHandler mNettyClientHandler;

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * True after the handler reports a drop; cleared by init, connServer and online().
     */
    private boolean isStop = false;
    // Set by onStop until the next connServer, so the channel it closes is not taken for a drop.
    private boolean isStopRequested = false;

    private final String TAG = "NettyClientBootstrap";
    private boolean isOnline = false;

    /**
     * Lazily creates one shared instance on the first call.
     */
    public static NettyClientManager getInstance() {
        if (nettyClientManager == null) {
            nettyClientManager = new NettyClientManager();
        }
        return nettyClientManager;
    }

    public NettyClientManager() {
        mListener = new ITCPStateListener() {
            @Override
            public void online() {
                // Only the transition to online is forwarded; the retry scheduler is shut down,
                // which cancels later runs while the doConnect already running keeps waiting for
                // its channel to close.
                if (!isOnline) {
                    if (mStateListener != null) {
                        mStateListener.online();
                    }

                    if (!executorService.isShutdown()) {
                        executorService.shutdown();
                        Log.e(TAG, "executorService is not Shutdown");
                    } else {
                        Log.e(TAG, "executorService is Shutdown");
                    }
                }
                isOnline = true;
                isStop = false;
            }

            @Override
            public void offline() {
                // A drop is forwarded only if the link was online, so repeated drops are reported
                // once.
                if (isOnline && mStateListener != null) {
                    mStateListener.offline();
                }
                isOnline = false;

                // isStop is true when the handler reports a drop, so a drop triggers a new connect
                // cycle; the close that onStop asked for does not.
                if(isStop && !isStopRequested) {
                    connServer();
                }
            }

            @Override
            public void resetState(boolean stop) {
                isStop = stop;
            }

            @Override
            public void reCon() {
                // After an explicit reconnect, a second failed attempt makes doConnect rebuild the
                // client again.
                reConnectNum = 1;
                // onStop sets isStopRequested before closing, so the resulting offline() does not
                // start a second cycle; init then builds a new group and onStart starts a fresh
                // cycle.
                onStop();
                init(host, port);
                onStart();

            }
        };
    }

    /**
     * 剩余重连次数
     */
    private int reConnectNum = 6;

    public boolean isReconnectSuccess() {
        return isReconnectSuccess;
    }

    public void setReconnectSuccess(boolean reconnectSuccess) {
        isReconnectSuccess = reconnectSuccess;
    }

    private boolean isReconnectSuccess;
    private ITCPStateListener mListener;

    /**
     * 初始化
     *
     * @param host
     * @param port
     */
    public synchronized void init(String host, int port) {
        try {
            this.host = host;
            this.port = port;

            // The old group is shut down only if still running, taking its channels with it,
            // before a fresh one is built.
            if (group != null && !group.isShutdown() && !group.isShuttingDown()) {
                group.shutdownGracefully();
                group = null;
            }

            group = new NioEventLoopGroup();

            // Flags are reset so the first online() of the new connection is forwarded.
            isOnline = false;
            isStop = false;
            b = new Bootstrap();

            // The handler is kept across inits, so a message parked by sendMsg while offline is
            // flushed by channelActive of the rebuilt connection.
            if (mNettyClientHandler == null) {
                mNettyClientHandler = new NettyClientHandler(mListener);
            }
            b.group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {

                @Override
                protected void initChannel(SocketChannel ch) throws Exception {
                    ChannelPipeline p = ch.pipeline();
                    p.addLast("decoder", new PacketDecoder());
                    p.addLast("encoder", new PacketEncoder());
                    // Reader, writer and all-idle events each fire after 7 s without traffic; the
                    // handler acts only on writer idleness of an inactive channel.
                    p.addLast("ping", new IdleStateHandler(WRITE_WAIT_SECONDS, WRITE_WAIT_SECONDS, WRITE_WAIT_SECONDS, TimeUnit.SECONDS));
                    // The same handler instance goes into every pipeline, which is why it is
                    // sharable.
                    p.addLast("handler", mNettyClientHandler);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "init: ---------------------" + e.toString());
        }
    }

    /**
     * 开启连接
     */
    public void onStart() {
        connServer();
    }

    /**
     * 结束连接
     */
    public void onStop() {
        isStopRequested = true;
        if (ch != null && ch.isOpen()) {
            ch.close();
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * 连接服务器
     */
    private synchronized void connServer() {
        // Both flags are cleared and the previous scheduler is shut down so only one retry cycle
        // schedules new attempts.
        isStop = false;
        isStopRequested = false;

        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }

        executorService = Executors.newScheduledThreadPool(Integer.MAX_VALUE);
        final ScheduledExecutorService scheduler = executorService;

        executorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                doConnect(scheduler);
            }
        }, RE_CONN_WAIT_SECONDS, RE_CONN_WAIT_SECONDS, TimeUnit.SECONDS);


    }

    private boolean isOfflined;

    /**
     * If init has not run yet, the handler is null and the message is dropped.
     */
    public void sendMsg(BaseMessage msg) {
        if (mNettyClientHandler != null) {
            mNettyClientHandler.sendMsg(msg);
        }
    }


    private static final int WRITE_WAIT_SECONDS = 7;


    private void doConnect(ScheduledExecutorService scheduler) {
        boolean isConnSucc = true;
        try {

            // The previous channel is closed first so at most one connection is open.
            if (ch != null && ch.isOpen()) {
                ch.close();
            }
            // sync() throws when the connect fails, so such failures reach the catch block; on
            // success the listener resets the retry counter and records isReconnectSuccess.
            ChannelFuture future = b.connect(host, port).sync().addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    final EventLoop eventLoop = channelFuture.channel().eventLoop();
                    isReconnectSuccess = channelFuture.isSuccess();
                    if (!channelFuture.isSuccess()) {
                        Logger.d("log", "Failed to connect to server, try connect after 5s");
                        eventLoop.shutdownGracefully();

                        reConnectNum--;
                    } else {
                        reConnectNum = 6;
                    }
                }
            });
            ch = future.channel();
            // Blocks this scheduler thread for the whole session; a session ending in a close
            // counts as success, and the drop itself restarts via offline() and connServer.
            ch.closeFuture().sync();
            Log.e(TAG, "connect server finish");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            isConnSucc = false;

            // Once the counter is used up, the client is rebuilt with a fresh group and a new
            // cycle; until then each failure spends one retry.
            if (reConnectNum <= 0) {
                reConnectNum = 6;
                onStop();
                init(host, port);
                onStart();
            } else {
                reConnectNum--;
            }
        } finally {
            // Records whether the last attempt failed to connect.
            isOfflined = !isConnSucc;
            // Retrying stops after a clean session or when the device has no network; otherwise
            // the fixed-delay task keeps firing. Only this cycle's own scheduler is stopped: the
            // field may already hold the one a new cycle (a drop, a rebuild) has started.
            if (isConnSucc || !AppUtil.isOnline(context)) {
                scheduler.shutdown();
            }
        }

    }

}
