package cn.com.caltabex.jinrongshu_cl;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWelcome;
import cn.com.caltabex.jinrongshu_cl.receiver.NetworkConnectChangedReceiver;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the receiver ActMain registers stops both socket clients offline and restarts them when back online. */
public class NetworkChangeTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /** The connections a socket stand-in holds open. */
    @SuppressWarnings("unchecked")
    private static Set<Socket> connections(Object server) throws Exception {
        Field clients = server.getClass().getSuperclass().getDeclaredField("clients");
        clients.setAccessible(true);
        return new HashSet<>((Set<Socket>) clients.get(server));
    }

    private void network(NetworkInfo info) throws InterruptedException {
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // lets the closing channels report offline before the next change, as they would on a device
        Thread.sleep(1000);
    }

    /** Idles until a connection not in old is open on server (a reconnect waits five seconds), and returns the new ones. */
    private static Set<Socket> newConnections(Object server, Set<Socket> old) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            Set<Socket> now = connections(server);
            now.removeAll(old);
            if (!now.isEmpty()) return now;
            assertTrue("no reconnect", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void offlineStopsBothSocketsAndOnlineRestartsThem() throws Exception {
        SPUtils.getInstance().put("isFirstUse", false);
        ActWelcome welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
        launch(ActMain.class, started(welcome, ActMain.class));
        int registered = 0;
        for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            if (r instanceof NetworkConnectChangedReceiver) registered++;
        }
        assertEquals(1, registered);

        NetworkInfo online = cm.getActiveNetworkInfo();
        network(online); // the state delivered on registering
        Set<Socket> quoteBefore = connections(Stubs.quote);
        Set<Socket> tradeBefore = connections(Stubs.trade);
        network(null);
        network(online);
        final Set<Socket> quote = newConnections(Stubs.quote, quoteBefore);
        final Set<Socket> trade = newConnections(Stubs.trade, tradeBefore);

        network(null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !connections(Stubs.quote).removeAll(quote) && !connections(Stubs.trade).removeAll(trade);
            }
        });
    }
}
