/*
 * Wraps the stored state of the silky switch feature. Each call fetches the TingDataStore instance
 * for the application context and reads or writes one key, with booleans defaulting to false.
 * LiveMemoryReporter uses the callback time to limit the guide to once a day, the click-tip flag
 * to stop defaulting the switch on, and the default-open flag to choose the default-open guide
 * path.
 */
package app.perf

import com.obratec.ting.android.framework.BaseApplication
import live.setting.LiveSettingManager
import app.util3.TingDataStore

internal object LiveSilkyPrefs {

    fun isSilkyConfigOn(): Boolean = LiveSettingManager.isMemEnabled()

    /**
     * Holds the time the guide was last triggered; hasShownGuideToday reads it, and each guide
     * trigger writes it.
     */
    fun getSilkyCallbackTime(): Long {
        return TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            .getLong("live_memory_silky_mmkv_key_callback")
    }

    fun isSilkySwitchOn(): Boolean = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
        .getBooleanWithDefault("live_mmkv_key_silky_switch", false)

    fun isSilkyDefaultOpen(): Boolean = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
        .getBooleanWithDefault("live_mmkv_key_silky_default_open", false)

    fun hasSilkyClickTip(): Boolean = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
        .getBooleanWithDefault("live_silky_click_tip", false)

    fun setSilkyCallbackTime(silkyCallbackTime: Long) {
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            .putLong("live_memory_silky_mmkv_key_callback", silkyCallbackTime)
    }

    fun setSilkySwitch(switchOn: Boolean) {
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            .putBoolean("live_mmkv_key_silky_switch", switchOn)
    }

    fun setSilkyShowTip(hasShow: Boolean) {
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            .putBoolean("live_silky_show_tip", hasShow)
    }

    fun setSilkyDefaultOpen(hasDefaultOpen: Boolean) {
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            .putBoolean("live_mmkv_key_silky_default_open", hasDefaultOpen)
    }

    /**
     * Once this is true, startReporting no longer defaults the switch on, and checkMemoryHit skips
     * the default-open path.
     */
    fun setSilkyClickTip(hasOff: Boolean) {
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            .putBoolean("live_silky_click_tip", hasOff)
    }
}
