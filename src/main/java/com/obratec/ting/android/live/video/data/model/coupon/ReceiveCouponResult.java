/*
 * Holds four public fields: booleans code and whetherAsh, and strings copywriting and tips.
 */
package com.obratec.ting.android.live.video.data.model.coupon;

public class ReceiveCouponResult {
    public boolean code;
    public String copywriting;
    public String tips;
    public boolean whetherAsh;
}
