/*
 * A radio-station avatar view that also acts as a PK panel. It takes every touch for itself and
 * ties wave pausing and reloading to its own visibility. showAnchorAvatar reacts only to a change
 * of anchor id, loading the new avatar or clearing it when the id is 0.
 */
package com.obratec.ting.android.calravio.view.radiostation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.live.pk.PkPanelView2
import app.resources4.LiveViewIds
import com.obratec.ting.android.xmutil.Logger

class HomeDefaultRoomInfoView : LiveRadioStationView, PkPanelView2 {

    var anchorId = 0L
    var avatarUrl: String = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returning true routes every touch to this view's own onTouchEvent, so child views such as
     * the parent's avatar click handler never receive the events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun hide() {
        super.hide()
        Logger.w("单列信息流默认头像", "pauseWave")
    }

    override fun release() {
        super.release()
        Logger.w("单列信息流默认头像", "resumeWave")
    }

    /**
     * super runs first, so release sees the new value in its own visibility check. Any non-visible
     * value stops the waves. VISIBLE reloads the wave template.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        Logger.w("单列信息流默认头像", "setVisibility $visibility")
        if (visibility != VISIBLE) {
            hide()
        } else {
            release()
        }
    }

    /**
     * Example: calling with 5 twice loads once. Going from 5 to 0 clears the fields and the image.
     * Calling with 0 while already at 0 does nothing. This anchorId is separate from the parent's
     * private one, which loadAvatar sets.
     */
    override fun showAnchorAvatar(anchorId: Long, avatarUrl: String) {
        if (anchorId != this.anchorId) {
            if (anchorId != 0L) {
                this.anchorId = anchorId
                this.avatarUrl = avatarUrl
                loadAvatar(anchorId, this.avatarUrl)
            } else {
                this.anchorId = 0
                this.avatarUrl = ""
                findViewById<ImageView>(LiveViewIds.avatar_iv)?.setImageBitmap(null)
            }
        }
    }

    override fun getView(): View {
        return this
    }

    companion object
}
