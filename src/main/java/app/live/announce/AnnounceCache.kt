/*
 * Keeps announcement drafts in memory, keyed by host uid and room id, so a draft is found only for
 * that same host-and-room pair. Callers read, store or clear drafts directly, or edit one in place
 * through updateTopic, which creates and stores a new draft on first use.
 */
package app.live.announce

import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter

/**
 * 存放公告的缓存，有效期只在同一名主播的同一房间内
 */
object AnnounceCache {
    private var cache = HashMap<String, AnnounceDraft>()

    /**
     * A null uid or room id becomes 0, so null and 0 share one key; for example (null, 5) and (0,
     * 5) both give "0-5".
     */
    private fun buildKey(hostUid: Long?, roomId: Long?): String = "${hostUid ?: 0}-${roomId ?: 0}"

    /**
     * 存放一个公告
     */
    @JvmStatic
    fun putTopic(hostUid: Long?, roomId: Long?, topic: AnnounceDraft) {
        cache[buildKey(hostUid, roomId)] = topic
    }

    /**
     * 清空
     */
    @JvmStatic
    fun clear() {
        cache.clear()
    }

    /**
     * 获取一个公告
     */
    @JvmStatic
    fun getTopic(hostUid: Long?, roomId: Long?): AnnounceDraft? {
        return cache[buildKey(hostUid, roomId)]
    }

    /**
     * 更新一个公告
     * @param updateAction 更新动作，在该动作中对 [AnnounceDraft] 内部属性进行更新
     */
    @JvmStatic
    fun updateTopic(hostUid: Long?, roomId: Long?, updateAction: (AnnounceDraft) -> Unit) {
        val topic = try {
            getTopic(hostUid, roomId)
        } catch (t: Throwable) {
            LiveXdcsReporter.postXdcsLog("AnnounceDataCache", "getOrDefault() error: ${t.stackTraceToString()}")
            null
        }
        if (topic == null) {
            // 缓存中没有该数据，构造一个新的存起来
            val newData = AnnounceDraft()
            // The action fills in the new draft before it is stored, so the stored draft already
            // carries the update.
            updateAction(newData)
            putTopic(hostUid, roomId, newData)
        } else {
            // 缓存中存在该数据，更新就好了，不必操心存回去
            updateAction(topic)
        }
    }
}
