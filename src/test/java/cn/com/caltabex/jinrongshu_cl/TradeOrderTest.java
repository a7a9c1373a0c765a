package cn.com.caltabex.jinrongshu_cl;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeUnBuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Funds and positions on the order screen, a contract picked, price and lots stepped, long and short opened and closed. */
public class TradeOrderTest extends TradeTestBase {

    private static final int[] CONTRACT_SIDE = {R.id.tvInstId, R.id.tvType};

    /** Held lots of that contract and side, from the positions list (0 when there is no row). */
    private int held(String instId, String side) {
        View row = row(buy, R.id.mRecyclerView, CONTRACT_SIDE, instId, side);
        return row == null ? 0 : Integer.parseInt(text(row, R.id.tvNum1));
    }

    /** Opens the order dialog from that view, steps its price by ticks, confirms, and returns the success dialog's text after 完成. */
    private String order(View opener, int ticks) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        Dialog order = dialogWith(R.id.confirm, before);
        assertEquals("2", text(order.getWindow().getDecorView(), R.id.tv_dialog_num));
        View step = order.findViewById(ticks > 0 ? R.id.tvPriceAdd : R.id.tvPriceSub);
        for (int i = 0; i < Math.abs(ticks); i++) {
            step.performClick();
        }
        order.findViewById(R.id.confirm).performClick();
        Dialog done = dialogWith(R.id.complete, order);
        String text = text(done.getWindow().getDecorView(), R.id.tv_price);
        done.findViewById(R.id.complete).performClick();
        return text;
    }

    private void waitForHeld(final String side, final int lots) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return held("Ag(T+D)", side) == lots;
            }
        });
    }

    @Test
    public void openAndCloseLongAndShort() throws Exception {
        openOrderScreen();
        String funds = text(buy, R.id.tv_money);
        pickSilver();
        int longs = held("Ag(T+D)", "多头"), shorts = held("Ag(T+D)", "空头");
        int price = Integer.parseInt(text(buy, R.id.tv_price));
        buy.findViewById(R.id.tvPriceAdd).performClick();
        buy.findViewById(R.id.tvPriceAdd).performClick();
        buy.findViewById(R.id.tvPriceSub).performClick();
        buy.findViewById(R.id.tvCountAdd).performClick();
        assertEquals(String.valueOf(price + 1), text(buy, R.id.tv_price));
        assertEquals("2", text(buy, R.id.tv_count));

        // limits 20 ticks through the market fill at once: a buy above it, a sell below it
        // (the margin shown is the screen's own estimate from its current price, which quote updates also move)
        assertTrue(order(buy.findViewById(R.id.tv_buy_more), 20).startsWith("本次冻结保证金:"));
        waitForHeld("多头", longs + 2);
        assertTrue(order(row(buy, R.id.mRecyclerView, CONTRACT_SIDE, "Ag(T+D)", "多头").findViewById(R.id.tvClose), -20)
                .startsWith("本次释放保证金:"));
        waitForHeld("多头", longs);

        assertTrue(order(buy.findViewById(R.id.tv_sall), -20).startsWith("本次冻结保证金:"));
        waitForHeld("空头", shorts + 2);
        assertTrue(order(row(buy, R.id.mRecyclerView, CONTRACT_SIDE, "Ag(T+D)", "空头").findViewById(R.id.tvClose), 20)
                .startsWith("本次释放保证金:"));
        waitForHeld("空头", shorts);

        // showing the order tab again reloads the funds, which the four fills' fees have changed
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
