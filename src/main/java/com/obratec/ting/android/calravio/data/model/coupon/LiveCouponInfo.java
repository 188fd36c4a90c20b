/*
 * Plain coupon record with int codes for discount type, threshold type, validity type and claim
 * status, plus the constants for those codes.
 */
package com.obratec.ting.android.calravio.data.model.coupon;

public class LiveCouponInfo {
    /**
     * The groups reuse the values 1 and 2, so a code only means something next to the field it is
     * compared with, e.g. 1 in discountType is an amount coupon but in usingLimitType is no
     * threshold.
     */
    public static final int TYPE_COUPON_AMOUNT  = 1; // 金额券
    public static final int TYPE_COUPON_RATE    = 2; // 会员折扣率

    public static final int TYPE_NO_LIMIT   = 1; // 无门槛
    public static final int TYPE_LIMIT_THRESHOLD    = 2; // 消费满额

    public static final int TYPE_FIXED_DATE   = 1; // 固定有效期
    public static final int TYPE_LIMITED_DATE    = 2; // 固定截至日期

    public static final int STATUS_RECEIVE_CONTINUE   = 1; // 继续领取
    public static final int STATUS_RECEIVE_ENOUGH   = 2;  // 已抢完
    public static final int STATUS_NO_RECEIVE   = 3;  // 未领取

    public static final int TYPE_DEADLINE_DATE   = 3;

    public long id;         // 优惠券id
    public String couponName;   // 优惠券名称
    public int discountType;    // 优惠券类型：1-金额券；2-会员折扣率
    /**
     * Amounts and rates are kept as strings, not numbers.
     */
    public String discountAmount;   // 优惠金额
    public String discountRate;     // 会员折扣率
    public int usingLimitType;      // 使用门槛类型：1-无门槛；2-消费满额
    public String thresholdAmount;  // 门槛金额
    public int validDateType;       // 有效期类型
    public String validStartDate;   // 生效日期
    public String validEndDate;     // 截至日期
    public int validDays;           // 有效天数
    public int receiptStatus;       // 领取状态：1-继续领取；2-已抢完；3-未领取
    public int couponsNum;          // 优惠券数量
}
