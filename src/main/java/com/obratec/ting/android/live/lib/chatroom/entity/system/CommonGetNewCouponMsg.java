/*
 * Plain data holder: an app id, a room id, a user id and a coupon id.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

public class CommonGetNewCouponMsg {
    public int appId;
    public long roomId;
    public long uid;
    public long couponId;

}
