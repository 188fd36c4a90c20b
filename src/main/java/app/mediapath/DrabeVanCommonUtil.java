/*
 * Static helpers that live-room screens call to gate actions on current room state and to relay
 * server results. The helpers cover a low-balance prompt, a child-protect check, and posting
 * action codes and mute switches through LiveRoomApi, with answers passed on through the nested
 * callback interfaces. They also decide whether a call may be opened. Room state is read fresh on
 * each call from RoomCoreManager's active core and from RoomCoreJumpHelper, so nothing is cached
 * here. checkOpenCalling returns true when it shows an interception instead of running the
 * callback at once, and false when onAllowed has already run.
 */
package app.mediapath;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.model.childprotect.ChildProtectInfo;
import com.obratec.ting.android.host.view.dialog.CommonDialog;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.child.ChildProtectManager;
import app.live.room.LiveRoomPlayDispatcher;
import app.live.room.RoomCoreJumpHelper;
import app.live.room.RoomCoreLogger;
import app.live.room.RoomCoreManager;
import app.message5.MessageNotifications;
import app.navigation.LiveUrlUtils;
import app.support2.AppVersionManager;
import live.request.LiveRoomApi;
import live.setting.LiveSettingManager;

import java.util.Map;

public class DrabeVanCommonUtil {

    /**
     * The "balance too low" confirm of a room: its recharge button runs the callback (which opens
     * the recharge page); closing it does nothing more.
     */
    public static void showChargeDialog(long amount, int type, Activity activity, final CommonDialog.ButtonCallback callback) {
        // A finishing or absent activity cannot host a dialog, so the prompt is silently dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The lambda wraps the caller's callback so that a null callback just leaves the recharge
        // button without effect.
        LiveCommonUtils2.showBalanceNotEnoughDialog(amount, 0, type, activity, () -> {
            if (callback != null) {
                callback.onClick3();
            }
        }, null);
    }

    public static boolean enabled = false;

    /**
     * Returns true after showing the child-protect remind page when that mode is on, telling the
     * caller to stop its own flow. It returns false and shows nothing otherwise.
     */
    public static boolean enterChildProtect(Context context) {
        if (ChildProtectManager.isOpen(context)) {
            ChildProtectInfo childProtectInfo = new ChildProtectInfo();
            childProtectInfo.form = 3;
            ChildProtectManager.showRemindFragment(childProtectInfo);
            return true;
        }
        return false;
    }

    /**
     * A result of 0 counts as success, and any other code or a request error goes to onCancel. For
     * example, result 0 with canUpdateMyUi() false calls neither onSuccess nor onCancel.
     */
    public static void checkStatus(Context context, Map<String, String> map, final UiResultCallback<Integer> uiResultCallback) {
        LiveRoomApi.postActionCode(map, new callback.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer bean) {
                // onSuccess is reached only when the callback exists and its UI can still be
                // updated.
                if (bean.intValue() == 0) {
                    if (uiResultCallback != null && uiResultCallback.canUpdateMyUi()) {
                        uiResultCallback.onSuccess(bean);
                        return;
                    }
                    return;
                }
                uiResultCallback.onCancel();
            }

            @Override
            public void onError(int i, String str) {
                uiResultCallback.onCancel();
            }
        });
    }

    /**
     * The active core may be null here and is handed on as is, along with the runnable to run once
     * the disconnect-mic warning is resolved.
     */
    public static void runOnRoomCore(Runnable finishRunnable) {
        RoomCoreJumpHelper.onDisconnectMicWarning(RoomCoreManager.getInstance().findActiveCore(), finishRunnable);
    }

    /**
     * Sends the ban or unban switch and forwards the outcome unchanged. A null resultCallback
     * means the result is dropped.
     */
    public static void requestBan(final Context context, final boolean isBan, Map<String, String> map, final ResultCallback<Integer> resultCallback) {
        LiveRoomApi.postSwitch(isBan, map, new callback.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer s) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(s);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (resultCallback != null) {
                    resultCallback.onError(i, s);
                }
            }
        });
    }

    /**
     * Only a forced ban asks for confirmation first. OK calls banCallback.onConfirm and then sends
     * the request, while cancel calls onCancel2 and sends nothing. Every other case, such as isBan
     * false with forcePopup true, confirms and sends at once.
     */
    public static void showMuteDialog(final Context context, final boolean isBan, final Map<String, String> map, final ResultCallback<Integer> resultCallback, final BanCallback banCallback, boolean forcePopup) {
        if (isBan && forcePopup) {
            // A forced ban with a null context shows no dialog and sends no request.
            if (context == null) {
            } else {
                new CommonDialog.Builder(context)
                        .setOkButton("禁言", new CommonDialog.ButtonCallback() {
                            @Override
                            public void onClick3() {
                                if (banCallback != null) {
                                    banCallback.onConfirm();
                                }
                                DrabeVanCommonUtil.requestBan(context, isBan, map, resultCallback);
                            }
                        })
                        .setCancel("取消", new CommonDialog.ButtonCallback() {
                            @Override
                            public void onClick3() {
                                if (banCallback != null) {
                                    banCallback.onCancel2();
                                }
                            }
                        })
                        .setCloseVisible(false)
                        .setMessage("确定将该用户禁言?")
                        .create().show();
                return;
            }
            return;
        }
        if (banCallback != null) {
            banCallback.onConfirm();
        }
        requestBan(context, isBan, map, resultCallback);
    }

    public static boolean isTopPageShown() {
        // Assumes the top activity is a FragmentActivity and reports whether it currently shows a
        // dialog.
        return ViewUtil.haveDialogShowing((FragmentActivity) BaseApplication.getTopActivity());
    }

    public static void reportNewInstallActivate() {
        Logger.e("DrabeVanCommonUtil", "reportNewInstallUserActivateAppEvent, isNewInstall = " + AppVersionManager.isFirstInstall());
        // Runs only on a first install with the new-user ad check enabled. It fetches a config
        // string and routes it as a scheme when it is a component URL.
        if (AppVersionManager.isFirstInstall() && LiveSettingManager.isCheckNewUserForAd()) {
            LiveRoomApi.getConfigString(new callback.ResultCallback<String>() {
                @Override
                public void onSuccess(@Nullable String data) {
                    Logger.e("DrabeVanCommonUtil", "reportNewInstallUserActivateAppEvent, data = " + data);
                    // The config arrives asynchronously, so routing is skipped if the top activity
                    // has since gone away.
                    if (!isActivityAlive(BaseApplication.getTopActivity())) {
                        return;
                    }
                    if (LiveUrlUtils.isComponentUrl(data)) {
                        // The user is flagged as new for notifications before routing, so the
                        // routed page can see that flag.
                        MessageNotifications.NotificationHelper.setUserIsNew(true);
                        LiveUrlUtils.routeScheme(data);
                    }

                }

                @Override
                public void onError(int code, String message) {
                    Logger.e("DrabeVanCommonUtil", "reportNewInstallUserActivateAppEvent, code = " + code + ", message = " + message);
                }
            });
        }
    }

    /**
     * A mic room core alone makes the room count as active. Otherwise the answer is whether the
     * active core's mic is busy, and false when there is no active core.
     */
    public static boolean isRoomActive() {
        if (RoomCoreJumpHelper.hasMicRoomCore()) {
            return true;
        }
        LiveRoomPlayDispatcher findRoomCore = RoomCoreManager.getInstance().findActiveCore();
        if (findRoomCore == null) {
            return false;
        }
        return findRoomCore.isMicBusy();
    }

    /**
     * Defers the caller's onAllowed so it can be posted with a delay after a room switch; a null
     * callback makes it a no-op.
     */
    private static class ActionRunnable implements Runnable {
        final ILiveFunctionAction.OpenCallingCallback mOpenCallingCallback;

        ActionRunnable(ILiveFunctionAction.OpenCallingCallback oPenCallingCallback) {
            mOpenCallingCallback = oPenCallingCallback;
        }

        @Override
        public void run() {
            if (mOpenCallingCallback != null) {
                mOpenCallingCallback.onAllowed();
            }
        }
    }

    /**
     * Alive means non-null, not destroyed and not finishing.
     */
    public static boolean isActivityAlive(Activity dataFromMain) {
        return dataFromMain != null && !dataFromMain.isDestroyed() && !dataFromMain.isFinishing();
    }

    /**
     * Same as checkOpenCalling with the dialog flag set to true.
     */
    public static boolean checkCanOpenCalling(Context context, ILiveFunctionAction.OpenCallingCallback actionRunnable) {
        return checkOpenCalling(context, actionRunnable, true);
    }

    @SuppressLint("SwitchIntDef")
    public static boolean checkOpenCalling(Context context, final ILiveFunctionAction.OpenCallingCallback actionRunnable, boolean dialog) {
        LiveRoomPlayDispatcher currentRoomCore = RoomCoreManager.getInstance().findActiveCore();
        if (currentRoomCore == null) {
            RoomCoreLogger.logDefault("checkOpenCalling RoomCoreManager.getInstance().getCurrentRoomCore() null");
            // With a mic room still open, the close-or-cancel prompt is shown with empty actions.
            // The caller's onAllowed never runs on this path, and true is returned.
            if (RoomCoreJumpHelper.hasMicRoomCore()) {
                RoomCoreLogger.logDefault("checkOpenCalling 此时有主播端房间，展示主播端不能离开页面弹框");
                RoomCoreJumpHelper.closeMicOrCancel(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                return true;
            } else {
                RoomCoreLogger.logDefault("checkOpenCalling  roomCore null,iAction.action()");
                // No room and no mic room means nothing blocks the call, so onAllowed runs at
                // once.
                if (actionRunnable != null) {
                    actionRunnable.onAllowed();
                }
                return false;
            }
        }
        // A busy mic routes through switchRoom. Only its confirm action posts onAllowed to the
        // main thread 450 ms later, and the cancel action does nothing.
        if (currentRoomCore.isMicBusy()) {
            RoomCoreLogger.logDefault("有连麦的房间，展示断麦拦截弹框");
            RoomCoreJumpHelper.switchRoom(
                    new Runnable() {
                        @Override
                        public void run() {
                            TaskScheduler.postMainDelayed(new ActionRunnable(actionRunnable), 450L);
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, dialog);
            return true;
        } else {
            if (actionRunnable != null) {
                actionRunnable.onAllowed();
            }
            return false;
        }
    }

    /**
     * onConfirm fires right before a ban request is sent; onCancel2 fires when the confirm dialog
     * is cancelled.
     */
    public interface BanCallback {
        void onCancel2();

        void onConfirm();
    }

    /**
     * Receives the raw outcome of a ban switch request.
     */
    public interface ResultCallback<T> {
        void onError(int i, String str);

        void onSuccess(T t);
    }

    /**
     * canUpdateMyUi gates onSuccess only; onCancel is called without that check.
     */
    public interface UiResultCallback<T> {
        boolean canUpdateMyUi();

        void onCancel();

        void onSuccess(T t);
    }
}
