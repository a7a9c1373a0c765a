/*
 * Walks the registration screen opened from the login screen: the terms link, the SMS code request
 * and its countdown, a registration confirmed by a server login, and the screen's local checks. In
 * the refused cases, nothing reaching the server is shown by finding no SMS code on the stub for
 * the phone and exactly three toasts.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActRegister;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWeb;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with an SMS code from the login screen; the screen's own checks refuse an empty phone or a short password. */
public class AccountRegisterTest extends AppTestBase {

    /**
     * Starts logged out and opens the register screen from the login screen's link, so ActLogin is
     * its starter.
     */
    private ActRegister openRegister() throws Exception {
        logOut();
        ActLogin login = open(ActLogin.class, new Intent().putExtra("type", 1));
        click(login.findViewById(R.id.tvRegister));
        return open(ActRegister.class, started(login, ActRegister.class));
    }

    /**
     * The read-agreement box is always ticked, so a refusal can come only from the values passed
     * in.
     */
    private static void fill(ActRegister screen, String phone, String code, String password) {
        type(screen, R.id.etPhone, phone);
        type(screen, R.id.etCode, code);
        type(screen, R.id.etPassword, password);
        ((CheckBox) screen.findViewById(R.id.cb_read)).setChecked(true);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        SPUtils.getInstance().put("KEY_BASE_IMAGE_URL", Stubs.http.baseUrl()); // stored by app info at start
        ActRegister screen = openRegister();
        click(screen.findViewById(R.id.tvAgree));
        Intent agreement = started(screen, ActWeb.class);
        ActWeb web = open(ActWeb.class, agreement);
        assertEquals("服务条款", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Stubs.http.baseUrl() + "article/agreement",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        String phone = freshPhone();
        type(screen, R.id.etPhone, phone);
        click(screen.findViewById(R.id.tvGetSmsCode));
        // Right after the tap, before any response, the countdown replaces the send button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.countDownView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvGetSmsCode).getVisibility());
        waitForToast("发送成功");

        // The code is read back from the stub for this phone. fill types the phone again with the
        // same value.
        fill(screen, phone, Stubs.http.smsCode(phone), "abc123");
        click(screen.findViewById(R.id.tvRegister));
        waitForToast("注册成功");
        assertTrue(screen.isFinishing());
        assertEquals(0, call("user/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"abc123\"}", null).get("code").getAsInt());
    }

    @Test
    public void emptyPhoneOrShortPasswordIsRefusedOnTheScreenAndNothingIsSent() throws Exception {
        ActRegister screen = openRegister();
        // No phone has been typed yet, so the request is refused locally and the send button stays
        // visible.
        click(screen.findViewById(R.id.tvGetSmsCode));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvGetSmsCode).getVisibility());

        String phone = freshPhone();
        // A five-character password with a filled phone checks the length rule. The next fill
        // blanks the phone but uses a valid six-character password, so only the phone rule can
        // refuse it.
        fill(screen, phone, "123456", "abc12");
        click(screen.findViewById(R.id.tvRegister));
        assertEquals("密码长度输入有误", ShadowToast.getTextOfLatestToast());
        fill(screen, "", "123456", "abc123");
        click(screen.findViewById(R.id.tvRegister));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        idle(500);
        // After idling, exactly three toasts means one per refusal and no response toast from a
        // server call.
        assertEquals(3, ShadowToast.shownToastCount());
        // No code exists on the stub for this phone, so no SMS request was sent for it.
        assertNull(Stubs.http.smsCode(phone));
        assertFalse(screen.isFinishing());
    }
}
