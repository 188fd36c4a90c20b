/*
 * Describes the data-saver entry with fixed texts and an empty status. Its check and settings
 * action return false, and subclasses supply the help link.
 */
package settings.items

import com.obratec.ting.android.host.fragment.BaseFragment2

abstract class TrafficSaverItem(fragment: BaseFragment2) : SettingItem(fragment) {
    override val isActive: Boolean
        get() = false

    override fun openSettings(): Boolean {
        return false
    }

    override val statusText: String
        get() = ""

    override val title: String
        get() = "智能省流量"

    override val description: String
        get() = "开启智能省流量后，系统将阻止乐听在后台使用网络数据，并降低其在前台使用网络的频率"

}
