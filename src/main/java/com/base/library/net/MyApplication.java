/*
 * Keeps an application-wide Context in a static field that setContext fills and getContext
 * returns. onCreate does not set it, so setContext must run before HttpLoader's network check
 * reads it.
 */
package com.base.library.net;

import android.app.Application;
import android.content.Context;

/**
 * 全局获取上下文
 * 需要到清单文件中配置
 */

public class MyApplication extends Application {
    /**
     * 上下文环境
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * set
     */
    public static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * get
     */
    public static Context getContext() {
        return context;
    }


}
