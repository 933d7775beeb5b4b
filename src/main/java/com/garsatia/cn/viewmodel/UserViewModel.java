/*
 * Passes profile reads, profile updates and password changes through to the UserRepository from
 * getInstance. Each call sets isLoading true, forwards its arguments unchanged, and observes the
 * returned LiveData forever so that any response sets isLoading false. It then returns that
 * LiveData for the caller to observe.
 */
package com.garsatia.cn.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garsatia.cn.data.model.User;
import com.garsatia.cn.data.model.response.ApiResponse;
import com.garsatia.cn.repository.UserRepository;

/**
 * 用户ViewModel类
 */
public class UserViewModel extends ViewModel {
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private UserRepository userRepository;
    
    public UserViewModel() {
        this.userRepository = UserRepository.getInstance();
    }
    
    /**
     * 获取用户信息
     */
    public LiveData<ApiResponse<User>> getProfile() {
        // Like the other requests, this must run on the main thread, because setValue and
        // observeForever both require it.
        isLoading.setValue(true);
        LiveData<ApiResponse<User>> result = userRepository.getProfile();
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 更新用户信息
     */
    public LiveData<ApiResponse<User>> updateProfile(String username, String bio, String gender, String birthday, String location) {
        isLoading.setValue(true);
        LiveData<ApiResponse<User>> result = userRepository.updateProfile(username, bio, gender, birthday, location);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 修改密码
     */
    public LiveData<ApiResponse<Void>> changePassword(String oldPassword, String newPassword) {
        isLoading.setValue(true);
        // The flag clears whatever the outcome, so a rejected old password ends loading just as a
        // success does. The caller reads the ApiResponse to tell the two apart.
        LiveData<ApiResponse<Void>> result = userRepository.changePassword(oldPassword, newPassword);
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
