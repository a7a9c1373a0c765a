/*
 * Stand-in for the app's servers as a whole: starts the quote, trade, live-chat and HTTP API stand-ins
 * once per JVM on free loopback ports, and points the app at the HTTP one through the setting that
 * ActWelcome reads (Const.KEY_BASE_URL).
 */
package stubs;

import com.blankj.utilcode.util.SPUtils;

import cn.com.caltabex.jinrongshu_cl.Const;

public final class Stubs {
    public static QuoteServer quote;
    public static TradeServer trade;
    public static HttpApiServer http;
    public static ChatServer chat;

    public static synchronized void start() throws Exception {
        if (http == null) {
            quote = QuoteServer.start(0);
            trade = TradeServer.start(0);
            chat = ChatServer.start(0);
            http = HttpApiServer.start(0, quote.port(), trade.port(), chat.port());
            chat.http = http;
        }
    }

    /** Starts the stand-ins and stores the HTTP stand-in's address where ActWelcome reads it. */
    public static void pointApp() throws Exception {
        start();
        SPUtils.getInstance().put(Const.KEY_BASE_URL, http.baseUrl());
    }

    private Stubs() {
    }
}
