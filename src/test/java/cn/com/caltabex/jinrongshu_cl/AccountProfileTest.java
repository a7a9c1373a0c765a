package cn.com.caltabex.jinrongshu_cl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;

import cn.com.caltabex.jinrongshu_cl.Activity.ActChangePwd;
import cn.com.caltabex.jinrongshu_cl.Activity.ActChangeUserName;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActSetting;
import cn.com.caltabex.jinrongshu_cl.Activity.ActUserInfo;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWeb;
import cn.com.caltabex.jinrongshu_cl.fragment.FragMine;
import stubs.Stubs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: profile (avatar upload, nickname) and settings (agreement, version, change password, logout). */
public class AccountProfileTest extends AppTestBase {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the avatar row and answers the picker with an image of these bytes. */
    private static void pickAvatar(ActUserInfo info, byte[] image) throws Exception {
        Issue3Helper.click(info.findViewById(R.id.rl_head));
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + image.length);
        shadowOf(info.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void profileUploadsTheAvatarAndChangesTheNickname() throws Exception {
        String phone = Issue3Helper.newUser("abc123");
        Issue3Helper.logIn(phone, "abc123");
        ActMain main = launch(ActMain.class, new Intent());
        Issue3Helper.click(AccountLoginTest.openMine(main).getView().findViewById(R.id.ivHead));
        ActivityController<ActUserInfo> controller =
                Robolectric.buildActivity(ActUserInfo.class, started(main, ActUserInfo.class)).setup();
        ActUserInfo info = controller.get();
        assertEquals("用户" + phone.substring(7), text(info, R.id.tv_nick_name));
        assertEquals(phone, text(info, R.id.tv_phone));

        byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};
        pickAvatar(info, image);
        waitForToast("上传成功");
        String url = SPUtils.getInstance().getString("KEY_PHOTO");
        assertTrue(url.startsWith(Stubs.http.baseUrl() + "files/avatar_"));
        assertArrayEquals(image, Issue3Helper.get(url));

        Issue3Helper.click(info.findViewById(R.id.rl_nick_name));
        ActChangeUserName rename = launch(ActChangeUserName.class, started(info, ActChangeUserName.class));
        ((EditText) rename.findViewById(R.id.ed_name)).setText("  金价观察员 ");
        Issue3Helper.click(rename.findViewById(R.id.tv_confirm));
        waitForToast("修改成功");
        assertTrue(rename.isFinishing());
        controller.pause().stop().restart().start().resume();
        assertEquals("金价观察员", text(info, R.id.tv_nick_name));

        JsonObject account = Issue3Helper.post("user/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"abc123\"}", null).getAsJsonObject("data")
                .getAsJsonObject("accountDto");
        assertEquals("金价观察员", account.get("nichname").getAsString());
        assertEquals(url, account.get("avter").getAsString());
    }

    @Test
    public void settingsShowAgreementAndVersionChangeThePasswordAndLogOut() throws Exception {
        String phone = Issue3Helper.newUser("abc123");
        Issue3Helper.logIn(phone, "abc123");
        SPUtils.getInstance().put("KEY_BASE_IMAGE_URL", Stubs.http.baseUrl()); // stored by app info at start
        ActivityController<ActMain> mainController = Robolectric.buildActivity(ActMain.class).setup();
        ActMain main = mainController.get();
        FragMine mine = AccountLoginTest.openMine(main);
        Issue3Helper.click(mine.getView().findViewById(R.id.ivSetting));
        ActSetting setting = launch(ActSetting.class, started(main, ActSetting.class));
        assertEquals("1.0", text(setting, R.id.tv_version));
        assertEquals("退出登录", text(setting, R.id.tv_logout));

        Issue3Helper.click(setting.findViewById(R.id.tv_read));
        ActWeb web = launch(ActWeb.class, started(setting, ActWeb.class));
        assertEquals("服务协议", text(web, R.id.tvTitle));
        assertEquals(Stubs.http.baseUrl() + "article/agreement2",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        Issue3Helper.click(setting.findViewById(R.id.tv_change_pwd));
        ActChangePwd change = launch(ActChangePwd.class, started(setting, ActChangePwd.class));
        assertEquals(phone, text(change, R.id.mobile));
        ((EditText) change.findViewById(R.id.oldPwd)).setText("wrong1");
        ((EditText) change.findViewById(R.id.new_password)).setText("xyz789");
        ((EditText) change.findViewById(R.id.confirmPassword)).setText("xyz789");
        Issue3Helper.click(change.findViewById(R.id.bt_commit));
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        ((EditText) change.findViewById(R.id.oldPwd)).setText("abc123");
        Issue3Helper.click(change.findViewById(R.id.bt_commit));
        waitForToast("密码修改成功");
        assertTrue(change.isFinishing());
        assertEquals(0, Issue3Helper.post("user/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"xyz789\"}", null).get("code").getAsInt());

        Issue3Helper.click(setting.findViewById(R.id.tv_logout));
        assertEquals("退出成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("KEY_TOKEN"));
        mainController.pause().stop().restart().start().resume();
        assertEquals("点击登录", ((TextView) mine.getView().findViewById(R.id.tvLogin)).getText().toString());
    }

    @Test
    public void uploadWithAnUnknownTokenGoesToLoginAndARefusedImageIsToasted() throws Exception {
        SPUtils.getInstance().put("KEY_TOKEN", "unknown-token");
        ActUserInfo info = launch(ActUserInfo.class, new Intent());
        pickAvatar(info, new byte[]{1, 2, 3});
        started(info, ActLogin.class);

        Issue3Helper.logIn("13800138000", "123456");
        pickAvatar(info, new byte[0]);
        waitForToast("上传失败,请检查网络");
    }
}
