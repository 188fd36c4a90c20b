/*
 * A concrete entry about keeping the app in the foreground, with every value fixed: it is hidden,
 * has no action, is never active, opens nothing and has an empty hint.
 */
package settings.items

import com.obratec.ting.android.host.fragment.BaseFragment2

class KeepForegroundItem(fragment: BaseFragment2) : SettingItem(fragment) {
    override val isActive: Boolean
        get() = false

    override fun openSettings(): Boolean = false

    override val statusText: String
        get() = "已开启"

    override fun hasAction(): Boolean = false

    override val hint: String
        get() = ""

    override val title: String
        get() = "保持应用在前台"

    override val description: String
        get() = "保持应用打开在页面上，可以提高定时开启成功概率"

    override val isVisible: Boolean get() = false
}
