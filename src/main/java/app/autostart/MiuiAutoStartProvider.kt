/*
 * Supplies six setting items for MIUI devices, each an inner subclass of a shared item base bound
 * to the host fragment. Items whose screens live in MIUI's own apps go through launchComponent,
 * which starts an explicit component only after PackageManager confirms it resolves. Others fire
 * action strings through the inherited startAction. The power-save item reads a MIUI system
 * setting to report its state.
 */
package app.autostart

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import settings.items.AutoStartItem
import settings.items.BackgroundDataItem
import settings.items.BackgroundRunItem
import settings.items.BatteryOptimizationItem
import settings.items.MobileDataItem
import settings.items.PowerSaveItem
import settings.items.SettingItem

/**
 * ========================= Xiaomi / MIUI =========================
 */
class MiuiAutoStartProvider(private val fragment: BaseFragment2) : AutoStartProvider {
  /**
   * A fresh set of item instances is created on every call.
   */
  override fun getItems(): List<SettingItem> = listOf(
    PowerSaveSettingItem(),
    BatteryOptimizationSettingItem(),
    AutoStartSettingItem(),
    BackgroundRunSettingItem(),
    BackgroundDataSettingItem(),
    MobileDataSettingItem(),
  )

  /**
   * 尝试启动指定组件，成功返回 true
   */
  private fun launchComponent(componentName: ComponentName): Boolean {
    // Any exception from the lookup or from startActivity is printed and turned into false, so a
    // caller can chain further fallbacks with ||.
    try {
      val intent = Intent()
      intent.component = componentName
      // The launch uses the activity BaseApplication reports as current, not the fragment; with
      // none available, the method returns false.
      val activity = BaseApplication.getOptActivity() ?: return false
      // 检查组件是否存在
      val list = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
      // An empty resolve list means no matching activity exists on this device, so nothing is
      // started and startActivity is never reached with an unresolvable intent.
      if (list.size <= 0) return false
      activity.startActivity(intent)
      return true
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return false
  }

  inner class PowerSaveSettingItem : PowerSaveItem(fragment) {
    override val hint: String get() = ""

    /**
     * A stored POWER_SAVE_MODE_OPEN of 1 gives false, and any other stored value gives true. A
     * missing setting defers to PowerSaveItem, and no activity gives false.
     */
    override val isActive: Boolean get() {
      val c = activity ?: return false
      try {
        return Settings.System.getInt(c.contentResolver, "POWER_SAVE_MODE_OPEN") != 1
      } catch (e: Settings.SettingNotFoundException) {
        return super.isActive
      }
    }

    override fun openSettings(): Boolean {
      // startAction is tried only after the inherited open attempt reports false.
      return super.openSettings() || startAction("com.miui.powercenter.POWER_SAVE")
    }
  }

  inner class BatteryOptimizationSettingItem : BatteryOptimizationItem(fragment) {
    override val hint: String get() = ""
  }

  inner class AutoStartSettingItem : AutoStartItem(fragment) {
    override val hint: String get() = ""

    /**
     * Reported inactive unconditionally; no state is read.
     */
    override val isActive: Boolean get() = false

    override fun openSettings(): Boolean {
      return launchComponent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
    }
  }

  inner class BackgroundRunSettingItem : BackgroundRunItem(fragment) {
    override val hint: String get() = ""

    override fun openSettings(): Boolean {
      return launchComponent(ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity"))
    }
  }

  inner class BackgroundDataSettingItem : BackgroundDataItem(fragment) {
    override val hint: String get() = ""
    /**
     * The background-data and mobile-data items fire the same action string, so both lead to the
     * same destination.
     */
    override fun openSettings(): Boolean = startAction("miui.intent.action.NETWORKASSISTANT_APP_DETAIL")
  }

  inner class MobileDataSettingItem : MobileDataItem(fragment) {
    override val hint: String get() = ""
    override fun openSettings(): Boolean = startAction("miui.intent.action.NETWORKASSISTANT_APP_DETAIL")
  }
}
