/*
 * Result of claiming a coupon: a success flag, tip text, copywriting and whetherAsh.
 */
package com.obratec.ting.android.calravio.data.model.coupon;

public class ReceiveCouponResult {
    public boolean code;     // 结果是否成功
    public String tips;   // 操作结果提示
    public String copywriting;
    public boolean whetherAsh;
}
