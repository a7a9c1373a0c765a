package cn.com.caltabex.jinrongshu_cl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import stubs.Stubs;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the agent, bank-card and withdrawal tests (issue 7): login through ActLogin, texts, rows, SMS. */
public abstract class Issue7TestBase extends AppTestBase {

    /** Logs in through the login screen, which stores the token and the agent flags. */
    protected static void logIn(String phone) throws Exception {
        final ActLogin login = launch(ActLogin.class, new Intent().putExtra("type", 10));
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPassword, "123456");
        ((CheckBox) login.findViewById(R.id.cbService)).setChecked(true);
        click(login, R.id.tvLogin);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks a view and idles the main looper: ButterKnife's click listeners ignore every click until
     * the runnable they post after one has run, and that flag is shared by all screens.
     */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForText(final Activity screen, final int id, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(screen, id));
            }
        });
    }

    /** Waits until the screen's list holds that many rows. */
    protected static void waitForRows(final Activity screen, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = screen.findViewById(R.id.recyclerView);
                return list.getAdapter().getItemCount() == count
                        && list.findViewHolderForAdapterPosition(0) != null;
            }
        });
    }

    /** The text of a view in a row of the screen's list. */
    protected static String row(Activity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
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
        click(screen, R.id.tvGetSmsCode);
        waitForNewToast(shown, "发送成功");
        return Stubs.http.smsCode(phone);
    }
}
