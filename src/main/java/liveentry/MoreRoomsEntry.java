package liveentry;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.xmutil.Logger;

/**
 * The "更多直播" entry of the full-screen live feed: opens the live home page, with its title,
 * on the main activity.
 */
public class MoreRoomsEntry {
    private static final String TAG = "MoreRoomsEntry";

    public static void open() {
        try {
            BaseFragment fragment = LiveRouter.getLamiaAction().newLiveHomePageFragment(true, 4005, 0);
            LiveRouterUtil.startFragmentOnMain(fragment);
        } catch (Exception e) {
            Logger.e(TAG, "open more rooms failed: " + e.getMessage());
        }
    }
}
