/*
 * Builds, in code, a 50dp-high gift-panel header row. The row shows a user's avatar and then one
 * of two blocks: a relationship level block (tag, experience progress bar and experience text) or
 * a single tip line. The init block creates each child with a generated id and adds it, then calls
 * setupConstraints, which clones the current children into a ConstraintSet. For that reason the
 * ids and views must exist before it runs. bind loads the avatar, chooses which Group to show from
 * the data, and stores a jump URL in the view's tag. A debounced click later reads that tag and
 * passes it to the listener registered through setEventListener.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat

import app.liveurl.LiveUrls
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.StyleIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import support.castOrNull
import layout.connectBaselineToBaseline
import layout.connectBaselineToBottom
import layout.connectBaselineToTop
import layout.connectBottomToBaseline
import layout.connectBottomToBottom
import layout.connectBottomToParent
import layout.connectEndToEnd
import layout.connectStartToEnd
import layout.connectTopToBottom

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveCpRelationshipGiftInfo
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.setRightDrawable
import com.obratec.ting.android.live.common.lib.utils.showView

import java.text.DecimalFormat

class LiveGiftTopCpRelationshipView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

  private val avatarView: RoundImageView
  private val levelTagView: LiveCpRelationshipLevelTagView

  private val progressBar: ProgressBar
  private val expTextView: TextView
  private val levelGroup: Group

  private val tipTextView: TextView
  private val tipGroup: Group

  /**
   * Groups thousands with the locale's separator, so 12345 formats as "12,345". It is lazy, so it
   * is only created the first time experience text is set.
   */
  private val expFormat by lazy { DecimalFormat(",###") }
  /**
   * Receives the tag URL on click. It stays null until setEventListener is called, so clicks
   * before then do nothing.
   */
  private var jumpListener: ((String) -> Unit)? = null

  init {

    avatarView = RoundImageView(context).apply {
      id = generateViewId()
      layoutParams = LayoutParams(
        DensityUtils.dip(BaseApplication.mAppInstance, 30f),
        DensityUtils.dip(BaseApplication.mAppInstance, 30f)
      )
      setCornerRadius(DensityUtils.dip(BaseApplication.mAppInstance, 24))
      setRoundBackground(true)
      scaleType = ImageView.ScaleType.CENTER_CROP
    }

    levelTagView = LiveCpRelationshipLevelTagView(context).apply {
      id = generateViewId()
      layoutParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
      )
    }

    // The bar's max is 100, so bind converts experience into a percentage before setting progress.
    progressBar = ProgressBar(
      context,
      null,
      StyleIds.Widget_AppCompat_ProgressBar_Horizontal
    ).apply {
      id = generateViewId()
      // A width of 0 is match-constraint in ConstraintLayout, so the bar's width comes from its
      // start and end constraints in setupConstraints.
      layoutParams = LayoutParams(0, DensityUtils.dip(BaseApplication.mAppInstance, 4f))
      max = 100
      progressDrawable = ResourcesCompat.getDrawable(
        resources,
        DrawableIds.livecomm_bg_gift_cp_exp_progress,
        null
      )
    }

    expTextView = TextView(context).apply {
      id = generateViewId()
      layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
      textSize = 10f
      setTextColor(context.getColor(ColorResources.live_color_white_60))
      setSingleLine(true)
      maxLines = 1
      ellipsize = TextUtils.TruncateAt.END
    }

    // The Group switches visibility of all referenced views together, so it needs the ids
    // generated above. It starts gone, which keeps the level block hidden until bind finds a
    // relation.
    levelGroup = Group(context).apply {
      id = generateViewId()
      referencedIds = intArrayOf(levelTagView.id, progressBar.id, expTextView.id)
      gone()
    }
    tipTextView = TextView(context).apply {
      id = generateViewId()
      // Both dimensions are match-constraint, so the tip's size comes entirely from the
      // constraints set in setupConstraints.
      layoutParams = LayoutParams(0, 0)
      textSize = 14f
      setRightDrawable(
        DrawableIds.live_arrow_grey_right,
        DensityUtils.dip(BaseApplication.mAppInstance, 6),
        DensityUtils.dip(BaseApplication.mAppInstance, 12)
      )
      compoundDrawablePadding = DensityUtils.dip(BaseApplication.mAppInstance, 4f)
      gravity = Gravity.CENTER_VERTICAL
      setTextColor(context.getColor(ColorResources.live_color_white_70))
    }

    // Also starts gone, so before bind receives non-null data only the avatar is visible.
    tipGroup = Group(context).apply {
      id = generateViewId()
      referencedIds = intArrayOf(tipTextView.id)
      gone()
    }

    id = generateViewId()
    layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT,
      DensityUtils.dip(BaseApplication.mAppInstance, 50)
    )

    setBackgroundColor(context.getColor(ColorResources.live_common_gift_panel_background))

    // Children must be added before setupConstraints, because ConstraintSet.clone copies
    // constraints only from the children present at that moment.
    addView(avatarView)
    addView(levelTagView)
    addView(progressBar)
    addView(expTextView)
    addView(levelGroup)

    addView(tipTextView)
    addView(tipGroup)

    setupConstraints()

    // The tag holds the URL stored by the last bind with data. If bind never stored one, or the
    // tag is not a String, an empty string is passed instead.
    setOnClickListener {
      if (ClickDebouncer.getInstance().onClick(this)) {
        jumpListener?.invoke(tag.castOrNull<String>() ?: "")
      }
    }
  }

  /**
   * Replaces any earlier listener; only one is kept.
   */
  fun setEventListener(jumpListener: (String) -> Unit) {
    this.jumpListener = jumpListener
  }

  @SuppressLint("SetTextI18n")
  fun bind(bizType: Int, roomId: Long, avatarUid: Long, data: LiveCpRelationshipGiftInfo?) {
    ChatUserAvatarCache.self()
      .displayImage(
        avatarView,
        avatarUid,
        DrawableIds.host_common_default_avatar_gray
      )

    // Null data hides both blocks and returns before the tag is written, so the tag keeps whatever
    // URL an earlier bind stored.
    if (data == null) {
      levelGroup.gone()
      tipGroup.gone()
      return
    }

    // The level block needs both the flag and relationInfo. A true flag with a null relationInfo
    // falls through to the tip branch.
    if (data.hasRelation && data.relationInfo != null) {
      levelGroup.showView()
      tipGroup.gone()

      levelTagView.bindRelationship(
        data.relationInfo.icon,
        data.relationInfo.suffixIcon,
        data.relationInfo.name,
        data.relationInfo.level
      )

      val levelProgress = data.relationInfo.levelProgress
      val levelTarget = data.relationInfo.levelTarget

      // The zero check gives an empty bar instead of dividing by zero. Example: 30 of 120 gives
      // 30/120*100 = 25, while 150 of 100 gives 150 and is capped to 100.
      progressBar.progress = if (levelTarget == 0) {
        0
      } else {
        (levelProgress.toFloat() / levelTarget * 100).toInt().coerceAtMost(100)
      }

      // Once progress reaches the target, the text shows the accumulated amount. Otherwise it
      // shows the gap, so 30 of 120 shows 90.
      if (levelProgress >= levelTarget) {
        expTextView.text = "累计经验 ${expFormat.format(levelProgress)} 经验值"
      } else {
        val remaining = levelTarget - levelProgress
        expTextView.text =
          "距离下一级还差 ${expFormat.format(remaining)} 经验值"
      }

    } else {
      levelGroup.gone()
      tipGroup.showView()

      // A null or blank message falls back to the built-in invitation text.
      tipTextView.text = data.message
        .takeIf { !it.isNullOrBlank() }
        ?: "与我缔结关系，即可邀请我入驻关系空间"
    }

    // Runs for both branches: a non-blank URL from data wins, otherwise a URL is built from
    // bizType, roomId and avatarUid.
    val url = data.url
      .takeIf { !it.isNullOrBlank() }
      ?: LiveUrls.sharedInstance().getCpSpaceItingUrl(bizType, roomId, avatarUid)
    this.tag = url
  }

  /**
   * Starts from a clone of the current children, so the connections set here are added to their
   * layout params, and applyTo writes the result back. It runs once from init, after every child
   * has been added.
   */
  private fun setupConstraints() {
    val viewId = avatarView.id
    val levelTagViewId = levelTagView.id
    val progressBarId = progressBar.id
    val expTextViewId = expTextView.id
    val tipTextViewId = tipTextView.id

    ConstraintSet().apply {
      clone(this@LiveGiftTopCpRelationshipView)

      // The avatar's bottom sits 14dp above the parent's bottom.
      connectBottomToBottom(
        viewId,
        LayoutParams.PARENT_ID,
        DensityUtils.dip(BaseApplication.mAppInstance, 14)
      )

      i(viewId, LayoutParams.PARENT_ID)


      // The level tag starts 8dp after the avatar. The progress bar follows 12dp after the tag and
      // stretches to 16dp before the parent's end, which its zero width allows.
      connectStartToEnd(
        levelTagViewId,
        viewId,
        DensityUtils.dip(BaseApplication.mAppInstance, 8)
      )

      i(levelTagViewId, LayoutParams.PARENT_ID)


      connectStartToEnd(
        progressBarId,
        levelTagViewId,
        DensityUtils.dip(BaseApplication.mAppInstance, 12)
      )

      connectBottomToParent(progressBarId, LayoutParams.PARENT_ID)
      connectEndToEnd(
        progressBarId,
        LayoutParams.PARENT_ID,
        DensityUtils.dip(BaseApplication.mAppInstance, 16)
      )

      connectBaselineToBottom(
        progressBarId,
        expTextViewId
      )

      V(progressBarId, 2)

      connectBottomToBaseline(
        expTextViewId,
        progressBarId
      )

      connectTopToBottom(
        expTextViewId,
        progressBarId,
        DensityUtils.dip(BaseApplication.mAppInstance, 2)
      )

      connectBaselineToTop(
        expTextViewId,
        progressBarId
      )

      connectBaselineToBaseline(
        expTextViewId,
        LayoutParams.PARENT_ID
      )

      t(expTextViewId, true)

      // The tip text spans from 4dp after the avatar to 13dp before the parent's end.
      connectStartToEnd(
        tipTextViewId,
        viewId,
        DensityUtils.dip(BaseApplication.mAppInstance, 4)
      )

      connectEndToEnd(
        tipTextViewId,
        LayoutParams.PARENT_ID,
        DensityUtils.dip(BaseApplication.mAppInstance, 13)
      )

      i(tipTextViewId, LayoutParams.PARENT_ID)

      t(tipTextViewId, true)

      s(tipTextViewId, true)

      applyTo(this@LiveGiftTopCpRelationshipView)
    }
  }
}
