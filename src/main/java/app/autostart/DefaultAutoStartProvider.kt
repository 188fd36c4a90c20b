/*
 * Supplies a fixed list of setting items, each an inner subclass of a shared item base bound to
 * the host fragment. Power-save tries the inherited open logic and then a battery-saver fallback.
 * Battery optimisation keeps its base behaviour. The auto-start and background items both go
 * through openPermissionPage to the app's own settings screen, and auto-start always reports
 * inactive.
 */
package app.autostart

import android.app.Activity
import com.obratec.ting.android.host.fragment.BaseFragment2
import settings.items.AutoStartItem
import settings.items.BackgroundRunItem
import settings.items.BatteryOptimizationItem
import settings.items.PowerSaveItem
import settings.items.SettingItem

/**
 * 默认实现：省电、电池优化、自启动、后台运行
 */
open class DefaultAutoStartProvider(private val fragment: BaseFragment2) : AutoStartProvider {
  /**
   * Four items only; none carries a hint page, every hint here is an empty string.
   */
  override fun getItems(): List<SettingItem> = listOf(
    PowerAutoStartItem(),
    PlainAutoStartItem(),
    ManualAutoStartItem(),
    BackgroundAutoStartItem(),
  )

  /**
   * Returns false without doing anything when no activity is available; otherwise it hands off to
   * DeviceUtil.openAppSettings and reports true once that call returns.
   */
  private fun openPermissionPage(activity: Activity?): Boolean {
    if (activity == null) return false
    com.obratec.ting.android.host.util.common.DeviceUtil.openAppSettings(activity)
    return true
  }

  inner class PowerAutoStartItem : PowerSaveItem(fragment) {
    override val hint: String get() = ""

    override fun openSettings(): Boolean {
      // The || short-circuits, so the battery-saver fallback runs only when the inherited
      // openSettings reports false.
      return super.openSettings() || openBatterySaverSettings()
    }
  }

  inner class PlainAutoStartItem : BatteryOptimizationItem(fragment) {

    override val hint: String get() = ""

    override fun openSettings(): Boolean {
      return super.openSettings()
    }
  }

  inner class ManualAutoStartItem : AutoStartItem(fragment) {

    override val hint: String get() = ""

    override val isActive: Boolean get() = false

    override fun openSettings(): Boolean {
      return openPermissionPage(activity)
    }
  }

  inner class BackgroundAutoStartItem : BackgroundRunItem(fragment) {
    override val hint: String get() = ""

    override fun openSettings(): Boolean {
      return openPermissionPage(activity)
    }
  }
}
