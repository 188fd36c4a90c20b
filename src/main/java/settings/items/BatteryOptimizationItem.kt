/*
 * Checks whether the app is exempt from battery optimizations. If it is not, openSettings asks the
 * system to exempt this package through the request dialog, and subclasses supply the help link.
 */
package settings.items

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.stats2.ToastUtil
import app.util3.SystemUtil
import com.obratec.ting.android.host.fragment.BaseFragment2

/**
 * The BatteryLife lint check flags the use of ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS below,
 * and this annotation silences it.
 */
@SuppressLint("BatteryLife")
abstract class BatteryOptimizationItem(fragment: BaseFragment2) : SettingItem(fragment) {
    override val isActive: Boolean
        get() = SystemUtil.isIgnoringBatteryOptimizations(activity)

    override fun openSettings(): Boolean {
        // If the app is already exempt, only a toast is shown and true is returned, so openHelp
        // opens no help page.
        if (isActive) {
            ToastUtil.showToast("电池优化已关闭")
            return true
        }
        val context = activity ?: return false
        return try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                // The package: URI points the system dialog at this app. A missing handler or any
                // other exception makes openSettings return false.
                data = Uri.parse("package:${context.packageName}")
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override val statusText: String
        get() = "已忽略"

    override fun hasAction(): Boolean = true

    override val title: String
        get() = "忽略电池优化"

    override val description: String
        get() = "在省电模式下，应用的运行仍然可能受到限制。" +
                "为了更好的保证收听体验，请将乐听加入电池优化白名单"
}
