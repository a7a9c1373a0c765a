/*
 * Drives the login screen against the HTTP stub in three cases: a login started from the mine tab,
 * input refused before any request plus a wrong password, and the token refresh when ActMain
 * opens. Success is judged by what lands in SPUtils, by the JPush alias and by the mine tab's
 * label. Failures are judged by toasts, an empty token and a login screen that stays open.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWeb;
import cn.com.caltabex.jinrongshu_cl.fragment.FragMine;
import cn.jpush.android.api.JPushInterface;
import stubs.Market;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Log in from the mine tab; the screen's checks, a wrong password; the token refreshed when ActMain starts. */
public class AccountLoginTest extends AppTestBase {

    @Test
    public void logInFromMineStoresTheSessionAndShowsTheUser() throws Exception {
        logOut();
        ActMain main = open(ActMain.class, new Intent());
        FragMine mine = openMine(main);
        TextView name = (TextView) mine.getView().findViewById(R.id.tvLogin);
        assertEquals("点击登录", name.getText().toString());
        final ImageView head = (ImageView) mine.getView().findViewById(R.id.ivHead);
        // The avatar is loaded asynchronously, so the test polls for a drawable instead of reading
        // it once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return head.getDrawable() != null; // the guest's icon_user, loaded by Glide
            }
        });
        click(name);
        final ActLogin login = open(ActLogin.class, started(main, ActLogin.class));
        SPUtils.getInstance().put("KEY_BASE_IMAGE_URL", Stubs.http.baseUrl()); // stored by app info at start
        click(login.findViewById(R.id.tvService));
        // The agreement link's URL is built from the stored base URL plus article/agreement, so
        // the key must be set before the tap.
        assertEquals(Stubs.http.baseUrl() + "article/agreement", started(login, ActWeb.class).getStringExtra("url"));

        submitLogin(login, "13800138000", "123456");
        waitForFinish(login);
        SPUtils sp = SPUtils.getInstance();
        assertFalse(sp.getString("KEY_TOKEN").isEmpty());
        assertFalse(sp.getString("KEY_REFRESH_TOKEN").isEmpty());
        assertEquals("13800138000", sp.getString("KEY_PHONE"));
        assertEquals("80000001", sp.getString("KEY_LOGIN"));
        assertTrue(sp.getBoolean("KEY_IS_AGENT") && sp.getBoolean("KEY_IS_SHARE"));
        assertEquals(Market.get().publicKey(), sp.getString("KEY_PUBLIC_KEY"));
        assertEquals("1000000001", sp.getString("acctNo"));
        // The alias is read by reflection from a static field and must equal the login id stored
        // as KEY_LOGIN.
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        assertEquals("80000001", alias.get(null));
        assertEquals("金牌经纪人", name.getText().toString());
    }

    @Test
    public void emptyPhoneShortPasswordOrAWrongPasswordKeepTheScreen() throws Exception {
        logOut();
        ActLogin login = open(ActLogin.class, new Intent().putExtra("type", 1));
        submitLogin(login, "", "123456");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        submitLogin(login, "13800138000", "12345");
        assertEquals("密码长度输入有误", ShadowToast.getTextOfLatestToast());
        // Idling 500 ms lets any pending toast appear. A count of 2 then proves each refused
        // submit toasted exactly once and nothing else did.
        idle(500);
        assertEquals(2, ShadowToast.shownToastCount());

        submitLogin(login, "13800138000", "wrong-password");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        // An empty token shows the failed login stored no session.
        assertEquals("", SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    @Test
    public void mainRefreshesTheTokenOnStartAndKeepsTheRefreshToken() throws Exception {
        logIn("13800138000", "123456");
        final String token = SPUtils.getInstance().getString("KEY_TOKEN");
        String refresh = SPUtils.getInstance().getString("KEY_REFRESH_TOKEN");
        open(ActMain.class, new Intent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the stored token differs from the one saved at login, which shows
                // the refresh result was written.
                return !token.equals(SPUtils.getInstance().getString("KEY_TOKEN"));
            }
        });
        String fresh = SPUtils.getInstance().getString("KEY_TOKEN");
        assertNotEquals("", fresh);
        // The refresh must replace only the access token and leave the refresh token as it was.
        assertEquals(refresh, SPUtils.getInstance().getString("KEY_REFRESH_TOKEN"));
        // An authenticated call succeeding with the new token shows the refresh produced a working
        // token, not just a different string.
        assertEquals(0, call("user/changeNickName", "{\"nickName\":\"金牌经纪人\"}", fresh)
                .get("code").getAsInt());
    }
}
