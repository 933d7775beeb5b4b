/*
 * Gives screens one entry point for folder, file, trash, star, storage and search requests, each a
 * thin pass-through to the FileRepository from getInstance. Every request method keeps the same
 * order: raise the isLoading flag, get the repository's LiveData, attach a permanent observer that
 * lowers the flag when a response is emitted, then return that same LiveData. Screens observe the
 * returned LiveData for the result and getIsLoading for progress, and the same emission drives
 * both.
 */
package com.garsatia.cn.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garsatia.cn.data.model.FileItem;
import com.garsatia.cn.data.model.Folder;
import com.garsatia.cn.data.model.StorageInfo;
import com.garsatia.cn.data.model.response.ApiResponse;
import com.garsatia.cn.repository.FileRepository;

import java.io.File;
import java.util.List;

/**
 * 文件ViewModel类
 */
public class FileViewModel extends ViewModel {
    /**
     * One flag is shared by all request methods. It is null until the first call, true once any
     * call starts, and false once any response arrives. With two calls in flight, the first reply
     * clears it while the second is still pending.
     */
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private FileRepository fileRepository;
    
    public FileViewModel() {
        // The repository is taken from getInstance rather than built here, so this class holds no
        // setup of its own.
        this.fileRepository = FileRepository.getInstance();
    }
    
    /**
     * 获取文件列表
     */
    public LiveData<ApiResponse<List<FileItem>>> getFiles(Integer folderId, String filter, String category) {
        // setValue must run on the main thread, and so must observeForever below, so every request
        // method here has to be called from the main thread.
        isLoading.setValue(true);
        LiveData<ApiResponse<List<FileItem>>> result = fileRepository.getFiles(folderId, filter, category);
        // The observer never looks at the response, so it lowers the flag on any emission, success
        // or error alike. observeForever also delivers a value the LiveData already holds, so an
        // already-set result clears the flag at once.
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 获取文件夹列表
     */
    public LiveData<ApiResponse<List<Folder>>> getFolders(Integer parentId) {
        isLoading.setValue(true);
        LiveData<ApiResponse<List<Folder>>> result = fileRepository.getFolders(parentId);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 创建文件夹
     */
    public LiveData<ApiResponse<Folder>> createFolder(String name, Integer parentId) {
        isLoading.setValue(true);
        LiveData<ApiResponse<Folder>> result = fileRepository.createFolder(name, parentId);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 上传文件
     */
    public LiveData<ApiResponse<FileItem>> uploadFile(File file, Integer folderId) {
        isLoading.setValue(true);
        LiveData<ApiResponse<FileItem>> result = fileRepository.uploadFile(file, folderId);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 删除文件
     */
    public LiveData<ApiResponse<Void>> deleteFile(int fileId) {
        isLoading.setValue(true);
        LiveData<ApiResponse<Void>> result = fileRepository.deleteFile(fileId);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 永久删除文件
     */
    public LiveData<ApiResponse<Void>> permanentDeleteFile(int fileId) {
        isLoading.setValue(true);
        LiveData<ApiResponse<Void>> result = fileRepository.permanentDeleteFile(fileId);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 恢复文件
     */
    public LiveData<ApiResponse<Void>> restoreFile(int fileId) {
        isLoading.setValue(true);
        LiveData<ApiResponse<Void>> result = fileRepository.restoreFile(fileId);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 重命名文件
     */
    public LiveData<ApiResponse<Void>> renameFile(int fileId, String newName) {
        isLoading.setValue(true);
        LiveData<ApiResponse<Void>> result = fileRepository.renameFile(fileId, newName);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 收藏/取消收藏文件
     */
    public LiveData<ApiResponse<Void>> toggleStar(int fileId) {
        isLoading.setValue(true);
        LiveData<ApiResponse<Void>> result = fileRepository.toggleStar(fileId);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 获取存储空间信息
     */
    public LiveData<ApiResponse<StorageInfo>> getStorage() {
        isLoading.setValue(true);
        LiveData<ApiResponse<StorageInfo>> result = fileRepository.getStorage();
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 搜索文件
     */
    public LiveData<ApiResponse<List<FileItem>>> searchFiles(String query) {
        isLoading.setValue(true);
        LiveData<ApiResponse<List<FileItem>>> result = fileRepository.searchFiles(query);
        result.observeForever(response -> isLoading.setValue(false));
        return result;
    }
    
    /**
     * 获取加载状态
     */
    public LiveData<Boolean> getIsLoading() {
        // Exposed as read-only LiveData so screens can watch the flag but not set it.
        return isLoading;
    }
}
