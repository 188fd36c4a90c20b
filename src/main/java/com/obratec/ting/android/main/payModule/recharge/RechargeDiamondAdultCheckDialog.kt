/*
 * Shows a dialog that blocks or redirects a diamond recharge, with its text and buttons chosen by
 * an integer type code. A String passed as info overrides the default message. showDialog creates
 * the instance and shows it through the fragment's child manager. initContentView binds the
 * message and two buttons and registers this class as their click listener, and loadData fills
 * them by type. Clicks are debounced, then routed by button id to handlers that either dismiss the
 * dialog or, for the verification types, open a configured URL from the main activity first.
 */
package com.obratec.ting.android.main.payModule.recharge

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.host.util.common.TextFormatUtil
import com.obratec.ting.android.xmliveappplay.R
import app.stats2.ClickDebouncer
import app.ui.util.ViewUtils
import app.resources3.ViewIds
import app.abtest.ConfigCenterImpl
import org.json.JSONObject

class RechargeDiamondAdultCheckDialog private constructor(
    private val dialogType: Int,
    private val info: Any?,
) : BaseLoadDialogFragment(), View.OnClickListener {

    /**
     * This public no-argument constructor leaves the type at 0 and info null, so loadData takes
     * its else branch.
     */
    constructor() : this(0, null)

    companion object {
        // Returns false without showing anything when fragment is null; otherwise it shows a new
        // instance tagged with the class name and returns true.
        fun showDialog(fragment: BaseFragment2?, type: Int, info: Any?): Boolean {
            if (fragment == null) return false
            RechargeDiamondAdultCheckDialog(type, info).show(
                fragment.childFragmentManager,
                "RechargeDiamondAdultCheckDialog"
            )
            return true
        }

        // Falls back to the default verification page when no usable URL is configured
        private fun loadVerifyUrl(): String {
            val json = ConfigCenterImpl.getInstance().getStringOrDefault(
                "fufei",
                "recharge_require_check_info", null
            )
                ?: return "https://live.example/anchor-verify-web/index"
            try {
                // Malformed JSON throws and is only logged, and a missing url key makes optString
                // return an empty string, so both cases end at the default URL below.
                val url = JSONObject(json).optString("url")
                if (!TextFormatUtil.isEmptyOrNull(url)) return url
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return "https://live.example/anchor-verify-web/index"
        }
    }

    private var messageText: TextView? = null
    private var verifyButton: TextView? = null
    private var notNowButton: TextView? = null

    override fun getContainerLayoutId(): Int {
        return R.layout.main_fra_dialog_recharge_guide_check_adult
    }

    init {
        showCommonBackground = false
    }

    override fun loadData() {
        when (dialogType) {
            // Types 1201 and 1205 show both buttons, "not now" and "verify"; 1205 uses the message
            // about a high cumulative recharge amount instead of the plain not-verified message.
            1201, 1205 -> {
                val message =
                    if (dialogType == 1205) "您累计充值的金额已过多，为了保障您的财产权益，请先进行实名认证再充值"
                    else "您还未实名认证，暂不支持钻石充值，请前往认证"
                // Info of any type other than String, or null, keeps the default message.
                ViewUtils.setText(messageText, (info as? String) ?: message)
                ViewUtils.setVisibilityAll(
                    View.VISIBLE,
                    notNowButton,
                    verifyButton
                )
                ViewUtils.setText(notNowButton, "暂不充值")
                ViewUtils.setText(verifyButton, "实名认证")
            }
            // These four types are final notices: the "not now" button is hidden, and the
            // remaining button reads "got it" and only closes the dialog; 1207 has its own
            // message, and the other three share the minor refusal text.
            1202, 1203, 1206, 1207 -> {
                val message =
                    if (dialogType == 1207) "您还未实名认证，且累计充值的金额已过多。您可以打开示例app，选择我的-钱包-钻石，根据提示完成充值"
                    else "经核验您为未成年人，平台无法继续为您提供钻石充值服务"
                ViewUtils.setText(messageText, (info as? String) ?: message)
                ViewUtils.setVisibilityAll(
                    View.GONE,
                    notNowButton
                )
                ViewUtils.setVisibilityAll(
                    View.VISIBLE,
                    verifyButton
                )
                ViewUtils.setText(verifyButton, "我知道了")
            }
            // A dialog recreated by the system has lost its type and info, so it closes.
            else -> dismiss()
        }
    }

    override fun onClick(v: View?) {
        if (!ClickDebouncer.getInstance().onClick(v))
            return
        // A null view maps to id 0, which matches neither button, so nothing happens.
        when (v?.id ?: 0) {
            ViewIds.main_tv_recharge_guide_check_adult_btn1 -> {
                handleLaterClick()
            }
            ViewIds.main_tv_recharge_guide_check_adult_btn2 -> {
                handleVerifyClick()
            }
        }
    }

    /**
     * Only the two-button types react here, because loadData hides this button for every other
     * handled type.
     */
    private fun handleLaterClick() {
        when (dialogType) {
            1201, 1205 -> {
                dismiss()
            }
            else -> {}
        }
    }

    private fun handleVerifyClick() {
        when (dialogType) {
            1201, 1205 -> {
                // If there is no main activity, the URL is skipped but the dialog still closes; an
                // activity that is not a MainActivity is passed on as null.
                val topActivity = BaseApplication.getMainActivity()
                if (topActivity != null) {
                    CommonUtils.openUrlFromMain(
                        topActivity as? MainActivity,
                        loadVerifyUrl(),
                        null
                    )
                }
                dismiss()
            }
            1202, 1203, 1206, 1207 -> {
                dismiss()
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_TITLE, StyleIds.host_share_dialog)
        // Clears the window background and decor padding so that only the layout's own drawing
        // shows.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun initContentView(contentView: View?, savedInstanceState: Bundle?) {
        messageText =
            contentView?.findViewById(ViewIds.main_tv_recharge_guide_check_adult_text)
        notNowButton =
            contentView?.findViewById(ViewIds.main_tv_recharge_guide_check_adult_btn1)
        // Both buttons share this listener, and onClick tells them apart by view id.
        ViewUtils.setOnClick(notNowButton, this)
        verifyButton =
            contentView?.findViewById(ViewIds.main_tv_recharge_guide_check_adult_btn2)
        ViewUtils.setOnClick(verifyButton, this)
    }
}
