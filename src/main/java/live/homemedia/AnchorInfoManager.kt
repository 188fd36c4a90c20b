/*
 * Keeps the current room list's anchors keyed by uid and caches a BaseAnchorVo per uid, fetching
 * the missing ones in one batch. updateAnchors replaces the room list and drops the cached vo and
 * pending mark of every uid that has left it. loadAnchors picks uids that have neither a cached vo
 * nor a request in flight, marks them pending and requests them together. It calls onAnchorsLoaded
 * after the results are cached, or at once when there is nothing new to fetch. queryRoomStatus is
 * a separate pass-through that reports success and error alike through onRoomStatus.
 */
package live.homemedia

import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.live.host.scrollroom.model.feed.BaseAnchorVo
import com.obratec.ting.android.live.host.scrollroom.model.feed.RoomStatus
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor
import com.obratec.ting.android.xmutil.Logger
import live.home.request.LiveHomeRequest
import app.net.callback2.RequestCallback

class AnchorInfoManager {

    /**
     * uid
     */
    private val requestingUids = mutableMapOf<Long, Boolean>()

    /**
     * uid -> baseAnchorVo
     */
    private val anchorVoCache = mutableMapOf<Long, BaseAnchorVo?>()

    /**
     * 最新的房间列表
     */
    private val anchorCache = mutableMapOf<Long, Anchor>()

    interface AnchorInfoCallback {
        fun onAnchorsLoaded(detail: RecommendLiveRecord?)
        fun onRoomStatus(roomId: Long, bizType: Int, roomStatus: RoomStatus?)
    }

    fun getAnchorVo(uid: Long): BaseAnchorVo? {
        return anchorVoCache[uid]
    }

    /**
     * On error the status passed on is null, so the caller handles both outcomes in onRoomStatus.
     */
    fun queryRoomStatus(
        liveId: Long,
        roomId: Long,
        anchorUid: Long,
        bizType: Int,
        callBack: AnchorInfoCallback
    ) {
        Logger.d("qmc_load_anchor", "queryRoomStatus liveId $liveId roomId $roomId bizType $bizType")

        LiveHomeRequest.queryRoomStatus(liveId, roomId, anchorUid, bizType, object : RequestCallback<RoomStatus> {
            override fun onSuccess(data: RoomStatus?) {
                Logger.d("qmc_load_anchor", "queryRoomDetail onSuccess $liveId roomId $roomId bizType $bizType data $data")
                callBack.onRoomStatus(roomId, bizType, data)
            }

            override fun onError(
                code: Int,
                message: String?
            ) {
                Logger.d("qmc_load_anchor", "queryRoomDetail onError $liveId roomId $roomId bizType $bizType  code $code message $message")
                callBack.onRoomStatus(roomId, bizType, null)
            }

        });
    }


    /**
     * Removing the pending mark as well lets the uid be requested again if it comes back in a
     * later list.
     */
    private fun removeCached(uid: Long) {
        anchorVoCache.remove(uid)
        requestingUids.remove(uid)
    }

    fun clearAll() {
        requestingUids.clear()
        anchorVoCache.clear()
        anchorCache.clear()
    }

    /**
     * A null or empty list wipes all three maps. Example: if the old list has uids 1, 2 and 3 and
     * the new one has 2, 3 and 4, uid 1 is evicted and anchorCache becomes {2, 3, 4}. Uid 4's vo
     * is not fetched here; that happens in loadAnchors. Anchors with a null uid are skipped, and
     * for a repeated uid the last entry wins.
     */
    fun updateAnchors(newAnchors: List<Anchor>?) {
        if (newAnchors.isNullOrEmpty()) {
            clearAll()
            anchorCache.clear()
            return
        }
        val map = mutableMapOf<Long, Anchor>()
        newAnchors.forEach { anchor ->
            anchor.uid?.let { uid ->
                map[uid.toLong()] = anchor
            }
        }

        // The old entries must be checked before anchorCache is replaced at the end.
        val iterator = anchorCache.iterator()
        while (iterator.hasNext()) {
            val (uid, _) = iterator.next()
            if (!map.containsKey(uid)) {
                removeCached(uid)
            }
        }

        anchorCache.clear()
        anchorCache.putAll(map)
    }

    /**
     * An empty list returns without calling back. Example: for uids 5, 6 and 6 where 5 is cached,
     * only 6 is requested, because it is marked pending on first sight. A uid already pending from
     * an earlier call is skipped. So when every uid is cached or pending, the callback fires at
     * once, even if some pending vos have not arrived yet.
     */
    fun loadAnchors(data: RecommendLiveRecord?, anchors: List<Anchor>?, callBack: AnchorInfoCallback) {
        Logger.w("qmc_load_anchor", "LiveRoomAnchorInfoManger request anchors $anchors")
        if (anchors.isNullOrEmpty()) return

        val newRequest = mutableListOf<Long>()

        anchors.forEach { anchor ->
            anchor.uid?.let { uid ->
                val id = uid.toLong()
                Logger.w("qmc_load_anchor", "LiveRoomAnchorInfoManger cache user  ${anchorVoCache[id]}")
                if (anchorVoCache[id] == null && requestingUids[id] == null) {
                    requestingUids[id] = true
                    if (!newRequest.contains(id)) {
                        newRequest.add(id)
                    }
                }
            }
        }

        Logger.w("qmc_load_anchor", "LiveRoomAnchorInfoManger request newRequest $newRequest")

        if (newRequest.isEmpty()) {
            Logger.e("qmc_load_anchor", "LiveRoomAnchorInfoManger 新请求列表为空，直接通知")
            callBack.onAnchorsLoaded(data)
            return
        }

        requestAnchors(data, newRequest, callBack)

    }

    /**
     * Joins the uids with commas, so [6, 9] becomes "6,9". The response keys are Ints and are
     * widened to Long. A uid the response leaves out keeps its pending mark, so loadAnchors skips
     * it until removeCached or clearAll runs. On error the marks are cleared and no callback is
     * made.
     */
    private fun requestAnchors(detail: RecommendLiveRecord?, newRequest: MutableList<Long>, callBack: AnchorInfoCallback) {
        Logger.d("qmc_load_anchor", "LiveRoomAnchorInfoManger request $newRequest")

        val params = StringBuilder()
        newRequest.forEachIndexed { index, uid ->
            if (index != newRequest.size - 1) {
                params.append(uid)
                params.append(",")
            } else {
                params.append(uid)
            }
        }
        Logger.d("qmc_load_anchor", "LiveRoomAnchorInfoManger request params $params")

        LiveHomeRequest.requestBaseAnchorVos(params.toString(), object : RequestCallback<Map<Int, BaseAnchorVo>> {
            override fun onSuccess(data: Map<Int, BaseAnchorVo>?) {
                Logger.d("qmc_load_anchor", "LiveRoomAnchorInfoManger onSuccess $data")
                data?.forEach { (key, baseAnchorVo) ->
                    val uid = key.toLong()
                    anchorVoCache[uid] = baseAnchorVo
                    requestingUids.remove(uid)
                }
                callBack.onAnchorsLoaded(detail)
            }

            override fun onError(code: Int, message: String?) {
                Logger.e("qmc_load_anchor", "LiveRoomAnchorInfoManger request  onError code $code message $message")

                newRequest.forEach {
                    requestingUids.remove(it)
                }
            }

        })
    }

}
