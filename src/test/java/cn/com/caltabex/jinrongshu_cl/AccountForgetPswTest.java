package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActForgetPsw;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import stubs.Stubs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4: forgot password from the login screen with an SMS code of type 3; the old password stops working. */
public class AccountForgetPswTest extends AppTestBase {

    @Test
    public void resetThePasswordWithAnSmsCode() throws Exception {
        String phone = Issue3Helper.newUser("old123");
        logOut();
        final ActLogin login = launch(ActLogin.class, new Intent().putExtra("type", 1));
        Issue3Helper.click(login.findViewById(R.id.tvForgetPsw));
        ActForgetPsw screen = launch(ActForgetPsw.class, started(login, ActForgetPsw.class));

        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        Issue3Helper.click(screen.findViewById(R.id.tvGetSmsCode));
        waitForToast("发送成功");
        ((EditText) screen.findViewById(R.id.etCode)).setText(Stubs.http.smsCode(phone));
        ((EditText) screen.findViewById(R.id.etPassword)).setText("new456");
        Issue3Helper.click(screen.findViewById(R.id.tvSure));
        waitForToast("找回密码成功");
        assertTrue(screen.isFinishing());

        AccountLoginTest.submit(login, phone, "old123");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        AccountLoginTest.submit(login, phone, "new456");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }
}
