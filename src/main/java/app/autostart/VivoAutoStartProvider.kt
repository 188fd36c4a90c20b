/*
 * Supplies six setting items for vivo devices, each an inner subclass of a shared item base bound
 * to the host fragment. Auto-start tries two permission-manager activities in turn through
 * launchComponent, which checks PackageManager resolution before starting an explicit component.
 * Power-save falls back to launching the iQOO security package. The other items either inherit
 * their base behaviour or carry a hint address with opening disabled.
 */
package app.autostart

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import settings.items.AutoStartItem
import settings.items.BackgroundRunItem
import settings.items.BatteryOptimizationItem
import settings.items.MobileDataItem
import settings.items.PowerSaveItem
import settings.items.SettingItem
import settings.items.TrafficSaverItem

/**
 * ========================= vivo / iQOO =========================
 * 尝试拉起 vivo 专属权限管理页面（com.vivo.permissionmanager）。
 */
class VivoAutoStartProvider(private val fragment: BaseFragment2) : AutoStartProvider {
  /**
   * Unlike the system list there is no background-data item; a fresh set of instances is built on
   * each call.
   */
  override fun getItems(): List<SettingItem> = listOf(
    PowerSaveSettingItem(),
    BatteryOptimizationSettingItem(),
    AutoStartPageItem(),
    BackgroundRunPageItem(),
    MobileDataPageItem(),
    TrafficSaverPageItem(),
   )

  /**
   * 尝试启动指定组件，成功返回 true
   */
  fun launchComponent(componentName: ComponentName): Boolean {
    // Public here, unlike the MIUI copy. It starts the explicit intent only when it resolves and
    // turns any exception into false.
    try {
      val intent = Intent()
      intent.component = componentName
      // Launches from BaseApplication's current activity; with none, it returns false without
      // trying.
      val activity = BaseApplication.getOptActivity() ?: return false
      // 检查组件是否存在
      val list = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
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

    override fun openSettings(): Boolean {
      // launchPackage runs only when the inherited openSettings reports false.
      return super.openSettings() || launchPackage("com.iqoo.secure")
    }
  }

  inner class BatteryOptimizationSettingItem : BatteryOptimizationItem(fragment) {
    override val hint: String get() = ""
  }

  inner class AutoStartPageItem : AutoStartItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/xnNuZIgPzmax3Beu2L37h"

    override val isActive: Boolean get() = false

    override fun openSettings(): Boolean {
      // BgStartUpManagerActivity is tried first. PurviewTabActivity is tried only if the first
      // does not resolve or fails to start. The labelled this calls the provider's own method
      // explicitly.
      return this@VivoAutoStartProvider.launchComponent(ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")) ||
             this@VivoAutoStartProvider.launchComponent(ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"))
    }
  }

  inner class BackgroundRunPageItem : BackgroundRunItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/jVNQYlHK0Kbd1DCpqmde1"

    /**
     * Background-run keeps its inherited isActive but never opens a screen itself.
     */
    override fun openSettings(): Boolean {
      return false
    }
  }

  inner class MobileDataPageItem : MobileDataItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/td9oQ_4edBXQuzl9hivja"
  }

  inner class TrafficSaverPageItem : TrafficSaverItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/2Q85xa2xqHZiu-K98bDGZ"
  }

}
