package app.autostart

import android.provider.Settings
import com.obratec.ting.android.host.fragment.BaseFragment2
import settings.items.AutoStartItem
import settings.items.BackgroundRunItem
import settings.items.BatteryOptimizationItem
import settings.items.MobileDataItem
import settings.items.PowerSaveItem
import settings.items.SettingItem
import settings.items.TrafficSaverItem
import settings.items.WifiSleepItem
import zn0.q_2

/**
 * 华为 / 荣耀设备
 */
open class HuaweiAutoStartProvider(private val fragment: BaseFragment2) : AutoStartProvider {
  /**
   * Huawei and Honor share this list; HonorAutoStartProvider adds nothing of its own.
   */
  override fun getItems(): List<SettingItem> = listOf(
    ProtectionPageItem(),
    SmartModeItem(),
    SettingsDirectItem(),
    BootStartItem(),
    PowerPageItem(),
    SecurityPageItem(),
    PrivacyPageItem(),
  )

  private val huaweiPackage = "com.huawei.systemmanager"
  private val honorPackage = "com.hihonor.systemmanager"
  private val permissionActivity = "com.huawei.permissionmanager.ui.MainActivity"

  /**
   * Huawei entries use a leading dot, relative to the package; Honor entries spell out the full
   * class name under the Honor package.
   */
  private val startupComponents = listOf(
    q_2(huaweiPackage, ".startupmgr.ui.StartupNormalAppListActivity"),
    q_2(huaweiPackage, ".optimize.bootstart.BootStartActivity"),
    q_2(huaweiPackage, ".startupmgr.ui.StartupAwakedAppListActivity"),
    q_2(huaweiPackage, ".appcontrol.activity.StartupAppControlActivity"),
    q_2(honorPackage, "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
    q_2(honorPackage, "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"),
    q_2(honorPackage, "com.huawei.systemmanager.startupmgr.ui.StartupAwakedAppListActivity"),
    q_2(honorPackage, "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"),
  )

  private val powerComponents = listOf(
    q_2(huaweiPackage, ".power.ui.HwPowerManagerActivity"),
    q_2(huaweiPackage, ".optimize.process.ProtectActivity"),
    q_2(honorPackage, "com.huawei.systemmanager.power.ui.HwPowerManagerActivity"),
    q_2(honorPackage, "com.huawei.systemmanager.optimize.process.ProtectActivity"),
  )

  private val permissionComponents = listOf(
    q_2(huaweiPackage, permissionActivity),
    q_2(honorPackage, permissionActivity),
  )

  inner class ProtectionPageItem : WifiSleepItem(fragment) {
    override fun getHint() = "https://pages.example/gatekeeper/tmagic-runtime-pages/IjDEpmQlPvDWGoDoRuDmM"

    // Returns false so only the hint page guides the user; no system page is launched.
    override fun openSettings(): Boolean {
      return false
    }
  }

  inner class SmartModeItem : PowerSaveItem(fragment) {
    override fun getHint(): String = ""

    override fun isActive(): Boolean {
      val c = activity ?: return false
      return try {
        // Status 4 counts as not active; any other stored value counts as active.
        Settings.System.getInt(c.contentResolver, "SmartModeStatus") != 4
      } catch (e: Settings.SettingNotFoundException) {
        // When the key is absent the base item decides, so devices without this setting still
        // report a state.
        return super.isActive()
      }
    }

    override fun openSettings(): Boolean {
      // Falls back to launching the system manager package when the base page cannot be opened.
      return super.openSettings() || launchPackage(huaweiPackage)
    }
  }

  inner class SettingsDirectItem : BatteryOptimizationItem(fragment) {
    override fun getHint(): String = ""
  }

  inner class BootStartItem : AutoStartItem(fragment) {
    override fun getHint(): String = "https://pages.example/gatekeeper/tmagic-runtime-pages/rnbAu8Z0H0WUcmLeWWiik"

    /**
     * Never reports active and never opens a page; the user follows the hint page instead.
     */
    override fun isActive(): Boolean = false

    override fun openSettings(): Boolean = false
  }

  inner class PowerPageItem : BackgroundRunItem(fragment) {
    override fun getHint(): String = "https://pages.example/gatekeeper/tmagic-runtime-pages/2Bg0T1MYIED2R26kEVWwj"

    override fun openSettings(): Boolean = false
  }

  inner class PrivacyPageItem : TrafficSaverItem(fragment) {
    override fun getHint(): String = "https://pages.example/gatekeeper/tmagic-runtime-pages/RDualuIuxmGeZ1jn5tThL"
  }

  inner class SecurityPageItem : MobileDataItem(fragment) {
    override fun getHint(): String = "https://pages.example/gatekeeper/tmagic-runtime-pages/MMVtTmHbQu5jTEMJHUWj_"
  }
}
