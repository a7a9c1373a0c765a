package cn.com.caltabex.jinrongshu_cl;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.netty.NettyClientManager;
import cn.com.caltabex.jinrongshu_cl.netty.quote.MyQuoteClient;
import cn.com.caltabex.jinrongshu_cl.receiver.NetworkConnectChangedReceiver;
import io.netty.channel.Channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The receiver ActMain registers stops both socket clients offline and restarts them when back online. */
public class NetworkChangeTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Whether a socket client holds an open channel: the one its onStop closes (the stand-in accepts before the client takes it). */
    private static boolean holdsOpenSocket(Object client) throws Exception {
        Field ch = client.getClass().getDeclaredField("ch");
        ch.setAccessible(true);
        Channel channel = (Channel) ch.get(client);
        return channel != null && channel.isActive();
    }

    /** Waits until both clients hold a connection, or until neither does (a reconnect waits five seconds). */
    private static void waitForConnections(final boolean open) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return holdsOpenSocket(MyQuoteClient.getInstance()) == open && holdsOpenSocket(NettyClientManager.getInstance()) == open;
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

        network(true); // the state delivered on registering
        network(false);
        waitForConnections(false);
        network(true);
        waitForConnections(true);
        network(false);
        waitForConnections(false);
        idle(6000); // a stopped client stays stopped (a reconnect waits five seconds)
        assertFalse(holdsOpenSocket(MyQuoteClient.getInstance()) || holdsOpenSocket(NettyClientManager.getInstance()));
    }

    @Test
    public void startedWithoutNetworkBothSocketsConnectWhenItComesBack() throws Exception {
        startApp();
        network(false); // the state delivered on registering
        waitForConnections(false);
        network(true);
        waitForConnections(true);
    }
}
