/*
 * The socket and the isClosed flag are static, so other classes can call sendMsg and
 * closeWebsocket without a reference to the service. onStartCommand stores the room and token and
 * calls connect. The failure listener and the delayed retry both read isClosed, which each start
 * command resets to false.
 */
package cn.com.caltabex.jinrongshu_cl.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.com.caltabex.jinrongshu_cl.App;

import com.orhanobut.logger.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 直播间聊天 WebSocket：连接 ws://App.liveIp/chat?roomId=房间id&token=登录token，
 * 收到的每条文字消息以广播 "WEBSOCKET_ACTION"（extra "message"）发给聊天页。
 * 连接意外断开时 5 秒后重连，closeWebsocket(true) 主动关闭后不再重连。
 */
public class WebSocketService extends Service {
    /**
     * One client is shared by every connection this class opens.
     */
    private static OkHttpClient client = new OkHttpClient();
    private static WebSocket webSocket;
    private static boolean isClosed;
    private Handler handler = new Handler(Looper.getMainLooper());
    private int roomId;
    private String token;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing "id" extra gives room 0, and a missing "token" extra puts the text "null"
            // into the URL.
            roomId = intent.getIntExtra("id", 0);
            token = intent.getStringExtra("token");
            isClosed = false;
            // A new start command calls connect without closing the previous socket; the static
            // webSocket then refers to the newest one.
            connect();
        }
        return START_NOT_STICKY;
    }

    private void connect() {
        Request request = new Request.Builder()
                .url("ws://" + App.liveIp + "/chat?roomId=" + roomId + "&token=" + token)
                .build();
        // Only the newest socket is kept in webSocket, which is how the failure callback tells the
        // current connection from one that was replaced.
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                sendBroadcast(new Intent("WEBSOCKET_ACTION").putExtra("message", text));
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                Logger.d("聊天连接断开：" + t.getMessage());
                // Failures of a replaced socket, or of one already closed (webSocket is null after
                // closeWebsocket), are ignored, so only the current connection schedules a retry.
                if (socket == webSocket && !isClosed) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again when the retry fires, because closeWebsocket(true) may
                            // have run during the five-second wait.
                            if (!isClosed) {
                                connect();
                            }
                        }
                    }, 5000);
                }
            }
        });
    }

    /**
     * 发送聊天内容，未连接时忽略
     */
    public static void sendMsg(String text) {
        if (webSocket != null) {
            webSocket.send(text);
        }
    }

    /**
     * 关闭连接；isClose 为 true 表示主动关闭，之后不再自动重连
     */
    public static void closeWebsocket(boolean isClose) {
        isClosed = isClose;
        if (webSocket != null) {
            // Code 1000 is the normal-closure status; clearing the field makes sendMsg do nothing
            // until the next connect.
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    @Override
    public void onDestroy() {
        closeWebsocket(true);
        // Drops any retry still waiting on the handler, so connect is not called after the service
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
