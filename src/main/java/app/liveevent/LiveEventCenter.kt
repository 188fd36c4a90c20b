/*
 * Publishes main-area animation events through one LiveData, and can pair an event with a
 * background sound.
 */
package app.liveevent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mainarea.MainAreaAnimConfig
import com.obratec.ting.android.host.model.live.BgSound
import com.obratec.ting.android.xmutil.Logger
import kotlin.jvm.JvmStatic
import live.setting.LiveSettingManager

/**
 * 直播事件中心，分发主区域进场动效的事件
 */
object LiveEventCenter   {
    /**
     * postValue hands the value to the main thread, so several posts before it runs leave
     * observers seeing only the last one; a newly added observer also receives the latest event
     * again.
     */
    private val _events = MutableLiveData<MainAreaAnimEvent?>()
    val events: LiveData<MainAreaAnimEvent?> = _events

    data class MainAreaAnimEvent(
        val config: MainAreaAnimConfig,
        val sound: BgSound? = null
    )

    @JvmStatic
    fun postMainAreaAnim(config: MainAreaAnimConfig) {
        Logger.e("LiveEventCenter", "postMainAreaAnimEvent: $config")
        _events.postValue(MainAreaAnimEvent(config))
    }

    @JvmStatic
    fun postMainAreaAnimWithSound(sound: BgSound) {
        // If reading or parsing the template id throws, the fixed fallback id is used so that the
        // sound effect is still posted.
        val animId: Int = try {
            LiveSettingManager.getPrimaryAreaTemplateId("notify1").toInt()
        }catch (e: Exception) {
            e.printStackTrace()
            101452
        }
        val config = MainAreaAnimConfig.createSoundEffect(animId)
        _events.postValue(MainAreaAnimEvent(config, sound))
    }
}
