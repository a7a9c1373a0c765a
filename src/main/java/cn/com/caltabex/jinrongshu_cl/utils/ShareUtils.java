/*
 * Sends web pages or downloaded images to WeChat through its open SDK. Both share methods build a
 * SendMessageToWX request with the caller's transaction id. They pick the timeline for scene 1 and
 * a chat for any other value, and send through one lazily created IWXAPI. showAnswer shows a toast
 * when sendReq returns false. shareWebPage also posts a ShareLiveEvent on EventBus, while sharePic
 * sends only after Glide has loaded the bitmap.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.com.caltabex.jinrongshu_cl.entity.response.ShareLiveEvent;
import cn.com.caltabex.jinrongshu_cl.view.ShareDialog;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信分享：scene 为 1 分享到朋友圈，0 分享给好友
 */
public class ShareUtils {
    /**
     * 微信开放平台为本应用登记的 AppID
     */
    private static final String APP_ID = "wx0000000000000000";
    private static final int THUMB_SIZE = 150;
    /**
     * Created on first use and kept for the life of the process; it is built from the application
     * context, so it holds no activity.
     */
    private static IWXAPI api;

    private static IWXAPI getApi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            // registerApp runs once, right after the API is created and before any request is
            // sent.
            api.registerApp(APP_ID);
        }
        return api;
    }

    /**
     * 生成唯一的请求标识，如 "webpage1530000000000"
     */
    public static String buildTransaction(String type) {
        // Uniqueness rests on the millisecond clock, so two calls with the same type in the same
        // millisecond return the same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享网页（直播间），发出后通知直播页记录一次分享
     */
    public static void shareWebPage(int scene, String transaction, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Uses the application context from Utils.getApp(), so no activity is needed for the call
        // or the toast.
        showAnswer(Utils.getApp(), getApi(Utils.getApp()).sendReq(req));
        // The event is posted whether or not sendReq reported success.
        EventBus.getDefault().post(new ShareLiveEvent());
    }

    /**
     * 分享图片（推广海报）：先关闭选择框，图片下载完成后发给微信
     */
    public static void sharePic(final int scene, final Context context, final String transaction, ShareDialog dialog, String imageUrl) {
        dialog.dismiss();
        // The dialog is already closed; the request is sent only from onResourceReady, so a failed
        // image load sends nothing.
        Glide.with(context).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                WXMediaMessage msg = new WXMediaMessage(new WXImageObject(resource));
                // The thumbnail is scaled to exactly 150 by 150 pixels, so non-square images are
                // stretched.
                msg.setThumbImage(Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = transaction;
                req.message = msg;
                req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                showAnswer(context, getApi(context).sendReq(req));
            }
        });
    }

    /**
     * 微信 SDK 未能把请求交给微信（如未安装微信）时提示用户
     */
    private static void showAnswer(Context context, boolean sent) {
        if (!sent) {
            Toast.makeText(context, "分享失败，请确认已安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
