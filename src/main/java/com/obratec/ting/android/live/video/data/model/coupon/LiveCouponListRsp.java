/*
 * Carries a ret code and a list of LiveCouponInfo entries.
 */
package com.obratec.ting.android.live.video.data.model.coupon;

import java.util.List;

public class LiveCouponListRsp {
    public List<LiveCouponInfo> data;
    public int ret;
}
