/*
 * Gson fills this file record from server JSON through the SerializedName keys; fields absent from
 * the JSON keep Java defaults, so a missing size is 0 and a missing type is null.
 */
package com.garsatia.cn.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 文件信息；type 为服务器按扩展名给出的类型（image、video、audio、pdf、doc、sheet、ppt、txt、zip、other）
 */
public class FileItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("size")
    private long size;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * 获取格式化后的文件大小，与存储空间用同一种格式
     */
    public String getFormattedSize() {
        return StorageInfo.formatSize(size);
    }
}
