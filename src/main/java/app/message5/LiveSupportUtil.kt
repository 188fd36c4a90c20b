/*
 * Starts loading the "livesupport" bundle through BundleRouter and only logs whether it installed
 * or failed locally.
 */
package app.message5

import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel
import com.obratec.ting.android.xmutil.Logger
import app.router.BundleRouter

object LiveSupportUtil {
    fun installLiveSupport() {
        BundleRouter.getActionByCallback(
            "livesupport",
            LiveSupportInstallCallback(),
            true,
            1
        )
    }

    /**
     * Does nothing beyond logging, so the caller of installLiveSupport gets no signal of the
     * outcome.
     */
    private class LiveSupportInstallCallback : BundleRouter.InstallCallback {
        override fun onInstallSuccess(bundleModel: BundleModel?) {
            Logger.d("LiveSupportUtil", "liveSupport InstallSuccess")
        }

        override fun onLocalInstallError(throwable: Throwable?, bundleModel: BundleModel?) {
            Logger.d("LiveSupportUtil", "liveSupport onLocalInstallError")
        }
    }
}
