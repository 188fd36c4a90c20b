/*
 * A horizontal pill that shows a noble-expiry icon and text, growing out of the slot held by
 * another view and later shrinking back into it. startExpandAnimation highlights part of the text,
 * measures the width the content needs and then takes one of two paths. If the content is wider
 * than maxWidth minus minLeftMargin, the pill grows to that limit and runs a marquee, collapsing
 * when the marquee completes. Otherwise it grows just enough and collapses after five seconds.
 * Both paths run as three sequential steps of animationDuration each, and startCollapse plays the
 * same steps in reverse before invoking animationFinishListener.
 */
package com.obratec.ting.android.live.common.component.noble.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.component.noble.entity.UserNobleInfo
import com.obratec.ting.android.live.common.view.LiveMarqueeTextView
import app.stats2.DensityUtils
import app.livelog.LiveLogger
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.ViewIds

class NobleExpireView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val TAG = "NobleExpireView"
    /**
     * Length in ms of every single animation step, so a full expand or collapse sequence of three
     * steps takes 3 × 260 = 780 ms.
     */
    val animationDuration = 260L
    /**
     * Smallest left margin the pill may reach while expanding, converted from 12dp with the
     * application's density. It is also subtracted from maxWidth to get the widest allowed size,
     * e.g. at density 3 it is 36px, so maxWidth 600 leaves 564px.
     */
    val minLeftMargin = DensityUtils.dpToPx(BaseApplication.mAppInstance, 12)
    var nobleIv: ImageView? = null
    var nobleExpireTv: LiveMarqueeTextView? = null

    // 执行动画完成之后的回调函数
    private var animationFinishListener: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // Attaching to this view makes the inflated icon and text its direct children, so the
        // findViewById calls below must come after this line.
        LayoutInflater.from(context).inflate(R.layout.livecomm_include_noble_expire, this, true)

        nobleIv = findViewById(ViewIds.live_noble_icon_iv)
        nobleExpireTv = findViewById<LiveMarqueeTextView>(ViewIds.live_noble_text_tv)

        setBackgroundResource(DrawableIds.live_noble_bg_mine)
    }

    /**
     * Only one listener is kept, and a new call replaces the old one. It fires only at the end of
     * startCollapse, so it is not called if the expand path is skipped.
     */
    fun setAnimationFinishListener(listener: () -> Unit) {
        animationFinishListener = listener
    }

    /**
     * A null userNobleInfo gives empty text and a null icon URL. The animation part runs only when
     * this view sits in a RelativeLayout and alphaView is not null. Otherwise only the content is
     * set and nothing becomes visible here.
     */
    fun startExpandAnimation(userNobleInfo: UserNobleInfo?, alphaView: View?, maxWidth: Int) {
        LiveLogger.logInfoTag(TAG, "startExpandAnimation")
        val replaceTextStr = userNobleInfo?.expireCopyReplace
        val sourceText = userNobleInfo?.expireCopy ?: ""
        val spannableText = SpannableStringBuilder(sourceText)
        if (!TextUtils.isEmpty(replaceTextStr)) {
            // Only the first occurrence of the replacement text is coloured. The span covers
            // [startIndex, endIndex), e.g. "abcXYd" with "XY" colours indices 3 to 4.
            if (sourceText.indexOf(replaceTextStr!!) >= 0) {
                // 设置高亮文字的颜色
                val startIndex = sourceText.indexOf(replaceTextStr)
                val endIndex = startIndex + replaceTextStr.length
                spannableText.setSpan(
                    ForegroundColorSpan(context.getColor(ColorResources.live_color_ff4477)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        nobleExpireTv?.text = spannableText
        ImageManager.getInstance(context).displayImageDefault(
            nobleIv,
            userNobleInfo?.expireIconUrl,
            -1
        )

        // 每次开始动画之前获取一个父布局宽度
        val availableWidth = maxWidth - minLeftMargin
        if (layoutParams is RelativeLayout.LayoutParams && alphaView != null) {
            nobleExpireTv?.let { expireTextView ->
                nobleIv?.let { expTagImageView ->
                    val textContent = userNobleInfo?.expireCopy ?: ""
                    // Width is measured on the plain expireCopy rather than the span, since colour
                    // spans do not change glyph width.
                    val textWidth = expireTextView.measureTextWidth(textContent)
                    // Required width is text + own padding + icon width + horizontal margins of
                    // icon and text. Example: 400 + 20 + 20 + 48 + 4 + 4 + 6 + 0 = 502, then 512
                    // after the extra 10px. Against 564 that takes the non-marquee path.
                    var textSafeWidth =
                        textWidth + paddingStart + paddingEnd + (expTagImageView.layoutParams.width + (expTagImageView.layoutParams as LinearLayout.LayoutParams).leftMargin + (expTagImageView.layoutParams as LinearLayout.LayoutParams).rightMargin + (expireTextView.layoutParams as LinearLayout.LayoutParams).leftMargin + (expireTextView.layoutParams as LinearLayout.LayoutParams).rightMargin)
                    textSafeWidth += 10 // 额外增加10个px宽度

                    if (textSafeWidth > availableWidth) {
                        // 如果超了的话
                        LiveLogger.logInfoTag(TAG, "展开到最大")
                        val targetWidth: Int = availableWidth
                        // The starting width and margin are captured before animating, so the
                        // collapse can return the pill to exactly this slot.
                        val lastWidth = layoutParams.width
                        // 得到当前的左侧位置距离
                        val lastLeft = (layoutParams as RelativeLayout.LayoutParams).leftMargin
                        visibility = VISIBLE
                        // Content starts invisible and only fades in during the third step, after
                        // the width has finished changing.
                        expireTextView.alpha = 0f
                        expTagImageView.alpha = 0f

                        // Step one cross-fades: alphaView goes from 1 to 0 while this view goes
                        // from 0 to 1.
                        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                            duration = animationDuration
                            addUpdateListener { animation ->
                                val alpha = animation.animatedValue as Float
                                alphaView.alpha = alpha
                                this@NobleExpireView.alpha = 1f - alpha
                            }
                        }
                        val expandAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
                            duration = animationDuration
                            addUpdateListener { animation ->
                                val percent = animation.animatedValue as Float
                                // 修改右侧的左边距离, 修改view的width
                                (layoutParams as RelativeLayout.LayoutParams).leftMargin =
                                    lastLeft - ((lastLeft - minLeftMargin) * percent / 100).toInt()
                                layoutParams.width =
                                    (lastWidth + (targetWidth - lastWidth) * percent / 100).toInt()
                                requestLayout()
                            }
                        }
                        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = animationDuration
                            addUpdateListener { animation ->
                                val alpha = animation.animatedValue as Float
                                nobleExpireTv?.alpha = alpha
                                nobleIv?.alpha = alpha
                            }
                        }
                        AnimatorSet().apply {
                            playSequentially(fadeOutAnimator, expandAnimator, alphaAnimator)
                            addListener(object : Animator.AnimatorListener{
                                override fun onAnimationStart(animation: Animator) {
                                }

                                // In this path the collapse is triggered by the marquee finishing,
                                // not by a timer.
                                override fun onAnimationEnd(animation: Animator) {
                                    nobleExpireTv?.let {
                                        // The marquee options, span listener and completion
                                        // listener are all set before prepareScrollText, which is
                                        // called last.
                                        it.setMarqueeOptions(
                                            LiveMarqueeTextView.MarqueeMode.SCROLL_SPECIFIC,
                                            2,
                                            LiveMarqueeTextView.ScrollExtent.SCROLL_END
                                        )
                                        it.setUpdateSpanListener(object : LiveMarqueeTextView.SpanUpdateListener {
                                            override fun transformText(text: CharSequence): CharSequence {
                                                val spannableText = SpannableStringBuilder(text)
                                                if (!TextUtils.isEmpty(replaceTextStr)) {
                                                    // Searching starts at half the current text length,
                                                    // so only the first match in the second half is
                                                    // coloured. For a 40-character text the search
                                                    // starts at index 20.
                                                    if (spannableText.indexOf(replaceTextStr!!, text.length/2) > 0) {
                                                        // 设置高亮文字的颜色
                                                        val startIndex = spannableText.indexOf(replaceTextStr, text.length/2)
                                                        val endIndex = startIndex + replaceTextStr.length
                                                        spannableText.setSpan(
                                                            ForegroundColorSpan(context.getColor(ColorResources.live_color_ff4477)),
                                                            startIndex,
                                                            endIndex,
                                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                                        )
                                                    }
                                                }
                                                return spannableText
                                            }

                                        })
                                        it.setMarqueeListener(object : LiveMarqueeTextView.MarqueeListener{
                                            override fun onRoundComplete(roundCount: Int) {
                                            }

                                            override fun onMarqueeComplete() {
                                                // Passes minLeftMargin as the expanded margin and
                                                // the captured lastWidth and lastLeft as the values
                                                // to return to.
                                                startCollapse(alphaView, lastWidth, targetWidth, minLeftMargin, lastLeft)
                                            }

                                        })
                                        it.prepareScrollText()
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }

                            })
                            start()

                        }
                    } else {
                        // 不需要进行跑马灯的，增加一个延迟消失的效果
                        // 如果没超了的话，根据新的布局去移动到特定的位置
                        val targetWidth: Int = textSafeWidth
                        val lastWidth = layoutParams.width
                        // 得到当前的左侧位置距离
                        val lastLeft = (layoutParams as RelativeLayout.LayoutParams).leftMargin
                        // Right edge of the original slot, e.g. 300 + 100 = 400 when lastLeft is
                        // 300 and lastWidth is 100.
                        val targetRight = lastLeft + lastWidth
                        val targetLeft =
                            if (targetRight - minLeftMargin > targetWidth) {
                                LiveLogger.logInfoTag(TAG, "只需要向左伸展即可")
                                targetRight - targetWidth
                            } else {
                                LiveLogger.logInfoTag(TAG, "需要向两边伸展，所以左边需要展示到极限")
                                minLeftMargin
                            }
                        visibility = VISIBLE
                        expireTextView.alpha = 0f
                        expTagImageView.alpha = 0f
                        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                            duration = animationDuration
                            addUpdateListener { animation ->
                                val alpha = animation.animatedValue as Float
                                alphaView.alpha = alpha
                                this@NobleExpireView.alpha = 1f - alpha
                            }
                        }

                        // 忽略文字变化背景透明色变化,直接动画宽度的变化,动画要持续固定的时间,不是直接瞬间的.
                        val expandAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
                            duration = animationDuration
                            addUpdateListener { animation ->
                                val percent = animation.animatedValue as Float
                                // 修改右侧的左边距离, 修改view的width
                                (layoutParams as RelativeLayout.LayoutParams).leftMargin =
                                    lastLeft - ((lastLeft - targetLeft) * percent / 100).toInt()
                                layoutParams.width =
                                    (lastWidth + (targetWidth - lastWidth) * percent / 100).toInt()
                                requestLayout()
                            }
                        }
                        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
                        alphaAnimator.duration = animationDuration
                        alphaAnimator.addUpdateListener { animation ->
                            val alpha = animation.animatedValue as Float
                            nobleExpireTv?.alpha = alpha
                            nobleIv?.alpha = alpha
                        }

                        // 执行完动画延迟5秒开始收回的动画
                        AnimatorSet().apply {
                            playSequentially(fadeOutAnimator, expandAnimator, alphaAnimator)
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    // After the content has fully faded in, the pill stays
                                    // expanded for 5000 ms before collapsing.
                                    postDelayed({
                                        // 显示五秒后自动进行消失
                                        startCollapse(alphaView, lastWidth, targetWidth, targetLeft, lastLeft)
                                    }, 5000)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }

                            })
                            start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reverses an expansion. initalWidth and shrinkMargin are the original width and margin, while
     * finalWidth and expandMargin are the expanded ones. Each step lasts animationDuration.
     */
    private fun startCollapse(
        alphaView: View?,
        initalWidth: Int,
        finalWidth: Int,
        expandMargin: Int,
        shrinkMargin: Int
    ) {
        val animatorSet = AnimatorSet()

        // 先顺序进行文字消失,最后整体view进行缩放
        val slowAlphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        slowAlphaAnimator.duration = animationDuration
        slowAlphaAnimator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            nobleExpireTv?.alpha = alpha
            nobleIv?.alpha = alpha
        }

        // 在文本和图片都消失的基础上，开始缩小view本身的宽度, 同时进行将自身位置往右侧移动
        val animatorValue = 100f
        // Percent runs from 100 down to 0, so the first frame matches the expanded size and the
        // last frame restores the original size. Example: shrinkMargin 300 and expandMargin 36
        // give margins from 36 back to 300.
        val shrinkAnimator = ValueAnimator.ofFloat(animatorValue, 0f)
        shrinkAnimator.duration = animationDuration
        shrinkAnimator.addUpdateListener { animation ->
            val percent = animation.animatedValue as Float
            // 修改左边距离,宽度
            (layoutParams as RelativeLayout.LayoutParams).leftMargin =
                shrinkMargin - ((shrinkMargin - expandMargin) * percent / animatorValue).toInt()
            layoutParams.width =
                (initalWidth + (finalWidth - initalWidth) * percent / animatorValue).toInt()
            requestLayout()
        }

        // 显示alphaView, 同时隐藏自身
        val alphaLastAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaLastAnimator.duration = animationDuration
        alphaLastAnimator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            alphaView?.alpha = alpha
            this@NobleExpireView.alpha = 1f - alpha
        }
        // The text fades out before the width shrinks, so the content is never drawn squeezed into
        // a narrowing pill.
        animatorSet.playSequentially(slowAlphaAnimator, shrinkAnimator, alphaLastAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Runs after all three steps, when alphaView is fully shown again.
            override fun onAnimationEnd(animation: Animator) {
                // 动画执行完毕开始回调
                animationFinishListener?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animatorSet.start()
    }
}
