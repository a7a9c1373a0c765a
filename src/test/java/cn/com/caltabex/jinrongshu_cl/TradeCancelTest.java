/*
 * Places a resting buy limit order for silver and finds its row on the open-orders page. It
 * cancels the order through the confirm dialog and the done dialog. It then checks that the row
 * disappears and that the available funds return to their value before the order. The screen state
 * (trade, buy) and the helpers come from TradeTestBase. Every check polls with waitFor, because
 * list and funds updates arrive asynchronously.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeUnBuy;

import static org.junit.Assert.assertEquals;

/** The open orders list and cancelling one. */
public class TradeCancelTest extends TradeTestBase {

    @Test
    public void cancellingAnOpenOrderReleasesItsMargin() throws Exception {
        openOrderScreen();
        pickSilver();
        // Funds are read before ordering, so the final check can require the frozen margin to be
        // released in full.
        final String funds = text(buy, R.id.tv_money);
        // The page shows the price as a whole number, and the row shows the limit with one
        // decimal. For example, a price of 4000 gives a limit of 3900, matched as 3900.0.
        final String price = String.valueOf(Integer.parseInt(text(buy, R.id.tv_price)) - 100);
        buySilver(-100);   // a buy limit well under the market rests as an open order

        tab(trade.getView().findViewById(R.id.tabLayout), 1);
        final View unbuy = shown(trade.getChildFragmentManager(), FragTradeUnBuy.class).getView();
        final int[] cols = {R.id.tvCode, R.id.tvType, R.id.tvPrice, R.id.tvDelegate};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(unbuy, R.id.mRecyclerView, cols, "Ag(T+D)", "多开", price + ".0", "1/1") != null;
            }
        });
        // The count is taken once the row exists, so the check after cancelling can expect exactly
        // one row fewer even when other open orders are listed.
        final int open = rows(unbuy, R.id.mRecyclerView).size();
        row(unbuy, R.id.mRecyclerView, cols, "Ag(T+D)", "多开", price + ".0", "1/1").findViewById(R.id.btnUnBuy).performClick();
        Dialog confirm = dialogWith(R.id.confirm, null);
        assertEquals("委托价格：" + price + ".0", text(confirm.getWindow().getDecorView(), R.id.tv_price));
        confirm.findViewById(R.id.confirm).performClick();
        Dialog done = dialogWith(R.id.complete, confirm);
        assertEquals("合约：Ag(T+D)", text(done.getWindow().getDecorView(), R.id.tv_contract));
        done.findViewById(R.id.complete).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(unbuy, R.id.mRecyclerView).size() == open - 1;
            }
        });

        // Back on the order page the funds reload, and equality with the first reading shows that
        // the margin came back.
        tab(trade.getView().findViewById(R.id.tabLayout), 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return funds.equals(text(buy, R.id.tv_money));
            }
        });
    }
}
