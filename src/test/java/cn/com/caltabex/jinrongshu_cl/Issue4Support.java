package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActGuide;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWelcome;
import stubs.Stubs;

import static org.robolectric.Shadows.shadowOf;

/** Issue 4 (home page, messages): start the app to its home page, and a fresh logged-in user. */
final class Issue4Support {

    /**
     * ActWelcome (app info) → ActMain. On a first use ActWelcome opens ActGuide instead; its pages are StartTest's,
     * so ActMain is opened as ActGuide's start button opens it, without storing isFirstUse (the preferences
     * outlive a test, and StartTest expects a first use).
     */
    static ActMain openHome() throws Exception {
        final ActWelcome welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
        final Intent[] next = new Intent[1];
        AppTestBase.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(welcome).getNextStartedActivity();
                return next[0] != null;
            }
        });
        if (next[0].getComponent().getClassName().equals(ActGuide.class.getName())) {
            next[0] = new Intent(welcome, ActMain.class);
        }
        return AppTestBase.launch(ActMain.class, next[0]);
    }

    /** Registers a new phone on the stand-in, logs it in and stores the keys ActLogin stores; returns the token. */
    static String newUserLoggedIn() throws Exception {
        return Issue3Helper.logIn(Issue3Helper.newUser("123456"), "123456").get("token").getAsString();
    }

    /** The stand-in's unread notice count for that token. */
    static String unreadCount(String token) throws Exception {
        return call("notice/noReadCount", null, token).get("data").getAsString();
    }

    private static JsonObject call(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Stubs.http.baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            JsonObject env = new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            if (env.get("code").getAsInt() != 0) throw new AssertionError(path + ": " + env.get("msg"));
            return env;
        }
    }

    private Issue4Support() {
    }
}
