/*
 * Shows a guide card in the chat list with the host's avatar and nickname and two image buttons,
 * and switches the buttons between a full and a compact layout by width. init inflates the layout
 * and looks up the child views. bind then fills in the avatar and nickname, picks the left
 * button's image and callback from needSayHi, and wires the right button to onResponseClick. Every
 * click passes through ClickDebouncer before it reaches HostActionListener. onMeasure compares the
 * measured width with compactWidthThreshold; only when the compact flag has to flip does it resize
 * both buttons and call relayoutButtons to re-anchor them.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

/**
 * 关注主播 + 引导打招呼
 */
class SelvaRoFollowHostWithSayHiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * These views come from the inflated layout. They are nullable because findViewById returns
     * null when the layout lacks the id, so every use below goes through a safe call.
     */
    private val avatarImg: RoundImageView?
    private val nicknameTv: TextView?
    private val contentTv: TextView?
    private val leftBtn: ImageView?
    private val rightBtn: ImageView?
    private var compact = false
    /**
     * Pixel width computed once at construction from 245dp. A measured width at or below it
     * selects the compact button layout.
     */
    private val compactWidthThreshold = DensityUtils.dpToPx(
        BaseApplication.mAppInstance,
        245f
    )

    /**
     * The right button always reports onResponseClick; the left one reports onSayHiClick or
     * onFollowLaterClick depending on bind's needSayHi.
     */
    interface HostActionListener {
        fun onResponseClick(view: View)
        fun onFollowLaterClick(view: View)
        fun onSayHiClick(view: View)
    }

    private fun handleSayHiClick(listener: HostActionListener, view: View) {
        // Returns without calling the listener when the debouncer's onClick returns false, so a
        // tap reaches the listener only if the debouncer accepts it. The two handlers below follow
        // the same pattern.
        if (ClickDebouncer.getInstance().onClick(view).not()) {
            return
        }
        listener.onSayHiClick(view)
    }

    private fun handleFollowLaterClick(listener: HostActionListener, view: View) {
        if (ClickDebouncer.getInstance().onClick(view).not()) {
            return
        }
        listener.onFollowLaterClick(view)
    }

    private fun handleResponseClick(listener: HostActionListener, view: View) {
        if (ClickDebouncer.getInstance().onClick(view).not()) {
            return
        }
        listener.onResponseClick(view)
    }

    /**
     * Re-anchors the two buttons. When shrunk, they pin to the parent's start and end edges;
     * otherwise they align with the start and end of contentTv. Does nothing if any of the three
     * views is missing.
     */
    private fun relayoutButtons(shrunkBtn: Boolean) {
        val leftBottomId = contentTv?.id ?: return
        if (leftBtn == null || rightBtn == null) return
        val leftId = leftBtn.id
        val rightId = rightBtn.id
        val cs = ConstraintSet()
        // Cloning copies every child's current constraints, so only the two edges connected below
        // change. ConstraintSet.clone requires every child of the layout to have an id.
        cs.clone(this)
        if (shrunkBtn) {
            cs.connect(leftId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            cs.connect(
                rightId,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
        } else {
            cs.connect(leftId, ConstraintSet.START, leftBottomId, ConstraintSet.START)
            cs.connect(rightId, ConstraintSet.END, leftBottomId, ConstraintSet.END)
        }
        cs.applyTo(this)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        uid: Long,
        nickname: String,
        needSayHi: Boolean,
        clickListener: HostActionListener
    ) {
        // Hands avatarImg, uid and a transparent default drawable to the shared avatar cache.
        ChatUserAvatarCache.self().displayMiddleAvatar(
            avatarImg,
            uid,
            DrawableIds.host_common_default_transparent_avatar
        )
        nicknameTv?.text = "@" + nickname

        // In the say-hi variant the left button shows say hi and the right shows the response
        // image; otherwise the left is follow later and the right shows the follow image.
        // setOnClickListener replaces any earlier listener, so binding again swaps the callbacks
        // rather than adding more.
        if (needSayHi) {
            leftBtn?.setImageResource(DrawableIds.livecomm_ic_guide_follow_say_hi)
            leftBtn?.setOnClickListener { v ->
                handleSayHiClick(
                    clickListener,
                    v
                )
            }
            ViewUtils.setWebpForImage(
                context, rightBtn,
                "webp/livecomm_ic_guide_follow_response.webp"
            )
        } else {
            leftBtn?.setImageResource(DrawableIds.livecomm_ic_guide_follow_later)
            leftBtn?.setOnClickListener { v ->
                handleFollowLaterClick(
                    clickListener,
                    v
                )
            }
            ViewUtils.setWebpForImage(context, rightBtn, "webp/livecomm_ic_guide_follow.webp")
        }

        // The right button calls onResponseClick in both variants; only its image differs.
        rightBtn?.setOnClickListener { v ->
            handleResponseClick(
                clickListener,
                v
            )
        }
    }

    /**
     * The compact flag makes each branch run once per threshold crossing instead of on every
     * measure pass. Example: with a threshold of 735px, a 700px measure enters the second branch
     * and sets compact. A later 800px measure then enters the first branch and restores the full
     * sizes.
     */
    override fun onMeasure(width: Int, height: Int) {
        super.onMeasure(width, height)
        if (measuredWidth > compactWidthThreshold && compact) {
            compact = false
            leftBtn?.apply {
                val params = this.layoutParams
                if (params != null) {
                    params.width = DensityUtils.dpToPx(
                        BaseApplication.mAppInstance,
                        88f
                    )
                    params.height = DensityUtils.dpToPx(
                        BaseApplication.mAppInstance,
                        30f
                    )
                    this.layoutParams = params
                }
            }
            rightBtn?.apply {
                val params = this.layoutParams
                if (params != null) {
                    params.width = DensityUtils.dpToPx(
                        BaseApplication.mAppInstance,
                        124f
                    )
                    params.height = DensityUtils.dpToPx(
                        BaseApplication.mAppInstance,
                        50f
                    )
                    this.layoutParams = params
                }
            }
            relayoutButtons(false)
        } else if (measuredWidth <= compactWidthThreshold && !compact) {
            // Compact sizes are 90% of the full ones, computed from float pixels and then
            // truncated. If dpToPxFloat gives 264 for 88f, the left width is 237.6, stored as 237.
            compact = true
            leftBtn?.apply {
                val params = this.layoutParams
                if (params != null) {
                    params.width = (DensityUtils.dpToPxFloat(
                        BaseApplication.mAppInstance,
                        88f
                    ) * 0.9).toInt()
                    params.height = (DensityUtils.dpToPxFloat(
                        BaseApplication.mAppInstance,
                        30f
                    ) * 0.9).toInt()
                    this.layoutParams = params
                }
            }
            rightBtn?.apply {
                val params = this.layoutParams
                if (params != null) {
                    params.width = (DensityUtils.dpToPxFloat(
                        BaseApplication.mAppInstance,
                        124f
                    ) * 0.9).toInt()
                    params.height = (DensityUtils.dpToPxFloat(
                        BaseApplication.mAppInstance,
                        50f
                    ) * 0.9).toInt()
                    this.layoutParams = params
                }
            }
            relayoutButtons(true)
        }
    }

    init {
        // Gives the card an id, which ConstraintSet.clone requires when the parent is a
        // ConstraintLayout.
        this.id = generateViewId()
        // Full width and a fixed 92dp height, set before the children are inflated.
        this.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(
                BaseApplication.mAppInstance,
                92f
            )
        )

        // attachToRoot true adds the inflated children to this layout. The findViewById calls
        // below therefore have to run after this line.
        LayoutInflater.from(context).inflate(
            R.layout.livecomm_guide_follow_host_with_say_hi, this, true
        )
        avatarImg = findViewById(ViewIds.avatarImg)
        nicknameTv = findViewById(ViewIds.nicknameTv)
        contentTv = findViewById(ViewIds.contentTv)
        leftBtn = findViewById(ViewIds.leftBtn)
        rightBtn = findViewById(ViewIds.rightBtn)

        // Gives the bgCard view a nine-patch background fetched through LiveRemoteResource.
        findViewById<View>(ViewIds.bgCard).apply {
            LiveRemoteResource.displayNinePatchImageByUrl(
                context, this,
                "https://cdn.example/storages/a69c-livehwstorageprod/4B/4C/IArY95cOfYHgAAGQBgQoSjA0.png",
                object : ImageManager.DisplayListener {
                    override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                    }
                }
            )
        }
    }
}
