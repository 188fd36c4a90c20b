/*
 * Shows a word gift: an icon plus a message that is either drawn at random from the gift's word
 * list or typed by the user. bindGift loads the list and picks a first word. The random button
 * swaps it for another word. Tapping the text opens LiveTxtGiftInputDialog, and the confirmed
 * input comes back through ContentListener. Every path that changes the shown text also passes it
 * to the panel dialog's setExtInfo, so the panel's extra info matches what is on screen. setDialog
 * and setFragment must be called before any tap for the panel and the input dialog to be reached.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.log2.Log2
import app.resources2.DrawableIds
import app.resources2.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog
import com.obratec.ting.android.live.common.lib.gift.panel.InputListener
import com.obratec.ting.android.live.common.lib.gift.panel.LiveTxtGiftInputDialog
import com.obratec.ting.android.live.common.lib.gift.panel.model.WordGiftExt
import login.UserInfoManager
import random.RandomUtils

/**
 * 文字礼物view
 */
class LiveTxtGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var giftTextView: TextView? = null
    private var iconView: ImageView? = null
    private var randomView: ImageView? = null
    /**
     * Kept equal to the size of wordContents; both are set together, and only in bindGift.
     */
    private var wordCount = 0
    private var fragment: Fragment? = null
    private var dialog: BaseGiftPanelDialog<*>? = null
    private var inputDialog: LiveTxtGiftInputDialog? = null
    private var wordContents: List<String>? = null
    init {
        initView()
    }


    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.live_txt_gift_view, this)
        giftTextView = view.findViewById(ViewIds.live_gift_txt_tv)
        iconView = view.findViewById(ViewIds.live_iv_gift_icon)
        randomView = view.findViewById(ViewIds.live_random_iv)
        randomView?.setOnClickListener { onRandomClick(it) }
        giftTextView?.setOnClickListener { onGiftTextClick(it) }
    }

    private fun onRandomClick(view: View) {
        // 点击随机的时候需要排除掉正在显示的内容
        if (wordContents.isNullOrEmpty()) {
            return
        }
        // If the drawn word equals the shown text, the next word is taken instead, wrapping at the
        // end: with 3 words, a match at index 2 moves to index 0. With a single word, the same
        // word comes back.
        var index = RandomUtils.randomIndex(wordCount)
        if (giftTextView?.text.toString() == wordContents?.get(index)) {
            index += 1
            if (index >= wordCount) {
                index = 0
            }
        }
        val content = wordContents?.get(index)
        if (content != null) {
            giftTextView?.text = content
            dialog?.setExtInfo(content)
        }
    }

    fun setDialog(dialog: BaseGiftPanelDialog<*>?) {
        this.dialog = dialog
    }

    private fun onGiftTextClick(view: View) {
        if (UserInfoManager.isLoggedIn()) {
            if (fragment != null) {
                // The input dialog starts from the currently shown text, and its confirmed input
                // comes back through ContentListener.
                inputDialog = LiveTxtGiftInputDialog.newInstance(dialog, giftTextView?.text.toString())?.also {
                    it.setInputListener(ContentListener(this))
                }
                inputDialog?.show(fragment!!.childFragmentManager, "LiveTxtGiftView")
            }
            // The panel is not dismissed; it stays open and only its root becomes transparent.
            if ((dialog != null) && dialog!!.isShowing) {
                dialog?.getDialogRoot()?.alpha =0f
            }
        } else {
            // Without a login, the panel is dismissed before the login flow starts.
            dialog?.dismiss()
            UserInfoManager.loginWithDefault(this.context)
        }
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    fun bindGift(iconPath: String?, wordGiftExt: WordGiftExt?) {
        ImageManager.getInstance(context).displayImageDefault(iconView, iconPath, DrawableIds.livecomm_ic_gift)
        // A null wordGiftExt keeps the previous word list and count.
        if (wordGiftExt != null) {
            wordContents = wordGiftExt.wordGiftContents
            wordCount = wordContents?.size ?: 0
        }
        Log2.info(TAG, "wordGiftExt: $wordGiftExt")
        if (wordContents != null && wordContents!!.isNotEmpty()) {
            val index = RandomUtils.randomIndex(wordCount)
            giftTextView?.text = wordContents!![index]
            dialog?.setExtInfo(wordContents!![index])
        }
    }


    /**
     * 输入框回调
     */
    private class ContentListener(private val view: LiveTxtGiftView) : InputListener {

        /**
         * Runs when input is confirmed; the shown text and the panel's extra info both take the
         * typed content as is.
         */
        override fun onInputConfirmed(inputContent: String) {
            Log2.info(TAG, "inputContent:$inputContent")
            view.giftTextView?.text = inputContent
            view.dialog?.setExtInfo(inputContent)
        }

    }

    companion object {
        private const val TAG = "LiveTxtGiftView"
    }
}
