/*
 * Gson-filled folder record; parentId is an Integer rather than an int so that a JSON null or a
 * missing parent_id stays null instead of becoming 0.
 */
package com.garsatia.cn.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 文件夹信息；parentId 为null表示在根目录下
 */
public class Folder {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("parent_id")
    private Integer parentId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getParentId() {
        return parentId;
    }
}
