/*
 * Decides whether automatic large-font mode applies on this device, and how far it may scale text.
 * isAutoFontSizeEnabled loads a JSON config from TingDataStore once per process. It then checks
 * the config's open switch, then its all-phones switch, then whether its manufacturer or model
 * values contain this device's lowercased manufacturer or model. With no stored config, the answer
 * falls back to isDeviceModelEmpty. maxFontScale builds on that decision.
 */
package app.support2

import android.os.Build
import android.text.TextUtils
import app.util3.TingDataStore
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.model.MaxFontSizeBean
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.xmutil.Logger

object AutoFontSizeUtil {
    private var maxFontSizeConfig: MaxFontSizeBean? = null
    private var configLoaded = false

    @JvmStatic
    val maxFontScale: Float
        get() {
            // When enabled this is the configured maxScaleSize, or 1.2 if no config was parsed
            // (the fallback case). When disabled it is 0.0.
            return if (isAutoFontSizeEnabled) {
                maxFontSizeConfig?.maxScaleSize ?: 1.2f
            } else {
                0.0f
            }
        }

    private val isDeviceModelUnknown: Boolean
        /**
         * 未知机型一律开启大字体
         */
        get() = isDeviceModelEmpty()

    @JvmStatic
    fun isDeviceModelEmpty(): Boolean {
        return "" == DeviceUtil.getModel()?.lowercase()
    }

    @JvmStatic
    val isAutoFontSizeEnabled: Boolean
        get() {
            if (!configLoaded) {
                // Marked as loaded before loadConfig runs, so the store is read at most once, even
                // when it holds nothing.
                configLoaded = true
                loadConfig()
            }
            if (maxFontSizeConfig == null) {
                return isDeviceModelUnknown
            }
            if (!maxFontSizeConfig!!.isOpen) {
                Logger.d("AutoFontSizeUtil", "")
                return false
            }
            if (maxFontSizeConfig!!.isAllPhone) {
                Logger.d("AutoFontSizeUtil", "全部手机打开")
                return true
            }
            if (maxFontSizeConfig!!.manufacturer != null
                && maxFontSizeConfig!!.manufacturer?.isNotEmpty() == true
                && maxFontSizeConfig!!.manufacturer?.contains(Build.MANUFACTURER?.lowercase()) == true
            ) {
                return true
            }
            if (maxFontSizeConfig!!.model != null
                && maxFontSizeConfig!!.model?.isNotEmpty() == true
                && maxFontSizeConfig!!.model?.contains(DeviceUtil.getModel()?.lowercase()) == true
            ) {
                return true
            }
            return false
        }

    fun loadConfig() {
        val config = TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getStringWithDefault("key_max_font_scale_size_config", "")
        if (!TextUtils.isEmpty(config)) {
            maxFontSizeConfig = JsonUtils.parseJson(
                config,
                MaxFontSizeBean::class.java
            ) as MaxFontSizeBean
        }
    }
}
