/*
 * Turns the gift panel JSON into a tree of categories, tabs and GiftInfo items, plus custom batch
 * options, and tracks which gift in a group of related gifts is selected. parse uses a
 * LiveSettingManager switch to pick one of two paths: a JsonReader pass that fills only
 * categoryGifts and customBatchInfos, or a JSONObject-plus-Gson pass that maps the whole data
 * object. Any exception falls back to the Gson pass. GiftInfo adds type checks, a vibration
 * pattern decoded from extInfo, and relation grouping. setRelationSelect then works on the
 * relatedGifts lists that JSON or initRelationGift have filled.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.obratec.ting.android.live.common.lib.entity.GiftExtInfo;
import com.obratec.ting.android.live.common.lib.entity.GiftMsgExtTypeEnum;
import com.obratec.ting.android.live.common.lib.entity.VibrateGiftInfo;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.lib.utils.IntParseUtils;
import com.obratec.ting.android.live.common.lib.utils.ListUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.setting.LiveSettingManager;
import trace.TraceUtils.TimingTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftInfoCombine {

    /**
     * Filled by both parse paths; each CategoryGift holds the tabs for one category code.
     */
    public List<CategoryGift> categoryGifts;

    /**
     * brocadeBagInfo, packageInfo and activityTabInfo are mapped only by the Gson path; the
     * streaming path skips those keys and leaves these fields null.
     */
    public PackageInfo brocadeBagInfo;
    public PackageInfo packageInfo;

    public GiftPanelActivityTabInfo activityTabInfo;

    /**
     * Read from the customBatchInfos key on both parse paths.
     */
    public List<CustomBatchInfo> customBatchInfos;

    /**
     * One category of the panel: its numeric code and the tabs listed under it.
     */
    public static class CategoryGift {


        public int category;
        public List<TabGift> tabGifts;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({GiftCategory.GIFT_CATEGORY_LIVE,
                GiftCategory.GIFT_CATEGORY_VIRTUAL,
                GiftCategory.GIFT_CATEGORY_LOVE,
                GiftCategory.GIFT_CATEGORY_PGC})
        public @interface GiftCategory {
            /**
             * 直播
             */
            int GIFT_CATEGORY_LIVE = 1;

            /**
             * 虚拟
             */
            int GIFT_CATEGORY_VIRTUAL = 3;

            /**
             * 专属
             */
            int GIFT_CATEGORY_LOVE = 4;

            /**
             * PGC
             */
            int GIFT_CATEGORY_PGC = 7;

            /**
             * 短视频
             */
            int GIFT_CATEGORY_VIDEO = 8;
        }


        /**
         * A tab within a category; the streaming path fills tabName, tabType and gifts by hand and
         * skips any other key.
         */
        public static class TabGift {

            public String tabName;
            public int tabType;

            /**
             * Package-private and may be null after parsing; read it through getGifts.
             */
            List<GiftInfo> gifts;

            public List<GiftInfo> getGifts() {
                // Returns a new empty list when gifts is null, so callers can loop without a null
                // check; adding to that empty list does not store anything in the tab.
                return gifts == null ? new ArrayList<>() : gifts;
            }

            /**
             * These values are compared with GiftInfo.giftType; GIFT_TYPE_PACKAGE is -100, so it
             * cannot clash with the positive codes.
             */
            @IntDef({IGiftType.GIFT_TYPE_PACKAGE, IGiftType.GIFT_TYPE_COMMON,
                    IGiftType.GIFT_TYPE_BOX, IGiftType.GIFT_TYPE_FANS,
                    IGiftType.GIFT_TYPE_HIDE, IGiftType.GIFT_TYPE_NOBEL,
                    IGiftType.GIFT_TYPE_LOT, IGiftType.GIFT_TYPE_PENGUIN,
                    IGiftType.GIFT_TYPE_LUCKY, IGiftType.GIFT_TYPE_WORLD,
                    IGiftType.GIFT_TYPE_WEALTH, IGiftType.GIFT_TYPE_GUARD,
                    IGiftType.GIFT_TYPE_LUCKY_SILK_BAG, IGiftType.GIFT_TYPE_FAIRY_PET,
                    IGiftType.GIFT_TYPE_MAGIC, IGiftType.GIFT_TYPE_ANNIVERSARY_CELEBRATION,
                    IGiftType.GIFT_ANNUAL, IGiftType.GIFT_SPECIAL_EFFECTS_LOTTERY,
                    IGiftType.GIFT_CP_RELATIONSHIP, IGiftType.GIFT_TXT ,IGiftType.GIFT_DIMENSION_DOOR,IGiftType.GIFT_INTERACTIVE})
            @Retention(RetentionPolicy.SOURCE)
            public @interface IGiftType {
                /**
                 * 包裹礼物类型
                 */
                int GIFT_TYPE_PACKAGE = -100;

                /**
                 * 普通礼物类型
                 */
                int GIFT_TYPE_COMMON = 1;

                /**
                 * 礼物盒类型
                 */
                int GIFT_TYPE_BOX = 2;

                /**
                 * 粉丝礼物类型
                 */
                int GIFT_TYPE_FANS = 3;

                /**
                 * 本命礼物类型
                 */
                int GIFT_TYPE_HIDE = 4;

                /**
                 * 贵族礼物类型
                 */
                int GIFT_TYPE_NOBEL = 5;

                /**
                 * 抽奖礼物
                 */
                int GIFT_TYPE_LOT = 6;

                /**
                 * 活动礼物
                 */
                int GIFT_TYPE_PENGUIN = 7;

                /**
                 * 幸运礼物
                 */
                int GIFT_TYPE_LUCKY = 8;

                /**
                 * 跨房PK的世界礼物
                 */
                int GIFT_TYPE_WORLD = 9;

                /**
                 * 财富等级礼物
                 */
                int GIFT_TYPE_WEALTH = 11;

                /**
                 * 守护礼物
                 */
                int GIFT_TYPE_GUARD = 13;

                /**
                 *幸运锦鲤礼物,根据礼物跳转到拆拆乐
                 */
                int GIFT_TYPE_LUCKY_SILK_BAG = 14;

                /**
                 * 小精灵礼物
                 */
                int GIFT_TYPE_FAIRY_PET = 16;

                /**
                 * 魔法棒礼物,根据礼物跳转到漂流瓶
                 */
                int GIFT_TYPE_MAGIC = 17;

                /**
                 * 周年庆礼物
                 */
                int GIFT_TYPE_ANNIVERSARY_CELEBRATION = 19;
                /**
                 * 年度礼物
                 */
                int GIFT_ANNUAL = 22;
                /**
                 * 音效抽奖
                 */
                int GIFT_SPECIAL_EFFECTS_LOTTERY = 24;
                /**
                 * CP 礼物
                 */
                int GIFT_CP_RELATIONSHIP = 25;
                /**
                 * 文字礼物
                 */
                int GIFT_TXT = 26;


                //房礼籍礼物
                  int GIFT_DIMENSION_DOOR = 27;

                //互动礼物
                  int GIFT_INTERACTIVE = 28;

                // Read by isIntimacyGift and, through it, by isSingleTargetUserGift.
                int GIFT_INTIMACY = 29;
            }
        }
    }

    /**
     * A single gift in a tab, mapped by Gson from a gifts array; the predicates below compare
     * giftType or dynamicType with the constants.
     */
    @Keep
    public static  class GiftInfo extends BaseGiftPanelItem{
        public int dynamicType;
        /**
         * Stays at the common type (1) when the object is built through its constructor and the
         * JSON has no giftType.
         */
        public int giftType = CategoryGift.TabGift.IGiftType.GIFT_TYPE_COMMON;
        public boolean isExist;
        public boolean isConsecutive;
        public List<BatchInfo> batchInfos;
        public List<GiftInfo> bondRelationGifts;
        public int level;

        @IntDef({IGiftDynamicType.GIFT_DYNAMIC_TYPE_NONE, IGiftDynamicType.GIFT_DYNAMIC_TYPE_SVGA,
                IGiftDynamicType.GIFT_DYNAMIC_TYPE_LOVE, IGiftDynamicType.GIFT_DYNAMIC_TYPE_MP4,
        IGiftDynamicType.GIFT_INTERACTIVE_WEBP})
        @Retention(RetentionPolicy.SOURCE)
        public @interface IGiftDynamicType {
            /**
             * 非动效礼物
             */
            int GIFT_DYNAMIC_TYPE_NONE = 0;

            /**
             * svga 动效
             */
            int GIFT_DYNAMIC_TYPE_SVGA = 2;

            /**
             * giftType = 28:类型礼物需要传
             */
            int GIFT_DYNAMIC_TYPE_LOVE = 3;

            /**
             * mp4动效礼物
             */
            int GIFT_DYNAMIC_TYPE_MP4 = 4;

            /**
             * webp动效礼物
             */
            int GIFT_INTERACTIVE_WEBP = 5;
        }

        public boolean isWealthGradeGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_WEALTH;
        }

        public boolean isLuckyGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_LUCKY;
        }

        public boolean isBoxGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_BOX;
        }

        public boolean isLotGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_LOT;
        }

        public boolean isHideGift(){
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_HIDE;
        }

        public boolean isNobleGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_NOBEL;
        }

        public boolean isFansGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_FANS;
        }

        public boolean isSilkBagGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_LUCKY_SILK_BAG;
        }

        public boolean isFairyPetGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_FAIRY_PET;
        }

        public boolean isMagicGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_MAGIC;
        }

        public boolean isGuardGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_GUARD;
        }

        public boolean isCelebrationGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TYPE_ANNIVERSARY_CELEBRATION;
        }


        /**
         * 年度炸弹礼物
         */
        public boolean isAnnualGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_ANNUAL;
        }

        public boolean isFriendAvatarGift() {
            // Only dynamicType 3 counts here; giftType plays no part.
            return dynamicType == IGiftDynamicType.GIFT_DYNAMIC_TYPE_LOVE;
        }

        public boolean isSuperGift() {
            // The three animated kinds are SVGA (2), MP4 (4) and WebP (5); for example,
            // dynamicType 3 and dynamicType 0 both return false.
            return dynamicType == IGiftDynamicType.GIFT_DYNAMIC_TYPE_SVGA
                    || dynamicType == IGiftDynamicType.GIFT_DYNAMIC_TYPE_MP4
                    || dynamicType == IGiftDynamicType.GIFT_INTERACTIVE_WEBP;
        }

        /**
         * 是否为专属礼物
         */
        public boolean isIntimacyGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_INTIMACY;
        }

        /**
         * 是否为音效抽奖礼物
         */
        public boolean isSpecialEffectsLotteryGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_SPECIAL_EFFECTS_LOTTERY;
        }

        /**
         * 是否需要关闭弹窗
         */
        public boolean isAutoClosePanelGift() {
            // True for giftType box (2), lot (6), silk bag (14), CP (25), text (26), dimension
            // door (27) or interactive (28). It is also true whenever confirmType is positive,
            // whatever the giftType.
            return isBoxGift() || isLotGift() || isSilkBagGift() || isCpRelationshipGift() || isTxtGift() || isDimensionDoorGift() || isInteractiveGift() || isConfirmTypeGift();
        }

        /**
         * 是否需要副批次，默认没有
         */
        public boolean isConfirmTypeGift() {
            // Only positive values count; 0 and negative values return false.
            return confirmType > 0;
        }

        public boolean isCpRelationshipGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_CP_RELATIONSHIP;
        }
        public boolean isTxtGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_TXT;
        }
        public boolean isDimensionDoorGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_DIMENSION_DOOR;
        }
        public boolean isInteractiveGift() {
            return giftType == CategoryGift.TabGift.IGiftType.GIFT_INTERACTIVE;
        }

        /**
         * 单人目标礼物
         */
        public boolean isSingleTargetUserGift() {
            // Combines five type codes: lucky 8, special effects lottery 24, CP 25, fairy pet 16
            // and intimacy 29.
            return isLuckyGift() || isCpRelationshipGift() || isSpecialEffectsLotteryGift() || isFairyPetGift()
                    || isIntimacyGift();
        }



        /**
         * 是否有带强关联礼物
         */
        public BaseGiftPanelItem findRelationGift(long giftId) {
            // Scans relatedGifts by id and returns the first match, or null when the list is null,
            // empty or has no gift with that id.
            if (relatedGifts == null || relatedGifts.isEmpty()) {
                return null;
            }
            for (int i = 0; i < relatedGifts.size(); i++) {
                BaseGiftPanelItem relatedGift = relatedGifts.get(i);
                if (relatedGift.getId() == giftId) {
                    return relatedGift;
                }
            }
            return null;
        }

        public boolean isRelationGift() {
            // Reports the flag that initRelationGift sets, not whether relatedGifts is non-empty:
            // a gift alone in its own list still returns false.
            return isHaveRelationGift;
        }

        public List<GiftInfo> getRelatedGifts(){
            // Returns the live list, which may be null before initRelationGift runs; a caller that
            // modifies it changes this gift's group.
            return relatedGifts;
        }
        /**
         * Private, but Gson still fills it by reflection when the JSON has relatedGifts;
         * initRelationGift then puts this gift at its head.
         */
        private List<GiftInfo> relatedGifts;

        /**
         * Typed extension payload; getVibrateTiming decodes it only when its type equals the
         * vibratingGift enum name.
         */
        public GiftExtInfo extInfo;

        public WordGiftExt wordGiftExt;


        public long[] getVibrateTiming() {
            // Starts empty, so a gift without a vibrating-gift extInfo, or with empty data,
            // returns a zero-length array and skips the checks below.
            long[] timing = new long[0];
            if (extInfo != null) {
                String type = extInfo.getType();
                if (!TextUtils.isEmpty(type) && GiftMsgExtTypeEnum.vibratingGift.name().equals(type)) {
                    if (!TextUtils.isEmpty(extInfo.getData())) {
                        // If the data is malformed, Gson throws; nothing here catches it, so the
                        // exception reaches the caller.
                        List<VibrateGiftInfo> vibrateGiftInfo =
                                GsonUtils.sGson.fromJson(extInfo.getData(), new TypeToken<List<VibrateGiftInfo>>() {
                                }.getType());
                        if (vibrateGiftInfo != null && !vibrateGiftInfo.isEmpty()) {
                            // Two slots per segment: slot 0 is the wait before the first segment,
                            // odd slots are segment lengths, and even slots after 0 are gaps to
                            // the next segment. For segments (100,600) and (900,1400) the result
                            // is [100, 500, 300, 500].
                            timing = new long[vibrateGiftInfo.size() * 2];
                            VibrateGiftInfo info = null;
                            VibrateGiftInfo nextInfo = null;
                            for (int i = 0; i < vibrateGiftInfo.size(); i++) {
                                info = vibrateGiftInfo.get(i);
                                if (i + 1 < vibrateGiftInfo.size()) {
                                    nextInfo = vibrateGiftInfo.get(i + 1);
                                } else {
                                    nextInfo = null;
                                }
                                // Only the first segment writes slot 0, so later begin values
                                // appear only as gaps.
                                if (i == 0) {
                                    timing[0] = info.getBegin();
                                }
                                // With 2n slots for n segments this bound always holds, and the
                                // last segment fills the final slot.
                                if ((2 * i + 1) < timing.length) {
                                    timing[2 * i + 1] = info.getEnd() - info.getBegin();
                                }
                                // The last segment has no next segment, so no gap is written after
                                // it; its index 2n would be out of range anyway.
                                if (nextInfo != null && (2 * i + 2) < timing.length) {
                                    timing[2 * i + 2] = nextInfo.getBegin() - info.getEnd();
                                }
                            }
                        }

                        // The checks below run whenever data is non-empty. If the data parsed to
                        // null or an empty list, the empty array is replaced by a default of a
                        // one-second wait then a one-second segment.
                        Logger.i("震动测试", "timing数组:" + Arrays.toString(timing));
                        //异常判定
                        if (timing.length == 0) {
                            Logger.i("震动测试", "异常：timing.length == 0");
                            timing = new long[]{1000, 1000};
                        }
                        // A single negative value or a value of 10000 or more replaces the whole
                        // pattern with the default. For example, overlapping segments (100,600)
                        // and (500,900) give a gap of -100 and trigger it.
                        for (int i = 0; i < timing.length; i++) {
                            if (timing[i] < 0L || timing[i] >= 10000) {
                                Logger.i("震动测试", "异常：timing[i] < 0 或者时长很大   i:" + i + "   timing[i]:" + timing[i]);
                                timing = new long[]{1000, 1000};
                                break;
                            }
                        }
                    }
                }
            }
            return timing;
        }

        /**
         * Groups this gift with its related gifts. With no list, it creates [this] and leaves
         * isHaveRelationGift false. With a list that does not yet contain this (by equals), it
         * inserts this at index 0 and marks every member as related. For example, [B, C] on gift A
         * becomes [A, B, C], and B and C, if their own lists are null or empty, each get a
         * separate copy [A, B, C] holding the same objects. Calling it again once this is in the
         * list changes nothing.
         */
        public void initRelationGift() {
            if (relatedGifts == null) {
                relatedGifts = new ArrayList<>();
                // relationSelected is set only on this gift here; setRelationSelect later moves it
                // within the group.
                relationSelected = true;
                relatedGifts.add(this);
                isHaveRelationGift = false;

            } else {
                if (!relatedGifts.contains(this)) {
                    relationSelected = true;
                    relatedGifts.add(0, this);
                    isHaveRelationGift = true;
                    for (GiftInfo gift : relatedGifts) {
                        gift.isHaveRelationGift = true;
                        // Members that already hold a non-empty list keep it unchanged, so their
                        // groups can differ from this gift's group.
                        if (gift.relatedGifts == null || gift.relatedGifts.isEmpty()) {
                            gift.relatedGifts = new ArrayList<>();
                            gift.relatedGifts.addAll(relatedGifts);
                        }
                    }
                }
            }
        }

        @NonNull
        @Override
        public String toString() {
            // Includes inherited LiveGiftInfo fields but leaves out relatedGifts,
            // bondRelationGifts and batchInfos, so printing a gift never walks a group that
            // contains the gift itself.
            return "GiftInfo{" +
                    ", charmValue=" + charmValue +
                    ", dynamicType=" + dynamicType +
                    ", giftType=" + giftType +
                    ", isExist=" + isExist +
                    ", isConsecutive=" + isConsecutive +
                    ", mSelected=" + mSelected +
                    ", relationSelected=" + relationSelected +
                    ", isHaveRelationGift=" + isHaveRelationGift +
                    ", interactionLink='" + interactionLink + '\'' +
                    ", activeTitle='" + activeTitle + '\'' +
                    ", activeDesc='" + activeDesc + '\'' +
                    ", activeImg='" + activeImg + '\'' +
                    ", animationId=" + animationId +
                    ", mainGiftId=" + mainGiftId +
                    ", level=" + level +
                    ", locked=" + locked +
                    ", requestId='" + requestId + '\'' +
                    ", hasUnlockConfig=" + hasUnlockConfig +
                    ", extInfo=" + extInfo +
                    ", namingUser=" + namingUser +
                    ", hasTips=" + hasTips +
                    ", bottomText='" + bottomText + '\'' +
                    ", coverPath='" + coverPath + '\'' +
                    ", webpCoverPath='" + webpCoverPath + '\'' +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", xiDiamondWorth=" + xiDiamondWorth +
                    ", tag='" + tag + '\'' +
                    ", tagColor='" + tagColor + '\'' +
                    ", giftReceiver=" + giftReceiver +
                    ", isErase=" + isErase +
                    '}';
        }
    }

    /**
     * Returns null for null or empty input. A failure in either path is logged and leads to one
     * parseGson attempt, so with the switch off the Gson path can run twice before parse gives up
     * with null.
     */
    public static GiftInfoCombine parse(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        try {
            // 根据开关选择解析方式
            if (LiveSettingManager.isGiftStreamParseOpen()) {
                return parseStreaming(result);
            } else {
                return parseGson(result);
            }
        } catch (Exception e) {
            // 发生异常时记录日志并降级到sGson解析
            Logger.e("GiftInfoCombine", "流式解析异常", e);
            try {
                return parseGson(result);
            } catch (Exception ex) {
                Logger.e("GiftInfoCombine", "JSONException in parse, fallback to optimized parsing", ex);
                return null;
            }
        }
    }

    /**
     * 流式解析（优化版本）
     */
    private static GiftInfoCombine parseStreaming(String result) throws Exception {
        // Logs the input size and times the streaming pass; the result or exception from
        // parseWithStreaming passes through unchanged.
        Logger.i("GiftInfoCombine", "Using streaming parse for large JSON");
        Logger.i("GiftInfoCombine", "JSON memory size in Byte: " + IntParseUtils.getMemorySize(result));

        TimingTracker timingTracker = new TimingTracker("使用流式解析大JSON");
        timingTracker.start();

        GiftInfoCombine giftInfoCombine = parseWithStreaming(result);


        timingTracker.stop();
        Logger.i("GiftInfoCombine", timingTracker.report());

        return giftInfoCombine;
    }

    /**
     * 直接使用sGson解析（优化版本）
     */
    private static GiftInfoCombine parseGson(String result) throws JSONException {
        Logger.i("GiftInfoCombine", "sGson直接解析");
        Logger.i("GiftInfoCombine", "JSON memory size in Byte: " + IntParseUtils.getMemorySize(result));

        TimingTracker timingTracker2 = new TimingTracker("sGson直接解析");
        timingTracker2.start();
        // Throws JSONException on malformed text, which parse catches. Re-serializing the data
        // object gives Gson only that subtree, so every field of GiftInfoCombine, including
        // package and activity info, is mapped.
        JSONObject jsonObject = new JSONObject(result);
        JSONObject giftsObject = jsonObject.optJSONObject("data");
        // A missing or non-object data key yields null without an exception, so parse does not
        // fall back in that case.
        if (giftsObject == null) {
            return null;
        }
        final String data = giftsObject.toString();
        GiftInfoCombine giftInfoCombine = GsonUtils.sGson.fromJson(data, GiftInfoCombine.class);

        timingTracker2.stop();
        Logger.i("GiftInfoCombine", timingTracker2.report());

        return giftInfoCombine;
    }

    /**
     * 使用JsonReader流式解析JSON（仅解析data部分）
     */
    private static GiftInfoCombine parseWithStreaming(String jsonString) throws Exception {
        // try-with-resources closes the reader on every exit, including the early return once data
        // is read. Lenient mode also accepts input that strict JSON rejects, such as unquoted
        // names or single-quoted strings.
        try (JsonReader jsonReader = new JsonReader(new StringReader(jsonString))) {
            // 设置为宽松模式
            jsonReader.setLenient(true);

            // 开始解析JSON对象
            return parseWithStreaming(jsonReader);
        } catch (IOException e) {
            // Only IOException, which covers malformed-JSON errors, is wrapped here; an
            // IllegalStateException from a wrong token type goes straight to parse, which falls
            // back in the same way.
            Logger.e("GiftInfoCombine", "JsonReader解析失败", e);
            // 失败时回退到sGson解析
            throw new Exception("Failed to parse JSON with streaming", e);
        }
    }

    private static GiftInfoCombine parseWithStreaming(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject(); // 开始解析对象

        // 遍历JSON对象中的所有字段
        while (jsonReader.hasNext()) {
            // Fields before data are skipped. The method returns as soon as data is parsed, so
            // later top-level fields are never read, and the final endObject is reached only when
            // there is no data key.
            final String fieldName = jsonReader.nextName();

            if ("data".equals(fieldName)) {
                return parseDataNodeManually(jsonReader);
            } else {
                // 跳过其他无关字段
                jsonReader.skipValue();
            }
        }

        jsonReader.endObject(); // 结束解析对象
        // No data key yields null, with no fallback to Gson.
        return null;
    }

    private static GiftInfoCombine parseDataNodeManually(JsonReader jsonReader) throws IOException {
        // 开始解析data节点
        GiftInfoCombine dataObj = new GiftInfoCombine();
        // dataObj is a fresh object, so any field not handled by the cases below stays null.
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            final String dataFieldName = jsonReader.nextName();
            // Each branch must consume exactly one value; skipping a value or reading one twice
            // would put the reader out of step for every following name.
            switch (dataFieldName) {
                case "categoryGifts":
                    // 解析categoryGifts节点下的内容
                    dataObj.categoryGifts = parseCategoryGiftsManually(jsonReader);
                    break;
                case "customBatchInfos":
                    dataObj.customBatchInfos = GsonUtils.sGson.fromJson(jsonReader, new TypeToken<List<CustomBatchInfo>>() {
                    }.getType());
                    break;
                // Any other key, such as brocadeBagInfo or packageInfo, is logged at error level
                // and skipped.
                default:
                    // 其他字段直接跳过
                    Logger.e("GiftInfoCombine", "跳过没有检测的fieldName:" + dataFieldName);
                    jsonReader.skipValue();
            }
        }

        jsonReader.endObject(); // 结束解析data节点
        return dataObj;
    }

    // 手动设置TabGift字段的方法
    private static List<CategoryGift.TabGift> parseTabGiftsManually(JsonReader jsonReader) throws IOException {
        List<CategoryGift.TabGift> tabGifts = new ArrayList<>();

        // beginArray throws IllegalStateException if the value is null or not an array, and parse
        // then retries with Gson.
        jsonReader.beginArray(); // 开始解析TabGift数组

        while (jsonReader.hasNext()) {
            CategoryGift.TabGift tabGift = new CategoryGift.TabGift();
            jsonReader.beginObject(); // 开始解析TabGift对象

            while (jsonReader.hasNext()) {
                final String fieldName = jsonReader.nextName();

                switch (fieldName) {
                    case "tabName":
                        // nextString also accepts a number token but throws on JSON null; nextInt
                        // below accepts a quoted integer such as "3" but throws on a fraction like
                        // 1.5.
                        tabGift.tabName = jsonReader.nextString();
                        break;
                    case "tabType":
                        tabGift.tabType = jsonReader.nextInt();
                        break;
                    case "gifts":
                        // Gson reads the gifts array from the same reader and leaves it positioned
                        // after the array; a JSON null gives a null list, which getGifts turns
                        // into an empty one.
                        tabGift.gifts = GsonUtils.sGson.fromJson(jsonReader, new TypeToken<List<GiftInfo>>() {}.getType());
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }

            // A tab is added only after its object closes; an exception midway abandons the whole
            // list.
            jsonReader.endObject(); // 结束解析TabGift对象
            tabGifts.add(tabGift);
        }

        jsonReader.endArray(); // 结束解析TabGift数组

        return tabGifts;
    }

    private static List<CategoryGift> parseCategoryGiftsManually(JsonReader jsonReader) throws IOException {
        List<CategoryGift> categoryGifts = new ArrayList<>();

        jsonReader.beginArray(); // 开始解析CategoryGift数组

        while (jsonReader.hasNext()) {
            // Built the same way as a tab: fields are filled as they appear, and the object is
            // added only after endObject succeeds.
            CategoryGift categoryGift = new CategoryGift();
            jsonReader.beginObject(); // 开始解析CategoryGift对象

            while (jsonReader.hasNext()) {
                final String fieldName = jsonReader.nextName();

                switch (fieldName) {
                    case "category":
                        // Read with nextInt, so a non-integer category aborts streaming and
                        // triggers the Gson fallback.
                        categoryGift.category = jsonReader.nextInt();
                        break;
                    case "tabGifts":
                        // 手动设置tabGifts字段
                        categoryGift.tabGifts = parseTabGiftsManually(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }

            jsonReader.endObject(); // 结束解析CategoryGift对象
            categoryGifts.add(categoryGift);
        }

        jsonReader.endArray(); // 结束解析CategoryGift数组

        return categoryGifts;
    }

    // 设置选中状态(强关联)
    public void setRelationSelect(int category, long giftId) {
        // Within the given category, finds the first relation group that holds giftId, sets
        // relationSelected false on all its members, sets it true on the match, and returns. For
        // example, a group [A(1), B(2), C(3)] with giftId 2 ends as A false, B true, C false.
        if (ListUtil.isEmpty(categoryGifts)) {
            return;
        }

        // Categories are matched by code in list order; if no group in them holds giftId, nothing
        // changes.
        for (int i = 0; i < categoryGifts.size(); i++) {
            CategoryGift categoryGift = categoryGifts.get(i);
            if (categoryGift.category != category) {
                continue;
            }
            List<CategoryGift.TabGift> tabGifts = categoryGift.tabGifts;
            if (ListUtil.isEmpty(tabGifts)) {
                continue;
            }
            for (int j = 0; j < tabGifts.size(); j++) {
                CategoryGift.TabGift tabGift = tabGifts.get(j);
                List<GiftInfo> gifts = tabGift.getGifts();
                if (ListUtil.isEmpty(gifts)) {
                    continue;
                }
                for (int k = 0; k < gifts.size(); k++) {
                    GiftInfo giftInfo = gifts.get(k);
                    List<GiftInfo> relatedGifts = giftInfo.getRelatedGifts();
                    // Null lists and groups of one are skipped, so a lone gift keeps the
                    // relationSelected that initRelationGift gave it.
                    if (ListUtil.isEmpty(relatedGifts) || relatedGifts.size() <= 1) {
                        continue;
                    }
                    for (int l = 0; l < relatedGifts.size(); l++) {
                        // Only this one group changes; because of the return below, other groups
                        // that hold the same id keep their flags.
                        if (relatedGifts.get(l).getId() == giftId) {
                            for (int m = 0; m < relatedGifts.size(); m++) {
                                relatedGifts.get(m).relationSelected = false;
                            }
                            relatedGifts.get(l).relationSelected = true;
                            return;
                        }
                    }
                }
            }
        }
    }
}
