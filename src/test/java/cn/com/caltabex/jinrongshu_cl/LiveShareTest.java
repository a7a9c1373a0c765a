/*
 * Checks the share flows. shareFrom waits for the room's title, opens the share dialog, taps one
 * option and requires the dialog to close; waitForShares polls the server's shareCount for a
 * course. Because WeChat is absent, every share ends in the NO_WECHAT toast. One test points
 * App.baseUrl at a closed port so that recording the share fails, and checks that nothing is
 * thrown. Another shares the poster from the mine page after an agent logs in.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLive;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLiveReplay;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The share buttons open ShareDialog, ShareUtils hands the page to the WeChat SDK, and a live page's share is recorded. */
public class LiveShareTest extends LiveTestBase {

    /** This machine has no WeChat app, so the SDK refuses the request and the app says so. */
    private static final String NO_WECHAT = "分享失败，请确认已安装微信";

    /**
     * option is the view id of the share target inside the dialog.
     */
    private static void shareFrom(final Activity screen, final String title, int option) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(text(screen, R.id.tv_liveTitle));
            }
        });
        screen.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(option).performClick();
        // Any tapped option must dismiss the dialog.
        assertFalse(share.isShowing());
    }

    private static void waitForShares(final int course, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The count is recorded asynchronously, so the server is polled.
                return course(course).get("shareCount").getAsInt() == count;
            }
        });
    }

    @Test
    public void sharingALiveRoomOrAReplayRecordsTheShare() throws Exception {
        logOut();
        // The count before sharing; the share must raise it by exactly one.
        int live = course(2).get("shareCount").getAsInt();
        shareFrom(open(ActLive.class, new Intent().putExtra("id", 2)), "今晚金价走势分析", R.id.tv_share_wq);
        waitForShares(2, live + 1);
        waitForToast(NO_WECHAT);

        int replay = course(1).get("shareCount").getAsInt();
        // The replay room is shared through the other option and is recorded against course 1.
        shareFrom(open(ActLiveReplay.class, new Intent().putExtra("id", 1)), "黄金投资入门", R.id.tv_share_wf);
        waitForShares(1, replay + 1);
    }

    @Test
    public void aShareThatCannotBeRecordedIsIgnored() throws Exception {
        // An array so that the anonymous handler can store what it catches.
        final Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                crash[0] = e;
            }
        });
        logOut();
        ActLive live = open(ActLive.class, new Intent().putExtra("id", 2));
        waitForText(live, R.id.tv_liveTitle, "今晚金价走势分析");
        // Set only after the title has loaded, so the room loads normally and only the share
        // record goes to port 1 on loopback, where the connection is refused.
        App.baseUrl = "http://127.0.0.1:1/";
        shareFrom(live, "今晚金价走势分析", R.id.tv_share_wq);
        waitForToast(NO_WECHAT);
        // Gives the failed request time to finish on the looper before the check.
        idle(1000);
        // The handler is reset before asserting, so a failure does not leave it installed.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertNull(crash[0]);
    }

    @Test
    public void anAgentSharesThePosterFromMine() throws Exception {
        // Logs in as the agent account, which has the share button on its mine page.
        logIn("13800138000", "123456");
        final ActMain main = open(ActMain.class, new Intent());
        main.findViewById(R.id.rbMine).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The mine fragment attaches after the tap, so tvShare is awaited.
                return main.findViewById(R.id.tvShare) != null;
            }
        });
        main.findViewById(R.id.tvShare).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_share_wf).performClick();
        assertFalse(share.isShowing());
        waitForToast(NO_WECHAT);
    }
}
