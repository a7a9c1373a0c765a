/*
 * Drives the app's start path under Robolectric. The welcome screen fetches app info, which sets
 * the base URL and stores the quote and trade socket ports. A first run then goes through a
 * three-page guide to the main shell, and a later run skips the guide. A second test checks that
 * an unreachable base URL keeps the splash screen up. Each step is followed with the AppTestBase
 * helpers open, started and idle, so every screen is opened from the intent the previous one
 * started.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import cn.com.caltabex.jinrongshu_cl.Activity.ActGuide;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWelcome;
import cn.com.caltabex.jinrongshu_cl.fragment.FragHome;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: app info, the guide on first use, the main shell with four tabs, back twice exits. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartWalksThroughTheGuideToTheMainShell() throws Exception {
        // Setting the first-use flag makes the welcome screen route to the guide rather than
        // straight to the main shell.
        SPUtils.getInstance().put("isFirstUse", true);
        ActWelcome welcome = open(ActWelcome.class, null);
        Intent toGuide = started(welcome, ActGuide.class);
        // The app info the welcome screen fetched must point the app at the Stubs servers: the
        // HTTP base URL and both socket ports.
        assertEquals(Stubs.http.baseUrl(), App.baseUrl);
        assertEquals(Stubs.quote.port(), SPUtils.getInstance().getInt("SOCKET_QUOTE_PORT"));
        assertEquals(Stubs.trade.port(), SPUtils.getInstance().getInt("SOCKET_TRADE_PORT"));

        ActGuide guide = open(ActGuide.class, toGuide);
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.vp_guide)).getAdapter().getCount());
        guide.findViewById(R.id.start_btn).performClick();
        ActMain main = open(ActMain.class, started(guide, ActMain.class));

        assertEquals(4, ((RadioGroup) main.findViewById(R.id.radiogroup)).getChildCount());
        assertEquals(R.id.rbHome, ((RadioGroup) main.findViewById(R.id.radiogroup)).getCheckedRadioButtonId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof FragHome);
        // The first back press only arms the exit and leaves the activity running. The second
        // press finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // A second launch goes straight to ActMain, which shows that the guide cleared the
        // first-use state.
        ActWelcome again = open(ActWelcome.class, null);
        started(again, ActMain.class);
    }

    @Test
    public void unreachableAppInfoLeavesTheSplashScreen() throws Exception {
        // Port 1 on loopback is expected to refuse the connection, so the app-info request fails
        // and the welcome screen must neither move on nor close.
        SPUtils.getInstance().put(Const.KEY_BASE_URL, "http://127.0.0.1:1/");
        ActWelcome welcome = open(ActWelcome.class, null);
        // Lets the scheduler run for 1000 ms so the failed request has settled before the checks.
        idle(1000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
    }
}
