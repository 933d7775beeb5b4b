/*
 * Gson-filled share record read by the share list; it has only getters, so its values change only
 * when new JSON is parsed.
 */
package com.garsatia.cn.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分享信息；shareType 为 public 或 private，expired 由服务器按过期时间给出
 */
public class ShareItem {

    @SerializedName("id")
    private int id;

    @SerializedName("file_name")
    private String fileName;

    @SerializedName("share_code")
    private String shareCode;

    @SerializedName("share_type")
    private String shareType;

    @SerializedName("access_count")
    private int accessCount;

    @SerializedName("is_expired")
    private boolean expired;

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getShareCode() {
        return shareCode;
    }

    public int getAccessCount() {
        return accessCount;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * Comparing against the literal first means a missing share_type yields false rather than a
     * NullPointerException; any value other than exactly lowercase private counts as not private.
     */
    public boolean isPrivate() {
        return "private".equals(shareType);
    }
}
