/*
 * Checks that logging in sets the JPush alias, and that of the JPush broadcasts sent to the app,
 * only an opened notification starts a screen. That notification's intent is then delivered to a
 * running ActMain, which must switch from the Mine tab back to Home.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.fragment.FragHome;
import cn.com.caltabex.jinrongshu_cl.fragment.FragMine;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login's JPush alias, and the JPush broadcasts that NoticeReceiver (declared in the manifest) handles. */
public class PushNoticeTest extends AppTestBase {

    private static Intent push(String action) {
        // Builds a JPush broadcast with the app's package as its category and with title, alert,
        // message and JSON extra fields; a caller may override an extra afterwards.
        return new Intent("cn.jpush.android.intent." + action)
                .addCategory("cn.com.caltabex.jinrongshu_cl")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "行情提醒")
                .putExtra("cn.jpush.android.ALERT", "黄金突破关口")
                .putExtra("cn.jpush.android.MESSAGE", "自定义消息")
                .putExtra("cn.jpush.android.EXTRA", "{\"myKey\":\"1\"}");
    }

    @Test
    public void aliasIsSetAtLoginAndAnOpenedNotificationShowsTheHomeTab() throws Exception {
        // Called with nulls first, so the alias read after login is the one this login set.
        JPushInterface.setAlias(null, 0, null);
        final ActLogin login = open(ActLogin.class, new Intent());
        submitLogin(login, "13800138000", "123456");
        waitForFinish(login);
        assertEquals("80000001", JPushInterface.getAlias());

        // A controller rather than a plain activity, so that newIntent can hand it the opened
        // notification's intent later.
        ActivityController<ActMain> controller = screen(ActMain.class, null);
        ActMain main = controller.get();
        ((RadioButton) main.findViewById(R.id.rbMine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof FragMine);
        Application app = RuntimeEnvironment.getApplication();
        // Empties the started-activity queue, so the null check below sees only what the
        // broadcasts start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the screens above started
        }

        app.sendBroadcast(push("REGISTRATION"));
        app.sendBroadcast(push("MESSAGE_RECEIVED"));
        app.sendBroadcast(push("NOTIFICATION_RECEIVED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(push("NOTIFICATION_OPENED"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ActMain.class.getName(), open.getComponent().getClassName());
        // The intent is started from a receiver rather than an activity, which is why it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        controller.newIntent(open);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rbHome)).isChecked());
        assertTrue(shown(main) instanceof FragHome);

        // a notice without extras opens the app too
        app.sendBroadcast(push("NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static Fragment shown(ActMain main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                // Fails if more than one unhidden fragment sits in fl_content; the method returns
                // null when none does.
                assertNull(shown);
                shown = f;
            }
        }
        return shown;
    }
}
