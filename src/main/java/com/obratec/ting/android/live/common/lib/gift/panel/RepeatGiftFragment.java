/*
 * Runs one repeat-send (combo) session for a gift or a package item inside a small corner dialog.
 * showForGift or showForPackage stores the session and item and fires the first send. Once that is
 * acknowledged, and the condition still holds and more than one send has been counted, the dialog
 * is shown. Each tap on the gift view then sends one more unit through the panel loader. Every
 * send marks the session as sent, and each reply marks it acknowledged or combo; when the dialog
 * is hidden, the session is asked to show its entry again. Static helpers keep a weak list of
 * hosts that can show that entry, and send the stop-hit request.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import login.UserInfoManager;

import app.liveurl.LiveRequestApi;

import app.chat.link.ErrorCodeUtils;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.support2.EncryptProxy;
import live.gift2.ActivityTracker;
import callback.ResultCallback;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.DialogCallbacks;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.view.ConsecutiveGiftView;
import com.obratec.ting.android.live.common.lib.gift.panel.view.ConsecutiveNumView;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RepeatGiftFragment extends LiveBaseDialogFragment implements View.OnClickListener {
    /**
     * Shared repeat-hit state, null until a show method sets it; both send helpers return early
     * while it is null.
     */
    private GiftPanelLoader.RepeatHitState session;
    /**
     * Only one of giftInfo and packageItem is set by the show methods, and onClick tries giftInfo
     * first.
     */
    private GiftInfoCombine.GiftInfo giftInfo;
    private PackageInfo.Item packageItem;
    private ConsecutiveGiftView giftView;
    private ConsecutiveNumView numView;
    /**
     * True only when the gift view's animation ended by itself; passed as autoHide to the dismiss
     * listener, and failure paths reset it to false before dismissing.
     */
    private boolean animationDismissed = false;
    /**
     * Guards the dismiss listener so it hears at most one result even if onDismiss runs again.
     */
    private boolean dismissNotified = false;
    /**
     * Set to true by both replies of a tapped send and by an acknowledged first send.
     */
    private boolean sendSucceeded = false;
    private OnHitCountListener hitCountListener;
    private OnRepeatDismissListener dismissListener;
    /**
     * Must be set through setGiftPanel before any send; the send helpers call it without a null
     * check.
     */
    private GiftPanelLoader giftPanel;

    /**
     * Concatenates the decimal uid and the current millis with no separator, e.g. uid 42 at millis
     * 1000 gives "421000".
     */
    private static String generateGiftToken() {
        long uid = UserInfoManager.getUid2();
        long timestamp = System.currentTimeMillis();
        return String.valueOf(uid) + timestamp;
    }

    /** A host that shows the repeat entry of a repeat-send session again (RepeatGiftPresenter). */
    public interface RepeatEntryHost {
        /** Whether this host holds the session and showed its entry. */
        boolean showRepeatEntry(GiftPanelLoader.RepeatHitState session);
    }

    /**
     * Weak references let registered hosts be collected; copy-on-write iteration runs over a
     * snapshot, so loops can remove dead entries while iterating.
     */
    private static final CopyOnWriteArrayList<WeakReference<RepeatEntryHost>> repeatEntryHosts = new CopyOnWriteArrayList<>();

    /**
     * Clears collected references while scanning, returns if the same instance is already
     * registered (identity check), and otherwise appends, so earlier hosts keep precedence in
     * show.
     */
    public static void addRepeatEntryHost(RepeatEntryHost host) {
        for (WeakReference<RepeatEntryHost> ref : repeatEntryHosts) {
            RepeatEntryHost existing = ref.get();
            if (existing == null) {
                repeatEntryHosts.remove(ref);
            } else if (existing == host) {
                return;
            }
        }
        repeatEntryHosts.add(new WeakReference<>(host));
    }

    /**
     * Shows the repeat entry of a session whose sends are all acknowledged again (RepeatHitState
     * .showRepeatGift): the first host holding the session shows it.
     */
    public static void show(GiftPanelLoader.RepeatHitState session) {
        // Asks hosts in registration order and stops at the first that returns true; if none do,
        // nothing is shown.
        for (WeakReference<RepeatEntryHost> ref : repeatEntryHosts) {
            RepeatEntryHost host = ref.get();
            if (host == null) {
                repeatEntryHosts.remove(ref);
            } else if (host.showRepeatEntry(session)) {
                return;
            }
        }
    }

    /**
     * Builds the stop request from the session: receiver, referId as giftId, room and a fresh
     * token.
     */
    public static void makeStopHitRequest(GiftPanelLoader.RepeatHitState session) {
        if (session == null) {
            Logger.e("RepeatGiftFragment", "makeStopHitRequest error session = null !!!!!!!!!!!");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("receiverUid", "" + session.receiverUid);
        params.put("giftId", "" + session.referId);
        params.put("roomId", "" + session.roomId);
        params.put("giftToken", generateGiftToken());
        // each hit mode carries its own extra parameters
        switch (session.mode) {
            case 7:
                params.put("receiverUids", session.extraParams);
                params.remove("receiverUid");
                EncryptProxy.signParams(params);
                break;
            case 5:
                params.put("micUid", String.valueOf(session.sessionId));
                EncryptProxy.signParams(params);
                break;
            case 0:
            case 8:
                params.put("chatId", "" + session.senderUid);
                break;
        }
        // Put after the switch, so in modes 7 and 5 it is added after signParams has run.
        params.put("conseUnifiedNo", "" + session.timestamp);
        // run() is called directly, so no thread is started here.
        new TerminateGiftHitTask(session.mode, params).run();
    }

    /**
     * Marks the send before the request, so the counter and the count given to listeners already
     * include sends still awaiting a reply.
     */
    private void sendGiftRequest(int num, GiftInfoCombine.GiftInfo gift, GiftPanelLoader.SendGiftCallback callback) {
        if (session == null) {
            return;
        }
        session.markSent();
        refreshRepeatNum();
        // session.timestamp goes with every send, tying them all to one combo.
        giftPanel.sendGiftWithToken(gift, num, session.receiverUid, false, true, session.timestamp, session.source, callback);
    }

    private void sendRepeatGift(GiftInfoCombine.GiftInfo gift, int num) {
        // Callback for sends made by tapping the gift view.
        sendGiftRequest(num, gift, new GiftPanelLoader.SendGiftCallback() {
            @Override
            public void onFail2(int errorCode, String errorMsg) {
                Logger.i("RepeatGiftFragment", "consecutive send fail");
                // Set on failure too.
                if (!sendSucceeded) {
                    sendSucceeded = true;
                }
                // The failure is acknowledged on the session; if the dialog is hidden, the session
                // shows its entry again.
                session.markAck();
                if (!isShowing()) {
                    session.showRepeatGift();
                }
                // Code 3 stops the animation, dismisses and toasts; 3604 and 420 dismiss and open
                // the balance dialog, whose action opens recharge; any other code only toasts and
                // leaves the dialog open.
                if (errorCode == 3) {
                    animationDismissed = false;
                    if (giftView.isAnimating()) {
                        giftView.cancelAnimations();
                    }
                    dismiss();
                    ToastUtil.showToast(errorMsg);
                } else if (errorCode == 3604 || errorCode == 420) {
                    animationDismissed = false;
                    if (giftView.isAnimating()) {
                        giftView.cancelAnimations();
                    }
                    dismiss();
                    Activity activity = getActivity();
                    // Falls back to the top activity when the fragment is detached.
                    if (activity == null) {
                        activity = BaseApplication.getTopActivity();
                    }
                    final MainActivity mainActivity = (MainActivity) activity;
                    LiveCommonUtils2.showBalanceNotEnoughDialog(session.roomId, session.actionId, 0, mainActivity, new DialogCallbacks.OnDialogAction() {
                        @Override
                        public void onAction() {
                            LiveRouterUtil.startRechargeDiamond(mainActivity, 1, null);
                        }
                    }, null);
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }

            @Override
            public void onAck(int giftNum, double amount) {
                Logger.i("RepeatGiftFragment", "consecutive send success");
                if (!sendSucceeded) {
                    sendSucceeded = true;
                }
                // Reports the session's sent count, which already includes this send.
                if (hitCountListener != null) {
                    hitCountListener.onHitCount(session.getSentCount());
                }
                // Pops the dialog only from the second counted send on, and only when canUpdateUi
                // passes.
                if (session.getSentCount() > 1 && !isShowing() && canUpdateUi()) {
                    show(getChildFragmentManager(), "RepeatGiftFragment");
                }
                session.markCombo();
                if (!isShowing() && session != null) {
                    session.showRepeatGift();
                }
                // Callback data carries the session's referId.
                setCallbackData(true, new Object[]{session.referId});
            }
        });
    }

    /**
     * Package variant: failures toast for any code (only while canUpdateUi passes) and dismiss for
     * codes 3604, 420 and 3, with no balance dialog.
     */
    private void sendRepeatPackageGift(PackageInfo.Item item, int num) {
        sendPackageRequest(num, item, new GiftPanelLoader.UsePackageItemCallback() {
            @Override
            public void onFail(int code, String msg) {
                Logger.i("RepeatGiftFragment", "consecutive send fail");
                if (!sendSucceeded) {
                    sendSucceeded = true;
                }
                if (canUpdateUi()) {
                    ToastUtil.showToast(msg);
                }
                session.markAck();
                if (!isShowing()) {
                    session.showRepeatGift();
                }
                if (code == 3604 || code == 420 || code == 3) {
                    animationDismissed = false;
                    if (giftView.isAnimating()) {
                        giftView.cancelAnimations();
                    }
                    dismiss();
                }
            }

            @Override
            public void onSuccess() {
                Logger.i("RepeatGiftFragment", "consecutive send success");
                if (!sendSucceeded) {
                    sendSucceeded = true;
                }
                if (hitCountListener != null) {
                    hitCountListener.onHitCount(session.getSentCount());
                }
                if (session.getSentCount() > 1 && !isShowing() && canUpdateUi()) {
                    show(getChildFragmentManager(), "RepeatGiftFragment");
                }
                session.markCombo();
                if (!isShowing() && session != null) {
                    session.showRepeatGift();
                }
                setCallbackData(true, new Object[]{session.referId});
            }
        });
    }

    /**
     * Same bookkeeping as sendGiftRequest, but sent through usePackageItem with no source
     * argument.
     */
    private void sendPackageRequest(int num, PackageInfo.Item item, GiftPanelLoader.UsePackageItemCallback callback) {
        if (session == null) {
            return;
        }
        session.markSent();
        refreshRepeatNum();
        giftPanel.usePackageItem(item, session.receiverUid, num, true, session.timestamp, callback);
    }

    /**
     * Hides the counter until a second send; after that it shows sent plus giftNum minus one when
     * giftNum is above one, e.g. 3 sends with giftNum 10 show 12, and 3 sends with giftNum 1 show
     * 3.
     */
    private void refreshRepeatNum() {
        if (session == null || numView == null) {
            return;
        }
        int sent = session.getSentCount();
        if (sent > 1) {
            int num = session.getGiftNum();
            if (num > 1) {
                sent = sent + session.getGiftNum() - 1;
            }
            numView.setNum(sent);
            numView.setVisibility(View.VISIBLE);
        } else {
            numView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts a session with its first send; condition tells whether this fragment is still the
     * current one at reply time.
     */
    public void showForGift(final GiftPanelLoader.RepeatHitState hitState, GiftInfoCombine.GiftInfo gift, final FragmentManager fm, final OnSendFinishedListener listener, final ResultCondition<Boolean, RepeatGiftFragment> condition) {
        this.session = hitState;
        this.giftInfo = gift;
        sendGiftRequest(hitState.giftNum, gift, new GiftPanelLoader.SendGiftCallback() {
            @Override
            public void onFail2(int errorCode, String errorMsg) {
                // condition is read once, before the listener hears of the failure: the repeat
                // presenter drops its fragment then, and the balance prompt below would never show.
                final boolean current = condition.check(RepeatGiftFragment.this);
                // Only the current fragment shows the code-specific recharge dialog.
                if (current && ErrorCodeUtils.isRechargeError(errorCode)) {
                    final MainActivity mainActivity = ActivityTracker.getInstance().getTopActivity();
                    if (mainActivity != null) {
                        LiveCommonUtils2.showDialogByCode(mainActivity, errorCode, errorMsg, null);
                    }
                }
                // The listener hears of the failure before the session is acknowledged.
                if (listener != null) {
                    listener.onSendFinished(false);
                }
                session.markAck();
                // For 3604 or 420 while current, opens the balance dialog and dismisses; otherwise
                // only a toast, shown even when not current.
                if (current && (errorCode == 3604 || errorCode == 420)) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        activity = BaseApplication.getTopActivity();
                    }
                    final MainActivity mainActivity2 = (MainActivity) activity;
                    LiveCommonUtils2.showBalanceNotEnoughDialog(session.roomId, session.actionId, 0, mainActivity2, new DialogCallbacks.OnDialogAction() {
                        @Override
                        public void onAction() {
                            LiveRouterUtil.startRechargeDiamond(mainActivity2, 1, null);
                        }
                    }, null);
                    animationDismissed = false;
                    dismiss();
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }

            @Override
            public void onAck(int giftNum, double amount) {
                // The hit count is reported whether or not the fragment is still current.
                if (hitCountListener != null) {
                    hitCountListener.onHitCount(session.getSentCount());
                }
                // Rechecked at ack time; if no longer current, only the listener hears of success,
                // and the dialog and session are left alone.
                if (condition.check(RepeatGiftFragment.this)) {
                    // A session with a single counted send stays hidden, and the session shows its
                    // entry instead, through the check below.
                    if (session.getSentCount() > 1) {
                        show(fm, "RepeatGiftFragment");
                    }
                    sendSucceeded = true;
                    if (listener != null) {
                        listener.onSendFinished(true);
                    }
                    session.markCombo();
                    if (!isShowing() && session != null) {
                        session.showRepeatGift();
                    }
                    setCallbackData(true, new Object[]{session.referId});
                    return;
                }
                if (listener != null) {
                    listener.onSendFinished(true);
                }
            }
        });
    }

    /**
     * Package variant of showForGift: failure always acknowledges and dismisses, messages appear
     * only while current, and callback data is the item id rather than referId.
     */
    public void showForPackage(final GiftPanelLoader.RepeatHitState hitState, final PackageInfo.Item item, final FragmentManager fm, final OnSendFinishedListener listener, final ResultCondition<Boolean, RepeatGiftFragment> condition) {
        this.session = hitState;
        this.packageItem = item;
        sendPackageRequest(hitState.getGiftNum(), item, new GiftPanelLoader.UsePackageItemCallback() {
            @Override
            public void onFail(int code, String msg) {
                if (condition.check(RepeatGiftFragment.this)) {
                    if (ErrorCodeUtils.isRechargeError(code)) {
                        final MainActivity mainActivity = ActivityTracker.getInstance().getTopActivity();
                        if (mainActivity != null) {
                            LiveCommonUtils2.showDialogByCode(mainActivity, code, msg, null);
                        }
                    } else {
                        ToastUtil.showToast(msg);
                    }
                }
                if (listener != null) {
                    listener.onSendFinished(false);
                }
                session.markAck();
                animationDismissed = false;
                dismiss();
            }

            @Override
            public void onSuccess() {
                if (hitCountListener != null) {
                    hitCountListener.onHitCount(session.getSentCount());
                }
                if (condition.check(RepeatGiftFragment.this)) {
                    if (session.getSentCount() > 1) {
                        show(fm, "RepeatGiftFragment");
                    }
                    sendSucceeded = true;
                    if (listener != null) {
                        listener.onSendFinished(true);
                    }
                    session.markCombo();
                    if (!isShowing() && session != null) {
                        session.showRepeatGift();
                    }
                    setCallbackData(true, item.id);
                    return;
                }
                if (listener != null) {
                    listener.onSendFinished(true);
                }
            }
        });
    }

    public void setHitCountListener(OnHitCountListener hitCountListener) {
        this.hitCountListener = hitCountListener;
    }

    /**
     * Required before any send.
     */
    public void setGiftPanel(GiftPanelLoader giftPanel) {
        this.giftPanel = giftPanel;
    }

    public void setDismissListener(OnRepeatDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Receives the session's sent count after each acknowledged send.
     */
    public interface OnHitCountListener {
        void onHitCount(int count);
    }

    /**
     * autoHide is true when the dialog closed because its animation ended by itself.
     */
    public interface OnRepeatDismissListener {
        void onResult(boolean autoHide);
    }

    /**
     * Stricter than the base check: the dialog must also exist and be showing, so toasts and
     * auto-show in tap callbacks are skipped while it is hidden.
     */
    @Override
    public boolean canUpdateUi() {
        return super.canUpdateUi() && getDialog() != null && getDialog().isShowing();
    }

    @Override
    public LiveBaseDialogFragment.DialogParams getCustomLayoutParams() {
        // A 200dp square dialog that is not cancelled by touches outside it; onStart also sets the
        // window flags on the live window.
        LiveBaseDialogFragment.DialogParams params = new LiveBaseDialogFragment.DialogParams();
        params.gravity = 8388693;
        params.width = DensityUtils.dpToPx(mActivity, 200.0f);
        params.height = DensityUtils.dpToPx(mActivity, 200.0f);
        params.style = StyleIds.LiveRepeatDialog;
        params.cancelOnTouchOutside = false;
        params.windowFlags.put(32, 32);
        params.windowFlags.put(262144, 262144);
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fra_repeat_hit_gift_dialog;
    }

    @Override
    public void init() {
        // giftView must be found here, since callbacks and onBackPressed use it without null
        // checks.
        this.giftView = (ConsecutiveGiftView) findViewById(ViewIds.live_repeat_view);
        this.numView = (ConsecutiveNumView) findViewById(ViewIds.live_view_repeat_num);
        // When the animation ends normally, the dialog marks the dismiss as automatic and closes,
        // allowing state loss because the end can arrive after state is saved; if the view was
        // stopped for death, the flag is cleared instead.
        this.giftView.setAnimationListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                if (!giftView.isStopForDeath()) {
                    animationDismissed = true;
                    dismissAllowingStateLoss();
                } else {
                    animationDismissed = false;
                }
            }
        });
        this.giftView.setOnClickListener(this);
    }

    @Override
    public void load() {
    }

    @Override
    protected boolean onBackPressed() {
        // Never consumes back; while animating it only cancels the animation, otherwise it records
        // callback data (false, TRUE).
        if (giftView.isAnimating()) {
            giftView.cancelAnimations();
            return false;
        }
        setCallbackData(false, Boolean.TRUE);
        return false;
    }

    public void onClick(View v) {
        // Each tap the debouncer lets through sends one unit; only gift sends log a click trace.
        if (v.getId() == ViewIds.live_repeat_view && ClickDebouncer.getInstance().onClick(v)) {
            if (giftInfo != null) {
                sendRepeatGift(giftInfo, 1);
                LiveCommonUtils2.LiveLog.logInfoWithTag("--礼物--onClick---", "每隔200L：发送一次礼物");
                new ZalviDorManager.TraceBuilder()
                        .click(33462)
                        .put("giftId", "" + giftInfo.id)
                        .put("giftName", giftInfo.name)
                        .put("currPage", "liveRoom")
                        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();
            } else if (packageItem != null) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("--礼物--onClick---", "背包物品");
                sendRepeatPackageGift(packageItem, 1);
            }
        }
    }

    /**
     * Undoes the clear-screen flags set in onShow, and on every dismiss marks the session to show
     * its repeat entry again.
     */
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        LiveClearScreenManager.getInstance().setShowRepeatGift(false);
        SlideClearScreenManager.getInstance().setForceDisabled(false);
        if (!dismissNotified) {
            dismissNotified = true;
            if (dismissListener != null) {
                dismissListener.onResult(animationDismissed);
            }
        }
        if (session != null) {
            session.showRepeat = true;
            session.showRepeatGift();
        }
    }

    /**
     * Hides both views while paused; onResume restores them.
     */
    public void onPause() {
        super.onPause();
        if (numView != null) {
            numView.setVisibility(View.INVISIBLE);
        }
        if (giftView != null) {
            giftView.setVisibility(View.INVISIBLE);
        }
    }

    public void onResume() {
        super.onResume();
        // Mirrors refreshRepeatNum's visibility rule without updating the number.
        if (numView != null) {
            if (session.getSentCount() > 1) {
                numView.setVisibility(View.VISIBLE);
            } else {
                numView.setVisibility(View.INVISIBLE);
            }
        }
        if (giftView != null) {
            giftView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs with onDismiss, which resets both flags.
     */
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        LiveClearScreenManager.getInstance().setShowRepeatGift(true);
        SlideClearScreenManager.getInstance().setForceDisabled(true);
    }

    /**
     * Lets touches outside the window reach the activity underneath and report outside touches,
     * keeping the dialog non-modal while open.
     */
    public void onStart() {
        Window window = getDialog().getWindow();
        super.onStart();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Every show logs an exposure trace; package sessions send empty gift fields.
     */
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33463)
                .setServiceId("slipPage")
                .put("giftId", this.giftInfo != null ? String.valueOf(this.giftInfo.id) : "")
                .put("giftName", this.giftInfo != null ? this.giftInfo.name : "")
                .put("currPage", "liveRoom")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("isDuplicateView", "2")
                .createTrace();
    }

    /**
     * Carries the hit mode and the built parameters; run does nothing when params is null.
     */
    private static class TerminateGiftHitTask implements Runnable {
        Map<String, String> params;
        private int hitMode;

        private TerminateGiftHitTask(int hitMode, Map<String, String> params) {
            this.params = params;
            this.hitMode = hitMode;
        }

        @Override
        public void run() {
            if (this.params != null) {
                // The mode goes to the request call as its first argument; success is only logged,
                // while an error is logged and shown as a fail toast.
                LiveRequestApi.getIntegerResult(this.hitMode, this.params, new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        Logger.d("RepeatGiftFragment", "terminateGiftHit success" + integer);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Logger.d("RepeatGiftFragment", "terminateGiftHit error " + code + msg);
                        ToastUtil.showFailToast("连击结束接口失败 " + code + msg);
                    }
                });
            }
        }
    }

    /**
     * For the first send, called with false on failure and with true on acknowledgement, whether
     * or not the fragment is still current.
     */
    public interface OnSendFinishedListener {
        void onSendFinished(boolean success);
    }

    /**
     * Checked against this fragment to decide whether it is still the one whose dialog and session
     * should react.
     */
    public interface ResultCondition<T, P> {
        T check(P p);
    }
}
