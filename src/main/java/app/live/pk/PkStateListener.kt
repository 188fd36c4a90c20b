package app.live.pk

import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo

/**
 * Receives PK state snapshots; pkInfo, the anchor list and the entries within it may all be null.
 */
interface PkStateListener {
    /**
     * 房间状态变化 && 连麦中的状态
     * @param pkInfo       pk信息
     * @param onLineAnchor 连麦信息
     * @param mainAnchorId 当前主播id
     * @param liveMediaType 直播间类型
     */
    fun onPkStateChanged(pkInfo: PkAndMicInfo?, onLineAnchor: MutableList<Anchor?>?, mainAnchorId: Long, liveMediaType: Int)

    /**
     * Per-user volume update keyed by uid.
     */
    fun onVolumeChanged(uid: Long, volume: Double)
}
