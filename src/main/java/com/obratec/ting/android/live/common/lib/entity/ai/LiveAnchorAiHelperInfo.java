/*
 * Holds the anchor AI helper flags and config, and gates gift screenshots against that config.
 * canUseAiScreenShot checks expiry, remaining quota, the screenshot switch and the minimum gift
 * value. plusOneScreenShotUsedCount then raises the in-memory used count so the next check sees
 * it. When a check fails, each failing reason is shown as a toast and logged.
 */
package com.obratec.ting.android.live.common.lib.entity.ai;

import androidx.annotation.Keep;

import app.stats2.ToastUtil;

import app.log2.BusinessLogger;

@Keep
public class LiveAnchorAiHelperInfo {
    private String configIting;
    private boolean enableFlag;
    private boolean effectFlag;
    private String explainUrl;
    private LiveAnchorAiConfigInfo anchorAiConfigInfo;

    public boolean canUseAiScreenShot(int gift) {
        if (anchorAiConfigInfo == null) {
            return false;
        }

        LiveAnchorAiConfigInfo.AIAnchorInfo anchorInfo = anchorAiConfigInfo.getAnchorInfo();
        LiveAnchorAiConfigInfo.AiLimitUseInfo aiLimitUseInfo = anchorAiConfigInfo.getAiLimitUseInfo();
        LiveAnchorAiConfigInfo.GiftScreenshotConfig giftScreenshotConfig = anchorAiConfigInfo.getGiftScreenshotConfig();

        // The combined test short-circuits, so null parts are never dereferenced here; getExpire,
        // getGiftScreenshotSwitch and getMinGiftValue are unboxed and must be non-null when
        // reached. Example: minGiftValue 100 and gift 50 make 100 > 50 true, so the call returns
        // false.
        if (anchorInfo == null || anchorInfo.getExpire() || aiLimitUseInfo == null || !aiLimitUseInfo.canUseGiftScreenshot()
            || giftScreenshotConfig == null || !giftScreenshotConfig.getGiftScreenshotSwitch() || giftScreenshotConfig.getMinGiftValue() > gift) {
            // Each reason is re-checked on its own, so several toasts and log entries can fire for
            // one call; a null screenshot config alone triggers both the switch message and the
            // amount message.
            if (anchorInfo == null || anchorInfo.getExpire()) {
                ToastUtil.showToast("截屏错误：权限为空 或 体验时间已过");
                BusinessLogger.logWithBusiness(1, "截屏错误：权限为空 或 体验时间已过");
            }
            if (aiLimitUseInfo == null || !aiLimitUseInfo.canUseGiftScreenshot()) {
                ToastUtil.showToast("截屏错误：次数已用完");
                BusinessLogger.logWithBusiness(1, "截屏错误：次数已用完");
            }
            if (giftScreenshotConfig == null || !giftScreenshotConfig.getGiftScreenshotSwitch()) {
                ToastUtil.showToast("截屏错误：截屏开关关闭");
                BusinessLogger.logWithBusiness(1, "截屏错误：截屏开关关闭");
            }
            if (giftScreenshotConfig == null || giftScreenshotConfig.getMinGiftValue() > gift) {
                ToastUtil.showToast("截屏错误：截屏配置获取失败 或者 金额不匹配");
                BusinessLogger.logWithBusiness(1, "截屏错误：截屏配置获取失败 或者 金额不匹配");
            }
            return false;
        }

        return true;
    }

    public LiveAnchorAiConfigInfo getAnchorAiConfigInfo() {
        return anchorAiConfigInfo;
    }

    public String getConfigIting() {
        return configIting;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public boolean isEffectFlag() {
        return effectFlag;
    }

    public boolean isEnableFlag() {
        return enableFlag;
    }

    /**
     * Adds one to the locally held used count, for example 2 becomes 3, with no server call; it
     * does nothing if the config or its quota part is null, and the used count itself must be
     * non-null.
     */
    public void plusOneScreenShotUsedCount() {
        if (anchorAiConfigInfo != null && anchorAiConfigInfo.getAiLimitUseInfo() != null) {
            anchorAiConfigInfo.getAiLimitUseInfo().setGiftScreenshotUsedCount(anchorAiConfigInfo.getAiLimitUseInfo().getGiftScreenshotUsedCount() + 1);
        }
    }

    public void setAnchorAiConfigInfo(LiveAnchorAiConfigInfo anchorAiConfigInfo) {
        this.anchorAiConfigInfo = anchorAiConfigInfo;
    }

    public void setConfigIting(String configIting) {
        this.configIting = configIting;
    }

    public void setEffectFlag(boolean effectFlag) {
        this.effectFlag = effectFlag;
    }

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }
}
