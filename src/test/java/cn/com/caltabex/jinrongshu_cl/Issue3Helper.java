package cn.com.caltabex.jinrongshu_cl;

import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import stubs.Stubs;

import static org.robolectric.Shadows.shadowOf;

/** Account helpers for the issue-3 tests: fresh users and a login stored the way ActLogin stores it. */
final class Issue3Helper {
    private static final Random RANDOM = new Random();

    /** A mobile number nobody has registered yet. */
    static String freshPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a fresh user at the HTTP stand-in (SMS code of type 1, then register) and returns its phone. */
    static String newUser(String password) throws Exception {
        String phone = freshPhone();
        post("sms/send", "{\"phone\":\"" + phone + "\",\"type\":1}", null);
        post("user/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\",\"code\":\""
                + Stubs.http.smsCode(phone) + "\",\"sourceType\":\"1\"}", null);
        return phone;
    }

    /** Logs in at the stand-in and stores the SPUtils keys that ActLogin.onLoginSuccess stores. */
    static JsonObject logIn(String phone, String password) throws Exception {
        JsonObject d = post("user/login", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}", null)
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

    /**
     * Taps a view and lets the main looper run, as a frame passes between two taps. ButterKnife lets one
     * click through per looper turn and re-enables clicks with a runnable posted to the main looper;
     * Robolectric drops that runnable when a test ends, so the flag is set again here first.
     */
    static void click(View view) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper for half a second, long enough for a request to the stand-in to come back. */
    static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The bytes the stand-in serves at that address. */
    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            return body.toByteArray();
        }
    }

    /** The envelope {code,msg,data} that the stand-in answers to a JSON POST. */
    static JsonObject post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Stubs.http.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
        }
        return new JsonParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private Issue3Helper() {
    }
}
