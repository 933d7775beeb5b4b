/*
 * Gives each test a MockWebServer on the port from api_base_url, so the app's own ApiClient
 * reaches it unchanged. Tests queue replies with reply, check outgoing requests with request and
 * assertJson, and run main-thread messages with idleUntil or await until the results arrive.
 */
package com.garsatia.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 测试基类：在应用设置 api_base_url 指向的本机端口上启动模拟服务器 */
@RunWith(RobolectricTestRunner.class)
public abstract class MockServerBase {

    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        // Started before each test and shut down after it, so queued replies and recorded requests
        // never carry over between tests.
        server.start(HttpUrl.get(MyApplication.getContext().getString(R.string.api_base_url)).port());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** 取出应用发出的下一个请求，核对路径和令牌 */
    protected RecordedRequest request(String path, String token) throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(path, request.getPath());
        assertEquals(token, request.getHeader("Authorization"));
        return request;
    }

    protected static void assertJson(String expected, RecordedRequest request) {
        // Compares parsed JSON trees, so key order and spacing in the body do not matter.
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(request.getBody().readUtf8()));
    }

    /** 运行主线程消息，直到条件成立或超时 */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 1000 rounds of 10 ms, about ten seconds; on timeout it returns without
        // failing and leaves the failure to the caller's assertions.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static <T> T await(LiveData<T> live) throws InterruptedException {
        // Returns null if no value arrived in time.
        idleUntil(() -> live.getValue() != null);
        return live.getValue();
    }
}
