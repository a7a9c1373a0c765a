package cn.com.caltabex.jinrongshu_cl.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.caltabex.jinrongshu_cl.netty.NettyClientManager;
import cn.com.caltabex.jinrongshu_cl.netty.quote.MyQuoteClient;
import cn.com.caltabex.jinrongshu_cl.utils.AppUtil;

import com.blankj.utilcode.util.SPUtils;

/**
 * Rebuilds both socket clients when connectivity comes back, and stops both when it is lost.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private boolean isFirst = true;//判断是否首次连接网络
    @Override
    public void onReceive(Context context, Intent intent) {
        NettyClientManager nettyClientManager = NettyClientManager.getInstance();
        MyQuoteClient quoteClient = MyQuoteClient.getInstance();
        if (AppUtil.isOnline(context.getApplicationContext())) {
            // The first broadcast, when online, only clears the flag, so no reconnect happens then;
            // every later online broadcast stops, re-initialises and restarts both clients.
            if (!isFirst) {
                //发送重连请求
                nettyClientManager.onStop();
                nettyClientManager.setContext(context.getApplicationContext());
                nettyClientManager.init(SPUtils.getInstance().getString("SOCKET_TRADE_IP"),
                        SPUtils.getInstance().getInt("SOCKET_TRADE_PORT"));
                nettyClientManager.onStart();

                quoteClient.onStop();
                quoteClient.setContext(context.getApplicationContext());
                // The quote address is read under a key with a leading space, so it must be stored
                // under that exact key.
                quoteClient.init(SPUtils.getInstance().getString(" SOCKET_QUOTE_IP"),
                        SPUtils.getInstance().getInt("SOCKET_QUOTE_PORT"));

                quoteClient.onStart();

            }

            // The flag is per receiver instance, so a newly created receiver skips its first
            // broadcast again if that one is online.
            isFirst = false;
        } else {
            //网络断开，停止cilentmanager
            nettyClientManager.onStop();
            quoteClient.onStop();
            // The clients are stopped now, so the next online broadcast must restart them.
            isFirst = false;
        }
    }
}
