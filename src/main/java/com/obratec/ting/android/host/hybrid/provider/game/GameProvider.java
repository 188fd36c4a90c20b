/*
 * Registers the six game action names a hybrid page can call, each bound to the class that handles
 * it, for example getApkStatus to GetApkStatusAction.
 */
package com.obratec.ting.android.host.hybrid.provider.game;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class GameProvider extends ActionProvider {
    public GameProvider() {
        addAction("getApkStatus", GetApkStatusAction.class);
        addAction("downloadApk", DownloadApkAction.class);
        addAction("resumeDownloadApk", ResumeDownloadApk.class);
        addAction("installApk", InstallApk.class);
        addAction("pauseDownLoadApk",PauseDownLoadApk.class);
        addAction("launchApk",LaunchApk.class);
    }
}
