/*
 * Reports an activation event once per process on a first install.
 * checkNewInstallAndReportActivate checks three gates and clears canReport. It then asks
 * BundleRouter for the "live" bundle, and on success passes the report to that bundle's function
 * action. setCanReport lets callers open the gate again. newInstall is only ever written here.
 */
package app.message5

import app.abtest.ConfigCenterImpl
import android.text.TextUtils
import com.obratec.ting.android.host.manager.bundleframework.Configure
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.xmutil.Logger
import app.router.BundleRouter
import app.support2.AppVersionManager

object LiveDataReportUtil {
    private var newInstall = false
    /**
     * A once-only latch that starts true and is cleared when a report is started.
     */
    private var canReport = true

    @JvmStatic
    fun checkNewInstallAndReportActivate() {
        try {
            val isFirstInstall = AppVersionManager.isFirstInstall()
            val canReportForAd = isNewUserForAd()
            Logger.d("LiveDataReportUtil", "checkIsNewInstallAndReportActivateEvent, isNewInstall = $isFirstInstall, on = $canReportForAd, canReport = $canReport")
            // Continues only if all three gates hold: this is a first install, the config switch
            // is on, and canReport is still true.
            if (!isFirstInstall || !canReportForAd || !canReport) {
                return
            }
            // Cleared before the asynchronous bundle load, so a second call made while the bundle
            // installs stops at the gate.
            canReport = false
            BundleRouter.getActionByCallback("live", object : BundleRouter.InstallCallback {
                override fun onInstallSuccess(bundleModel: BundleModel) {
                    // Continues only when the installed model's name matches the configured live
                    // bundle name.
                    if (!TextUtils.equals(Configure.liveBundleModel.bundleName, bundleModel.bundleName)) {
                        return
                    }
                    Logger.d(
                        "LiveDataReportUtil",
                        "checkIsNewInstallAndReportActivateEvent onInstallSuccess, isNewInstall = $isFirstInstall on = $canReportForAd"
                    )
                    try {
                        // A missing router or function action skips the report. Any exception,
                        // including a failed cast, is caught and printed.
                        val router = BundleRouter.getActionRouter("live") as LiveActionRouter?
                        val functionAction = router?.functionAction
                        if (functionAction != null) {
                            functionAction.checkIsNewInstallAndReportActivateEvent()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Install errors are ignored and canReport stays false, so nothing is retried
                // unless setCanReport(true) is called.
                override fun onLocalInstallError(throwable: Throwable, bundleModel: BundleModel) = Unit
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    private fun isNewUserForAd(): Boolean {
        // The switch defaults to false, so reporting stays off until the config center turns it
        // on.
        return ConfigCenterImpl.getInstance().getBoolOrDefault("live", "check_new_user_for_ad", false)
    }

    @JvmStatic
    fun setCanReport(value: Boolean) {
        canReport = value
    }

    fun setNewInstall(value: Boolean) {
        newInstall = value
    }
}
