/*
 * Shows a live-room coupon that the user can claim at once, and closes itself after a 10-second
 * countdown. newInstance stores the activity id, room id and coupon type, plus a MainActivity
 * reference when one is available. setCouponInfo may be called before or after the views exist,
 * and viewReady decides whether binding happens then or in onActivityCreated. The claim button
 * requires login, then sends one request at a time; the result updates the received icon and the
 * button's look, clickability and text. The timer is cancelled on dismiss and on view destruction,
 * and an optional listener hears when the view is destroyed.
 */
package com.obratec.ting.android.live.video.fragment.dialog.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import callback.ResultCallback;
import app.resource.StyleIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ScreenUtil;
import app.stats2.ToastUtil;
import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;
import app.progress.SafeDialog;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.dialog.base.LiveEmptyBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.data.model.coupon.LiveCouponInfo;
import com.obratec.ting.android.live.video.data.model.coupon.ReceiveCouponResult;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

/**
 * 立即领取优惠券弹窗
 */
public class CouponImmShowDialog extends LiveEmptyBaseDialogFragment {

    public static final String TAG = "CouponImmShowDialog";

    /**
     * Set only when the context or the top activity is a MainActivity, otherwise null; it is
     * passed to login and to sp2px.
     */
    private Activity activity;
    private long activityId;
    private long roomId;
    /**
     * Becomes true in initViews; until then setCouponInfo only stores the coupon.
     */
    private boolean viewReady = false;
    private ImageView alreadyGetImage; //领取成功图标
    private RelativeLayout valueLayout; //面额display
    private TextView contentView;
    private TextView nameView;
    private TextView thresholdView;
    private TextView dateView;
    private TextView receiveButton; //领取按钮
    private TextView countdownView; //倒计时
    private ImageView closeButton; //关闭图标

    private LiveCouponInfo couponInfo; //优惠券
    /**
     * Runs 10 seconds and ticks about once per second; it is started from initViews.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (canUpdateUi()) {
                // Converts remaining milliseconds to whole seconds by truncation, e.g. 4999 shows
                // "4".
                countdownView.setText(String.valueOf((int)millisUntilFinished / 1000));
            }
        }
        @Override
        public void onFinish() {
            if (canUpdateUi()) {
                dismiss();
            }
        }
    };
    /**
     * Prevents a second claim request while one is in flight; both callbacks reset it.
     */
    private boolean requesting = false;
    /**
     * A value of 10000 sets the first flag of the claim request.
     */
    private int couponType;

    private void initViews() {
        alreadyGetImage = (ImageView) findViewById(LiveViewIds.live_iv_coupon_already_get);
        valueLayout = (RelativeLayout) findViewById(LiveViewIds.live_rl_coupon_value);
        contentView = (TextView) findViewById(LiveViewIds.live_tv_coupon_content);
        nameView = (TextView) findViewById(LiveViewIds.live_tv_coupon_name);
        thresholdView = (TextView) findViewById(LiveViewIds.live_tv_coupon_threshold);
        dateView = (TextView) findViewById(LiveViewIds.live_tv_coupon_date);
        receiveButton = (TextView) findViewById(LiveViewIds.live_btn_receive_coupon);
        countdownView = (TextView) findViewById(LiveViewIds.live_tv_countdown_num);
        closeButton = (ImageView) findViewById(LiveViewIds.live_btn_close_coupon_imm);

        // Resets clickability, since a greyed-out result sets it to false.
        receiveButton.setClickable(true);

        viewReady = true;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.getInstance().onClick(v)) {
                    if (!UserInfoManager.isLoggedIn()) {
                        // A user who is not logged in is sent to login without claiming and must
                        // tap again afterwards.
                        UserInfoManager.loginWithType(activity, 19);
                        return;
                    }
                    // The click is traced even when receiveCoupon returned early because a request
                    // was already running.
                    receiveCoupon();
                    if (couponInfo != null) {
                        new ZalviDorManager.TraceBuilder()
                                .setMetaId(23555)
                                .setServiceId("dialogClick")
                                .put("item_name", "优惠券弹窗 领取按钮")
                                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                                .put("couponId", couponInfo.id + "")
                                .createTrace();
                    }
                }
            }
        });
        if (countDownTimer != null)
            countDownTimer.start();
    }

    public static CouponImmShowDialog newInstance(Context context, long activityId, long roomId, int couponType) {
        CouponImmShowDialog dialog = new CouponImmShowDialog();
        dialog.activityId = activityId;
        dialog.roomId = roomId;
        dialog.couponType = couponType;
        // Stores a MainActivity from the given context or, failing that, the top activity;
        // otherwise activity stays null.
        if (context instanceof MainActivity) {
            dialog.activity = (MainActivity) context;
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            dialog.activity = BaseApplication.getTopActivity();
        }
        return dialog;
    }

    private void bindCouponInfo() {
        // Either condition missing means nothing to bind yet; the caller that completes the pair
        // binds later.
        if (couponInfo == null || !viewReady) return;

        // 状态
        boolean gotten = couponInfo.receiptStatus == 1 || couponInfo.receiptStatus == 2;
        alreadyGetImage.setVisibility(gotten ? View.VISIBLE : View.INVISIBLE);

        // 优惠券名称
        nameView.setText(couponInfo.couponName);

        // 使用门槛
        if (couponInfo.usingLimitType == 1) { //无门槛
            thresholdView.setText("无门槛");
        } else if (couponInfo.usingLimitType == 2) { //满额可用
            // For example, a thresholdAmount of 50 gives "满50元使用".
            thresholdView.setText("满" + couponInfo.thresholdAmount + "元使用");
        } else {
            thresholdView.setText("");
        }

        // 有效期
        if (couponInfo.validDateType == 1) { //固定日期
            dateView.setText(couponInfo.validStartDate + " - " + couponInfo.validEndDate);
        } else if (couponInfo.validDateType == 2) { //领取后多少天内
            dateView.setText("领取后" + couponInfo.validDays + "天内可用");
        } else if (couponInfo.validDateType == 3) { //截至日期前
            dateView.setText("截止至" + couponInfo.validEndDate + "有效");
        } else {
            dateView.setText("");
        }

        // 金额
        if (couponInfo.discountType == 1) { //固定金额(面值)
            SpannableString spannableString = new SpannableString("￥" + couponInfo.discountAmount);
            // Enlarges the digits between "￥" and the decimal point, e.g. "￥10.00" sizes "10"; an
            // amount without "." has all its digits enlarged.
            int dotIndex = spannableString.toString().indexOf(".");
            int spanEnd = dotIndex < 0 ? spannableString.length() : dotIndex;
            // Starts at index 1 so the "￥" sign keeps its normal size.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(activity, 28)), 1, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
        }
        // A separate check: a discountType other than 1 or 2 leaves contentView unchanged.
        if (couponInfo.discountType == 2) { //百分比(折扣)
            SpannableString spannableString = new SpannableString(couponInfo.discountRate + "折");
            // Enlarges everything except the final "折", e.g. "8.5" in "8.5折".
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(activity, 28)), 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
        }

        // 按钮状态
        receiveButton.setText("立即领取");
        receiveButton.setBackgroundResource(LiveDrawableIds.live_bg_btn_coupon_enable);
        receiveButton.setTextColor(Color.parseColor("#333333"));
    }

    private void receiveCoupon() {
        if (couponInfo == null || requesting) return;

        requesting = true;
        // The first argument is true only when couponType equals 10000.
        CommonRequestForIxbeVex.postReceiveLiveCoupon(couponType == 10000, activityId, roomId, couponInfo.id, new ResultCallback<ReceiveCouponResult>() {
            @Override
            public void onSuccess(@Nullable ReceiveCouponResult object) {
                // Cleared before the UI check, so a later tap can claim again even if this result
                // is not shown.
                requesting = false;
                if (canUpdateUi() && object != null) {
                    // A successful result shows the received icon if it is not already visible.
                    if (alreadyGetImage.getVisibility() != View.VISIBLE && object.code){
                        alreadyGetImage.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.showToast(object.tips);
                    // whetherAsh greys the button and makes it unclickable; otherwise it keeps the
                    // enabled colours.
                    receiveButton.setBackgroundResource(object.whetherAsh ? LiveDrawableIds.live_bg_btn_coupon_disable : LiveDrawableIds.live_bg_btn_coupon_enable);
                    receiveButton.setTextColor(Color.parseColor(object.whetherAsh ? "#999999" : "#333333"));
                    if (object.whetherAsh)
                        receiveButton.setClickable(false);
                    if (!TextUtils.isEmpty(object.copywriting))
                        receiveButton.setText(object.copywriting);
                }
            }

            @Override
            public void onError(int code, String message) {
                requesting = false;
                // Falls back to a generic network message when the server gives none.
                ToastUtil.showToast(TextUtils.isEmpty(message) ? "网络异常，请稍后再试" : message);
            }
        });
    }

    public void setCouponInfo(LiveCouponInfo couponInfo) {
        // A null coupon is ignored and the previous one is kept.
        if (couponInfo != null) {
            this.couponInfo = couponInfo;
            if (viewReady)
                bindCouponInfo();
        }
    }

    @Override
    public void dismiss() {
        // Cancelling first stops onFinish from calling dismiss again after a manual close.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindCouponInfo();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SafeDialog<>(getActivity(), StyleIds.LiveTransparentDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before content is added to the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        Window localWindow = getDialog().getWindow();
        if (localWindow != null && localWindow.getDecorView() != null) {
            // Zero padding lets the layout fill the 320 by 424 dp window; tablet landscape gets
            // the same size as other screens.
            localWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = localWindow.getAttributes();
            if (ScreenUtil.isTabletLandscape(getActivity())) {
                layoutParams.width = DensityUtils.dp2px(getContext(), 320);
                layoutParams.height = DensityUtils.dp2px(getContext(), 424);
            } else {
                layoutParams.width = DensityUtils.dp2px(getContext(), 320);
                layoutParams.height = DensityUtils.dp2px(getContext(), 424);
            }
            localWindow.setAttributes(layoutParams);
        }
        // Inflated without a parent, so the root's own layout params are ignored in favour of the
        // window size set above.
        return inflater.inflate(R.layout.ixbevex_dialog_coupon_imm, null);
    }

    private DestroyListener destroyListener;

    public void setDestroyListener(DestroyListener destroyListener) {
        this.destroyListener = destroyListener;
    }

    @Override
    public void onDestroyView() {
        // Stops ticks from writing to views that are being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (destroyListener != null) {
            // The listener is told before the superclass tears the view down.
            destroyListener.onViewDestroyed();
        }
        super.onDestroyView();
    }

    public interface DestroyListener {
        void onViewDestroyed();
    }
}
