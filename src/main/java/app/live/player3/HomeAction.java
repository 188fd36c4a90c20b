package app.live.player3;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.Home1v1CardEntryData;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.VoiceConnectionCard;

import app.net.callback2.RequestCallback;

/**
 * What the live home bundle hands to the live router (LiveRouter.getHomeAction()): the home's
 * player control, opening a room from the home feed, the home fragment, home pops and cards.
 */
public interface HomeAction {

    /**
     * The player control of the fragment's home page, one per fragment.
     */
    PlayerControl createPlayerControl(Fragment fragment, boolean remember);

    void startLiveRoomByBizType(long liveRoomId, int liveCategoryId, int playSource);

    BaseFragment2 newHomeFragment();

    Class findLiveBundleFragmentClassByFid(int fid);

    void onTabFragmentChanged(MainActivity mainActivity, int selectedTabId);

    /**
     * Loads the home activity pop over the fragment.
     */
    void loadPop(BaseFragment2 fragment);

    void requestConnectionCard(RequestCallback<Home1v1CardEntryData> callback);

    void requestVoiceConnectionCard(int type, RequestCallback<VoiceConnectionCard> callback);
}
