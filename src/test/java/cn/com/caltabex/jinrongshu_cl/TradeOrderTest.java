package cn.com.caltabex.jinrongshu_cl;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeUnBuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: funds and positions on the order screen, a contract picked, price and lots stepped, open and close. */
public class TradeOrderTest extends Issue6Trade {

    private static final int[] CONTRACT_SIDE = {R.id.tvInstId, R.id.tvType};

    /** Held lots of that contract and side, from the positions list (0 when there is no row). */
    private int held(String instId, String side) {
        View row = row(buy, R.id.mRecyclerView, CONTRACT_SIDE, instId, side);
        return row == null ? 0 : Integer.parseInt(text(row, R.id.tvNum1));
    }

    @Test
    public void openAndCloseALongPosition() throws Exception {
        openOrderScreen();
        String funds = text(buy, R.id.tv_money);
        pickSilver();
        final int before = held("Ag(T+D)", "多头");
        int price = Integer.parseInt(text(buy, R.id.tv_price));
        for (int i = 0; i < 20; i++) {
            buy.findViewById(R.id.tvPriceAdd).performClick();   // a buy limit above the market fills at once
        }
        buy.findViewById(R.id.tvCountAdd).performClick();
        assertEquals(String.valueOf(price + 20), text(buy, R.id.tv_price));
        assertEquals("2", text(buy, R.id.tv_count));

        buy.findViewById(R.id.tv_buy_more).performClick();
        Dialog order = dialogWith(R.id.confirm, null);
        assertEquals("2", text(order.getWindow().getDecorView(), R.id.tv_dialog_num));
        order.findViewById(R.id.confirm).performClick();
        Dialog done = dialogWith(R.id.complete, order);
        assertEquals("本次冻结保证金:" + String.format("%.2f", 2 * (price + 20) * 0.1),
                text(done.getWindow().getDecorView(), R.id.tv_price));
        done.findViewById(R.id.complete).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return held("Ag(T+D)", "多头") == before + 2;
            }
        });

        row(buy, R.id.mRecyclerView, CONTRACT_SIDE, "Ag(T+D)", "多头").findViewById(R.id.tvClose).performClick();
        Dialog close = dialogWith(R.id.confirm, done);
        for (int i = 0; i < 20; i++) {
            close.findViewById(R.id.tvPriceSub).performClick();   // a sell limit below the market fills at once
        }
        assertEquals("2", text(close.getWindow().getDecorView(), R.id.tv_dialog_num));
        close.findViewById(R.id.confirm).performClick();
        Dialog closed = dialogWith(R.id.complete, close);
        assertTrue(text(closed.getWindow().getDecorView(), R.id.tv_price).startsWith("本次释放保证金:"));
        closed.findViewById(R.id.complete).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return held("Ag(T+D)", "多头") == before;
            }
        });

        // showing the order tab again reloads the funds, which the two fills' fees have changed
        tab(trade.getView().findViewById(R.id.tabLayout), 1);
        shown(trade.getChildFragmentManager(), FragTradeUnBuy.class);
        tab(trade.getView().findViewById(R.id.tabLayout), 0);
        final String old = funds;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !old.equals(text(buy, R.id.tv_money));
            }
        });
    }

    @Test
    public void aRejectedOrderShowsTheStandInsMessageInTheDialog() throws Exception {
        openOrderScreen();
        type(buy, R.id.tv_count, "1000");   // Au(T+D), 1000 lots: far more margin than the account holds
        buy.findViewById(R.id.tv_sall).performClick();
        final Dialog order = dialogWith(R.id.confirm, null);
        order.findViewById(R.id.confirm).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return order.findViewById(R.id.tvPrompt).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("可用资金不足", text(order.getWindow().getDecorView(), R.id.tvPrompt));
        assertEquals(View.GONE, order.findViewById(R.id.clContent).getVisibility());
    }
}
