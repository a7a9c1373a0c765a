/*
 * Netty inbound handler that writes BaseMessage requests, matches each decoded reply to the oldest
 * unanswered request and posts a type-specific EventBus event, and reports link state to an
 * ITCPStateListener. It is marked sharable because the manager puts one instance into every
 * pipeline it builds, so its fields outlive a single connection: the current context, one parked
 * message waiting for the next connection, and a FIFO of sent requests. sendMsg only writes once
 * channelActive has stored the context; otherwise it parks the message and asks the listener to
 * reconnect. channelActive then clears the FIFO and flushes the parked message first.
 */
package cn.com.caltabex.jinrongshu_cl.netty;

import android.util.Log;

import cn.com.caltabex.jinrongshu_cl.event.ActTradeTransferHistoryEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeBuyEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeFinBmEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeLoginSuccessEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeQueryAssetsEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeQueryDealEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeQueryDelegateEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeQueryHistoryEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeTransferHistoryEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeTransferInEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeTransferOutEvent;
import cn.com.caltabex.jinrongshu_cl.event.TradeUnbuyEvent;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

import com.orhanobut.logger.Logger;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves every channel the manager creates, so all fields below are shared; the
 * request FIFO is a concurrent queue and channelRead is synchronized.
 */
@ChannelHandler.Sharable
public class NettyClientHandler extends ChannelInboundHandlerAdapter {

    /**
     * Holds at most one message sent while offline; a second sendMsg before reconnecting
     * overwrites the first.
     */
    private BaseMessage baseMessage;
    private ITCPStateListener mStateListener;
    /**
     * Context of the active channel, or null after channelInactive; sendMsg writes through it only
     * while its channel is active.
     */
    private ChannelHandlerContext mctx;
    /**
     * Cleared when a message is parked or the channel goes inactive, so the next reply reports
     * online() again.
     */
    private boolean isonline = false;

    public void setmStateListener(ITCPStateListener mStateListener) {
        this.mStateListener = mStateListener;
    }

    public ITCPStateListener getmStateListener() {
        return mStateListener;
    }


    public NettyClientHandler(ITCPStateListener mStateListener) {
        this.mStateListener = mStateListener;
    }

    private final String TAG = "NettyClientHandler";

    private HashMap<String, BaseMessage> messageHashMap = new HashMap<>();
    // Requests written on the current connection and not yet answered, oldest first.
    private final Queue<BaseMessage> sentMessages = new ConcurrentLinkedQueue<>();

    /**
     * 接收返回数据
     *
     * @param ctx
     * @param msg
     * @throws Exception
     */
    @Override
    public synchronized void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The decoder is expected to emit BaseMessage objects; anything else throws
        // ClassCastException here, which Netty hands to exceptionCaught.
        BaseMessage response = (BaseMessage) msg;
        // The server answers requests in the order they were sent, so a reply is routed by the
        // type of the oldest request not yet answered, even when newer ones were sent meanwhile.
        BaseMessage request = sentMessages.poll();
        // With no pending request, for example a server push or a reply arriving after
        // channelActive cleared the FIFO, reqType is null and the reply falls through to the login
        // event below.
        String reqType = request == null ? null : request.getReqType();
        Logger.d("服务器返回数据"+reqType);
        // Each branch wraps the reply in its own event type and stamps the request type on the
        // event's message so subscribers can tell which request produced it.
        if ("TradeTransferOut".equals(reqType)) {
            //出金
            TradeTransferOutEvent event = new TradeTransferOutEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        }else if ("TradeTransferIn".equals(reqType)){
            //入金
            TradeTransferInEvent event = new TradeTransferInEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        }else if ("TradeTransferHistory".equals(reqType)){
            //出入金记录
            TradeTransferHistoryEvent event = new TradeTransferHistoryEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        }else if ("TradeBuy".equals(reqType)){
            //购买
            TradeBuyEvent event = new TradeBuyEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        }else if ("TradeQueryAssets".equals(reqType)) {
            TradeQueryAssetsEvent event = new TradeQueryAssetsEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        }//查询历史
        else if ("QueryHistory".equals(reqType)) {
            TradeQueryHistoryEvent event = new TradeQueryHistoryEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        }
        //查询委托
        else if ("QueryDelegate".equals(reqType)) {
            TradeQueryDelegateEvent event = new TradeQueryDelegateEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        }
        //查询成交记录
        else if ("TradeQueryDeal".equals(reqType)) {
            TradeQueryDealEvent event = new TradeQueryDealEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        }
        else if ("TradeUnbuy".equals(reqType)) {
            TradeUnbuyEvent event = new TradeUnbuyEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        } else if ("Trade".equals(reqType)) {
            TradeEvent event = new TradeEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        } else if ("TradeFinBm".equals(reqType)) {
            TradeFinBmEvent event = new TradeFinBmEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        } else if ("ActTradeTransferHistory".equals(reqType)) {
            ActTradeTransferHistoryEvent event = new ActTradeTransferHistoryEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        } else {
            // Any request type not listed above, and a null type, is posted as a login-success
            // event.
            TradeLoginSuccessEvent event = new TradeLoginSuccessEvent(response);
            event.message.setReqType(reqType);
            EventBus.getDefault().post(event);
        }
        // A reply proves the link works, so online() is reported once after isonline was cleared
        // by sendMsg or channelInactive.
        if (!isonline){
            mStateListener.online();
            isonline = true;
        }

    }

    /**
     * 连接成功
     *
     * @param ctx
     * @throws Exception
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Log.d(TAG, "通道激活");
        // Replies to requests of an earlier connection never come.
        sentMessages.clear();
        mctx = ctx;
        isonline = true;
        // The parked message is queued before it is written so its reply finds it at the head of
        // the FIFO; e.g. sendMsg while offline parks it, reCon rebuilds the client, and this write
        // sends it.
        if (ctx!=null&&ctx.channel().isOpen()) {
            if (baseMessage != null) {
                Log.d(TAG, "请求数据" + baseMessage.toString());
                sentMessages.offer(baseMessage);
                ctx.writeAndFlush(baseMessage);
                baseMessage = null;
            }
        }
        // The stop flag is cleared before online() so the manager sees a live link, not a pending
        // drop.
        if (mStateListener != null){
            mStateListener.resetState(false);
            mStateListener.online();
        }
        super.channelActive(ctx);
    }

    /**
     * 断开连接
     *
     * @param ctx
     * @throws Exception
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.d(TAG, "断开连接");
        // The stored context is closed and nulled so sendMsg parks later messages instead of
        // writing to a dead channel.
        super.channelInactive(ctx);
        isonline = false;
        if (mctx != null){
            mctx.close();
        }
        mctx = null;
        if (mStateListener != null){
            // resetState(true) must come before offline(): the manager starts a new connect cycle
            // from offline() only while its stop flag is set.
            mStateListener.resetState(true);
            mStateListener.offline();
        }
    }

    /**
     * 发送消息
     *
     * @param message
     * @return
     */
    public boolean sendMsg(BaseMessage message) {
        boolean success = false;

        // A context alone is not enough; its channel must still be active, otherwise the message
        // is parked.
        if (mctx != null && mctx.channel().isActive()) {
            try {
                // Queued before writing even if the write fails, so its reply finds it.
                sentMessages.offer(message);

                // The write is asynchronous, so success only means the write was issued, not that
                // the server received it.
                mctx.channel().writeAndFlush(message);
                success = true;
            } catch (Exception e) {
            }
        } else {
            // 未连接时暂存消息，连接激活后再发送
            baseMessage = message;
            isonline = false;
            if (mStateListener != null){
                // The manager tears down and rebuilds the client; because it keeps this same
                // handler, the parked message goes out in the next channelActive.
                mStateListener.reCon();
            }
        }
        return success;
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        // Closing the channel and flagging a drop makes the manager start a new connect cycle.
        ctx.channel().close();
        if (mStateListener != null){
            mStateListener.resetState(true);
            mStateListener.offline();
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent)evt;

            // With the 7-second idle timeouts set by the manager, a silent server is only logged
            // here.
            if (event.state().equals(IdleState.READER_IDLE)) {
                System.out.println("长期没收到服务器推送数据");
                //可以选择重新连接
            } else if (event.state().equals(IdleState.WRITER_IDLE)) {
                // Writer idleness on a live channel is ignored; only an inactive channel is
                // reported as a drop.
                if (ctx == null || !ctx.channel().isActive()){
                    if(mStateListener != null){
                        mStateListener.resetState(true);
                        mStateListener.offline();
                    }
                }
            } else if (event.state().equals(IdleState.ALL_IDLE)){
            }
        }
    }

    /**
     * 删除队列
     */
    private synchronized void removeMessageQueue(String tradeID) {
        if (messageHashMap != null) {
            messageHashMap.remove(tradeID);
        }
    }

    /**
     * 添加队列
     */
    private synchronized void putMessageQueue(String tradeID, BaseMessage baseMessage) {
        if (messageHashMap != null) {
            // Keyed by trade ID; putting an existing ID replaces the stored message.
            messageHashMap.put(tradeID, baseMessage);
        }
    }
}
