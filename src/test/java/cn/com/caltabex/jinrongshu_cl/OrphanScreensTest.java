/*
 * Opens screens and fragments that no code path in the app starts, and checks each one by counting
 * visible TextViews with a given text, by its tab state or by its list size. Activities are opened
 * directly. Fragments are swapped one after another into the content area of a plain
 * ActCooperation host, so each replaces the last.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import cn.com.caltabex.jinrongshu_cl.Activity.ActCooperation;
import cn.com.caltabex.jinrongshu_cl.Activity.ActInvest;
import cn.com.caltabex.jinrongshu_cl.Activity.ActSelfSelect;
import cn.com.caltabex.jinrongshu_cl.Activity.ActSpread;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWalletDetail;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWithDraw;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWithDrawType;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.fragment.AskPriceFragment;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LastestNewsFragment;
import cn.com.caltabex.jinrongshu_cl.fragment.home.WdccFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens nothing in the code opens still open when started and show their content. */
public class OrphanScreensTest extends AppTestBase {

    /** How many TextViews under root show exactly text. */
    private static int shows(View root, String text) {
        // A TextView counts only when isShown, which also needs every ancestor to be visible, so
        // hidden pages and gone views are skipped; a match returns 1 without looking further.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return 1;
        int n = 0;
        if (root instanceof ViewGroup) {
            // Sums the matches over the whole subtree, so the asserted counts include titles and
            // list rows alike.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += shows(((ViewGroup) root).getChildAt(i), text);
        }
        return n;
    }

    private static View attach(BaseActivity host, Fragment fragment) {
        // commitNow applies the replacement at once, and idling the main looper then runs what the
        // fragment posted, so its view is ready to be searched.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    @Test
    public void orphanScreensOpenAndShowTheirContent() throws Exception {
        assertEquals(2, shows(open(ActCooperation.class, new Intent()).getWindow().getDecorView(), "合作伙伴"));
        assertEquals(2, shows(open(ActSpread.class, new Intent()).getWindow().getDecorView(), "推广"));
        assertEquals(1, shows(open(ActSelfSelect.class, new Intent()).getWindow().getDecorView(), "暂无数据"));

        ActInvest invest = open(ActInvest.class, new Intent());
        TabLayout tabs = (TabLayout) invest.findViewById(R.id.tablayout);
        assertEquals(5, tabs.getTabCount());
        // The investment screen must open on its second tab, position 1.
        assertEquals(1, tabs.getSelectedTabPosition());
        // Only a lower bound, because the view pager can hold more than one page's rows at a time.
        assertTrue(shows(invest.findViewById(R.id.id_viewpager), "投资记录") >= 5);

        ActWalletDetail wallet = open(ActWalletDetail.class, new Intent());
        tabs = (TabLayout) wallet.findViewById(R.id.tablayout);
        assertEquals("提现记录", tabs.getTabAt(1).getText().toString());
        assertEquals(10, shows(wallet.findViewById(R.id.id_viewpager), "充值记录"));

        ActWithDrawType type = open(ActWithDrawType.class, new Intent());
        RecyclerView ways = (RecyclerView) type.findViewById(R.id.recyclerView);
        assertEquals(3, shows(ways, "提现到银行卡"));
        // Tapping the first withdrawal way starts ActWithDraw, and the screen is then opened from
        // that started intent.
        ways.getChildAt(0).performClick();
        ActWithDraw withDraw = open(ActWithDraw.class, started(type, ActWithDraw.class));
        assertEquals(2, shows(withDraw.getWindow().getDecorView(), "提现"));

        BaseActivity host = open(ActCooperation.class, new Intent());
        View ask = attach(host, new AskPriceFragment());
        // The ask-price page reports its load through this toast, so waiting for it means the
        // money list is filled before its five items are counted.
        waitForToast("getData: 0");
        assertEquals(5, ((RecyclerView) ask.findViewById(R.id.recyclerViewMoney)).getAdapter().getItemCount());
        assertEquals(1, shows(ask, "20%"));
        assertEquals(1, shows(ask, "1周"));
        // Each attach replaces the previous fragment, so these counts see only the newly attached
        // page.
        assertEquals(5, shows(attach(host, new WdccFragment()), "最新资讯"));
        assertEquals(9, shows(attach(host, new LastestNewsFragment()), "最新资讯"));
    }
}
