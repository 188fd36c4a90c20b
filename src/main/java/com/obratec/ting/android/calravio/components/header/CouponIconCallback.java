/*
 * Receives the result of loading the header's animated coupon icon for AudienceHeaderComponent.
 * When it loads, the icon takes the requested visibility, gets the drawable and plays it once;
 * when loading fails, a failure toast is shown and the default coupon image is used.
 */
package com.obratec.ting.android.calravio.components.header;

import app.live.ids2.DrawableIds;
import android.view.View;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil;

import app.stats2.ToastUtil;


class CouponIconCallback implements GifLoadUtil.GifLoadCallback {

    final AudienceHeaderComponent owner;
    final boolean visible;

    CouponIconCallback(AudienceHeaderComponent owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void onLoaded(@NonNull android.support.rastermill.FrameSequenceDrawable drawable) {
        if (owner.couponIcon != null) {
            owner.couponIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
            owner.couponIcon.setImageDrawable(drawable);
            // Loop behavior 1 with a loop count of 1 runs the animation a single time.
            drawable.setLoopBehavior(1);
            drawable.setLoopCount(1);
            drawable.start();

            // The visible flag is overridden after start: while the owner is living, the icon is
            // hidden.
            if (owner.isLiving()) owner.couponIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showFailToast("优惠券icon弹出动画解析失败");
        if (owner.couponIcon == null) return;
        owner.couponIcon.setImageResource(DrawableIds.live_common_coupon_default);
    }
}
