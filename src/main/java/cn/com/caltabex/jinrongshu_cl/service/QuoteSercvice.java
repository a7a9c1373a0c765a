/*
 * Keeps the quote socket client running while the service lives. onCreate points the shared
 * MyQuoteClient singleton at the application context, initialises it with the host and port stored
 * in shared preferences and starts it; onDestroy stops it.
 */
package cn.com.caltabex.jinrongshu_cl.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.com.caltabex.jinrongshu_cl.netty.quote.MyQuoteClient;

import com.blankj.utilcode.util.SPUtils;

/**
 * Function: 行情Service
 */

public class QuoteSercvice extends Service {
    protected final String TAG  = getClass().getSimpleName();
    private MyQuoteClient myQuoteClient;

    @Override
    public void onCreate() {
        super.onCreate();

        initData();

    }

    private void  initData(){
        myQuoteClient = MyQuoteClient.getInstance();
        myQuoteClient.setContext(getApplicationContext());
        myQuoteClient.init(SPUtils.getInstance().getString(" SOCKET_QUOTE_IP"), SPUtils.getInstance().getInt("SOCKET_QUOTE_PORT"));
        myQuoteClient.onStart();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Not sticky: if the system kills the service, it is not recreated until something starts
        // it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        myQuoteClient.onStop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder has no methods; binding only keeps the service alive.
        return new MyBinder();
    }

    class MyBinder extends Binder {

    }

}
