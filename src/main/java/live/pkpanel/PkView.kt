/*
 * Defines the callbacks that PrileTecPresenter uses to push PK match, score, panel, volume and
 * background results to its UI. The presenter holds the view only through a weak reference, so
 * these calls stop once the view has been collected. Several methods come in success and failure
 * pairs, and the presenter picks one of each pair from a boolean.
 */
package live.pkpanel

import android.graphics.drawable.Drawable
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo
import live.pk.entity.CommonPkDetail
import live.pk.entity.CommonPkPanelSyncRsp
import live.pk.entity.CommonPkRoomInfo
import live.pk.entity.CommonPkResultNotify
import live.pk.entity.CommonPkTimeRsp

interface PkView {
    /**
     * onMatchStarted calls this when its isSuccess flag is true and onStartMatchFailed when it is
     * false; the response may be null in either case.
     */
    fun onStartMatchSucceeded(startMatchRsp: CommonPkTimeRsp?)
    fun onStartMatchFailed(startMatchRsp: CommonPkTimeRsp?)
    fun onPkRankChanged(pkRankChange: CommonPkRoomInfo)
    fun onPkAnimMessage(msg: LiveNewPkAnimMessage)
    /**
     * Receives the blurred, rounded background, which is only produced for images whose width does
     * not exceed their height.
     */
    fun onBackgroundReady(drawable: Drawable)
    fun onBackgroundUnavailable()
    fun onBuffInfo(data: PkBuffAndPropInfo)
    /**
     * Both cancel callbacks are driven by PrileTecPresenter.onMatchRsp, selected by its success
     * flag.
     */
    fun onCancelMatchFailed(cancelMatchRsp: BaseCommonChatRsp)
    fun onCancelMatch(cancelMatchRsp: BaseCommonChatRsp)
    /**
     * The presenter passes its mute flag unchanged into this parameter.
     */
    fun setVoiceStatus(isVoiceOpen: Boolean)
    /**
     * This is called for the home anchor's uid and onVolumeChanged for the visitor's, and only
     * while the cached panel status is 3, 4 or 7.
     */
    fun onOwnVolumeChanged(volume: Double)
    fun onVolumeChanged(volume: Double)
    fun onPanelSync(panelSyncRsp: CommonPkPanelSyncRsp)
    fun onPkResult(pkResult: CommonPkResultNotify)
    fun onPanelScore(panelScore: CommonPkDetail)
}
