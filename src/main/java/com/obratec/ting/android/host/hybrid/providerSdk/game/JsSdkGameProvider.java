/*
 * Maps six JS action names for APK handling to handler classes from the hybrid provider game
 * package: status lookup, download, resume, install, pause and launch. Each key is the exact
 * string a page uses to reach its handler.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.game;

import com.obratec.ting.android.host.hybrid.provider.game.DownloadApkAction;
import com.obratec.ting.android.host.hybrid.provider.game.GetApkStatusAction;
import com.obratec.ting.android.host.hybrid.provider.game.InstallApk;
import com.obratec.ting.android.host.hybrid.provider.game.LaunchApk;
import com.obratec.ting.android.host.hybrid.provider.game.PauseDownLoadApk;
import com.obratec.ting.android.host.hybrid.provider.game.ResumeDownloadApk;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkGameProvider extends BaseJsSdkProvider {
    //构造方法中注入 JS Action 中使用的方法名及对应的处理类
    public JsSdkGameProvider() {
        addAction("getApkStatus", GetApkStatusAction.class);
        addAction("downloadApk", DownloadApkAction.class);
        addAction("resumeDownloadApk", ResumeDownloadApk.class);
        addAction("installApk", InstallApk.class);
        // The key is registered as "pauseDownLoadApk" with a capital L, unlike
        // "resumeDownloadApk", and pages must use this exact spelling.
        addAction("pauseDownLoadApk", PauseDownLoadApk.class);
        addAction("launchApk", LaunchApk.class);
    }
}
