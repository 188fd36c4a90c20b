/*
 * Shows a centered dialog for a first-comment award and lets the user claim it. newInstance stores
 * the award as a parcelable argument. init builds the view model, finds the views and wires the
 * close and confirm buttons. load then reads the award back, fills the picture, text and button,
 * and for prizeType 2 asks the view model to load the emoji and observes its LiveData. Confirm
 * runs handleAwardPrize, which acts on prizeType, sends the click trace and closes the dialog.
 */
package com.obratec.ting.android.calravio.dialog.comment_award

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFirstCommentAward
import chatroom.award.FirstCommentAwardViewModel
import chatroom.award.OnEmojiSelectedListener
import app.stats2.DensityUtils
import app.resources4.LiveViewIds

class LiveCommentAwardDialogFragment : LiveBaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(award: CommonFirstCommentAward): LiveCommentAwardDialogFragment {
            return LiveCommentAwardDialogFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable("COMMENT_AWARD_DATA", award)
                }
            }
        }
    }

    private var viewModel: FirstCommentAwardViewModel? = null
    private var pictureView: AppCompatImageView? = null
    private var closeView: AppCompatImageView? = null
    private var descriptionView: AppCompatTextView? = null
    private var confirmButton: AppCompatButton? = null
    private var packageView: AppCompatTextView? = null

    /**
     * Set only in load; stays null if load returned early, so confirm then matches no prize
     * branch.
     */
    private var award: CommonFirstCommentAward? = null
    /**
     * With no callback set, an emoji prize is not delivered anywhere.
     */
    private var callback: OnEmojiSelectedListener? = null


    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setCallback(callback: OnEmojiSelectedListener): LiveCommentAwardDialogFragment {
        this.callback = callback
        return this
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        return LiveBaseDialogFragment.DialogParams().also {
            it.gravity = Gravity.CENTER
            // With no activity the width is a fixed 270dp; otherwise it is 72% of the screen
            // width, e.g. 1080px becomes 777.6, truncated to 777.
            it.width = if (activity == null) {
                DensityUtils.dp2px(context, 270F)
            } else {
                (DensityUtils.getScreenWidth(context) * 0.72F).toInt()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.liveaudie_dialog_comment_award
    }

    override fun init() {
        viewModel = ViewModelProvider(this).get(FirstCommentAwardViewModel::class.java)

        // The casts are nullable, so a view missing from the layout leaves its field null and
        // later calls skip it.
        pictureView = findViewById(LiveViewIds.live_biz_award_pic) as AppCompatImageView?
        descriptionView = findViewById(LiveViewIds.live_biz_award_desc) as AppCompatTextView?
        confirmButton = findViewById(LiveViewIds.live_biz_btn_award) as AppCompatButton?
        packageView = findViewById(LiveViewIds.live_biz_package_content) as AppCompatTextView?
        closeView = findViewById(LiveViewIds.live_biz_close) as AppCompatImageView?
        closeView?.setOnClickListener(::onCloseClick)
        confirmButton?.setOnClickListener(::onConfirmClick)
    }

    override fun load() {
        // When the fragment has no context, load stops before anything is shown or tracked.
        context ?: return
        // A missing argument also ends load silently, leaving award null.
        val reward = arguments?.getParcelable<CommonFirstCommentAward>("COMMENT_AWARD_DATA") ?: return
        award = reward

        ImageManager.getInstance(context).displayImageDefault(pictureView, reward.prizePicUrl, -1)
        descriptionView?.text = reward.description ?: ""
        confirmButton?.text = reward.buttonTitle ?: ""


        // Only types 1 and 2 change the package text here; any other type keeps the layout's own
        // text.
        when (reward.prizeType) {
            1 -> packageView?.text = getString(R.string.live_gift_in_bag)
            2 -> {
                viewModel?.loadEmojiForAward(reward)
                // The observer is tied to this fragment's lifecycle; when the pair's first value
                // is false, the button and package texts are replaced, otherwise the texts set
                // above stay.
                viewModel?.awardEmojiLiveData?.observe(this) {
                    if (!it.first) {
                        confirmButton?.text = getString(R.string.live_take_it_now)
                        packageView?.text = getString(R.string.live_emoji_in_template)
                    }
                }
            }
        }

        // The view trace is sent only once the award was read and the views filled.
        CommentAwardTracking.trackView(reward.buttonTitle ?: "")
    }

    private fun handleAwardPrize() {
        when (award?.prizeType) {
            1 -> {
                // award is non-null here, since a null award gives a null prizeType that matches
                // no branch.
                viewModel?.useBag(award!!)
            }
            2 -> {
                // Reads the LiveData's current value without waiting, so if the emoji has not
                // loaded yet nothing is delivered.
                val isAvailable = viewModel?.awardEmojiLiveData?.value?.first == true
                if (isAvailable) {
                    viewModel?.awardEmojiLiveData?.value?.second?.let {
                        callback?.onEmojiSelected(it)
                    }
                }
            }
            3 -> {
                // The exp or iting link may be null and is passed on as it is.
                viewModel?.openIting(activity, award?.exp?.iting)
            }
        }

        // The click trace is sent for every prizeType, including unmatched ones, with an empty
        // title when the award is null.
        CommentAwardTracking.trackClick(award?.buttonTitle ?: "")
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(v: View) {
        handleAwardPrize()
        // Dismisses after handling the prize, allowing state loss so closing works even after the
        // state was saved.
        dismissAllowingStateLoss()
    }
}
