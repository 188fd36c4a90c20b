/*
 * Shows the random-match waiting page, with an animated webp, a hint with a seconds count and a
 * cancel button. loadData observes the PK component's randomMatchCount to refresh the hint, then
 * calls startRandomMatch with a callback that hides the page. The cancel button calls
 * cancelRandomMatch with a callback that also hides the page.
 */
package com.obratec.ting.android.live.hall.fragment.pk

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.hall.R
import app.resources7.LiveViewIds
import app.stats2.ClickDebouncer

class RoomPKRandomFragment : BaseRoomPKLaunchPageFragment() {

    private fun onMatchSuccess() {
        cancelMatch()
    }

    /**
     * Uses a built-in fallback text when the resource text is blank. A count of 12 gives the hint
     * followed by " 12s", while a count of 0 or below gives the hint alone.
     */
    private fun buildHintText(s: Int): String {
        var hint = getStringSafe(R.string.live_ent_room_pk_random_matching_hint)
        if (hint.isBlank()) {
            hint = "正在匹配对手"
        }
        if (s <= 0) return hint
        return "$hint ${s}s"
    }

    private fun onCancelClicked(v: View) {
        if (!ClickDebouncer.getInstance().onClick(v)) return
        bindMatchCallback()
    }

    private fun updateCountdown(s: Int) {
        hintView?.text = buildHintText(s)
    }

    private fun bindCancelCallback() {
        launchDialog?.pkComponentRef?.get()?.startRandomMatch(Runnable { onMatchCancelled() })
    }

    private fun onMatchCancelled() {
        cancelMatch()
    }

    fun cancelMatch() {
        launchDialog?.hideRandomPage()
    }

    private var hintView: TextView? = null

    override fun getContainerLayoutId(): Int = R.layout.liveent_page_room_pk_random

    override fun getPageLogicName(): String = "RoomPKRandomFragment"

    override fun initUi(bundle: Bundle?) {
        (findViewById(LiveViewIds.live_ent_room_pk_random_matching_anima) as ImageView?)?.let {
            ViewUtils.setWebpForImage(context, it, "webp/live_anim_room_pk_random_matching.webp")
        }
        findViewById<View>(LiveViewIds.live_ent_room_pk_random_matching_cancel)?.setOnClickListener { onCancelClicked(it) }
        hintView = findViewById(LiveViewIds.live_ent_room_pk_random_matching_hint) as TextView?
    }

    override fun loadData() {
        // The component is held through a reference that may already be cleared; in that case
        // neither the countdown nor the match is started.
        launchDialog?.pkComponentRef?.get()?.randomMatchCount?.observe(this) { updateCountdown(it) }
        bindCancelCallback()
    }

    private fun bindMatchCallback() {
        launchDialog?.pkComponentRef?.get()?.cancelRandomMatch(Runnable { onMatchSuccess() })
    }

    companion object

}
