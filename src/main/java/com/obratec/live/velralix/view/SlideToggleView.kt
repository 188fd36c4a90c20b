/*
 * Implements a two-state switch: a rounded track drawn in onDraw and a child ImageView thumb that
 * slides between the left and right ends of the padded content area. Styled attributes are read
 * first, and then the thumb is created with the drawable for the initial state. setState and
 * toggleState update currentState and then either jump or run a 300 ms ValueAnimator that moves
 * currentPosition and calls requestLayout on each frame. onLayout turns currentPosition into the
 * thumb's bounds and recomputes it from the state whenever no animation is running. The thumb
 * image is swapped to match the state when the slide ends.
 */
package com.obratec.live.velralix.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.resource.ColorIds
import com.obratec.live.R.styleable as StyleableIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication

class SlideToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {


    // 状态枚举
    enum class ToggleState {
        LEFT, RIGHT
    }

    // 属性定义
    private var thumbWidth = 0f
    private var thumbHeight = 0f
    private var trackColor = 0
    private var cornerRadius = 0f
    private var leftThumbDrawable: Drawable? = null
    private var rightThumbDrawable: Drawable? = null

    // 内部变量
    private var currentState = ToggleState.LEFT
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackRect = RectF()
    private lateinit var thumbImageView: ImageView // thumb使用ImageView显示
    /**
     * Offset in pixels of the thumb's left edge from paddingLeft: 0 at LEFT and the content width
     * minus thumbWidth at RIGHT, with values in between during a slide.
     */
    private var currentPosition = 0f // 记录thumb当前位置
    private var targetPosition = 0f // 记录thumb目标位置
    private var animator: ValueAnimator? = null
    private var onStateChangeListener: ((ToggleState) -> Unit)? = null

    /**
     * initAttrs must run first, because initView reads the thumb size, track color, drawables and
     * initial state that it sets.
     */
    init {
        initAttrs(context, attrs)
        initView()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.SlideToggleView)


        thumbWidth = a.getDimension(StyleableIds.SlideToggleView_thumbWidth, DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 20F))
        thumbHeight = a.getDimension(StyleableIds.SlideToggleView_thumbHeight, DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 20F))
        trackColor = a.getColor(StyleableIds.SlideToggleView_trackColor, ContextCompat.getColor(context, ColorIds.live_color_333333))
        cornerRadius = a.getDimension(StyleableIds.SlideToggleView_cornerRadius,DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 12F))

        leftThumbDrawable = a.getDrawable(StyleableIds.SlideToggleView_thumbLeft)
        rightThumbDrawable = a.getDrawable(StyleableIds.SlideToggleView_thumbRight)
        // 初始状态：0为LEFT，其他为RIGHT
        currentState = if (a.getInt(StyleableIds.SlideToggleView_initialState, 0) == 0)
            ToggleState.LEFT else ToggleState.RIGHT

        a.recycle()
        setWillNotDraw(false) // 确保onDraw被调用绘制滑轨
    }

    private fun initView() {
        trackPaint.color = trackColor
        // 初始化ImageView作为thumb
        thumbImageView = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(thumbWidth.toInt(), thumbWidth.toInt())
            if (currentState == ToggleState.LEFT) {
                setImageDrawable(leftThumbDrawable)
            } else {
                setImageDrawable(rightThumbDrawable)
            }
        }
        addView(thumbImageView)
        // 设置点击监听
        setOnClickListener { toggleState() }
    }

    private fun startAnimation() {
        // Cancelling the previous slide keeps two animators from both writing currentPosition; the
        // new one starts from wherever the thumb is now, so a quick second tap reverses the thumb
        // mid-slide.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentPosition, targetPosition).apply {
            duration = 300
            addUpdateListener { animation ->
                currentPosition = animation.animatedValue as Float
                requestLayout() // 动画更新时重新布局thumb位置
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后，更新thumb图片
                    if (currentState == ToggleState.LEFT) {
                        thumbImageView.setImageDrawable(leftThumbDrawable)
                    } else {
                        thumbImageView.setImageDrawable(rightThumbDrawable)
                    }

                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    // 绘制滑轨
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
    }

    // 测量
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width takes the spec size whatever its mode; height is thumbHeight plus vertical
        // padding, so a 40 px thumbHeight with 4 px padding on each side gives 48 px.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = (thumbHeight + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(width, height)
        thumbImageView.measure(
            MeasureSpec.makeMeasureSpec(thumbWidth.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(thumbWidth.toInt(), MeasureSpec.EXACTLY)
        )
    }

    // 布局方法：确保thumb在正确位置
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val parentWidth = width - paddingRight
        val parentHeight = height - paddingBottom

        // 滑轨位置计算
        trackRect.set(
            paddingLeft.toFloat(),
            paddingTop + (parentHeight - paddingTop - thumbHeight) / 2,
            parentWidth.toFloat(),
            paddingTop + (parentHeight - paddingTop + thumbHeight) / 2
        )

        // While a slide runs, the animator owns currentPosition; otherwise it is snapped from the
        // state. With width 200, padding 10 on each side and thumbWidth 40, RIGHT gives 140, so
        // the thumb spans x 150 to 190.
        if (animator?.isRunning != true) {
            currentPosition = if (currentState == ToggleState.LEFT) 0f else parentWidth - paddingLeft - thumbWidth
        }
        val thumbLeft = paddingLeft + currentPosition
        val thumbTop = paddingTop + (parentHeight - paddingTop - thumbWidth) / 2


        val left = thumbLeft.toInt()
        val top = thumbTop.toInt()
        val right = (left + thumbWidth).toInt()
        val bottom = (top + thumbWidth).toInt()

        thumbImageView.layout(left, top, right, bottom)
    }

    // 触摸事件处理
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true on ACTION_DOWN keeps the following events coming; any ACTION_UP then
            // toggles, and other actions go to the default handling.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                toggleState()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnStateChangeListener(listener: (ToggleState) -> Unit) {
        onStateChangeListener = listener
    }

    // 设置状态
    fun setState(state: ToggleState,animate:Boolean = true,isClick:Boolean = true) {
        // Setting the current state again does nothing: the thumb does not move and the listener
        // is not called.
        if (currentState != state) {
            currentState = state

            // 计算目标位置
            targetPosition = if (state == ToggleState.LEFT) {
                0f
            } else {
                width - paddingLeft - paddingRight - thumbWidth // 最右侧位置
            }

            if(animate){
                startAnimation()
            }else{
                // Without animation, the position, layout and image all change at once.
                currentPosition = targetPosition
                requestLayout()
                thumbImageView.setImageDrawable(if (currentState == ToggleState.LEFT) leftThumbDrawable else rightThumbDrawable)
            }


            // The listener fires right after the slide starts, not when it ends; passing isClick
            // as false lets callers change the state silently.
            if (isClick) onStateChangeListener?.invoke(state)
        }
    }

    // 切换状态
    fun toggleState() {
        val newState = if (currentState == ToggleState.LEFT) {
            ToggleState.RIGHT
        } else {
            ToggleState.LEFT
        }

        // isClick keeps its default of true, so every toggle notifies the listener.
        setState(newState,true)
    }

    // 获取当前状态
    fun getCurrentState(): ToggleState = currentState
}
