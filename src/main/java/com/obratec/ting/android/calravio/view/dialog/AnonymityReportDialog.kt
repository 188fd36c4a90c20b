/*
 * Shows a bottom sheet for anonymous reporting with a report button and a cancel button. Both
 * buttons close the sheet, and the report button then runs `reportAction`.
 */
package com.obratec.ting.android.calravio.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment.DialogParams
import app.stats2.DensityUtils

/**
 * 匿名举报弹框
 */
class AnonymityReportDialog : LiveBaseDialogFragment() {
    /**
     * Resolved lazily on first use, which is in `init()`, so the layout from `getLayoutId()` must
     * already be inflated by then. The hard cast fails if the view is missing or is not a
     * `TextView`.
     */
    private val reportButton by lazy { findReportButton() }
    private val cancelButton by lazy { findCancelButton() }

    /**
     * Callers replace this to run their own report logic. It runs after the sheet has started
     * dismissing.
     */
    var reportAction: () -> Unit = { this.defaultReportAction() }

    private fun onReportClick(v: View?){
        // The dismissal is requested before the action runs, so an action that shows another
        // dialog does not stack it under this one.
        dismissAllowingStateLoss()
        reportAction.invoke()
    }

    private fun onCancelClick(v: View?){
        dismissAllowingStateLoss()
    }

    private fun findCancelButton(): TextView {
        return findViewById(R.id.live_cancel) as TextView
    }

    private fun findReportButton(): TextView {
        return findViewById(R.id.live_report) as TextView
    }

    private fun defaultReportAction(){

    }

    override fun getCustomLayoutParams(): DialogParams? {
        val params = DialogParams()
        params.style = R.style.LiveHalfTransparentDialog
        params.animations = R.style.host_popup_window_from_bottom_animation
        params.gravity = Gravity.BOTTOM
        // Spans the full screen width and sizes its height to the content.
        params.width = DensityUtils.getScreenWidth(getContext())
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.cancelOnTouchOutside = true
        return params
    }

    override fun getLayoutId(): Int {
        return R.layout.calravio_dialog_report_anonymity
    }

    override fun init() {
        reportButton.setOnClickListener{
            onReportClick(it)
        }
        cancelButton.setOnClickListener{
            onCancelClick(it)
        }
    }

    override fun load() {

    }

    companion object{
        @JvmStatic
        fun newInstance(): AnonymityReportDialog {
            // No arguments are stored; the empty bundle only gives the fragment a non-null
            // `arguments`.
            val args = Bundle()
            val obj = AnonymityReportDialog()
            obj.setArguments(args)
            return obj
        }
    }
}
