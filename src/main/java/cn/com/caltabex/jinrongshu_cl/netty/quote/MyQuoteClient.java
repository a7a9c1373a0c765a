/*
 * Keeps one long-lived TCP connection to a quote server and reconnects it when it drops. init
 * builds a new event-loop group and Bootstrap whose pipeline turns inbound bytes into messages
 * with QuotePacketDecoder, serializes outbound messages with QuotePacketEncoder, raises idle
 * events after 5 s and hands messages to a MyQuoteHandlerAdapter. init must run before onStart,
 * which calls connServer. connServer schedules a retry task every 5 s that connects and then
 * blocks until the channel closes. The handler reports the channel going up or down through
 * mListener, which tracks isOnline, forwards changes to mStateListener and, on a drop, starts a
 * new connServer cycle unless onStop was called.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Log;

import cn.com.caltabex.jinrongshu_cl.netty.ITCPStateListener;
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

/**
 * 描述：行情Netty Socket长连接客户端
 */
public class MyQuoteClient {
    private static MyQuoteClient nettyClientManager;
    private Bootstrap bootstrap;
    private EventLoopGroup group;
    private Channel ch;
    private MyQuoteHandlerAdapter mNettyClientHandler;
    private ScheduledExecutorService executorService;
    private String host;
    private int port;
    // 重连间隔时间
    private static final int RE_CONN_WAIT_SECONDS = 5;

    // 写数据超时触发时间间隔
    private static final int WRITE_WAIT_SECONDS = 5;

    private ITCPStateListener mStateListener;
    private Context context;

    private boolean isReconnectSuccess;
    private boolean isOfflined;

    private boolean isStop = false;
    // Set by onStop until the next connServer, so the channel it closes is not taken for a drop.
    private boolean isStopRequested = false;

    private final String TAG = "MyQuoteClient";

    /**
     * Returns the same instance on every call and creates it on the first call.
     */
    public static MyQuoteClient getInstance() {
        if (nettyClientManager == null) {
            nettyClientManager = new MyQuoteClient();
        }
        return nettyClientManager;
    }

    /**
     * Replaces host, port, event-loop group, handler and Bootstrap, and is synchronized on the
     * instance like connServer. Any exception is only logged, so fields set before the failure
     * keep their new values.
     */
    public synchronized void init(String ip, int port) {
        try {
            this.host = ip;
            this.port = port;
            //先关闭原先的线程
            if(group != null && !group.isShutdown() && !group.isShuttingDown()){
                group.shutdownGracefully();
                group = null;
            }
            //开启新的线程
            group = new NioEventLoopGroup();
            //初始化两个变量
            isOnline = false;
            isStop = false;

            bootstrap = new Bootstrap();
            // A new handler is made on each init, wired to mListener, so every channel from this
            // bootstrap reports into the same callbacks.
            mNettyClientHandler = new MyQuoteHandlerAdapter(mListener);
            bootstrap.group(group).channel(NioSocketChannel.class).
                    handler(new ChannelInitializer<SocketChannel>() {
                        // 配置编解码器、心跳和业务处理器
                        @Override
                        protected void initChannel(SocketChannel ch) throws Exception {
                            ChannelPipeline pipeline = ch.pipeline();
                            pipeline.addLast("decoder", new QuotePacketDecoder());
                            pipeline.addLast("encoder", new QuotePacketEncoder());
                            //心跳机制，避免服务端断开连接
                            pipeline.addLast("ping", new IdleStateHandler(WRITE_WAIT_SECONDS, WRITE_WAIT_SECONDS, WRITE_WAIT_SECONDS, TimeUnit.SECONDS));
                            //自定义的 handler类，处理业务逻辑
                            pipeline.addLast("handler", mNettyClientHandler);
                        }
                    });
        }catch (Exception e){
            Log.e("MyQuoteClient", "init: " + e.toString());
        }

    }

    //开启连接
    public void onStart() {
        // If init has not run, bootstrap is null and each retry attempt fails into the task's
        // catch.
        connServer();
    }

    //关闭连接
    public void onStop() {
        // Set before closing so the offline() callback from the closing channel does not schedule
        // connServer again.
        isStopRequested = true;
        // Closing fires the handler's channelInactive and therefore offline(). Because
        // isStopRequested is already true, that offline() starts no new cycle.
        if (ch != null && ch.isOpen()) {
            ch.close();
        }

        // shutdown stops further retries from being scheduled; a run that is blocked on
        // closeFuture returns once the close above completes.
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    //开启定时任务，定时重连服务器
    private synchronized void connServer(){
        TrafficStats.setThreadStatsTag(1111);
        isStop = false;
        // Clearing the stop request lets later drops reconnect again, and reConnectNum = 6 gives a
        // fresh budget of six failed attempts.
        isStopRequested = false;
        reConnectNum = 6;
        // The previous cycle's scheduler is shut down so two cycles do not dial at the same time;
        // a run already in progress is left to finish.
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
        executorService = Executors.newScheduledThreadPool(Integer.MAX_VALUE);
        // Captured so that the task's finally stops this cycle's scheduler, not whatever the field
        // holds later.
        final ScheduledExecutorService scheduler = executorService;
        // The first attempt starts 5 s after scheduling, and each later one starts 5 s after the
        // previous run returns. A run blocks for as long as its session lasts.
        executorService.scheduleWithFixedDelay(new Runnable() {

            // Belongs to this cycle's task; once an attempt throws, it stays false for every later
            // run of the task.
            boolean isConnSucc = true;

            @Override
            public void run() {
                try {

                    if (ch != null && ch.isOpen()) {
                        ch.close();
                    }
                    // sync throws if the connect fails, which sends control to the catch. On
                    // success the listener runs at once on the completed future, records
                    // isReconnectSuccess and resets the budget to 6.
                    ch = bootstrap.connect(host, port).sync().addListener(new ChannelFutureListener() {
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
                    }).channel();
                    // Blocks this scheduler thread for the whole session, so the finally runs only
                    // after the channel closes.
                    ch.closeFuture().sync();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("MyQuoteClient", e.toString());
                    isConnSucc = false;
                    // Example: six failures in a row take reConnectNum from 6 down to 0, at
                    // roughly 5, 10 … 30 s if each failure returns at once, and the finally then
                    // stops the scheduler.
                    reConnectNum--;
                } finally {
                    isOfflined = !isConnSucc;
                    // Stops retrying after a completed session, when the device has no network, or
                    // when the attempts have run out. Only this cycle's own scheduler is stopped: the
                    // field may already hold the one a new cycle has started.
                    if (isConnSucc || !AppUtil.isOnline(context) || reConnectNum <= 0) {
                        scheduler.shutdownNow();
                    }

                }

            }
        }, RE_CONN_WAIT_SECONDS, RE_CONN_WAIT_SECONDS, TimeUnit.SECONDS);

    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Holds the last state reported to mStateListener, so repeated online or offline calls are
     * forwarded only once per change.
     */
    private boolean isOnline = false;
    /**
     * Failed attempts left before the retry scheduler gives up; connServer and each successful
     * connect reset it to 6.
     */
    private int reConnectNum = 6;

    /**
     * Callbacks driven by the handler. online and offline forward only when isOnline changes,
     * resetState sets isStop before offline reads it, and reCon rebuilds the whole client.
     */
    private ITCPStateListener mListener = new ITCPStateListener() {
        @Override
        public void online() {
            if (!isOnline) {
                if (mStateListener != null) {
                    mStateListener.online();
                }

                // On the first online of a session the retry scheduler is shut down so no further
                // attempt is queued; the running task stays blocked on closeFuture until the
                // channel closes.
                if (!executorService.isShutdown()) {
                    executorService.shutdown();
                    Log.e("MyQuoteClient", "executorService is not Shutdown");

                } else {
                    Log.e("MyQuoteClient", "executorService is Shutdown");

                }
            }
            isOnline = true;
            isStop = false;
        }

        @Override
        public void offline() {
            if (isOnline) {
                if (mStateListener != null) {
                    mStateListener.offline();
                }
            }
            isOnline = false;
            // isStop is true here when the handler reported the drop through resetState(true), so
            // that case starts a fresh reconnect cycle, unless onStop closed the channel.
            if (isStop && !isStopRequested) {
                connServer();
            }

        }

        @Override
        public void resetState(boolean isStop) {
            // Assigns the client's field, not the parameter; the handler calls this with true just
            // before calling offline().
            MyQuoteClient.this.isStop = isStop;
        }

        @Override
        public void reCon() {
            // Closes the channel and scheduler, rebuilds the group and bootstrap for the same host
            // and port, and then starts a new cycle; connServer clears the stop request that
            // onStop set.
            onStop();
            init(host, port);
            onStart();

        }
    };
}
