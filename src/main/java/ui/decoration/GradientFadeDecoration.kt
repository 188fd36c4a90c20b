/*
 * Fades the top edge of a RecyclerView. onDraw opens an offscreen layer before the items draw.
 * onDrawOver then paints a transparent-to-black vertical gradient with DST_IN over the top band
 * and restores the layer, so the two calls must run as a pair. The band height is the largest
 * height registered per scene, never below 35dp. updateScene and removeScene return whether that
 * height changed, and setFadeEnabled drops or rebuilds the gradient.
 */
package ui.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.Xfermode
import androidx.recyclerview.widget.RecyclerView
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication

class GradientFadeDecoration : RecyclerView.ItemDecoration() {
    private var fadeHeight = DensityUtils.dpToPx(BaseApplication.mAppInstance, 35f)
    /**
     * Maps a scene id to its requested height, already raised to at least 35dp by updateScene.
     */
    private val sceneHeights = mutableMapOf<Int, Int>()
    /**
     * Set in onDraw and read in onDrawOver to close the same layer.
     */
    private var saveLayerCount = 0

    private var enabled = true
    private var fadeGradient: LinearGradient? = null
    private val dstInXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    private val fadePaint = Paint().apply {
        xfermode = dstInXfermode
    }

    init {
        fadeGradient = createFadeGradient()
    }

    /**
     * Example: if fadeHeight were 20px and 35dp is 105px on a 3x screen, this returns 105.
     */
    private fun computeFadeHeight(): Int {
        return fadeHeight.coerceAtLeast(
            DensityUtils.dpToPx(
                BaseApplication.mAppInstance,
                35f
            )
        )
    }

    private fun createFadeGradient(): LinearGradient {
        return LinearGradient(
            0f, 0f, 0f, computeFadeHeight().toFloat(),
            intArrayOf(Color.TRANSPARENT, Color.BLACK),
            null, Shader.TileMode.CLAMP
        )
    }

    fun setFadeEnabled(enable: Boolean): Boolean {
        val changed = enabled != enable
        enabled = enable
        // Returns whether the flag changed. The gradient is rebuilt even when it did not change.
        fadeGradient = if (enable) createFadeGradient() else null
        return changed
    }

    fun removeScene(scene: Int): Boolean {
        sceneHeights.remove(scene)
        // The new height is the largest remaining scene height, with 35dp as the floor. Example:
        // with {1:200, 2:150}, removing scene 1 gives 150, which differs from 200, so fadeHeight
        // becomes 150 and the method returns true.
        var maxHeight = DensityUtils.dpToPx(
            BaseApplication.mAppInstance,
            35f
        )
        sceneHeights.entries.forEach {
            if (it.value > maxHeight) maxHeight = it.value
        }
        if (fadeHeight != maxHeight) {
            fadeHeight = maxHeight
            // The gradient is cleared only when the height falls back to the floor while fading is
            // disabled. Otherwise it is rebuilt at the new height.
            fadeGradient = if (maxHeight == DensityUtils.dpToPx(
                    BaseApplication.mAppInstance, 35f
                ) && !enabled
            ) {
                null
            } else {
                createFadeGradient()
            }
            return true
        }
        return false
    }

    fun updateScene(scene: Int, height: Int): Boolean {
        val newHeight = height.coerceAtLeast(
            DensityUtils.dpToPx(
                BaseApplication.mAppInstance,
                35f
            )
        )
        var proceed = true
        // Another scene that is taller blocks the change. Example: with {1:300}, updateScene(2,
        // 200) stores 200, keeps fadeHeight at 300 and returns false.
        sceneHeights.entries.forEach {
            if (it.value > newHeight && it.key != scene) {
                proceed = false
            }
        }
        // Stored even when blocked, so removeScene can use it later.
        sceneHeights[scene] = newHeight
        if (proceed && fadeHeight != newHeight) {
            fadeHeight = newHeight
            fadeGradient = createFadeGradient()
            return true
        }
        return false
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Covers the whole parent so the DST_IN rectangle only affects item content drawn into
        // this layer.
        saveLayerCount = c.saveLayer(
            0f, 0f, parent.width.toFloat(), parent.height.toFloat(), null,
            Canvas.ALL_SAVE_FLAG
        )
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (computeFadeHeight() > 0) {
            fadePaint.xfermode = dstInXfermode
            fadePaint.shader = fadeGradient
            // The gradient spans the same height as this rectangle. Pixels at the top edge are
            // multiplied by alpha 0 and vanish, and pixels at the band's bottom stay fully
            // visible.
            c.drawRect(0f, 0f, parent.right.toFloat(), computeFadeHeight().toFloat(), fadePaint)
            // Cleared after drawing; the next pass sets it again before drawing.
            fadePaint.xfermode = null
        }

        // 恢复画布
        try {
            // Composites the faded layer back onto the canvas. Failures are printed rather than
            // thrown.
            c.restoreToCount(saveLayerCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object DecorationCompanion
}
