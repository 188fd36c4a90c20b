/*
 * Keeps a process-wide cache of level icons fetched from the server, keyed by the level as a
 * string. requestAllIcons sends a no-cache GET request. The parser turns the response JSON into a
 * PilotIconMap with Gson. The callback then merges the entries into the cache, runs the caller's
 * runnable, and notifies registered listeners, in that order. Entries are overwritten by key and
 * never removed, so getIcon2 returns null only for levels no response has supplied yet.
 */
package com.obratec.ting.android.live.host.manager.anchorpilot

import androidx.annotation.Keep
import app.liveurl.LiveUrls
import app.stats2.ToastUtil
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import callback.ResultCallback

/**
 * desc: 飞行员等级对应的 icon 管理
 */
class PilotIconManager {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same instance.
         */
        @JvmStatic
        val instance: PilotIconManager by lazy { PilotIconManager() }
    }

    /**
     * A level is looked up by its decimal string form; for example, level 3 reads key "3".
     */
    private val iconMap = LinkedHashMap<String, PilotIconItem>()

    /**
     * Adding the same listener again has no effect, and listeners are notified in the order they
     * were first added.
     */
    private val listeners = LinkedHashSet<PilotIconListener>()


    interface PilotIconListener {
        fun onIconsUpdated()
    }

    fun addListener(l: PilotIconListener) {
        listeners.add(l)
    }

    fun removeListener(l: PilotIconListener) {
        listeners.remove(l)
    }

    fun getIcon2(level: Long): String? {
        return iconMap[level.toString()]?.icon
    }


    // 从服务器获取所有图标
    fun requestAllIcons(success: Runnable) {
        val url = LiveUrls.sharedInstance().medalAllNavUrl()
        CommonRequestM.baseGetRequest(url, LiveCommonUtils2.createNoCacheParams(),
                PilotIconCallback(success, this),
                PilotIconMapParser()
        )
    }

    /**
     * Mirrors a response whose "data" object maps level keys to icon items.
     */
    @Keep
    data class PilotIconMap(val data: Map<String, PilotIconItem> = mutableMapOf())

    @Keep
    data class PilotIconItem(val id: Long = 0, val icon: String = "")


    private class PilotIconCallback(val runnable: Runnable, val manager: PilotIconManager) : ResultCallback<PilotIconMap> {
        override fun onSuccess(data: PilotIconMap?) {
            // A null result skips everything, including the success runnable and listener
            // notification.
            if (data == null) return
            val dataMap = data.data
            // The data field can still be null when Gson builds the object from JSON that lacks
            // it, so a null map also skips the merge and both notifications.
            dataMap?.let {
                for (entry in dataMap) {
                    manager.iconMap[entry.key] = entry.value
                }
                runnable.run()
                manager.listeners.forEach {
                    it.onIconsUpdated()
                }
            }
        }

        /**
         * On error, the cache keeps its previous entries, and neither the runnable nor the
         * listeners are called.
         */
        override fun onError(code: Int, message: String?) {
            ToastUtil.showToast("requestAllIcons success ${manager.iconMap.size}")
            LiveXdcsReporter.postXdcsLog("PilotIconManager", "allAnchorPilotLevelIconUrl error code $code message $message")
        }
    }

    private class PilotIconMapParser : CommonRequestM.ResponseParser<PilotIconMap> {
        override fun success(content: String): PilotIconMap {
            return CommonRequestM.sGson.fromJson(content, PilotIconMap::class.java)
        }
    }

}
