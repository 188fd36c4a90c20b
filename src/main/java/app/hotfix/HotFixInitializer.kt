/*
 * Starts the RFix hot-patch SDK and opens its developer screen. initHotFix first routes RFix's
 * internal logging to HotFixLogAdapter. It then builds RFixParams with the device manufacturer,
 * the model, the user id and a deviceId custom property, and initializes RFix with a listener. The
 * listener only logs the result of each stage (config fetch, patch download, install) under the
 * "AcmeHotFix" tag and takes no other action. openDevActivity launches RFixDevActivity from any
 * Context.
 */
package app.hotfix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import com.tencent.rfix.entry.DefaultRFixApplicationLike
import com.tencent.rfix.lib.RFixInitializer
import com.tencent.rfix.lib.RFixListener
import com.tencent.rfix.lib.RFixParams
import com.tencent.rfix.lib.config.PatchConfig
import com.tencent.rfix.lib.entity.RFixPatchResult
import com.tencent.rfix.loader.log.RFixLog
import com.obratec.ting.android.host.hotfix.RFixDevActivity
import com.obratec.ting.android.xmutil.Logger

object HotFixInitializer {

    @JvmStatic
    fun initHotFix(application: Application, userId: Long, deviceId: String) {
        Logger.d(
            "AcmeHotFix",
            "initRFix $userId $deviceId"
        )
        // This is set before initialize, so messages RFix logs while initializing already reach
        // the adapter.
        RFixLog.setLogImpl(HotFixLogAdapter())
        // userId is passed as its decimal string, so 1024L becomes "1024".
        val params = RFixParams("YOUR_RFIX_APP_ID", "YOUR_RFIX_APP_KEY")
            .setDeviceManufacturer(Build.MANUFACTURER)
            .setDeviceModel(Build.MODEL)
            .setUserId(userId.toString() + "")
            .setCustomProperty(
                "deviceId",
                deviceId
            )
        // The Application is wrapped by DefaultRFixApplicationLike.createApplicationLike before it
        // is handed to RFix.
        RFixInitializer.initialize(DefaultRFixApplicationLike.createApplicationLike(application),
            params,
            object : RFixListener {
                // Success and failure are handled alike: both are logged, with errCode and config,
                // and nothing else happens.
                override fun onConfig(success: Boolean, errCode: Int, config: PatchConfig?) {
                    Logger.d(
                        "AcmeHotFix", "onConfig $success $errCode $config"
                    )
                }

                override fun onDownload(
                    success: Boolean,
                    errCode: Int,
                    config: PatchConfig?,
                    patchFile: String?
                ) {
                    Logger.d(
                        "AcmeHotFix", "onDownload $success $errCode $config $patchFile"
                    )
                }

                override fun onInstall(
                    success: Boolean,
                    errCode: Int,
                    result: RFixPatchResult?
                ) {
                    Logger.d(
                        "AcmeHotFix", "onInstall $success $errCode $result"
                    )
                }
            }
        )
    }

    @JvmStatic
    fun openDevActivity(context: Context) {
        val intent = Intent(context, RFixDevActivity::class.java)
        // A non-Activity context such as the Application has no task to launch into, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
