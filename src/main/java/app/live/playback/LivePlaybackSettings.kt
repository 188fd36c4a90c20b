/*
 * Persists the live playback preferences (auto-jump when a live ends, full-live mode, a custom
 * hour and minute, and the last chosen terminate type) in the default store from MmkvUtil. Every
 * property access reads or writes that store, and nothing is cached in memory. getTerminateMinutes
 * combines the terminate type with the custom hour and minute to give a timer length in minutes,
 * or null when none applies.
 */
package app.live.playback

import app.storage2.MmkvUtil
import com.obratec.ting.android.live.common.component.playbacksetting.data.TerminateType

object LivePlaybackSettings {
    private const val KEY_CUSTOM_HOUR = "live_playback_setting_custom_hour"
    private const val KEY_CUSTOM_MINUTE = "live_playback_setting_custom_minute"
    private const val KEY_AUTO_JUMP_WHEN_LIVE_END = "live_playback_setting_auto_jump_when_live_end"
    private const val KEY_LAST_TERMINATE_TYPE = "live_playback_last_terminate_type"
    private const val KEY_FULL_LIVE = "live_playback_setting_full_live"

    /**
     * Defaults to true when the key has never been written.
     */
    var isAutoJumpWhenLiveEnd: Boolean
        get() {
            return MmkvUtil.getDefaultStore()
                .getBoolean(KEY_AUTO_JUMP_WHEN_LIVE_END, true)
        }
        set(autoJump) {
            MmkvUtil.getDefaultStore()
                .putBoolean(KEY_AUTO_JUMP_WHEN_LIVE_END, autoJump)
        }
    var isFullLive: Boolean
        get() {
            return MmkvUtil.getDefaultStore().getBoolean(KEY_FULL_LIVE, false)
        }
        set(playFullLive) {
            MmkvUtil.getDefaultStore().putBoolean(KEY_FULL_LIVE, playFullLive)
        }
    var customHour: Int
        get() {
            return MmkvUtil.getDefaultStore().getInt(KEY_CUSTOM_HOUR, 0)
        }
        set(hour) {
            MmkvUtil.getDefaultStore().putInt(KEY_CUSTOM_HOUR, hour)
        }
    var customMinute: Int
        get() {
            return MmkvUtil.getDefaultStore().getInt(KEY_CUSTOM_MINUTE, 0)
        }
        set(minute) {
            MmkvUtil.getDefaultStore().putInt(KEY_CUSTOM_MINUTE, minute)
        }
    /**
     * Stored as the type's min value, with 0 for null. The getter turns the stored int back into a
     * type through TerminateType.from.
     */
    var lastTerminateType: TerminateType?
        get() {
            val minute = MmkvUtil.getDefaultStore()
                .getInt(KEY_LAST_TERMINATE_TYPE, 0)
            return TerminateType.from(minute)
        }
        set(terminateType) {
            MmkvUtil.getDefaultStore()
                .putInt(KEY_LAST_TERMINATE_TYPE, terminateType?.min ?: 0)
        }

    fun getTerminateMinutes() : Int? {
        val type = lastTerminateType
        if (type == null) {
            return null
        }
        // For MIN_CUSTOM the length comes from the custom fields, e.g. 1 hour 30 minutes gives
        // 1*60+30 = 90. A zero or negative result is returned as null.
        var minute: Int = when (type) {
            TerminateType.MIN_CUSTOM -> customHour * 60 + customMinute
            else -> type.min
        }
        return if (minute > 0) minute else null
    }
}
