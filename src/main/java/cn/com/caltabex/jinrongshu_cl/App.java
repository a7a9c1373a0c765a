/*
 * Runs once when the application process starts, before any activity. It initializes the blankj
 * utility library, adds an Android adapter to Logger and starts JPush. Its static fields carry
 * values shared across screens.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化工具库、日志和推送，并保存进程内共享的地址与会话信息
 */
public class App extends Application {
    /**
     * 接口地址：ActWelcome 先设为启动地址，获取应用信息后换成服务器返回的 domain
     */
    public static String baseUrl;
    /**
     * 登录 token，与 SPUtils 中的 KEY_TOKEN 同步写入
     */
    public static String token;
    /**
     * 当前直播间 id，由 ActLive 设置，聊天列表据此请求
     */
    public static int roomId;
    /**
     * 直播聊天服务地址（host:port），来自应用信息
     */
    public static String liveIp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any blankj helper, such as SPUtils, is used elsewhere.
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        JPushInterface.init(this);
    }
}
