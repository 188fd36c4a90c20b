/*
 * Binds recommended live items into list rows, each showing a cover, the anchor's name and avatar,
 * a title, a status indicator chosen by the item's status and a label chosen by its label type.
 * onCreateViewHolder inflates the row and stores the parent's context, which every helper then
 * uses for resources, image loading and dp conversion. onBindViewHolder reads the item, sets the
 * texts and images, and passes label, icon, cover and number formatting to private helpers. An
 * animated status icon is started or reused during binding and stopped when the row leaves the
 * window, through a self-removing AttachStateListener. Each bind also reports an exposure, and
 * each accepted cover click reports a click.
 */
package com.obratec.ting.android.live.biz.mode.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.rastermill.FrameSequenceDrawable
import app.image.gif.GifLoader
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.q
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.d_2
import com.obratec.live.R
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.ImageManager
import app.stats2.ClickDebouncer
import com.obratec.ting.android.framework.util.DensityUtil
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.manager.HandlerManager
import com.obratec.ting.android.host.util.view.ViewBitmapUtil
import com.obratec.ting.android.live.biz.mode.data.RecommendInfo
import com.obratec.ting.android.live.biz.mode.statistics.RecommendStatistics
import com.obratec.ting.android.live.biz.mode.viewholder.BaseViewHolder
import com.obratec.ting.android.xmutil.Logger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

class LiveRecommendAdapter protected constructor() : q<RecommendInfo, LiveRecommendAdapter.RecommentViewholder>(null) {
    companion object {
        private const val TAG = "LiveRecommendAdapter"
    }

    /**
     * Assigned only in onCreateViewHolder, so binding or any helper that runs before a holder has
     * been created throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Receives the bound item when a cover click gets past the debouncer; when it is null, the
     * click report is still sent.
     */
    private var itemClickListener: ((RecommendInfo) -> Unit)? = null
    private var iconSize = 0
    override fun onBindViewHolder(holder: RecommentViewholder, position: Int) {
        // When this returns null, the row is left exactly as its previous binding set it.
        val info = a(position)
        if(info != null) {
            val coverImage = holder.getView(R.id.live_item_record_cover) as RoundImageView
            // Draws a 1-pixel-wide cover border only when dark mode is off.
            coverImage.setBorderWidth(if (!BaseFragmentActivity.sIsDarkMode) 1 else 0)
            val statusImg = holder.getView(R.id.live_iv_item_record_status) as ImageView
            //取消加载
            if(statusImg.drawable is LottieDrawable) {
                val lottieDrawable = statusImg.drawable as LottieDrawable
                // The two calls below run only when o() returns true; other Lottie drawables are
                // left as they are.
                if(lottieDrawable.o()) {
                    lottieDrawable.a(null as d_2?)
                    lottieDrawable.t()
                }
            }
            // Only statuses 9, 1 and 5 change the status views, so any other value keeps whatever
            // a recycled row showed before.
            when(info.status) {
                9->{
                    // The hot score is shown only when a hot-score icon path exists; otherwise the
                    // play count is shown, with a null count treated as 0.
                    if (TextUtils.isEmpty(info.hotScoreIconPath)) {
                        holder.setText(
                            R.id.live_item_record_status_desc,
                            formatCount(info.playCount ?: 0L))
                    } else {
                        holder.setText(R.id.live_item_record_status_desc, formatCount(info.hotScore))
                    }
                    // A FrameSequenceDrawable already in the view is reused below rather than
                    // loaded again, so rebinding a recycled row does not reload the animation.
                    if(statusImg.drawable is FrameSequenceDrawable == false) {
                        if (TextUtils.isEmpty(info.hotScoreIconPath)) {
                            // The GIF is delivered through a callback, so the drawable is set only
                            // after loading finishes; a null result just makes the icon view
                            // visible.
                            GifLoader.loadGifFromResource(context.getResources(),
                                R.raw.host_live_status
                            ) { drawable ->
                                if (drawable != null) {
                                    drawable.setBounds(0, 0, iconSize, iconSize)
                                    holder.setImageDrawable(R.id.live_iv_item_record_status, drawable)
                                    holder.setAnimating(R.id.live_iv_item_record_status, true)
                                    Logger.i(TAG, "bindPersonData, FrameSequenceDrawable, create ")
                                }else {
                                    holder.setVisible(R.id.live_iv_item_record_status, true)
                                }
                            }
                        } else {
                            // Loads the remote hot-score icon at 15dp square, falls back to the
                            // local hot icon, and passes 2 and Int.MAX_VALUE on as the loop
                            // behaviour and loop count.
                            loadCover(holder.getView(R.id.live_iv_item_record_status) as ImageView, info.hotScoreIconPath, 15, R.drawable.live_icon_hot_live_list, 2, Int.MAX_VALUE)
                        }
                    }else {
                        var frameSequenceDrawable = statusImg.drawable  as FrameSequenceDrawable
                        // Restarts an animation left stopped, for example by an earlier detach,
                        // before marking the icon as animating.
                        if(!(frameSequenceDrawable as FrameSequenceDrawable).isRunning) {
                            frameSequenceDrawable = statusImg.drawable  as FrameSequenceDrawable
                            (frameSequenceDrawable as FrameSequenceDrawable).start()
                            Logger.i(TAG, "bindPersonData, FrameSequenceDrawable, start")
                        }
                        holder.setAnimating(R.id.live_iv_item_record_status, true)
                        holder.setVisible(R.id.live_item_tv_prepare, true)
                    }
                }
                // A finished item shows the finish text in place of a count.
                1->{
                    holder.setText(
                        R.id.live_item_record_status_desc,
                        context.getString(R.string.live_finish)
                    )
                    holder.setVisible(R.id.live_item_record_status_desc, true)
                    holder.setVisible(R.id.live_item_tv_prepare, true)
                }
                5->{
                    holder.setText(
                        R.id.live_item_record_status_desc,
                        formatCount(info.playCount ?: 0L)
                    )

                    holder.setText(
                        R.id.live_item_record_status_desc,
                        formatCount(
                            if (TextUtils.isEmpty(info.hotScoreIconPath)) {
                                info.playCount ?: 0L
                            } else {
                                info.hotScore
                            }
                        )
                    )
                    //不显示波形
                    holder.setVisible(R.id.live_iv_item_record_status, false)
                    holder.setVisible(R.id.live_item_tv_prepare, false)
                }
            }
            val view = holder.itemView
            // An attached row gets a one-shot listener that stops the animation when the row
            // detaches; a row that is not attached has its running animation stopped at once.
            if(ViewCompat.isAttachedToWindow(view)) {
                view.addOnAttachStateChangeListener(AttachStateListener(view, statusImg))
            }else {
                if(statusImg.drawable is FrameSequenceDrawable) {
                    val frameSequenceDrawable = statusImg.drawable as FrameSequenceDrawable
                    if (frameSequenceDrawable.isRunning) {
                        frameSequenceDrawable.stop()
                        Logger.i(TAG, "onViewDetachedFromWindow, FrameSequenceDrawable stop")
                    }
                }
            }

            //标签
            val normalLabelContainer = holder.getView(R.id.live_item_layout_normal_label) as ViewGroup
            val highlightLabelContainer = holder.getView(R.id.live_item_layout_highlight_label) as ViewGroup
            // Type 1 uses the highlighted container with a gradient background, 2 and 3 use the
            // plain container, and any other value leaves both containers as they were.
            when(info.labelType) {
                1->{
                    normalLabelContainer.visibility = View.GONE
                    highlightLabelContainer.visibility = View.VISIBLE
                    applyLabelBackground(info, highlightLabelContainer)
                    setLabelIcon(info.labelIconPath, holder.getView(R.id.live_item_iv_highlight_label) as ImageView)
                    setLabelText(
                        info.type, info.labelName, info.categoryName,
                        holder.getView(R.id.live_item_record_anchor_mark) as TextView
                    )
                }
                // Both types share this layout; setLabelText tells them apart only by info.type.
                2,
                3-> {
                    normalLabelContainer.visibility = View.VISIBLE
                    highlightLabelContainer.visibility = View.GONE
                    setLabelIcon(info.labelIconPath, holder.getView(R.id.live_item_iv_normal_label) as ImageView)
                    setLabelText(
                        info.type, info.labelName, info.categoryName,
                        holder.getView(R.id.live_item_tv_normal_label) as TextView
                    )
                }
            }
            val anchorName = info.nickname
            var displayName = anchorName
            // A null or blank nickname falls back to the default anchor name resource.
            if(anchorName.isNullOrBlank()) {
                displayName = context.getString(R.string.live_default_anchor_name)
            }
            val anchorNameView = holder.getView(R.id.live_item_record_anchor_name) as TextView
            anchorNameView.text = displayName
            anchorNameView.contentDescription = displayName
            // Prefers the large cover and uses coverPath only when coverLarge is null or blank.
            val coverUrl = if (info.coverLarge.isNullOrBlank()) info.coverPath else info.coverLarge
            ImageManager.getInstance(context).display(coverImage, coverUrl, R.drawable.host_default_album)
            // The avatar placeholder is chosen from the uid, with 0 used when the uid is null.
            ImageManager.getInstance(context).display(
                holder.getView(R.id.live_item_record_anchor_avatar) as ImageView,
                info.avatar,
                ViewBitmapUtil.defaultAvatarRes(info.uid ?: 0L)
            )
            val recordTitle = buildRecordTitle(info)
            val titleView = holder.getView(R.id.live_item_record_name) as TextView
            // Fake bold is applied through the paint, so the title's typeface stays the same.
            titleView.paint.isFakeBoldText = true
            titleView.text = recordTitle
            titleView.contentDescription = recordTitle
            val categoryName = info.categoryName
            var displayCategoryName = categoryName
            if(categoryName.isNullOrBlank()) {
                displayCategoryName = context.getString(R.string.live_category_name_live)
            }
            // The template receives the display name, the title and the display category name in
            // that order, each already given its fallback.
            val coverContentDescription = String.format(Locale.CHINA,
                context.getString(R.string.live_record_content_description),
                displayName,recordTitle,displayCategoryName)
            (holder.getView(R.id.live_item_record_cover) as RoundImageView).contentDescription = coverContentDescription
            if(TextUtils.isEmpty(info.rightLabelIconPath)) {
                holder.setVisible(R.id.live_timed_red_packet_mark, true)
            }else {
                holder.setVisible(R.id.live_timed_red_packet_mark, false)
                ImageManager.getInstance(context).display(holder.getView(R.id.live_timed_red_packet_mark) as ImageView, info.rightLabelIconPath, -1)
            }
            (holder.getView(R.id.live_item_record_cover) as RoundImageView)
                .setOnClickListener {
                    // When ClickDebouncer rejects the click, neither the listener nor the click report
                    // runs.
                    if (!ClickDebouncer.getInstance().onClick(it)) {
                        return@setOnClickListener
                    }
                    itemClickListener?.invoke(info)
                    // The position is captured when the row is bound and reported 1-based, so
                    // position 0 is reported as "1".
                    RecommendStatistics.reportClick((position + 1).toString(), info.id.toString(), info.uid.toString(), info.xmRequestId)
                }
            // Sent on every bind, so a row that is rebound reports its exposure again.
            RecommendStatistics.reportExpose((1 + position).toString(), info.id.toString(), info.uid.toString(), info.xmRequestId)
        }
    }

    /**
     * Each call overwrites the shared context with that of the parent being inflated into.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommentViewholder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.livebiz_recommend_item_layout, parent, false)
        return RecommentViewholder(view)
    }

    /**
     * Holds the row and its status icon so the animation can be stopped once the row leaves the
     * window.
     */
    private class AttachStateListener(private val itemView: View, private val iconView: ImageView) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {}
        override fun onViewDetachedFromWindow(view: View) {
            // Removing itself first makes the listener fire only once, so its stop runs for a
            // single detach.
            itemView.removeOnAttachStateChangeListener(this)
            if(iconView.drawable is FrameSequenceDrawable) {
                val frameSequenceDrawable = iconView.drawable as FrameSequenceDrawable
                if (frameSequenceDrawable.isRunning) {
                    frameSequenceDrawable.stop()
                    Logger.i(TAG, "onViewDetachedFromWindow, FrameSequenceDrawable stop")
                }
            }
        }

    }

    class RecommentViewholder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Requests the image at size dp square, converted to pixels for both width and height; the
     * callback decides between the fallback resource, an animated drawable and a plain bitmap.
     */
    private fun loadCover(holder: ImageView, url: String?, size: Int, defaultCover: Int, loopCount: Int, repeatCount: Int) {
        ImageManager.getInstance(context).displayWithSize(holder,
            url,
            -1,
            DensityUtil.dp2px(context, size
                .toFloat()),
            DensityUtil.dp2px(context, size
                .toFloat())
        ) { imageUrl, bitmap ->
            if (bitmap == null) {
                // A missing bitmap makes the view show the defaultCover resource, set through a
                // posted task rather than directly in the callback.
                HandlerManager.post {
                    holder.setImageDrawable(context.getResources().getDrawable(defaultCover))
                }
            }else {
                val drawable = holder.getDrawable()
                // When the view already holds a FrameSequenceDrawable, its loop settings are
                // applied and it is started; otherwise only the bitmap is shown.
                if (drawable is FrameSequenceDrawable) {
                    drawable.setLoopBehavior(loopCount)
                    drawable.setLoopCount(repeatCount)
                    drawable.setHandleSetVisible(false)
                    holder.setImageDrawable(drawable)
                    drawable.start()
                } else {
                    holder.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * An empty or null path hides the icon and loads nothing; any other path is loaded and the
     * icon is shown. A null view returns without any change.
     */
    private fun setLabelIcon(path: String?, imageView: ImageView?) {
        if(imageView == null) {
            return
        }
        var labelIconVisible = View.VISIBLE
        if(TextUtils.isEmpty(path)) {
            labelIconVisible = View.GONE
        }else {
            ImageManager.getInstance(context).display(imageView,path,-1)
        }
        imageView.visibility = labelIconVisible
    }


    /**
     * Picks the label text in the order labelName, then categoryName, then a fixed default that
     * depends on mode; mode 3 has its own default and every other mode, null included, gets
     * "Live".
     */
    private fun setLabelText(mode: Int?, labelName: String?, categoryName: String?, labelTextView: TextView?) {
        if(labelTextView == null) {
            return
        }
        if(3 == mode) {
            if(!TextUtils.isEmpty(labelName)) {
                labelTextView.text = labelName
            }else if( !TextUtils.isEmpty(categoryName)) {
                labelTextView.text = categoryName
            }else {
                labelTextView.text = "语音房"
            }

        }else {
            if(!TextUtils.isEmpty(labelName)) {
                labelTextView.text = labelName
            }else if( !TextUtils.isEmpty(categoryName)) {
                labelTextView.text = categoryName
            }else {
                labelTextView.text = "Live"
            }
        }
    }

    /**
     * Counts of 10000 and up are divided by 10000 and truncated to one decimal with the
     * ten-thousand unit appended; for example 123456 becomes 12.3456, then "12.3" plus the unit,
     * and 10000 gives "1" plus the unit.
     */
    private fun formatCount(count: Long): String {
        val format = DecimalFormat("##0.#")
        format.roundingMode = RoundingMode.DOWN
        // Negative counts become "0", and 0 to 9999 are printed as they are, for example 9999
        // gives "9999".
        if (count >= 10000) {
            return format.format(count * 1.0 / 10000) + "万"
        } else if (count < 0) {
            return "0"
        }
        return "$count"
    }

    /**
     * The item must be non-null, because of the !!; when its label check fails, the container is
     * hidden and its background is cleared.
     */
    private fun applyLabelBackground(recommendInfo: RecommendInfo?, containerLayout: ViewGroup) {
        if (recommendInfo!!.checkLabelNameAndColor()) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // The colors form a left-to-right gradient from the parsed left label color to the
            // parsed right one.
            gradientDrawable.colors = intArrayOf(
                recommendInfo.parseColorFromString(recommendInfo.labelColorLeft),
                recommendInfo.parseColorFromString(recommendInfo.labelColorRight)
            )
            val leftTopCornerRadius = DensityUtil.dp2px(context, 8f).toFloat()
            val rightBottomCornerRadius = DensityUtil.dp2px(context, 12f).toFloat()
            // GradientDrawable takes radii as x,y pairs for the top-left, top-right, bottom-right
            // and bottom-left corners, so only top-left (8dp) and bottom-right (12dp) are rounded.
            gradientDrawable.cornerRadii = floatArrayOf(leftTopCornerRadius, leftTopCornerRadius, 0f, 0f, rightBottomCornerRadius, rightBottomCornerRadius, 0f, 0f)
            containerLayout.background = gradientDrawable
            containerLayout.visibility = View.VISIBLE
        } else {
            containerLayout.background = null
            containerLayout.visibility = View.GONE
        }
    }

    /**
     * Uses the record name when it is non-blank. Otherwise, with a non-blank nickname, it joins
     * the nickname, a fixed connector and the default title. With neither, the default title is
     * returned alone.
     */
    private fun buildRecordTitle(info: RecommendInfo): String? {
        var title: String? = context.getString(R.string.live_default_record_title)
        val recordName = info.name
        if(!recordName.isNullOrBlank()) {
            title = info.name
        }else {
            val anchorName = info.nickname
            if(!anchorName.isNullOrBlank()) {
                title = info.nickname +"的"+title
            }
        }
        return title
    }
}
