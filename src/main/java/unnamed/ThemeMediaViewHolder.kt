/*
 * Renders one theme media cell. It picks an image URL by media type and sets the play, stack and
 * count overlays at once, then uses itemView.post to delay sizing and image loading until after
 * layout. The posted step sizes the cell. Mixed mode uses a fixed 78×85 dp cell with a 70 dp
 * thumbnail. Otherwise the cell splits the parent RecyclerView's width by the item count, with a
 * fixed 85 dp height when there are several items. The image is then loaded at the computed pixel
 * size.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.live.res.ViewIds
import app.livesettings.MediaType2
import app.resources2.DrawableIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel

internal class ThemeMediaViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    // RoundImageView 继承自 ImageView，用来展示图片
    private val thumbnail: RoundImageView = itemView.findViewById(ViewIds.media_thumbnail_iv)
    private val themeStack: ImageView = itemView.findViewById(ViewIds.media_theme_stack)
    private val playIcon: ImageView = itemView.findViewById(ViewIds.media_play_iv)
    private val countText: TextView = itemView.findViewById(ViewIds.media_them_stack_count)
    private val magnifyIcon: ImageView = itemView.findViewById(ViewIds.live_theme_image_magnify)

    fun bind(
        mediaInfo: JalvaTraModel, totalCount: Int,
        isMixedMode: Boolean, position: Int
    ) {
        loadThumbnail(mediaInfo, isMixedMode, totalCount)
        bindOverlay(isMixedMode, totalCount, position, mediaInfo)
    }

    /** 设置播放按钮、堆叠背景条和数量角标的显示 */
    private fun bindOverlay(
        isMixedMode: Boolean, totalCount: Int,
        position: Int, mediaInfo: JalvaTraModel
    ) {
        // In mixed mode the stack shows whenever there is more than one item. Otherwise it shows
        // only on the third cell and only when more than three items exist: with 5 items, the
        // third cell shows the stack with count 5.
        val hideStack = if (isMixedMode) {
            totalCount <= 1
        } else {
            position != 2 || totalCount <= 3
        }
        // 视频播放按钮
        playIcon.visibility =
            if (mediaInfo.itemType == MediaType2.VIDEO) View.VISIBLE else View.GONE
        // 堆叠背景条
        themeStack.visibility = if (hideStack) View.GONE else View.VISIBLE

        // The count label appears only outside mixed mode, so a mixed-mode stack carries no
        // number.
        if (!hideStack && !isMixedMode) {
            countText.visibility = View.VISIBLE
            countText.text = totalCount.toString()
            // The cast assumes the count text sits in a ConstraintLayout, and the 2 dp margins are
            // reapplied on every bind.
            val layoutParams = countText.layoutParams as ConstraintLayout.LayoutParams
            val app = BaseApplication.mAppInstance
            layoutParams.bottomMargin = DensityUtils.dpToPx(app, 2f)
            layoutParams.rightMargin = DensityUtils.dpToPx(BaseApplication.mAppInstance, 2f)
            countText.layoutParams = layoutParams
        } else {
            countText.visibility = View.GONE
        }
    }

    /** 加载缩略图，根据媒体类型选择对应 URL */
    private fun loadThumbnail(
        mediaInfo: JalvaTraModel, isMixedMode: Boolean,
        totalCount: Int
    ) {
        // For a video with neither URL set, imageUrl is null and is passed to the loader as is.
        val imageUrl = if (mediaInfo.itemType == MediaType2.VIDEO) {
            // 视频用缩略图，没有就用原始视频 URL
            mediaInfo.mediaUploadThumbUrl ?: mediaInfo.mediaUploadUrl
        } else {
            // 图片直接用原始图片 URL
            mediaInfo.mediaUploadUrl
        }

        // 图片裁剪模式：填满 ImageView，多余部分裁掉
        thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        // itemView.post：等 RecyclerView 布局完成后才能拿到实际宽度
        itemView.post {
            calculateAndApplySize(
                this,
                isMixedMode, imageUrl, totalCount
            )
        }
    }

    private fun calculateAndApplySize(
        holderRef: ThemeMediaViewHolder,
        isMixedMode: Boolean,
        imageUrl: String?,
        totalCount: Int
    ) {
        // If the item view has no parent when the post runs, width and height start at 0.
        val parent = holderRef.itemView.parent as? ViewGroup
        // 父容器（RecyclerView）的宽高，没有则为 0
        var width = parent?.width ?: 0
        var height = parent?.height ?: 0

        // Mixed mode ignores the parent's size entirely and uses fixed dp sizes.
        if (isMixedMode) {
            // 混合模式：固定尺寸 78dp×85dp
            width = DensityUtils.dpToPx(BaseApplication.mAppInstance, 78f)
            height = DensityUtils.dpToPx(BaseApplication.mAppInstance, 85f)
            // LayoutParams：告诉父容器「我想要多大的空间」
            val newParams = holderRef.itemView.layoutParams
            newParams.width = width
            newParams.height = height
            holderRef.itemView.layoutParams = newParams

            val layoutParams = holderRef.thumbnail.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = DensityUtils.dpToPx(BaseApplication.mAppInstance, 70f)
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.dimensionRatio = null
            holderRef.thumbnail.layoutParams = layoutParams

            holderRef.magnifyIcon.visibility = View.GONE
            // The image is requested at the full cell size, even though the thumbnail is 70 dp
            // wide.
            ImageManager.getInstance(holderRef.itemView.context)
                .displayImageWithSize(
                    holderRef.thumbnail, imageUrl,
                    DrawableIds.livecomm_bg_album_loading_black, width, height
                )
            return
        }
        // With a 900 px parent, 1 item keeps 900 px, 2 items give 450 px, and 3 or more give 300
        // px. Since totalCount is the full list size, 5 items still use thirds, which matches the
        // three displayed cells.
        when (totalCount) {

            1 -> {
            }

            2 -> {
                width /= 2
            }

            else -> {
                width /= 3
            }
        }
        // 多张时固定高度 85dp
        if (totalCount != 1) {
            height = DensityUtils.dpToPx(BaseApplication.mAppInstance, 85f)
        }
        val newParams = holderRef.itemView.layoutParams
        newParams.width = width
        newParams.height = height
        holderRef.itemView.layoutParams = newParams

        // ConstraintLayout.LayoutParams 是约束布局专用的位置描述符
        val layoutParams = holderRef.thumbnail.layoutParams as ConstraintLayout.LayoutParams
        // The thumbnail fills the cell, less an 8 dp end margin. Clearing dimensionRatio keeps a
        // ratio from overriding these sizes.
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        // 右边距 8dp
        layoutParams.marginEnd =
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        layoutParams.dimensionRatio = null
        holderRef.thumbnail.layoutParams = layoutParams

        // 放大图标：>=3 个隐藏
        holderRef.magnifyIcon.visibility =
            if (totalCount >= 3) View.GONE else View.VISIBLE

        // 按计算出的尺寸加载图片到缩略图
        ImageManager.getInstance(holderRef.itemView.context)
            .displayImageWithSize(
                holderRef.thumbnail, imageUrl,
                DrawableIds.livecomm_bg_album_loading_black, width, height
            )
    }
}
