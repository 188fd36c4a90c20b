/*
 * Describes the background-run policy entry with fixed texts. Its check is fixed to false, so it
 * reports unconfigured, and subclasses supply the action and help link.
 */
package settings.items

import com.obratec.ting.android.host.fragment.BaseFragment2

abstract class BackgroundRunItem(fragment: BaseFragment2) : SettingItem(fragment) {
    override val isActive: Boolean
        get() = false

    override val statusText: String
        get() = "已允许"

    override val title: String
        get() = "后台运行策略"

    override val description: String
        get() = "由于系统会对后台运行的应用自动采取一些限制措施，为保证后台收听不受影响，请按照指引配置后台运行策略"
}
