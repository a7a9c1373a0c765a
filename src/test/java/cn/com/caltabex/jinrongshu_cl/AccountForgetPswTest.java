/*
 * Registers an account and logs out, then resets the password through the forgot-password screen
 * opened from the login link. Back on the same login screen, it checks that the old password is
 * refused and the new one accepted.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;

import org.junit.Test;


import cn.com.caltabex.jinrongshu_cl.Activity.ActForgetPsw;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import stubs.Stubs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgot password from the login screen with an SMS code of type 3; the old password stops working. */
public class AccountForgetPswTest extends AppTestBase {

    @Test
    public void resetThePasswordWithAnSmsCode() throws Exception {
        String phone = register("old123");
        logOut();
        final ActLogin login = open(ActLogin.class, new Intent().putExtra("type", 1));
        click(login.findViewById(R.id.tvForgetPsw));
        ActForgetPsw screen = open(ActForgetPsw.class, started(login, ActForgetPsw.class));

        type(screen, R.id.etPhone, phone);
        click(screen.findViewById(R.id.tvGetSmsCode));
        waitForToast("发送成功");
        // The code is read back from the HTTP stub for this phone instead of arriving by SMS.
        type(screen, R.id.etCode, Stubs.http.smsCode(phone));
        type(screen, R.id.etPassword, "new456");
        click(screen.findViewById(R.id.tvSure));
        waitForToast("找回密码成功");
        assertTrue(screen.isFinishing());

        // The same login activity is reused, because a refused login must leave it open for the
        // next attempt.
        submitLogin(login, phone, "old123");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        submitLogin(login, phone, "new456");
        waitForFinish(login);
    }
}
