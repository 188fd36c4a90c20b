/*
 * Coupon list response: a ret code and the list of LiveCouponInfo.
 */
package com.obratec.ting.android.calravio.data.model.coupon;

import java.util.List;

public class LiveCouponListRsp {
    public int ret;
    public List<LiveCouponInfo> data;
}
