/*
 * Tracks, per guide type, whether a gift guide was already shown today. recordGuideExposed saves
 * the current time in milliseconds under that type's preference key, and the isExposedToday checks
 * read it back and compare it with today's date.
 */
package live.room.common

import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.host.data.CommActGiftGuideActionType
import store.PreferenceStore

object GiftGuideManager {
    /*
    * 是否今日已经曝光过打赏管理guide
    * */
    fun isButtonGuideExposedToday(): Boolean {
        return isExposedToday("key_act_gift_button_guide_exposed_ts")
    }
    /*
    * 是否今日已经曝光过打赏管理guide
    * */
    fun isNormalGuideExposedToday(): Boolean {
        return isExposedToday("key_act_gift_normal_guide_exposed_ts")
    }

    //存guide type 到 ts
    fun recordGuideExposed(guideType: CommActGiftGuideActionType) {
        val key = when (guideType) {
            CommActGiftGuideActionType.WITH_BUTTON -> {
                "key_act_gift_button_guide_exposed_ts"
            }
            CommActGiftGuideActionType.NORMAL -> {
                "key_act_gift_normal_guide_exposed_ts"
            }
        }
        // Saved as a string, so isExposedToday has to parse it back with toLongOrNull.
        PreferenceStore.getInstance(null)
            .saveString(key, System.currentTimeMillis().toString())
    }

    /**
     * False when nothing is stored or the value does not parse as a Long; otherwise whatever
     * TimeUtil.isToday reports, so a time saved yesterday gives false.
     */
    private fun isExposedToday(key: String): Boolean {
        var isExposedToday = false
        val lastExposeTS = PreferenceStore.getInstance(null)
            .getString(key, null)
        if (lastExposeTS != null) {
            lastExposeTS.toLongOrNull()?.let {
                val isToday = TimeUtil.isToday(it)
                isExposedToday = isToday
            }
        }
        return isExposedToday
    }
}
