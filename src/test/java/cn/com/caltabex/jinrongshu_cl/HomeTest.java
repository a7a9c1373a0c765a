/*
 * Drives ActMain's home fragment end to end against the Stubs HTTP server: it waits for the
 * contract grid, ad banner, marquee and news tabs to load, taps them, and checks which screen each
 * tap starts and with what extras. A second test checks that the token the main screen refreshes
 * on start is Base64-encoded and sent as the token query parameter of both the marquee link and
 * the mine page's game link. The polling, launching and cell helpers come from AppTestBase. The
 * steps run in order because each relies on state the one before it left, such as the logged-out
 * session.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActDetail;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLiveList;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWeb;
import cn.com.caltabex.jinrongshu_cl.service.QuoteSercvice;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page's ads, contract grid with live prices, news tabs and list, an article, marquee and buttons. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsAdsContractsAndNewsAndOpensAnArticle() throws Exception {
        // Starts anonymous, so the later check that iv_message is GONE holds.
        logOut();
        ActMain main = startApp();
        // Once startApp returns, fl_content holds the home fragment, and every later home lookup
        // goes through this root view.
        View home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();

        // contract grid: three contracts, prices follow the quote pushes, the rate is signed once;
        // a tap opens the detail
        RecyclerView grid = home.findViewById(R.id.mRecyclerView);
        // The grid binds its rows asynchronously, so reading cells before three rows exist would
        // find no child.
        waitForRows(grid, 3);
        assertEquals("黄金延期", cell(grid, 0, R.id.tvName));
        // The rate check comes after the price push so that it reads pushed data rather than the
        // first load.
        waitForQuotePush(grid);
        for (int i = 0; i < 3; i++) {
            // Accepts a signed value with two decimals, such as "+1.25%" or "-0.40%", or an
            // unsigned "0.00%". An unsigned "1.25%" fails. The cell text is used as the failure
            // message.
            assertTrue(cell(grid, i, R.id.tvPer), cell(grid, i, R.id.tvPer).matches("[+-]\\d+\\.\\d\\d%|0\\.00%"));
        }
        // Child 0 is row 0 because the grid has not been scrolled.
        grid.getChildAt(0).performClick();
        // started returns the intent main last fired for that activity class, so its extras can be
        // checked without launching it.
        Intent detail = started(main, ActDetail.class);
        assertEquals("Au(T+D)", detail.getStringExtra("instId"));
        assertEquals("SGE", detail.getStringExtra("marketId"));

        // the banner shows both ads; a tap opens the ad's page
        final ViewPager ads = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner sets up its ViewPager adapter after the ads load. This waits for two ads and
        // at least one attached page, so that getChildAt(0) below is not null.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ads.getAdapter() != null && ads.getAdapter().getCount() == 2 && ads.getChildCount() > 0;
            }
        });
        ads.getChildAt(0).performClick();
        // Launches ActWeb with the captured intent so that its title and WebView can be read.
        ActWeb ad = open(ActWeb.class, started(main, ActWeb.class));
        assertEquals("新手专享：开户送好礼", ((TextView) ad.findViewById(R.id.tvTitle)).getText().toString());
        // The shadow reports the last URL passed to loadUrl, which here is the ad's page under the
        // stub's base URL.
        assertEquals(Stubs.http.baseUrl() + "article/novice",
                shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadedUrl());

        // marquee from app info; no message icon while logged out
        TextView marquee = home.findViewById(R.id.tvMarquee);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertTrue(marquee.getText().toString().startsWith("模拟交易大赛"));
        assertEquals(View.GONE, home.findViewById(R.id.iv_message).getVisibility());

        // the first news tab: ten items, load more brings the rest and ends paging
        Fragment flash = newsPage(main, 0);
        // Page 0 exists without a tab tap because the ViewPager creates the current page.
        RecyclerView flashList = flash.getView().findViewById(R.id.mRecyclerView);
        // The first page holds ten items.
        waitForRows(flashList, 10);
        SmartRefreshLayout flashRefresh = flash.getView().findViewById(R.id.smart_refresh);
        // autoLoadmore returns true only when it actually starts a load.
        assertTrue(flashRefresh.autoLoadmore());
        // Twelve rows in all means the second page carried two items, fewer than a full page.
        waitForRows(flashList, 12);
        // After that short page, load-more is switched off, so paging has ended.
        assertFalse(flashRefresh.isEnableLoadmore());

        // the third tab holds articles; a tap opens the article page
        tab(home.findViewById(R.id.mTabLayout), 2);
        // The tab is selected first so that the ViewPager creates page 2; newsPage can only find a
        // page that has been created.
        RecyclerView articles = newsPage(main, 2).getView().findViewById(R.id.mRecyclerView);
        waitForRows(articles, 2);
        articles.getChildAt(0).performClick();
        ActWeb article = open(ActWeb.class, started(main, ActWeb.class));
        assertEquals("财经要闻", ((TextView) article.findViewById(R.id.tvTitle)).getText().toString());
        // The tapped article's id travels as the id query parameter of the news URL.
        assertEquals(Stubs.http.baseUrl() + "article/news?id=6",
                shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());

        // pull to refresh reloads the page's data and ends
        final SmartRefreshLayout fresh = home.findViewById(R.id.freshLayout);
        // autoRefresh returns true when it starts a refresh. The wait then holds until the refresh
        // has been finished.
        assertTrue(fresh.autoRefresh());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !fresh.isRefreshing();
            }
        });

        // open account, live and novice buttons
        home.findViewById(R.id.tvOpenAccount).performClick();
        // The open-account button only fires an intent; ActWeb is not launched here, so its extras
        // are checked directly.
        Intent account = started(main, ActWeb.class);
        assertEquals("开户", account.getStringExtra("title"));
        assertEquals(Stubs.http.baseUrl() + "article/openAccount", account.getStringExtra("url"));
        home.findViewById(R.id.tvLive).performClick();
        // Only checks that an ActLiveList intent was fired.
        started(main, ActLiveList.class);
        home.findViewById(R.id.tvGuide).performClick();
        // The guide button reuses the same novice page as the first ad.
        assertEquals(Stubs.http.baseUrl() + "article/novice", started(main, ActWeb.class).getStringExtra("url"));
    }

    @Test
    public void theContestPageGetsTheUsersTokenWhole() throws Exception {
        // newUser logs in a fresh account; its login token is kept so the refreshed one can be
        // told apart from it.
        final String login = newUser().get("token").getAsString();
        ActMain main = startApp();
        // the main screen refreshes the token as it starts
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until KEY_TOKEN differs from the login token, meaning the main screen's
                // refresh has replaced it. Encoding earlier would compare against a stale token.
                return !login.equals(SPUtils.getInstance().getString("KEY_TOKEN"));
            }
        });
        // NO_WRAP keeps the encoding on one line; the default flags append a line break, which
        // would not match the query value.
        String sent = Base64.encodeToString(SPUtils.getInstance().getString("KEY_TOKEN").getBytes(), Base64.NO_WRAP);
        click(main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView().findViewById(R.id.tvMarquee));
        // The marquee link and the game link must carry the same encoded token.
        assertEquals(sent, Uri.parse(started(main, ActWeb.class).getStringExtra("url")).getQueryParameter("token"));
        click(openMine(main).getView().findViewById(R.id.tvGame));
        assertEquals(sent, Uri.parse(started(main, ActWeb.class).getStringExtra("url")).getQueryParameter("token"));
    }

    /** Runs the quote service ActMain started and waits until a push changes a price in the grid. */
    private static void waitForQuotePush(final RecyclerView grid) throws Exception {
        // Runs QuoteSercvice in the test so that it pushes quotes into the grid.
        startService(QuoteSercvice.class);
        // Snapshots the three prices, so that any later change shows a push arrived.
        final String[] before = new String[3];
        for (int i = 0; i < 3; i++) {
            before[i] = cell(grid, i, R.id.tvPrice);
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < 3; i++) {
                    // A change in any one of the three rows ends the wait.
                    if (!cell(grid, i, R.id.tvPrice).equals(before[i])) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private static Fragment newsPage(ActMain main, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". The result
        // is null until the pager has created that page.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewpager + ":" + position);
    }
}
