package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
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

/** Job 2: register with an SMS code, from the login screen; the screen's checks and the stand-in's refusals. */
public class AccountRegisterTest extends AppTestBase {

    private ActRegister openRegister() throws Exception {
        logOut();
        ActLogin login = launch(ActLogin.class, new Intent().putExtra("type", 1));
        Issue3Helper.click(login.findViewById(R.id.tvRegister));
        return launch(ActRegister.class, started(login, ActRegister.class));
    }

    private static void fill(ActRegister screen, String phone, String code, String password) {
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) screen.findViewById(R.id.etCode)).setText(code);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) screen.findViewById(R.id.cb_read)).setChecked(true);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        SPUtils.getInstance().put("KEY_BASE_IMAGE_URL", Stubs.http.baseUrl()); // stored by app info at start
        ActRegister screen = openRegister();
        Issue3Helper.click(screen.findViewById(R.id.tvAgree));
        Intent agreement = started(screen, ActWeb.class);
        ActWeb web = launch(ActWeb.class, agreement);
        assertEquals("服务条款", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Stubs.http.baseUrl() + "article/agreement",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        String phone = Issue3Helper.freshPhone();
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        Issue3Helper.click(screen.findViewById(R.id.tvGetSmsCode));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.countDownView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvGetSmsCode).getVisibility());
        waitForToast("发送成功");

        fill(screen, phone, Stubs.http.smsCode(phone), "abc123");
        Issue3Helper.click(screen.findViewById(R.id.tvRegister));
        waitForToast("注册成功");
        assertTrue(screen.isFinishing());
        assertEquals(0, Issue3Helper.post("user/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"abc123\"}", null).get("code").getAsInt());
    }

    @Test
    public void emptyPhoneOrShortPasswordIsRefusedOnTheScreenAndNothingIsSent() throws Exception {
        ActRegister screen = openRegister();
        Issue3Helper.click(screen.findViewById(R.id.tvGetSmsCode));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvGetSmsCode).getVisibility());

        String phone = Issue3Helper.freshPhone();
        fill(screen, phone, "123456", "abc12");
        Issue3Helper.click(screen.findViewById(R.id.tvRegister));
        assertEquals("密码长度输入有误", ShadowToast.getTextOfLatestToast());
        fill(screen, "", "123456", "abc123");
        Issue3Helper.click(screen.findViewById(R.id.tvRegister));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        Issue3Helper.settle();
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(Stubs.http.smsCode(phone));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theStandInRefusesAWrongCodeOrATakenPhone() throws Exception {
        ActRegister screen = openRegister();
        String phone = Issue3Helper.freshPhone();
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        Issue3Helper.click(screen.findViewById(R.id.tvGetSmsCode));
        waitForToast("发送成功");
        fill(screen, phone, "x" + Stubs.http.smsCode(phone), "abc123");
        Issue3Helper.click(screen.findViewById(R.id.tvRegister));
        waitForToast("验证码错误");

        fill(screen, "13800138000", Stubs.http.smsCode(phone), "abc123");
        Issue3Helper.click(screen.findViewById(R.id.tvRegister));
        waitForToast("该手机号已注册");
        assertFalse(screen.isFinishing());
    }
}
