/*
 * Implements the anchor-side live actions by delegating to the room starter, fragment factories,
 * request helpers and dialogs, and holds no per-call state. Several methods find the anchor room
 * through MainActivity's manage fragment and act only when that page is a LiveAnchorRoomFragment,
 * doing nothing or returning a default otherwise. The request methods (submitParams, cancelNotice,
 * startCountDown) wrap the caller's ResultCallback, skip it when it is null, and turn each backend
 * outcome into onSuccess or onError. The only shared data is the fixed table of fragment ids to
 * classes.
 */
package app.live.ids2;

import android.app.Activity;
import android.content.Context;

import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import login.UserInfoManager;

import anchoraction.DatePickerAction;
import anchoraction.NewAnchorAction;

import callback.ResultCallback;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.host.dialog.sell.LiveSellSettingDialogFragment;
import com.obratec.ting.android.live.host.fragment.entrance.LiveEntranceFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.BaseScrollRoomFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;
import com.obratec.ting.android.liveanchor.LiveAnchorRoomFragment;
import com.obratec.ting.android.liveanchor.create.AdminManagerFragment;
import com.obratec.ting.android.liveanchor.create.MyLivesFragmentNew;
import com.obratec.ting.android.calravio.fragment.room.LiveRoomBaseFragment;
import com.obratec.ting.android.calravio.view.LiveDatePickerDialog;

import app.stats2.FragmentUtil;

import app.live.mode.RoomModeManager;

import java.util.HashMap;
import java.util.Map;

import app.listview.CountDownHelper;

import live.starter.LiveRoomStarter;

import app.mediapath.DrabeVanCommonUtil;

public class LiveAnchorNavigator implements NewAnchorAction {

    /**
     * Maps fragment ids to fragment classes; 1012 is also the fid that newAdminManagerFragment
     * stamps on the AdminManagerFragment it creates.
     */
    private final SparseArray<Class<? extends BaseFragment>> fragmentClasses = new SparseArray<Class<? extends BaseFragment>>(3) {
        {
            put(1004, MyLivesFragmentNew.class);
            put(1012, AdminManagerFragment.class);
        }
    };

    @Override
    public void startHostLive(int entryType, BaseFragment2 fragment, long liveUid, long roomId) {
        // The ids pass through unchanged, with a fixed false for the starter's last flag.
        LiveRoomStarter.enterHostLive(entryType, fragment, liveUid, roomId, false);
    }

    @Override
    public boolean isExistPiaPreparedLiveRoom(ManageFragment manageFragment, boolean checkHostLive) {
        // With the mode switch off, the answer is false without searching for any fragment.
        if (!RoomModeManager.isMode2SwitchOn()) {
            return false;
        }
        // The scroll host's current room wins; the standalone anchor room is looked up only when
        // there is no scroll host or its current page is not a LiveRoomBaseFragment.
        BaseFragment scrollLiveFragment = manageFragment.findFragment(LiveScrollFragment.class.getName());
        LiveRoomBaseFragment liveRoomBaseFragment = null;
        if (scrollLiveFragment instanceof LiveScrollFragment) {
            BaseScrollRoomFragment scrollRoomFragment = ((LiveScrollFragment) scrollLiveFragment).getCurrentRoomFragment();
            if (scrollRoomFragment instanceof LiveRoomBaseFragment) {
                liveRoomBaseFragment = (LiveRoomBaseFragment) scrollRoomFragment;
            }
        }
        if (liveRoomBaseFragment == null) {
            BaseFragment hostFragment = manageFragment.findFragment(LiveAnchorRoomFragment.class.getName());
            if (hostFragment instanceof LiveAnchorRoomFragment) {
                liveRoomBaseFragment = (LiveRoomBaseFragment) hostFragment;
            }
        }
        if (liveRoomBaseFragment != null) {
            boolean isPiaMode = liveRoomBaseFragment.isPiaModeActive();
            if (checkHostLive) {
                // The > 0 test stops a room with no host id from matching the user, even when the
                // current uid is also 0; e.g. host 42 with user 42 and pia on gives true, and user
                // 7 gives false.
                boolean isHostLive = liveRoomBaseFragment.getHostUid() > 0 && liveRoomBaseFragment.getHostUid() == UserInfoManager.getUid2();
                return isPiaMode && isHostLive;
            }
            // Without checkHostLive, any room in pia mode counts, whoever hosts it.
            return isPiaMode;
        } else {
            return false;
        }
    }

    /**
     * Returns 0 outside MainActivity, without a manage fragment, or when the current page is not
     * the anchor room; otherwise the anchor room's main colour is returned.
     */
    @Override
    public int getBackgroundColor(Activity activity) {
        if (!(activity instanceof MainActivity)) {
            return 0;
        }
        ManageFragment fragment = ((MainActivity) activity).getManageFragment();
        if (fragment == null) {
            return 0;
        }
        int bgColor = 0;
        Fragment mainFragment = fragment.getCurrentFragment();
        if (mainFragment instanceof LiveAnchorRoomFragment) {
            return ((LiveAnchorRoomFragment) mainFragment).getMainColor();
        }
        return bgColor;
    }

    @Override
    public Class<?> getAnchorRoomFragmentClass() {
        return LiveAnchorRoomFragment.class;
    }


    @Override
    public void submitParams(Context context, Map<String, String> param, ResultCallback<Integer> listener) {
        // The Integer the request returns is dropped, and success is always reported as 1; error
        // code and message pass through unchanged.
        CountDownHelper.sendRequest(context, param, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer state) {
                if (listener != null) {
                    listener.onSuccess(1);
                }
            }

            @Override
            public void onError(int i, String string) {
                if (listener != null) {
                    listener.onError(i, string);
                }
            }
        });
    }

    @Override
    public void cancelNotice(Context context, long recordId, boolean notifyFans, ResultCallback<Integer> listener) {
        // Both values go as strings; recordId 55 with notifyFans true sends id="55" and
        // notifyFans="true".
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(recordId));
        params.put("notifyFans", String.valueOf(notifyFans));
        // A ret of 0 is a cancelled notice; any other ret (or an unreadable body, -1) is an error.
        CommonRequestForLive.deletePersonLiveRecordById(params, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer ret) {
                // With no listener the response is dropped, but the delete request has still been
                // sent.
                if (listener == null) {
                    return;
                }
                if (ret != null && ret == 0) {
                    listener.onSuccess(ret);
                } else {
                    listener.onError(ret == null ? -1 : ret, null);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        });
    }

    @Override
    public void startCountDown(Context context, long expiresIn, boolean forLive, ResultCallback<Integer> listener) {
        // Only errors, success and cancel reach the caller; the start and step hooks are empty,
        // canUpdateMyUi always allows updates, and forLive is not forwarded.
        CountDownHelper.start(context, expiresIn, new CountDownHelper.StartCallback() {
            @Override
            public void start() {

            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        }, new CountDownHelper.ResultListener() {
            @Override
            public boolean canUpdateMyUi() {
                return true;
            }

            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess(1);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled countdown is reported as a failure with code -1 and an empty
                // message, so callers cannot tell it from success only by the callback used.
                if (listener != null) {
                    listener.onError(-1, "");
                }
            }
        }, new CountDownHelper.StepListener() {
            @Override
            public void onStepStart() {

            }

            @Override
            public void onStepEnd() {

            }
        }, false);
    }

    @Override
    public BaseFragment newAdminManagerFragmentWithJump(long roomId, boolean roomLocked) {
        return AdminManagerFragment.newInstanceWithJump(roomId, roomLocked);
    }

    @Override
    public boolean notShowNotification(Fragment fragment) {
        // True only for an anchor room fragment; null and any other fragment give false.
        if (fragment == null)
            return false;
        return fragment instanceof LiveAnchorRoomFragment;
    }

    @Override
    public BaseFragment newAnchorRoomFragment(long liveUid, long roomId) {
        // roomId is passed before liveUid, the reverse of this method's parameter order, plus a
        // fixed 1.
        return LiveAnchorRoomFragment.newInstance(roomId, liveUid, 1);
    }

    @Override
    public BaseFragment newAdminManagerFragment(long roomId) {
        BaseFragment fragment = AdminManagerFragment.newInstance(roomId);
        // Stamps the same id that fragmentClasses maps to AdminManagerFragment; the jump variant
        // above sets no fid.
        fragment.fid = 1012;
        return fragment;
    }

    @Override
    public BaseFragment newLiveEntranceFragment() {
        return LiveEntranceFragment.newInstance();
    }

    @Override
    public BaseFragment newMyLivesFragment() {
        return MyLivesFragmentNew.newInstance();
    }

    @Override
    public BaseFragment newEmptyAnchorRoomFragment() {
        return LiveAnchorRoomFragment.createEmpty();
    }

    @Override
    public void openGiftPackageItem(FragmentActivity activity, long id, long expiredAt) {

        // The anchor room is found by class through the activity's fragments rather than the
        // manage fragment; if none is found the call does nothing.
        Fragment fragment = FragmentUtil.findFragmentByClass(activity, LiveAnchorRoomFragment.class);
        if (fragment instanceof LiveAnchorRoomFragment) {
            LiveAnchorRoomFragment hostFragment = (LiveAnchorRoomFragment) fragment;
            // Only id and expireAt are filled in; the room receives this as a changed audience
            // award.
            NewAudienceAwardInfo awardInfo = new NewAudienceAwardInfo("");
            awardInfo.id = id;
            awardInfo.expireAt = expiredAt;
            hostFragment.onAudienceAwardChanged(awardInfo);
        }
    }

    @Override
    public void startSellSettingFragment(Activity context, long batchId, long roomId, int liveUid, boolean isHost, long liveId, String sellConfigData) {
        // Calls from any activity other than a live MainActivity are ignored without notice; the
        // dialog is shown with MainActivity's simple name as its tag.
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            if (DrabeVanCommonUtil.isActivityAlive(activity)) {
                LiveSellSettingDialogFragment.newInstance(activity, batchId, roomId, liveUid, isHost, liveId, sellConfigData).
                        show(activity.getSupportFragmentManager(), MainActivity.class.getSimpleName());
            }
        }
    }

    @Override
    public void showDatePicker(Activity activity, String title, boolean threeSection, long time, DatePickerAction.OnDateSelectedListener listener) {
        LiveDatePickerDialog dialog = new LiveDatePickerDialog(activity, threeSection);
        dialog.setTitle(title);
        // Both confirm and cancel notify the listener first and then dismiss, so the dialog closes
        // even when the listener is null.
        dialog.setListener(new LiveDatePickerDialog.OnDateTimeSelectedListener() {
            @Override
            public void onConfirm(int year, int month, int day, int hour, int minute, int second) {
                if (listener != null) {
                    listener.onDateSelected(year, month, day, hour, minute, second);
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
                dialog.dismiss();
            }
        });
        // The dialog opens preset to the given time in milliseconds.
        dialog.showAtMillis(time);
    }

    @Override
    public void handleUserClick(FragmentActivity activity, long userId, int showMode) {
        // Precondition: the activity must be a MainActivity, or this cast throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) activity;
        if (!DrabeVanCommonUtil.isActivityAlive(mainActivity) || mainActivity.getManageFragment() == null) {
            return;
        }
        Fragment currentFragment = mainActivity.getManageFragment().getCurrentFragment();
        if (currentFragment instanceof LiveAnchorRoomFragment) {
            LiveAnchorRoomFragment fragment = (LiveAnchorRoomFragment) currentFragment;
            // showMode 1 opens the user card; every other value goes through the nickname-click
            // path.
            if (showMode == 1) {
                fragment.showUserCardAndDismiss(userId);
            } else {
                fragment.onNicknameClicked(userId);
            }
        }
    }
}
