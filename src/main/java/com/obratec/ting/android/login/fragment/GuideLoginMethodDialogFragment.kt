/*
 * Shows a bottom dialog for choosing a login method: phone, password or guest. The phone row is
 * hidden unless containSMSCode is set, and the guest row is hidden unless containGuest is set and
 * the host intent's login_by is not 1000. A tap is turned into code 1, 2 or 3, reported to the
 * listener, and then the dialog dismisses. fixWindow runs before inflation to set up the window,
 * and fixDialogView runs in onStart to stretch the dialog across the bottom edge.
 */
package com.obratec.ting.android.login.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.stats2.ClickDebouncer
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.login.R
import host.resources.HostColorIds
import host.resources.Style
import host.resources.ViewIds

/**
 * The listener may be null; a selection then only dismisses the dialog.
 */
class GuideLoginMethodDialogFragment (
    private var containSMSCode:Boolean,
    private var containGuest:Boolean,
    private var onLoginMethodClickListener:OnLoginMethodClickListener?
):BaseDialogFragment<GuideLoginMethodDialogFragment>(),View.OnClickListener{

    /**
     * Called from onCreateView, before content is inflated, because requestWindowFeature must run
     * before the window gets its content.
     */
    private fun fixWindow() {
        if (null != dialog) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(true)
            if (null != dialog!!.window) {
                dialog!!.window!!.setBackgroundDrawableResource(HostColorIds.host_transparent)
                dialog!!.window!!.setWindowAnimations(Style.host_popup_window_from_bottom_animation)
                dialog!!.window!!.setGravity(Gravity.BOTTOM)
            }
        }
    }

    /**
     * Removing the decor view's padding lets MATCH_PARENT width reach both screen edges, and
     * bottom gravity pins the dialog to the bottom.
     */
    private fun fixDialogView(dialog: DialogFragment?) {
        if (null != dialog) {
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, Style.host_share_dialog)
        }

        if (null != dialog) {
            if (null != dialog.getDialog()) {
                if (null != dialog.getDialog()!!.window) {
                    val params = dialog.getDialog()!!.window!!.attributes
                    if (dialog.getDialog()!!.window!!.decorView != null) {
                        dialog.getDialog()!!.window!!
                            .decorView.setPadding(0, 0, 0, 0)
                    }
                    if (null != params) {
                        params.gravity = Gravity.BOTTOM
                    }
                    if (null != params) {
                        params.width = WindowManager.LayoutParams.MATCH_PARENT
                    }
                    // The attributes are assigned back so the window applies the changed gravity
                    // and width.
                    dialog.getDialog()!!.window!!.attributes = params
                }
            }
        }
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val phoneView: View? = findViewById(ViewIds.login_choose_method_phone)
        val guest: View? = findViewById(ViewIds.login_choose_method_guest)
        if (!containSMSCode && null != phoneView) {
            phoneView.setVisibility(View.GONE)
        }

        // When the extra is missing, login_by defaults to 2, so only an explicit 1000 hides the
        // guest row here.
        val loginBy: Int? = getActivity()?.getIntent()?.getIntExtra("login_by", 2)
        // Example: with containGuest true and login_by 1000 the guest row is hidden; with login_by
        // 2 it stays visible.
        if ((!containGuest || (loginBy != null && loginBy == 1000)) && null != guest) {
            guest.setVisibility(View.GONE)
        }

        if (null != phoneView) {
            phoneView.setOnClickListener(this)
        }

        val moreView: View? = findViewById(ViewIds.login_choose_method_password)
        if (null != moreView) {
            moreView.setOnClickListener(this)
        }

        if (null != guest) {
            guest.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps that the debouncer rejects are ignored completely.
        if (ClickDebouncer.getInstance().onClick(v)) {
            var method: Int = 0
            val viewId = v?.id

            if (viewId == ViewIds.login_choose_method_phone) {
                method = 1
            } else if (viewId == ViewIds.login_choose_method_password) {
                method = 2
            } else if (viewId == ViewIds.login_choose_method_guest) {
                method = 3
            }
            // An unknown view id leaves method at 0, so there is no callback and the dialog does
            // not dismiss.
            if (method != 0) {
                onLoginMethodClickListener?.onLoginMethodSelected(method)
                dismiss()
            }
        }
    }

    companion object


    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs before inflation, which the window feature request requires.
        fixWindow()

        val view: View = inflater.inflate(R.layout.login_dialog_choose_login_method, container, false)
        return view
    }

    public override fun onStart() {
        super.onStart()
        // In onStart the dialog and its window already exist, so the layout changes can take
        // effect.
        fixDialogView(this)
    }

    /**
     * The action is 1 for phone code, 2 for password and 3 for guest.
     */
    interface OnLoginMethodClickListener {
        /**
         * 选择某种登录方式
         */
         fun onLoginMethodSelected(action: Int)
    }
}
