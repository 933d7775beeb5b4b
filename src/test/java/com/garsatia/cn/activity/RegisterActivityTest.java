/*
 * Exercises RegisterActivity as the launcher screen in three cases: form checks that send nothing,
 * a successful registration that closes the screen, and a refusal that keeps the screen open with
 * the server's message. Each test gets a fresh activity and a fresh mock server from
 * MockServerBase.
 */
package com.garsatia.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsatia.cn.MockServerBase;
import com.garsatia.cn.MyApplication;
import com.garsatia.cn.R;
import com.garsatia.cn.data.local.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 任务1：应用启动；任务2：注册 */
public class RegisterActivityTest extends MockServerBase {

    private RegisterActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void hostCreatesApplicationAndOpensLauncherScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Nothing is logged in when the app starts.
        assertNull(SharedPrefManager.getToken());
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(RegisterActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("注册", ((TextView) activity.findViewById(R.id.btnRegister)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressIndicator).getVisibility());
    }

    private void submit(String username, String email, String password, String confirm) {
        field(R.id.etUsername).setText(username);
        field(R.id.etEmail).setText(email);
        field(R.id.etPassword).setText(password);
        field(R.id.etConfirmPassword).setText(confirm);
        activity.findViewById(R.id.btnRegister).performClick();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Clears the error after checking it, so the next submission cannot pass on an error left over
     * from the one before.
     */
    private void assertError(int id, String error) {
        assertEquals(error, String.valueOf(field(id).getError()));
        field(id).setError(null);
    }

    @Test
    public void formErrorsGoOnTheFieldAndNothingIsSent() {
        // A blank username counts as empty, which shows the username is trimmed before it is
        // checked.
        submit(" ", "a@x.cn", "secret1", "secret1");
        assertError(R.id.etUsername, "请输入用户名");
        // One character is below the 2 to 20 limit.
        submit("a", "a@x.cn", "secret1", "secret1");
        assertError(R.id.etUsername, "用户名长度必须在2-20个字符之间");
        submit("amy", "", "secret1", "secret1");
        assertError(R.id.etEmail, "请输入邮箱");
        submit("amy", "a@x.cn", "", "");
        assertError(R.id.etPassword, "请输入密码");
        // Passwords are trimmed too: " 12345 " leaves five characters, below the minimum of six.
        submit("amy", "a@x.cn", " 12345 ", " 12345 ");
        assertError(R.id.etPassword, "密码长度不能少于6位");
        submit("amy", "a@x.cn", "secret1", "secret2");
        assertError(R.id.etConfirmPassword, "两次输入的密码不一致");
        // None of the invalid submissions reached the server.
        assertEquals(0, server.getRequestCount());

        // The login link simply closes this screen.
        activity.findViewById(R.id.tvLogin).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeredShowsToastAndCloses() throws Exception {
        reply("{\"success\":true,\"message\":\"注册成功\"}");
        // Username and password are trimmed before sending, so " amy " and "secret1 " go out as
        // amy and secret1, and the password then matches the confirmation.
        submit(" amy ", "a@x.cn", "secret1 ", "secret1");
        idleUntil(activity::isFinishing);

        assertJson("{\"username\":\"amy\",\"email\":\"a@x.cn\",\"password\":\"secret1\"}",
                request("/api/?action=register", null));
        // The toast shows the app's own text, not the server's message.
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedShowsServerMessageAndStays() throws Exception {
        reply("{\"success\":false,\"message\":\"用户名已存在\"}");
        submit("amy", "a@x.cn", "secret1", "secret1");
        View button = activity.findViewById(R.id.btnRegister);
        View spinner = activity.findViewById(R.id.progressIndicator);
        // This is checked before any main-thread message runs: while the request is pending, the
        // button is disabled and the spinner is shown.
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, spinner.getVisibility());

        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // On a refusal the toast shows the server's message, and the button and spinner are
        // restored.
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(button.isEnabled());
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
