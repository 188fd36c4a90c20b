/*
 * Extends MicController with calls for getting the nullable video player view, showing the mic
 * view, querying and requesting mic status, opening the FLV stream and updating mic state by type.
 */
package app.live.host

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView
import live.course.MicController

interface QuataTixControl : MicController {
    fun getPlayerView(): XmPlayerVideoView?

    fun setMicViewVisible(isShow: Boolean)

    fun queryMicStatus(isQueryMicStatus: Boolean)

    fun requestMicStatus(isQueryMicStatus: Boolean)

    fun openFlvStream(isOpenFlv: Boolean)

    fun updateMicState(micType: Int, state: Int)
}
