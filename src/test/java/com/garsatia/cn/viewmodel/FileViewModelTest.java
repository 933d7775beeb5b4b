/*
 * Runs every FileViewModel call against a mock server, with one queued reply per call. Each test
 * checks the query string or JSON body the call sends, the token from the login done before each
 * test, and how the reply is parsed and formatted. The last test covers an HTTP error and an
 * unreachable server. Both must still come back as a failed response with a message, and loading
 * must end.
 */
package com.garsatia.cn.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsatia.cn.MockServerBase;
import com.garsatia.cn.data.local.SharedPrefManager;
import com.garsatia.cn.data.model.FileItem;
import com.garsatia.cn.data.model.Folder;
import com.garsatia.cn.data.model.StorageInfo;
import com.garsatia.cn.data.model.response.ApiResponse;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;

/** 任务4到11：文件与文件夹 */
public class FileViewModelTest extends MockServerBase {

    private static final String OK = "{\"success\":true,\"message\":\"成功\"}";
    /**
     * 2097152 bytes is 2 × 1024 × 1024, so the size formats as 2.00 MB. The listing and search
     * tests share this reply.
     */
    private static final String FILES = "{\"success\":true,\"data\":[{\"id\":5,\"name\":\"a.png\",\"type\":\"image\",\"size\":2097152}]}";

    private FileViewModel viewModel;

    @Before
    public void logIn() {
        // Every test here runs logged in with token tok, and each request is checked for it.
        SharedPrefManager.saveLogin("tok", null);
        viewModel = new FileViewModel();
    }

    @Test
    public void listsFilesAndFolders() throws Exception {
        reply(FILES);
        List<FileItem> files = await(viewModel.getFiles(3, "starred", "image")).getData();
        // Folder id, filter and category all travel in the query string.
        request("/api/?action=getFiles&folder_id=3&filter=starred&category=image", "tok");
        assertEquals("a.png", files.get(0).getName());
        assertEquals("2.00 MB", files.get(0).getFormattedSize());

        reply("{\"success\":true,\"data\":[{\"id\":3,\"name\":\"docs\",\"parent_id\":null}]}");
        // With a null parent the request carries no folder_id parameter at all.
        List<Folder> folders = await(viewModel.getFolders(null)).getData();
        request("/api/?action=getFolders", "tok");
        assertEquals("docs", folders.get(0).getName());
    }

    @Test
    public void createsFolder() throws Exception {
        reply("{\"success\":true,\"data\":{\"id\":4,\"name\":\"docs\",\"parent_id\":3}}");
        Folder folder = await(viewModel.createFolder("docs", 3)).getData();
        // The parent goes into the body as a number, not as a string.
        assertJson("{\"name\":\"docs\",\"parent_id\":3}", request("/api/?action=createFolder", "tok"));
        assertEquals(4, folder.getId());
        assertEquals(Integer.valueOf(3), folder.getParentId());
    }

    @Test
    public void uploadsFileIntoFolder() throws Exception {
        // A real temporary file is needed because the upload sends its name and bytes in a
        // multipart body.
        File file = File.createTempFile("note", ".txt");
        Files.write(file.toPath(), "hello".getBytes());
        reply("{\"success\":true,\"data\":{\"id\":6,\"name\":\"" + file.getName() + "\",\"type\":\"txt\",\"size\":5}}");
        FileItem uploaded = await(viewModel.uploadFile(file, 7)).getData();

        // The multipart body is read as text and checked by substring. It must hold a part named
        // file with the temp file's name and content, plus a separate folder_id part.
        String body = request("/api/?action=uploadFile", "tok").getBody().readUtf8();
        assertTrue(body.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        assertTrue(body.contains("hello"));
        assertTrue(body.contains("name=\"folder_id\""));
        // Five bytes is below a kilobyte, so the size prints in whole bytes with no decimals.
        assertEquals("5 B", uploaded.getFormattedSize());
    }

    @Test
    public void renamesFile() throws Exception {
        reply(OK);
        assertTrue(await(viewModel.renameFile(5, "b.png")).isSuccess());
        assertJson("{\"file_id\":5,\"name\":\"b.png\"}", request("/api/?action=renameFile", "tok"));
    }

    @Test
    public void togglesStar() throws Exception {
        reply("{\"success\":true,\"message\":\"已收藏\"}");
        assertEquals("已收藏", await(viewModel.toggleStar(5)).getMessage());
        assertJson("{\"file_id\":5}", request("/api/?action=toggleStar", "tok"));
    }

    @Test
    public void trashesRestoresAndDeletesForGood() throws Exception {
        // Three replies are queued up front and served in order to the trash, restore and
        // permanent delete calls.
        for (int i = 0; i < 3; i++) {
            reply(OK);
        }
        assertTrue(await(viewModel.deleteFile(5)).isSuccess());
        assertJson("{\"file_id\":5}", request("/api/?action=deleteFile", "tok"));
        assertTrue(await(viewModel.restoreFile(5)).isSuccess());
        assertJson("{\"file_id\":5}", request("/api/?action=restoreFile", "tok"));
        assertTrue(await(viewModel.permanentDeleteFile(5)).isSuccess());
        assertJson("{\"file_id\":5}", request("/api/?action=permanentDeleteFile", "tok"));
    }

    @Test
    public void readsStorage() throws Exception {
        // 805306368 is 768 × 1024² and 3221225472 is 3 × 1024³. Their ratio is exactly 0.25, so
        // usage reads 25 percent.
        reply("{\"success\":true,\"data\":{\"used\":805306368,\"total\":3221225472}}");
        StorageInfo storage = await(viewModel.getStorage()).getData();
        request("/api/?action=getStorage", "tok");
        assertEquals("768.00 MB", storage.getFormattedUsed());
        assertEquals("3.00 GB", storage.getFormattedTotal());
        assertEquals(25.0, storage.getUsedPercentage(), 0.001);
    }

    @Test
    public void searchesFilesByName() throws Exception {
        reply(FILES);
        assertEquals(5, await(viewModel.searchFiles("a.p")).getData().get(0).getId());
        // The search text travels in a query parameter named query.
        request("/api/?action=searchFiles&query=a.p", "tok");
    }

    @Test
    public void failedCallsStillAnswerAndStopLoading() throws Exception {
        // A 500 status with no body must turn into a failed response whose message carries the
        // status code.
        server.enqueue(new MockResponse().setResponseCode(500));
        ApiResponse<List<FileItem>> response = await(viewModel.getFiles(null, null, null));
        assertFalse(response.isSuccess());
        assertEquals("服务器错误：500", response.getMessage());
        // Loading must be reset on the error path as well as on success.
        assertFalse(viewModel.getIsLoading().getValue());

        // With the server shut down, the next call fails at the network level. That failure maps
        // to a message starting with the network-error prefix instead of throwing.
        server.shutdown();
        response = await(viewModel.searchFiles("a"));
        assertFalse(response.isSuccess());
        assertTrue(response.getMessage().startsWith("网络错误："));
    }
}
