/*
 * Reports active when the system Wi-Fi sleep policy is set to never sleep, as read from
 * Settings.System. Subclasses supply the settings action and the help link.
 */
package settings.items

import android.provider.Settings
import com.obratec.ting.android.host.fragment.BaseFragment2

/**
 * 系统Settings中有休眠状态下保持wifi连接的设置选项
 */
abstract class WifiSleepItem(fragment: BaseFragment2) : SettingItem(fragment) {
    override val isActive: Boolean
        get() = activity?.run {
            try {
                // Any other policy gives false. A missing setting (the caught
                // SettingNotFoundException) or no activity also gives false.
                Settings.System.getInt(
                    contentResolver,
                    Settings.System.WIFI_SLEEP_POLICY
                ) == Settings.System.WIFI_SLEEP_POLICY_NEVER
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                false
            }
        } ?: false

    override val statusText: String
        get() = "已允许"

    override fun hasAction(): Boolean = true

    override val title: String
        get() = "休眠状态保持网络连接"

    override val description: String
        get() = "为避免系统休眠导致应用无法获取数据，请开启此项"

    companion object
}
