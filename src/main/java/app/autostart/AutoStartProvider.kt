package app.autostart

import settings.items.SettingItem

/**
 * Minimal interface for hosts that need a settings item list.
 */
interface AutoStartProvider {
  /**
   * Order of the returned list is the order items are shown; callers get a fresh list on each
   * call.
   */
  fun getItems(): List<SettingItem>
}
