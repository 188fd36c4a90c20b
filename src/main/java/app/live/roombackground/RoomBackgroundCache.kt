/*
 * Caches room background bitmaps behind weak references, keyed either by URL or by room id and
 * biz, and caches video background views by room id. Because every entry is weak, the cache never
 * keeps a bitmap or view alive, and a lookup returns null once it has been collected. Saving a
 * bitmap or reporting a background change notifies each registered listener that is still
 * reachable. Listeners are held weakly too. Background changes are recorded as "roomId:biz" keys,
 * which isRoomBackgroundUpdated reads until clearUpdatedRooms empties them. The collections are
 * plain mutable ones with no locking.
 */
package app.live.roombackground

import android.graphics.Bitmap
import android.text.TextUtils
import app.config3.SchemeConfig
import com.obratec.ting.android.live.host.view.RoomBackgroundView
import com.obratec.ting.android.xmutil.Logger
import java.lang.ref.WeakReference

object RoomBackgroundCache {

    private val TAG = RoomBackgroundCache::class.java.simpleName


    /**
     * A later save for the same room id replaces the earlier reference.
     */
    private val roomBackgroundViews: MutableMap<Long, WeakReference<RoomBackgroundView>> = mutableMapOf()


    private val backgroundBitmapsByUrl: MutableMap<String, WeakReference<Bitmap>> = mutableMapOf()
    /**
     * Keys are built as "room-{roomId}-{biz}", so room 42 with biz 3 is stored under "room-42-3".
     */
    private val roomBackgroundBitmaps: MutableMap<String, WeakReference<Bitmap>> = mutableMapOf()

    /**
     * 已经收到更新的房间
     * 存储格式
     * {roomId}:{biz}
     */
    private val updatedRoomKeys: MutableSet<String> = mutableSetOf()


    /**
     * WeakReference compares by identity, so this set cannot spot duplicate listeners itself;
     * addCallback does it by comparing referents.
     */
    private val callbacks: MutableSet<WeakReference<RoomBackgroundListener>> = mutableSetOf()


    @JvmStatic
    fun getBackgroundBitmapByUrl(url: String?): Bitmap? {
        // A null or empty URL returns null without touching the map.
        if (url.isNullOrEmpty()) return null

        // This block only logs in debug mode; an entry whose bitmap was collected prints null.
        if (SchemeConfig.debugMode) {
            Logger.d(TAG, "getBackgroundBitmap target $url")

            val iterator = backgroundBitmapsByUrl.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                Logger.d(TAG, "getBackgroundBitmap    url ${next.key}")
                Logger.d(TAG, "getBackgroundBitmap bitmap ${next.value.get()}")
            }
        }

        // Returns null when the URL was never saved or its bitmap has been collected.
        return backgroundBitmapsByUrl[url]?.get()
    }

    @JvmStatic
    fun getRoomBackgroundBitmap(roomId: Long, biz: Int): Bitmap? {
        if (SchemeConfig.debugMode) {
            Logger.d(TAG, "getBackgroundBitmap target $roomId")

            val iterator = roomBackgroundBitmaps.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                Logger.d(TAG, "getBackgroundBitmap    url ${next.key}")
                Logger.d(TAG, "getBackgroundBitmap bitmap ${next.value.get()}")
            }
        }

        // The key must match the one built in saveRoomBackgroundBitmap, so a lookup with a
        // different biz for the same room misses.
        return roomBackgroundBitmaps["room-$roomId-$biz"]?.get()
    }


    @JvmStatic
    fun saveBackgroundBitmap(url: String, bitmap: Bitmap?) {
        if (TextUtils.isEmpty(url) || bitmap == null) return

        if (SchemeConfig.debugMode) {
            bitmap.rowBytes
            bitmap.height
        }

        // 防止重复缓存：已缓存的图片不再存入，但仍然通知回调
        var alreadyCached = false
        // Compares the stored referents with the new bitmap, across all URLs. If the same Bitmap
        // is already held under any URL, the new URL gets no entry of its own.
        val iterator = backgroundBitmapsByUrl.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.value.get() == bitmap) {
                alreadyCached = true
                break
            }
        }

        if (!alreadyCached) {
            backgroundBitmapsByUrl[url] = WeakReference(bitmap)
        }

        // 通知更新
        val iterator2 = callbacks.iterator()
        while (iterator2.hasNext()) {
            iterator2.next().get()?.onUrlBitmapSaved(url, bitmap)
        }
    }

    @JvmStatic
    fun saveRoomBackgroundBitmap(roomId: Long, biz: Int, bitmap: Bitmap?) {
        // A room id of zero or below, or a null bitmap, is ignored and no listener is called.
        if (roomId <= 0 || bitmap == null) return

        if (SchemeConfig.debugMode) {
            bitmap.rowBytes
            bitmap.height
        }

        // 防止重复缓存：已缓存的图片不再存入，但仍然通知回调
        var alreadyCached = false
        // The same check runs across every room key, so one bitmap is stored under only the first
        // room that saved it.
        val iterator = roomBackgroundBitmaps.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.value.get() == bitmap) {
                alreadyCached = true
                break
            }
        }

        if (!alreadyCached) {
            roomBackgroundBitmaps["room-$roomId-$biz"] = WeakReference(bitmap)
        }

        // 通知更新
        val iterator2 = callbacks.iterator()
        while (iterator2.hasNext()) {
            iterator2.next().get()?.onRoomBitmapSaved(roomId, biz, bitmap)
        }
    }

    @JvmStatic
    fun onRoomBackgroundChanged(biz: Int, roomId: Long, roomNormalBackgroundUrl: String) {
        // The room is marked before listeners run. Listeners receive only the new URL, not the
        // room id or biz.
        updatedRoomKeys.add("${roomId}:${biz}")

        val iterator2 = callbacks.iterator()
        while (iterator2.hasNext()) {
            iterator2.next().get()?.onBackgroundUrlChanged(roomNormalBackgroundUrl)
        }
    }

    @JvmStatic
    fun saveMp4BackgroundView(roomId: Long, mp4BackgroundView: RoomBackgroundView) {
        Logger.d("qmc_test33", "saveMp4BackgroundView $roomId  $mp4BackgroundView")
        roomBackgroundViews[roomId] = WeakReference(mp4BackgroundView)
    }

    @JvmStatic
    fun getMp4BackgroundView(roomId: Long): RoomBackgroundView? {
        return roomBackgroundViews[roomId]?.get()
    }

    @JvmStatic
    fun removeMp4BackgroundView(roomId: Long) {
        // Drops the cache entry only; the view itself is left as it is.
        roomBackgroundViews.remove(roomId)
    }

    @JvmStatic
    fun isRoomBackgroundUpdated(biz: Int, roomId: Long): Boolean {
        return updatedRoomKeys.contains("${roomId}:${biz}")
    }

    @JvmStatic
    fun clearUpdatedRooms() {
        updatedRoomKeys.clear()
    }

    @JvmStatic
    fun addCallback(callback: RoomBackgroundListener) {
        // The labelled run lets return@loop leave just this block when the listener is already
        // held, which skips the add so no listener is registered twice.
        run loop@{
            val iterator = callbacks.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.get() == callback) return@loop
            }

            callbacks.add(WeakReference(callback))
        }

    }

    @JvmStatic
    fun removeCallback(callback: RoomBackgroundListener) {
        val iterator = callbacks.iterator()
        var target: WeakReference<RoomBackgroundListener>? = null
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.get() == callback) {
                target = next
                break
            }
        }

        // Only the first matching reference is removed. Entries whose listener was collected
        // remain in the set.
        if (target != null) {
            callbacks.remove(target)
        }
    }
}
