/*
 * Reads and updates the profile and changes the password, each as one ApiClient call carrying the
 * token read from SharedPrefManager at the time of the call.
 */
package com.garsatia.cn.repository;

import androidx.lifecycle.LiveData;

import com.garsatia.cn.data.local.SharedPrefManager;
import com.garsatia.cn.data.model.User;
import com.garsatia.cn.data.model.response.ApiResponse;
import com.garsatia.cn.data.remote.ApiClient;
import com.garsatia.cn.data.remote.ApiService;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户仓库类
 */
public class UserRepository {
    private static UserRepository instance;
    private final ApiService apiService = ApiClient.getApiService();

    public static synchronized UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    /**
     * 获取用户信息
     */
    public LiveData<ApiResponse<User>> getProfile() {
        return ApiClient.enqueue(apiService.getProfile(SharedPrefManager.getToken()));
    }

    /**
     * 更新用户信息
     */
    public LiveData<ApiResponse<User>> updateProfile(String username, String bio, String gender, String birthday, String location) {
        // Every field is put even when it is null; Gson leaves null entries out of the JSON, so a
        // null bio sends no bio key at all rather than an empty value.
        Map<String, String> body = new HashMap<>();
        body.put("username", username);
        body.put("bio", bio);
        body.put("gender", gender);
        body.put("birthday", birthday);
        body.put("location", location);
        // The updated user comes back in data but is not written to SharedPrefManager, which keeps
        // the user saved at login.
        return ApiClient.enqueue(apiService.updateProfile(SharedPrefManager.getToken(), body));
    }

    /**
     * 修改密码
     */
    public LiveData<ApiResponse<Void>> changePassword(String oldPassword, String newPassword) {
        Map<String, String> body = new HashMap<>();
        body.put("old_password", oldPassword);
        body.put("new_password", newPassword);
        return ApiClient.enqueue(apiService.changePassword(SharedPrefManager.getToken(), body));
    }
}
