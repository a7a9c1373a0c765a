/*
 * Covers the ActLive room. The first test reaches it from the home live button through
 * ActLiveList's second tab. It then checks the viewer count and teacher intro, chat through
 * WebSocketService with a second OkHttp WebSocket acting as another client, and a like counted on
 * the server. room(id) opens a course directly by id and waits for its title. Other tests check
 * how a room looks when the course has not started or is a replay, and that chat is refused for an
 * unknown token.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLive;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLiveList;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview.SuperPlayerView;
import cn.com.caltabex.jinrongshu_cl.service.WebSocketService;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home live button and the live list open a live room that plays, counts viewers, likes, and chats over WebSocketService. */
public class LiveRoomTest extends LiveTestBase {

    @Test
    public void liveListOpensARoomWhoseChatReachesEveryClient() throws Exception {
        JsonObject me = newUser();
        String nick = me.getAsJsonObject("accountDto").get("nichname").getAsString();
        // ActMain is opened directly, and tvLive exists only once the home fragment has attached,
        // so the wait comes first.
        final ActMain main = open(ActMain.class, new Intent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.tvLive) != null;
            }
        });
        main.findViewById(R.id.tvLive).performClick();
        ActLiveList list = open(ActLiveList.class, started(main, ActLiveList.class));
        // The second tab holds live courses; its fragment sits at index 1.
        tab(list.findViewById(R.id.mTabLayout), 1);
        RecyclerView courses = (RecyclerView) list.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.mRecyclerView);
        row(courses, "今晚金价走势分析").performClick();
        // The list is a single short page, so its wrapping SmartRefreshLayout has load-more off.
        assertFalse(((SmartRefreshLayout) courses.getParent()).isEnableLoadmore());

        final ActLive live = open(ActLive.class, started(list, ActLive.class));
        final View intro = live.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the viewer count and the intro tab's teacher name arrive with the course
                // data, so both are awaited.
                return text(live, R.id.tv_num).endsWith("人正在观看") && "李老师".equals(text(intro, R.id.tv_teacher_name));
            }
        });
        assertEquals("今晚金价走势分析", text(live, R.id.tv_liveTitle));
        assertEquals(1, ((SuperPlayerView) live.findViewById(R.id.superVodPlayerView)).getPlayState());
        // Chat goes through WebSocketService, which is run only once the room is open.
        startService(WebSocketService.class);

        live.findViewById(R.id.tv_comment).performClick();
        RecyclerView chat = (RecyclerView) live.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.mRecyclerView);
        row(chat, "欢迎来到直播间");
        typeAndSend("大家晚上好");
        // Own messages appear as "nick : text".
        row(chat, nick + " : 大家晚上好");

        // A second account logs in through the API, and its token opens a separate socket to the
        // same room. roomId=2 is the course this room shows.
        String otherToken = call("user/login", "{\"phone\":\"13800138000\",\"password\":\"123456\"}", null)
                .getAsJsonObject("data").get("token").getAsString();
        WebSocket other = HTTP.newWebSocket(new Request.Builder()
                .url("ws://" + App.liveIp + "/chat?roomId=2&token=" + otherToken).build(), new WebSocketListener() {
        });
        other.send("老师讲得好");
        // The other client's message reaches this chat under that account's name.
        row(chat, "金牌经纪人 : 老师讲得好");
        // 1000 is the WebSocket normal-closure code.
        other.close(1000, null);

        // The server's like count before the tap; both the screen and the server must then show
        // one more.
        final int likes = course(2).get("likeCount").getAsInt();
        live.findViewById(R.id.tv_bottom_praice).performClick();
        waitForToast("点赞成功");
        assertEquals(String.valueOf(likes + 1), text(live, R.id.tv_praice));
        assertEquals(likes + 1, course(2).get("likeCount").getAsInt());

        live.onBackPressed();
        assertTrue(live.isFinishing());
    }

    private ActLive room(int id) throws Exception {
        final ActLive live = open(ActLive.class, new Intent().putExtra("id", id));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(live, R.id.tv_liveTitle).length() > 0;
            }
        });
        return live;
    }

    @Test
    public void theRoomShowsTheCourseByItsStatus() throws Exception {
        // Logged out, so the like button asks for login.
        logOut();
        // Course 4 has not started, so the player is hidden and the start time is shown instead.
        ActLive soon = room(4);
        assertEquals("课程还未开始，请稍后再来~", text(soon, R.id.tv_no_start));
        assertEquals("2025-02-01 20:00", text(soon, R.id.tv_start_time));
        assertEquals(View.GONE, soon.findViewById(R.id.superVodPlayerView).getVisibility());
        soon.findViewById(R.id.tv_bottom_praice).performClick();
        waitForToast("请先登录");
        assertEquals(10, started(soon, ActLogin.class).getIntExtra("type", 0));

        ActLive replay = room(3);
        SuperPlayerView player = (SuperPlayerView) replay.findViewById(R.id.superVodPlayerView);
        assertTrue(((TextView) player.getChildAt(0)).getText().toString().endsWith("media/replay3a.mp4"));
        // Switches the replay to its next video, which the player's text reflects.
        replay.playNext(2);
        assertTrue(((TextView) player.getChildAt(0)).getText().toString().endsWith("media/replay3b.mp4"));
        assertTrue(text(replay, R.id.tv_num).endsWith("人已观看"));
    }

    @Test
    public void aChatMessageWithAnUnknownTokenIsRefused() throws Exception {
        // A token the server does not know, so the chat message is refused.
        SPUtils.getInstance().put("KEY_TOKEN", "expired-token");
        ActLive live = room(2);
        startService(WebSocketService.class);
        live.findViewById(R.id.tv_comment).performClick();
        typeAndSend("还在吗");
        waitForToast("鉴权失败");
    }
}
