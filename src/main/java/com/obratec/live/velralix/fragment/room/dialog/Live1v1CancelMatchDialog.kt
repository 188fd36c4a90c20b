/*
 * Shows a centred dialog when the user asks to stop matching, offering to keep waiting or to
 * leave. init wires the views, sizes the avatar carousel and builds the tip text from the current
 * user's gender code. load fetches recommended avatars and fills the carousel. Only the leave
 * button runs leaveAction, and both buttons dismiss the dialog and send a click trace.
 */
package com.obratec.live.velralix.fragment.room.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import velralix.api.Live1v1Api
import callback.ResultCallback
import com.obratec.live.R
import com.obratec.live.velralix.model.Live1v1AvatarRecommend
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.view.AvatarCarouselView
import com.obratec.ting.android.zalvidor.ZalviDorManager
import login.UserInfoManager
import app.resource.LiveViewIds

/**
 * leaveAction may be null, in which case the leave button only dismisses the dialog.
 */
class Live1v1CancelMatchDialog(private var leaveAction : (()->Unit)? = null) :
    LiveBaseDialogFragment() {

    companion object {}

    lateinit var avatarCarouselView : AvatarCarouselView
    lateinit var tipsTv : TextView
    lateinit var waitTv : TextView
    lateinit var leaveTv : TextView

    override fun getLayoutId(): Int {
        return R.layout.live_1v1_dialog_cancel_match
    }

    /**
     * The dialog is centred and sized to its content, and touches outside it do not close it, so
     * one of the two buttons has to be used.
     */
    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = LiveBaseDialogFragment.DialogParams()
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.cancelOnTouchOutside = false
        return params
    }

    override fun init() {
        // Dims the content behind the dialog to 30%.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setDimAmount(0.3f)
        avatarCarouselView = findViewById(LiveViewIds.live_1v1_cancel_match_avatar_carousel) as AvatarCarouselView
        tipsTv = findViewById(LiveViewIds.live_1v1_cancel_match_tips) as TextView
        waitTv = findViewById(LiveViewIds.live_1v1_cancel_match_wait) as TextView
        leaveTv = findViewById(LiveViewIds.live_1v1_cancel_match_leave) as TextView
        // Carousel geometry in dp: items 100 across overlap by 32 inside a 220 by 98 container,
        // with small and large borders of 1 and 2 dp.
        avatarCarouselView.setOverlapDp(32)
        avatarCarouselView.setContainerHeightDp(98)
        avatarCarouselView.setContainerWidthDp(220)
        avatarCarouselView.setViewSizeDp(100)
        avatarCarouselView.setBorderSmallDp(1f)
        avatarCarouselView.setBorderLargeDp(2f)
        waitTv.setOnClickListener {
            dismiss()
            // 点击埋点 1v1 取消匹配 - 我再等等
            ZalviDorManager.TraceBuilder().click(100050).put("buttonname", "我再等等").createTrace()
        }
        leaveTv.setOnClickListener {
            // The action runs before dismiss, while the dialog is still showing.
            leaveAction?.invoke()
            dismiss()
            // 点击埋点 1v1 取消匹配 - 残忍离开
            ZalviDorManager.TraceBuilder().click(100050).put("buttonname", "残忍离开").createTrace()
        }
        val gender = UserInfoManager.getCurrentInstance().getGender()
        // Code 1 picks the girl string, code 2 the boy string, and any other value picks the
        // friend string; the result is formatted into the tip text.
        val strGender = when (gender) {
            1 -> getString(R.string.live_1v1_cancel_match_gender_girl)
            2 -> getString(R.string.live_1v1_cancel_match_gender_boy)
            else -> getString(R.string.live_1v1_cancel_match_gender_friend)
        }
        tipsTv.text = getString(R.string.live_1v1_cancel_match_tips, strGender)
    }

    override fun load() {
        // The callback writes to avatarCarouselView, which is lateinit, so it relies on init
        // having run first or it throws.
        Live1v1Api().getAvatarRecommendations(object : ResultCallback<MutableList<Live1v1AvatarRecommend?>?> {

            override fun onSuccess(list: MutableList<Live1v1AvatarRecommend?>?) {
                // A null or empty result, and any error, leave the carousel unchanged. Null
                // entries and entries without an avatar are skipped, so [a, null, b with no
                // avatar] yields one URL.
                if (!list.isNullOrEmpty()) {
                    val imgUrls = ArrayList<String>()
                    for (recommend in list) {
                        val imgUrl = recommend?.avatar
                        if (imgUrl!=null) {
                            imgUrls.add(imgUrl)
                        }
                    }
                    avatarCarouselView.setImageUrls(imgUrls)
                }
            }

            override fun onError(code: Int, message: String?) {
            }
        })
    }
}
