/*
 * Shows the update dialog and, when its button is pressed, downloads the package on a background
 * thread and hands the saved file to the system installer. download configures and shows the
 * dialog, and the click listener calls downloadApk. The downloadApk callback writes the response
 * to a fixed file and then switches to the UI thread for install. A failed request or a
 * non-success status ends in a toast posted through runOnUiThread, because OkHttp callbacks do not
 * run on the main thread.
 */
package cn.com.caltabex.jinrongshu_cl.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import cn.com.caltabex.jinrongshu_cl.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新：弹出 UpdateDialog，用户点下载后用 OkHttp 把安装包下载到存储根目录，完成后打开安装界面
 */
public class UpdateManager {

    /**
     * @param url      安装包地址
     * @param isForce  强制更新时对话框不能关闭
     * @param bgUrl    对话框背景图地址，为空时用默认背景
     * @param content  更新说明
     * @param isSilent 保留参数，调用方均传 false
     */
    public static void download(final Activity activity, final String url, final boolean isForce,
                                String bgUrl, String content, boolean isSilent) {
        final UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setBackground(bgUrl);
        dialog.setContent(content);
        dialog.isForceUpdata(isForce);
        // A forced update cannot be dismissed with back or an outside touch, and the click
        // listener also leaves it open, so the user stays on the dialog while the download runs.
        dialog.setCancelable(!isForce);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isForce) {
                    dialog.dismiss();
                }
                Toast.makeText(activity, "正在下载新版本...", Toast.LENGTH_SHORT).show();
                // Each click starts a separate download request.
                downloadApk(activity, url);
            }
        });
        dialog.show();
    }

    private static void downloadApk(final Activity activity, String url) {
        Request request = new Request.Builder().url(url).build();
        // A new OkHttpClient is built for each download; enqueue runs the call on OkHttp's own
        // threads, so both callbacks below run off the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(activity, "下载失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The body is closed here because this early return skips the finally block
                    // below.
                    response.close();
                    showToast(activity, "下载失败，请稍后重试");
                    return;
                }
                // The file name is fixed, so each download overwrites the previous package in
                // Const.SDCARD_DIR.
                final File apk = new File(Const.SDCARD_DIR, "jinrongshu_update.apk");
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(apk);
                try {
                    // Copies in 8 KB chunks until read returns -1; the finally block closes the
                    // file and the response even if a read or write throws.
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                    response.close();
                }
                // install starts an activity, so it is posted to the UI thread once the file is
                // complete.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        install(activity, apk);
                    }
                });
            }
        });
    }

    private static void install(Activity activity, File apk) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", or getUriForFile throws IllegalArgumentException; a content URI is used
        // because newer Android versions reject sharing file URIs with another app.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private static void showToast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
