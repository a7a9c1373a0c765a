package cn.com.caltabex.jinrongshu_cl;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.receiver.NetworkConnectChangedReceiver;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The receiver ActMain registers stops both socket clients offline and restarts them when back online. */
public class NetworkChangeTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /** Open connections on the quote stand-in, counted as TradeServer.connections() counts the trade ones. */
    private static int quoteConnections() throws Exception {
        Field clients = Stubs.quote.getClass().getSuperclass().getDeclaredField("clients");
        clients.setAccessible(true);
        return ((Set<?>) clients.get(Stubs.quote)).size();
    }

    private void network(NetworkInfo info) {
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until both stand-ins hold a connection, or until neither does (a reconnect waits five seconds). */
    private static void waitForConnections(final boolean open) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return (quoteConnections() > 0) == open && (Stubs.trade.connections() > 0) == open;
            }
        });
    }

    @Test
    public void offlineStopsBothSocketsAndOnlineRestartsThem() throws Exception {
        startApp();
        int registered = 0;
        for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            if (r instanceof NetworkConnectChangedReceiver) registered++;
        }
        assertEquals(1, registered);

        NetworkInfo online = cm.getActiveNetworkInfo();
        network(online); // the state delivered on registering
        network(null);
        waitForConnections(false);
        network(online);
        waitForConnections(true);
        network(null);
        waitForConnections(false);
    }
}
