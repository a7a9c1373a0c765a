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
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 本应用的版本名，取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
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
        if (TextUtils.isEmpty(localVersion) || TextUtils.isEmpty(serverVersion)) {
            return 0;
        }
        String[] local = localVersion.split("\\.");
        String[] server = serverVersion.split("\\.");
        int n = Math.max(local.length, server.length);
        int[] l = new int[n];
        int[] s = new int[n];
        try {
            for (int i = 0; i < n; i++) {
                l[i] = i < local.length ? Integer.parseInt(local[i]) : 0;
                s[i] = i < server.length ? Integer.parseInt(server[i]) : 0;
            }
        } catch (NumberFormatException e) {
            return -2;
        }
        for (int i = 0; i < n; i++) {
            if (s[i] > l[i]) {
                return 1;
            } else if (s[i] < l[i]) {
                return -1;
            }
        }
        return 0;
    }
}
