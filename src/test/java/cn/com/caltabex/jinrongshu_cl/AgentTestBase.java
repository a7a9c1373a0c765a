package cn.com.caltabex.jinrongshu_cl;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.Stubs;

/** The agent, bank-card and withdrawal screens: their lists, their toasts and the SMS codes they ask for. */
public abstract class AgentTestBase extends AppTestBase {

    /** The screen's list. */
    protected static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** Waits for a toast shown after the given number of toasts. */
    protected static void waitForNewToast(final int shown, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > shown && text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Asks for an SMS code with the screen's phone field and button, and returns the code the stand-in sent. */
    protected static String smsCode(Activity screen, String phone) throws Exception {
        type(screen, R.id.etPhone, phone);
        int shown = ShadowToast.shownToastCount();
        click(screen.findViewById(R.id.tvGetSmsCode));
        waitForNewToast(shown, "发送成功");
        return Stubs.http.smsCode(phone);
    }
}
