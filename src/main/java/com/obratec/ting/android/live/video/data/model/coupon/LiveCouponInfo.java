package com.obratec.ting.android.live.video.data.model.coupon;

/**
 * 直播间优惠券信息
 */

public class LiveCouponInfo {

    // 领取状态
    public static final int STATUS_NO_RECEIVE = 3;
    // 领取状态
    public static final int STATUS_RECEIVE_CONTINUE = 1;
    public static final int STATUS_RECEIVE_ENOUGH = 2;
    // 优惠券类型 1代表减满券 2代表折扣
    public static final int TYPE_COUPON_AMOUNT = 1;
    public static final int TYPE_COUPON_RATE = 2;
    public static final int TYPE_DEADLINE_DATE = 3;
    public static final int TYPE_FIXED_DATE = 1;
    // 有效时间类型 1 固定日期 2 限时使用
    public static final int TYPE_LIMITED_DATE = 2;
    // 使用门槛类型 1 无门槛 2 满减
    public static final int TYPE_LIMIT_THRESHOLD = 2;
    public static final int TYPE_NO_LIMIT = 1;
    public String couponName;
    // 优惠券抵扣额
    public String discountAmount;
    // 优惠券折扣,优惠券类型为2（折扣券）时的字段
    public String discountRate;
    // 优惠券类型
    public int discountType;
    // 优惠券ID
    public long id;
    // 领取状态 1可领取、2已领完、3未领取
    public int receiptStatus;
    // 优惠券使用门槛金额,优惠券为满减券时的字段
    public String thresholdAmount;
    // 使用门槛类型 1 无门槛 2 满减
    public int usingLimitType;
    // 有效时间类型
    public int validDateType;
    public int validDays;
    // 有效结束日期
    public String validEndDate;
    // 有效开始日期
    public String validStartDate;
    // 优惠券数量
    public int couponsNum;
}
