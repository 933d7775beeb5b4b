/*
 * Keeps a static handle to the running Application so any code can reach it or its application
 * context, and initializes SharedPrefManager once when the process starts.
 */
package com.garsatia.cn;

import android.app.Application;
import android.content.Context;

import com.garsatia.cn.data.local.SharedPrefManager;

/**
 * 应用程序入口类
 * 用于初始化全局配置和组件
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before SharedPrefManager.init, so anything that init triggers
        // can already use getInstance or getContext.
        instance = this;

        // 初始化SharedPreferences管理器
        SharedPrefManager.init(this);
    }

    /**
     * 获取Application实例
     * @return Application实例
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 获取全局Context
     * @return ApplicationContext
     */
    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has run, because instance is still
        // null then.
        return instance.getApplicationContext();
    }
}
