/*
 * Models the anchor AI configuration that Gson reads from JSON, split into three nested parts:
 * anchor identity and expiry, usage quotas, and gift screenshot settings. Each part is held by a
 * private field mapped through @SerializedName to its JSON key, with plain getters and setters.
 * All nested values are boxed types, so any of them may be null when its key is absent.
 * AiLimitUseInfo also works out whether a quota has room left by subtracting the used count from
 * the max.
 */
package com.obratec.ting.android.live.common.lib.entity.ai;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LiveAnchorAiConfigInfo {
    @SerializedName("anchorInfo")
    private AIAnchorInfo anchorInfo;
    @SerializedName("aiLimitUseInfo")
    private AiLimitUseInfo aiLimitUseInfo;
    @SerializedName("giftScreenshotConfig")
    private GiftScreenshotConfig giftScreenshotConfig;

    public AiLimitUseInfo getAiLimitUseInfo() {
        return aiLimitUseInfo;
    }

    public AIAnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public GiftScreenshotConfig getGiftScreenshotConfig() {
        return giftScreenshotConfig;
    }

    public void setAiLimitUseInfo(AiLimitUseInfo aiLimitUseInfo) {
        this.aiLimitUseInfo = aiLimitUseInfo;
    }

    public void setAnchorInfo(AIAnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setGiftScreenshotConfig(GiftScreenshotConfig giftScreenshotConfig) {
        this.giftScreenshotConfig = giftScreenshotConfig;
    }

    /**
     * Anchor identity and expiry state; deadlineTime is kept as a raw string and is not parsed in
     * this class.
     */
    public static class AIAnchorInfo {
        @SerializedName("anchorId")
        private Long anchorId;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("deadlineTime")
        private String deadlineTime;
        /**
         * Gson fills this through the annotation even though the accessors are named getExpire and
         * setExpire; a missing key leaves it null.
         */
        @SerializedName("isExpire")
        private Boolean isExpire;
        @SerializedName("nickname")
        private String nickname;

        public Long getAnchorId() {
            return anchorId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDeadlineTime() {
            return deadlineTime;
        }

        public Boolean getExpire() {
            return isExpire;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAnchorId(Long anchorId) {
            this.anchorId = anchorId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDeadlineTime(String deadlineTime) {
            this.deadlineTime = deadlineTime;
        }

        public void setExpire(Boolean expire) {
            isExpire = expire;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Gift screenshot settings: a path, an on/off switch and a minimum gift value that
     * LiveAnchorAiHelperInfo compares against a gift amount.
     */
    public static class GiftScreenshotConfig {
        @SerializedName("giftScreenshotPath")
        private String giftScreenshotPath;
        @SerializedName("giftScreenshotSwitch")
        private Boolean giftScreenshotSwitch;
        @SerializedName("minGiftValue")
        private Long minGiftValue;

        public String getGiftScreenshotPath() {
            return giftScreenshotPath;
        }

        public Boolean getGiftScreenshotSwitch() {
            return giftScreenshotSwitch;
        }

        public Long getMinGiftValue() {
            return minGiftValue;
        }

        public void setGiftScreenshotPath(String giftScreenshotPath) {
            this.giftScreenshotPath = giftScreenshotPath;
        }

        public void setGiftScreenshotSwitch(Boolean giftScreenshotSwitch) {
            this.giftScreenshotSwitch = giftScreenshotSwitch;
        }

        public void setMinGiftValue(Long minGiftValue) {
            this.minGiftValue = minGiftValue;
        }
    }

    /**
     * Quota counters for AI tips and gift screenshots, each held as a max and a used count.
     */
    public static class AiLimitUseInfo {
        @SerializedName("aiTipMaxCount")
        private Integer aiTipMaxCount;
        @SerializedName("aiTipUsedCount")
        private Integer aiTipUsedCount;
        @SerializedName("giftScreenshotMaxCount")
        private Integer giftScreenshotMaxCount;
        @SerializedName("giftScreenshotUsedCount")
        private Integer giftScreenshotUsedCount;

        /**
         * Returns true while at least one screenshot remains: max 5 and used 3 give 2 > 0, so
         * true; used 5 gives 0, so false; used 6 gives -1, so false. Both counts are unboxed, so
         * each must be non-null or a NullPointerException is thrown.
         */
        public boolean canUseGiftScreenshot() {
            return giftScreenshotMaxCount - giftScreenshotUsedCount > 0;
        }

        /**
         * Same rule for tips: max 10 and used 9 give 1, so true; used 10 gives 0, so false. Both
         * counts must be non-null.
         */
        public boolean canUseTip() {
            return aiTipMaxCount - aiTipUsedCount > 0;
        }

        public Integer getAiTipMaxCount() {
            return aiTipMaxCount;
        }

        public Integer getAiTipUsedCount() {
            return aiTipUsedCount;
        }

        public Integer getGiftScreenshotMaxCount() {
            return giftScreenshotMaxCount;
        }

        public Integer getGiftScreenshotUsedCount() {
            return giftScreenshotUsedCount;
        }

        public void setAiTipMaxCount(Integer aiTipMaxCount) {
            this.aiTipMaxCount = aiTipMaxCount;
        }

        public void setAiTipUsedCount(Integer aiTipUsedCount) {
            this.aiTipUsedCount = aiTipUsedCount;
        }

        public void setGiftScreenshotMaxCount(Integer giftScreenshotMaxCount) {
            this.giftScreenshotMaxCount = giftScreenshotMaxCount;
        }

        public void setGiftScreenshotUsedCount(Integer giftScreenshotUsedCount) {
            this.giftScreenshotUsedCount = giftScreenshotUsedCount;
        }
    }
}
