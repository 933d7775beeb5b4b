/*
 * Reads username, email, password and confirmation from the registration form, checks them
 * locally, and only then asks AuthViewModel to register. The view model's loading state disables
 * the button and shows the spinner while a request runs. A successful response shows a toast and
 * closes this screen. A failed response leaves the form open with the returned message.
 */
package com.garsatia.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.garsatia.cn.R;
import com.garsatia.cn.viewmodel.AuthViewModel;

/**
 * 注册页面
 * 提供用户注册功能
 */
public class RegisterActivity extends AppCompatActivity {

    private TextInputEditText etUsername;
    private TextInputEditText etEmail;
    private TextInputEditText etPassword;
    private TextInputEditText etConfirmPassword;
    private MaterialButton btnRegister;
    private View tvLogin;
    private CircularProgressIndicator progressIndicator;

    private AuthViewModel authViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Order matters: initViewModel and setupListeners use btnRegister, progressIndicator and
        // tvLogin, which stay null until initViews has run.
        initViews();
        initViewModel();
        setupListeners();
    }

    private void initViews() {
        etUsername = findViewById(R.id.etUsername);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        btnRegister = findViewById(R.id.btnRegister);
        tvLogin = findViewById(R.id.tvLogin);
        progressIndicator = findViewById(R.id.progressIndicator);
    }

    private void initViewModel() {
        // A provider scoped to this activity returns the same AuthViewModel across configuration
        // changes such as rotation.
        authViewModel = new ViewModelProvider(this).get(AuthViewModel.class);

        authViewModel.getIsLoading().observe(this, isLoading -> {
            // Disabling the button while loading keeps the user from submitting again during a
            // request that is still running.
            btnRegister.setEnabled(!isLoading);
            progressIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        });
    }

    private void setupListeners() {
        btnRegister.setOnClickListener(v -> attemptRegister());
        // The login link only finishes this activity instead of starting a new login screen.
        tvLogin.setOnClickListener(v -> finish());
    }

    private void attemptRegister() {
        // All four fields are trimmed, so spaces at either end of the password are dropped before
        // checking and before sending.
        String username = etUsername.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();

        // 验证用户名
        if (username.isEmpty()) {
            etUsername.setError("请输入用户名");
            etUsername.requestFocus();
            return;
        }
        // Length is checked after trimming: "ab" passes, while "a" or a 21-character name is
        // rejected.
        if (username.length() < 2 || username.length() > 20) {
            etUsername.setError("用户名长度必须在2-20个字符之间");
            etUsername.requestFocus();
            return;
        }

        // 验证邮箱
        if (email.isEmpty()) {
            // Email is only checked for being non-empty; its format is not checked here.
            etEmail.setError("请输入邮箱");
            etEmail.requestFocus();
            return;
        }

        // 验证密码
        if (password.isEmpty()) {
            etPassword.setError("请输入密码");
            etPassword.requestFocus();
            return;
        }
        // Because the value is trimmed, "  12345 " has length 5 and is rejected.
        if (password.length() < 6) {
            etPassword.setError("密码长度不能少于6位");
            etPassword.requestFocus();
            return;
        }

        // 验证确认密码
        if (!password.equals(confirmPassword)) {
            // The comparison is exact and case-sensitive on the trimmed values.
            etConfirmPassword.setError("两次输入的密码不一致");
            etConfirmPassword.requestFocus();
            return;
        }

        // Reached only after every check passes; each check returns at its first failure, so one
        // field shows an error at a time. The LiveData is observed with this activity as owner, so
        // the callback stops when the activity is destroyed.
        authViewModel.register(username, email, password)
            .observe(this, response -> {
                if (response.isSuccess()) {
                    Toast.makeText(this, "注册成功，请登录", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // On failure the message from the response is shown as a long toast, and the
                    // user can edit the form and retry.
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
    }
}
