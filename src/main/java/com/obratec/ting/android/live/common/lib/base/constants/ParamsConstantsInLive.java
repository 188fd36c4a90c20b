/*
 * Collects source-only int code groups for live features: room type, package category, gift wall
 * business and gift list category, plus two gift annotations that declare no codes. Each group
 * numbers its own values, so the same int has different meanings in different groups; TYPE_PGC,
 * for example, is 5 for a room but 1 for the gift wall.
 */
package com.obratec.ting.android.live.common.lib.base.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ParamsConstantsInLive {

    /**
     * 直播间类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITingOpenLiveType {
        int TYPE_AUDIO = 1;
        int TYPE_VIDEO = 4;
        int TYPE_PGC = 5;
        int TYPE_UGC = 6;
        /**
         * 10000 sits far outside the other room codes (1 to 6), so a range check over those codes
         * would not include it.
         */
        int TYPE_COURSE_VIDEO = 10000;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface PackageCategory {
        /**
         * -1 marks the absence of a package category; the real categories are 1, 2, 3 and 5, with
         * no 4.
         */
        int PACKAGE_CATEGORY_NONE = -1;
        int PACKAGE_CATEGORY_LIVE = 1;
        int PACKAGE_CATEGORY_KTV = 2;
        int PACKAGE_CATEGORY_HALL = 3;
        int PACKAGE_CATEGORY_UGC = 5;
    }

    /**
     * 送礼，显示方式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
    }

    /**
     * 送礼类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SendGiftType {
    }

    /**
     * 礼物墙业务类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GiftWallBusinessType {
        int TYPE_PGC = 1;
        int TYPE_UGC = 2;
        int TYPE_VIDEO = 3;
        int TYPE_AUDIO = 4;
        int TYPE_FRIENDS = 5;
    }

    /**
     * 送礼界面 - 礼物列表，数据源类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GiftCategory {
        /**
         * Codes are neither consecutive nor in declared order (1, 4, 11, 7), so code must compare
         * each one by its constant and not by position.
         */
        int GIFT_CATEGORY_AUDIO = 1;
        int GIFT_CATEGORY_MAKE_FRIEND = 4;
        int GIFT_CATEGORY_COURSE_VIDEO = 11;
        int GIFT_CATEGORY_HALL = 7;
    }
}
