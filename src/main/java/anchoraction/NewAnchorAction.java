package anchoraction;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;

/**
 * What the anchor bundle offers the rest of the live code through LiveRouter: the anchor room and
 * the anchor's management pages, starting a live, and the anchor-side checks.
 */
public interface NewAnchorAction {

    void startHostLive(int entryType, BaseFragment2 fragment, long liveUid, long roomId);

    boolean isExistPiaPreparedLiveRoom(ManageFragment manageFragment, boolean checkHostLive);

    int getBackgroundColor(Activity activity);

    Class<?> getAnchorRoomFragmentClass();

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

    void handleUserClick(FragmentActivity activity, long userId, int showMode);
}
