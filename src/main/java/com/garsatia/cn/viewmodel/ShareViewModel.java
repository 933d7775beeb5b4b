/*
 * Passes share creation, listing and cancellation through to the ShareRepository from getInstance.
 * Each call keeps the same order: set isLoading true, fetch the repository's LiveData, observe it
 * forever so any emission sets isLoading false, and return it to the caller.
 */
package com.garsatia.cn.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garsatia.cn.data.model.ShareItem;
import com.garsatia.cn.data.model.response.ApiResponse;
import com.garsatia.cn.repository.ShareRepository;

import java.util.List;

/**
 * 分享ViewModel类
 */
public class ShareViewModel extends ViewModel {
    /**
     * All three requests share this flag, so a reply to any of them clears it even if another is
     * still pending.
     */
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private ShareRepository shareRepository;
    
    public ShareViewModel() {
        this.shareRepository = ShareRepository.getInstance();
    }
    
    /**
     * 创建分享
     */
    public LiveData<ApiResponse<ShareItem>> createShare(int fileId, String shareType, String password, Integer expireDays) {
        isLoading.setValue(true);
        // password and expireDays are passed on exactly as given; this class does not check them.
        LiveData<ApiResponse<ShareItem>> result = shareRepository.createShare(fileId, shareType, password, expireDays);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 获取分享列表
     */
    public LiveData<ApiResponse<List<ShareItem>>> getShares() {
        isLoading.setValue(true);
        LiveData<ApiResponse<List<ShareItem>>> result = shareRepository.getShares();
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 取消分享
     */
    public LiveData<ApiResponse<Void>> cancelShare(int shareId) {
        isLoading.setValue(true);
        LiveData<ApiResponse<Void>> result = shareRepository.cancelShare(shareId);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 获取加载状态
     */
    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }
}
