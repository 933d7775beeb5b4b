/*
 * Starts login and register through AuthRepository and drives a loading flag. The flag is set true
 * before the request and false once the result LiveData gets its value, which ApiClient always
 * posts, whether the request succeeds or fails.
 */
package com.garsatia.cn.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garsatia.cn.data.model.response.LoginResponse;
import com.garsatia.cn.repository.AuthRepository;

/**
 * 认证ViewModel类
 */
public class AuthViewModel extends ViewModel {
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private AuthRepository authRepository;
    
    public AuthViewModel() {
        this.authRepository = AuthRepository.getInstance();
    }
    
    /**
     * 登录
     */
    public LiveData<LoginResponse> login(String username, String password) {
        // setValue and observeForever must both run on the main thread, so these methods have to
        // be called from it.
        isLoading.setValue(true);
        LiveData<LoginResponse> result = authRepository.login(username, password);
        // observeForever is needed because a ViewModel is not a lifecycle owner it could observe
        // with.
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 注册
     */
    public LiveData<LoginResponse> register(String username, String email, String password) {
        isLoading.setValue(true);
        LiveData<LoginResponse> result = authRepository.register(username, email, password);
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
