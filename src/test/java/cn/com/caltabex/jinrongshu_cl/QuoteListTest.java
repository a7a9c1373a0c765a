/*
 * Drives the quote tab on top of QuoteTestBase, which records every quote push. The market list
 * must show the latest pushed price, and a row must start ActDetail for a result with the
 * instrument's extras. The self-select list must follow adds and removals made on the detail
 * screen, and a guest who taps the self-select tab is sent to login instead. Rows are found by
 * their tvCode text among the RecyclerView's laid-out children.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActDetail;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.fragment.FragQuote;
import cn.com.caltabex.jinrongshu_cl.fragment.FragQuoteChild;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The quote tab's market and self-select lists with live prices; a row opens the detail screen. */
public class QuoteListTest extends QuoteTestBase {

    @Test
    public void marketListFollowsThePushesAndARowOpensTheDetail() throws Exception {
        newUser();
        ActMain main = startMain();
        main.findViewById(R.id.rbQuote).performClick();
        final RecyclerView list = list(main, 1);
        // Keeps the first price shown, so the wait below needs a change caused by a push and not
        // just the initial value.
        final String first = waitForRow(list, "Au(T+D)");

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MessageRespH10_123.RespBody tick = latest("Au(T+D)");
                String shown = price(list, "Au(T+D)");
                // Passes only once a push for Au(T+D) has arrived and the row shows that push's
                // last price formatted by StringUtils.keepTwo, differing from the first price.
                return tick != null && !shown.equals(first) && shown.equals(StringUtils.keepTwo(tick.getLast()));
            }
        });

        row(list, "Au(T+D)").performClick();
        // The row starts ActDetail for a result, which is why a result is later delivered back to
        // main.
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActDetail.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("Au(T+D)", detail.intent.getStringExtra("instId"));
        assertEquals("黄金延期", detail.intent.getStringExtra("instName"));
        assertEquals("SGE", detail.intent.getStringExtra("marketId"));
    }

    @Test
    public void selfSelectIsAddedOnTheDetailListedInItsTabAndRemoved() throws Exception {
        newUser();
        ActMain main = startMain();
        main.findViewById(R.id.rbQuote).performClick();
        RecyclerView market = list(main, 1);
        waitForRow(market, "Ag(T+D)");

        row(market, "Ag(T+D)").performClick();
        ShadowActivity.IntentForResult toDetail = shadowOf(main).getNextStartedActivityForResult();
        // Ag(T+D) starts outside self-select, so the detail offers 添加自选 and flips to 移除自选 after
        // the 添加成功 toast.
        toggleSelfSelect(toDetail.intent, "添加自选", "添加成功", "移除自选");

        tapSelfSelect(main);
        RecyclerView mine = list(main, 0);
        waitForRow(mine, "Ag(T+D)");
        // Au(T+D), which this test does not add, must be absent.
        assertNull(row(mine, "Au(T+D)"));

        row(mine, "Ag(T+D)").performClick();
        toDetail = shadowOf(main).getNextStartedActivityForResult();
        ActDetail detail = toggleSelfSelect(toDetail.intent, "移除自选", "移除成功", "添加自选");
        detail.findViewById(R.id.tvBack).performClick();
        // Hands the detail's result to main under request code 1002; the wait below then expects
        // the removed row to leave the self-select list.
        shadowOf(main).receiveResult(toDetail.intent, 1002, null);
        waitForNoRow(mine, "Ag(T+D)");
    }

    @Test
    public void selfSelectTabSendsAGuestToLogIn() throws Exception {
        logOut();
        ActMain main = startMain();
        main.findViewById(R.id.rbQuote).performClick();
        // Waits for the market page's view, so that the quote page and its tabs exist before the
        // tap.
        list(main, 1);
        tapSelfSelect(main);
        // A guest gets ActLogin started from main.
        started(main, ActLogin.class);
    }

    /** Opens the detail screen, waits for its self-select state and taps 添加自选 / 移除自选. */
    private ActDetail toggleSelfSelect(Intent intent, String before, String toast, String after) throws Exception {
        final ActDetail detail = open(ActDetail.class, intent);
        final TextView add = detail.findViewById(R.id.tvAdd);
        // The add/remove label arrives asynchronously, so the tap waits until it reads before.
        waitForText(detail, R.id.tvAdd, before);
        add.performClick();
        waitForToast(toast);
        // The label must have flipped by the time the toast has appeared.
        assertEquals(after, add.getText().toString());
        return detail;
    }

    /** Taps the quote page's 自选 tab. */
    private static void tapSelfSelect(ActMain main) throws Exception {
        tab(shown(main.getSupportFragmentManager(), FragQuote.class).getView().findViewById(R.id.mTabLayout), 0);
    }

    /** The list of the quote page at position (0 自选, 1 上海黄金), once the page has its view. */
    private static RecyclerView list(final ActMain main, final int position) throws Exception {
        // A one-element array, so the anonymous Callable can hand its result out.
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment quote : main.getSupportFragmentManager().getFragments()) {
                    if (!(quote instanceof FragQuote) || quote.getView() == null) {
                        continue;
                    }
                    for (Fragment f : quote.getChildFragmentManager().getFragments()) {
                        if (f instanceof FragQuoteChild && f.getView() != null
                                && f.getArguments().getInt("KEY_NEWS_TYPE") == position) {
                            list[0] = f.getView().findViewById(R.id.mRecyclerView);
                        }
                    }
                }
                return list[0] != null;
            }
        });
        return list[0];
    }

    private static View row(RecyclerView list, String instId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.tvCode);
            // Only laid-out children are searched, so a row scrolled out of view reads as absent;
            // contentEquals compares the TextView's CharSequence directly.
            if (code != null && instId.contentEquals(code.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String price(RecyclerView list, String instId) {
        View row = row(list, instId);
        // An empty string for a missing row lets callers compare prices without a null check.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tvPrice)).getText().toString();
    }

    /** Waits until the row is shown and returns its price. */
    private static String waitForRow(final RecyclerView list, final String instId) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, instId) != null;
            }
        });
        return price(list, instId);
    }

    private static void waitForNoRow(final RecyclerView list, final String instId) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, instId) == null;
            }
        });
    }
}
