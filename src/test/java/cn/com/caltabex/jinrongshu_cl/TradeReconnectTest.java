package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeTransfer;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeTransferIn;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;

/** Going offline stops the trade client; coming back online reconnects it and sends the request parked meanwhile. */
public class TradeReconnectTest extends TradeTestBase {

    private static void waitForConnections(final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Stubs.trade.connections() == n;
            }
        });
    }

    @Test
    public void offlineClosesTheTradeConnectionAndOnlineReconnectsItAndSendsTheParkedRequest() throws Exception {
        // the system delivers the current (sticky) connectivity state as soon as ActMain registers its receiver
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        startMain();
        trade = tradeLogin();
        waitForConnections(1);

        network(false);
        waitForConnections(0);
        SPUtils.getInstance().remove("BANK_ACCOUNT_NO");   // no cached bank number: only the C202 reply can show it
        tab(trade.getView().findViewById(R.id.tabLayout), 3);   // C202 asked while disconnected: parked in the handler
        FragTradeTransfer transfer = shown(trade.getChildFragmentManager(), FragTradeTransfer.class);
        View in = shown(transfer.getChildFragmentManager(), FragTradeTransferIn.class).getView();
        assertEquals("", text(in, R.id.tv_bank_count));

        network(true);
        waitForConnections(1);
        waitForText(in, R.id.tv_bank_count, "6222 **** **** **** 4567");   // sent on the new connection, same session
    }
}
