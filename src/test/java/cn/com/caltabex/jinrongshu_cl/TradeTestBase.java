package cn.com.caltabex.jinrongshu_cl;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActTradeLoginGuide;
import cn.com.caltabex.jinrongshu_cl.fragment.FragTraAccLogin;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTrade;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeBuy;
import cn.com.caltabex.jinrongshu_cl.service.TradeSercvice;

import static org.robolectric.Shadows.shadowOf;

/** The trade tab as a logged-in user reaches it: the trade service, the trade login, the order screen, its lists and dialogs. */
public abstract class TradeTestBase extends AppTestBase {
    static final String PHONE = "13800138000";

    protected ActMain main;
    protected FragTrade trade;
    protected View buy;

    /** The app login (the seeded user), the start to ActMain and its trade service. */
    protected ActMain startMain() throws Exception {
        return startMain(PHONE);
    }

    protected ActMain startMain(String phone) throws Exception {
        logIn(phone, "123456");
        main = startApp();
        startService(TradeSercvice.class);
        return main;
    }

    /** The trade tab of a logged-in user without a trade session: the guide, its 登录 button, the trade login screen. */
    protected FragTraAccLogin openTradeLogin() throws Exception {
        main.findViewById(R.id.rbTrade).performClick();
        Intent toGuide = started(main, ActTradeLoginGuide.class);
        ActTradeLoginGuide guide = open(ActTradeLoginGuide.class, toGuide);
        guide.findViewById(R.id.tv_login).performClick();
        shadowOf(main).receiveResult(toGuide, shadowOf(guide).getResultCode(), null);
        return shown(main.getSupportFragmentManager(), FragTraAccLogin.class);
    }

    /** Trade login with the seeded account; returns the trade screen it opens. */
    protected FragTrade tradeLogin() throws Exception {
        FragTraAccLogin login = openTradeLogin();
        type(login.getView(), R.id.etPhone, PHONE);
        type(login.getView(), R.id.etPassword, "111111");
        login.getView().findViewById(R.id.tvLogin).performClick();
        return shown(main.getSupportFragmentManager(), FragTrade.class);
    }

    /** Lays the list out (Robolectric draws no frames) and returns its row views (not the empty view). */
    protected static List<View> rows(View root, int id) {
        RecyclerView rv = (RecyclerView) root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && (h.itemView.findViewById(R.id.tvInstId) != null || h.itemView.findViewById(R.id.tvPrice) != null)) {
                rows.add(h.itemView);
            }
        }
        return rows;
    }

    /** Waits for a newly shown dialog that holds the view id. */
    protected static Dialog dialogWith(final int id, final Dialog previous) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d != previous && d.isShowing() && d.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Start, app login, trade login; waits until the order screen shows the funds and a price. */
    protected void openOrderScreen() throws Exception {
        startMain();
        trade = tradeLogin();
        buy = shown(trade.getChildFragmentManager(), FragTradeBuy.class).getView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(buy, R.id.tv_money).startsWith("可用资金：") && !text(buy, R.id.tv_price).isEmpty();
            }
        });
    }

    /** Picks Ag(T+D) (白银延期) from the contract popup and waits for its price. */
    protected void pickSilver() throws Exception {
        buy.findViewById(R.id.rlStockName).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_name2).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "白银延期".equals(text(buy, R.id.tv_select_name)) && !text(buy, R.id.tv_price).contains(".");
            }
        });
    }

    /** Opens one Ag(T+D) long through the order screen at the price box plus ticks, and waits for the success dialog's 完成. */
    protected void buySilver(int ticks) throws Exception {
        type(buy, R.id.tv_price, String.valueOf(Integer.parseInt(text(buy, R.id.tv_price)) + ticks));
        type(buy, R.id.tv_count, "1");
        Dialog before = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.tv_buy_more).performClick();
        Dialog order = dialogWith(R.id.confirm, before);
        order.findViewById(R.id.confirm).performClick();
        dialogWith(R.id.complete, order).findViewById(R.id.complete).performClick();
    }

    /** The row of that list whose text views show those texts (null when none). */
    protected static View row(View root, int list, int[] ids, String... texts) {
        for (View row : rows(root, list)) {
            boolean all = true;
            for (int i = 0; i < ids.length; i++) {
                all &= texts[i].equals(text(row, ids[i]));
            }
            if (all) {
                return row;
            }
        }
        return null;
    }
}
