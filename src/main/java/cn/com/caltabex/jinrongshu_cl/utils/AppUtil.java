/*
 * Static, stateless helpers that check connectivity, read this package's version name and order
 * two dotted version strings.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * 网络状态与版本号工具
 */
public class AppUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, and the device is then reported offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network, or having one that is not yet connected, both count as
        // offline.
        return info != null && info.isConnected();
    }

    /**
     * 本应用的版本名，取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest sets none, so callers get an empty string
            // both then and when the package is not found.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 比较版本号（如 "1.2.10" 与 "1.3"）：服务器版本较新返回 1，相同返回 0，较旧返回 -1，
     * 含非数字段返回 -2；任一版本号为空时不比较，返回 0
     */
    public static int compareVersions(String localVersion, String serverVersion) {
        // An empty side therefore compares as equal to anything.
        if (TextUtils.isEmpty(localVersion) || TextUtils.isEmpty(serverVersion)) {
            return 0;
        }
        String[] local = localVersion.split("\\.");
        String[] server = serverVersion.split("\\.");
        int result = 0;
        try {
            // every part is parsed, so a part that is not a number gives -2 even after a difference
            for (int i = 0; i < Math.max(local.length, server.length); i++) {
                // The shorter version is padded with zeros, so "1.2" and "1.2.0" compare equal; an
                // empty part, as in "1..2", fails parseInt and yields -2.
                int l = i < local.length ? Integer.parseInt(local[i]) : 0;
                int s = i < server.length ? Integer.parseInt(server[i]) : 0;
                // Only the first differing part sets the result: for "1.2.10" against "1.3", part
                // 0 gives 0 and part 1 gives compare(3, 2) = 1.
                if (result == 0) {
                    result = Integer.compare(s, l);
                }
            }
        } catch (NumberFormatException e) {
            // Also covers parts too large for an int, such as "99999999999".
            return -2;
        }
        return result;
    }
}
