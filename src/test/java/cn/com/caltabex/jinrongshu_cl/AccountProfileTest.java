/*
 * Covers the user info and settings screens against the HTTP stub: avatar upload through the image
 * picker, nickname change, the agreement link, version, password change and logout, plus an upload
 * with a token the server does not know. Results are checked on screen and also on the server, by
 * calling user/login or fetching the uploaded file. That shows each change was saved, not only
 * displayed.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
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
import okhttp3.Request;
import okhttp3.Response;
import stubs.Stubs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (avatar upload, nickname) and settings (agreement, version, change password, logout). */
public class AccountProfileTest extends AppTestBase {

    /** Taps the avatar row and answers the picker with an image of these bytes. */
    private static void pickAvatar(ActUserInfo info, byte[] image) throws Exception {
        click(info.findViewById(R.id.rl_head));
        // The avatar row must launch an ACTION_PICK intent. Its result is answered below.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The image length is appended so different byte arrays get different URIs. For example,
        // the 8-byte test image maps to .../media/8.
        Uri uri = Uri.parse("content://media/external/images/media/" + image.length);
        // The stream is registered before the result is delivered, since the activity reads the
        // picked URI while handling the result.
        shadowOf(info.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void profileUploadsTheAvatarAndChangesTheNickname() throws Exception {
        String phone = register("abc123");
        logIn(phone, "abc123");
        ActMain main = open(ActMain.class, new Intent());
        click(openMine(main).getView().findViewById(R.id.ivHead));
        ActivityController<ActUserInfo> controller = screen(ActUserInfo.class, started(main, ActUserInfo.class));
        ActUserInfo info = controller.get();
        // The default nickname is the prefix plus the phone from index 7. For an 11-digit phone
        // that is the last four digits, so 13812345678 gives 用户5678.
        assertEquals("用户" + phone.substring(7), text(info, R.id.tv_nick_name));
        assertEquals(phone, text(info, R.id.tv_phone));

        byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};
        pickAvatar(info, image);
        waitForToast("上传成功");
        String url = SPUtils.getInstance().getString("KEY_PHOTO");
        assertTrue(url.startsWith(Stubs.http.baseUrl() + "files/avatar_"));
        // Fetching the stored URL and comparing bytes shows the stub saved exactly what was
        // picked.
        try (Response served = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(image, served.body().bytes());
        }

        click(info.findViewById(R.id.rl_nick_name));
        ActChangeUserName rename = open(ActChangeUserName.class, started(info, ActChangeUserName.class));
        // The padded input checks trimming: the screen and the server must both hold the name
        // without the spaces.
        type(rename, R.id.ed_name, "  金价观察员 ");
        click(rename.findViewById(R.id.tv_confirm));
        waitForToast("修改成功");
        assertTrue(rename.isFinishing());
        // Cycling the activity back to resumed mirrors returning from the rename screen, so the
        // name shown is what the screen has when it comes back to the front.
        controller.pause().stop().restart().start().resume();
        assertEquals("金价观察员", text(info, R.id.tv_nick_name));

        // A fresh login returns the saved account, so its fields confirm the name and avatar on
        // the server.
        JsonObject account = call("user/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"abc123\"}", null).getAsJsonObject("data")
                .getAsJsonObject("accountDto");
        assertEquals("金价观察员", account.get("nichname").getAsString());
        assertEquals(url, account.get("avter").getAsString());
    }

    @Test
    public void settingsShowAgreementAndVersionChangeThePasswordAndLogOut() throws Exception {
        String phone = register("abc123");
        logIn(phone, "abc123");
        SPUtils.getInstance().put("KEY_BASE_IMAGE_URL", Stubs.http.baseUrl()); // stored by app info at start
        // Created through a controller so the main screen can be resumed after logout to check the
        // mine tab's label.
        ActivityController<ActMain> mainController = screen(ActMain.class, null);
        ActMain main = mainController.get();
        FragMine mine = openMine(main);
        click(mine.getView().findViewById(R.id.ivSetting));
        ActSetting setting = open(ActSetting.class, started(main, ActSetting.class));
        assertEquals("1.0", text(setting, R.id.tv_version));
        assertEquals("退出登录", text(setting, R.id.tv_logout));

        click(setting.findViewById(R.id.tv_read));
        ActWeb web = open(ActWeb.class, started(setting, ActWeb.class));
        assertEquals("服务协议", text(web, R.id.tvTitle));
        assertEquals(Stubs.http.baseUrl() + "article/agreement2",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        click(setting.findViewById(R.id.tv_change_pwd));
        ActChangePwd change = open(ActChangePwd.class, started(setting, ActChangePwd.class));
        assertEquals(phone, text(change, R.id.mobile));
        type(change, R.id.oldPwd, "wrong1");
        type(change, R.id.new_password, "xyz789");
        type(change, R.id.confirmPassword, "xyz789");
        click(change.findViewById(R.id.bt_commit));
        // A wrong old password must keep the screen open. Only the old password is retyped before
        // the second submit, so the other two fields keep their values.
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        type(change, R.id.oldPwd, "abc123");
        click(change.findViewById(R.id.bt_commit));
        waitForToast("密码修改成功");
        assertTrue(change.isFinishing());
        // A server login with the new password confirms the change took effect.
        assertEquals(0, call("user/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"xyz789\"}", null).get("code").getAsInt());

        click(setting.findViewById(R.id.tv_logout));
        // The toast is read right after the click with no wait, so logout and its toast run
        // synchronously.
        assertEquals("退出成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("KEY_TOKEN"));
        mainController.pause().stop().restart().start().resume();
        // After the main screen resumes, the mine tab must fall back to its guest label.
        assertEquals("点击登录", ((TextView) mine.getView().findViewById(R.id.tvLogin)).getText().toString());
    }

    @Test
    public void uploadWithAnUnknownTokenGoesToLoginAndARefusedImageIsToasted() throws Exception {
        // An unknown token is set directly in SPUtils, and the upload made with it must end with
        // ActLogin being started.
        SPUtils.getInstance().put("KEY_TOKEN", "unknown-token");
        ActUserInfo info = open(ActUserInfo.class, new Intent());
        pickAvatar(info, new byte[]{1, 2, 3});
        started(info, ActLogin.class);

        logIn("13800138000", "123456");
        // With a valid session, an empty image must be refused and reported with the upload-failed
        // toast.
        pickAvatar(info, new byte[0]);
        waitForToast("上传失败,请检查网络");
    }
}
