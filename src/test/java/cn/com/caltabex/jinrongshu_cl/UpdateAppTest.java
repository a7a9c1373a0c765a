/*
 * Drives ActMain's start-up update check against the version that Stubs.http announces. A newer
 * version makes ActMain ask for storage permission through PermissionActivity, after which
 * UpdateDialog offers a download that ends in an ACTION_VIEW installer intent. The user's
 * never-show choice is kept in SPUtils as cancelUpdate, and UPDATE_TYPE 2 forces the dialog
 * anyway. A malformed version gives a toast. AppUtil.compareVersions is also checked on its own.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.update.UpdateDialog;
import cn.com.caltabex.jinrongshu_cl.utils.AppUtil;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ActMain's update check, the update dialog, the download handed to the installer. */
public class UpdateAppTest extends AppTestBase {

    /**
     * Puts the announced version back to the app's own 1.0 (see the last assertion), so later
     * tests start without an update dialog.
     */
    @After
    public void announceOwnVersion() {
        Stubs.http.setVersion("1.0");
    }

    /**
     * Grants the permission in Robolectric's shadow application, so later permission checks pass.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void newerVersionOffersTheDownloadAndHandsItToTheInstaller() throws Exception {
        Stubs.http.setVersion("1.2");
        final ActMain main = startApp();
        // Storage is not granted yet, so start-up opens PermissionActivity; its first requested
        // permission must be write storage.
        PermissionActivity ask = open(PermissionActivity.class, started(main, PermissionActivity.class));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
        grantStorage();
        // The grant is made first so that the app's own check agrees with the result, which is
        // then delivered by hand using the request code Robolectric recorded.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs main-looper tasks posted within the next 300 ms, so any delayed post has run before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("1.修复已知问题\n2.优化行情显示", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        // A non-forced update keeps its cancel button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_cancel).getVisibility());

        // The download closes the dialog, but the installer intent comes later, so the test polls
        // the started activities and keeps only an ACTION_VIEW one.
        dialog.findViewById(R.id.tv_download).performClick();
        assertFalse(dialog.isShowing());
        // A one-element array lets the anonymous callable hand the intent out, since it may only
        // capture final locals.
        final Intent[] install = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(main).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
                return install[0] != null;
            }
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is shared through the app's FileProvider, whose authority is the package name
        // plus ".fileprovider".
        assertEquals("cn.com.caltabex.jinrongshu_cl.fileprovider", install[0].getData().getAuthority());
        // The saved file must hold exactly the body served for the download.
        File apk = new File(Const.SDCARD_DIR, "jinrongshu_update.apk");
        assertEquals("stand-in update package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void neverShowIsKeptUnlessTheUpdateIsForced() throws Exception {
        Stubs.http.setVersion("2.0");
        // Granting before start skips PermissionActivity, so the dialog is shown at start.
        grantStorage();
        startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_never_show).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance().getBoolean("cancelUpdate"));

        // With cancelUpdate set, a new ActMain shows no dialog, so the latest dialog is still the
        // dismissed one.
        open(ActMain.class, new Intent());
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Update type 2 forces the dialog despite cancelUpdate and hides both ways of declining
        // it.
        SPUtils.getInstance().put("UPDATE_TYPE", 2);
        open(ActMain.class, new Intent());
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, forced.findViewById(R.id.bt_cancel).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.tv_never_show).getVisibility());
    }

    @Test
    public void malformedServerVersionIsToasted() throws Exception {
        // A version part that is not a number, like "1.x" below (which compareVersions answers
        // with -2), ends in this toast.
        Stubs.http.setVersion("1.0-beta");
        startApp();
        waitForToast("版本号格式有误");
    }

    @Test
    public void compareVersionsBranches() {
        // Results: 1 when the second version is newer, 0 when equal, -1 when the first is newer,
        // -2 when a part is not a number. Parts compare as numbers, so 9 < 10 makes "1.2.10"
        // newer.
        assertEquals(1, AppUtil.compareVersions("1.0", "1.0.1"));
        assertEquals(1, AppUtil.compareVersions("1.2.9", "1.2.10"));
        // Missing parts count as zero, so "1.0" equals "1.0.0".
        assertEquals(0, AppUtil.compareVersions("1.0", "1.0.0"));
        assertEquals(-1, AppUtil.compareVersions("2.0", "1.9.9"));
        assertEquals(-2, AppUtil.compareVersions("1.0", "1.x"));
        assertEquals(-2, AppUtil.compareVersions("1.0", "1.1.x"));
        // An empty version on either side gives 0, i.e. no update.
        assertEquals(0, AppUtil.compareVersions("1.0", ""));
        assertEquals(0, AppUtil.compareVersions("", "1.0"));
        assertEquals("1.0", AppUtil.getAppVersionName(RuntimeEnvironment.getApplication()));
    }
}
