/*
 * A bottom-anchored, full-window DialogFragment that asks the user to agree to or cancel a chat
 * authorization. Callers go through the static show, which attaches the AuthDialogListener before
 * showing the dialog. Each button first passes a ClickDebouncer check, then dismisses the dialog
 * and calls the matching listener method.
 */
package com.obratec.ting.android.chat.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obratec.live.R
import app.stats2.ClickDebouncer

class ChatAuthInfoDialog : DialogFragment() {

    interface AuthDialogListener {
        fun onAgree()
        fun onCancel()
    }

    private var cancelButton: TextView? = null
    private var agreeButton: TextView? = null
    /**
     * Set only by the companion's show. An instance built any other way has no listener, so its
     * buttons just dismiss it.
     */
    private var listener: AuthDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it has to be in place before onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NO_TITLE, R.style.ChatTransparentDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.chat_auth_info_dialog, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    /**
     * The window is sized in onStart because the dialog and its window exist by then. It fills the
     * screen, sits at the bottom and uses the from-bottom animation.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.host_popup_window_from_bottom_animation)
        }
    }

    private fun bindViews(view: View) {
        // Setting a null listener still makes the content layout clickable, so taps on the content
        // are consumed and do not reach views behind it.
        view.findViewById<View>(R.id.dialog_content_layout)?.setOnClickListener(null)

        cancelButton = view.findViewById(R.id.cancel_btn)
        cancelButton?.setOnClickListener { v -> onCancelClicked(this, v) }

        agreeButton = view.findViewById(R.id.agree_btn)
        agreeButton?.setOnClickListener { v -> onAgreeClicked(this, v) }
    }

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager, listener: AuthDialogListener?) {
            // Any exception from show, such as showing after the manager has saved its state, is
            // printed and swallowed, so the caller gets no dialog and no error.
            try {
                ChatAuthInfoDialog().run {
                    this.listener = listener
                    show(fragmentManager, "ChatAuthInfoDialog")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * ClickDebouncer drops rapid repeat clicks. The dialog is dismissed before the listener is
         * told.
         */
        private fun onAgreeClicked(dialog: ChatAuthInfoDialog, view: View?) {
            if (!ClickDebouncer.getInstance().onClick(view)) return
            dialog.dismiss()
            dialog.listener?.onAgree()
        }

        /**
         * Follows the same debounce, dismiss, then notify order as the agree path, but reports
         * onCancel.
         */
        private fun onCancelClicked(dialog: ChatAuthInfoDialog, view: View?) {
            if (!ClickDebouncer.getInstance().onClick(view)) return
            dialog.dismiss()
            dialog.listener?.onCancel()
        }
    }
}
