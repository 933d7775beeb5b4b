/*
 * Generic envelope that Gson fills for every endpoint. A response made with the no-argument
 * constructor has success false and null data, which ApiClient relies on when it builds an error
 * response and sets only its message.
 */
package com.garsatia.cn.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器的统一响应：success 表示成败，message 为提示信息，data 为结果
 */
public class ApiResponse<T> {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
