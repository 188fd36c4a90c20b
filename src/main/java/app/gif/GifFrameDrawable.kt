package app.gif

import android.graphics.Canvas
import android.support.rastermill.FrameSequence
import android.support.rastermill.FrameSequenceDrawable

/**
 * A GIF drawable drawn at a fraction of its bounds, around their centre: a ratio of 0.95 leaves
 * a thin margin so the animation does not touch the edges of its view.
 */
class GifFrameDrawable(frameSequence: FrameSequence) : FrameSequenceDrawable(frameSequence) {

    private var ratio = 1f

    /** Ratios at or below zero are ignored. */
    fun setRatio(ratio: Float) {
        if (ratio > 0f && ratio != this.ratio) {
            this.ratio = ratio
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        if (ratio == 1f) {
            super.draw(canvas)
            return
        }
        val save = canvas.save()
        canvas.scale(ratio, ratio, bounds.exactCenterX(), bounds.exactCenterY())
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
