/*
 * Coordinates adding and removing the app's player fragment in one container of the main activity,
 * and hands live content to the live module instead. initialize must run first: it stores the
 * activity and container and registers the default factory. play then resolves a type and lets
 * startLiveFlv, startEntLive and startIxbeVex claim the live types; any other type asks the
 * registered FragmentFactory to create or reuse a fragment. A reused fragment that is already
 * attached is removed, and a detached one is added, so repeated calls toggle the player. State
 * shared between calls lives on one lazily created instance: the weakly held fragment,
 * currentType, pendingType and backPressFlag.
 */
package app.player;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.util.arraymap.ArrayMap2;
import app.config3.SchemeConfig;
import app.lifecycle2.AdaptHelper;
import app.router.BundleRouter;
import startroom.StartRoomIntent;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.AnimRes;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PlayerManager {

    /**
     * Tag given to every fragment this class adds, so it can be found in the fragment manager.
     */
    public static final String PlayTagName = "play_fragment_tag";
    public static final String TAG = "PlayerManager";

    /**
     * Weak references stop the singleton from keeping the activity or fragments alive; get() may
     * return null after collection, and callers check for that.
     */
    private WeakReference<MainActivity> activityRef;
    private WeakReference<BaseFragment> fragmentRef;
    /**
     * Id of the view the player fragment is added into, set by initialize.
     */
    private int containerId;
    /**
     * Type last shown or opened, -1 after initialize or reset; outside type 4, doPlay builds a new
     * fragment when the requested type differs from it.
     */
    private int currentType;
    /**
     * One-shot override: when it is not -1 it replaces the type used for factory lookup and for
     * currentType in the type-4 path. doPlay clears it only when it runs to the end, so early
     * returns leave it set.
     */
    private int pendingType = -1;
    /**
     * Set true when a request carries "back_press", restored to its earlier value when no factory
     * or fragment is found, and cleared when a live room opens.
     */
    private boolean backPressFlag = false;
    /**
     * Fragment last passed to addFragment, kept so its added marker can be cleared when another
     * fragment is added.
     */
    private WeakReference<BaseFragment> addedFragmentRef;

    /**
     * Factories keyed by play type; initialize registers only type 2, and put replaces any earlier
     * factory for the same type.
     */
    private final Map<Integer, FragmentFactory> playFactories = new ArrayMap2<>();

    private PlayerManager() {}

    /**
     * The instance is created when getInstance first loads this holder class, and JVM class
     * initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static final PlayerManager instance = new PlayerManager();
    }

    public static PlayerManager getInstance() {
        return PlayerManager.SingletonHolder.instance;
    }

    private FragmentFactory getFactory(int type) {
        // Example: pendingType 5 with type 2 looks up factory 5; pendingType -1 with type 2 looks
        // up factory 2.
        int realType = (pendingType != -1) ? pendingType : type;
        return playFactories.get(realType);
    }

    public void registerFactory(int type, FragmentFactory factory) {
        playFactories.put(type, factory);
    }

    public BaseFragment getCurrentFragment2(){
        // Null before any fragment was built, or once the weakly held fragment has been collected.
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    /**
     * Maps what the player-package manager reports as playing to a play type: 3 when nothing is
     * loaded; 0, 12 and 18 for live_flv, ent_live_flv and live_course; 2 for every other kind.
     */
    public static int getPlayType(Activity act) {
        player.PlayerManager pm = player.PlayerManager.getInstance(act);
        PlayableModel pa = pm.getCurrentPlayableModel();
        if (pa == null) {
            return 3;
        } else if ("live_flv".equals(pa.getKind())) {
            return 0;
        } else if ("ent_live_flv".equals(pa.getKind())) {
            return 12;
        } else if ("live_course".equals(pa.getKind())){
            return 18;
        } else {
            return 2;
        }
    }


    /**
     * True for the three types that startLiveFlv, startEntLive and startIxbeVex hand to the live
     * module.
     */
    private boolean isLiveType(int type) {
        if (type == 0 || type == 12 || type == 18) {
            return true;
        }
        return false;
    }

    /**
     * For any non-live type, the live module is asked to clear its minimized virtual room; a
     * failure is printed and play continues.
     */
    protected void clearMinimizedRoom(int type, MainActivity act) {
        if (!isLiveType(type)) {
            try {
                ((LiveActionRouter) BundleRouter
                        .getActionRouter("live"))
                        .getLiveFunctionAction()
                        .clearMinimizeVirtualRoom();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * play does nothing until this runs. Calling it again replaces the activity and container,
     * forgets the current fragment and sets currentType to -1, but leaves pendingType unchanged.
     */
    public void initialize(MainActivity activity, int containerId) {
        this.activityRef = new WeakReference<>(activity);
        this.containerId = containerId;
        this.fragmentRef = null;
        this.currentType = -1;
        this.addedFragmentRef = null;
        this.backPressFlag = false;

        registerFactory(2, new PlayFragmentFactory());
    }

    /**
     * Forgets the fragment, type and back-press state and drops every factory, but keeps the
     * activity and container; non-live types then find no factory until initialize registers one
     * again.
     */
    public static void reset() {
        if (PlayerManager.getInstance() != null) {
            PlayerManager.getInstance().fragmentRef = null;
            PlayerManager.getInstance().currentType = -1;
            PlayerManager.getInstance().addedFragmentRef = null;
            PlayerManager.getInstance().setBackPressed(false);
            if (PlayerManager.getInstance().playFactories != null) {
                PlayerManager.getInstance().playFactories.clear();
            }
        }
    }

    /**
     * Attached through the fragment manager; this decides between removing and adding the fragment
     * on reuse.
     */
    public boolean isFragmentAdded() {
        return this.getCurrentFragment2() != null && this.getCurrentFragment2().isAdded();
    }

    public boolean isBackPressed() {
        return backPressFlag;
    }

    public void setBackPressed(boolean pressed) {
        this.backPressFlag = pressed;
    }

    public void setPendingType(int i) {
        pendingType = i;
    }

    /**
     * Ignored without a call when initialize has not run or the activity has been collected.
     */
    public void play(boolean animate, int type, Bundle args) {
        if (activityRef != null && activityRef.get() != null) {
            this.doPlay(animate, type, args);
        }
    }

    /**
     * Type 4 resolves its real type through getPlayType and honours pendingType; any other type is
     * used as given and ignores pendingType for the lookup.
     */
    protected void doPlay(final boolean animate, final int type, final Bundle args) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        AdaptHelper.enabled = false;
        final MainActivity activity = activityRef.get();
        this.clearMinimizedRoom(type, activity);

        // Without the player-package manager there is no current playable to read, so the request
        // is dropped.
        player.PlayerManager pm = player.PlayerManager.getInstance(activity);
        if (pm == null) {
            return;
        }

        // Remembered so the back-press flag can be put back when the request fails before a
        // fragment is built.
        boolean oldBack = backPressFlag;
        if (args != null && args.getBoolean("back_press")) {
            this.setBackPressed(true);
        }

        final PlayableModel pa = pm.getCurrentPlayableModel();
        // The track id is written into the caller's own bundle, so the fragment or live starter
        // receives it; other kinds of playable, and a null bundle, get nothing.
        if (pa instanceof Track && args != null) {
            args.putLong("trackId", pa.getDataId());
        }

        final BaseFragment fragment = this.fragmentRef != null ? this.fragmentRef.get() : null;

        // Type 4: the fragment type follows what is currently playing
        if (type == 4) {
            // A back-press request with a fragment already held only toggles it: removed with
            // animation if attached, added again otherwise, with no factory lookup and no type
            // change.
            if (fragment != null && args != null && args.getBoolean("back_press")) {
                if (isFragmentAdded()) {
                    fragment.setArguments2(args);
                    hideFragment(true, activity, fragment);
                } else {
                    showFragment(animate, activity, fragment);
                }
                return;
            }

            int playType = getPlayType(activity);

            // Each starter claims only its own live type. True means the room opened or its
            // opening was scheduled, so the fragment path must stop.
            if (startLiveFlv(playType, args)) return;
            if (startEntLive(playType, args)) return;
            if (startIxbeVex(playType, args)) return;

            // With nothing playing the type becomes -1, so a factory is found only if pendingType
            // is set or a factory is registered under -1.
            if (playType == 3) {
                playType = -1;
            }

            final FragmentFactory factory = getFactory(playType);
            // Example: nothing playing with pendingType -1 looks up -1; with only type 2
            // registered that is null, so the error is logged and the flag restored.
            if (factory == null) {
                Logger.e(TAG, "!!!!!!!! \n playFactory null for type " + playType +" from PlayAbleMode \n " + pa);
                setBackPressed(oldBack);
                return;
            }

            if (fragment == null) {
                // The Runnable runs at once on the calling thread, so the fragment is created and
                // shown before doPlay continues.
                new Runnable() {
                    @Override
                    public void run() {
                        fragmentRef = new WeakReference<>(factory.createFragment(pa, args));
                        BaseFragment newFragment = fragmentRef.get();
                        if (newFragment != null) {
                            // PlayFragmentFactory attaches args in createFragment, so only other
                            // factories need them set here.
                            if (args != null && !(factory instanceof PlayFragmentFactory)) {
                                newFragment.setArguments(args);
                            }
                            showFragment(animate, activity, newFragment);
                        } else {
                            // Creation failed and no player will show, so the back-press flag is
                            // cleared, not restored.
                            setBackPressed(false);
                        }
                    }
                }.run();
            } else {
                if (factory.canReuse(fragment, pa, args)) {
                    // Reuse keeps the existing arguments bundle and merges the new keys into it; a
                    // fragment with no bundle takes args directly, which may be null.
                    if (fragment.getArguments() != null) {
                        // A null args leaves the existing arguments untouched.
                        if (args != null) {
                            fragment.getArguments().putAll(args);
                            fragment.setArguments2(args);
                        }
                    } else {
                        fragment.setArguments(args);
                    }
                    // An attached fragment is removed with animation, and a detached one is added
                    // again.
                    if (isFragmentAdded()) {
                        hideFragment(true, activity, fragment);
                    } else {
                        showFragment(animate, activity, fragment);
                    }
                } else {
                    // The factory declined reuse, so a new fragment replaces the reference and is
                    // added; the old one is not removed here, though addFragment clears its added
                    // marker.
                    fragmentRef = new WeakReference<>(factory.createFragment(pa, args));
                    BaseFragment newFragment = fragmentRef.get();
                    if (newFragment == null) {
                        // This return comes before currentType and pendingType are updated, and it
                        // leaves the back-press flag as set above.
                        return;
                    }
                    showFragment(animate, activity, newFragment);
                }
            }

            // The resolved type is recorded, with pendingType taking priority, so later requests
            // compare against it.
            currentType = (pendingType != -1) ? pendingType : playType;
        } else {
            if (startLiveFlv(type, args)) return;
            if (startEntLive(type, args)) return;
            if (startIxbeVex(type, args)) return;

            // An unregistered type does nothing, and the back-press flag keeps any change made
            // above.
            final FragmentFactory factory = this.playFactories.get(type);

            if (factory == null) return;

            // A new fragment is built when none is held, when the type differs from the last one,
            // or when the factory refuses reuse. Example: currentType 2, type 2 and a held
            // fragment of the play fragment class means reuse.
            if (fragment == null || this.currentType != type || !factory.canReuse(fragment, pa, args)) {
                BaseFragment newFragment = null;
                fragmentRef = new WeakReference<>(factory.createFragment(pa, args));
                newFragment = fragmentRef.get();
                if (newFragment == null) {
                    setBackPressed(oldBack);
                    return;
                }
                if (args != null && !(factory instanceof PlayFragmentFactory)) {
                    newFragment.setArguments(args);
                }
                showFragment(animate, activity, newFragment);
            } else {
                if (isFragmentAdded()) {
                    if (args != null) {
                        fragment.setArguments2(args);
                    }
                    // Removal is animated only when the request came without arguments.
                    hideFragment(args == null, activity, fragment);
                } else {
                    // setArguments can throw for a fragment whose state is already saved; the
                    // error is logged and the fragment is still shown with its old arguments.
                    try {
                        if (args != null) {
                            fragment.setArguments(args);
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                    showFragment(animate, activity, fragment);
                }
            }
            // Records the type as requested, without regard to pendingType.
            currentType = type;
        }
        // Reached only by paths that did not return early.
        pendingType = -1;
    }

    /**
     * Adds the fragment under PlayTagName. It is skipped when the fragment reports isAddFix, or
     * when the activity is null, finishing or destroyed.
     */
    private void addFragment(FragmentActivity activity,
                             BaseFragment fragment,
                             int enter, int exit,
                             int container) {

        if (fragment == null) {
            return;
        }
        if (fragment.isAddFix()) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The added marker moves from the previous fragment to this one, so only the latest added
        // fragment holds it.
        BaseFragment old = addedFragmentRef != null ? addedFragmentRef.get() : null;
        if (old != null) {
            old.setIsAdd(false);
        }
        fragment.setIsAdd(true);
        addedFragmentRef = new WeakReference<>(fragment);

        FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
        // Custom animations are set only when both ids are non-zero; callers pass 0 and 0 for no
        // animation.
        if (enter != 0 && exit != 0) {
            t.setCustomAnimations(enter, exit, enter, exit);
        }
        t.add(container, fragment, PlayTagName);
        // Commits even after the activity has saved its state; the change may then be lost if the
        // activity is restored.
        t.commitAllowingStateLoss();
    }

    private void showFragment(boolean animate,
                              MainActivity activity,
                              BaseFragment fragment) {
        if (animate) {
            int enter = AnimRes.host_player_push_up_in;
            // A fragment class named PlayFragmentNew gets a shorter push-up animation than the
            // others.
            if (fragment != null && fragment.getClass().getSimpleName().equals("PlayFragmentNew")) {
                enter = AnimRes.host_player_push_up_in_short;
            }
            addFragment(activity, fragment, enter, AnimRes.host_player_push_down_out, this.containerId);
        } else {
            addFragment(activity, fragment, 0, 0, this.containerId);
        }

        // The page the activity currently manages gets onPause called directly once the player has
        // been added.
        if (activity.getManageFragment().getCurrentFragment() != null) {
            activity.getManageFragment().getCurrentFragment().onPause();
        }
    }

    /**
     * The fragment is removed, not hidden; animate chooses the push-up-in and push-down-out pair
     * or no animation.
     */
    private void hideFragment(boolean animate,
                              MainActivity activity,
                              BaseFragment fragment) {
        if (animate) {
            removeFragment(activity, fragment,
                    AnimRes.host_player_push_up_in,
                    AnimRes.host_player_push_down_out);
        } else {
            removeFragment(activity, fragment, 0, 0);
        }
    }

    private void removeFragment(FragmentActivity activity,
                                BaseFragment fragment,
                                int enter, int exit) {
        if (activity == null || fragment == null) {
            return;
        }
        // Same guards as addFragment, so no transaction starts on a finishing or destroyed
        // activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
        if (enter != 0 && exit != 0) {
            t.setCustomAnimations(enter, exit, enter, exit);
        }
        t.remove(fragment);
        t.commitAllowingStateLoss();
    }

    /**
     * Handles type 0 by opening room type 1 in the live module. If the default scheme is enabled
     * and the live bundle is downloaded and generated, it opens the room at once and returns the
     * module's result. Otherwise, or if that attempt throws, it installs the bundle, opens the
     * room in the callback and returns true at once.
     */
    private boolean startLiveFlv(final int type, final Bundle arg) {
        if (type == 0) {
            if (SchemeConfig.defaultEnabled) {
                BundleModel bm = Configure.liveBundleModel;
                if (bm.isDl && bm.hasGenerateBundleFile) {
                    try {
                        PlayableModel pa = player.PlayerManager.getInstance(BaseApplication.mAppInstance).getCurrentPlayableModel();
                        StartRoomIntent intent = new StartRoomIntent();
                        intent.setPlayableModel(pa)
                                .setActivity(this.activityRef.get())
                                .setRoomType(1)
                                .setBundle(arg);

                        boolean ok = ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                                .startLiveRoom(intent);
                        // On success the back-press flag is cleared and currentType records the
                        // live type.
                        if (ok) {
                            this.setBackPressed(false);
                            this.currentType = type;
                        }
                        // False lets doPlay go on to the factory lookup for this type.
                        return ok;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Load the live bundle first, then open the room
            BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
                @Override
                public void onInstallSuccess(BundleModel bm) {
                    try {
                        // The playable is read again when the install finishes, so it may differ
                        // from the one playing when play was called; activityRef.get() may also be
                        // null by then.
                        PlayableModel pa = player.PlayerManager.getInstance(BaseApplication.mAppInstance).getCurrentPlayableModel();
                        StartRoomIntent intent = new StartRoomIntent();
                        intent.setPlayableModel(pa)
                                .setActivity(activityRef.get())
                                .setRoomType(1)
                                .setBundle(arg);

                        boolean ok = ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                                .startLiveRoom(intent);
                        if (ok) {
                            PlayerManager.this.setBackPressed(false);
                            PlayerManager.this.currentType = type;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // An install error is ignored: no room opens, and backPressFlag and currentType
                // keep their values.
                @Override
                public void onLocalInstallError(Throwable t, BundleModel bm) {
                }
            });
            // True even though the room opens later, so doPlay stops without building a fragment.
            return true;
        }
        return false;
    }

    /**
     * Same flow as startLiveFlv for type 12, opening room type 5.
     */
    private boolean startEntLive(final int type, final Bundle arg) {
        if (type == 12) {
            if (SchemeConfig.defaultEnabled) {
                BundleModel bm = Configure.liveBundleModel;
                if (bm.isDl && bm.hasGenerateBundleFile) {
                    try {
                        PlayableModel pa = player.PlayerManager.getInstance(BaseApplication.mAppInstance).getCurrentPlayableModel();
                        boolean ok = ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                                .startLiveRoom(new StartRoomIntent()
                                .setActivity(this.activityRef.get())
                                .setPlayableModel(pa)
                                .setBundle(arg)
                                .setRoomType(5));
                        if (ok) {
                            this.setBackPressed(false);
                            this.currentType = type;
                        }
                        // A false result lets doPlay continue to the factory lookup for type 12;
                        // an exception falls through to the install path below.
                        return ok;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Used when the direct path is unavailable or threw: install the live bundle, then
            // open the room in the callback.
            BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
                @Override
                public void onInstallSuccess(BundleModel bm) {
                    try {
                        PlayableModel pa = player.PlayerManager.getInstance(BaseApplication.mAppInstance).getCurrentPlayableModel();

                        boolean ok = ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                                .startLiveRoom(new StartRoomIntent()
                                .setActivity(activityRef.get())
                                .setPlayableModel(pa)
                                .setBundle(arg)
                                .setRoomType(5));
                        if (ok) {
                            PlayerManager.this.setBackPressed(false);
                            PlayerManager.this.currentType = type;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Install errors are ignored, as in startLiveFlv.
                @Override
                public void onLocalInstallError(Throwable t, BundleModel bm) {
                }
            });
            // Reports the request as handled even though the room may never open.
            return true;
        }
        return false;
    }

    /**
     * Same flow as startLiveFlv for type 18, opening room type 10000.
     */
    private boolean startIxbeVex(final int type, final Bundle arg) {
        if (type == 18) {
            if (SchemeConfig.defaultEnabled) {
                BundleModel bm = Configure.liveBundleModel;
                if (bm.isDl && bm.hasGenerateBundleFile) {
                    try {
                        PlayableModel pa = player.PlayerManager.getInstance(BaseApplication.mAppInstance).getCurrentPlayableModel();
                        boolean ok = ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                                .startLiveRoom(new StartRoomIntent()
                                .setActivity(PlayerManager.this.activityRef.get())
                                .setPlayableModel(pa)
                                .setBundle(arg)
                                .setRoomType(10000));
                        if (ok) {
                            PlayerManager.this.setBackPressed(false);
                            PlayerManager.this.currentType = type;
                        }
                        // False lets doPlay continue to the factory lookup for type 18.
                        return ok;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
                @Override
                public void onInstallSuccess(BundleModel bm) {
                    try {
                        // The current playable is read at install time, not captured when doPlay
                        // ran.
                        PlayableModel pa = player.PlayerManager.getInstance(BaseApplication.mAppInstance).getCurrentPlayableModel();

                        boolean ok = ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction()
                                .startLiveRoom(new StartRoomIntent()
                                .setActivity(activityRef.get())
                                .setPlayableModel(pa)
                                .setBundle(arg)
                                .setRoomType(10000));
                        if (ok) {
                            PlayerManager.this.setBackPressed(false);
                            PlayerManager.this.currentType = type;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Install errors are ignored, and the state fields keep their values.
                @Override
                public void onLocalInstallError(Throwable t, BundleModel bm) {
                }
            });
            // True stops doPlay while the room opens asynchronously.
            return true;
        }
        return false;
    }

}
