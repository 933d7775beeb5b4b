/*
 * Keeps the login token and the user, stored as Gson JSON, in one private preferences file. init
 * must run before any other call, because prefs stays null until then. Every repository reads the
 * token through getToken on each request.
 */
package com.garsatia.cn.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsatia.cn.data.model.User;
import com.google.gson.Gson;

/**
 * SharedPreferences管理类
 * 保存登录后得到的令牌和用户信息，仓库类每次请求时读取令牌
 */
public class SharedPrefManager {

    private static final String PREF_NAME = "garsatia_prefs";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs;

    /**
     * 初始化，由MyApplication.onCreate调用
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存登录信息
     */
    public static void saveLogin(String token, User user) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getToken right after it returns the new token.
        prefs.edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_USER, new Gson().toJson(user))
                .apply();
    }

    /**
     * 获取令牌，未登录时为null
     */
    public static String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }
}
