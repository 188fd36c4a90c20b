/*
 * Builds the item list for Huawei system-manager devices and is open, so HonorAutoStartProvider
 * reuses it unchanged. Seven inner items subclass shared setting-item bases bound to the fragment.
 * Most of them override hint with a page address, and several pair it with an openSettings that
 * always returns false. SmartModeItem reads a system setting to decide whether it is active, and
 * it falls back to launching the system-manager package when its inherited open fails.
 */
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
import android.content.ComponentName

/**
 * 华为 / 荣耀设备
 */
open class HuaweiAutoStartProvider(private val fragment: BaseFragment2) : AutoStartProvider {
  /**
   * A fresh set of instances is built on every call, and this list fixes the order the host
   * receives them in. SecurityPageItem is listed before PrivacyPageItem although it is declared
   * after it.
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

  /**
   * Only SmartModeItem uses this, passing it to launchPackage after its inherited open attempt
   * fails.
   */
  private val huaweiPackage = "com.huawei.systemmanager"
  private val honorPackage = "com.hihonor.systemmanager"
  private val permissionActivity = "com.huawei.permissionmanager.ui.MainActivity"

  private val startupComponents = listOf(
    ComponentName.createRelative(huaweiPackage, ".startupmgr.ui.StartupNormalAppListActivity"),
    ComponentName.createRelative(huaweiPackage, ".optimize.bootstart.BootStartActivity"),
    ComponentName.createRelative(huaweiPackage, ".startupmgr.ui.StartupAwakedAppListActivity"),
    ComponentName.createRelative(huaweiPackage, ".appcontrol.activity.StartupAppControlActivity"),
    ComponentName.createRelative(honorPackage, "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
    ComponentName.createRelative(honorPackage, "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"),
    ComponentName.createRelative(honorPackage, "com.huawei.systemmanager.startupmgr.ui.StartupAwakedAppListActivity"),
    ComponentName.createRelative(honorPackage, "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"),
  )

  private val powerComponents = listOf(
    ComponentName.createRelative(huaweiPackage, ".power.ui.HwPowerManagerActivity"),
    ComponentName.createRelative(huaweiPackage, ".optimize.process.ProtectActivity"),
    ComponentName.createRelative(honorPackage, "com.huawei.systemmanager.power.ui.HwPowerManagerActivity"),
    ComponentName.createRelative(honorPackage, "com.huawei.systemmanager.optimize.process.ProtectActivity"),
  )

  private val permissionComponents = listOf(
    ComponentName.createRelative(huaweiPackage, permissionActivity),
    ComponentName.createRelative(honorPackage, permissionActivity),
  )

  /**
   * Built on WifiSleepItem but only supplies a hint; openSettings reports false without attempting
   * any launch.
   */
  inner class ProtectionPageItem : WifiSleepItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/IjDEpmQlPvDWGoDoRuDmM"

    override fun openSettings(): Boolean {
      return false
    }
  }

  inner class SmartModeItem : PowerSaveItem(fragment) {
    override val hint: String get() = ""

    /**
     * Active unless the stored SmartModeStatus integer equals 4: a stored 4 gives false, and any
     * other stored value, such as 1, gives true. With no activity the result is false. When the
     * setting does not exist, the base PowerSaveItem decides.
     */
    override val isActive: Boolean get() {
      val c = activity ?: return false
      return try {
        Settings.System.getInt(c.contentResolver, "SmartModeStatus") != 4
      } catch (e: Settings.SettingNotFoundException) {
        return super.isActive
      }
    }

    override fun openSettings(): Boolean {
      // The system-manager package is launched only when the inherited openSettings reports false.
      return super.openSettings() || launchPackage(huaweiPackage)
    }
  }

  /**
   * Only the hint is replaced; opening and active state come from BatteryOptimizationItem.
   */
  inner class SettingsDirectItem : BatteryOptimizationItem(fragment) {
    override val hint: String get() = ""
  }

  inner class BootStartItem : AutoStartItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/rnbAu8Z0H0WUcmLeWWiik"

    /**
     * Always reported inactive, and openSettings never launches anything, so only the hint is
     * offered.
     */
    override val isActive: Boolean get() = false

    override fun openSettings(): Boolean = false
  }

  inner class PowerPageItem : BackgroundRunItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/2Bg0T1MYIED2R26kEVWwj"

    /**
     * Unlike BootStartItem, isActive is inherited from BackgroundRunItem; only opening is
     * disabled.
     */
    override fun openSettings(): Boolean = false
  }

  /**
   * The privacy and security items keep both openSettings and isActive from their base classes and
   * change only the hint.
   */
  inner class PrivacyPageItem : TrafficSaverItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/RDualuIuxmGeZ1jn5tThL"
  }

  inner class SecurityPageItem : MobileDataItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/MMVtTmHbQu5jTEMJHUWj_"
  }
}
