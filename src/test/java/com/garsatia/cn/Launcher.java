/*
 * Runs the app under Robolectric the way a user would. It finds the launcher activity from the
 * manifest, fills the four registration fields from system properties and clicks register. It then
 * waits for a toast or for the screen to close, and prints any field errors, the latest toast and
 * whether the screen closed to standard error.
 */
package com.garsatia.cn;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 启动器（start.sh 经 Maven 运行，不是测试）：像宿主一样按清单创建 MyApplication、打开启动页，
 * 用命令行给出的值填写注册表单并点击注册，然后打印界面显示的内容。
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Intent launch = MyApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(MyApplication.getContext().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        String[] values = {"username", "email", "password", "confirm"};
        int[] fields = {R.id.etUsername, R.id.etEmail, R.id.etPassword, R.id.etConfirmPassword};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(System.getProperty(values[i], ""));
        }
        screen.findViewById(R.id.btnRegister).performClick();
        // Waits for about ten seconds at most; if neither condition occurs, the printout shows the
        // screen still open.
        MockServerBase.idleUntil(() -> ShadowToast.getLatestToast() != null || screen.isFinishing());

        for (int id : fields) {
            EditText field = screen.findViewById(id);
            if (field.getError() != null) {
                System.err.println(field.getHint() + "：" + field.getError());
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.err.println("提示：" + ShadowToast.getTextOfLatestToast());
        }
        System.err.println(screen.isFinishing() ? "界面已关闭" : "界面仍然打开");
    }
}
