package cn.com.caltabex.jinrongshu_cl;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.caltabex.jinrongshu_cl.netty.NettyClientManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 24, quote half: the network goes, the quote client stops; it comes back, the client reconnects. */
public class QuoteReconnectTest extends Issue5Base {

    @After
    public void stopTheTradeClientTheReceiverStarted() throws Exception {
        NettyClientManager.getInstance().onStop();
        Thread.sleep(1000);
        NettyClientManager.getInstance().onStop();
    }

    @Test
    public void quotesStopWhenTheNetworkGoesAndFlowAgainWhenItComesBack() throws Exception {
        startMain();
        nextPush("Au(T+D)");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // the system's sticky broadcast that a receiver gets when it registers (Robolectric sends none)
        networkChanged();

        shadowOf(cm).setActiveNetworkInfo(null);
        networkChanged();
        idle(500);
        int seen = pushes.size();
        idle(3000);
        assertEquals("pushes while offline", seen, pushes.size());

        shadowOf(cm).setActiveNetworkInfo(network);
        networkChanged();
        nextPush("Au(T+D)");
    }

    private static void networkChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
