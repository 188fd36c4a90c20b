/*
 * Implements a view that plays animation effects, either starting each one at once or releasing
 * them one per triggerMinGap through a self-rescheduling main-thread runnable. Subclasses supply
 * the drawable ids and bitmapSize, and the heart and emoji bitmaps are rendered lazily from those
 * at bitmapSize dp. Subclasses call addEffect and then startLoop, and the loop moves effects from
 * pendingEffects into activeEffects. onDraw draws every active effect and keeps invalidating until
 * each effect's finish listener has removed it. clearEffects and release stop the loop, and
 * release also frees the bitmaps.
 */
package com.obratec.ting.android.live.common.view.comboeffect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import ui.animation2.AnimationEffect
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.LazyValue
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import app.stats2.DensityUtils
import java.util.concurrent.CopyOnWriteArrayList

abstract class ComboAbstractEffectView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : View(context, attrs, defStyle) {

    /**
     * Built on first read, so the subclass's abstract ids and bitmapSize are initialized by then;
     * yields null when the drawable cannot be resolved.
     */
    private val heartResHolder: LazyValue<Bitmap?> = LazyValue {
        ContextCompat.getDrawable(context, defaultHeartResId)
            ?.toBitmap(
                DensityUtils.dpToPx(BaseApplication.mAppInstance, bitmapSize),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, bitmapSize)
            )
    }

    /**
     * Delegated to heartResHolder, so replaceHeartRes and release overwrite the lazily loaded
     * value through the same holder.
     */
    protected var heartRes: Bitmap? by heartResHolder
    /**
     * mapNotNull drops ids whose drawable resolves to null, so the list can be shorter than
     * defaultEmojiResId; it is mutable so setEmojiRes can replace its contents in place.
     */
    protected val emojiRes: MutableList<Bitmap> by lazy {
        defaultEmojiResId.mapNotNull {
            ContextCompat.getDrawable(context, it)?.toBitmap(
                DensityUtils.dpToPx(BaseApplication.mAppInstance, bitmapSize),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, bitmapSize)
            )
        }.toMutableList()
    }
    /**
     * Copy-on-write lists let onFinish remove an effect while onDraw is iterating the same list,
     * without a ConcurrentModificationException.
     */
    private val pendingEffects = CopyOnWriteArrayList<AnimationEffect>()
    private val activeEffects = CopyOnWriteArrayList<AnimationEffect>()

    /**
     * 特效的触发频率，默认0.1s一个，如果是0，就是没有频率限制，有几个触发几个
     */
    protected var triggerMinGap = 100L

    /**
     * 是否正在循环
     */
    private var loopRunning: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run starts the oldest queued effect and reposts itself. With a 100 ms gap and three
     * effects queued at once, they start at 0, 100 and 200 ms, and the run at 300 ms finds the
     * queue empty and clears loopRunning so startLoop can post it again.
     */
    private val loopRunnable = object : Runnable {
        override fun run() {
            loopRunning = true
            if (pendingEffects.isEmpty()) {
                loopRunning = false
                return
            }
            val effect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                pendingEffects.removeFirst()
            } else {
                pendingEffects.removeAt(0)
            }
            effect.start()
            // Invalidate only when nothing was running, because otherwise onDraw is already
            // invalidating every frame.
            val needInvalid = activeEffects.isEmpty()
            activeEffects.add(effect)
            if (needInvalid) {
                invalidate()
            }
            handler.postDelayed(this, triggerMinGap)
        }
    }

    protected abstract val defaultHeartResId: Int

    protected abstract val defaultEmojiResId: List<Int>

    protected abstract var bitmapSize: Int

    fun getEmojiSize() = emojiRes.size

    fun setMinGap(minGap: Long) {
        triggerMinGap = minGap
    }

    fun replaceHeartRes(effectRes: Bitmap?) {
        heartRes = effectRes
    }

    fun setEmojiRes(emojiEffectRes: List<Bitmap>) {
        emojiRes.clear()
        emojiRes.addAll(emojiEffectRes)
    }

    fun getEffectResSize() = bitmapSize

    fun clearEffects() {
        handler.removeCallbacks(loopRunnable)
        loopRunning = false
        pendingEffects.clear()
        activeEffects.forEach {
            it.cancel()
        }
    }

    /**
     * The finish listener removes the effect from the active list, which ends the redraw cycle
     * once the last effect has finished.
     */
    protected fun addEffect(effect: AnimationEffect): AnimationEffect {
        effect.setAnimateListener(object : AnimationEffect.AnimationListener {
            override fun onUpdate() {

            }

            override fun onFinish() {
                activeEffects.remove(effect)
            }
        })

        // 没有频率限制，直接添加
        if (triggerMinGap == 0L) {
            effect.start()
            val needInvalid = activeEffects.isEmpty()
            activeEffects.add(effect)
            if (needInvalid) {
                invalidate()
            }
            return effect
        }
        pendingEffects.add(effect)
        return effect
    }

    /**
     * Redraws continuously while any effect is active; once the list is empty, drawing stops until
     * the loop or addEffect invalidates again.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) {
            ViewUtils2.gone(this)
            return
        }
        if (activeEffects.isEmpty()) {
            return
        }
        activeEffects.forEach {
            it.draw(canvas)
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        activeEffects.clear()
    }

    protected fun startLoop() {
        if (triggerMinGap != 0L && !loopRunning) {
            handler.post(loopRunnable)
        }
    }

    /**
     * After this call heartRes is null and emojiRes is empty.
     */
    fun release() {
        clearEffects()
        heartRes?.recycle()
        heartRes = null
        emojiRes.forEach {
            it.recycle()
        }
        emojiRes.clear()
    }
}

/**
 * Draws the drawable into a new ARGB bitmap of the given size.
 */
private fun Drawable.toBitmap(width: Int, height: Int): Bitmap {
    // The bounds cover the whole bitmap, so the drawable is stretched to width by height whatever
    // its own aspect ratio.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    return bitmap
}
