/*
 * Wraps the file, folder, trash, star, storage and search endpoints in ApiClient.enqueue. Each
 * method reads the token from SharedPrefManager at call time, so requests made after a login carry
 * the new token and requests made before one carry null. Bodies are maps serialized by the default
 * Gson converter, which drops null values; single-id bodies come from fileBody.
 */
package com.garsatia.cn.repository;

import androidx.lifecycle.LiveData;

import com.garsatia.cn.data.local.SharedPrefManager;
import com.garsatia.cn.data.model.FileItem;
import com.garsatia.cn.data.model.Folder;
import com.garsatia.cn.data.model.StorageInfo;
import com.garsatia.cn.data.model.response.ApiResponse;
import com.garsatia.cn.data.remote.ApiClient;
import com.garsatia.cn.data.remote.ApiService;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件仓库类
 */
public class FileRepository {
    private static FileRepository instance;
    /**
     * Fetched when the singleton is built; it is the same ApiService instance that the other
     * repositories hold.
     */
    private final ApiService apiService = ApiClient.getApiService();

    public static synchronized FileRepository getInstance() {
        if (instance == null) {
            instance = new FileRepository();
        }
        return instance;
    }

    /**
     * 获取文件列表
     */
    public LiveData<ApiResponse<List<FileItem>>> getFiles(Integer folderId, String filter, String category) {
        return ApiClient.enqueue(apiService.getFiles(SharedPrefManager.getToken(), folderId, filter, category));
    }

    /**
     * 获取文件夹列表
     */
    public LiveData<ApiResponse<List<Folder>>> getFolders(Integer parentId) {
        return ApiClient.enqueue(apiService.getFolders(SharedPrefManager.getToken(), parentId));
    }

    /**
     * 创建文件夹
     */
    public LiveData<ApiResponse<Folder>> createFolder(String name, Integer parentId) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        // With a null parentId the key stays in the map but Gson omits it from the JSON, so the
        // body is just the name, e.g. {"name":"docs"}.
        body.put("parent_id", parentId);
        return ApiClient.enqueue(apiService.createFolder(SharedPrefManager.getToken(), body));
    }

    /**
     * 上传文件
     */
    public LiveData<ApiResponse<FileItem>> uploadFile(File file, Integer folderId) {
        // The file is sent as a multipart part named file, keeping its local name and typed as raw
        // bytes.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // No folder part is built for a null folderId; a folder id such as 12 is sent as the plain
        // text 12.
        RequestBody folder = folderId == null ? null
                : RequestBody.create(MediaType.parse("text/plain"), folderId.toString());
        return ApiClient.enqueue(apiService.uploadFile(SharedPrefManager.getToken(), part, folder));
    }

    /**
     * 删除文件（移入回收站）
     */
    public LiveData<ApiResponse<Void>> deleteFile(int fileId) {
        return ApiClient.enqueue(apiService.deleteFile(SharedPrefManager.getToken(), fileBody(fileId)));
    }

    /**
     * 永久删除文件
     */
    public LiveData<ApiResponse<Void>> permanentDeleteFile(int fileId) {
        return ApiClient.enqueue(apiService.permanentDeleteFile(SharedPrefManager.getToken(), fileBody(fileId)));
    }

    /**
     * 恢复文件
     */
    public LiveData<ApiResponse<Void>> restoreFile(int fileId) {
        return ApiClient.enqueue(apiService.restoreFile(SharedPrefManager.getToken(), fileBody(fileId)));
    }

    /**
     * 重命名文件
     */
    public LiveData<ApiResponse<Void>> renameFile(int fileId, String newName) {
        // fileBody returns an immutable singleton map, so it is copied into a HashMap before the
        // name is added, giving e.g. {"file_id":7,"name":"b.txt"}.
        Map<String, Object> body = new HashMap<>(fileBody(fileId));
        body.put("name", newName);
        return ApiClient.enqueue(apiService.renameFile(SharedPrefManager.getToken(), body));
    }

    /**
     * 收藏/取消收藏文件
     */
    public LiveData<ApiResponse<Void>> toggleStar(int fileId) {
        return ApiClient.enqueue(apiService.toggleStar(SharedPrefManager.getToken(), fileBody(fileId)));
    }

    /**
     * 获取存储空间信息
     */
    public LiveData<ApiResponse<StorageInfo>> getStorage() {
        return ApiClient.enqueue(apiService.getStorage(SharedPrefManager.getToken()));
    }

    /**
     * 搜索文件
     */
    public LiveData<ApiResponse<List<FileItem>>> searchFiles(String query) {
        return ApiClient.enqueue(apiService.searchFiles(SharedPrefManager.getToken(), query));
    }

    /**
     * Builds the one-key body {"file_id": id} shared by delete, permanent delete, restore, star
     * and rename; the returned map cannot be modified.
     */
    private Map<String, Integer> fileBody(int fileId) {
        return Collections.singletonMap("file_id", fileId);
    }
}
