/*
 * Chat list row that shows a user's nickname followed by an action text on one line, both bold 13,
 * single-line and ellipsized. Each TextView gets a generated id and is added in init.
 * applyConstraints then links the two into a packed horizontal chain between the parent's edges.
 * The name has constrained width, so a long nickname shrinks and ellipsizes instead of overflowing
 * the row. bindUserAction sets both texts and the content description; setContentText swaps only
 * the action text.
 */
package com.obratec.ting.android.live.common.chatlist.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.chatlist.model.ChatColors
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan
import text.span.appendSpacePx

class ChatAreaBUserActionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val nameView = FixTouchEventTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setSingleLine()
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTypeface(typeface, Typeface.BOLD)
        textSize = 13f
        setTextColor(ChatColors.lightCyan)
        // The nickname span placed in this view relies on this movement handler to get touch
        // handling.
        setMovementHandler(ClickableLinkMovementMethod.getInstance())
    }

    private val contentView = TextView(context).apply {
        id = View.generateViewId()
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setSingleLine()
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTypeface(typeface, Typeface.BOLD)
        textSize = 13f
        setTextColor(ChatColors.yellowGold)
    }

    init {
        addView(nameView)
        addView(contentView)
        // A layout created in code has no id here, so init skips this step. Until applyConstraints
        // is called, both children stay unconstrained at the top-left.
        if (id != NO_ID) {
            applyConstraints()
        }
    }

    fun applyConstraints() {
        val cs = ConstraintSet()
        // clone reads the current layout params of every child, which works because both children
        // were given generated ids above.
        cs.clone(this)

        val nameId = nameView.id
        val actionId = contentView.id

        cs.connect(nameId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(nameId, ConstraintSet.END, actionId, ConstraintSet.START)
        cs.connect(nameId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(nameId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // Without constrainedWidth a WRAP_CONTENT name would ignore its END constraint and push
        // the action text out of bounds instead of ellipsizing.
        cs.constrainedWidth(nameId, true)
        // The chain style is set on the head of the chain, which is the name view.
        cs.setHorizontalChainStyle(nameId, ConstraintSet.CHAIN_PACKED)

        // The back link from the action's start to the name's end completes the two-way connection
        // that makes the pair a chain.
        cs.connect(actionId, ConstraintSet.START, nameId, ConstraintSet.END)
        cs.connect(actionId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.connect(actionId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(actionId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        cs.applyTo(this)
    }

    /**
     * Passes the name view's text size in pixels and its typeface so the span draws with the same
     * metrics as the view.
     */
    private fun buildNameSpan(userId: Long, nick: String): SpannedString {
        val sp = SpannableStringBuilder()
        val span = StyledUserNickSpan(
            userId,
            nick,
            ChatColors.lightCyan,
            nameView.textSize.toInt(),
            nameView.typeface
        )
        val start = sp.length
        sp.append(nick)
        sp.setSpan(span, start, sp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(sp)
    }

    /**
     * Both callers pass true, so the action text always starts with appendSpacePx(4) before it.
     */
    private fun buildContent(actionContent: CharSequence, spaceBefore: Boolean): SpannedString {
        val sp = SpannableStringBuilder()
        if (spaceBefore) {
            sp.appendSpacePx(4)
        }
        sp.append(actionContent)
        return SpannedString(sp)
    }

    fun bindUserAction(uid: Long, nickname: String, content: CharSequence) {
        nameView.text = buildNameSpan(uid, nickname)
        contentView.text = buildContent(content, true)
        // The content description is the nickname and the action text's string form joined with no
        // separator, and any spans are dropped.
        contentDescription = nickname + content
    }

    /**
     * Keeps nameView and contentDescription as the last bindUserAction left them.
     */
    fun setContentText(content: CharSequence) {
        contentView.text = buildContent(content, true)
    }
}
