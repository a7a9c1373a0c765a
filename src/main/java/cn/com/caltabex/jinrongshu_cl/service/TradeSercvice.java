/*
 * Starts the trade socket connection when the service is created and stops it when the service is
 * destroyed, using the object returned by NettyClientManager.getInstance(). The host and port are
 * read from SPUtils only once, in onCreate, so values saved later take effect only after the
 * service is created again.
 */
package cn.com.caltabex.jinrongshu_cl.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.com.caltabex.jinrongshu_cl.netty.NettyClientManager;

import com.blankj.utilcode.util.SPUtils;

/**
 * Function: 交易Service
 */

public class TradeSercvice extends Service {
    protected final String TAG  = getClass().getSimpleName();
    private NettyClientManager nettyClientManager;

    @Override
    public void onCreate() {
        super.onCreate();

        initData();

    }

    /**
     * Uses the same trade address keys as the network receiver.
     */
    private void  initData(){
        nettyClientManager = NettyClientManager.getInstance();
        nettyClientManager.setContext(getApplicationContext());
        nettyClientManager.init(SPUtils.getInstance().getString("SOCKET_TRADE_IP"), SPUtils.getInstance().getInt("SOCKET_TRADE_PORT"));
        // onStart is called only after the context and the address have been handed to the
        // manager.
        nettyClientManager.onStart();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_NOT_STICKY means the system does not recreate the service after killing it, so the
        // connection stays down until something starts the service again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stopping the manager here mirrors onCreate, which started it.
        nettyClientManager.onStop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new MyBinder, which exposes no methods.
        return new MyBinder();
    }

    class MyBinder extends Binder {

    }

}
