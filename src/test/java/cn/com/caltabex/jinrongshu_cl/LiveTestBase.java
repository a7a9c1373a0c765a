package cn.com.caltabex.jinrongshu_cl;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The live courses: the chat host from app info, a course as the stand-in lists it, list rows, the comment box. */
public abstract class LiveTestBase extends AppTestBase {

    /** The chat host comes with the app info, as WelcomePresenter stores it. */
    @Before
    public void pointChatAtStandIn() throws Exception {
        App.liveIp = call("app/baseInfo", null, null).getAsJsonObject("data").get("liveIp").getAsString();
    }

    /** The stand-in's row of a course in its live list. */
    protected static JsonObject course(int id) throws Exception {
        for (int type = 1; type <= 2; type++) {
            for (JsonElement c : call("live/list?pageNum=1&pageSize=10&type=" + type, null, null)
                    .getAsJsonObject("data").getAsJsonArray("list")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Waits until a row of the list shows the text and returns that row. */
    protected static View row(final RecyclerView list, final String text) throws Exception {
        final View[] found = new View[1];
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // scrolls through the list as a user would, a row at a time
                    for (int p = 0; p < list.getAdapter().getItemCount() && found[0] == null; p++) {
                        list.scrollToPosition(p);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                        for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                            if (shows(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
                        }
                    }
                    return found[0] != null;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row shows \"" + text + "\" in " + texts(list));
        }
        return found[0];
    }

    /** Waits until no row of the list shows the text. */
    protected static void noRow(final RecyclerView list, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return !shows(list, text);
            }
        });
    }

    private static String texts(View v) {
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Whether the view or one of its descendants shows the text. */
    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE
                && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Types into the comment box that is showing and taps its send button. */
    protected static void typeAndSend(String text) {
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.edt_comment)).setText(text);
        box.findViewById(R.id.tv_sendMsg).performClick();
    }
}
