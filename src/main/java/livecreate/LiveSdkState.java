package livecreate;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.model.live.MyRoomInfo;
import com.obratec.ting.android.live.host.data.detail.PersonalLiveNew;
import com.obratec.ting.android.live.host.dialog.ChooseLiveTypeDialogFragment;
import com.obratec.ting.android.live.host.fragment.create.CreateChatRoomLiveFragment;
import com.obratec.ting.android.live.host.fragment.create.CreateXimaLiveFragment;
import com.obratec.ting.android.live.host.fragment.previewnotice.EditLivePreviewNoticeFragment;

import java.util.HashMap;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.live.common.lib.utils.GiftRedPointHelper;

import java.util.Map;

import app.router.BundleRouter;
import app.stats2.ToastUtil;
import callback.ResultCallback;
import live.request.LiveRoomApi;
import login.UserInfoManager;

/**
 * The "start a live" entries of the live bundle's function action and its push routes: the live
 * type chooser, the chat room create page and the voice match. (The SDK's own state - live type,
 * init state - is livesdk.LiveSdkState.)
 */
public class LiveSdkState {

    private static final LiveSdkState INSTANCE = new LiveSdkState();

    public static LiveSdkState getInstance() {
        return INSTANCE;
    }

    private LiveSdkState() {
    }

    /** Loads the user's own room (its id and which live types it may start). */
    public void requestRoomInfo(Activity activity, ResultCallback<MyRoomInfo> callback) {
        LiveRoomApi.getMyRoomInfo(new HashMap<String, String>(), callback);
    }

    /**
     * Loads the user's own room and shows the live type chooser for it (audio, video, party; the
     * chooser starts the chosen live itself). The callback hears onSuccess(null) once the chooser
     * is shown, onError when the room could not be loaded.
     */
    public void openCreateLiveSelectTypeDialog(final Activity activity, final ResultCallback<Integer> onSelectedCallback) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(activity);
            return;
        }
        LiveRoomApi.getMyRoomInfo(new HashMap<String, String>(), new ResultCallback<MyRoomInfo>() {
            @Override
            public void onSuccess(MyRoomInfo roomInfo) {
                if (roomInfo == null || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
                    if (onSelectedCallback != null) {
                        onSelectedCallback.onError(-1, "no room info");
                    }
                    return;
                }
                ChooseLiveTypeDialogFragment.newInstance(activity, roomInfo)
                        .show(((FragmentActivity) activity).getSupportFragmentManager(), "ChooseLiveTypeDialogFragment");
                if (onSelectedCallback != null) {
                    onSelectedCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(message);
                if (onSelectedCallback != null) {
                    onSelectedCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * The voice match (the 1v1 random match): asks for the record permission, then opens the
     * match page of the live app. The callback hears onSuccess(0) when the match page is asked
     * for, onError when the permission is denied or the live bundle cannot be reached.
     */
    public void startVoiceMatch(MainActivity activity, final ResultCallback<Integer> callback) {
        GiftRedPointHelper.requestPermission(new IMainFunctionAction.PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    LiveActionRouter router = BundleRouter.getActionRouter("live");
                    ((ILiveAppFragmentAction) router.getFragmentAction()).goto1v1RandomMatchFragment(0, 0L, 0, null);
                    if (callback != null) {
                        callback.onSuccess(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            }

            @Override
            public void onDenied(Map<String, Integer> permAndDetails) {
                ToastUtil.showToast("未获取到录音权限，无法进行心动交友连线");
                if (callback != null) {
                    callback.onError(-1, "no record permission");
                }
            }
        });
    }

    /**
     * Opens the chat room create page on the main activity; with needLogin a guest is sent to log
     * in first.
     */
    public void startChatRoomCreatePage(MainActivity activity, CreateChatRoomLiveFragment.SourceType source, boolean needLogin) {
        if (activity == null) {
            return;
        }
        if (needLogin && !UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(activity);
            return;
        }
        activity.startFragment(CreateChatRoomLiveFragment.newInstance(source));
    }

    /**
     * Opens the anchor's create-live page for the given live type (1 audio, 2 video) once the
     * user's live records (current, last, notice) are loaded; the page is told not to open the
     * notice.
     */
    public void startLive(final Activity activity, final int liveType, final long roomId) {
        if (!(activity instanceof MainActivity)) {
            return;
        }
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(activity);
            return;
        }
        LiveRoomApi.getPersonalLive(new HashMap<String, String>(), new ResultCallback<PersonalLiveNew>() {
            @Override
            public void onSuccess(PersonalLiveNew data) {
                if (activity.isFinishing()) {
                    return;
                }
                if (data == null) {
                    ToastUtil.showFailToast("获取直播信息失败");
                    return;
                }
                PersonalLiveNew.LiveRecord current = data.personalRecord;
                ((MainActivity) activity).startFragment(CreateXimaLiveFragment.newInstance(liveType, roomId,
                        data.historyRecord, data.previewRecord, current != null ? current.auditStatus : -1,
                        false, data.startLiveAlertFlag, false, current, data.anchorAgreement,
                        data.anchorCelebrationIting, data.sellUrl));
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(message);
            }
        });
    }

    /** The chat room (party) entry of the live type chooser: the chat room create page. */
    public void startLiveWithSource(Activity activity, CreateChatRoomLiveFragment.SourceType source) {
        if (activity instanceof MainActivity) {
            startChatRoomCreatePage((MainActivity) activity, source, true);
        }
    }

    /**
     * Opens the live notice editor: a new notice (isNewNotice) or the user's current notice,
     * loaded with the live records. authType is the chooser's type (3 audio only, 4 video only,
     * 5 both, 2 neither).
     */
    public void openNotice(final Activity activity, final boolean isNewNotice, final int authType) {
        if (!(activity instanceof MainActivity)) {
            return;
        }
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(activity);
            return;
        }
        LiveRoomApi.getPersonalLive(new HashMap<String, String>(), new ResultCallback<PersonalLiveNew>() {
            @Override
            public void onSuccess(PersonalLiveNew data) {
                if (activity.isFinishing()) {
                    return;
                }
                PersonalLiveNew.LiveRecord notice = data != null ? data.previewRecord : null;
                ((MainActivity) activity).startFragment(
                        EditLivePreviewNoticeFragment.newInstance(isNewNotice, authType, isNewNotice ? null : notice));
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(message);
            }
        });
    }
}
