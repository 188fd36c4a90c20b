/*
 * Drives the paid-access overlay of a course live room. updateAuthInfo takes each auth check
 * result: it either hides the overlay and shows a top tip, or shows the panel, its join button and
 * the try-see state. Try-see counts down through the room core looked up by biz type 10000. This
 * fragment registers as that core's listener and updates the countdown text, the end guide and the
 * SubscribeView component from onProgress. Clicks lead to login, to the button URL or to a bottom
 * H5 dialog. needRefresh and pendingAuthRefresh carry that intent across the trip, so onRoomShown
 * and the next auth result can act on it.
 */
package live.course.auth;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import login.UserInfoManager;

import app.live.ids.ColorResources;
import app.live.ids.LiveViewIds;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.view.snackbar.Snackbar;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.apppush.SnackbarManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.live.common.view.widget.MarqueeNewTextView;
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem;
import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.data.model.CourseLiveAuthCheckInfo;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.data.request.IxbeVexUrlConstants;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import course.room.CourseRoomCore;
import course.room.TrySeeProgressListener;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.ui.util.ViewUtils;

import app.live.room.RoomCoreManager;

import live.course.CourseLiveRoom;
import live.course.room.RecommendListener;

import app.live.position.LiveViewPositionManager;

/**
 * 直播间付费鉴权Fragment
 */

public class CourseLiveAuthFragment extends CourseLiveRoom implements
        CourseAuthView,
        View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        TrySeeProgressListener {

    /**
     * Tag under which the H5 dialog is added to the child fragment manager; showCustomerDialog
     * removes any fragment already under it before showing a new one.
     */
    public static final String FRAGMENT_TAG = "a";
    /**
     * How long the permission tip stays at the top (ms).
     */
    private static final long PERMISSION_TIP_DURATION = 5000;
    /**
     * Set when the user leaves for login or purchase; onRoomShown consumes it to hide the
     * subscribe view once its panel is not open.
     */
    private boolean needRefresh = false;
    /**
     * Only ever set to true in this class, by a join click or showCustomerDialog, and reported
     * through isPurchaseClicked.
     */
    private boolean purchaseClicked = false;
    /**
     * Marks a join click that redirected to login, so the next non-zero auth result can replay the
     * click once the user is logged in.
     */
    private boolean pendingAuthRefresh = false;
    /**
     * Room picked in the subscribe panel; when its live id differs from the current one the auth
     * panel is disabled.
     */
    private RoomSubscribeItem subscribeItem;
    private LinearLayout authLayout;
    private TextView liveTypeTag;
    private MarqueeNewTextView descText;
    private TextView joinButton;
    private TextView trySeeLoginGuide;
    private TextView trySeeEndGuide;
    private TextView countDownText;
    /**
     * Reused across countdown ticks, cleared and refilled each time instead of allocating a new
     * builder.
     */
    private SpannableStringBuilder countDownSpannable;
    /**
     * True after the top permission snackbar is shown, so orientation changes and resetView know
     * to dismiss it.
     */
    private boolean permissionTipShown;
    /**
     * Set when updateTrySeeUi starts a countdown and cleared by every new auth result and when the
     * trial ends; onProgress ignores ticks while it is false.
     */
    private boolean trySeeRunning = false;
    /**
     * Last auth result; null until the first updateAuthInfo, and onClick ignores clicks while it
     * is null.
     */
    private CourseLiveAuthCheckInfo authInfo;
    /**
     * Marquee text, held until onGlobalLayout gives descText a measured size.
     */
    private String tipContent;
    private ProvideForH5CustomerDialogFragment customerDialog;
    /**
     * Set when a switch to landscape hid a visible auth panel, so only a panel hidden that way is
     * shown again on return to portrait.
     */
    private boolean authHiddenByDialog = false;

    /**
     * Runs after a non-zero auth result. If a login redirect left a pending join and the UI can
     * update, the join click is replayed only when the user is now logged in. The flag is cleared
     * in every case, so a pending join is dropped when canUpdateUi is false.
     */
    private void refreshPendingAuth() {
        if (pendingAuthRefresh && canUpdateUi()) {
            pendingAuthRefresh = false;
            if (UserInfoManager.isLoggedIn()) {
                handleJoinClick(joinButton);
            }
        }
        pendingAuthRefresh = false;
    }

    /**
     * Returns null when the detail is missing or its live id or room biz type is zero or negative;
     * showCustomerDialog treats that null as empty and shows no dialog.
     */
    private String buildProductUrl() {
        ILiveRoomDetail detail = getLiveDetail();
        if (detail == null || detail.getLiveId() <= 0 || detail.getRoomBizType() <= 0) {
            return null;
        }
        return IxbeVexUrlConstants.getInstance().getLiveServerH5RankUrl()
                + "diablo-web/page/productDetail/"
                + getLiveId()
                + "/"
                + detail.getRoomBizType();
    }

    /**
     * Logged-out users are sent to login with type 19 and the click is remembered in
     * pendingAuthRefresh. Logged-in users open authInfo.buttonUrl, or get a toast and no flag
     * changes when it is empty. Every caller reaches this only with authInfo set.
     */
    private void handleJoinClick(View view) {
        if (!UserInfoManager.isLoggedIn()) {
            needRefresh = true;
            pendingAuthRefresh = true;
            UserInfoManager.loginWithType(getActivityContext(), 19);
            return;
        }

        if (TextUtils.isEmpty(authInfo.buttonUrl)) {
            ToastUtil.showToast("链接异常，无法跳转");
            return;
        }
        String buttonUrl = authInfo.buttonUrl;
        CommonUtils.openUrlInFragmentSimple((BaseFragment2) getFragment(), buttonUrl, view);
        // The purchase flags are set only after the page was opened, so an empty URL leaves them
        // as they were.
        needRefresh = true;
        purchaseClicked = true;

        // Reports the join click with the button text and the current room fields read from
        // LiveRoomInfoManager.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(35412)
                .setServiceId("dialogClick")
                .put("currPage", "videoLive")
                .put("item", authInfo.buttonText)
                .put("liveId", "" + getLiveId())
                .put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                .put("LiveBroadcastState", "" + LiveRoomInfoManager.getInstance().getBroadcastState())
                .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType())
                .put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                .put("isLiveAnchor", "" + (LiveRoomInfoManager.getInstance().isAnchor() ? 0 : 1))
                .put("liveCategoryId", "" + LiveRoomInfoManager.getInstance().getSubBizType())
                .createTrace();
    }

    /**
     * Sends the same room fields as the join trace under another meta id and without the category
     * id; onClick sends it for panel clicks on type 2 and on types other than 1 or 2.
     */
    private void traceDialogCancel() {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(41688)
                .setServiceId("dialogClick")
                .put("currPage", "videoLive")
                .put("item", authInfo.buttonText)
                .put("liveId", "" + getLiveId())
                .put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                .put("LiveBroadcastState", "" + LiveRoomInfoManager.getInstance().getBroadcastState())
                .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType())
                .put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                .put("isLiveAnchor", "" + (LiveRoomInfoManager.getInstance().isAnchor() ? 0 : 1))
                .createTrace();
    }

    /**
     * Lays out try-see from an auth result, first match wins. Code 0 or no preview (trySee false
     * or status other than 9) hides the guide and countdown. A logged-out user sees the login
     * guide with the trial length. Under 10 seconds left shows the end guide, and anything else
     * starts the room core countdown.
     */
    private void updateTrySeeUi(@NonNull CourseLiveAuthCheckInfo info) {
        if (info.code == 0) {
            trySeeLoginGuide.setVisibility(View.GONE);
            setCountDownText(false, null);
            return;
        }
        boolean canPreview = info.trySee && info.status == 9;
        if (!canPreview) {
            trySeeLoginGuide.setVisibility(View.GONE);
            setCountDownText(false, null);
            return;
        }
        if (!UserInfoManager.isLoggedIn()) {
            // The division truncates to whole minutes: trySeeTime 300000 gives 5, 90000 gives 1.
            trySeeLoginGuide.setText("登录后可试看 " + (int)(info.trySeeTime/60000) + " 分钟");
            trySeeLoginGuide.setVisibility(View.VISIBLE);
            setTrySeeEndVisible(View.GONE);
            setCountDownText(false, null);
            return;
        }

        // Example: remainTime 9500 shows the end guide, while 125000 goes on to start a 125-second
        // countdown.
        if (info.remainTime < 10 * 1000) {
            trySeeLoginGuide.setVisibility(View.GONE);
            setTrySeeEndVisible(View.VISIBLE);
            setCountDownText(false, null);
            return;
        }

        // Set before the core starts, since onProgress drops every tick while this is false.
        trySeeRunning = true;
        trySeeLoginGuide.setVisibility(View.GONE);
        int remainSeconds = (int) (info.remainTime / 1000);
        // The core counts down from remainSeconds and reports back through this fragment as its
        // try-see listener.
        CourseRoomCore courseRoomCore = (CourseRoomCore)
                RoomCoreManager.getCoreByBizType(10000);
        if (courseRoomCore != null) {
            courseRoomCore.startTrySee(remainSeconds);
            courseRoomCore.setTrySeeListener(this);
        }
        SubscribeView subscribeView = findComponent(SubscribeView.class);
        if (subscribeView != null) {
            subscribeView.refreshSubscribe();
        }
    }

    /**
     * A disabled panel is dimmed to 30% opacity, and onClick checks authLayout.isEnabled, so
     * clicks on the panel, the join button and the login guide are all ignored while disabled.
     * Does nothing before onViewCreated.
     */
    private void setAuthEnabled(boolean enable) {
        if (authLayout == null) return;
        if (enable) {
            authLayout.setEnabled(true);
            authLayout.setAlpha(1.0f);
        } else {
            authLayout.setEnabled(false);
            authLayout.setAlpha(0.3f);
        }

    }

    /**
     * Keeps the end guide and the subscribe view's preview at the same visibility.
     */
    private void setTrySeeEndVisible(int visibility) {
        ViewUtils.setVisibilityAll(visibility,
                trySeeEndGuide);
        SubscribeView subscribeView = findComponent(SubscribeView.class);
        if (subscribeView != null) {
            subscribeView.setPreviewVisibility(visibility);
        }
    }

    /**
     * Shows the panel for a non-zero auth result and tags it by type: 2 and 1 each get their own
     * label, and any other type gets no tag.
     */
    private void showAuthPanel(CourseLiveAuthCheckInfo info) {
        prepareAnimPlay();
        authLayout.setVisibility(View.VISIBLE);

        tipContent = info.tipContent;
        // The marquee needs the measured size, so the text is applied in onGlobalLayout, which
        // removes this listener after the first layout pass it sees.
        descText.getViewTreeObserver().addOnGlobalLayoutListener(this);
        if (info.type == 2) {
            liveTypeTag.setVisibility(View.VISIBLE);
            liveTypeTag.setText("付费直播");
        } else if (info.type == 1) {
            liveTypeTag.setVisibility(View.VISIBLE);
            liveTypeTag.setText("专享直播");
        } else {
            liveTypeTag.setVisibility(View.GONE);
        }

        // The join button is disabled only when type is 2, code is 1 and canSell is false; any
        // other result enables it again.
        if (info.type == 2 && info.code == 1 && !info.canSell) {
            joinButton.setEnabled(false);
        } else {
            joinButton.setEnabled(true);
        }
        joinButton.setText(info.buttonText);

        // Reports that the panel was shown, with the same room fields as the click trace.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(35411)
                .setServiceId("dialogView")
                .put("currPage", "videoLive")
                .put("liveId", "" + getLiveId())
                .put("roomId", "" + LiveRoomInfoManager.getInstance().getRoomId())
                .put("LiveBroadcastState", "" + LiveRoomInfoManager.getInstance().getBroadcastState())
                .put("liveRoomName", LiveRoomInfoManager.getInstance().getRoomTitle())
                .put("liveRoomType", "" + LiveRoomInfoManager.getInstance().getLiveType())
                .put("anchorId", "" + LiveRoomInfoManager.getInstance().getAnchorId())
                .put("isLiveAnchor", "" + (LiveRoomInfoManager.getInstance().isAnchor() ? 0 : 1))
                .put("liveCategoryId", "" + LiveRoomInfoManager.getInstance().getSubBizType())
                .createTrace();
    }

    /**
     * Shows content as a top snackbar for PERMISSION_TIP_DURATION; empty content shows nothing and
     * leaves permissionTipShown unchanged.
     */
    private void showPermissionTip(String content) {
        if (TextUtils.isEmpty(content)) return;
        View snackBarView = LayoutInflater.from(getActivityContext())
                .inflate(R.layout.live_video_layout_push, null);
        TextView textView = snackBarView.findViewById(LiveViewIds.live_video_tv_content_push);
        textView.setText(content);
        ImageView imageView = snackBarView.findViewById(LiveViewIds.live_video_iv_bg_push);
        // The view is inflated without a parent, and post defers the background image load until
        // it is attached.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                LiveRemoteResource.displayUrl(imageView,
                        "https://imagev2.cdn.example/storages/76c8-livehwstorageprod/E0/4E/IArY95cOfYBGAAIu0AQoSi1r.webp",
                        0);
            }
        });
        // Only the top padding is replaced, with 6 dp; the other sides keep the layout's padding.
        snackBarView.setPadding(snackBarView.getPaddingLeft(), DensityUtils.dp2px(getActivityContext(), 6.0f),
                snackBarView.getPaddingRight(), snackBarView.getPaddingBottom());
        SnackbarManager.show3(Snackbar.with(getActivity())
                .customView(snackBarView)
                .duration(PERMISSION_TIP_DURATION)
                .position(Snackbar.Position.TOP));
        permissionTipShown = true;
    }

    /**
     * With visible true, content must be non-null and at least five characters long: the first
     * five are tinted white and the rest yellow. From onProgress it is a five-character prefix, a
     * space and the time, so the yellow covers the space and the time.
     */
    private void setCountDownText(boolean visible, String content) {
        if (countDownText == null) return;
        if (visible) {
            ViewUtils.setVisibilityAll(View.VISIBLE, countDownText);
            if (countDownSpannable == null) {
                countDownSpannable = new SpannableStringBuilder();
            }
            countDownSpannable.clear();
            countDownSpannable.append(content);
            countDownSpannable.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(getActivityContext(), HostColorIds.white)),
                    0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            countDownSpannable.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(getActivityContext(), ColorResources.live_color_ffd63e)),
                    5, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            countDownText.setText(countDownSpannable);
        } else {
            ViewUtils.setVisibilityAll(View.GONE, countDownText);
        }
    }

    @Override
    public boolean isAuthVisible() {
        // False before onViewCreated has bound the panel.
        return authLayout != null && authLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateAuthInfo(@NonNull CourseLiveAuthCheckInfo info) {
        if (!canUpdateUi()) return;
        authInfo = info;
        trySeeRunning = false;
        CourseRoomCore courseRoomCore = (CourseRoomCore)
                RoomCoreManager.getCoreByBizType(10000);
        if (courseRoomCore != null) {
            courseRoomCore.setTrySeeing(false);
        }
        if (info.code == 0) {
            ViewUtils.setVisibilityAll(View.GONE, authLayout,
                    trySeeLoginGuide);
            setTrySeeEndVisible(View.GONE);
            setCountDownText(false, null);
            // Access is granted, so a join waiting for login is no longer needed.
            pendingAuthRefresh = false;
            showPermissionTip(info.permissionTip);
        } else {
            showAuthPanel(info);
            updateTrySeeUi(info);
            // Runs last so a replayed handleJoinClick uses the new authInfo and its buttonUrl.
            refreshPendingAuth();
        }
    }

    @Override
    public boolean isTrySeeing() {
        return authInfo != null && trySeeRunning;
    }

    @Override
    public void setHostData(@NonNull CourseRoomDetail info) {
        super.setHostData(info);

        if (subscribeItem == null) {
            try {
                subscribeItem = getComponent(SubscribeView.class).getSubscribeItem();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        if (subscribeItem != null && subscribeItem.getLiveId() != getLiveId()) {
            setAuthEnabled(false);
        }
    }

    @Override
    public void onSwitchRoom2(long roomId2, Bundle bundle) {
        super.onSwitchRoom2(roomId2, bundle);
        setAuthEnabled(true);
    }

    @Override
    public void onTrySeeFinished(boolean needBind) {
        ViewUtils.setVisibilityAll(View.GONE, trySeeLoginGuide);
        setTrySeeEndVisible(View.GONE);
        SubscribeView subscribeView = findComponent(SubscribeView.class);
        if (subscribeView == null || subscribeView.isSubscribed()) {
            setCountDownText(false, null);
            if (subscribeView != null) {
                subscribeView.showSubscribe();
            }
            trySeeRunning = false;
            if (needBind) {
                trySeeLoginGuide.setVisibility(View.GONE);
                setTrySeeEndVisible(View.GONE);
            } else {
                trySeeLoginGuide.setVisibility(View.GONE);
                setTrySeeEndVisible(View.VISIBLE);
            }
            CourseRoomCore courseRoomCore = (CourseRoomCore)
                    RoomCoreManager.getCoreByBizType(10000);
            if (courseRoomCore != null) {
                courseRoomCore.reportRemainTime(0L);
                courseRoomCore.setTrySeeing(false);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);
        authLayout = (LinearLayout) findViewById(LiveViewIds.live_video_ll_auth_check);
        liveTypeTag = (TextView) findViewById(LiveViewIds.live_video_tv_livetype_tag);
        descText = (MarqueeNewTextView) findViewById(LiveViewIds.live_video_tv_desc);
        joinButton = (TextView) findViewById(LiveViewIds.live_video_btn_auth_join);

        if (subscribeItem == null) {
            try {
                subscribeItem = getComponent(SubscribeView.class).getSubscribeItem();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        if (subscribeItem != null && subscribeItem.getLiveId() != getLiveId()) {
            setAuthEnabled(false);
        } else {
            setAuthEnabled(true);
        }
        authLayout.setOnClickListener(this);
        joinButton.setOnClickListener(this);

        View trySeeInfo = findViewById(LiveViewIds.live_video_trysee_info_fl);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) trySeeInfo.getLayoutParams();
        // The top margin equals the status bar height, so the try-see info is not drawn under it.
        layoutParams.topMargin = DensityUtils.getStatusBarHeight(getActivityContext());
        trySeeInfo.setLayoutParams(layoutParams);

        trySeeLoginGuide = (TextView) findViewById(LiveViewIds.live_video_btn_trysee_guide_login);
        trySeeEndGuide = (TextView) findViewById(LiveViewIds.live_video_tv_trysee_end_guide_buy);
        countDownText = (TextView) findViewById(LiveViewIds.live_video_tv_trysee_count_down);

        // Clicks on this guide are handled in onClick only while the auth panel is enabled.
        trySeeLoginGuide.setOnClickListener(this);

        SpannableString spannableString = new SpannableString("试看已结束，获取本场权益可继续观看");
        if (getActivityContext() != null && getActivityContext().getResources() != null) {
            // Characters 6 to 11 get the highlight color; the span is skipped when no context or
            // resources are available.
            spannableString.setSpan(new ForegroundColorSpan(getActivityContext().getResources().getColor(ColorResources.live_color_ffd67f)), 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        trySeeEndGuide.setText(spannableString);

        // Registered under this key here and unregistered under the same key in onDetachRoom.
        LiveViewPositionManager.getInstance().registerLayoutListener("type_course_auth_bottom",authLayout);
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void onOrientationChanged2(int orientation, boolean isLand) {
        super.onOrientationChanged2(orientation, isLand);
        if (canUpdateUi()) {
            if (isLandscape()) {
                if (authLayout != null && authLayout.getVisibility() == View.VISIBLE) {
                    authLayout.setVisibility(View.GONE);
                    authHiddenByDialog = true;
                }
            } else if (authHiddenByDialog) {
                authLayout.setVisibility(View.VISIBLE);
                authHiddenByDialog = false;
            }
            if (customerDialog != null) {
                customerDialog.dismiss();
            }
            if (permissionTipShown) {
                SnackbarManager.dismissCurrent();
                permissionTipShown = false;
            }
        }
    }

    /**
     * Sets needRefresh and purchaseClicked before the empty check, so a null product URL still
     * sets both. The dialog is placed at the bottom, half the screen high, with no close button.
     */
    public void showCustomerDialog(String content) {
        needRefresh = true;
        purchaseClicked = true;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
            // Example: a 2400 px tall top activity gives 1200 px, which px2dp converts to dp for
            // the height argument.
            int height = DensityUtils.getScreenHeight(BaseApplication.getTopActivity()) / 2;

            Bundle args = new Bundle();
            args.putString(PageParamKeys.positionKey, "bottom");
            args.putInt(PageParamKeys.heightKey, DensityUtils.px2dp(getActivityContext(), height));
            args.putString(PageParamKeys.liveMessageContentKey, content);
            args.putInt(PageParamKeys.showCloseKey, 0);
            args.putInt(PageParamKeys.realTransparentKey, 1);

            customerDialog = ProvideForH5CustomerDialogFragment.newInstance(args);
            // An existing fragment under the same tag is removed and committed at once, so showNow
            // does not add a second one under that tag; any failure is only printed.
            try {
                if (fragment != null) {
                    transaction.remove(fragment);
                    transaction.commitNowAllowingStateLoss();
                }
                customerDialog.showNow(manager, FRAGMENT_TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSubscribeRoomChanged(RoomSubscribeItem item) {
        subscribeItem = item;
        Logger.d("qmc_test10", "COURSE AUTH subscribePanelSelectRoomItemUpdate " + item);
        Logger.d("qmc_test10", "COURSE AUTH subscribePanelSelectRoomItemUpdate getLiveId " + getLiveId());
        if (subscribeItem != null && subscribeItem.getLiveId() != getLiveId()) {
            Logger.d("qmc_test10", "选中的预约卡片 和当前的id不相同 ，隐藏付费覆层 ");
            setAuthEnabled(false);
        } else {
            setAuthEnabled(true);
        }
    }

    @Override
    public void dismissCustomerDialog(Fragment fragment) {
        if (customerDialog != null && customerDialog.isShowing()) {
            customerDialog.dismiss();
        }
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();

        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_course_auth_bottom",authLayout);

        CourseRoomCore courseRoomCore = (CourseRoomCore)
                RoomCoreManager.getCoreByBizType(10000);
        if (courseRoomCore != null) {
            courseRoomCore.clearTrySeeListener(this);
        }

        if (descText == null) return;
        CommonUtils.removeGlobalLayoutListener(descText.getViewTreeObserver(), this);
    }

    @Override
    public void onRoomShown() {
        super.onRoomShown();
        SubscribeView subscribeView = findComponent(SubscribeView.class);
        if (subscribeView != null && needRefresh) {
            if (!subscribeView.isPanelShown()) {
                setNeedRefresh(false);
                subscribeView.hideSubscribe();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.getInstance().onClick(v) && authInfo != null) {
            int id = v.getId();
            if (authLayout.isEnabled()) {
                if (id == LiveViewIds.live_video_ll_auth_check) {
                    if (authInfo.type == 2) {
                        showCustomerDialog(buildProductUrl());
                        traceDialogCancel();
                    } else if (authInfo.type == 1) {
                        handleJoinClick(v);
                    } else {
                        traceDialogCancel();
                    }
                } else if (id == LiveViewIds.live_video_btn_auth_join) {
                    handleJoinClick(v);
                } else if (id == LiveViewIds.live_video_btn_trysee_guide_login) {
                    UserInfoManager.loginWithType(getActivityContext(), 19);
                    needRefresh = true;
                }
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (descText == null) return;
        CommonUtils.removeGlobalLayoutListener(descText.getViewTreeObserver(), this);
        descText.setViewSize(descText.getMeasuredWidth(), descText.getMeasuredHeight());
        descText.setTextStr(tipContent);
        descText.restartMarquee();
    }

    @Override
    public void onProgress(int progress) {
        if (!trySeeRunning) return;
        if (progress >= 0) {
            setCountDownText(true, "正在试看中 "
                    + TimeUtil.formatDurationOmitHour(progress));
        } else {
            setCountDownText(false, null);
            SubscribeView subscribeView = findComponent(SubscribeView.class);
            if (subscribeView != null) {
                subscribeView.showSubscribe();
            }
            trySeeRunning = false;
            trySeeLoginGuide.setVisibility(View.GONE);
            setTrySeeEndVisible(View.VISIBLE);
        }
    }

    @Override
    public void resetView() {
        super.resetView();
        if (permissionTipShown) {
            SnackbarManager.dismissCurrent();
            permissionTipShown = false;
        }
    }

    @Override
    public boolean isPurchaseClicked() {
        return purchaseClicked;
    }



    /**
     * Try-see depends on the live status (only while living), so a status push is kept in the auth
     * info and the preview UI is laid out again once its views exist.
     */
    @Override
    public void onStatusChanged(int status) {
        // A repeated status changes nothing, and a status arriving before any auth result is
        // dropped.
        if (authInfo == null || authInfo.status == status) {
            return;
        }
        authInfo.status = status;
        // The status is stored even when the UI cannot update; trySeeLoginGuide is null until
        // onViewCreated.
        if (canUpdateUi() && trySeeLoginGuide != null) {
            updateTrySeeUi(authInfo);
        }
    }

    /**
     * Booking a live that has not started is done by the countdown panel; the auth panel books
     * nothing.
     */
    @Override
    public void onAutoBook() {
    }

    /**
     * The auth panel lists no recommended lives, so there is no recommend result to report.
     */
    @Override
    public void setRecommendListener(RecommendListener listener) {
    }
}
