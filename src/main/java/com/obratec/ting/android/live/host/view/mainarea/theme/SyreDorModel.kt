/*
 * Moves a view so it lines up with a target view, either animated over 500 ms or at once. Both
 * public methods read the two views' window positions, derive a delta between them and add it to
 * the moving view's current translation. animateToContainer hands the delta to animateTranslation,
 * which runs X and Y animators together and calls the optional callback through
 * AnimationEndListener; snapToContainer writes the translation directly and has no callback. The
 * class keeps no state between calls.
 */
package com.obratec.ting.android.live.host.view.mainarea.theme

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.obratec.ting.android.xmutil.Logger

class SyreDorModel {

    companion object {
        private const val TAG = "ymc-pgctheme"
        private const val ANIMATION_DURATION = 500L
    }

    /**
     * 执行位移动画，把主持头像移动到目标容器
     */
    fun animateToContainer(presideView: View, targetContainer: View,
                           onAnimationEnd: (() -> Unit)? = null) {
        // 获取主持头像的实际位置
        val presideLocation = IntArray(2)
        // Window locations already include any translation the view has, so adding the delta to
        // the existing translation reaches the target instead of overshooting after an earlier
        // move.
        presideView.getLocationInWindow(presideLocation)
        Logger.d(TAG, "主持头像当前位置: x=${presideLocation[0]}, y=${presideLocation[1]}")

        // 获取目标容器的位置
        val targetLocation = IntArray(2)
        targetContainer.getLocationInWindow(targetLocation)
        Logger.d(TAG, "目标容器位置: x=${targetLocation[0]}, y=${targetLocation[1]}")

        // 计算主持头像中心点
        val presideCenterX = presideLocation[0] + presideView.width / 2
        val presideCenterY = presideLocation[1] + presideView.height / 2

        // 计算目标位置中心点
        val targetCenterX = targetLocation[0] + targetContainer.width / 2
        // Vertically the target adds half of the moving view's own height to the container's top,
        // so the moving view's top edge lands on the container's top. Example: a 40x40 view at
        // (100, 500) and a 100-wide container at (300, 200) give centers (120, 520) and (350,
        // 220), so deltaX = 230 and deltaY = -300.
        val targetCenterY = targetLocation[1] + presideView.height / 2

        Logger.d(TAG, "主持头像中心点: x=$presideCenterX, y=$presideCenterY")
        Logger.d(TAG, "目标位置中心点: x=$targetCenterX, y=$targetCenterY")

        // 计算需要移动的距离（从主持头像当前位置到目标位置）
        val deltaX = targetCenterX - presideCenterX
        val deltaY = targetCenterY - presideCenterY
        Logger.d(TAG, "需要移动的距离: deltaX=$deltaX, deltaY=$deltaY")

        // 创建动画
        animateTranslation(presideView, deltaX, deltaY, onAnimationEnd)
    }

    /**
     * Each ObjectAnimator gets only an end value, so it starts from the property's current value;
     * both use the same duration and interpolator and run together.
     */
    private fun animateTranslation(targetView: View, deltaX: Int, deltaY: Int,
                                 onAnimationEnd: (() -> Unit)?) {
        // 创建动画
        val animatorSet = AnimatorSet()

        // X轴移动动画
        val animatorX = ObjectAnimator.ofFloat(targetView, "translationX",
            targetView.translationX + deltaX).apply {
            duration = ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Y轴移动动画
        val animatorY = ObjectAnimator.ofFloat(targetView, "translationY",
            targetView.translationY + deltaY).apply {
            duration = ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 组合动画
        animatorSet.playTogether(animatorX, animatorY)

        // 设置动画监听器
        onAnimationEnd?.let {
            // Registered only when a callback is given; onAnimationEnd also fires when the set is
            // cancelled.
            animatorSet.addListener(AnimationEndListener(it))
        }

        // 开始动画
        animatorSet.start()
    }

    /**
     * 直接设置主持头像位置到目标容器位置
     */
    fun snapToContainer(presideView: View, targetContainer: View) {
        // 获取主持头像的实际位置
        val presideLocation = IntArray(2)
        presideView.getLocationInWindow(presideLocation)
        Logger.d(TAG, "主持头像当前位置: x=${presideLocation[0]}, y=${presideLocation[1]}")

        // 获取目标容器的位置
        val targetLocation = IntArray(2)
        targetContainer.getLocationInWindow(targetLocation)
        Logger.d(TAG, "目标容器位置: x=${targetLocation[0]}, y=${targetLocation[1]}")

        // 计算主持头像中心点
        val presideCenterX = presideLocation[0] + presideView.width / 2
        val presideCenterY = presideLocation[1] + presideView.height / 2

        // 计算目标位置中心点
        val targetCenterX = targetLocation[0] + targetContainer.width / 2
        val targetCenterY = targetLocation[1] + presideView.height / 2

        Logger.d(TAG, "主持头像中心点: x=$presideCenterX, y=$presideCenterY")
        Logger.d(TAG, "目标位置中心点: x=$targetCenterX, y=$targetCenterY")

        // 计算需要移动的距离（从主持头像当前位置到目标位置）
        val deltaX = targetCenterX - presideCenterX
        val deltaY = targetCenterY - presideCenterY
        Logger.d(TAG, "需要移动的距离: deltaX=$deltaX, deltaY=$deltaY")

        // 直接设置位置，不使用动画
        presideView.translationX = presideView.translationX + deltaX
        presideView.translationY = presideView.translationY + deltaY

        Logger.d(TAG, "直接设置主持头像位置完成")
    }

    /**
     * Adapts the Kotlin lambda to the Animator listener interface, overriding only the end event.
     */
    private class AnimationEndListener(
        private val onAnimationEnd: () -> Unit
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnd.invoke()
        }
    }
}
