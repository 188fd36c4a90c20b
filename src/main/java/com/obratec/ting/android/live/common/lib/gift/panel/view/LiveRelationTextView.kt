/*
 * Shows a relation tip line in the gift panel, built from colored text segments, plus an optional
 * look button. The layout is inflated in init. The title and button views are found lazily on
 * first use through mRootView, so they can only be reached after init has run. bindData rebuilds
 * the whole text and resets the button on each call. setOnClickLookListener stores a callback that
 * the button calls after routing the link scheme, and only when the user is logged in.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.navigation.LiveUrlUtils
import app.resources2.ViewIds

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftRelationTextInfo
import com.obratec.ting.android.live.common.lib.utils.ColorUtil

import login.UserInfoManager

/**
 * 礼物面板关系文案view
 *
 */
class LiveRelationTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : RelativeLayout(context, attributeSet, style) {

    private lateinit var mRootView: View

    private val mTitleView get() = titleViewLazy.value
    /**
     * Both lookups read mRootView, so they work only after init has assigned it.
     */
    private val titleViewLazy = lazy { findTitleView(this) }

    private val mLookTv get() = lookTvLazy.value
    private val lookTvLazy = lazy { findLookTv(this) }

    private var relationInfo: LiveGiftRelationTextInfo? = null

    private var clickListener: View.OnClickListener? = null // 查看按钮的回调

    init {
        // 初始化mRootView
        mRootView =
            LayoutInflater.from(context)
                .inflate(R.layout.live_gift_view_top_relation_desc, this, true)

    }

    private fun findTitleView(liveRelationTextView: LiveRelationTextView): TextView{
        return liveRelationTextView.mRootView.findViewById(ViewIds.live_text)
    }
    private fun findLookTv(liveRelationTextView: LiveRelationTextView): TextView{
        return liveRelationTextView.mRootView.findViewById(ViewIds.live_look)
    }

    fun setOnClickLookListener(listener: OnClickListener){
        this.clickListener = listener
    }

    fun bindData(data: LiveGiftRelationTextInfo) {
        //查看默认隐藏
        mLookTv.visibility = View.GONE
        relationInfo = data
        data.let {
            val builder = SpannableStringBuilder()
            // Each segment gets its own color span over exactly the characters it appended, e.g.
            // "ab" then "cde" span 0–2 and 2–5.
            it.tips.forEach { text ->
                val span =
                    ForegroundColorSpan(ColorUtil.parseColorSafe(text.color))
                val start = builder.length
                builder.append(text.text)
                builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // The builder is copied into an immutable SpannedString before being set on the title.
            val spannedString = SpannedString(builder)
            mTitleView.text = spannedString
            // 查看按钮
            it.link?.let { link ->
                if (link.text.isNotEmpty()) {
                    // The button becomes visible only when the link text is non-empty; with no
                    // link it stays hidden from the reset at the top.
                    mLookTv.text = link.text
                    mLookTv.visibility = View.VISIBLE
                }
                // The listener is set even when the link text is empty. Logged-out users are sent
                // to login instead of the scheme, and the stored callback is skipped.
                mLookTv.setOnClickListener {
                    if (UserInfoManager.isLoggedIn()) {
                        LiveUrlUtils.routeScheme(link.url)
                        clickListener?.onClick(mLookTv)
                    } else {
                        UserInfoManager.loginWithDefault(BaseApplication.getTopActivity())
                    }
                }
            }
        }
    }


}
