/*
 * Sends register and login requests as JSON maps and returns their results as LiveData. Only
 * login, through the success hook it passes to ApiClient, stores the returned token and user, so
 * register leaves the app logged out.
 */
package com.garsatia.cn.repository;

import androidx.lifecycle.LiveData;

import com.garsatia.cn.data.local.SharedPrefManager;
import com.garsatia.cn.data.model.response.LoginResponse;
import com.garsatia.cn.data.remote.ApiClient;
import com.garsatia.cn.data.remote.ApiService;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证仓库类
 */
public class AuthRepository {
    private static AuthRepository instance;
    /**
     * Resolved when the singleton is first built, so the first getInstance needs the application
     * context that ApiClient reads.
     */
    private final ApiService apiService = ApiClient.getApiService();

    public static synchronized AuthRepository getInstance() {
        if (instance == null) {
            instance = new AuthRepository();
        }
        return instance;
    }

    /**
     * 注册
     */
    public LiveData<LoginResponse> register(String username, String email, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("username", username);
        body.put("email", email);
        body.put("password", password);
        return ApiClient.enqueue(apiService.register(body), LoginResponse::new, null);
    }

    /**
     * 登录，成功后保存令牌和用户信息
     */
    public LiveData<LoginResponse> login(String username, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("username", username);
        body.put("password", password);
        // The hook runs only when the body reports success, and it takes the top-level token and
        // the user from data.
        return ApiClient.enqueue(apiService.login(body), LoginResponse::new,
                response -> SharedPrefManager.saveLogin(response.getToken(), response.getData()));
    }
}
