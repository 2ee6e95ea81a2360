/*
 * Stores the application context in a static field at start-up so code without a Context can reach
 * it. The manifest must name this class or a subclass for onCreate to run.
 */
package com.telviro.basedaomoudle;

import android.app.Application;
import android.content.Context;

/**
 * 数据库模块的Application：保存应用上下文，DaoHelper.getDaoSection 按库名懒加载时用它打开数据库。
 * 应用的Application继承此类即可。
 */
public class BaseDataApplicaiton extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * null until the application's onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
