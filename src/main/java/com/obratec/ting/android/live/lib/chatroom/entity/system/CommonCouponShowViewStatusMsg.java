package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 服务器通过 socket 推送的信息
 * <p>
 * 显示或者隐藏优惠券入口
 */
public class CommonCouponShowViewStatusMsg {
    /**
     * state controls whether the coupon entry is shown or hidden.
     */
    public long roomId;
    public int appId;
    public long uid;
    public int state;

}
