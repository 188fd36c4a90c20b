package gif

import android.os.SystemClock
import android.support.rastermill.FrameSequence
import android.support.rastermill.FrameSequenceDrawable
import kotlin.math.max

/**
 * A GIF drawable whose frames advance faster or slower than recorded: every frame delay is
 * divided by the speed, so 0.8 plays at four fifths of the normal pace.
 */
open class SpeedGifDrawable(frameSequence: FrameSequence) : FrameSequenceDrawable(frameSequence) {

    private var speed = 1f

    /** Speeds at or below zero are ignored. */
    fun setSpeed(speed: Float) {
        if (speed > 0f) {
            this.speed = speed
        }
    }

    override fun scheduleSelf(what: Runnable, `when`: Long) {
        val now = SystemClock.uptimeMillis()
        val delay = max(0L, ((`when` - now) / speed).toLong())
        super.scheduleSelf(what, now + delay)
    }
}
