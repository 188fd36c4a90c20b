/*
 * Prepares per-frame rendering of an SVGA video entity. draw fits the video's own size to the
 * canvas through the SpriteDrawer's scale handling. getFrameImages lists, for one frame index,
 * each sprite's visible frame with its image key, in sprite order.
 */
package media.video

import android.graphics.Canvas
import android.widget.ImageView

/**
 * 视频帧渲染器
 * */
open class VideoFrameRenderer(val videoItem: SvgaVideoEntity) {
    val spriteDrawer = SpriteDrawer()

    open fun draw(
        canvas: Canvas,
        config: DrawConfig?,
        frameIndex: Int,
        scaleType: ImageView.ScaleType
    ) {
        // The base draw only sets scaling from canvas and video sizes and paints nothing itself.
        spriteDrawer.applyScaleType(
            canvas.width, canvas.height,
            videoItem.videoSize.width.toFloat(), videoItem.videoSize.height.toFloat(),
            scaleType
        )
    }

    inner class RenderedFrame(val imageKey: String?, val frameEntity: FrameEntity)

    fun getFrameImages(frameIndex: Int): List<RenderedFrame> {
        return videoItem.spriteList
            .mapNotNull { spriteEntity ->
                if (frameIndex >= spriteEntity.frames.size) {
                    return@mapNotNull null
                }
                val frameEntity = spriteEntity.frames[frameIndex]
                // 透明度不大于 0 的帧不绘制
                if (frameEntity.alpha <= 0.0) {
                    return@mapNotNull null
                }
                return@mapNotNull RenderedFrame(spriteEntity.imageKey, frameEntity)
            }
    }
}
