/*
 * Builds the host-side PK control bar with two buttons: a main button that serves as either
 * "cancel match" or "exit PK", and a repeat-match button. setPkState picks the main button's text
 * and shows or hides the repeat-match button. The main button's click handler later reads that
 * text back to decide which callback to fire. Clicks go to the single listener registered through
 * setControlViewClick, and are dropped while no listener is set.
 */
package com.obratec.ting.android.calravio.view.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import app.log2.Log2
import app.resources4.LiveViewIds

/**
 * 开播界面的pk控制按钮
 */
class PrileTecHostControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var quickPkView: TextView? = null
    private var repeatMatchView: TextView? = null
    private var controlClickListener: ControlClickListener? = null

    init {
        val layoutView =
            LayoutInflater.from(context).inflate(R.layout.calravio_layout_pk_host_control, this)
        quickPkView = layoutView.findViewById(LiveViewIds.live_quick_pk)
        repeatMatchView = layoutView.findViewById(LiveViewIds.live_repeat_match)
        // The action depends only on the text currently shown, which setPkState writes. Any other
        // text, such as one never set by setPkState, fires no callback.
        quickPkView?.setOnClickListener { v ->
            val string = quickPkView?.text
            Log2.info("PrileTecHostControlView", "string: $string")
            if (string == context.getString(R.string.liveaudi_cancel_match_string)) {
                controlClickListener?.onCancelMatch()
            } else if (string == context.getString(R.string.liveaudi_pk_exit_string)) {
                controlClickListener?.onPkExit()
            }
        }
        // This button never checks state; it is only visible after setPkState with 2, 7 or 200.
        repeatMatchView?.setOnClickListener {
            controlClickListener?.onRepeatMatch()
        }
    }

    /**
     * Replaces any earlier listener; only one receiver is kept.
     */
    fun setControlViewClick(controlClickListener: ControlClickListener) {
        this.controlClickListener = controlClickListener
    }

    /**
     * Status 1 shows the cancel text and hides repeat-match. Status 2 shows the exit text with
     * repeat-match visible, and 3 shows the exit text with it hidden. Statuses 7 and 200 only show
     * repeat-match and keep the previous text. Any other value changes nothing.
     */
    fun setPkState(pkStatus: Int) {
        when (pkStatus) {
            1 -> {
                quickPkView?.setText(context.getString(R.string.liveaudi_cancel_match_string))
                ViewUtils.hideViews(repeatMatchView)
            }
            2 -> {
                quickPkView?.setText(context.getString(R.string.liveaudi_pk_exit_string))
                ViewUtils.showViews(repeatMatchView)
            }
            3 -> {
                quickPkView?.setText(context.getString(R.string.liveaudi_pk_exit_string))
                ViewUtils.hideViews(repeatMatchView)
            }
            7 -> {
                ViewUtils.showViews(repeatMatchView)
            }
            200 -> {
                ViewUtils.showViews(repeatMatchView)
            }
        }
    }

    /**
     * The host receives exactly one of these for each click, chosen as described in the handlers
     * above.
     */
    interface ControlClickListener {
        fun onCancelMatch()
        fun onPkExit()
        fun onRepeatMatch()
    }

    companion object

}
