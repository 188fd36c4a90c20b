package anchoraction;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;

import java.util.Map;

import callback.ResultCallback;

/**
 * What the anchor bundle offers the rest of the live code through LiveRouter: the anchor room and
 * the anchor's management pages, starting a live, and the anchor-side checks.
 */
public interface NewAnchorAction {

    void startHostLive(int entryType, BaseFragment2 fragment, long liveUid, long roomId);

    boolean isExistPiaPreparedLiveRoom(ManageFragment manageFragment, boolean checkHostLive);

    int getBackgroundColor(Activity activity);

    Class<?> getAnchorRoomFragmentClass();

    void submitParams(Context context, Map<String, String> param, ResultCallback<Integer> listener);

    void startCountDown(Context context, long expiresIn, boolean forLive, ResultCallback<Integer> listener);

    BaseFragment newAdminManagerFragmentWithJump(long roomId, boolean roomLocked);

    boolean notShowNotification(Fragment fragment);

    BaseFragment newAnchorRoomFragment(long liveUid, long roomId);

    BaseFragment newAdminManagerFragment(long roomId);

    BaseFragment newLiveEntranceFragment();

    BaseFragment newMyLivesFragment();

    BaseFragment newEmptyAnchorRoomFragment();

    void openGiftPackageItem(FragmentActivity activity, long id, long expiredAt);

    void startSellSettingFragment(Activity context, long batchId, long roomId, int liveUid, boolean isHost, long liveId,
            String sellConfigData);

    void showDatePicker(Activity activity, String title, boolean threeSection, long time, DatePickerAction.OnDateSelectedListener listener);

    /**
     * Cancels the anchor's live notice (its preview record); the listener hears the server's ret.
     */
    void cancelNotice(Context context, long recordId, boolean notifyFans, ResultCallback<Integer> listener);

    void handleUserClick(FragmentActivity activity, long userId, int showMode);
}
