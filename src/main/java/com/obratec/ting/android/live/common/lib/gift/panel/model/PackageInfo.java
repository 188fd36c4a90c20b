/*
 * Models the user's gift package as the server returns it. parse checks the ret code, lets Gson
 * map the data object onto PackageInfo, and shows the server message as a toast when the request
 * failed. Item describes one owned entry, classified by its type and subType codes. RedPoint
 * carries the red-dot state for a room.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.utils.GsonUtils;

import app.stats2.ToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import app.config3.SchemeConfig;

import org.json.JSONObject;

@Keep
public class PackageInfo {

    /**
     * 礼物列表
     */
    public List<Item> items;

    public List<BatchInfo> batchInfos;

    /**
     * 是否展示红点（true:展示 false:不展示）
     */
    public boolean showRedPoint;

    /**
     * 许愿池的物品
     */
    public Item wishMall;

    public List<PackageCustomBatchInfos> customBatchInfos;
    public boolean showEntrance;
    /**
     * 是否展示背包记录红点
     *
     * true：展示红点
     * false：不展示红点
     */
    public boolean showPackageOrderDetail;
    /**
     * 背包详情h5页面路径
     */
    public String detailH5Path;

    @Override
    @NonNull
    public String toString() {
        return "PackageInfo{" +
                "showRedPoint=" + showRedPoint +
                ", items=" + items +
                '}';
    }

    /**
     * 解析入口
     */
    public static PackageInfo parse(String data) {
        // Empty or null input skips parsing and returns null.
        if (!TextUtils.isEmpty(data)) {
            JSONObject root;
            try {
                root = new JSONObject(data);
                // A missing ret reads as 0 through optInt, so such replies are treated as success.
                // Example: {"ret":0,"data":{"showRedPoint":true}} yields a PackageInfo with
                // showRedPoint true, while {"ret":1,"msg":"busy"} toasts busy and returns null.
                if (0 == root.optInt("ret")) {
                    JSONObject result = root.optJSONObject("data");
                    // If data is absent, result is null and this call throws, and the catch below
                    // handles it.
                    return GsonUtils.gson.fromJson(result.toString(), PackageInfo.class);
                } else {
                    // getString throws when msg is missing, so a failure reply without msg also
                    // ends in the catch.
                    String msg = root.getString("msg");
                    ToastUtil.showToast(msg);
                }
            } catch (Exception e) {
                // In debug builds any parse failure becomes a RuntimeException without the
                // original cause; otherwise the trace is printed and null is returned.
                if (SchemeConfig.debugMode) {
                    throw new RuntimeException("PackageInfo parse error");
                }
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * One entry in the package. Its kind is read from the pair type and subType, and several
     * constants below share a number: TYPE_PROP and TYPE_PLAYMATE are both 2, and SUB_TYPE_GIFT
     * and SUB_TYPE_GIFT_FRAGMENT are both 1. A check must therefore compare both fields against
     * the constants meant for that pair.
     */
    @Keep
    public static class Item extends BaseGiftPanelItem {

        /**
         * 虚拟金币
         *
         * @hide 该类型代表虚拟金币
         */
        public static final int TYPE_VIRTUAL_COIN = 1;
        /**
         * 心跳
         *
         * @hide 该类型代表心跳
         */
        public static final int TYPE_HEARTBEAT = 1;
        /**
         * 礼物
         */
        public static final int SUB_TYPE_GIFT = 1;
        /**
         * 贵族服务
         */
        public static final int SUB_TYPE_NOBLE = 2;
        /**
         * 星座水晶
         */
        public static final int SUB_TYPE_STAR_CRYSTAL = 3;
        /**
         * 气泡框
         */
        public static final int SUB_TYPE_BUBBULE = 3;
        /**
         * 星座碎片
         */
        public static final int SUB_TYPE_STAR_FRAGMENT = 2;
        /**
         * 礼物碎片
         */
        public static final int SUB_TYPE_GIFT_FRAGMENT = 1;
        /**
         * 进场通知
         */
        public static final int SUB_TYPE_ENTRY_NOTICE = 4;
        /**
         * 头像框
         */
        public static final int SUB_TYPE_ACATAR_FRAME = 6;
        /**
         * 勋章
         */
        public static final int SUB_TYPE_MEDLE = 5;
        /**
         * 自定义道具
         */
        public static final int SUB_TYPE_CUSTOM_PROP = 7;
        /**
         * 弹幕卡
         */
        public static final int TYPE_DANMU_CARD = 16;
        /**
         * 内部自定义类型-上麦
         */
        public static final int CUSTOM_INNER_TYPE_ON_MIC = 2000;
        /**
         * 内部自定义类型-主播
         */
        public static final int CUSTOM_INNER_TYPE_HOST = 2001;

        /**
         * 虚拟陪玩
         *
         * @hide 虚拟陪玩
         */
        public static final int TYPE_PLAYMATE = 2;

        /**
         * 道具
         */
        public static final int TYPE_PROP = 2;
        
        /**
         * 直播间愿望商店道具
         */
        public static final int SUB_TYPE_LIVE_WISH_PART = 20;

        /**
         * 娱乐直播间愿望商店道具
         */
        public static final int SUB_TYPE_ENT_WISH_PART = 25;
        
        /**
         * Source-only marker annotations with no members; they are dropped at compile time and
         * cannot be read at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface ItemType {
        }
        @Retention(RetentionPolicy.SOURCE)
        @interface ConfirmType {
        }
        public int category;
        /**
         * 过期时间戳
         */
        public long expireAtTimestamp;
        /**
         * 到期提醒文案
         */
        public String itemRemainDesc;

        /**
         * 是否支持多个发送
         */
        public boolean supportMultiSend;
        
        public boolean useOldUi;

        public boolean hasRoomPackageTip;

        public int type;

        public int subType;
        /**
         * 自定义物品的类型
         */
        public int customInnerType;

        /**
         * Any positive confirmType, inherited from the base item, marks the gift as one that
         * closes the panel; 0 or a negative value keeps it open.
         */
        public boolean isAutoClosePanelGift() {
            return confirmType > 0;
        }

        /**
         * Null-safe, so a null item gives false. True only for type 2 (TYPE_PROP) with subType 1
         * (SUB_TYPE_GIFT).
         */
        public static boolean isPackageGiftType(Item item) {
            return null != item && TYPE_PROP == item.type && SUB_TYPE_GIFT == item.subType;
        }


        /**
         * Same check as above, but with subType 7, SUB_TYPE_CUSTOM_PROP.
         */
        public static boolean isCustomPropType(Item item) {
            return null != item && TYPE_PROP == item.type && SUB_TYPE_CUSTOM_PROP == item.subType;
        }

        /**
         * Returns the inherited giftPrice unchanged; the activity-tab package item overrides this.
         */
        @Override
        public int getPrice() {
            return giftPrice;
        }

        @Override
        public String getPriceString() {
            return String.valueOf(giftPrice);
        }

        /**
         * 当前的类型是否为愿望商店类型
         */
        public boolean isWishPackage() {
            // Type is compared with the literal 1, and subType must be 20 (live) or 25
            // (entertainment). Example: type 1 with subType 25 is true, while type 2 with subType
            // 20 is false.
            return (this.type == 1) && (this.subType == SUB_TYPE_LIVE_WISH_PART || this.subType == SUB_TYPE_ENT_WISH_PART);
        }

        public long referId;

        public String iting;
        public String msg;

        @Override
        @NonNull
        public String toString() {
            return "Item{" +
                    "avatar='" + avatar + '\'' +
                    ", count=" + count +
                    ", description='" + description + '\'' +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    ", subType=" + subType +
                    ", customInnerType=" + customInnerType +
                    ", category=" + category +
                    ", expireAtTimestamp=" + expireAtTimestamp +
                    ", itemRemainDesc='" + itemRemainDesc + '\'' +
                    ", activityTitle='" + activityTitle + '\'' +
                    ", activityDesc='" + activityDesc + '\'' +
                    ", activityImg='" + activityImg + '\'' +
                    ", interactionLink='" + interactionLink + '\'' +
                    ", supportMultiSend=" + supportMultiSend +
                    ", mSelected=" + mSelected +
                    ", referId=" + referId +
                    ", iting='" + iting + '\'' +
                    ", msg='" + msg + '\'' +
                    ", giftPrice=" + giftPrice +
                    '}';
        }
    }

    /**
     * Red-dot state for a room; brocadeBagPoint is a second flag alongside showRedPoint.
     */
    @Keep
    public static class RedPoint {
        public boolean showRedPoint;
        public boolean brocadeBagPoint;
        
        public long roomId; // 直播间ID
        
        /**
         * Leaves brocadeBagPoint false and roomId 0.
         */
        public RedPoint(boolean show) {
            showRedPoint = show;
        }

        public RedPoint(boolean show, boolean brocadeBagPoint, long roomId) {
            this.showRedPoint = show;
            this.brocadeBagPoint = brocadeBagPoint;
            this.roomId = roomId;
        }
        
        @Override
        @NonNull
        public String toString() {
            // roomId is not included in this text.
            return "RedPoint{" +
                    "showRedPoint=" + showRedPoint +
                    ", brocadeBagPoint=" + brocadeBagPoint +
                    '}';
        }
    }
}
