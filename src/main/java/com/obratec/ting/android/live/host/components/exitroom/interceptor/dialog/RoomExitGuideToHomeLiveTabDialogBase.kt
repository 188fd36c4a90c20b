/*
 * Shared base for the exit-room guide dialogs. It fills the title and button texts from rspData or
 * built-in defaults, and sends clicks to the caller's ok and cancel listeners. A dismissal that
 * came from neither a click nor back is reported as a cancel. rspData has an effect only if it is
 * set before init runs. Subclasses supply the layout, which must contain the four view ids looked
 * up here, and they extend init after calling super.
 */
package com.obratec.ting.android.live.host.components.exitroom.interceptor.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.host.components.exitroom.interceptor.ExitRoomInterceptorRspData
import app.live.res.ThemeStyles
import app.live.res.ViewIds
import exitroom.interceptor.RoomContainer

abstract class RoomExitGuideToHomeLiveTabDialogBase(val container: RoomContainer) : LiveBaseDialogFragment(), View.OnClickListener {
    private var okListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null
    /**
     * Both flags are only ever set to true, never back to false. onDismiss reads them to decide
     * whether to fire the cancel listener.
     */
    private var clicked = false
    private var backPressed = false
    var rspData: ExitRoomInterceptorRspData? = null

    /**
     * Each lazy delegate looks up its view once, on first access, and caches the result.
     */
    val titleView: TextView by lazy {
        findTitle()
    }

    val layoutView: View by lazy {
        findLayout()
    }

    private fun findLayout() = findViewById(ViewIds.live_exit_room_layout)

    private fun findTitle() = findViewById(ViewIds.live_host_exit_room_title) as TextView

    val okButtonView: TextView by lazy {
        findOkButton()
    }

    private fun findOkButton() = findViewById(ViewIds.live_host_room_exit_ok_button) as TextView

    val cancelButtonView: TextView by lazy {
        findCancelButton()
    }

    private fun findCancelButton() = findViewById(ViewIds.live_host_room_exit_cancel_button) as TextView

    val titleText: String
        get() {
            // Returns an empty string while the dialog is not showing, and also when the title
            // view holds no text.
            if (!isShowing) {
                return ""
            }
            return if (titleView.text == null) "" else titleView.text.toString()
        }

    fun setCancelListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }

    fun setOkListener(listener: View.OnClickListener?) {
        okListener = listener
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = super.getCustomLayoutParams()
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.style = ThemeStyles.Live30TransparentDialog
        return params
    }

    /**
     * Each text uses the rspData value only when it is non-empty; a null rspData or an empty field
     * falls back to the built-in default. All three views get this class as their click listener,
     * and onClick then dispatches.
     */
    override fun init() {
        val b = rspData
        if (b != null && b.title.isNotEmpty()) {
            titleView.setText(b.title)
        } else {
            titleView.setText("更多精彩内容，尽在直播频道")
        }
        if (b != null && b.okButton.isNotEmpty()) {
            okButtonView.setText(b.okButton)
        } else {
            okButtonView.setText("前往直播频道")
        }
        if (b != null && b.cancelButton.isNotEmpty()) {
            cancelButtonView.setText(b.cancelButton)
        } else {
            cancelButtonView.setText("退出直播间")
        }
        okButtonView.setOnClickListener(this)
        cancelButtonView.setOnClickListener(this)
        layoutView.setOnClickListener(this)
    }

    override fun load() {

    }

    /**
     * Records the back press so that onDismiss does not also report it as a cancel.
     */
    override fun onBackPressed(): Boolean {
        backPressed = true
        return super.onBackPressed()
    }

    /**
     * clicked is set for any view before dispatch. The ok button goes to okListener, while both
     * the cancel button and the outer layout go to cancelListener with the clicked view.
     */
    override fun onClick(v: View?) {
        clicked = true
        if (v == okButtonView) {
            okListener?.onClick(v)
        }
        if (v == cancelButtonView) {
            cancelListener?.onClick(v)
        }
        if (v == layoutView) {
            cancelListener?.onClick(v)
        }
    }

    /**
     * In the cancel-on-dismiss path, cancelListener receives a null view, unlike the click paths.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closed neither by a click nor by back: treat it as cancel
        if (!clicked && !backPressed) {
            cancelListener?.onClick(null)
        }
    }
}
