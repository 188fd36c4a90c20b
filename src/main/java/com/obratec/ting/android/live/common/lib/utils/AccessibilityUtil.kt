/*
 * Reports whether touch exploration is active, using the system AccessibilityManager. It also
 * forwards the app-level accessibility mode held by AccessibilityModeManager.
 */
package com.obratec.ting.android.live.common.lib.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.xmutil.SystemServiceManager
import kotlin.jvm.JvmStatic

/**
 * 无障碍设置相关的工具
 */
object AccessibilityUtil {

    @JvmStatic
    fun isAccessibilityTouchEnabled(): Boolean {
        // Any exception while fetching the service is printed and treated as false.
        try {
            val am =
                SystemServiceManager.getSystemService(BaseApplication.getMyApplicationContext(), Context.ACCESSIBILITY_SERVICE)
                        as? AccessibilityManager
            // Accessibility and touch exploration must both be enabled. A null service, or one
            // that is not an AccessibilityManager, gives false.
            if (am?.isEnabled == true && am.isTouchExplorationEnabled) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * The app's accessibility mode, as AccessibilityModeManager keeps it.
     */
    @JvmStatic
    fun isAccessibilityMode(): Boolean = app.core.AccessibilityModeManager.isAccessibilityMode()
}
