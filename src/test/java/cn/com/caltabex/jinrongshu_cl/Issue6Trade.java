package cn.com.caltabex.jinrongshu_cl;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActTradeLoginGuide;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWelcome;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestLogin;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLogin;
import cn.com.caltabex.jinrongshu_cl.fragment.FragTraAccLogin;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTrade;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeBuy;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.service.TradeSercvice;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;

import static org.robolectric.Shadows.shadowOf;

/** Issue 6 helpers: app start and login as the app does them, the trade service, the trade tab and its screens. */
public abstract class Issue6Trade extends AppTestBase {
    static final String PHONE = "13800138000";

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();
    protected ActMain main;

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        for (ServiceController<?> c : services) {
            c.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The start (app info writes the socket addresses), the app login through the HTTP stand-in, ActMain and its trade service. */
    protected ActMain startMain() throws Exception {
        return startMain(PHONE);
    }

    protected ActMain startMain(String phone) throws Exception {
        final ActWelcome welcome = open(ActWelcome.class, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(welcome).getNextStartedActivity() != null;
            }
        });
        final RespLogin[] login = new RespLogin[1];
        String json = new com.google.gson.Gson().toJson(new RequestLogin(phone, "123456"));
        new CommonRepo().login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribe(new Action1<RespLogin>() {
                    @Override
                    public void call(RespLogin r) {
                        login[0] = r;
                    }
                });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login[0] != null;
            }
        });
        // the keys ActLogin.onLoginSuccess stores
        SPUtils.getInstance().put("KEY_TOKEN", login[0].getToken());
        SPUtils.getInstance().put("KEY_REFRESH_TOKEN", login[0].getRefreshToken());
        SPUtils.getInstance().put("KEY_PHONE", login[0].getAccountDto().getPhone());
        SPUtils.getInstance().put("KEY_PUBLIC_KEY", login[0].getPublickey());
        SPUtils.getInstance().put("KEY_LOGIN", login[0].getAccountDto().getLogin());
        SPUtils.getInstance().put("OPER_FLAG", 0);
        SPUtils.getInstance().put("ACCT_NO", "tuichu");
        main = open(ActMain.class, null);
        startService(TradeSercvice.class);
        return main;
    }

    /** Robolectric only records startService: create the service the app asked for. */
    protected <T extends Service> T startService(Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                ServiceController<T> c = Robolectric.buildService(type, intent).create();
                services.add(c);
                return c.get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    protected <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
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

    /** Waits until a fragment of that type is added and not hidden. */
    protected static <T extends Fragment> T shown(final FragmentManager fm, final Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : fm.getFragments()) {
                    if (type.isInstance(f) && f.isAdded() && !f.isHidden() && f.getView() != null) {
                        found[0] = f;
                    }
                }
                return found[0] != null;
            }
        });
        return type.cast(found[0]);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows that text. */
    protected static void waitForText(final View root, final int id, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        });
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

    /** Taps tab i of a flyco SegmentTabLayout or CommonTabLayout. */
    protected static void tab(View tabLayout, int i) {
        ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(i).performClick();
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

    protected FragTrade trade;
    protected View buy;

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
