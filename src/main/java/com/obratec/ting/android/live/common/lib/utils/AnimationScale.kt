/*
 * Overrides the animation duration scale that ValueAnimator keeps in a private static field,
 * reading and writing it by reflection. setAnimationScale changes the field and saves the previous
 * value. restoreAnimationScale writes that value back once, using the two top-level vars as the
 * state they share. Reflection errors are printed and leave the scale unchanged.
 */
package com.obratec.ting.android.live.common.lib.utils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import java.lang.reflect.InvocationTargetException

// 修改 Android 系统动画时长

private var scaleChanged: Boolean = false
/**
 * The value in effect before the last recorded change; it only matters while scaleChanged is true.
 */
private var savedScale: Float = 1f

fun setNormalAnimationScale() {
    setAnimationScale(null, 1f)
}

/**
 * A non-null targetScale is the value the field must currently hold for the change to happen.
 * forceScale is the value written.
 */
@SuppressLint("DiscouragedPrivateApi")
fun setAnimationScale(targetScale: Float?, forceScale: Float) {
    try {
        // 反射获取原有缩放值
        val field = ValueAnimator::class.java.getDeclaredField("sDurationScale")
        field.isAccessible = true
        val originValue = field.getFloat(null)
        // Example: if the field is already 1 and forceScale is 1, nothing is written and the saved
        // state is kept.
        if (originValue == forceScale) {
            // 原有缩放值和需要设定的一致，无需修改
            return
        }
        // A non-null targetScale that differs from the current value leaves both the field and the
        // saved state untouched.
        if (targetScale == null || targetScale == originValue) {
            // 未指定期望原值，或原值与期望一致时才修改，并记下原值以便恢复
            field.setFloat(null, forceScale)
            scaleChanged = true
            // A second successful change overwrites savedScale with the scale the first change
            // set. Example: from 0.5, forcing 1 and then 2 makes restore return to 1, not 0.5.
            savedScale = originValue
            return
        }
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    } catch (e: InvocationTargetException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@SuppressLint("DiscouragedPrivateApi")
fun restoreAnimationScale() {
    // Without a recorded change there is nothing to restore and no reflection is done.
    if (scaleChanged) {
        try {
            val field = ValueAnimator::class.java.getDeclaredField("sDurationScale")
            field.isAccessible = true
            field.setFloat(null, savedScale)
            scaleChanged = false
            // Resetting the state makes a second restore call do nothing.
            savedScale = 1f
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
