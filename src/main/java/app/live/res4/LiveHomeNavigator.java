/*
 * Implements the live home screen's HomeAction hooks. It hands out one PlayerControl per fragment,
 * built as a HomeLuckDrawWall and kept weakly in a map keyed by the fragment's hash code, so
 * repeated calls reuse a live instance. It opens a full-screen recommend page for a room. When a
 * video connection is active, that launch goes through RoomCoreJumpHelper.switchRoom; otherwise
 * the page starts at once. The other methods hold no state: a fixed fragment-id lookup, a
 * tab-switch broadcast, and forwards to the pop manager and LiveHomeRequest.
 */
package app.live.res4;

import live.luckdraw.HomeLuckDrawWall;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.home.category.LiveHomeCategoryListFragment;
import com.obratec.ting.android.live.home.page.LiveHomeFullScreenRecommendPage;
import com.obratec.ting.android.live.home.page.LiveHomePageFragmentNewImpl;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.Home1v1CardEntryData;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.VoiceConnectionCard;

import live.home.request.LiveHomeRequest;

import app.broadcast.BroadcastUtil;

import app.live.room.RoomCoreJumpHelper;

import app.homepop.HomeActivityPopManager;

import app.live.player3.HomeAction;
import app.live.player3.PlayerControl;

import app.net.callback2.RequestCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LiveHomeNavigator implements HomeAction {

    /**
     * Values are weak references, so a cached control is reused only while something else still
     * holds it strongly. After it is collected, its entry stays until the next call for that
     * fragment overwrites it.
     */
    private ArrayMap<Integer, WeakReference<PlayerControl>> fragmentCache = new ArrayMap<>();
    private final ArrayList<WeakReference<ViewGroup>> viewGroups = new ArrayList<>();
    /**
     * Double-brace initialization makes an anonymous SparseArray subclass whose only entry maps id
     * 1001 to the home page fragment class.
     */
    private final SparseArray<Class<? extends BaseFragment>> fragmentClasses = new SparseArray<Class<? extends BaseFragment>>(1){{
        put(1001, LiveHomePageFragmentNewImpl.class);
    }};

    @Override
    public PlayerControl createPlayerControl(Fragment fragment, boolean remember) {
        // A missing key, or a reference whose control has been collected, falls through to
        // building a new HomeLuckDrawWall, which overwrites the entry.
        WeakReference<PlayerControl> cachedRef = fragmentCache.get(fragment.hashCode());
        if (cachedRef != null && cachedRef.get() != null) {
            return cachedRef.get();
        }
        PlayerControl instance = new HomeLuckDrawWall(fragment);
        fragmentCache.put(fragment.hashCode(), new WeakReference<>(instance));
        return instance;
    }

    /**
     * Both branches build the same arguments: immersive flag true, feed type 2, room id and biz
     * type. play_source is added only when positive, so a playSource of 0 or -1 leaves that key
     * out entirely.
     */
    @Override
    public void startLiveRoomByBizType(long liveRoomId, int liveCategoryId, int playSource) {
        if (RoomCoreJumpHelper.isVideoConnecting()) {
            // While a video connection is active, the launch is wrapped in the first Runnable and
            // left to switchRoom; this method returns without opening anything itself.
            RoomCoreJumpHelper.switchRoom(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    LiveHomeFullScreenRecommendPage liveHomeFullScreenRecommendPage = new LiveHomeFullScreenRecommendPage();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("live_home_feed_immersive_show", true);
                    bundle.putInt("live_room_feed_type", 2);
                    if (playSource > 0) {
                        bundle.putInt("play_source", playSource);
                    }
                    bundle.putLong("live_video_room_id", liveRoomId);
                    bundle.putInt("live_biz_type", liveCategoryId);
                    liveHomeFullScreenRecommendPage.setArguments(bundle);
                    // With no main activity available, the page is built but never started, and
                    // nothing is reported.
                    MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
                    if (mainActivity != null) {
                        mainActivity.startFragment(liveHomeFullScreenRecommendPage);
                    }
                }
            }, new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                }
            }, false);
            return;
        }
        // Same arguments as the deferred branch, so any change to keys or values must be made in
        // both places.
        LiveHomeFullScreenRecommendPage liveHomeFullScreenRecommendPage = new LiveHomeFullScreenRecommendPage();
        Bundle bundle = new Bundle();
        bundle.putBoolean("live_home_feed_immersive_show", true);
        bundle.putInt("live_room_feed_type", 2);
        if (playSource > 0) {
            bundle.putInt("play_source", playSource);
        }
        bundle.putLong("live_video_room_id", liveRoomId);
        bundle.putInt("live_biz_type", liveCategoryId);
        liveHomeFullScreenRecommendPage.setArguments(bundle);
        MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
        if (mainActivity != null) {
            mainActivity.startFragment(liveHomeFullScreenRecommendPage);
        }
    }

    @Override
    public BaseFragment2 newHomeFragment() {
        // A new fragment is created on every call; nothing is cached.
        return new LiveHomeCategoryListFragment();
    }

    @Override
    public Class findLiveBundleFragmentClassByFid(int fid) {
        // Returns null for any id other than 1001.
        return fragmentClasses.get(fid);
    }

    @Override
    public void onTabFragmentChanged(MainActivity mainActivity, int selectedTabId) {
        // Receivers get the selected tab id under the extra key viewId.
        Intent intent = new Intent("com.obratec.ting.android.action.LIVE_TAB_SWITCH");
        intent.putExtra("viewId", selectedTabId);
        BroadcastUtil.sendBroadcast(intent);
    }

    @Override
    public void loadPop(BaseFragment2 mFragment) {
        HomeActivityPopManager.get().loadHomeActivityPop(true, mFragment);
    }

    @Override
    public void requestConnectionCard(RequestCallback<Home1v1CardEntryData> callback) {
        LiveHomeRequest.requestHome1v1CardEntry(callback);
    }

    @Override
    public void requestVoiceConnectionCard(int type, RequestCallback<VoiceConnectionCard> callback) {
        LiveHomeRequest.requestVoiceConnectionCard(type, callback);
    }
}
