/*
 * Builds one Retrofit ApiService lazily and turns each Call into LiveData that always receives
 * exactly one value. Repositories pass a Call, a factory for an empty response of the right type
 * and an optional success hook. The callback picks the server body or a locally made failure
 * response, runs the hook on success, then posts the value.
 */
package com.garsatia.cn.data.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garsatia.cn.MyApplication;
import com.garsatia.cn.R;
import com.garsatia.cn.data.model.response.ApiResponse;

import java.util.function.Consumer;
import java.util.function.Supplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络客户端：创建ApiService，并把请求的结果转为LiveData
 */
public class ApiClient {

    private static ApiService apiService;

    /**
     * 获取ApiService，服务器地址取自字符串资源 api_base_url
     */
    public static synchronized ApiService getApiService() {
        // Created on first use and reused afterwards; the base URL is read from resources only at
        // that point, so MyApplication's context must already be available.
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(MyApplication.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * 异步执行请求，结果以LiveData返回
     */
    public static <D> LiveData<ApiResponse<D>> enqueue(Call<ApiResponse<D>> call) {
        return enqueue(call, ApiResponse::new, null);
    }

    /**
     * 异步执行请求：成功的响应先交给onSuccess（可为null）；请求失败或服务器出错时，
     * 返回newResponse创建的success为false、带错误信息的响应
     */
    public static <T extends ApiResponse<?>> LiveData<T> enqueue(
            Call<T> call, Supplier<T> newResponse, Consumer<T> onSuccess) {
        MutableLiveData<T> result = new MutableLiveData<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // Retrofit leaves body null for non-2xx statuses, so a 404 produces a response
                // with success false and 404 in its message instead of a parsed body.
                if (body == null) {
                    body = newResponse.get();
                    body.setMessage("服务器错误：" + response.code());
                } else if (body.isSuccess() && onSuccess != null) {
                    onSuccess.accept(body);
                }
                result.postValue(body);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                T body = newResponse.get();
                body.setMessage("网络错误：" + t.getMessage());
                result.postValue(body);
            }
        });
        return result;
    }
}
