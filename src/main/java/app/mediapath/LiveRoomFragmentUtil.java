/*
 * Navigation helpers for room pages, centered on MainActivity's managed fragment stack. A hybrid
 * URL from a room component or room fragment is opened either by routing a built scheme URI or by
 * pushing a NativeHybridFragment with room query params appended. Other helpers clear room
 * fragments when the biz type changes, test the top fragment's class, and read typed fragment
 * arguments.
 */
package app.mediapath;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.navigation.LiveUrlUtils;

import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.xmutil.Logger;

public class LiveRoomFragmentUtil {

    public static void openHybridInComponent(RoomDataComponent component, String str) {
        // Nothing opens unless there is a component, a non-empty URL and a UI that can still
        // update.
        if (component != null && !TextUtils.isEmpty(str) && component.canUpdateUi()) {
            // The entry payload (cid, ad payload), host side and official flag live on the room fragment.
            BaseRoomFragment room = component.getFragment() instanceof BaseRoomFragment ? (BaseRoomFragment) component.getFragment() : null;
            // Scheme URLs are routed and their errors only printed. Any other URL opens in a
            // hybrid fragment pushed through the component.
            if (NativeHybridFragment.isSchemeUrl(str)) {
                try {
                    LiveUrlUtils.routeUri(LiveWebUtil.buildRoomUri(str, component.getRoomId(), component.getRoomBizType(), room != null ? room.getLiveCid() : null, room != null ? room.getLiveAdPayload() : null, component.getHostUid(), component.getLiveId(), room != null && room.isHostFragment(), room != null && room.isOfficialRoomFlag(), 0L));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                component.startRoomFragment(NativeHybridFragment.newInstance(LiveWebUtil.appendRoomQueryParams(str, component.getRoomId(), component.getRoomBizType(), room != null ? room.getLiveCid() : null, room != null ? room.getLiveAdPayload() : null, component.getHostUid(), component.getLiveId(), room != null && room.isHostFragment(), room != null && room.isOfficialRoomFlag(), 0L), true));
            }
        }
    }

    /**
     * The same as openHybridInComponent, but room fields come from the fragment. Note that
     * getBizType and getCurrentLiveId are used here. No preside uid is known here (0).
     */
    public static void openHybridInFragment(BaseRoomFragment baseRoomFragment, String str) {
        // Same gate and the same two paths as openHybridInComponent.
        if (baseRoomFragment != null && !TextUtils.isEmpty(str) && baseRoomFragment.canUpdateUi()) {
            if (NativeHybridFragment.isSchemeUrl(str)) {
                try {
                    LiveUrlUtils.routeUri(LiveWebUtil.buildRoomUri(str, baseRoomFragment.getRoomId(), baseRoomFragment.getBizType(), baseRoomFragment.getLiveCid(), baseRoomFragment.getLiveAdPayload(), baseRoomFragment.getHostUid(), baseRoomFragment.getCurrentLiveId(), baseRoomFragment.isHostFragment(), baseRoomFragment.isOfficialRoomFlag(), 0L));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                baseRoomFragment.startFragment(NativeHybridFragment.newInstance(LiveWebUtil.appendRoomQueryParams(str, baseRoomFragment.getRoomId(), baseRoomFragment.getBizType(), baseRoomFragment.getLiveCid(), baseRoomFragment.getLiveAdPayload(), baseRoomFragment.getHostUid(), baseRoomFragment.getCurrentLiveId(), baseRoomFragment.isHostFragment(), baseRoomFragment.isOfficialRoomFlag(), 0L), true));
            }
        }
    }

    public static void removeRoomFragments(MainActivity mainActivity, int oldBizType) {
        if (mainActivity == null || mainActivity.getManageFragment() == null)
            return;

        // Tagged room fragments of all three room types are removed first, before the current top
        // is checked.
        removeRoomTopFragments(mainActivity);

        Fragment topFragment = mainActivity.getManageFragment().getCurrentFragment();
        // Which room kinds are popped depends on oldBizType. 0 tries hall then course, 12 tries
        // lamia then course, and 10000 tries all three. Any other value stops after the tag
        // removal.
        if (oldBizType == 0) {
            // Each check has its own try, so a failing route action does not stop the next check.
            try {
                if (LiveRouter.getHallAction().isRoomFragment(topFragment)) {
                    mainActivity.getManageFragment().removeTopFragment();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (LiveRouter.getCourseAction().isRoomFragment(topFragment)) {
                    mainActivity.getManageFragment().removeTopFragment();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (oldBizType == 12) {
            try {
                if (LiveRouter.getLamiaAction().isRoomFragment(topFragment)) {
                    mainActivity.getManageFragment().removeTopFragment();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (LiveRouter.getCourseAction().isRoomFragment(topFragment)) {
                    mainActivity.getManageFragment().removeTopFragment();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (oldBizType == 10000) {
            try {
                if (LiveRouter.getLamiaAction().isRoomFragment(topFragment)) {
                    mainActivity.getManageFragment().removeTopFragment();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (LiveRouter.getHallAction().isRoomFragment(topFragment)) {
                    mainActivity.getManageFragment().removeTopFragment();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (LiveRouter.getCourseAction().isRoomFragment(topFragment)) {
                    mainActivity.getManageFragment().removeTopFragment();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否位于给出的该fragment在顶部
     */
    public static boolean isCurrentFragment(Activity activity, Class clazz) {
        // Matches the exact class only, so a subclass of clazz on top returns false, as does any
        // activity other than MainActivity.
        if (clazz == null) return false;
        if (activity instanceof MainActivity) {
            ManageFragment manageFragment = ((MainActivity) activity).getManageFragment();
            if (manageFragment == null)
                return false;
            Fragment fragment = manageFragment.getCurrentFragment();
            if (fragment == null)
                return false;

            if (fragment.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从fragment的参数中获取指定key对应的值
     */
    public static <T> T getArgument(Fragment fragment, String key) throws Exception {

        // A missing value, or one that is not an Integer, Long, String or Boolean, throws
        // RouteArgumentException, just like missing arguments.
        if (fragment == null || fragment.getArguments() == null)
            throw new RouteArgumentException((fragment != null ? fragment.getClass().getSimpleName() : "") + " no argument found for key " + key);

        Object arg = fragment.getArguments().get(key);

        // The cast to T is unchecked, so a type mismatch surfaces as a ClassCastException where
        // the caller assigns the result.
        if (arg instanceof Integer)
            return (T) arg;

        if (arg instanceof Long)
            return (T) arg;

        if (arg instanceof String)
            return (T) arg;

        if (arg instanceof Boolean)
            return (T) arg;

        throw new RouteArgumentException((fragment != null ? fragment.getClass().getSimpleName() : "") + " no argument found for key " + key);
    }

    /**
     * For each of the lamia, hall and course room classes, removes the top fragment tagged with
     * its canonical class name, isolating failures per class.
     */
    private static void removeRoomTopFragments(MainActivity mainActivity) {
        if (mainActivity == null || mainActivity.getManageFragment() == null)
            return;

        try {
            Class clazz = LiveRouter.getLamiaAction().getRoomFragmentClass();
            mainActivity.getManageFragment().removeTopAndReturnTagFragment(clazz.getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class clazz = LiveRouter.getHallAction().getRoomFragmentClass();
            mainActivity.getManageFragment().removeTopAndReturnTagFragment(clazz.getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class clazz = LiveRouter.getCourseAction().getRoomFragmentClass();
            mainActivity.getManageFragment().removeTopAndReturnTagFragment(clazz.getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overrides printStackTrace to log only the message as a warning, so callers printing it get
     * one log line instead of a stack trace.
     */
    public static class RouteArgumentException extends Exception {
        public RouteArgumentException(String msg) {
            super(msg);
        }

        @Override
        public void printStackTrace() {
            Logger.w("xm_live_room", getMessage());
        }
    }
}
