/*
 * Tests the profile and password calls, which go to profile_api.php and not to the action endpoint
 * used for files and shares. Each test runs with token tok set beforehand. The profile tests check
 * both the JSON body sent and the parsed User. The password test checks that a refusal comes back
 * as an unsuccessful response carrying the server's message.
 */
package com.garsatia.cn.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsatia.cn.MockServerBase;
import com.garsatia.cn.data.local.SharedPrefManager;
import com.garsatia.cn.data.model.User;
import com.garsatia.cn.data.model.response.ApiResponse;

import org.junit.Before;
import org.junit.Test;

/** 任务13、14：个人资料与修改密码 */
public class UserViewModelTest extends MockServerBase {

    private UserViewModel viewModel;

    @Before
    public void logIn() {
        SharedPrefManager.saveLogin("tok", null);
        viewModel = new UserViewModel();
    }

    @Test
    public void readsAndUpdatesProfile() throws Exception {
        reply("{\"success\":true,\"data\":{\"id\":1,\"username\":\"amy\",\"email\":\"a@x.cn\"}}");
        assertEquals("a@x.cn", await(viewModel.getProfile()).getData().getEmail());
        // Reading the profile sends no body, only the path and the token.
        request("/api/profile_api.php?action=getProfile", "tok");

        reply("{\"success\":true,\"data\":{\"id\":1,\"username\":\"amy2\",\"bio\":\"hi\",\"location\":\"上海\"}}");
        // The arguments map in order to username, bio, gender, birthday and location, and the
        // birthday stays a plain string.
        User user = await(viewModel.updateProfile("amy2", "hi", "女", "2000-01-02", "上海")).getData();
        assertJson("{\"username\":\"amy2\",\"bio\":\"hi\",\"gender\":\"女\",\"birthday\":\"2000-01-02\",\"location\":\"上海\"}",
                request("/api/profile_api.php?action=updateProfile", "tok"));
        // The returned user is built from the reply, not from the request, so the fields read back
        // as the server sent them.
        assertEquals("amy2", user.getUsername());
        assertEquals("上海", user.getLocation());
    }

    @Test
    public void changesPasswordAndPassesOnRefusal() throws Exception {
        reply("{\"success\":true,\"message\":\"密码修改成功\"}");
        assertTrue(await(viewModel.changePassword("secret1", "secret2")).isSuccess());
        assertJson("{\"old_password\":\"secret1\",\"new_password\":\"secret2\"}",
                request("/api/profile_api.php?action=changePassword", "tok"));

        reply("{\"success\":false,\"message\":\"原密码错误\"}");
        // A refused change is an ordinary reply with success false, so the call still completes
        // and passes the server's message through unchanged.
        ApiResponse<Void> refused = await(viewModel.changePassword("wrong", "secret3"));
        assertFalse(refused.isSuccess());
        assertEquals("原密码错误", refused.getMessage());
    }
}
