/*
 * Copies the layout, animation and close settings of a push model into a Bundle, one entry per
 * field. Most entries go under PageParamKeys keys, and two go under literal keys. Values pass
 * through unchanged, except the restore-after-jump flag, which becomes a boolean.
 */
package app.push.bundle

import android.os.Bundle
import com.obratec.ting.android.host.model.push.PushModel
import com.obratec.ting.android.host.util.constant.PageParamKeys

/**
 * 推送消息实体转 Bundle。
 */
object PushBundleFactory {

    @JvmStatic
    fun toBundle(pm: PushModel): Bundle {
        // A new Bundle is made on each call, so callers can change it without affecting others.
        val b = Bundle()
        b.putString("id", pm.id)
        b.putString(PageParamKeys.positionKey, pm.liveCustomerPosition)
        b.putString(PageParamKeys.buttonAnimKey, pm.buttonAnim)
        b.putInt(PageParamKeys.widthKey, pm.liveCustomerWidth)
        b.putBoolean(PageParamKeys.noClearKey, pm.noClear)
        b.putInt(PageParamKeys.heightKey, pm.liveCustomerHeigh)
        b.putString(PageParamKeys.animationFromKey, pm.liveCustomerAnimationFrom)
        b.putInt(PageParamKeys.cornerKey, pm.liveCustomerCorner)
        b.putInt(PageParamKeys.transparentKey, pm.liveCustomerTransparent)
        b.putInt(PageParamKeys.realTransparentKey, pm.liveCustomerRealTransparent)
        b.putString(PageParamKeys.extraUrlKey, pm.liveCustomerExtraUrl)
        b.putInt(PageParamKeys.showCloseKey, pm.liveCustomerShowClose)
        b.putInt(PageParamKeys.hideGiftWindowKey, pm.liveCustomerHideGiftShow)
        b.putInt(PageParamKeys.bottomHeightPercentKey, pm.bottomHeightPercent)
        // True only when the model value is exactly 1; 0, 2 or any other value gives false.
        b.putBoolean("live_h5_need_jump_restore", pm.liveCustomerRestoreAfterJump == 1)
        b.putString(PageParamKeys.showOnBelowKey, pm.liveCustomerShowOnBelow)
        return b
    }
}
