/*
 * Creates, lists and cancels shares through ApiClient, reading the token from SharedPrefManager on
 * each call so that each request uses whoever is logged in at that moment.
 */
package com.garsatia.cn.repository;

import androidx.lifecycle.LiveData;

import com.garsatia.cn.data.local.SharedPrefManager;
import com.garsatia.cn.data.model.ShareItem;
import com.garsatia.cn.data.model.response.ApiResponse;
import com.garsatia.cn.data.remote.ApiClient;
import com.garsatia.cn.data.remote.ApiService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享仓库类
 */
public class ShareRepository {
    private static ShareRepository instance;
    private final ApiService apiService = ApiClient.getApiService();

    public static synchronized ShareRepository getInstance() {
        if (instance == null) {
            instance = new ShareRepository();
        }
        return instance;
    }

    /**
     * 创建分享；shareType 为 public 或 private（需密码），expireDays 为null表示永不过期
     */
    public LiveData<ApiResponse<ShareItem>> createShare(int fileId, String shareType, String password, Integer expireDays) {
        // All four keys are always put, but Gson drops null values, so a public share with no
        // password and a null expireDays sends only file_id and share_type.
        Map<String, Object> body = new HashMap<>();
        body.put("file_id", fileId);
        body.put("share_type", shareType);
        body.put("password", password);
        body.put("expire_days", expireDays);
        return ApiClient.enqueue(apiService.createShare(SharedPrefManager.getToken(), body));
    }

    /**
     * 获取分享列表
     */
    public LiveData<ApiResponse<List<ShareItem>>> getShares() {
        return ApiClient.enqueue(apiService.getShares(SharedPrefManager.getToken()));
    }

    /**
     * 取消分享
     */
    public LiveData<ApiResponse<Void>> cancelShare(int shareId) {
        // The cancel body holds just share_id, e.g. {"share_id":3}, as an immutable single-entry
        // map.
        return ApiClient.enqueue(apiService.cancelShare(SharedPrefManager.getToken(),
                Collections.singletonMap("share_id", shareId)));
    }
}
