/*
 * Describes the mobile-data and Wi-Fi access entry with fixed texts. Its check and its settings
 * action both return false, so openHelp goes on to the subclass's help link.
 */
package settings.items

import com.obratec.ting.android.host.fragment.BaseFragment2

/**
 * 移动网络是否打开
 */
abstract class MobileDataItem(fragment: BaseFragment2) : SettingItem(fragment) {
    override val isActive: Boolean
        get() = false

    override fun openSettings(): Boolean {
        return false
    }

    override val statusText: String
        get() = "已开启"

    override fun hasAction(): Boolean = false

    override val title: String
        get() = "联网控制（是否允许4G/wifi联网）"

    override val description: String
        get() = "若乐听不能访问网络，请检查是否已经打开4G/Wifi联网开关"
}
