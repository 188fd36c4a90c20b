/*
 * Shows the coupon list for a live room in a bottom-anchored dialog and lets the viewer claim
 * coupons from it. onCreate reads the anchor id, room id and source type from the arguments, and
 * loadData starts one list request whose reply fills the adapter, the total title and the empty
 * view. Tapping a row whose receiptStatus is not 2 sends a claim request, and the reply restyles
 * that row's holder in place. The requesting and receiving flags allow only one list request and
 * one claim in flight at a time.
 */
package com.obratec.ting.android.calravio.components.coupon.dialog;

import app.live.ids.LiveDrawableIds;
import app.live.ids2.DrawableIds;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.calravio.components.coupon.CouponListAdapter;
import com.obratec.ting.android.calravio.data.model.coupon.LiveCouponInfo;
import com.obratec.ting.android.calravio.data.model.coupon.LiveCouponListRsp;
import com.obratec.ting.android.calravio.data.model.coupon.ReceiveCouponResult;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.live.ids.StyleIds;



import app.resources4.LiveViewIds;

import callback.ResultCallback;

public class CouponListDialogFragment extends BaseLoadDialogFragment {
    private PullToRefreshRecyclerView couponListView;

    private TextView totalText;

    private LinearLayout emptyLayout;

    private long anchorId;
    private long roomId;
    private int sourceType;

    private CouponListAdapter adapter;

    /**
     * Set in onCreate; onStart copies this activity's decor system UI visibility onto the dialog
     * window.
     */
    private Activity activity12;

    /**
     * Each flag is cleared first thing in its callbacks, before the canUpdateUi check, so a reply
     * that arrives after the UI is gone still unblocks the next request.
     */
    private boolean requesting = false;
    private boolean receiving = false;

    /**
     * The ids and the source go into the arguments, so a recreated dialog sends the same request
     * mode; a sourceType of 10000 asks for the special (course) list and claim.
     */
    public static CouponListDialogFragment newInstance(long anchorId, long roomId, int sourceType) {
        CouponListDialogFragment dialogFragment = new CouponListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("live_anchor_id", anchorId);
        bundle.putLong("live_video_room_id", roomId);
        bundle.putInt("live_source_type", sourceType);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_dialog_video_coupon_list;
    }

    @Override
    protected void loadData() {
        requestCouponList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style and the arguments are set before super.onCreate, so the dialog is built with
        // this style and the ids are in place before the list request reads them.
        setStyle(STYLE_NO_TITLE, StyleIds.live_more_action_dialog);
        showCommonBackground = false;
        readArguments();
        activity12 = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // No dim, full width and two thirds of the screen height at the bottom; on a 1920 px tall
        // screen the dialog is 1920 * 2 / 3 = 1280 px high.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext()) * 2 / 3;
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(LiveDrawableIds.drabevan_bg_white_bottom_port);
        }
        // The window is made non-focusable before super.onStart shows it, given the activity's
        // system UI visibility, and only then made focusable again.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );
        }
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(activity12.getWindow().getDecorView().getSystemUiVisibility());
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        totalText = (TextView) findViewById(LiveViewIds.live_tv_coupon_total_num);
        emptyLayout = (LinearLayout) findViewById(LiveViewIds.live_none_coupons_ll);
        initRecyclerView();
    }

    private void initRecyclerView() {
        couponListView = (PullToRefreshRecyclerView) findViewById(LiveViewIds.live_coupons_recyclerview);
        // Pull-to-refresh is off and there are no further pages, so the listener's methods stay
        // empty and the whole list comes from one request.
        couponListView.setMode(PullToRefreshBase.Mode.DISABLED);
        couponListView.setHasMore(false);
        couponListView.setOnRefreshLoadMoreListener(new PullToRefreshRecyclerView.b_2() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void n0() {

            }
        });

        // The adapter and its click listener are made once and reused if the content view is built
        // again.
        if (adapter == null) {
            adapter = new CouponListAdapter(getContext());
            adapter.setClickListener(new CouponListAdapter.CouponClickListener() {

                @Override
                public void onCouponClick(LiveCouponInfo coupon, CouponListAdapter.CouponItemHolder holder) {
                    // A coupon in status 2 does nothing. Any other status calls receiveCoupon and
                    // then logs the click trace, even when receiveCoupon returns early because a
                    // claim is already running.
                    if (coupon.receiptStatus == 2) return;
                    receiveCoupon(coupon, holder);

                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33436)
                            .setServiceId("dialogClick")
                            .put("Item", "领取优惠券")
                            .put("couponId", "" + coupon.id)
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
            });
        }
        couponListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        couponListView.setAdapter(adapter);
    }

    @SuppressLint("ResourceAsColor")
    private void applyItemTextColors(@NonNull CouponListAdapter.CouponItemHolder holderInfo, boolean ashStyle) {
        // With ashStyle every text is the lighter grey. Otherwise the button, content and
        // threshold are orange and the name and date are the darker grey.
        int blackColor = Color.parseColor("#666666");
        int ashColor = Color.parseColor("#999999");
        int mainOrangeColor = Color.parseColor("#f86442");
        holderInfo.statusButton.setTextColor(ashStyle ? ashColor : mainOrangeColor);
        holderInfo.contentText.setTextColor(ashStyle ? ashColor : mainOrangeColor);
        holderInfo.thresholdText.setTextColor(ashStyle ? ashColor : mainOrangeColor);
        holderInfo.nameText.setTextColor(ashStyle ? ashColor : blackColor);
        holderInfo.dateText.setTextColor(ashStyle ? ashColor : blackColor);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave the ids and sourceType at 0.
            anchorId = bundle.getLong("live_anchor_id", 0);
            roomId = bundle.getLong("live_video_room_id", 0);
            sourceType = bundle.getInt("live_source_type", 0);
        }
    }

    private void requestCouponList() {
        // A call made while a list request is pending is dropped, not queued.
        if (requesting) {
            return;
        }
        requesting = true;
        // A sourceType of 10000 picks the special request mode for both this query and the claim.
        CommonRequestForLive.queryCouponList(sourceType == 10000, anchorId, roomId, new ResultCallback<LiveCouponListRsp>() {

            @Override
            public void onSuccess(@Nullable LiveCouponListRsp object) {
                requesting = false;

                if (!canUpdateUi()) return;
                // A null reply, null data or an empty list all clear the adapter, so the count
                // becomes 0 and the empty layout shows.
                if (object != null && object.data != null && !object.data.isEmpty()) {
                    adapter.setData(object.data);
                    // One exposure trace is logged for each coupon returned; three coupons give
                    // three traces.
                    for (LiveCouponInfo info : object.data) {
                        new com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder()
                                .setMetaId(33437)
                                .setServiceId("slipPage")
                                .put("Item", "领取")
                                .put("couponId", "" + info.id)
                                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                                .createTrace();
                    }
                } else {
                    adapter.clearData();
                }

                // The title shows the adapter's item count, so five rows give a count of 5 in the
                // brackets.
                totalText.setText("优惠券 （" + adapter.getItemCount() + "）");
                emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(int code, String message) {
                requesting = false;

                if (!canUpdateUi()) return;
                // On failure the rows already shown stay as they are; only the title is rewritten
                // with the current count and a toast is shown.
                totalText.setText("优惠券 （" + adapter.getItemCount() + "）");
                ToastUtil.showFailToast(message);
            }
        });
    }

    private void receiveCoupon(LiveCouponInfo coupon, final CouponListAdapter.CouponItemHolder holderInfo) {
        // A null coupon, an id of 0 or below, or a claim already in flight returns without a
        // request.
        if (coupon == null || coupon.id <= 0 || receiving) {
            return;
        }

        receiving = true;
        CommonRequestForLive.postReceiveLiveCoupon(sourceType == 10000, anchorId, roomId, coupon.id, new ResultCallback<ReceiveCouponResult>() {

            @Override
            public void onSuccess(@Nullable ReceiveCouponResult object) {
                receiving = false;

                if (!canUpdateUi()) return;
                // A null reply leaves the row unchanged and shows no toast.
                if (object != null) {
                    // A successful claim shows the already-claimed icon if it is not on screen
                    // yet.
                    if (object.code) {
                        // 领取成功
                        if (!holderInfo.alreadyGetIcon.isShown()) {
                            holderInfo.alreadyGetIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    // The server's button text replaces the current text only when it is
                    // non-empty.
                    if (!TextUtils.isEmpty(object.copywriting)) {
                        holderInfo.statusButton.setText(object.copywriting);
                    }
                    // whetherAsh picks the disabled background, the grey texts and an unclickable
                    // button; otherwise the enabled background and colored texts are applied. The
                    // button's clickability is not restored here.
                    holderInfo.backgroundView.setBackgroundResource(object.whetherAsh ? DrawableIds.drabevan_ic_coupon_bg_disable : DrawableIds.drabevan_ic_coupon_bg_enable);
                    applyItemTextColors(holderInfo, object.whetherAsh);
                    if (object.whetherAsh) {
                        holderInfo.statusButton.setClickable(false);
                    }
                    ToastUtil.showToast(object.tips);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The flag is cleared so the viewer can tap again after a failure; this path shows
                // its toast without checking canUpdateUi.
                receiving = false;

                ToastUtil.showFailToast(message);
            }
        });
    }
}
