/*
 * Implements PiaStatusView for the audience room by forwarding each callback to the hosting
 * LiveRoomBaseFragment, which is cast on first use and then cached. The progress, top margin and
 * status response pass through unchanged. getPiaContainer is the exception: it searches the
 * fragment's view for the bottom layout instead of calling the fragment.
 */
package com.obratec.ting.android.calravio.components.component2

import android.view.ViewGroup

import androidx.annotation.Keep

import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp
import com.obratec.ting.android.live.lifecycle.BaseComponent
import com.obratec.ting.android.calravio.fragment.room.LiveRoomBaseFragment

import app.resources4.LiveViewIds
import live.chat3.PiaStatusView

class AudiencePiaComponentInteraction @Keep constructor() : BaseComponent(), PiaStatusView {
    /**
     * The cast is deferred until the first callback, and a fragment of another type makes that
     * callback throw ClassCastException.
     */
    private val roomFragmentLazy by lazy { resolveRoomFragment() }

    private fun resolveRoomFragment(): LiveRoomBaseFragment {
        return fragment as LiveRoomBaseFragment
    }

    private fun getRoomFragment(): LiveRoomBaseFragment {
        return roomFragmentLazy
    }

    override fun onPiaShow() = getRoomFragment().onFocusChanged()

    override fun onPiaStatusUpdate(piaStatusRsp: CommonPiaStatusRsp?) = getRoomFragment().onPiaStatusChanged(piaStatusRsp)

    override fun onPiaHide() = getRoomFragment().onShowHook()

    override fun onPiaProgress(progress: Float) = getRoomFragment().onScaleChanged(progress)

    override fun onPiaReady() = getRoomFragment().onTuneClick()

    override fun onPiaEnd() = getRoomFragment().onSyncClick()

    /**
     * Uses fragment directly rather than the cached cast. It therefore yields null, rather than
     * throwing, when fragment or its view is null or no view has that id.
     */
    override fun getPiaContainer(): ViewGroup? = fragment?.view?.findViewById(LiveViewIds.live_bottom_layout)

    override fun onPiaPause() = getRoomFragment().collapseRoomPanelOnce()

    override fun onPiaResume() = getRoomFragment().openSettings()

    override fun setPiaTopMargin(topMargin: Int) = getRoomFragment().scrollChatList(topMargin)

    override fun onPiaError() = getRoomFragment().expandRoomPanel()

    override fun onPiaRetry() = getRoomFragment().onScreenLockEffect()

    override fun isPiaShowing(): Boolean = getRoomFragment().isNotCommonStartRoom()

    override fun onPiaCancel() = getRoomFragment().openBgm()

    override fun onPiaStopped() = getRoomFragment().collapseRoomPanel()
}
