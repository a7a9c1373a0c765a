package cn.com.caltabex.jinrongshu_cl;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWelcome;
import cn.com.caltabex.jinrongshu_cl.fragment.FragMine;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-ins once and points the app at them; opens the app's screens and services (closed after
 * each test), logs in at the HTTP stand-in as the app does, and waits on the main looper for the results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final Random RANDOM = new Random();
    protected static final OkHttpClient HTTP = new OkHttpClient();
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();
    private static final List<ServiceController<?>> SERVICES = new ArrayList<>();

    @Before
    public void pointAppAtStandIns() throws Exception {
        Stubs.pointApp();
        App.baseUrl = Stubs.http.baseUrl();
        openClickGate();
    }

    /** Closes what the test opened, so that no screen or service of one test still listens or polls in the next. */
    @After
    public void closeScreens() throws Exception {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            if (!SCREENS.get(i).get().isDestroyed()) {
                SCREENS.get(i).pause().stop().destroy();
            }
        }
        for (ServiceController<?> service : SERVICES) {
            service.destroy();
        }
        SCREENS.clear();
        SERVICES.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife lets one click through per main-looper turn and opens its static gate again with a runnable
     * posted to the main looper; Robolectric drops that runnable when a test ends.
     */
    private static void openClickGate() throws Exception {
        Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.setBoolean(null, true);
    }

    /** Taps a view and lets the main looper run, as a frame passes between two taps. */
    protected static void click(View view) throws Exception {
        openClickGate();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Idles the main looper for that long, where a test checks that nothing comes back. */
    protected static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the next activity that the screen starts and checks its class. */
    protected static Intent started(final Activity from, Class<? extends Activity> expected) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static void waitForFinish(final Activity screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** Starts a screen as the system would, to be closed after the test. */
    protected static <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        return screen;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return screen(type, intent).get();
    }

    /** Recreates a screen the test opened, as a rotation or a process restore does; returns the new one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> c : SCREENS) {
            if (c.get() == screen) {
                return (T) c.recreate().get();
            }
        }
        throw new AssertionError(screen + " was not opened by the test");
    }

    /** A returning user's start: ActWelcome fetches app info (the socket addresses), then opens ActMain. */
    protected static ActMain startApp() throws Exception {
        SPUtils.getInstance().put("isFirstUse", false);
        ActWelcome welcome = open(ActWelcome.class, null);
        return open(ActMain.class, started(welcome, ActMain.class));
    }

    /** Runs the service of that type that the app started (Robolectric only records it), to be stopped after the test. */
    protected static <T extends Service> T startService(Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                ServiceController<T> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
                SERVICES.add(service);
                return service.get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Sets the device's network and sends the connectivity broadcast ActMain's receiver listens for. */
    protected static void network(boolean online) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** A stand-in API call (GET when body is null); returns its envelope {code,msg,data}. */
    protected static JsonObject call(String path, String body, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(Stubs.http.baseUrl() + path);
        if (token != null) b.header("Authorization", "Bearer " + token);
        if (body != null) b.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
        try (Response r = HTTP.newCall(b.build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    /** A mobile number nobody has registered yet. */
    protected static String freshPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a fresh phone at the stand-in (SMS code of type 1, then register) and returns it. */
    protected static String register(String password) throws Exception {
        String phone = freshPhone();
        call("sms/send", "{\"phone\":\"" + phone + "\",\"type\":1}", null);
        call("user/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\",\"code\":\""
                + Stubs.http.smsCode(phone) + "\",\"sourceType\":\"1\"}", null);
        return phone;
    }

    /** Logs in at the stand-in and stores the keys that ActLogin.onLoginSuccess stores; returns the login's data. */
    protected static JsonObject logIn(String phone, String password) throws Exception {
        JsonObject d = call("user/login", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}", null)
                .getAsJsonObject("data");
        JsonObject a = d.getAsJsonObject("accountDto");
        SPUtils sp = SPUtils.getInstance();
        App.token = d.get("token").getAsString();
        sp.put("KEY_TOKEN", App.token);
        sp.put("KEY_IS_AGENT", a.get("agent").getAsBoolean());
        sp.put("KEY_IS_SHARE", a.get("share").getAsBoolean());
        sp.put("KEY_REFRESH_TOKEN", d.get("refreshToken").getAsString());
        sp.put("KEY_NICK_NAME", a.get("nichname").getAsString());
        sp.put("KEY_PHONE", a.get("phone").getAsString());
        sp.put("KEY_PUBLIC_KEY", d.get("publickey").getAsString());
        sp.put("KEY_LOGIN", a.get("login").getAsString());
        sp.put("KEY_PHOTO", a.get("avter").getAsString());
        sp.put("OPER_FLAG", 0);
        sp.put("ACCT_NO", "tuichu");
        sp.put("certificateNumber", a.get("certificateNumber").getAsString());
        sp.put("acctNo", a.get("acctNo").getAsString());
        sp.put("qrShareUrl", a.get("qrShareUrl").getAsString());
        sp.put("REALNAME", a.get("name").getAsString());
        return d;
    }

    /** A new user, registered with password 123456 and logged in; returns the login's data. */
    protected static JsonObject newUser() throws Exception {
        return logIn(register("123456"), "123456");
    }

    /** Fills in the login screen, accepts the service terms and taps 登录. */
    protected static void submitLogin(ActLogin login, String phone, String password) throws Exception {
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, password);
        ((CheckBox) login.findViewById(R.id.cbService)).setChecked(true);
        click(login.findViewById(R.id.tvLogin));
    }

    /** Taps the mine tab of the main screen and returns the page it shows. */
    protected static FragMine openMine(ActMain main) throws Exception {
        click(main.findViewById(R.id.rbMine));
        return shown(main.getSupportFragmentManager(), FragMine.class);
    }

    protected static void logOut() {
        SPUtils.getInstance().remove("KEY_TOKEN");
    }

    /** The text of a view under root ("" when root or the view is missing). */
    protected static String text(View root, int id) {
        TextView view = root == null ? null : (TextView) root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** Waits until the view shows that text. */
    protected static void waitForText(final View root, final int id, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        });
    }

    protected static void waitForText(Activity screen, int id, String expected) throws Exception {
        waitForText(screen.getWindow().getDecorView(), id, expected);
    }

    /** Taps tab i of a flyco SegmentTabLayout or CommonTabLayout (the tab views are the children of its first child). */
    protected static void tab(View tabLayout, int i) {
        ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(i).performClick();
    }

    /** Waits until the list holds that many rows and shows the first. */
    protected static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                        && list.getChildCount() > 0 && list.findViewHolderForAdapterPosition(0) != null;
            }
        });
    }

    /** The text of a view in the list's row at that position. */
    protected static String cell(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** Waits until a fragment of that type is added, not hidden and has its view. */
    protected static <T extends Fragment> T shown(final FragmentManager fm, final Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : fm.getFragments()) {
                    if (type.isInstance(f) && f.isAdded() && !f.isHidden() && f.getView() != null) {
                        found[0] = f;
                    }
                }
                return found[0] != null;
            }
        });
        return type.cast(found[0]);
    }
}
