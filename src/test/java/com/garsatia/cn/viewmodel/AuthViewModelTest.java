/*
 * Checks the login flow against a mock server: a successful login stores the token from the reply
 * in SharedPrefManager, and a later FileViewModel call sends that token. A refused login leaves no
 * token and ends with loading switched off.
 */
package com.garsatia.cn.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.garsatia.cn.MockServerBase;
import com.garsatia.cn.data.local.SharedPrefManager;
import com.garsatia.cn.data.model.response.LoginResponse;

import org.junit.Test;

/** 任务3：登录并保存令牌 */
public class AuthViewModelTest extends MockServerBase {

    @Test
    public void loginKeepsTokenThatLaterCallsSend() throws Exception {
        // The token sits at the top level beside data, and the stored token must match it exactly.
        reply("{\"success\":true,\"message\":\"登录成功\",\"token\":\"tok-1\",\"data\":{\"id\":1,\"username\":\"amy\"}}");
        LoginResponse response = await(new AuthViewModel().login("amy", "secret1"));

        assertEquals("amy", response.getData().getUsername());
        // Login goes out before any token exists, so null is passed as the expected token.
        assertJson("{\"username\":\"amy\",\"password\":\"secret1\"}", request("/api/?action=login", null));
        assertEquals("tok-1", SharedPrefManager.getToken());

        reply("{\"success\":true,\"data\":{\"used\":0,\"total\":1}}");
        // A new FileViewModel picks up the stored token without being handed it, so the shared
        // store carries the session.
        await(new FileViewModel().getStorage());
        request("/api/?action=getStorage", "tok-1");
    }

    @Test
    public void refusedLoginKeepsNoToken() throws Exception {
        reply("{\"success\":false,\"message\":\"用户名或密码错误\"}");
        AuthViewModel viewModel = new AuthViewModel();
        LoginResponse response = await(viewModel.login("amy", "wrong"));

        assertFalse(response.isSuccess());
        assertEquals("用户名或密码错误", response.getMessage());
        // A failed reply must not write any token.
        assertNull(SharedPrefManager.getToken());
        assertFalse(viewModel.getIsLoading().getValue());
    }
}
