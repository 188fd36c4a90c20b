/*
 * Turns a click position into a RotatingBitmapAnimation queued on the base effect view, using the
 * heart bitmap or an emoji bitmap chosen by type. Successive effects cycle through three rotate
 * offsets, and each is anchored above the click point by its scaled size. init sets a 100 ms gap,
 * so rapid calls are released by the base loop one at a time.
 */
package com.obratec.ting.android.live.common.view.comboeffect

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import ui.animation2.RotatingBitmapAnimation
import com.obratec.ting.android.framework.BaseApplication
import app.stats2.DensityUtils
import app.resources2.DrawableIds

/**
 * 连击点击特效
 */
class ComboClickEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ComboAbstractEffectView(context, attrs, defStyle) {

    private var emojiCursor = 0
    private var showDebugPath = false
    /**
     * Rotate values that successive effects take in turn: -25, 0, 20.
     */
    private val horizontalOffsets = floatArrayOf(-25f, 0f, 20f)
    private var scale: Float = 3f
    private var duration: Long = 500L

    init {
        setMinGap(100)
    }


    override val defaultEmojiResId: List<Int> = listOf(
        DrawableIds.livecomm_combo_emoji_default1,
        DrawableIds.livecomm_combo_emoji_default2,
        DrawableIds.livecomm_combo_emoji_default3,
        DrawableIds.livecomm_combo_emoji_default4,
        DrawableIds.livecomm_combo_emoji_default5,
        DrawableIds.livecomm_combo_emoji_default6,
    )

    override val defaultHeartResId: Int = DrawableIds.livecomm_combo_emoji_default_heart

    fun setShowDebugPath(showDebugPath: Boolean) {
        this.showDebugPath = showDebugPath
    }

    override var bitmapSize: Int = 32

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /**
     * 设置旋转轨迹的缩放
     * @param scale 缩放大小，范围1-5
     */
    fun setScale(scale: Float) {
        // For example, 7 becomes 5 and 0.5 becomes 1.
        this.scale = scale.coerceIn(1f, 5f)
    }

    companion object {
        const val TYPE_AWESOME = 1 shl 0
    }

    /**
     * 展示特效
     * @param type 用来区分特效类型，比如心形 表情
     * @param emojiIndex 用来区分表情的索引
     */
    fun showEffect(clickX: Float, clickY: Float, type: Int, emojiIndex: Int?) {
        val bitmap = when (type) {
            TYPE_AWESOME -> heartRes
            // A null index picks a random emoji, and an out-of-range index also falls back to a
            // random one. An unknown type or a null heart bitmap returns without adding an effect.
            2 -> if (emojiIndex == null) emojiRes.random() else emojiRes.getOrNull(emojiIndex) ?: emojiRes.random()
            else -> null
        } ?: return

        // Reads before incrementing and then wraps: cursor 0 gives -25 and moves to 1, while
        // cursor 2 gives 20, moves to 3 and is reset to 0.
        val startX = horizontalOffsets[emojiCursor++]
        emojiCursor = if (emojiCursor > 2) 0 else emojiCursor
        // The anchor sits half the scaled bitmap plus 20 dp above the click. With bitmapSize 32,
        // scale 3 and density 2, that is 32*2*3/2 = 96 px plus 40 px, so 136 px above.
        addEffect(
            RotatingBitmapAnimation(
                animateRes = bitmap,
                anchor = PointF(
                    clickX,
                    clickY - DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, bitmapSize) * scale / 2 -
                        DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 20)
                ),
                rotate = startX,
                scaleMultiplier = scale,
                showDebugPath = showDebugPath,
                animateDuration = duration
            )
        )
        // Starts draining the queue; this does nothing if the loop is already running.
        startLoop()
    }
}
