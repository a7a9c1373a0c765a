/*
 * Logs into the app and the trade account through the base class helpers and opens the trade
 * screen's transfer tab (index 3). It then switches the transfer page's inner tabs (0 transfer in,
 * 1 transfer out, 2 journal) and drives each form. The test checks results through toasts, cleared
 * fields and journal rows, and ends in the records screen the journal opens. Each step waits by
 * polling, because the replies arrive asynchronously.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.view.View;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActTransferHistory;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeTransfer;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeTransferHistory;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeTransferIn;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTradeTransferOut;

import static org.junit.Assert.assertEquals;

/** Transfers in and out with the fund password, the journal, the records by date range; the screen's own checks of a transfer out. */
public class TradeTransferTest extends TradeTestBase {

    /**
     * Columns of a journal row, matched by index against the texts given to waitForRow: type,
     * amount, state.
     */
    private static final int[] ROW = {R.id.tvType, R.id.tvPrice, R.id.tv_state};

    /**
     * Looks the transfer page up in the trade screen's child fragments, selects the inner tab and
     * returns the view of the fragment shown for it, so the next type or click hits that page.
     */
    private View page(int tab, Class<? extends android.support.v4.app.Fragment> type) throws Exception {
        FragTradeTransfer transfer = shown(trade.getChildFragmentManager(), FragTradeTransfer.class);
        tab(transfer.getView().findViewById(R.id.mTabLayout), tab);
        return shown(transfer.getChildFragmentManager(), type).getView();
    }

    /**
     * Polls until some row of the list under root shows all three texts; rows() lays the list out
     * again on each poll, so rows bound after a reply are seen.
     */
    private void waitForRow(final View root, final String... texts) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(root, R.id.mRecyclerView, ROW, texts) != null;
            }
        });
    }

    private void openTransfers() throws Exception {
        startMain();
        trade = tradeLogin();
        // Tab 3 of the trade screen is the transfer page that page() then looks up.
        tab(trade.getView().findViewById(R.id.tabLayout), 3);
    }

    @Test
    public void transferInAndOutThenTheJournalAndRecordsShowThem() throws Exception {
        openTransfers();
        View in = page(0, FragTradeTransferIn.class);
        waitForText(in, R.id.tv_bank_count, "6222 **** **** **** 4567");
        type(in, R.id.tv_money, "123.45");
        type(in, R.id.tv_pwd, "222222");
        in.findViewById(R.id.tvSure).performClick();
        waitForToast("转入成功");
        // A successful transfer in empties the amount field.
        assertEquals("", text(in, R.id.tv_money));

        View out = page(1, FragTradeTransferOut.class);
        waitForText(out, R.id.tv_bank_no, "6222 **** **** **** 4567");
        type(out, R.id.ed_money, "67.89");
        type(out, R.id.ed_pwd, "222222");
        out.findViewById(R.id.tvSure).performClick();
        waitForToast("转出成功");

        View journal = page(2, FragTradeTransferHistory.class);
        waitForRow(journal, "存入", "123.45", "成功");
        waitForRow(journal, "取出", "67.89", "成功");
        // The query button starts ActTransferHistory from main; open() builds that activity from
        // the recorded intent.
        journal.findViewById(R.id.tv_query).performClick();
        ActTransferHistory records = open(ActTransferHistory.class, started(main, ActTransferHistory.class));
        // The decor view is searched so that rows() finds the activity's own list.
        View v = records.getWindow().getDecorView();
        waitForRow(v, "存入", "123.45", "成功");
        waitForRow(v, "取出", "67.89", "成功");
    }

    @Test
    public void transferOutChecksTheAmountAndPasswordOnTheScreen() throws Exception {
        openTransfers();
        View out = page(1, FragTradeTransferOut.class);
        // The screen checks one thing per click and stops at the first failure, so the fields are
        // filled one at a time: empty amount gives 请输入金额, "0" gives 金额不能为0, and "10" with no
        // password gives 请输入密码.
        out.findViewById(R.id.tvSure).performClick();
        waitForToast("请输入金额");
        type(out, R.id.ed_money, "0");
        out.findViewById(R.id.tvSure).performClick();
        waitForToast("金额不能为0");
        type(out, R.id.ed_money, "10");
        out.findViewById(R.id.tvSure).performClick();
        waitForToast("请输入密码");
    }
}
