/*
 * Runs orders on the trade screen's order page, using the state and helpers from TradeTestBase.
 * held() reads lots from the positions list, and order() opens an order dialog, steps the price,
 * confirms and dismisses the success dialog. One test opens and closes a long and a short position
 * with limits 20 ticks through the market and checks that the funds change. The other tests cover
 * a margin rejection shown inside the dialog, a missing price, a rejected account, a contract
 * picked before the list arrives, and recreation keeping only the visible page.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTrade;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeBuy;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeQuery;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeUnBuy;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Funds and positions on the order screen, a contract picked, price and lots stepped, long and short opened and closed. */
public class TradeOrderTest extends TradeTestBase {

    /**
     * The columns used to find a positions row: contract ID and side.
     */
    private static final int[] CONTRACT_SIDE = {R.id.tvInstId, R.id.tvType};

    /** Held lots of that contract and side, from the positions list (0 when there is no row). */
    private int held(String instId, String side) {
        // row() returns null when no row matches, which counts as zero lots.
        View row = row(buy, R.id.mRecyclerView, CONTRACT_SIDE, instId, side);
        return row == null ? 0 : Integer.parseInt(text(row, R.id.tvNum1));
    }

    /** Opens the order dialog from that view, steps its price by ticks, confirms, and returns the success dialog's text after 完成. */
    private String order(View opener, int ticks) throws Exception {
        // The dialog showing before the click is passed to dialogWith, so the new order dialog is
        // not mistaken for it.
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        Dialog order = dialogWith(R.id.confirm, before);
        // Every order this helper places must open with 2 lots.
        assertEquals("2", text(order.getWindow().getDecorView(), R.id.tv_dialog_num));
        // The sign of ticks picks the button. For example, 20 clicks the plus button 20 times and
        // -20 clicks the minus button 20 times.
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

    /**
     * Fills reach the positions list asynchronously, so this polls until the list shows exactly
     * that many lots.
     */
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
        // Existing positions are read first, so the checks compare against them rather than
        // assuming an empty account.
        int longs = held("Ag(T+D)", "多头"), shorts = held("Ag(T+D)", "空头");
        // Each step moves the price by one unit, so two ups and one down leave price + 1. One
        // count step takes the count to 2.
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
        // Closing a long sells, so the price goes 20 ticks down to fill at once. Closing a short
        // buys, so it goes 20 up.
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
        // The Callable can only capture a final local. The wait ends once the funds text differs
        // from the reading taken before any order.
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
        // The rejection must appear inside the order dialog: the prompt becomes visible and the
        // content block is hidden.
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

    @Test
    public void aPriceBoxWithoutANumberAsksForAPrice() throws Exception {
        openOrderScreen();
        buy.findViewById(R.id.tv_buy_more).performClick();
        Dialog order = dialogWith(R.id.confirm, null);
        // The count is set and only the price is cleared, so the missing price is the only reason
        // for the toast.
        type(order.getWindow().getDecorView(), R.id.tv_dialog_price, "");
        type(order.getWindow().getDecorView(), R.id.tv_dialog_num, "3");
        order.findViewById(R.id.confirm).performClick();
        waitForToast("请输入金额");
        order.dismiss();
        // A lone dot and an empty box must both ask for a price. Resetting the toasts each round
        // keeps the second wait from passing on the first toast.
        for (String price : new String[]{".", ""}) {
            ShadowToast.reset();
            type(buy, R.id.tv_price, price);
            buy.findViewById(R.id.tv_sall).performClick();
            waitForToast("请输入金额");
        }
    }

    @Test
    public void aRejectedFundsRequestShowsItsMessageWithNoOrderOpen() throws Exception {
        openOrderScreen();
        SPUtils.getInstance().put("ACCT_NO", "1000000002");   // not the session's account: the stand-in rejects its requests
        // Switching tabs makes the screen send requests under the changed account, and the refusal
        // surfaces as a toast.
        tab(trade.getView().findViewById(R.id.tabLayout), 1);
        waitForToast("交易账号不符");
        ShadowToast.reset();
        tab(trade.getView().findViewById(R.id.tabLayout), 0);   // the order page asks for the funds again
        waitForToast("交易账号不符");
    }

    @Test
    public void aContractPickedBeforeTheListArrivesIsIgnored() throws Exception {
        startMain();
        // The next contract-list response is delayed by 2000 ms, so the picker is used while the
        // list is still missing.
        Stubs.http.slowNext("contract/configList", 2000);   // the order screen's contract list comes late
        trade = tradeLogin();
        buy = shown(trade.getChildFragmentManager(), FragTradeBuy.class).getView();
        buy.findViewById(R.id.rlStockName).performClick();
        // Picks the second name in the popup, and the selection must stay at 黄金延期 because the list
        // has not arrived.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_name2).performClick();
        waitForText(buy, R.id.tv_select_name, "黄金延期");
        // Once the list arrives, picking silver must still work.
        pickSilver();
    }

    @Test
    public void aRecreatedTradeScreenShowsOnlyThePageItShowed() throws Exception {
        openOrderScreen();
        tab(trade.getView().findViewById(R.id.tabLayout), 2);
        shown(trade.getChildFragmentManager(), FragTradeQuery.class);
        // Recreating the activity restores the fragments from saved state. Among FragTrade's
        // children, only the query page may come back visible.
        main = recreate(main);
        List<Fragment> showing = new ArrayList<>();
        for (Fragment page : shown(main.getSupportFragmentManager(), FragTrade.class).getChildFragmentManager().getFragments()) {
            if (!page.isHidden()) {
                showing.add(page);
            }
        }
        assertEquals(1, showing.size());
        assertTrue(showing.get(0) instanceof FragTradeQuery);
    }
}
