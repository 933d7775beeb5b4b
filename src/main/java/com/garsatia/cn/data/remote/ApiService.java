/*
 * Declares the Retrofit endpoints of the backend. Most share the base path and pick an operation
 * through the action query parameter, while profile calls target profile_api.php relative to the
 * same base URL. Register and login send a plain string map and no token. Every other call passes
 * the token string unchanged as the Authorization header, so any scheme prefix must already be
 * part of it. Request maps become bodies through the converter configured on the Retrofit
 * instance, and Void calls return only the response wrapper.
 */
package com.garsatia.cn.data.remote;

import com.garsatia.cn.data.model.FileItem;
import com.garsatia.cn.data.model.Folder;
import com.garsatia.cn.data.model.ShareItem;
import com.garsatia.cn.data.model.StorageInfo;
import com.garsatia.cn.data.model.User;
import com.garsatia.cn.data.model.response.ApiResponse;
import com.garsatia.cn.data.model.response.LoginResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    
    // ==================== 认证相关 ====================
    
    @POST("?action=register")
    Call<LoginResponse> register(@Body Map<String, String> request);
    
    @POST("?action=login")
    Call<LoginResponse> login(@Body Map<String, String> request);
    
    // ==================== 文件管理 ====================
    
    @GET("?action=getFiles")
    Call<ApiResponse<List<FileItem>>> getFiles(
            @Header("Authorization") String token,
            @Query("folder_id") Integer folderId,
            @Query("filter") String filter,
            @Query("category") String category
    );
    
    /**
     * Integer rather than int so null can be passed; Retrofit leaves out a query parameter whose
     * value is null, and the same holds for the optional folder, filter and category arguments of
     * getFiles.
     */
    @GET("?action=getFolders")
    Call<ApiResponse<List<Folder>>> getFolders(
            @Header("Authorization") String token,
            @Query("parent_id") Integer parentId
    );
    
    @GET("?action=searchFiles")
    Call<ApiResponse<List<FileItem>>> searchFiles(
            @Header("Authorization") String token,
            @Query("query") String query
    );
    
    @GET("?action=getStorage")
    Call<ApiResponse<StorageInfo>> getStorage(@Header("Authorization") String token);
    
    /**
     * Multipart request: the file part arrives as a ready MultipartBody.Part, so its form name and
     * filename come from the caller, while folder_id is named here and sent as a separate part.
     */
    @Multipart
    @POST("?action=uploadFile")
    Call<ApiResponse<FileItem>> uploadFile(
            @Header("Authorization") String token,
            @Part MultipartBody.Part file,
            @Part("folder_id") RequestBody folderId
    );
    
    /**
     * Object values let one body mix text and numbers.
     */
    @POST("?action=renameFile")
    Call<ApiResponse<Void>> renameFile(
            @Header("Authorization") String token,
            @Body Map<String, Object> body
    );
    
    /**
     * Like deleteFile, restoreFile, permanentDeleteFile and cancelShare, this body map accepts
     * only Integer values.
     */
    @POST("?action=toggleStar")
    Call<ApiResponse<Void>> toggleStar(
            @Header("Authorization") String token,
            @Body Map<String, Integer> body
    );
    
    @POST("?action=deleteFile")
    Call<ApiResponse<Void>> deleteFile(
            @Header("Authorization") String token,
            @Body Map<String, Integer> body
    );
    
    @POST("?action=restoreFile")
    Call<ApiResponse<Void>> restoreFile(
            @Header("Authorization") String token,
            @Body Map<String, Integer> body
    );
    
    @POST("?action=permanentDeleteFile")
    Call<ApiResponse<Void>> permanentDeleteFile(
            @Header("Authorization") String token,
            @Body Map<String, Integer> body
    );
    
    @POST("?action=createFolder")
    Call<ApiResponse<Folder>> createFolder(
            @Header("Authorization") String token,
            @Body Map<String, Object> body
    );
    
    // ==================== 分享管理 ====================
    
    @GET("?action=getShares")
    Call<ApiResponse<List<ShareItem>>> getShares(@Header("Authorization") String token);
    
    @POST("?action=createShare")
    Call<ApiResponse<ShareItem>> createShare(
            @Header("Authorization") String token,
            @Body Map<String, Object> body
    );
    
    @POST("?action=cancelShare")
    Call<ApiResponse<Void>> cancelShare(
            @Header("Authorization") String token,
            @Body Map<String, Integer> body
    );
    
    // ==================== 个人中心 ====================
    
    @GET("profile_api.php?action=getProfile")
    Call<ApiResponse<User>> getProfile(@Header("Authorization") String token);
    
    /**
     * Profile calls use a relative path rather than a bare query, so Retrofit resolves
     * profile_api.php against the base URL's directory, replacing its last path segment; a bare
     * "?action=" keeps the base path and replaces only the query.
     */
    @POST("profile_api.php?action=updateProfile")
    Call<ApiResponse<User>> updateProfile(
            @Header("Authorization") String token,
            @Body Map<String, String> body
    );
    
    /**
     * Sends the string map as the body and expects only the wrapper back, with no user data.
     */
    @POST("profile_api.php?action=changePassword")
    Call<ApiResponse<Void>> changePassword(
            @Header("Authorization") String token,
            @Body Map<String, String> body
    );
}
