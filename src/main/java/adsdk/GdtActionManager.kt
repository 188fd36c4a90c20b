/*
 * Guards the GDT action SDK with two gates. initGdt initialises GDTAction with the application
 * context only when CommonUtils.hasValidSetting returns true. reportGdtStart calls GDTAction.start
 * only when the privacy policy is agreed and the same setting check passes. The object keeps no
 * state, and nothing here makes initGdt run before reportGdtStart.
 */
package adsdk

import com.qq.gdt.action.GDTAction
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.xmutil.Logger

import app.util3.PrivacyPolicyChecker

/**
 * 腾讯广点通（GDT） 用户行为数据上报管理器
 */
object GdtActionManager {

    private const val TAG = "GDTActionSdkManager"

    /**
     * 初始化广点通 GDT，首次安装才初始化
     */
    @JvmStatic
    fun initGdt() {
        if (!CommonUtils.hasValidSetting(BaseApplication.getMyApplicationContext())) {
            Logger.d(TAG, "非首次安装，不初始化")
            return
        }
        GDTAction.init(
            BaseApplication.getMyApplicationContext(),
            "YOUR_GDT_APP_ID",
            "YOUR_GDT_SECRET_KEY"
        )
        Logger.d(TAG, "GDTAction.init")
    }

    /**
     * 腾讯广点通 GDT - 已同意隐私且首次安装时调用 GDTAction.start
     */
    @JvmStatic
    fun reportGdtStart() {
        // Privacy is checked first, so without agreement hasValidSetting is never consulted and
        // only the refusal is logged.
        val hasPrivacy = PrivacyPolicyChecker.isPrivacyPolicyAgreed(BaseApplication.getMyApplicationContext())
        if (!hasPrivacy) {
            Logger.d(TAG, "隐私未同意")
            return
        }
        if (!CommonUtils.hasValidSetting(BaseApplication.getMyApplicationContext())) {
            Logger.d(TAG, "非首次安装，不上报")
            return
        }
        GDTAction.start()
        Logger.d(TAG, "GDTAction.start")
    }
}
