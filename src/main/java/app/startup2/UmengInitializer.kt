/*
 * Starts the Umeng analytics SDK and signs in an analytics profile. It reads the channel and the
 * UMENG_APPKEY manifest metadata, and returns early if either is empty. Otherwise it
 * pre-initializes and turns off IMEI, IMSI, ICCID and Wi-Fi MAC collection before the full init
 * for phone devices. Finally it signs in the profile under the user's uid when logged in, or under
 * a device id when not.
 */
package app.startup2

import android.app.Application
import android.text.TextUtils
import app.config3.SchemeConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager

object UmengInitializer {

    @JvmStatic
    fun init(application: Application?) {
        if (application == null) return
        val channelName = DeviceUtil.getChannel(application)
        val appKey = CommonUtils.getMetaData(application, "UMENG_APPKEY")
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(channelName)) {
            return
        }
        Logger.d("UMInit", "umeng preInit start")
        UMConfigure.preInit(application, appKey, channelName)
        UMConfigure.setLogEnabled(SchemeConfig.debugMode)
        UMConfigure.enableImeiCollection(false)
        UMConfigure.enableImsiCollection(false)
        UMConfigure.enableIccidCollection(false)
        UMConfigure.enableWiFiMacCollection(false)
        UMConfigure.init(application, appKey, channelName, UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setLogEnabled(SchemeConfig.debugMode)
        // A signed-out user gets a device-based profile id; a signed-in user gets the uid.
        if (!UserInfoManager.isLoggedIn()) {
            Logger.i("UMInit", "MobclickAgent.onProfileSignIn() not login")
            MobclickAgent.onProfileSignIn(DeviceUtil.getDeviceId2(application))
        } else {
            MobclickAgent.onProfileSignIn("${UserInfoManager.getUid2()}")
            Logger.i("UMInit", "MobclickAgent.onProfileSignIn(${UserInfoManager.getUid2()})")
        }
    }
}
