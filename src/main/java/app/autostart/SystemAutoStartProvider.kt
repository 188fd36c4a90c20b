/*
 * Supplies seven setting items built only on the shared item bases, with no vendor package or
 * component names. The power-save and battery-optimisation items reuse the base open logic, and
 * power-save adds a battery-saver fallback. The remaining five carry hint addresses; the
 * auto-start and background-run items make openSettings return false.
 */
package app.autostart

import com.obratec.ting.android.host.fragment.BaseFragment2
import settings.items.AutoStartItem
import settings.items.BackgroundDataItem
import settings.items.BackgroundRunItem
import settings.items.BatteryOptimizationItem
import settings.items.MobileDataItem
import settings.items.PowerSaveItem
import settings.items.SettingItem
import settings.items.TrafficSaverItem

class SystemAutoStartProvider(private val fragment: BaseFragment2) : AutoStartProvider {
  /**
   * Items are created anew on every call, in the order the host receives them.
   */
  override fun getItems(): List<SettingItem> = listOf(
    PowerSaveSettingItem(),
    BatteryOptimizationSettingItem(),
    AutoStartPageItem(),
    BackgroundRunPageItem(),
    BackgroundDataPageItem(),
    MobileDataPageItem(),
    TrafficSaverPageItem(),
  )

  inner class PowerSaveSettingItem : PowerSaveItem(fragment) {

    override val hint: String get() = ""

    override fun openSettings(): Boolean {
      // The battery-saver fallback runs only when the inherited openSettings reports false.
      return super.openSettings() || openBatterySaverSettings()
    }
  }

  inner class BatteryOptimizationSettingItem : BatteryOptimizationItem(fragment) {
    override val hint: String get() = ""
  }

  inner class AutoStartPageItem : AutoStartItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/VUgfV12rVJ6MfyCBXlvz2"

    /**
     * Auto-start state is never read: the item is always inactive and never opens a screen.
     */
    override val isActive: Boolean get() = false

    override fun openSettings(): Boolean {
      return false
    }
  }

  inner class BackgroundRunPageItem : BackgroundRunItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/0Dt2E1hrxf1kRlZniR3A7"

    /**
     * Background-run keeps its inherited isActive but never opens a screen itself.
     */
    override fun openSettings(): Boolean {
      return false
    }
  }

  /**
   * This item and the two after it change only the hint, inheriting both opening and state from
   * their bases.
   */
  inner class BackgroundDataPageItem : BackgroundDataItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/0Nq4aV29nSzBPKy7u1KJ5"
  }

  inner class MobileDataPageItem : MobileDataItem(fragment) {
    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/8KjCePXF7YSF1xImnxHjm"
  }

  inner class TrafficSaverPageItem : TrafficSaverItem(fragment) {

    override val hint: String get() = "https://pages.example/gatekeeper/tmagic-runtime-pages/b0nFhLx05LDrx_bfOXjrJ"
  }
}
