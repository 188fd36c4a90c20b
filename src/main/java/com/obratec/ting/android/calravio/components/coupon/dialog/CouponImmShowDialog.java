/*
 * Shows a single coupon in a fixed-size popup that closes itself after a ten-second countdown, and
 * lets a logged-in user claim the coupon from the popup. The views are looked up and the timer
 * started in onActivityCreated. bindCouponInfo fills them whenever a coupon is present and
 * viewsReady is true, so setCouponInfo works before or after the dialog is shown. A tap on the
 * claim button is debounced, then passes a login gate, then calls the receive endpoint. The
 * request result recolours, relabels or disables the button. dismiss and onDestroyView both cancel
 * the timer so it cannot fire after the dialog is gone.
 */
package com.obratec.ting.android.calravio.components.coupon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.dialog.base.LiveEmptyBaseDialogFragment;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.calravio.data.model.coupon.LiveCouponInfo;
import com.obratec.ting.android.calravio.data.model.coupon.ReceiveCouponResult;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ToastUtil;
import app.stats2.ClickDebouncer;
import app.stats2.ScreenUtil;
import app.stats2.DensityUtils;

import app.live.res.DrawableIds;

import app.resources2.StyleIds;

import callback.ResultCallback;

import app.resources4.LiveViewIds;

public class CouponImmShowDialog extends LiveEmptyBaseDialogFragment {

    private Activity activity;

    private TextView thresholdText;

    private TextView dateText;

    private TextView contentText;

    private TextView nameText;

    private TextView receiveButton;

    private ImageView alreadyGetIcon;

    private RelativeLayout valueLayout;

    private TextView countdownText;

    private LiveCouponInfo couponInfo;

    private long liveId;

    private long anchorId;

    private int sourceType;

    /**
     * When non-null, it is told of every debounced tap on the claim button, before the login
     * check, so it fires even for logged-out users.
     */
    private View.OnClickListener receiveClickListener;

    private ImageView closeButton;


    /**
     * Stays false until bindViews has assigned every view field, so bindCouponInfo does nothing
     * before then instead of dereferencing null views.
     */
    private boolean viewsReady = false;

    /**
     * Ticks once a second for ten seconds, updating the countdown digit. When it finishes it
     * closes the dialog, but only if the UI can still be updated.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(10000L, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (CouponImmShowDialog.this.canUpdateUi()) {
                // The long is cast to int before dividing, giving whole seconds remaining. For
                // example, 8999 ms shows 8.
                CouponImmShowDialog.this.countdownText.setText(String.valueOf((int) millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (CouponImmShowDialog.this.canUpdateUi()) {
                CouponImmShowDialog.this.dismiss();
            }
        }
    };

    /**
     * The activity, live, anchor and source values are kept in fields rather than in fragment
     * arguments. They are used later for sizing and for the receive request.
     */
    public static CouponImmShowDialog newInstance(Activity activity, long liveId, long anchorId, int sourceType) {
        CouponImmShowDialog dialog = new CouponImmShowDialog();
        dialog.activity = activity;
        dialog.liveId = liveId;
        dialog.anchorId = anchorId;
        dialog.sourceType = sourceType;
        return dialog;
    }

    /**
     * A coupon set before the views exist is bound in onActivityCreated.
     */
    public void setCouponInfo(LiveCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        this.bindCouponInfo();
    }

    /**
     * Does nothing without a coupon or while a request is still in flight, so quick repeated taps
     * send one request at a time.
     */
    private void requestReceiveCoupon() {
        if (this.couponInfo != null && !this.receiving) {
            this.receiving = true;
            // The flag passed to the request is true only when sourceType is exactly 10000.
            boolean isRevert = this.sourceType == 10000;
            CommonRequestForLive.postReceiveLiveCoupon(isRevert, this.liveId, this.anchorId, this.couponInfo.id, new ResultCallback<ReceiveCouponResult>() {
                @Override
                public void onSuccess(@Nullable ReceiveCouponResult response) {
                    // Clears the in-flight flag before the UI check, so the flag is reset even if
                    // the dialog has already closed.
                    CouponImmShowDialog.this.receiving = false;
                    if (CouponImmShowDialog.this.canUpdateUi() && response != null) {
                        // Shows the received tag only on a successful result when the tag is not
                        // already visible. A failed result (code false) still shows its tips toast
                        // and applies the button styling below.
                        if (CouponImmShowDialog.this.alreadyGetIcon.getVisibility() != View.VISIBLE && response.code) {
                            CouponImmShowDialog.this.alreadyGetIcon.setVisibility(View.VISIBLE);
                        }
                        ToastUtil.showToast(response.tips);
                        // When whetherAsh is true, the button is grayed and stops taking clicks.
                        // When it is false the button keeps its enabled look, and any earlier
                        // disabled state from this method is not undone.
                        CouponImmShowDialog.this.receiveButton.setBackgroundResource(response.whetherAsh ? DrawableIds.live_bg_btn_coupon_disable : DrawableIds.live_bg_btn_coupon_enable);
                        CouponImmShowDialog.this.receiveButton.setTextColor(Color.parseColor(response.whetherAsh ? "#999999" : "#333333"));
                        if (response.whetherAsh) {
                            CouponImmShowDialog.this.receiveButton.setClickable(false);
                        }

                        if (!TextUtils.isEmpty(response.copywriting)) {
                            CouponImmShowDialog.this.receiveButton.setText(response.copywriting);
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Resets the in-flight flag so the user can retry. The toast falls back to a
                    // fixed network-error text when the server message is empty.
                    CouponImmShowDialog.this.receiving = false;
                    ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "网络异常，请稍后再试" : message);
                }
            });
        }
    }

    /**
     * Must run after the dialog's content view exists, because every lookup goes through the
     * dialog's view tree. It also starts the auto-close timer, so the countdown begins when the
     * views are ready rather than at construction.
     */
    private void bindViews() {
        this.alreadyGetIcon = (ImageView) this.findViewById(LiveViewIds.live_iv_coupon_already_get);
        this.valueLayout = (RelativeLayout) this.findViewById(LiveViewIds.live_rl_coupon_value);
        this.contentText = (TextView) this.findViewById(LiveViewIds.live_tv_coupon_content);
        this.nameText = (TextView) this.findViewById(LiveViewIds.live_tv_coupon_name);
        this.thresholdText = (TextView) this.findViewById(LiveViewIds.live_tv_coupon_threshold);
        this.dateText = (TextView) this.findViewById(LiveViewIds.live_tv_coupon_date);
        this.receiveButton = (TextView) this.findViewById(LiveViewIds.live_btn_receive_coupon);
        this.countdownText = (TextView) this.findViewById(LiveViewIds.live_tv_countdown_num);
        this.closeButton = (ImageView) this.findViewById(LiveViewIds.live_btn_close_coupon_imm);
        // Re-enables clicks on each view setup, since a grayed result from requestReceiveCoupon
        // turns them off.
        this.receiveButton.setClickable(true);
        this.viewsReady = true;
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponImmShowDialog.this.dismiss();
            }
        });
        this.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加防抖判断
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                // The order here matters: debounce first, then the external listener, then the
                // login gate, then the request.
                if (CouponImmShowDialog.this.receiveClickListener != null) {
                    CouponImmShowDialog.this.receiveClickListener.onClick(v);
                }

                // A logged-out user is sent to login and no request or trace is made. The user
                // must tap again after logging in.
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(CouponImmShowDialog.this.getActivity());
                    return;
                }

                CouponImmShowDialog.this.requestReceiveCoupon();

                // 添加埋点数据
                if (couponInfo!=null) {
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(23555)
                            .setServiceId("dialogClick")
                            .put("item_name", "优惠券弹窗 领取按钮")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .put("couponId", couponInfo.id + "")
                            .createTrace();
                }
            }
        });
        this.countDownTimer.start();
    }

    /**
     * Resets the button to its enabled label and colours on every bind. A coupon's receiptStatus
     * sets only the tag, so a status-2 coupon still shows a claimable button here.
     */
    private void bindCouponInfo() {
        boolean isReceived;
        if (this.couponInfo != null && this.viewsReady) {
            isReceived = this.couponInfo.receiptStatus == 2 || this.couponInfo.receiptStatus == 1;
            this.alreadyGetIcon.setVisibility(isReceived ? View.VISIBLE : View.INVISIBLE);
            this.nameText.setText(this.couponInfo.couponName);
            if (this.couponInfo.usingLimitType == 1) {
                this.thresholdText.setText("无门槛");
            } else if (this.couponInfo.usingLimitType == 2) {
                this.thresholdText.setText(String.format("满%s元使用", this.couponInfo.thresholdAmount));
            } else {
                this.thresholdText.setText("");
            }

            if (this.couponInfo.validDateType == 1) {
                this.dateText.setText(this.couponInfo.validStartDate + " - " + this.couponInfo.validEndDate);
            } else if (this.couponInfo.validDateType == 2) {
                this.dateText.setText(String.format("领取后%s天内可用", this.couponInfo.validDays));
            } else if (this.couponInfo.validDateType == 3) {
                this.dateText.setText(String.format("截止至%s有效", this.couponInfo.validEndDate));
            } else {
                this.dateText.setText("");
            }

            // Uses the same value formatting as the list row. A discountType other than 1 or 2
            // leaves contentText unchanged.
            if (this.couponInfo.discountType == 1) {
                SpannableString spanText = new SpannableString("￥" + this.couponInfo.discountAmount);
                int dotIndex = spanText.toString().indexOf(".");
                spanText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this.activity, 28.0F)), 1, dotIndex < 0 ? spanText.length() : dotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.contentText.setText(spanText);
            }
            if (this.couponInfo.discountType == 2) {
                SpannableString spanText = new SpannableString(this.couponInfo.discountRate + "折");
                spanText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this.activity, 28.0F)), 0, spanText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.contentText.setText(spanText);
            }
            this.receiveButton.setText("立即领取");
            this.receiveButton.setBackgroundResource(DrawableIds.live_bg_btn_coupon_enable);
            this.receiveButton.setTextColor(Color.parseColor("#333333"));

        }
    }

    @Override
    public void dismiss() {
        this.countDownTimer.cancel();
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.bindViews();
        this.bindCouponInfo();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new LiveXmBaseDialog<>(this.getActivity(), StyleIds.LiveTransparentDialog);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window settings are applied here, before the content view is returned. Both orientation
        // branches give a 320 by 424 dp window.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);
        Window window = this.getDialog().getWindow();
        if (window != null && window.getDecorView() != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            int width;
            if (ScreenUtil.isTabletLandscape(this.getActivity())) {
                width = DensityUtils.dpToPx(this.getContext(), 320.0F);
                params.width = width;
                params.height = DensityUtils.dpToPx(this.getContext(), 424.0F);
            } else {
                width = DensityUtils.dpToPx(this.getContext(), 320.0F);
                params.width = width;
                params.height = DensityUtils.dpToPx(this.getContext(), 424.0F);
            }

            window.setAttributes(params);
        }

        // Inflates with no parent, so the root's layout params come from the window size set above
        // rather than from a container.
        return inflater.inflate(R.layout.calravio_dialog_coupon_imm, null);
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer when the view is torn down, so a dialog removed without dismiss does
        // not keep ticking.
        this.countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Set true when a receive request starts and cleared in both of its callbacks, so taps that
     * arrive before the response are ignored.
     */
    private boolean receiving = false;
}
