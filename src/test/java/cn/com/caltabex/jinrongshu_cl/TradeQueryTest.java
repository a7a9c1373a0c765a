/*
 * Buys silver at a price that fills at once, then checks the fill on each of the four query pages
 * with the quote service running, so pushes can reprice the position. A second test places eleven
 * orders and checks how the orders list pages. It must load ten rows, load more until the
 * more-loading switch is off, and drop back to ten on refresh. query must be set before page() is
 * called.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.view.View;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeQuery;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeQueryAssets;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeQueryDeal;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeQueryDelegate;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeQueryHistory;
import cn.com.caltabex.jinrongshu_cl.service.QuoteSercvice;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Today's deals, today's orders, assets repriced by quote pushes, history; paging of the lists. */
public class TradeQueryTest extends TradeTestBase {

    /**
     * Root view of the query fragment. Each test sets it before page() uses its tab layout.
     */
    private View query;

    /**
     * Selects a query sub-tab and returns the view of the child fragment shown for it. The pages
     * live in FragTradeQuery's own child manager.
     */
    private View page(int tab, Class<? extends android.support.v4.app.Fragment> type) throws Exception {
        tab(query.findViewById(R.id.mTabLayout), tab);
        FragTradeQuery q = shown(trade.getChildFragmentManager(), FragTradeQuery.class);
        return shown(q.getChildFragmentManager(), type).getView();
    }

    private void waitForRow(final View page, final int[] ids, final String... texts) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(page, R.id.mRecyclerView, ids, texts) != null;
            }
        });
    }

    @Test
    public void dealsOrdersAssetsAndHistoryShowAFill() throws Exception {
        openOrderScreen();
        // The quote service supplies the price pushes that the assets page needs to reprice a
        // position.
        startService(QuoteSercvice.class);
        pickSilver();
        buySilver(20);   // fills at once
        tab(trade.getView().findViewById(R.id.tabLayout), 2);
        query = shown(trade.getChildFragmentManager(), FragTradeQuery.class).getView();
        int[] contractType = {R.id.tvInstId, R.id.tvType, R.id.tvNum};

        // the deals page asks on creation, before it subscribes in initView: it is checked last, when shown again
        waitForRow(page(1, FragTradeQueryDelegate.class), new int[]{R.id.tvInstId, R.id.tvType, R.id.tvState}, "Ag(T+D)", "多开", "全部成交");
        final View assets = page(2, FragTradeQueryAssets.class);
        final int[] held = {R.id.tvInstId, R.id.tvType};
        waitForRow(assets, held, "Ag(T+D)", "多头");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both totals must have loaded: available funds not empty and position margin no
                // longer 0.00.
                return !text(assets, R.id.tv_can_use).isEmpty() && !"0.00".equals(text(assets, R.id.tv_posi_margin));
            }
        });
        // The position's current value in tvPrice2 is saved so that a later change shows a push
        // arrived.
        final String floating = text(row(assets, R.id.mRecyclerView, held, "Ag(T+D)", "多头"), R.id.tvPrice2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {   // the quote pushes reprice the position
                return !floating.equals(text(row(assets, R.id.mRecyclerView, held, "Ag(T+D)", "多头"), R.id.tvPrice2));
            }
        });
        waitForRow(page(3, FragTradeQueryHistory.class), contractType, "Ag(T+D)", "多开", "1");
        waitForRow(page(0, FragTradeQueryDeal.class), contractType, "Ag(T+D)", "多开", "1");
    }

    @Test
    public void ordersArePagedByTen() throws Exception {
        openOrderScreen();
        pickSilver();
        // The first order is 100 under the market and rests as an open order. The other ten are
        // placed at the shown price.
        for (int i = 0; i < 11; i++) {
            buySilver(i == 0 ? -100 : 0);   // eleven orders of today, open or filled
        }
        tab(trade.getView().findViewById(R.id.tabLayout), 2);
        query = shown(trade.getChildFragmentManager(), FragTradeQuery.class).getView();
        final View orders = page(1, FragTradeQueryDelegate.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(orders, R.id.mRecyclerView).size() == 10;
            }
        });
        final SmartRefreshLayout more = (SmartRefreshLayout) orders.findViewById(R.id.smart_refresh);
        int shown = 10;
        // Each round waits for loading to finish and checks that the list never shrinks.
        while (more.autoLoadmore()) {   // refused once a page comes back with fewer than ten rows
            final int before = shown;
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !more.isLoading();
                }
            });
            shown = rows(orders, R.id.mRecyclerView).size();
            assertTrue(shown >= before);
        }
        // At least eleven rows mean a later page was appended. The count may be higher because
        // orders already on the server are listed too.
        assertTrue(shown >= 11);
        assertFalse(more.isEnableLoadmore());
        // A refresh reloads the first page, so the list returns to ten rows.
        more.autoRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(orders, R.id.mRecyclerView).size() == 10;
            }
        });
    }
}
