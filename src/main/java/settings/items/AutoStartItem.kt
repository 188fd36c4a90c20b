/*
 * Supplies a fixed title, description and empty status text for the auto-start entry, while
 * subclasses supply the check, the settings action and the help link.
 */
package settings.items

import com.obratec.ting.android.host.fragment.BaseFragment2

abstract class AutoStartItem(fragment: BaseFragment2) : SettingItem(fragment) {
    override val statusText: String
        get() = ""

    override val title: String
        get() = "自启动设置"

    override val description: String
        get() = "将乐听加入后台保护名单，可以在一定程度上帮助乐听在后台持续运行"
}
