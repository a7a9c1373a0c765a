/*
 * Starts the program the way its host would: the stand-in servers on loopback, then the launcher
 * activity ActWelcome under Robolectric, following each screen it opens (tapping the guide's start
 * button on first use) until ActMain, running the services it starts, and printing what each screen shows.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.caltabex.jinrongshu_cl.Activity.ActGuide;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWelcome;
import cn.com.caltabex.jinrongshu_cl.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Stubs.pointApp();
        System.out.println("stand-ins: HTTP " + Stubs.http.baseUrl() + ", quote port " + Stubs.quote.port()
                + ", trade port " + Stubs.trade.port() + ", chat port " + Stubs.chat.port());
        Activity screen = Robolectric.buildActivity(ActWelcome.class).setup().get();
        while (true) {
            show(screen);
            if (screen instanceof ActGuide) {
                screen.findViewById(R.id.start_btn).performClick();
            }
            Intent next = nextActivity(screen);
            if (next == null) {
                System.out.println("(" + screen.getClass().getSimpleName() + " opens nothing more)");
                return;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            if (screen instanceof ActMain) {
                startServices();
                idle(3000);
                show(screen);
                return;
            }
        }
    }

    /** Runs the services the app started, as the system would (Robolectric only records them). */
    static void startServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("(service " + intent.getComponent().getShortClassName() + " started)");
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Service.class), intent).create().startCommand(0, 1);
        }
    }

    static Intent nextActivity(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle(0);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    static void show(Activity screen) {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println("== " + screen.getClass().getSimpleName() + ":" + text);
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
