/*
 * Shows a bottom-anchored dialog that lists the coupons of a live room and lets the user claim
 * one. The factory puts the anchor and room ids into the arguments, and onCreate reads them back
 * before the base class builds the dialog. loadData then fetches the list through
 * CommonRequestForIxbeVex, fills CouponListAdapter and updates the count label and the empty view.
 * A tap on an item's action reaches receiveCoupon through the adapter listener; it posts the claim
 * and restyles only that item's holder from the result instead of reloading the list. The loading
 * and receiving flags stop a second list request or claim from starting while one is pending.
 */
package com.obratec.ting.android.live.video.fragment.dialog.coupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.live.res.DrawableIds;
import app.stats2.ToastUtil;
import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;
import app.resource.StyleIds;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.adapter.coupon.CouponListAdapter;
import com.obratec.ting.android.live.video.data.model.coupon.LiveCouponInfo;
import com.obratec.ting.android.live.video.data.model.coupon.LiveCouponListRsp;
import com.obratec.ting.android.live.video.data.model.coupon.ReceiveCouponResult;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import callback.ResultCallback;

public class CouponListDialogFragment extends BaseLoadDialogFragment {
    private long anchorId;
    private long roomId;
    /**
     * Set only by newInstance, and only when the given context or the current top activity is a
     * MainActivity. onStart copies its system UI flags and falls back to getActivity() when this
     * is null.
     */
    private Activity hostActivity;
    /**
     * Set only by newInstance and not stored in the arguments. Both requests receive the boolean
     * sourceType == 10000 rather than the raw value.
     */
    private int sourceType;
    private TextView couponTotalText;
    private LinearLayout emptyCouponsLayout;
    private PullToRefreshRecyclerView couponRecyclerView;
    private CouponListAdapter couponAdapter;

    public static final String TAG = "CouponListDialogFragment";

    // 是否正在请求优惠券列表
    private boolean loading = false;
    // 是否正在领取优惠券
    private boolean receiving = false;

    /**
     * The ids go into the arguments so readArguments can restore them in onCreate. The host
     * activity and source type are assigned to fields directly.
     */
    public static CouponListDialogFragment newInstance(Context context, long anchorId, long roomId, int sourceType) {
        CouponListDialogFragment dialogFragment = new CouponListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("live_anchor_id", anchorId);
        bundle.putLong("live_video_room_id", roomId);
        dialogFragment.setArguments(bundle);
        if (context instanceof MainActivity) {
            dialogFragment.hostActivity = (MainActivity) context;
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            dialogFragment.hostActivity = BaseApplication.getTopActivity();
        }
        dialogFragment.sourceType = sourceType;
        return dialogFragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.ixbevex_dialog_coupon_list;
    }

    @Override
    protected void loadData() {
        requestCouponList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style must be set here, before super.onCreate, so it is in place when the dialog is
        // later created. readArguments also runs first so the ids are ready before loading starts.
        setStyle(STYLE_NO_TITLE, StyleIds.live_more_action_dialog);
        showCommonBackground = false;
        readArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // No dim behind the dialog, full width, and two thirds of the screen height using
            // integer math. For example, a 2340 px screen gives 2340 * 2 / 3 = 1560 px, anchored
            // to the bottom.
            params.dimAmount = 0f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtil.getScreenHeight() * 2 / 3;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(LiveDrawableIds.live_video_bg_white_bottom_port);
        }
        // The window is made fullscreen and non-focusable while super.onStart shows it. It then
        // copies the host's system UI visibility and becomes focusable again at the end, so the
        // dialog appears with the host's bar state before it can take focus.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                , WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.onStart();
        Activity activity = hostActivity != null ? hostActivity : getActivity();
        if (activity != null) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());
        }
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        couponTotalText = (TextView) findViewById(LiveViewIds.live_tv_coupon_total_num);
        emptyCouponsLayout = (LinearLayout) findViewById(LiveViewIds.live_none_coupons_ll);
        initRecyclerView();
    }

    private void initRecyclerView() {
        couponRecyclerView = (PullToRefreshRecyclerView) findViewById(LiveViewIds.live_coupons_recyclerview);
        // Pull-to-refresh and load-more are both off and the listener callbacks are empty, because
        // the list arrives in one request.
        couponRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        couponRecyclerView.setHasMore(false);
        couponRecyclerView.setOnRefreshLoadMoreListener(new PullToRefreshRecyclerView.b_2() {
            @Override
            public void onRefresh() {
                // do nothing
            }

            @Override
            public void n0() {
                // do nothing
            }
        });
        // The adapter is built once and reused if the view is created again, so its items and
        // listener survive.
        if (couponAdapter == null) {
            couponAdapter = new CouponListAdapter(getContext());
            couponAdapter.setListener(new CouponListAdapter.CouponActionListener() {
                @Override
                public void onCouponAction(LiveCouponInfo coupon, CouponListAdapter.CouponItemHolder holder) {
                    // 领取状态为 2 时不响应点击
                    if (coupon.receiptStatus == 2) {
                        return;
                    }
                    receiveCoupon(coupon, holder);
                    // 优惠券领取按钮埋点
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(23561)
                            .setServiceId("click")
                            .put("item_name", "优惠券弹窗 领取按钮")
                            .put("couponId", "" + coupon.id)
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
            });
        }
        couponRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        couponRecyclerView.setAdapter(couponAdapter);
    }

    private void readArguments() {
        // A missing argument leaves both ids at 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorId = arguments.getLong("live_anchor_id", 0);
            roomId = arguments.getLong("live_video_room_id", 0);
        }
    }

    private void requestCouponList() {
        // A call made while a request is pending is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        CommonRequestForIxbeVex.queryCouponList(sourceType == 10000, anchorId, roomId,
                new ResultCallback<LiveCouponListRsp>() {
                    @Override
                    public void onSuccess(@Nullable LiveCouponListRsp rsp) {
                        // The flag is cleared before the canUpdateUi check, so a dialog that has
                        // gone away does not block later requests.
                        loading = false;
                        if (!canUpdateUi()) {
                            return;
                        }
                        // A null response, null data or an empty list all clear the adapter, so
                        // the empty layout shows.
                        if (rsp != null && rsp.data != null && !rsp.data.isEmpty()) {
                            couponAdapter.setData(rsp.data);
                        } else {
                            couponAdapter.clearCoupons();
                        }
                        // The label shows the adapter count. With 3 coupons it reads "优惠券 （3）",
                        // and with none the empty layout becomes visible.
                        couponTotalText.setText("优惠券 （" + couponAdapter.getItemCount() + "）");
                        emptyCouponsLayout.setVisibility(couponAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(int code, String message) {
                        loading = false;
                        if (!canUpdateUi()) {
                            return;
                        }
                        // On failure the previous items stay in place, and the label and empty
                        // view keep matching them.
                        couponTotalText.setText("优惠券 （" + couponAdapter.getItemCount() + "）");
                        ToastUtil.showFailToast(message);
                    }
                });
    }

    @SuppressLint("ResourceAsColor")
    private void applyTextColors(@NonNull CouponListAdapter.CouponItemHolder holder, boolean alreadyGot) {
        int darkGray = Color.parseColor("#666666");
        int gray = Color.parseColor("#999999");
        int deepOrange = Color.parseColor("#f86442");

        holder.statusButton.setTextColor(alreadyGot ? gray : deepOrange);
        holder.contentText.setTextColor(alreadyGot ? gray : deepOrange);
        holder.thresholdText.setTextColor(alreadyGot ? gray : deepOrange);
        holder.nameText.setTextColor(alreadyGot ? gray : darkGray);
        holder.dateText.setTextColor(alreadyGot ? gray : darkGray);
    }

    private void receiveCoupon(LiveCouponInfo coupon, CouponListAdapter.CouponItemHolder holder) {
        // A null coupon or a non-positive id is ignored. A tap on any coupon while another claim
        // is pending is dropped.
        if (coupon == null || coupon.id <= 0 || receiving) {
            return;
        }
        receiving = true;
        CommonRequestForIxbeVex.postReceiveLiveCoupon(sourceType == 10000, anchorId, roomId, coupon.id,
                new ResultCallback<ReceiveCouponResult>() {
                    @Override
                    public void onSuccess(@Nullable ReceiveCouponResult result) {
                        // Cleared before the UI check so a closed dialog still allows later
                        // claims. A null result changes nothing and shows no toast.
                        receiving = false;
                        if (!canUpdateUi() || result == null) {
                            return;
                        }
                        // A true code shows the claimed icon on this holder only. The list is not
                        // refetched, so the count label stays the same.
                        if (result.code && !holder.alreadyGetIcon.isShown()) {
                            holder.alreadyGetIcon.setVisibility(View.VISIBLE);
                        }
                        // The button keeps its current text when the server sends no copywriting.
                        if (!TextUtils.isEmpty(result.copywriting)) {
                            holder.statusButton.setText(result.copywriting);
                        }
                        // whetherAsh picks the disabled background, gray text and an unclickable
                        // button. When it is false, the enabled background and normal colors are
                        // applied.
                        holder.backgroundView.setBackgroundResource(
                                result.whetherAsh ? DrawableIds.drabevan_ic_coupon_bg_disable : DrawableIds.drabevan_ic_coupon_bg_enable);
                        applyTextColors(holder, result.whetherAsh);
                        if (result.whetherAsh) {
                            holder.statusButton.setClickable(false);
                        }
                        ToastUtil.showToast(result.tips);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On error the holder is left as it was, so the coupon can be tapped
                        // again.
                        receiving = false;
                        ToastUtil.showFailToast(message);
                    }
                });
    }
}
