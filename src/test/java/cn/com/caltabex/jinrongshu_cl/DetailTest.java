/*
 * Exercises the contract detail screen for Au(T+D): the header, the five-level book (FragWD) and
 * the tick list (FragMX) must match a pushed quote, each K-line period must end with the bar the
 * Stubs market computes, and buy and self-select route by login state. Charts are probed by
 * dispatching a single ACTION_UP at their right edge, which makes the screen show the values of
 * the bar there. The K-line test reads the tapped bar's open from the screen's mark view and
 * compares it with the market's own bars, formatted the same way.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.guoziwei.klinelib.chart.KLineView;
import com.guoziwei.klinelib.chart.TimeLineView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActDetail;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActTradeLoginGuide;
import cn.com.caltabex.jinrongshu_cl.fragment.detail.FragKLine;
import cn.com.caltabex.jinrongshu_cl.fragment.detail.FragMX;
import cn.com.caltabex.jinrongshu_cl.fragment.detail.FragWD;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.utils.MyUtils;
import cn.com.caltabex.jinrongshu_cl.utils.NumberUtils;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;
import stubs.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contract detail screen, its charts, 5-level book and ticks, self-select and buy. */
public class DetailTest extends QuoteTestBase {
    private static final String AU = "Au(T+D)";

    private ActDetail openDetail() {
        return open(ActDetail.class, new Intent(RuntimeEnvironment.getApplication(), ActDetail.class)
                .putExtra("instId", AU).putExtra("instName", "黄金延期").putExtra("marketId", "SGE"));
    }

    @Test
    public void headerBookAndTicksFollowThePushesOverTheMinuteChart() throws Exception {
        startMain();
        final ActDetail detail = openDetail();
        final TextView price = detail.findViewById(R.id.tvCurrentPrice);
        final TextView volume = detail.findViewById(R.id.tvVolume);
        // 398.50 is the last settlement price this screen is expected to show for the contract;
        // waiting for it means the first load has arrived before anything is probed.
        waitForText(detail, R.id.tvLastSettle, "398.50");

        // the minute chart (f1 bars computed by the stand-in up to now): its last bar is this minute
        TimeLineView chart = detail.findViewById(R.id.chart);
        tapLastBar(chart.getmChartPrice());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_minutes).getVisibility());
        String shown = ((TextView) detail.findViewById(R.id.tv_minutes_time)).getText().toString();
        long now = System.currentTimeMillis();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // Both this minute and the one before are accepted, so the check still passes when a
        // minute boundary falls between the chart's last bar and reading the clock.
        assertTrue(shown, Arrays.asList(hm.format(new Date(now)), hm.format(new Date(now - 60000))).contains(shown));

        final View book = shown(detail.getSupportFragmentManager(), FragWD.class).getView();
        // All four fields are compared against one tick in one pass, so values from different
        // pushes cannot combine into a match. Volume is shown in units of 10,000: a volume of
        // 123456 is formatted from 12.3456 and followed by 万.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MessageRespH10_123.RespBody tick = latest(AU);
                return tick != null
                        && MyUtils.getDecimalFormatVol((float) tick.getLast()).contentEquals(price.getText())
                        && (NumberUtils.doubleToString(tick.getVolume() / 10000.0) + "万").contentEquals(volume.getText())
                        && StringUtils.keepTwo(tick.getAsk1()).contentEquals(text(book, R.id.tv_sall1_price))
                        && (tick.getBidLot5() + "").contentEquals(text(book, R.id.tv_buy5_count));
            }
        });

        tab(detail.findViewById(R.id.mTabLayout), 1);
        // Tab 1 of the tab layout is expected to show FragMX, whose list holds the ticks.
        final RecyclerView ticks = shown(detail.getSupportFragmentManager(), FragMX.class).getView().findViewById(R.id.mRecyclerView);
        // Waiting for more than one row means the list has its first fill before the next push is
        // taken, so the later check of row 0 concerns that push.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ticks.getChildCount() > 1;
            }
        });
        final MessageRespH10_123.RespBody tick = nextPush(AU);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the first eight characters of the quote time, its HH:mm:ss part, are
                // compared with the row's time column.
                String time = tick.getQuoteTime().substring(0, "HH:mm:ss".length());
                return time.contentEquals(text(ticks.getChildAt(0), R.id.tv_time))
                        && StringUtils.keepTwo(tick.getLast()).contentEquals(text(ticks.getChildAt(0), R.id.tv_price));
            }
        });
    }

    @Test
    public void klinePeriodsLoadTheirBarsFromTheStandIn() throws Exception {
        ActDetail detail = openDetail();
        waitForText(detail, R.id.tvLastSettle, "398.50");
        int[] tabs = {R.id.rbDay, R.id.rbWeek, R.id.rbMonth};
        // Paired by index with the buttons: each is the KlineType argument of the fragment a
        // button shows, and the period the market is asked for.
        String[] tabTypes = {"d1", "w1", "month1"};
        for (int i = 0; i < tabs.length; i++) {
            detail.findViewById(tabs[i]).performClick();
            checkLastBar(detail, tabTypes[i]);
        }
        detail.findViewById(R.id.tvMinutes).performClick();
        // The minutes button opens a popup of minute periods; picking 5 must relabel the button to
        // end in 分 and show the m5 fragment.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvMinute5).performClick();
        assertTrue(((TextView) detail.findViewById(R.id.tvMinutes)).getText().toString().endsWith("分"));
        checkLastBar(detail, "m5");
    }

    @Test
    public void buyOpensTheTradeTabOfTheMainScreen() throws Exception {
        newUser();
        ActMain main = startMain();
        ActDetail detail = openDetail();
        final View buy = detail.findViewById(R.id.tvBuy);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return buy.getVisibility() == View.VISIBLE && buy.isEnabled();
            }
        });
        buy.performClick();
        // Buy finishes the detail screen, and the trade login guide is started from the main
        // screen, not from the detail, which is why started is asked of main.
        assertTrue(detail.isFinishing());
        started(main, ActTradeLoginGuide.class);
    }

    @Test
    public void selfSelectAndBuyAskAGuestToLogIn() throws Exception {
        logOut();
        ActDetail detail = openDetail();
        detail.findViewById(R.id.tvAdd).performClick();
        started(detail, ActLogin.class);
        detail.findViewById(R.id.tvBuy).performClick();
        started(detail, ActLogin.class);
        // For a guest both taps only open login; the detail screen stays open.
        assertTrue(!detail.isFinishing());
    }

    /**
     * Taps the last bar of the shown K-line: the screen's mark shows that bar's open, which is the open of
     * the stand-in's last bar of that period (or of the one before, when a period has begun since).
     */
    private void checkLastBar(final ActDetail detail, final String type) throws Exception {
        // Only an unhidden FragKLine with a view and a matching KlineType counts; if several
        // match, the last in the manager's list wins.
        final View[] view = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                    if (f instanceof FragKLine && !f.isHidden() && f.getView() != null
                            && type.equals(f.getArguments().getString("KlineType"))) {
                        view[0] = f.getView();
                    }
                }
                return view[0] != null;
            }
        });
        final KLineView kline = view[0].findViewById(R.id.kline);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty description is taken as the sign that the chart has its bars.
                return kline.getDes().getText().length() > 0;
            }
        });
        tapLastBar(kline.getmChartPrice());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llMarkView).getVisibility());
        // The market is asked for the same period as the tapped fragment, up to 200 bars; the test
        // reads the last and next-to-last of them.
        List<Map<String, Object>> bars = Market.get().kline(AU, type, 200);
        String open = text(detail.findViewById(R.id.llMarkView), R.id.tvMVOpen).toString();
        assertTrue(type + " " + open, Arrays.asList(opening(bars.get(bars.size() - 1)),
                opening(bars.get(bars.size() - 2))).contains(open));
        // Tapping the mark hides it again, so the visibility check for the next period proves that
        // period's own tap showed it.
        detail.findViewById(R.id.llMarkView).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.llMarkView).getVisibility());
    }

    private static String opening(Map<String, Object> bar) {
        return MyUtils.getDecimalFormatVol((float) ((Number) bar.get("open")).doubleValue());
    }

    /** Lets the charts lay out, then lifts a finger over the right edge of the chart. */
    private static void tapLastBar(final Chart chart) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Until layout the width is zero, and the tap would land at x = -0.01, left of the
                // chart.
                return chart.getWidth() > 0;
            }
        });
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, at y = 1 and x just inside the right edge: a chart 1080
        // pixels wide is tapped at x = 1079.99.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, chart.getWidth() - 0.01f, 1, 0));
    }
}
