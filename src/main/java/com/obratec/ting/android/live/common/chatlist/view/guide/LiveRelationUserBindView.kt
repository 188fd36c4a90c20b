/*
 * Renders one chat-list notice about a relation request: an avatar, a description line and a title
 * with the user name in color. setData fills the three child views found at construction. It
 * builds the title from the message type, with the name marked by braces, and highlightText turns
 * that marked part into a colored span. Each call to setData overwrites all three views, so the
 * view can be rebound.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserMsg

import app.log2.Log2
import app.ui.util.ImageHelper
import app.resources2.ColorResources
import app.resources2.ViewIds

class LiveRelationUserBindView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val avatarView: RoundImageView?
    private val titleView: TextView?
    private val descView: TextView?

    init {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.livecomm_relation_user_bind_view, this, true)
        avatarView = itemView.findViewById(ViewIds.live_user_iv)
        titleView = itemView.findViewById(ViewIds.live_relation_title_tv)
        descView = itemView.findViewById(ViewIds.live_relation_desc_tv)
    }

    /**
     * A null uid falls back to 0, which is used both for the avatar lookup and for the fallback
     * resource id derived from it.
     */
    fun setData(msg: LiveRelationBindUserMsg) {
        val userId = msg.uid ?: 0L

        ChatUserAvatarCache.self().displayImage(avatarView, userId, ImageHelper.getAvatarResId(userId))
        descView?.text = msg.desc

        var userName = msg.name
        // A name longer than five characters keeps its first five plus an ellipsis, so a
        // seven-character name becomes eight. Length counts UTF-16 units, so a surrogate pair can
        // be split.
        if ((userName?.length ?: 0) > 5) {
            userName = userName?.substring(0, 5) + "..."
            Log2.info(TAG, "转换后的userName: $userName")
        }

        // The braces mark the name for highlightText. Only types 0, 2 and 3 have a template; any
        // other type gives an empty title, which highlightText returns unchanged because it finds
        // no brace.
        val content = when (msg.type) {
            0 -> "已向{$userName}发送\"${msg.relation}\"申请"
            2 -> "{$userName}拒绝了你的\"${msg.relation}\"申请"
            3 -> "{$userName}发出\"${msg.relation}\"申请失败"
            else -> ""
        }

        titleView?.text = content.highlightText()
    }

    /**
     * Removes the first pair of braces and colors the text that was between them.
     */
    private fun String.highlightText(): CharSequence {
        val str = this
        Log2.info(TAG, "matchCompile: $str")
        val result = StringBuilder()
        val start = str.indexOf("{")
        val end = str.indexOf("}")
        Log2.info(TAG, "$start, $end")
        // Without an opening brace followed by a closing one, the text is returned as it is, with
        // no span.
        if (start < 0 || end < 0 || start > end) {
            return str
        }
        val pre = str.substring(0, start)
        result.append(pre)
        val middle = str.substring(start + 1, end)
        result.append(middle)
        if (end < str.length) {
            val right = str.substring(end + 1, str.length)
            result.append(right)
        }

        //设置文本颜色
        val stringText = result.toString()
        val spannableString = SpannableStringBuilder(stringText)
        // Dropping the opening brace shifts the name left by one, so the span runs from start to
        // end - 1 (exclusive). For "已向{abc}…", start is 2 and end is 6; in the stripped text abc
        // sits at indices 2 to 4, which the span 2..5 covers.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.live_color_ff4477)),
            start,
            end - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }


    companion object {
        private const val TAG = "LiveRelationUserBindView"
    }
}
