/*
 * Receives decoded quote messages and reports the connection state to an ITCPStateListener.
 * channelActive sends a MessageLink and reports online. channelInactive, a reader-idle timeout or
 * an exception reports a drop by calling resetState(true) and then offline(). channelRead posts
 * H101, H102 and H103 messages to the default EventBus. The class is Sharable, so one instance
 * sits in the pipeline of every channel its bootstrap creates, and those channels share its
 * fields.
 */
package cn.com.caltabex.jinrongshu_cl.netty.quote;

import android.util.Log;

import cn.com.caltabex.jinrongshu_cl.netty.ITCPStateListener;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageLink;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.QuoteBaseMessage;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理数据接口 主要通过EventBus 发送消息
 */
@ChannelHandler.Sharable
public class MyQuoteHandlerAdapter extends ChannelInboundHandlerAdapter {
    private Gson gson = new Gson();
    private ArrayList<BaseMessage> msgList = new ArrayList<BaseMessage>();
    private ChannelHandlerContext ctx;
    /**
     * Set by channelActive and cleared by channelInactive; channelRead uses it to report online
     * again when data arrives while it is false.
     */
    private boolean isonline = false;
    private final String TAG = "MyQuoteHandlerAdapter";
    private ChannelHandlerContext mctx;
    private ITCPStateListener mStateListener;
    private boolean offlineFlag = true;
    public MyQuoteHandlerAdapter(ITCPStateListener StateListener) {
        this.mStateListener = StateListener;
    }

    public void setmStateListener(ITCPStateListener StateListener) {
        this.mStateListener = StateListener;
    }

    public ITCPStateListener getmStateListener() {
        return this.mStateListener;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Logger.d("与服务器连接 OKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK");
        this.ctx = ctx;
        isonline = true;

        //连接成功后，发送简单的行情登录报文
        if (ctx != null && ctx.channel().isOpen()) {
            // The MessageLink is queued through the encoder before any listener hears online.
            ctx.writeAndFlush(new MessageLink());
        }

        if (mStateListener != null) {
            // resetState(false) runs first so the client's isStop is already cleared when online
            // runs.
            mStateListener.resetState(false);
            mStateListener.online();
        }
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.d(TAG, "断开连接");
        // Calling super first passes the event on down the pipeline before the state is reported.
        super.channelInactive(ctx);
        isonline = false;
        if (mctx != null) {
            mctx.close();
        }
        mctx = null;
        if (mStateListener != null) {
            // resetState(true) must come before offline(), because the client's offline starts a
            // new connect cycle only when isStop is already true.
            mStateListener.resetState(true);
            mStateListener.offline();
        }

    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        ctx.flush();
    }

    //当有数据被服务器端数据；
    @Override
    public synchronized void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        //封装了各种行情数据的父类
        QuoteBaseMessage packet = (QuoteBaseMessage) msg;
        // The cast above depends on QuotePacketDecoder, the earlier inbound stage, which emits
        // only QuoteBaseMessage values.
        Logger.d("行情：" + packet.toString());
        //通过EventBus 发送数据
        switch (packet.getMsgType()) {
            // H101 to H103 go unchanged to EventBus subscribers; H303 and every other type are
            // dropped here.
            case "H101":
            case "H102":
            case "H103":
                EventBus.getDefault().post(packet);
                break;
            case "H303":
                break;

        }

        // If data arrives while isonline is false, the listener is told online again once.
        if (!isonline) {
            mStateListener.online();
            isonline = true;
        }
    }


    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Only IdleStateEvents, which come from the client's 5 s IdleStateHandler, are handled;
        // other user events are neither handled nor passed on.
        if (IdleStateEvent.class.isAssignableFrom(evt.getClass())) {
            IdleStateEvent event = (IdleStateEvent) evt;
            // A reader-idle event is a drop: the channel is closed (its channelInactive reports it
            // too) and the keep-alive below goes nowhere.
            if (event.state() == IdleState.READER_IDLE) {
                ctx.channel().close();
                if (mStateListener != null) {
                    mStateListener.resetState(true);
                    mStateListener.offline();
                }

            } else if (event.state() == IdleState.WRITER_IDLE) {
            } else if (event.state() == IdleState.ALL_IDLE) {


            }

            // The same fixed keep-alive payload is written as raw bytes for every idle state.
            ctx.writeAndFlush(Unpooled.copiedBuffer("000000249999{idle:\"ConnectTest\"}".getBytes(Charset.forName("utf-8"))));
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        Logger.d("exceptionCaught:" + cause.getMessage());
        // The exception is not passed further down the pipeline. The channel is closed and the
        // drop is reported in the same order as for a reader idle.
        ctx.channel().close();
        if (mStateListener != null) {
            mStateListener.resetState(true);
            mStateListener.offline();
        }
    }

    /**
     * 打印ByteBuf 以字符的形式
     */
    private void printBytebuf(ByteBuf buf) {
        // Marking and resetting leave the reader index where it was, so logging does not consume
        // bytes.
        buf.markReaderIndex();
        byte[] dst = new byte[buf.readableBytes()];
        buf.readBytes(dst);
        Logger.d("打印ByteBuf数据:" + new String(dst));
        buf.resetReaderIndex();
    }
}
