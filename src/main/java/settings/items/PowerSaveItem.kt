/*
 * Reports active while the device is not in power-save mode, as read from PowerManager. When power
 * saving is on, openSettings returns false so that openHelp can show help instead. Subclasses can
 * call openBatterySaverSettings to open the battery saver screen.
 */
package settings.items

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import app.stats2.ToastUtil
import com.obratec.ting.android.host.fragment.BaseFragment2

abstract class PowerSaveItem(fragment: BaseFragment2) : SettingItem(fragment) {

    private fun isPowerSaveDisabled(): Boolean {
        // With no activity or no PowerManager, power saving counts as off and the entry reads as
        // configured.
        val context = activity ?: return true
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return powerManager?.isPowerSaveMode != true
    }

    override val isActive: Boolean
        get() = isPowerSaveDisabled()

    override fun openSettings(): Boolean {
        // Power saving is already off, so a toast is shown and true is returned, which keeps
        // openHelp from opening a help page.
        if (isActive) {
            ToastUtil.showToast("省电模式已关闭")
            return true
        }
        return false
    }

    override val statusText: String
        get() = "已关闭"

    override fun hasAction(): Boolean = true

    override val title: String
        get() = "关闭省电模式"

    override val description: String
        get() = "省电模式可能导致app在后台被冻结无法获取数据甚至停止运行。" +
                "相关设置通常在'设置-电池-省电模式'"

    protected fun openBatterySaverSettings(): Boolean {
        val context = activity ?: return false
        return try {
            // A device without this settings screen throws, and the catch turns that into false
            // instead of a crash.
            val intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
