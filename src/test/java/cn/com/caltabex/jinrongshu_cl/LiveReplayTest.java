/*
 * Exercises the comment tab of ActLiveReplay for the course with id 1. openCourse reaches it
 * through ActLiveList's first tab and selects the room's second tab, and comments() re-reads that
 * fragment's list on each call because the list reloads after actions. postThread seeds comments
 * and replies through the server API with a fresh user's token, skipping the UI. The tests cover
 * posting, replying, the reply thread panel (ll_more with rv_comment), likes, reporting, deleting
 * and paging replies ten at a time. Texts carry System.nanoTime so that rows left by other tests
 * never match.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLiveList;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLiveReplay;
import cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview.SuperPlayerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The replay room plays the course and keeps its comments, replies, reply threads and likes. */
public class LiveReplayTest extends LiveTestBase {

    private ActLiveReplay openCourse() throws Exception {
        // The list screen is given empty title and url extras.
        ActLiveList list = open(ActLiveList.class, new Intent().putExtra("title", "").putExtra("url", ""));
        // Fragment 0 is the first tab's course list.
        RecyclerView courses = (RecyclerView) list.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.mRecyclerView);
        row(courses, "黄金投资入门").performClick();
        final ActLiveReplay room = open(ActLiveReplay.class, started(list, ActLiveReplay.class));
        // Tab 1 holds the comments; comments() relies on that fragment sitting at index 1.
        tab(room.findViewById(R.id.mTabLayout), 1);
        return room;
    }

    /**
     * The fragment's list is looked up fresh each time, so no stale view is held.
     */
    private static RecyclerView comments(ActLiveReplay room) {
        return (RecyclerView) room.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.mRecyclerView);
    }

    /** A new user's comment on course 1 with the given replies, posted straight to the stand-in. */
    private static void postThread(String said, String... replies) throws Exception {
        String token = newUser().get("token").getAsString();
        // classId 1 is the course that openCourse opens, and type 1 matches the list query below.
        call("comment/add", "{\"classId\":1,\"type\":1,\"comment\":\"" + said + "\"}", token);
        // pageNum=1 and pageSize=1 read only the first entry of the list. Its id becomes the
        // floorId of each reply.
        int floor = call("comment/list?pageNum=1&pageSize=1&type=1&classId=1", null, token)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        for (String reply : replies) {
            // The floorId field makes each entry a reply under that comment rather than a new
            // top-level comment.
            call("comment/add", "{\"classId\":1,\"type\":1,\"comment\":\"" + reply + "\",\"floorId\":" + floor + "}", token);
        }
    }

    @Test
    public void commentReplyThreadAndLikeShowInTheListAndThread() throws Exception {
        // The nichname field of accountDto is the name the room prints before this user's
        // comments.
        String nick = newUser().getAsJsonObject("accountDto").get("nichname").getAsString();
        final ActLiveReplay room = openCourse();
        assertEquals("黄金投资入门", text(room, R.id.tv_liveTitle));
        assertEquals(1, ((SuperPlayerView) room.findViewById(R.id.superVodPlayerView)).getPlayState());
        // nanoTime makes the comment text unique across runs.
        String said = "讲得好" + System.nanoTime();

        room.findViewById(R.id.tv_comment).performClick();
        typeAndSend(said);
        waitForToast("评论成功");
        // Tapping tv_commentSum opens the reply box for that comment, and typeAndSend fills the
        // latest dialog.
        row(comments(room), said).findViewById(R.id.tv_commentSum).performClick();
        typeAndSend("同意" + said);
        View mine = row(comments(room), "同意" + said);
        // The list row shows the reply under the comment, prefixed with the author, as "name:".
        assertEquals(nick + ":", text(mine, R.id.tv_reply1));

        // Tapping the reply line opens the thread panel with all of that comment's replies.
        mine.findViewById(R.id.tv_reply1).performClick();
        RecyclerView thread = (RecyclerView) room.findViewById(R.id.rv_comment);
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_more).getVisibility());
        row(thread, "同意" + said).findViewById(R.id.tv_commentSum).performClick();
        typeAndSend("再顶" + said);
        // The user replied to their own reply, so both names are the same: "nick 回复 nick:".
        assertEquals(nick + " 回复 " + nick + ":", text(row(thread, "再顶" + said), R.id.tv_name));

        // row scans from position 0 and returns the first match. The thread's head comes first, so
        // this matches it rather than the replies that also contain said.
        final View head = row(thread, said);
        head.findViewById(R.id.tv_praiseSum).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(text(head, R.id.tv_praiseSum));
            }
        });
        room.findViewById(R.id.tv_cancle_more).performClick();
        // The list row that shows the reply is the original comment's row, so its count reflects
        // the like given in the thread.
        assertEquals("1", text(row(comments(room), "同意" + said), R.id.tv_praiseSum));
    }

    @Test
    public void onlyOwnCommentsCanBeDeletedOthersAreReportedAndALikeIsUndone() throws Exception {
        // A fresh user, so "讲得很清楚" belongs to another account and only said is this user's own.
        newUser();
        ActLiveReplay room = openCourse();
        String said = "删掉这条" + System.nanoTime();
        room.findViewById(R.id.tv_comment).performClick();
        typeAndSend(said);

        // A long press opens the comment menu as a dialog.
        row(comments(room), "讲得很清楚").findViewById(R.id.tv_comment).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // In this menu tv_copy carries the delete action, as the delete toast after tapping it
        // shows. It is hidden on others' comments.
        assertEquals(View.GONE, menu.findViewById(R.id.tv_copy).getVisibility());
        menu.findViewById(R.id.tv_report).performClick();
        waitForToast("举报成功");

        final View other = row(comments(room), "讲得很清楚");
        // The count before liking is kept so that both the like and its undo can be checked
        // against it.
        final String likes = text(other, R.id.tv_praiseSum);
        other.findViewById(R.id.tv_praiseSum).performClick();
        waitForToast("点赞成功");
        likesShow(room, String.valueOf(Integer.parseInt(likes) + 1));
        // The row is looked up again because the list reloaded after the like.
        row(comments(room), "讲得很清楚").findViewById(R.id.tv_praiseSum).performClick();
        waitForToast("取消成功");
        likesShow(room, likes);

        row(comments(room), said).findViewById(R.id.tv_comment).performLongClick();
        menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_copy).performClick();
        waitForToast("删除成功");
        noRow(comments(room), said);
        // Queries the server with no token and a page of 50 to confirm the deletion reached the
        // server too.
        assertFalse(call("comment/list?pageNum=1&pageSize=50&type=1&classId=1", null, null).toString().contains(said));
    }

    @Test
    public void theReplyThreadPagesTenRepliesAtATime() throws Exception {
        String other = "另一楼" + System.nanoTime();
        // A thread with one reply, used later to check that thread paging resets.
        postThread(other, "只回一条" + other);
        // Eleven replies is one more than the ten a thread page holds.
        String[] replies = new String[11];
        for (int i = 0; i < replies.length; i++) {
            replies[i] = "第" + (i + 1) + "楼";
        }
        postThread("楼主" + System.nanoTime(), replies);
        ActLiveReplay room = openCourse();
        // The list row summarises the eleven replies; tv_moreReply opens the thread.
        row(comments(room), "查看全部11条回复").findViewById(R.id.tv_moreReply).performClick();
        final RecyclerView thread = (RecyclerView) room.findViewById(R.id.rv_comment);
        row(thread, "第10楼");
        // One head row plus the first ten replies.
        assertEquals(1 + 10, thread.getAdapter().getItemCount());
        SmartRefreshLayout pages = (SmartRefreshLayout) room.findViewById(R.id.ll_more).findViewById(R.id.smart_refresh);
        assertTrue(pages.isEnableLoadmore());
        // Loading the second page adds the eleventh reply. That short page then turns load-more
        // off.
        pages.autoLoadmore();
        row(thread, "第11楼");
        assertEquals(1 + 11, thread.getAdapter().getItemCount());
        assertFalse(pages.isEnableLoadmore());

        // another comment's thread starts again from its first page
        room.findViewById(R.id.tv_cancle_more).performClick();
        // Opening another comment's thread must show only its own single reply. The count of 1 + 1
        // shows the previous thread's page state did not carry over.
        row(comments(room), "只回一条" + other).findViewById(R.id.tv_reply1).performClick();
        row(thread, "只回一条" + other);
        assertEquals(1 + 1, thread.getAdapter().getItemCount());
    }

    @Test
    public void deletingOneOfTwoRepliesInTheListKeepsTheOther() throws Exception {
        String said = "两条回复" + System.nanoTime();
        // Seeds one comment with two replies through the API.
        postThread(said, "先回" + said, "后回" + said);
        ActLiveReplay room = openCourse();
        // The long press lands on the reply line, so the menu acts on that reply.
        row(comments(room), "后回" + said).findViewById(R.id.tv_reply1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        waitForToast("删除成功");
        noRow(comments(room), "先回" + said);
        row(comments(room), "后回" + said);
    }

    /** The list reloads after the like's toast, so the count is awaited. */
    private void likesShow(final ActLiveReplay room, final String count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return count.equals(text(row(comments(room), "讲得很清楚"), R.id.tv_praiseSum));
            }
        });
    }
}
