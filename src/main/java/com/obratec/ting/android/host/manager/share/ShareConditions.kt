/*
 * Decides which share targets and extra share features are offered. It also sizes share cards from
 * the current top activity's orientation and device class. canAiPodcast builds on isPodcastReady,
 * which uses isCompactScreen, so the AI podcast option is never offered on a portrait phone.
 * Remote config keys in the android namespace can also switch the podcast and video features off;
 * true is passed as their default.
 */
package com.obratec.ting.android.host.manager.share

import android.view.ViewGroup
import app.abtest.ConfigCenterImpl
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.shareservice.AbstractShareType

object ShareConditions {

    fun isSupportedShareType(type: AbstractShareType): Boolean {
        // Matches enName exactly and case-sensitively against seven fixed names; any other name is
        // unsupported.
        return type.enName == "weixin"
                || type.enName == "qq"
                || type.enName == "weixinGroup"
                || type.enName == "douyin"
                || type.enName == "xhs"
                || type.enName == "url"
                || type.enName == "tSina"
    }

    fun isSpecialContentType(contentModel: ShareInfo?): Boolean {
        // With a null contentModel both comparisons are against null, so the result is false.
        return contentModel?.lockPanelIndex == 308
                || contentModel?.lockPanelIndex == 309
    }

    fun canAiPodcast(contentModel: ShareInfo?): Boolean {
        if (contentModel == null) return false
        if (!isPodcastReady(contentModel)) return false
        if (!ConfigCenterImpl.getInstance().getBoolOrDefault(
                "android",
                "key_enable_ai_podcast", true
            )
        ) return false
        return true
    }

    fun canShareVideo(contentModel: ShareInfo?): Boolean {
        if (contentModel == null || !contentModel.needsVipInfo || contentModel.track == null) return false
        if (!ConfigCenterImpl.getInstance().getBoolOrDefault(
                "android",
                "key_enable_video_share", true
            )
        ) return false
        if (contentModel.track.isPaid && !contentModel.track.isAuthorized) return false
        if (!contentModel.track.isHasCopyRight) return false
        return true
    }

    fun getCardWidth(): Int {
        if (!isCompactScreen()) {
            val screenWidth = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())
            // Fits about 5.3 cards across. Example: a 1080 px wide screen gives 1080 / 5.3 =
            // 203.77, truncated to 203 px.
            return (screenWidth / 5.3f).toInt()
        }
        // On a portrait phone, each card sizes itself to its content.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun isCompactScreen(): Boolean {
        // Compact means there is a top activity, it is in portrait, and it is not a tablet. The
        // top activity is fetched three times, so each check can see a different activity if it
        // changes in between.
        return BaseApplication.getTopActivity() != null && DeviceUtil.isPortraitRotation(BaseApplication.getTopActivity())
                && !DensityUtils.isTablet(BaseApplication.getTopActivity())
    }

    /**
     * True when the top activity is not in portrait (the share panel then opens as a right-hand
     * sheet); false with no top activity.
     */
    fun isLandscape(): Boolean {
        val activity = BaseApplication.getTopActivity() ?: return false
        return !DeviceUtil.isPortraitRotation(activity)
    }

    fun isPodcastReady(contentModel: ShareInfo?): Boolean {
        if (contentModel == null) return false
        // A compact screen rules the podcast out whatever the content.
        if (isCompactScreen()) return false
        return contentModel.track != null && contentModel.isFavorite
    }
}
