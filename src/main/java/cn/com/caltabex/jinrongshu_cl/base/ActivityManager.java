/*
 * Lazily creates one shared instance that keeps a list of activities registered through
 * addActivity and dropped through removeActivity. appExit finishes every listed activity that is
 * not already finishing.
 */
package cn.com.caltabex.jinrongshu_cl.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 创建时加入、销毁时移除，退出应用时全部关闭
 */
public class ActivityManager {
    private static ActivityManager instance;
    /**
     * Duplicates are allowed, and removeActivity deletes only the first matching entry.
     */
    private List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用：结束所有未销毁的 Activity
     */
    public void appExit(Context context) {
        // 遍历副本，finish 触发的 onDestroy 会回调 removeActivity
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Activities already finishing are skipped, so finish is not called on them a second
            // time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
