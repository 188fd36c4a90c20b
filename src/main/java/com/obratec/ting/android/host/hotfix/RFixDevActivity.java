/*
 * Builds its screen in code with no layout resource: a block of package, version, device and SDK
 * text, then a button that relaunches the app in a new task and ends the current process, and a
 * button that only finishes the activity. The text is built once in onCreate and is not refreshed
 * while the screen stays open.
 */
package com.obratec.ting.android.host.hotfix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The hot-fix developer screen: shows the app and device a patch is matched against (package,
 * version, manufacturer, model), restarts the app so that a downloaded patch loads, or exits.
 */
public class RFixDevActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        TextView info = new TextView(this);
        info.setText(buildAppInfo());
        content.addView(info);

        Button restart = new Button(this);
        restart.setText("重启应用");
        restart.setOnClickListener(v -> restartApp());
        content.addView(restart);

        Button exit = new Button(this);
        exit.setText("退出");
        exit.setOnClickListener(v -> finish());
        content.addView(exit);

        // A ScrollView takes a single child, so the vertical LinearLayout holds the text and both
        // buttons, and the whole column can scroll on a short screen.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    private String buildAppInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("package: ").append(getPackageName()).append('\n');
        try {
            // Flags 0 asks for no extra package details. Only a lookup failure for the app's own
            // package leads to the "version: unknown" line.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            builder.append("version: ").append(packageInfo.versionName)
                    .append(" (").append(packageInfo.versionCode).append(")\n");
        } catch (PackageManager.NameNotFoundException e) {
            builder.append("version: unknown\n");
        }
        builder.append("manufacturer: ").append(Build.MANUFACTURER).append('\n');
        builder.append("model: ").append(Build.MODEL).append('\n');
        builder.append("sdk: ").append(Build.VERSION.SDK_INT).append('\n');
        return builder.toString();
    }

    private void restartApp() {
        // This is null when the package has no launcher activity. The app is then not relaunched,
        // but it still finishes and its process still ends.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            // CLEAR_TASK only works together with NEW_TASK. It clears the existing task, so the
            // relaunched entry activity starts as its root and no old screens are left on top.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launch);
        }
        finish();
        // The relaunch is asked for before the process is killed. The system then starts the
        // launch activity in a fresh process and does not reuse the current one.
        Process.killProcess(Process.myPid());
    }
}
