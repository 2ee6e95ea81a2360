/*
 * A single eagerly created instance holds a stack of registered activities. addActivity prunes
 * entries that are finishing, and finishAllActivity finishes the rest and empties the stack.
 */
package com.telviro.shucai.config;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * 登记打开的界面，退出登录或关闭应用时一起关闭
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getAppManager() {
        return instance;
    }

    /**
     * 登记界面
     */
    public void addActivity(Activity activity) {
        // Finishing entries are dropped on each registration so the stack does not keep references
        // to closed screens.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        activityStack.add(activity);
    }

    /**
     * 关闭所有登记的界面
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用：关闭所有登记的界面和当前界面
     */
    public void AppExit(Context context) {
        finishAllActivity();
        // The given context is finished separately because it may not have been registered; a
        // non-Activity context is ignored.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
