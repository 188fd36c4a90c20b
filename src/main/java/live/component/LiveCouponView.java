/*
 * Declares the calls a live room makes into its coupon component: new coupon messages, entry
 * visibility, entry dismissal and closing coupon dialogs.
 */
package live.component;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGetNewCouponMsg;

import live.course.ResolutionChangeListener;

public interface LiveCouponView extends ResolutionChangeListener {
    void onNewCouponMsg(CommonGetNewCouponMsg commonGetNewCouponMsg);

    void setEntryVisible(boolean visible);

    void onCouponEntryDismissed();

    void dismissCouponDialogs();
}
