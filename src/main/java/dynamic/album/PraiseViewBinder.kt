/*
 * Binds a praise icon and count for a dynamic list item, and plays a one-shot like animation the
 * first time an item is bound as liked. The shared state is pendingCallbacks, which ties each
 * ImageView to its latest load. bindPraiseIcon clears that entry and registers a fresh
 * PraiseAnimationCallback when it animates. The callback then acts only while it is still that
 * entry. bindPraise adds the count text on top of bindPraiseIcon.
 */
package dynamic.album

import android.graphics.Color
import android.support.rastermill.FrameSequenceDrawable
import android.widget.ImageView
import android.widget.TextView
import anim.ScalableDrawable
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil
import app.live.res7.DrawableIds
import java.util.WeakHashMap

object PraiseViewBinder {

    private val likeColor = Color.parseColor("#FF4477")
    private val unlikeColor = Color.parseColor("#8d8d91")

    /**
     * Exposes the same liked color that setPraiseTextColor applies.
     */
    fun getLikeColor(): Int = likeColor

    // Latest animation load requested for each view; older loads for the same view are ignored.
    private val pendingCallbacks = WeakHashMap<ImageView, PraiseAnimationCallback>()

    /**
     * 根据点赞状态设置点赞数文本颜色
     */
    fun setPraiseTextColor(tv: TextView, like: Boolean) {
        if (like) {
            tv.setTextColor(likeColor)
        } else {
            tv.setTextColor(unlikeColor)
        }
    }

    /**
     * 绑定点赞图标和动画
     * 动画在 dynamicId 首次进入已点赞状态时播放一次，[animatedIds] 记录已播放的 dynamicId
     *
     * @param playAnimation 是否允许播放动画
     * @param animatedIds 已播放过动画的 dynamicId 集合
     * @return 当前是否已点赞
     */
    fun bindPraiseIcon(
        praiseImageView: ImageView,
        item: LamiaDynamicListItem,
        playAnimation: Boolean = true,
        animatedIds: MutableSet<Long>? = null
    ): Boolean {
        val isLiked = item.like
        // Animates only when allowed, liked, and the id is not yet recorded; with animatedIds
        // null, every liked bind animates.
        val shouldAnimate = playAnimation && isLiked && (animatedIds?.contains(item.dynamicId) != true)
        // Cleared first so that a load still in flight for this view, such as one from a recycled
        // row, is ignored when it finishes.
        pendingCallbacks.remove(praiseImageView)

        if (isLiked) {
            // Recorded even when no animation plays, so a later rebind of the same liked item
            // shows the static icon.
            animatedIds?.add(item.dynamicId)
            if (shouldAnimate) {
                val callback = PraiseAnimationCallback(praiseImageView)
                pendingCallbacks[praiseImageView] = callback
                GifLoadUtil.loadGifFromResource(
                    praiseImageView.resources,
                    DrawableIds.live_ic_dynamic_like_anim,
                    callback
                )
            } else {
                praiseImageView.setImageResource(DrawableIds.live_ic_dynamic_like_dp18)
            }
        } else {
            // 取消点赞时移除标记，下次再赞时可重新播放动画
            animatedIds?.remove(item.dynamicId)
            praiseImageView.setImageResource(DrawableIds.live_ic_dynamic_unlike_dp18)
        }

        return isLiked
    }

    /**
     * 绑定点赞图标和计数文本
     *
     * @param formatCount 格式化点赞数的函数
     * @return 当前是否已点赞
     */
    fun bindPraise(
        praiseImageView: ImageView,
        praiseCountView: TextView,
        item: LamiaDynamicListItem,
        playAnimation: Boolean,
        animatedIds: MutableSet<Long>?,
        formatCount: (Int) -> String
    ): Boolean {
        val isLiked = bindPraiseIcon(praiseImageView, item, playAnimation, animatedIds)
        praiseCountView.text = formatCount(item.likeCount)
        return isLiked
    }

    private class PraiseAnimationCallback(
        private val praiseImageView: ImageView
    ) : GifLoadUtil.GifLoadCallback {
        override fun onLoaded(drawable: FrameSequenceDrawable) {
            // A newer bind of this view has replaced or removed this callback, so its result is
            // dropped.
            if (pendingCallbacks[praiseImageView] !== this) return
            pendingCallbacks.remove(praiseImageView)
            if (drawable is ScalableDrawable) {
                drawable.setScale(0.87f)
            }
            // Stopped before it goes on the view, then set to play once and started.
            drawable.stop()
            drawable.setScaleType(ImageView.ScaleType.CENTER)
            praiseImageView.setImageDrawable(drawable)
            drawable.setLoopBehavior(1)
            drawable.setLoopCount(1)
            drawable.start()
            drawable.setHandleSetVisible(false)
            drawable.setOnFinishedListener { finishedDrawable ->
                resetIcon(praiseImageView, finishedDrawable)
            }
        }

        override fun onError(errorMsg: String?) {
            // Same staleness check as onLoaded; on failure the static liked icon is shown.
            if (pendingCallbacks[praiseImageView] !== this) return
            pendingCallbacks.remove(praiseImageView)
            praiseImageView.setImageResource(DrawableIds.live_ic_dynamic_like_dp18)
        }

        private fun resetIcon(view: ImageView, drawable: FrameSequenceDrawable) {
            // Skips the reset if a later bind already put another drawable on the view.
            if (view.drawable !== drawable) return
            view.setImageResource(DrawableIds.live_ic_dynamic_like_dp18)
        }
    }
}
