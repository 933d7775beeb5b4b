/*
 * Gson-filled user profile; fields without getters, such as bio and birthday, are still written
 * and read back intact when SharedPrefManager stores the user as JSON, because Gson works on
 * fields, not getters.
 */
package com.garsatia.cn.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */
public class User {

    @SerializedName("id")
    private int id;

    @SerializedName("username")
    private String username;

    @SerializedName("email")
    private String email;

    @SerializedName("bio")
    private String bio;

    @SerializedName("gender")
    private String gender;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("location")
    private String location;

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getLocation() {
        return location;
    }
}
