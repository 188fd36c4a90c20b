/*
 * Top-level helpers for bullet input. One picks the bullet text colour from a template, with white
 * as the fallback. The other opens a charge dialog whose action hides the input and starts a
 * diamond recharge for the amount diff.
 */
package com.obratec.ting.android.live.common.input.util

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment
import com.obratec.ting.android.live.common.input.LiveCommonKeyBoardLayout
import com.obratec.ting.android.live.common.input.model.LiveUserBulletTemplate
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil

@ColorInt
fun getContentTextColor(templateDetail: LiveUserBulletTemplate? = null): Int {
    // A null template or an empty textColor returns white directly. A non-empty value is parsed,
    // with white passed as the default.
    if (!templateDetail?.textColor.isNullOrEmpty()) {
        return ColorUtil.parseColorWithDefault(
            templateDetail?.textColor,
            Color.WHITE
        )
    }
    return Color.WHITE
}

fun showChargeDialog(
    context: Context?,
    roomFragment: IKeyboardHostFragment?,
    bulletStateCallback: LiveCommonKeyBoardLayout.IBulletCallback?,
    diff: Double
) {
    // Does nothing unless the context is a MainActivity and a host fragment is given.
    if (context is MainActivity && roomFragment != null) {
        roomFragment.showChargeDialog(-1, -1, context) {
            bulletStateCallback?.hideInput()
            LiveRouterUtil.startRechargeDiamondWithAmount(context, 1, null, diff)
        }
    }
}
