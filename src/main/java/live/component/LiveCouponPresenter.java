/*
 * Queues coupon ids pushed by room messages and shows them one at a time in a blocking dialog. It
 * also manages a floating coupon entry that opens a coupon list. New ids enter through
 * addPendingCoupon and are posted to the main handler by scheduleShowNext. showNextCoupon then
 * pulls each id and fetches its details before showing it. The requestingCoupon and
 * checkingHasCoupon flags keep one request of each kind in flight, and detaching the room clears
 * the queue and removes the shared task.
 */
package live.component;

import live.course.CourseLiveRoom;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.MainThreadHandlerUtil;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGetNewCouponMsg;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.data.model.coupon.LiveCouponInfo;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.live.video.fragment.dialog.coupon.CouponImmShowDialog;
import com.obratec.ting.android.live.video.fragment.dialog.coupon.CouponListDialogFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ToastUtil;

import app.ui.util.ViewUtils;

import live.coupon.CouponShowController;

import login.UserInfoManager;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class LiveCouponPresenter extends CourseLiveRoom implements LiveCouponView {

    /**
     * Created on the first immediate show and reused for every later coupon; while it is visible,
     * the next coupon is held back.
     */
    private CouponImmShowDialog couponImmDialog;
    /**
     * Created lazily on the first list open and reused after that.
     */
    private CouponListDialogFragment couponListDialog;
    /**
     * Floating coupon entry; null until createCouponEntry first runs.
     */
    private CouponShowController couponEntry;
    // 待展示的优惠券ID
    private final List<Long> pendingCouponIds = new ArrayList<>();
    // 延时任务
    Runnable delayedShowTask = new Runnable() {
        // A single shared Runnable instance, so onDetachRoom can remove every pending post with
        // one removeCallbacks call.
        @Override
        public void run() {
            showNextCoupon();
        }
    };

    // 标记是否正在检查是否有可用优惠券
    private boolean checkingHasCoupon = false;

    // 标记是否正在获取可用优惠券
    private boolean requestingCoupon = false;

    /**
     * Takes the head of the queue and fetches its details, so only one coupon is in flight at a
     * time. Example: with queue [5, 9], id 5 is removed, fetched and shown. Id 9 waits until the
     * dialog's view is destroyed, which reposts this task after 2000 ms.
     */
    private synchronized void showNextCoupon() {
        if (pendingCouponIds.isEmpty() || !canUpdateUi()) {
            return;
        }

        // 当前有弹窗展示，或者正在请求其他优惠券的接口，稍后再拉取下一个优惠券
        if ((couponImmDialog != null && couponImmDialog.isVisible()) || requestingCoupon) {
            // Retrying every 2000 ms keeps the head id queued until the dialog closes and the
            // request finishes.
            scheduleShowNext(2000);
            return;
        }

        // Removed before the request so a second run cannot fetch the same id; the landscape
        // branch below puts it back at the head.
        long pendingCouponId = pendingCouponIds.remove(0);
        fetchCouponInfo(pendingCouponId, new ResultCallback<LiveCouponInfo>() {
            @Override
            public void onSuccess(@Nullable LiveCouponInfo liveCouponInfo) {
                if (canUpdateUi()) {
                    // 横屏时，插入到头部稍后再展示
                    if (isLandscape()) {
                        // No reschedule happens here; the re-inserted id waits for a later
                        // scheduleShowNext, such as from onResume or addPendingCoupon, made
                        // outside landscape.
                        pendingCouponIds.add(0, pendingCouponId);
                        return;
                    }

                    // 麦上状态 弹出弹窗
                    LiveComponent component = getComponentOrNull(LiveComponent.class);
                    // When the mic is not locked, the fetched coupon is not shown and is not
                    // re-queued.
                    if (component != null && component.isMicLocked()) {
                        showImmediateCouponDialog(liveCouponInfo);
                    }
                }
            }

            // An error drops the current id and tries the next one after 3000 ms.
            @Override
            public void onError(int code, String message) {
                // 出错了，延迟再去取下一个
                scheduleShowNext(3000);
            }
        });
    }

    /**
     * Wraps the single-coupon query and clears requestingCoupon on both paths before calling back.
     * It returns without invoking the callback when no room detail is loaded or another request is
     * in flight. The first argument is whether the room biz type equals 10000.
     */
    private void fetchCouponInfo(long pendingCouponId, @NonNull ResultCallback<LiveCouponInfo> callback) {
        if (getLiveDetail() == null) {
            return;
        }

        if (requestingCoupon) {
            return;
        }

        requestingCoupon = true;
        CommonRequestForIxbeVex.querySingleLiveCouponInfo(getRoomBizType() == 10000, getHostUid(), getRoomId(), pendingCouponId, new ResultCallback<LiveCouponInfo>() {
            @Override
            public void onSuccess(@Nullable LiveCouponInfo liveCouponInfo) {
                requestingCoupon = false;
                // A null result, or one whose id differs from the requested id, is reported as
                // error code -1, so callers only see the coupon they asked for.
                if (liveCouponInfo != null && liveCouponInfo.id == pendingCouponId) {
                    callback.onSuccess(liveCouponInfo);
                } else {
                    callback.onError(-1, "");
                }
            }

            @Override
            public void onError(int i, String s) {
                requestingCoupon = false;
                callback.onError(i, s);
            }
        });
    }


    /**
     * Asks the server whether the room has any coupon, guarded so only one check runs at a time;
     * it is called each time host data is set.
     */
    private void checkHasCoupon() {
        if (getLiveDetail() == null) {
            return;
        }

        if (checkingHasCoupon) {
            return;
        }

        checkingHasCoupon = true;
        CommonRequestForIxbeVex.queryCheckHasCouponOrNot(getRoomBizType() == 10000, getLiveDetail().getHostUid(), getLiveDetail().getRoomId(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean hasCoupon) {
                checkingHasCoupon = false;
                if (!canUpdateUi()) {
                    return;
                }

                // A null Boolean is treated as false.
                if (hasCoupon != null && hasCoupon) {
                    createCouponEntry();
                } else {
                    onNoCouponFound();
                }
            }

            // Failure only clears the flag and leaves the entry as it is.
            @Override
            public void onError(int i, String s) {
                checkingHasCoupon = false;
            }
        });
    }

    /**
     * Used both when the check finds no coupon and when the entry is dismissed; it touches the
     * controller only if it already exists.
     */
    private void onNoCouponFound() {
        ensureViewInflated();
        if (couponEntry != null) {
            couponEntry.cancelPendingHide();
        }
    }

    /**
     * Opens the coupon list only when hosted in MainActivity. The dialog is built once from the
     * room detail and then reused, and each open logs an exposure trace.
     */
    private void showCouponList() {
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            return;
        }

        if (couponListDialog == null && getLiveDetail() != null) {
            couponListDialog = CouponListDialogFragment.newInstance(getActivity(), getLiveDetail().getHostUid(), getLiveDetail().getRoomId(), getRoomBizType());
        }
        // Still null when no room detail has been loaded yet.
        if (couponListDialog == null) {
            return;
        }
        couponListDialog.show(getChildFragmentManager(), CouponListDialogFragment.TAG);
        new ZalviDorManager.TraceBuilder()
                .setMetaId(23558)
                .setServiceId("exposure")
                .put("item_name", "优惠券弹窗")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Shows one coupon in the blocking dialog. The dialog is built once and reused, so the
     * outside-touch setting and the destroy listener are applied only on first creation.
     */
    private void showImmediateCouponDialog(LiveCouponInfo liveCouponInfo) {
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            return;
        }

        if (couponImmDialog == null) {
            couponImmDialog = CouponImmShowDialog.newInstance(getActivity(), getHostUid(), getRoomId(), getDefaultCapacity());
            Dialog dialog = couponImmDialog.getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
            }

            // This listener drives the queue: each time the dialog's view is destroyed, the next
            // coupon is scheduled 2000 ms later.
            couponImmDialog.setDestroyListener(new CouponImmShowDialog.DestroyListener() {
                @Override
                public void onViewDestroyed() {
                    // 弹窗关闭后，稍后再显示下一个
                    if (getView() != null && canUpdateUi()) {
                        scheduleShowNext(2000);
                    }
                }
            });
        }
        // The same instance receives each new coupon before it is shown.
        couponImmDialog.setCouponInfo(liveCouponInfo);
        couponImmDialog.show(getChildFragmentManager(), CouponImmShowDialog.TAG);
        new ZalviDorManager.TraceBuilder()
                .setMetaId(23554)
                .setServiceId("dialogView")
                .put("item_name", "优惠券弹窗")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("couponId", liveCouponInfo.id + "")
                .createTrace();
    }

    /**
     * Creates the floating entry on the first call by inflating it into this component's root
     * view, then makes the view visible and shows the entry. Every call logs an exposure trace,
     * even when the entry already exists.
     */
    private void createCouponEntry() {
        ensureViewInflated();
        if (couponEntry == null) {
            couponEntry = new CouponShowController(getActivityContext());
            couponEntry.inflateInto((ViewGroup) getView());
            // Lets the controller check this component's UI state before it touches views.
            couponEntry.setUiGuard(new CouponShowController.UiGuard() {
                @Override
                public boolean canUpdateMyUi() {
                    return canUpdateUi();
                }
            });
            // Entry click handler. It requests orientation 1 when fullscreen and sends logged-out
            // users to login. It opens the list only when the mic is locked and otherwise shows a
            // toast.
            couponEntry.setCallback(new ResultCallback() {
                @Override
                public void onSuccess(@Nullable Object o) {
                    if (canUpdateUi()) {
                        LiveComponent component = getComponentOrNull(LiveComponent.class);
                        if (isFullscreen() && component != null) {
                            component.requestOrientation(1);
                        }

                        // Login ends the flow, so the user must click again after logging in.
                        if (!UserInfoManager.isLoggedIn()) {
                            UserInfoManager.loginWithType(getActivityContext(), 19);
                            return;
                        }

                        if (component != null && component.isMicLocked()) {
                            showCouponList();
                            new ZalviDorManager.TraceBuilder()
                                    .setMetaId(23556)
                                    .setServiceId("click")
                                    .put("item_name", "优惠券挂件")
                                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                                    .createTrace();
                        } else {
                            ToastUtil.showToast("无法使用优惠券功能，请先获取本场观看权益");
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
        ViewUtils.setVisibilityAll(View.VISIBLE, getView());
        couponEntry.show();
        new ZalviDorManager.TraceBuilder()
                .setMetaId(23557)
                .setServiceId("exposure")
                .put("item_name", "优惠券挂件")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Posts the shared task. Several posts can be pending at once, and showNextCoupon re-checks
     * the dialog and request state on each run.
     */
    private void scheduleShowNext(long delay) {
        if (canUpdateUi()) {
            if (pendingCouponIds.isEmpty()) {
                return;
            }

            // 横屏时不展示
            if (isLandscape()) {
                // In landscape nothing is posted and the ids stay queued for a later call.
                return;
            }

            MainThreadHandlerUtil.getMainHandler().postDelayed(delayedShowTask, delay);
        }
    }

    @Override
    public void onNewCouponMsg(CommonGetNewCouponMsg commonGetNewCouponMsg) {
        // Any new-coupon message, even a null one, first makes sure the entry is shown.
        onCouponEntryRequested();
        if (commonGetNewCouponMsg == null) {
            return;
        }

        // 全屏时不接受新优惠券
        if (isFullscreen()) {
            // In fullscreen the coupon id is dropped, not queued.
            return;
        }

        addPendingCoupon(commonGetNewCouponMsg.couponId);
    }

    @Override
    public void setEntryVisible(boolean visible) {
        // Toggles the whole root view, not only the entry.
        ensureViewInflated();
        ViewUtils.setVisibilityAll(visible ? View.VISIBLE : View.GONE, getView());
    }

    @Override
    public void onOrientationChanged2(int orientation, boolean fullScreen) {
        super.onOrientationChanged2(orientation, fullScreen);
        // Any orientation change closes the dialogs and makes the entry visible again.
        dismissCouponDialogs();
        setEntryVisible(true);
    }

    @Override
    public void onCouponEntryDismissed() {
        onNoCouponFound();
    }

    @Override
    public void setHostData(@NonNull CourseRoomDetail newRoomDetail) {
        super.setHostData(newRoomDetail);
        // Each new host data triggers a fresh coupon check.
        checkHasCoupon();
    }

    public void onCouponEntryRequested() {
        createCouponEntry();
    }

    /**
     * Queues a coupon id and ignores ids that are zero or negative or already waiting. Outside
     * landscape it posts the show task immediately. Example: adding 7 twice leaves one 7 in the
     * queue, but an id already taken off the queue can be added again.
     */
    public synchronized void addPendingCoupon(long couponId) {
        if (!canUpdateUi() || couponId <= 0) {
            return;
        }

        if (pendingCouponIds.contains(couponId)) {
            return;
        }

        pendingCouponIds.add(couponId);
        if (!isLandscape()) {
            scheduleShowNext(0);
        }
    }

    @Override
    public void dismissCouponDialogs() {
        if (couponImmDialog != null) {
            couponImmDialog.dismiss();
        }

        if (couponListDialog != null) {
            couponListDialog.dismiss();
        }
    }

    @Override
    public void onDetachRoom() {
        // Clearing the queue and removing the shared task before detaching stops any pending show
        // from firing afterwards.
        pendingCouponIds.clear();
        if (MainThreadHandlerUtil.getMainHandler() != null) {
            MainThreadHandlerUtil.getMainHandler().removeCallbacks(delayedShowTask);
        }
        super.onDetachRoom();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming retries the queue after 1000 ms, which also picks up ids held back in landscape
        // if the screen is no longer landscape.
        scheduleShowNext(1000);
    }
}
