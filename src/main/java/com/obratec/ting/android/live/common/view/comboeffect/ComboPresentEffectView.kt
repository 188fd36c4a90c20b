/*
 * Spawns batches of emoji or heart bitmaps that move along one of six preset curves anchored to a
 * movable start point, and can draw those curves as an overlay. startAt sets the anchor and
 * rebuilds pathList. showEffect and showEffects turn each PresentEffect into count
 * MatrixBitmapAnimation objects through addEffectFrames, pass them to addEffect, then call
 * startLoop. Each animation gets its curve either at random or by a round-robin through
 * emojiCursor, which keeps its place across calls. onDraw paints the optional overlay and then
 * defers to the parent view.
 */
package com.obratec.ting.android.live.common.view.comboeffect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import app.curve.CubicCurveShape
import app.curve.CurveShape
import app.curve.QuadCurveShape
import app.jalraro.PresentEffect
import app.resources2.DrawableIds
import app.stats2.DensityUtils
import ui.animation2.MatrixBitmapAnimation
import com.obratec.ting.android.framework.BaseApplication
import java.util.concurrent.CopyOnWriteArrayList

class ComboPresentEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ComboAbstractEffectView(
    context,
    attrs,
    defStyle
) {

    /**
     * When true, onDraw outlines startPoint and every curve; the setter invalidates so the change
     * shows on the next frame.
     */
    var showDebugPath = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * All six curves are built as offsets from this point, so it stays (0, 0) until startAt is
     * called.
     */
    private val startPoint: PointF = PointF()

    // 皮筋路径集合 轮询使用
    private val pathList: CopyOnWriteArrayList<CurveShape> = CopyOnWriteArrayList()

    /**
     * Only the debug overlay uses this paint. onDraw overwrites its style, color, alpha and path
     * effect, so these initial values hold only until the first overlay pass.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#41CEFF")
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    private val dashEffect = DashPathEffect(floatArrayOf(10f, 5f, 10f, 5f), 0f)

    /**
     * Next pathList index for round-robin curve choice; it is kept across calls so successive
     * effects continue the cycle.
     */
    private var emojiCursor = 0

    var randomPath = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Clamped into 1..5 on assignment, e.g. 7f becomes 5f and 0.5f becomes 1f; the 2f default
     * bypasses the setter. Only animations added afterwards get a new value.
     */
    var scale = 2f
        set(value) {
            field = value
            field = field.coerceIn(1f, 5f)
        }

    /**
     * Copied into each new animation, so changing it leaves already-added animations unchanged.
     */
    var duration: Long = 2000L

    override val defaultEmojiResId: List<Int> = listOf(
        DrawableIds.livecomm_combo_emoji_default1,
        DrawableIds.livecomm_combo_emoji_default2,
        DrawableIds.livecomm_combo_emoji_default3,
        DrawableIds.livecomm_combo_emoji_default4,
        DrawableIds.livecomm_combo_emoji_default5,
        DrawableIds.livecomm_combo_emoji_default6,
    )

    override val defaultHeartResId: Int = DrawableIds.livecomm_combo_emoji_default_heart

    override var bitmapSize: Int = 20

    /**
     * Builds the curves around the initial (0, 0) start point so pathList has six entries before
     * startAt is ever called.
     */
    init {
        fillPaths(pathList)
        setMinGap(60)
    }

    // 预设的效果路径，相对起点偏移
    private fun getPath1(): CurveShape {
        // Every offset is negative, so all points lie left of and above startPoint. For example,
        // if dpToPx gives 143 for 71.5f and 10 for 5f, startPoint (500, 800) yields a first point
        // of (357, 790).
        return QuadCurveShape(
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 71.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 5f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 109.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 314f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 30f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 208.5f))
        ).apply {
            // Within this view, a curve's color is read only by the debug overlay.
            color = Color.parseColor("#FFFFFF")
        }
    }

    private fun getPath2(): CurveShape {
        return QuadCurveShape(
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 72.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 5f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 63.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 305f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 123f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 167.5f))
        ).apply {
            color = Color.parseColor("#50D5FF")
        }
    }

    private fun getPath3(): CurveShape {
        return QuadCurveShape(
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 65f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 5f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 77f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 320.5f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 1.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 223.5f))
        ).apply {
            color = Color.parseColor("#FF5050")
        }
    }

    private fun getPath4(): CurveShape {
        return QuadCurveShape(
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 68.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 5f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 56.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 287.5f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 108.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 146.5f))
        ).apply {
            color = Color.parseColor("#FFEA2C")
        }
    }

    private fun getPath5(): CurveShape {
        // The only cubic curve of the six, so it takes four points instead of three.
        return CubicCurveShape(
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 81.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 5f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 58f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 329.5f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 55f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 254f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 103.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 146.5f))
        ).apply {
            color = Color.parseColor("#69FF50")
        }
    }

    private fun getPath6(): CurveShape {
        return QuadCurveShape(
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 90.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 5f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 40.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 306f)),
            startPoint.offsetPoint(-DensityUtils.dpToPx(BaseApplication.mAppInstance, 98.5f), -DensityUtils.dpToPx(BaseApplication.mAppInstance, 191f))
        ).apply {
            color = Color.parseColor("#FC50FF")
        }
    }

    /**
     * @description 装入动效
     **/
    fun showEffect(
        effect: PresentEffect,
        emojiIndex: Int? = null,
    ) {
        // A null or out-of-range emojiIndex falls back to a random emoji (see addEffectFrames).
        addEffectFrames(effect, emojiIndex)
        startLoop()
    }

    /**
     * @description 装入多个动效
     **/
    fun showEffects(
        effect: List<PresentEffect>
    ) {
        // No index is passed, so every effect gets a random emoji; startLoop runs once after all
        // of them are queued.
        effect.forEach { e ->
            addEffectFrames(e, null)
        }

        startLoop()
    }

    /**
     * @description 装入动效
     **/
    private fun addEffectFrames(
        effect: PresentEffect,
        emojiIndex: Int? = null,
    ) {
        var bitmap: Bitmap? = null
        // Types other than HEART and EMOJI leave bitmap null, and the method returns without
        // adding anything.
        when (effect.type) {
            EMOJI -> bitmap = if (emojiIndex == null) {
                emojiRes.random()
            } else {
                // getOrNull returns null for an out-of-range index, e.g. -1, which then falls back
                // to a random emoji.
                emojiRes.getOrNull(emojiIndex) ?: emojiRes.random()
            }

            HEART -> bitmap = heartRes
        }

        if (bitmap == null) return
        // A zero or negative count adds nothing.
        if (effect.count <= 0) return

        // Each repetition builds its own animation with the same bitmap, so a count of N yields N
        // bitmaps that may follow different curves.
        repeat(effect.count) {
            val path = if (randomPath) {
                try {
                    // random() throws on an empty list; the catch then builds a fresh path1 at the
                    // current startPoint.
                    pathList.random()
                } catch (e: Exception) {
                    getPath1()
                }
            } else {
                // Resetting before use keeps the index in 0..5. At 5, index 5 is used and the
                // cursor becomes 6, so the next call wraps to 0.
                if (emojiCursor > 5) emojiCursor = 0
                pathList.getOrNull(emojiCursor++) ?: getPath1()
            }

            // The animation keeps this curve object. A later startAt puts new objects into
            // pathList, so animations already added keep the old anchor.
            addEffect(
                MatrixBitmapAnimation(
                    bitmap, path,
                    scale, duration
                )
            )
        }
    }

    /**
     * Returns a new point instead of changing the receiver, so startPoint stays fixed while the
     * six curves are built.
     */
    private fun PointF.offsetPoint(x: Int, y: Int): PointF {
        return PointF(this.x + x, this.y + y)
    }

    /**
     * Each index is replaced if present and inserted otherwise. The first call on an empty list
     * appends indices 0 through 5 in order; later calls swap each entry in place. Iterating a
     * CopyOnWriteArrayList in onDraw works on a snapshot, so swapping entries does not break that
     * iteration.
     */
    private fun fillPaths(pathList: MutableList<CurveShape>) {
        // fill
        getPath1().apply {
            if (pathList.getOrNull(0) != null) pathList[0] = this else pathList.add(0, this)
        }
        getPath2().apply {
            if (pathList.getOrNull(1) != null) pathList[1] = this else pathList.add(1, this)
        }
        getPath3().apply {
            if (pathList.getOrNull(2) != null) pathList[2] = this else pathList.add(2, this)
        }
        getPath4().apply {
            if (pathList.getOrNull(3) != null) pathList[3] = this else pathList.add(3, this)
        }
        getPath5().apply {
            if (pathList.getOrNull(4) != null) pathList[4] = this else pathList.add(4, this)
        }
        getPath6().apply {
            if (pathList.getOrNull(5) != null) pathList[5] = this else pathList.add(5, this)
        }
    }

    /**
     * Rebuilds every curve around the new anchor and redraws so the overlay follows it; animations
     * already added keep their old curves.
     */
    fun startAt(x: Float, y: Float) {
        startPoint.set(x, y)
        fillPaths(pathList)
        invalidate()
    }

    /**
     * The overlay is drawn before super.onDraw, so whatever the parent draws appears on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        if (showDebugPath) {
            with(paint) {
                with(canvas) {
                    save()
                    with(startPoint) {
                        // A filled 4px dot marks startPoint.
                        paint.style = Paint.Style.FILL
                        paint.color = Color.parseColor("#00FF9F")
                        drawCircle(x, y, 4f, paint)
                    }

                    // Each curve's first path is stroked solid at full alpha and its second path
                    // dashed at alpha 60. Alpha is set after color because assigning a Paint color
                    // also sets its alpha.
                    pathList.map { it.getPaths() to it.color }.forEach { (ps, color) ->
                        paint.style = Paint.Style.STROKE
                        paint.color = color
                        with(paint) {
                            alpha = 255
                            pathEffect = null
                            drawPath(ps.first, this)
                        }
                        with(paint) {
                            alpha = 60
                            pathEffect = dashEffect
                            drawPath(ps.second, this)
                        }
                    }
                    pathList.map { it.getPaths() }
                    restore()
                }
            }
        }

        super.onDraw(canvas)
    }

    /**
     * Compared against PresentEffect.type in addEffectFrames to choose the heart or an emoji
     * bitmap.
     */
    companion object {
        // 动效类型
        private const val HEART = 1
        private const val EMOJI = 2
    }
}
