// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface), which no registry serves.
// There is no push service: it only keeps the alias the app sets.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile String alias;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** The alias last set, as the push service would hold it. */
    public static String getAlias() {
        return alias;
    }
}
