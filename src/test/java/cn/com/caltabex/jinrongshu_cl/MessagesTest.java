/*
 * Follows a notice from the home bell through ActMessage, ActMessageList and ActMessageDetail,
 * checking unread counts both on screen and through notice/noReadCount. A fresh user starts with
 * 12 unread notices; opening one drops the server count to 11, and after a refresh the list
 * colours that row as read. ActMessage is held as a controller so that a restart can make it read
 * the count again. Each test ends by logging out.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMessage;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMessageDetail;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMessageList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unread count, notice list with paging, a notice opened is read on the server and in the list. */
public class MessagesTest extends AppTestBase {

    @Test
    public void openingANoticeMarksItRead() throws Exception {
        final String token = newUser().get("token").getAsString();
        ActMain main = startApp();
        final View bell = main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView()
                .findViewById(R.id.iv_message);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The bell's background is set after the unread data loads. This waits until it
                // was made from icon_msg1.
                return bell.getBackground() != null
                        && shadowOf(bell.getBackground()).getCreatedFromResId() == R.drawable.icon_msg1;
            }
        });
        assertEquals(View.VISIBLE, bell.getVisibility());
        bell.performClick();

        // A controller rather than an activity, so that its lifecycle can be driven later.
        ActivityController<ActMessage> messages = screen(ActMessage.class, started(main, ActMessage.class));
        final TextView count = messages.get().findViewById(R.id.tv_public_num);
        waitForText(count, "12");
        messages.get().findViewById(R.id.rl_public).performClick();

        ActMessageList list = open(ActMessageList.class, started(messages.get(), ActMessageList.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Ten rows on the first page, then two more after load-more, twelve in all.
        waitForRows(rows, 10);
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.smart_refresh)).autoLoadmore());
        waitForRows(rows, 12);
        // An unread notice's content is drawn in grey_2C3E50.
        assertEquals(color(list, R.color.grey_2C3E50), content(rows).getCurrentTextColor());
        assertEquals("查看详情", content(rows).getText().toString());

        rows.getChildAt(0).performClick();
        Intent open = started(list, ActMessageDetail.class);
        // The first row is the notice with id 3.
        assertEquals(3, open.getIntExtra("id", 0));
        ActMessageDetail detail = open(ActMessageDetail.class, open);
        assertEquals("春节休市安排", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Marking read happens on the server after the detail opens, so the count is
                // polled with the user's token.
                return "11".equals(AppTestBase.call("notice/noReadCount", null, token).get("data").getAsString());
            }
        });

        // the list shows it read after a refresh, the message screen's count when it starts again
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.smart_refresh)).autoRefresh());
        waitForRows(rows, 10);
        // The same row is now drawn in black_7f8c8d, the read colour.
        assertEquals(color(list, R.color.black_7f8c8d), content(rows).getCurrentTextColor());
        // Running pause, stop, restart, start and resume makes ActMessage load its count again.
        messages.pause().stop().restart().start().resume();
        waitForText(count, "11");
    }

    @After
    public void logOutAgain() {
        logOut();
    }

    private static TextView content(RecyclerView rows) {
        // Reads row 0's content; findViewHolderForAdapterPosition returns null if that row is not
        // bound.
        return rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
    }

    private static int color(android.app.Activity on, int res) {
        return on.getColor(res);
    }

    private static void waitForText(final TextView view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires the view to be visible as well as holding the text.
                return view.getVisibility() == View.VISIBLE && text.equals(view.getText().toString());
            }
        });
    }
}
