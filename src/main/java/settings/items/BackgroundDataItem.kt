/*
 * Reports whether the system's background data restriction is off for the app and labels that
 * entry. Its openSettings returns false, so SettingItem.openHelp goes on to the subclass's help
 * link.
 */
package settings.items

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.net.ConnectivityManagerCompat
import com.obratec.ting.android.host.fragment.BaseFragment2

/**
 * 代表后台数据使用权限
 */
abstract class BackgroundDataItem(fragment: BaseFragment2) : SettingItem(fragment) {
    override val isActive: Boolean
        get() {
            val context = activity ?: return false
            val connectManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
            // Only the DISABLED status counts as active. WHITELISTED or ENABLED gives false, and
            // so does a missing activity or connectivity service.
            return ConnectivityManagerCompat.getRestrictBackgroundStatus(connectManager) ==
                    ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_DISABLED
        }

    override fun openSettings(): Boolean {
        return false
    }

    override val statusText: String
        get() = "已允许"

    override fun hasAction(): Boolean = true

    override val title: String
        get() = "后台获取数据"

    override val description: String
        get() = "若应用无法在后台拉取新内容，请检查此项并开启"
}
