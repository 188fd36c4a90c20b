/*
 * Extends BigSvgReplaceFrameModel with two animation-type codes, a sender id and a template id,
 * and supplies static predicates that sort a code into groups. animateType takes the ANIM_TYPE
 * constants and entAnimateType takes the ENT_ANIMATE constants. The two sets reuse the numbers 1
 * to 5, so a code means something only together with the field it came from. The predicates are
 * pure comparisons on the int passed in and read no instance state.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.obratec.ting.android.live.common.lib.entity.BigSvgReplaceFrameModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class CommonChatRoomBigSvgMessage extends BigSvgReplaceFrameModel {

    public static final int ANIM_TYPE_BIRTHDAY_ANIMATE = 1;// 生日
    public static final int ANIM_TYPE_MEMORIAL_DAY_ANIMATE = 2;// 纪念日
    public static final int ANIM_TYPE_PAID_HOURS_STAR = 3;// 计费成功
    public static final int ANIM_TYPE_GUARD = 4;// 开通动画
    public static final int ANIM_TYPE_NOBLE = 5;//贵族
    public static final int ANIM_TYPE_WISH_STORE = 6;//愿望商店
    public static final int ANIM_TYPE_PK_PROP = 7;//PK道具
    public static final int ANIM_TYPE_RELATIONSHIP = 8;//恋人

    /**
     * Holds one ANIM_TYPE code; the static predicates below take such a value as their argument.
     */
    public int animateType;

    public static final int ENT_ANIMATE_PUBLISH_LOVER = 1;//发表恋人
    public static final int ENT_ANIMATE_ROMANTIC_HAND = 2;//牵手
    public static final int ENT_ANIMATE_HAT_UPDATE = 3;//帽子升级
    public static final int ENT_ANIMATE_HAT_TRANSFER = 4;//帽子转增
    public static final int ENT_ANIMATE_NAMING = 5;//命名

    /**
     * Holds one ENT_ANIMATE code; the values 3, 4 and 5 are the ones isHatAnimType accepts.
     */
    public int entAnimateType;

    public long senderId;
    public long templateId;

    /**
     * 是否为累计动画
     */
    public static boolean isAccumulationAnimType(@AnimateType int animateType) {
        // True only for 1 and 2; for example 3 (paid hours) returns false here and instead
        // satisfies isTimingAnimType.
        return ANIM_TYPE_BIRTHDAY_ANIMATE == animateType
                || ANIM_TYPE_MEMORIAL_DAY_ANIMATE == animateType;
    }

    /**
     * 是否为恋人关系动画
     */
    public static boolean isLoverAnimType(@AnimateType int animateType) {
        return ANIM_TYPE_BIRTHDAY_ANIMATE == animateType
                || ANIM_TYPE_MEMORIAL_DAY_ANIMATE == animateType;
    }


    /***
     * 是否为计费动画
     */
    public static boolean isTimingAnimType(int animateType) {
        // Groups paid-hours (3) with wish-store (6); the PK prop code 7 goes to isPkPropAnimType
        // instead.
        return ANIM_TYPE_PAID_HOURS_STAR == animateType
                || ANIM_TYPE_WISH_STORE == animateType;
    }


    /**
     * 是否为开通动画
     */
    public static boolean isOpenAnimType(int animateType) {
        // Guard (4) and noble (5) both count as opening animations, but only guard also passes
        // needPlayMainAreaAnim.
        return ANIM_TYPE_GUARD == animateType
                || ANIM_TYPE_NOBLE == animateType;
    }

    /**
     * 是否为 PK 道具动画
     */
    public static boolean isPkPropAnimType(int pgcAnimateType){
        return ANIM_TYPE_PK_PROP == pgcAnimateType;
    }

    /**
     * 是否为CP关系动画
     */
    public static boolean isCPRelationshipAnimType(int pgcAnimateType) {
        return ANIM_TYPE_RELATIONSHIP == pgcAnimateType;
    }

    /**
     * True only for ANIM_TYPE_GUARD (4); noble (5) is an opening animation too, yet it returns
     * false here.
     */
    public static boolean needPlayMainAreaAnim(int pgcAnimateType) {
        return ANIM_TYPE_GUARD == pgcAnimateType;
    }


    /**
     * 帽子类型动画
     */
    public static boolean isHatAnimType(int animateType) {
        // Matches the ENT_ANIMATE codes 3, 4 and 5; publish-lover (1) and hand-holding (2) return
        // false.
        return ENT_ANIMATE_HAT_UPDATE == animateType
                || ENT_ANIMATE_HAT_TRANSFER == animateType
                || ENT_ANIMATE_NAMING == animateType;
    }

    /**
     * Getter for templateId, which is also public and readable directly.
     */
    public long getTemplateId() {
        return templateId;
    }

    @IntDef(value = {
            ANIM_TYPE_BIRTHDAY_ANIMATE,
            ANIM_TYPE_MEMORIAL_DAY_ANIMATE,
            ANIM_TYPE_PAID_HOURS_STAR,
            ANIM_TYPE_GUARD,
            ANIM_TYPE_NOBLE,
            ANIM_TYPE_WISH_STORE,
            ANIM_TYPE_RELATIONSHIP,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimateType {
        //此处标示AnimateType，帮助外部获取AnimateType取值范围，辅助类型检查
    }

    /**
     * Same kind of lint-only range for ENT_ANIMATE values; it is not carried into the compiled
     * class.
     */
    @IntDef(value = {
            ENT_ANIMATE_PUBLISH_LOVER,
            ENT_ANIMATE_ROMANTIC_HAND,
            ENT_ANIMATE_HAT_UPDATE,
            ENT_ANIMATE_HAT_TRANSFER,
            ENT_ANIMATE_NAMING,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PgcAnimateType {
        //此处标示PgcAnimateType，帮助外部获取PgcAnimateType取值范围，辅助类型检查
    }
}
