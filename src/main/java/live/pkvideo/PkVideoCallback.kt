/*
 * Declares the callbacks a PK presenter offers to other components: resetting PK state, reporting
 * whether an audio-video PK or any PK is running, taking panel sync responses, and ending the live
 * session.
 */
package live.pkvideo

import live.pk.entity.CommonPkPanelSyncRsp

interface PkVideoCallback {

    /**
     * 重置pk,清除pk的ui和状态
     */
    fun resetPk()

    /**
     * 是不是音视频pk
     */
    fun isAvPkActive(): Boolean

    /**
     * pk的状态,用CommonPkPanelSyncRsp包装起来了
     */
    fun onPanelSync(panelSyncRsp: CommonPkPanelSyncRsp)

    /**
     * 直播结束
     */
    fun onLiveEnd()

    fun isPkRunning(): Boolean
}
