/*
 * Registers the launcher bridge actions, binding the JS names "checkInstalledApps" and "launchApp"
 * to the classes that handle them.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.launcher;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkLauncherProvider extends BaseJsSdkProvider {

    public JsSdkLauncherProvider() {
        addAction("checkInstalledApps", CheckInstalledAppsAction.class);
        addAction("launchApp", LaunchAppAction.class);
    }
}
