/*
 * Adds the top-level token, a sibling of success, message and data, so that login and register
 * results parse into one type.
 */
package com.garsatia.cn.data.model.response;

import com.garsatia.cn.data.model.User;
import com.google.gson.annotations.SerializedName;

/**
 * 登录与注册的响应：data 为用户信息，token 为之后每次请求携带的令牌
 */
public class LoginResponse extends ApiResponse<User> {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
