/*
 * Logs in as the agent account and walks the agent centre against fixed stub data. It covers the
 * headline figures, and the paged customer list with load-more, refresh, a failed page and search.
 * It then picks results for the month 35 days back through a year and month dialog, searches
 * results, and opens the bill. Each check waits on text or row counts, since each screen fills in
 * after its request returns.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.com.caltabex.jinrongshu_cl.Activity.ActAgentCenter;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMyBill;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMyCustomer;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMyResults;
import cn.com.caltabex.jinrongshu_cl.Activity.ActSearchMyResults;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agent centre's figures, customers, results by month, results search and the bill. */
public class AgentCenterTest extends AgentTestBase {

    @Test
    public void agentCentreShowsFiguresCustomersResultsAndBill() throws Exception {
        logIn("13800138000", "123456");
        ActMain main = open(ActMain.class, new Intent());
        click(main.findViewById(R.id.rbMine));
        click(main.findViewById(R.id.tvAgent));
        ActAgentCenter centre = open(ActAgentCenter.class, started(main, ActAgentCenter.class));
        waitForText(centre, R.id.tv_total_income, "3860.70");
        assertEquals("2860.70", text(centre, R.id.tv_balance));
        assertEquals("未绑定", text(centre, R.id.tv_is_bind));

        click(centre.findViewById(R.id.tv_my_customer));
        ActMyCustomer customers = open(ActMyCustomer.class, started(centre, ActMyCustomer.class));
        waitForText(customers, R.id.tv_total_man, "共12人");
        // The first page holds 10 of the 12 customers. Loading more brings all 12 and then
        // disables load-more.
        waitForRows(list(customers), 10);
        SmartRefreshLayout refresh = customers.findViewById(R.id.smart_refresh);
        assertTrue(refresh.autoLoadmore());
        waitForRows(list(customers), 12);
        assertFalse(refresh.isEnableLoadmore());
        // A refresh resets the list to the first page of 10.
        assertTrue(refresh.autoRefresh());
        waitForRows(list(customers), 10);
        // a page that fails to load comes on the next pull
        App.baseUrl = "http://127.0.0.1:1/";
        assertTrue(refresh.autoLoadmore());
        waitForToast("网络异常，请检查你的网络");
        App.baseUrl = Stubs.http.baseUrl();
        // With the URL restored, the next pull must load the page that failed and bring the list
        // to 12. So the failed page was not counted as loaded.
        assertTrue(refresh.autoLoadmore());
        waitForRows(list(customers), 12);
        assertTrue(refresh.autoRefresh());
        waitForRows(list(customers), 10);
        type(customers, R.id.ed_search_content, "王五");
        click(customers.findViewById(R.id.iv_search));
        waitForText(customers, R.id.tv_total_man, "共1人");
        waitForRows(list(customers), 1);
        // The name cell joins phone and name with three spaces.
        assertEquals("13900000002   王五", cell(list(customers), 0, R.id.tv_name));

        click(centre.findViewById(R.id.tv_my_results));
        ActMyResults results = open(ActMyResults.class, started(centre, ActMyResults.class));
        // 35 days back always lands one or two months earlier. For example, March 1 gives January
        // 25 and March 31 gives February 24.
        Calendar then = Calendar.getInstance();
        then.add(Calendar.DAY_OF_MONTH, -35);
        click(results.findViewById(R.id.iv_date));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(then.get(Calendar.YEAR));
        ((NumberPicker) wheels.getChildAt(1)).setValue(then.get(Calendar.MONTH) + 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(results, R.id.tv_month_income, "47.82");
        waitForRows(list(results), 1);
        assertEquals("13900000003", cell(list(results), 0, R.id.tv_my_customer));
        // The heading uses the two-digit month of the picked date, e.g. 02 for February.
        assertEquals(new SimpleDateFormat("MM").format(then.getTime()) + "预计收入（元）",
                text(results, R.id.tv_select_month_income));

        click(results.findViewById(R.id.tv_search));
        ActSearchMyResults search = open(ActSearchMyResults.class, started(results, ActSearchMyResults.class));
        // The search screen starts with 4 rows. Searching one customer's phone narrows it to 2.
        waitForRows(list(search), 4);
        type(search, R.id.ed_search_content, "13900000001");
        click(search.findViewById(R.id.iv_search));
        waitForRows(list(search), 2);
        assertEquals("mAu(T+D)(平多)", cell(list(search), 1, R.id.tv_trade_type));

        click(centre.findViewById(R.id.tv_my_bill));
        ActMyBill bill = open(ActMyBill.class, started(centre, ActMyBill.class));
        // The bill's total must match the centre's total income shown earlier.
        waitForText(bill, R.id.tv_total, "3860.70");
        waitForRows(list(bill), 3);
        assertEquals("2024年12月佣金结算", cell(list(bill), 0, R.id.tv_month));
    }
}
