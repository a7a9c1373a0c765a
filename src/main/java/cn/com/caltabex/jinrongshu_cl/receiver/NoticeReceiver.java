/*
 * Handles push-service broadcasts by their action string. Registration and custom messages are
 * only logged, a received notification has its title, alert text and extras logged, and an opened
 * notification launches the main activity carrying the original extras. The notification manager
 * is fetched on the first broadcast and kept for this receiver instance.
 */
package cn.com.caltabex.jinrongshu_cl.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class NoticeReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Looked up only once per receiver instance; later broadcasts reuse it.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.d(TAG, "JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");
            bundle.getString("cn.jpush.android.MESSAGE");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");
            // Only logs the notification fields; nothing is shown or stored.
            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d(TAG, "用户点击打开了通知");
            // Tapping a notification is the only action that starts an activity.
            openNotification(context, bundle);
        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "extras : " + extras);
    }

    //打开自定义的Activity
    private void openNotification(Context context, Bundle bundle) {
        String myValue = "";
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // Extras that are not valid JSON make the constructor throw; the catch only logs, so the
        // activity is still launched.
        try {
            JSONObject extrasJson = new JSONObject(extras);
            myValue = extrasJson.optString("myKey");
        } catch (Exception e) {
            Logger.w(TAG, "Unexpected: extras is not a valid json", e);
        }
        Intent mIntent = new Intent(context, ActMain.class);
        // Forwards every push extra unchanged, so the main activity can read the same keys.
        mIntent.putExtras(bundle);
        // A receiver's context is not an activity, so starting an activity from it needs the
        // new-task flag.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }
}
