/*
 * Static helpers that drive the player.PlayerManager singleton, open live rooms through the "live"
 * bundle, and sort PlayableModel objects by their kind string. Opening a room happens inside a
 * BundleRouter install callback, and only for the Configure.liveBundleModel instance. Playing a
 * track follows this path: playTrackInternal, then a child-protection check, then a
 * PlayTrackAction that is either handed to LiveCallChecker or allowed at once. That action's
 * callbacks play the track and call back into showPlayFragment2 or showLiveFragment. The callbacks
 * share two static fields, lastTrackId and playFragmentShown, and the id getters return -1 for
 * null models or the wrong kind.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.OneShotGuard;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.xmutil.Logger;

import app.child.ChildProtectManager;
import app.player.LiveCallChecker;
import player.PlayerManager;
import app.router.BundleRouter;
import startroom.StartRoomIntent;
import app.stats2.ToastUtil;

public class LivePlayHelper {
    /**
     * PlayTrackAction.execute resets this to 0 before each play, and PlayTrackCallback sets it to
     * the track's data id only when showUi is false.
     */
    public static long lastTrackId;
    /**
     * showPlayFragmentWithType sets this to true whenever it is asked to show the fragment;
     * nothing in these classes sets it back to false.
     */
    public static boolean playFragmentShown;

    public static void setPlayMode(Context context, int playMode) {
        PlayerManager.getInstance(context).setPlayMode(playMode);
    }

    /**
     * The toggle is not done directly: togglePlay sits inside a callback passed to
     * NetworkUtils2.notifyCallbackWithCode, together with !isPaused() and the type code of the
     * current sound. It runs only when onConfirmed is called.
     */
    public static void togglePlayPause(final Context context) {
        NetworkUtils2.notifyCallbackWithCode(new NetworkUtils2.Callback() {
            @Override
            public void onConfirmed() {
                PlayerManager.getInstance(context).togglePlay();
            }
        }, !PlayerManager.getInstance(context).isPaused(), NetworkUtils2.getPlayableTypeCode(PlayerManager.getInstance(context).getCurrentSound()));
    }

    /**
     * Opens a live room of type 5 with the caller's bundle unchanged and no play source set, from
     * inside the install callback for the "live" bundle.
     */
    public static void startLiveRoom2(final FragmentActivity fragmentActivity, final Bundle bundle) {
        BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                // Only the exact Configure.liveBundleModel instance, compared by reference, gets
                // through; null or any other model makes this callback do nothing.
                if (bundleModel == null || bundleModel != Configure.liveBundleModel) {
                    return;
                }
                // Any exception from the router cast or the room start is printed and swallowed,
                // so the caller never sees the failure.
                try {
                    ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction().startLiveRoom(new StartRoomIntent().setActivity(fragmentActivity).setRoomType(5).setBundle(bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
                // Uses the same identity check as on success, so load errors for other bundles
                // show no toast.
                if (bundleModel == null || bundleModel != Configure.liveBundleModel) {
                    return;
                }
                ToastUtil.showToast("\u76f4\u64ad\u6a21\u5757\u52a0\u8f7d\u5931\u8d25");
            }
        });
    }

    /**
     * Behaves like startLiveRoom2 but also sets play source i on the room intent.
     */
    public static void startLiveRoomWithSource(final FragmentActivity fragmentActivity, final int i,
                                               final Bundle bundle) {
        BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                if (bundleModel == null || bundleModel != Configure.liveBundleModel) {
                    return;
                }
                try {
                    ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction().startLiveRoom(new StartRoomIntent().setActivity(fragmentActivity).setRoomType(5).setPlaySource(i).setBundle(bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
                if (bundleModel == null || bundleModel != Configure.liveBundleModel) {
                    return;
                }
                ToastUtil.showToast("\u76f4\u64ad\u6a21\u5757\u52a0\u8f7d\u5931\u8d25");
            }
        });
    }

    /**
     * Builds its own bundle, so callers cannot add extras. The bundle carries only showBack from z
     * and roomId from j, and the room opens with play source i and room type 5.
     */
    public static void startLiveRoomById(final FragmentActivity fragmentActivity, final long j, final int i, final boolean z) {
        BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                if (bundleModel == null || bundleModel != Configure.liveBundleModel) {
                    return;
                }
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("showBack", z);
                    bundle.putLong("roomId", j);
                    ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction().startLiveRoom(new StartRoomIntent().setActivity(fragmentActivity).setRoomType(5).setPlaySource(i).setBundle(bundle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
                if (bundleModel == null || bundleModel != Configure.liveBundleModel) {
                    return;
                }
                ToastUtil.showToast("\u76f4\u64ad\u6a21\u5757\u52a0\u8f7d\u5931\u8d25");
            }
        });
    }

    /**
     * Passes straight through to launchLiveRoom; the parameter order there puts onlyVisible before
     * playSource.
     */
    public static void startLiveWithIds(FragmentActivity fragmentActivity, long roomId, long liveId, int playSource, boolean onlyVisible, Bundle bundle) {
        launchLiveRoom(fragmentActivity, roomId, liveId, onlyVisible, playSource, bundle);
    }

    /**
     * Opens the room with liveId 0 and onlyVisible false; the room type still comes from the
     * bundle's liveMediaType inside launchLiveRoom.
     */
    public static void startLiveMedia(FragmentActivity activity, long liveRoomId,
                                      int playSource, Bundle bundle) {
        long liveId = 0;
        boolean onlyVisiable = false;
        launchLiveRoom(activity, liveRoomId, liveId,onlyVisiable, playSource, bundle);
    }

    /**
     * Delegates to launchLiveRoomWithBack, which builds a new bundle holding only showBack.
     */
    public static void startLiveAudio(final FragmentActivity fragmentActivity, final long roomId, final boolean onlyVisible,
                                          final int playSource, final boolean showBack) {
        launchLiveRoomWithBack(fragmentActivity, roomId,onlyVisible,playSource,showBack);
    }

    /**
     * Opens a room by room id j and live id j2, with onlyVisible z and play source i, once the
     * live bundle reports installed.
     */
    private static void launchLiveRoom(final FragmentActivity fragmentActivity, final long j, final long j2, final boolean z, final int i, final Bundle bundle) {
        BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                if (bundleModel == null || bundleModel != Configure.liveBundleModel) {
                    return;
                }
                // A null bundle makes bundle.getInt throw. The catch below prints the exception
                // and no room opens.
                try {
                    StartRoomIntent startRoomIntent = new StartRoomIntent().setActivity(fragmentActivity).setBundle(bundle).setOnlyVisiable(z).setPlaySource(i).setRoomId(j).setLiveId(j2);
                    // liveMediaType defaults to 1 when absent. A bundle without it, or with value
                    // 1, gives room type 1; any other value, for example 2, gives room type 4.
                    if (bundle.getInt("liveMediaType", 1) == 1) {
                        startRoomIntent.setRoomType(1);
                    } else {
                        startRoomIntent.setRoomType(4);
                    }
                    ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction().startLiveRoom(startRoomIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
                if (bundleModel == null || bundleModel != Configure.liveBundleModel) {
                    return;
                }
                ToastUtil.showToast("\u76f4\u64ad\u6a21\u5757\u52a0\u8f7d\u5931\u8d25");
            }
        });
    }

    /**
     * Works like launchLiveRoom but sets no live id and uses a fresh bundle whose only extra is
     * showBack from z2.
     */
    private static void launchLiveRoomWithBack(final FragmentActivity fragmentActivity, final long j, final boolean z, final int i, final boolean z2) {
        BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                if (bundleModel == null || bundleModel != Configure.liveBundleModel) {
                    return;
                }
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("showBack", z2);
                    StartRoomIntent startRoomIntent = new StartRoomIntent().setActivity(fragmentActivity).setBundle(bundle).setPlaySource(i).setBundle(bundle).setOnlyVisiable(z).setRoomId(j);
                    if (bundle.getInt("liveMediaType", 1) == 1) {
                        startRoomIntent.setRoomType(1);
                    } else {
                        startRoomIntent.setRoomType(4);
                    }
                    ((LiveActionRouter) BundleRouter.getActionRouter("live")).getLiveFunctionAction().startLiveRoom(startRoomIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocalInstallError(Throwable throwable, BundleModel bundleModel) {
                if (bundleModel == null || bundleModel != Configure.liveBundleModel) {
                    return;
                }
                ToastUtil.showToast("\u76f4\u64ad\u6a21\u5757\u52a0\u8f7d\u5931\u8d25");
            }
        });
    }

    /**
     * Always passes appendMode true, so PlayTrackCallback later calls playList rather than
     * replacePlayList.
     */
    public static void playTrackHistory(Context context, final Track track,
                                        boolean showUi, View view) {
        playTrackInternal(context, track, showUi, view, true);
    }

    /**
     * Plays a single track after two gates: ChildProtectManager can stop it, and non-live tracks
     * pass through LiveCallChecker first. A null track does nothing at all.
     */
    public static void playTrackInternal(Context context, final Track track,
                                         final boolean showUi, final View view, final boolean appendMode) {
        Logger.logToFile("XiaoaiControl == playTrackHistoy 6 ");
        if (track != null) {
            Logger.logToFile("XiaoaiControl == playTrackHistoy 7 ");
            // When handlePlayRestriction returns true, the track is not played and no action is
            // created.
            if (ChildProtectManager.handlePlayRestriction(context, track)) {
                Logger.logToFile("XiaoaiControl == playTrackHistoy 8 ");
                return;
            }
            // The action carries everything the later callbacks need: track, context, view,
            // appendMode and showUi.
            OneShotGuard playAction = new PlayTrackAction(track, context, view, appendMode, showUi);
            // Live kinds run directly; other tracks first go through the live-call check
            if (!"live_flv".equals(track.getKind()) &&
                    !"ent_live_flv".equals(track.getKind()) &&
                    !"live_course".equals(track.getKind()) &&
                    tryRunAction(context, playAction)) {
                // checkLiveCalling returned true, so this method does not run the action itself.
                return;
            } else {
                // This branch is also reached when checkLiveCalling returns false for a non-live
                // track.
                playAction.onAllowed();
            }
        }
    }

    public static void pausePlayback(Context context) {
        PlayerManager.getInstance(context).pause();
    }

    /**
     * Called by LiveRoomCallback. With show false it only resets the pending type to 0.
     */
    static void showLiveFragment(Context context, Bundle bundle, boolean show,
                                           View view) {
        LivePlayHelper.showLiveAudioPlayFragment2(context, bundle, show, view);
    }

    /**
     * Called by PlayTrackCallback. The chain below fills in channel 0, enterFrom 2 and a null
     * bundle; for example, show false leaves pending type 2 in app.player.PlayerManager.
     */
    static void showPlayFragment2(Context context, boolean show, View view) {
        showDefaultPlayFragment(context, show, view);
    }

    /**
     * Passes BaseApplication's main activity, not the given context, to LiveCallChecker along with
     * the action. The boolean it returns decides whether playTrackInternal runs the action itself.
     */
    private static boolean tryRunAction(Context context, OneShotGuard action) {
        return LiveCallChecker.checkLiveCalling(BaseApplication.getMainActivity(), action);
    }

    /**
     * With show true, the live audio fragment opens on the context if it is a MainActivity,
     * otherwise on the top activity if that is one, otherwise nowhere. With show false it only
     * sets pending type 0.
     */
    private static void showLiveAudioPlayFragment2(Context context, Bundle bundle, boolean show,
                                                   View view) {
        if (show) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).showLiveAudioPlayFragment(view, bundle);
                return;
            }
            Activity top = BaseApplication.getTopActivity();
            if (top instanceof MainActivity) {
                ((MainActivity) top).showLiveAudioPlayFragment(view, bundle);
                return;
            }
            return;
        }
        // This is app.player.PlayerManager, a different class from the player.PlayerManager
        // imported above.
        app.player.PlayerManager.getInstance().setPendingType(0);
    }

    private static void showDefaultPlayFragment(Context context, boolean show, View view) {
        showPlayFragmentAtPosition(context, show, view, 0);
    }

    /**
     * Fixes enterFrom at 2 for every call that comes through here.
     */
    private static void showPlayFragmentAtPosition(Context context, boolean show, View view,
                                                   int channelPlayFragment) {
        showPlayFragmentAtIndex(context, show, view, 2, channelPlayFragment);
    }

    private static void showPlayFragmentAtIndex(Context context, boolean show, View view,
                                                int enterFrom, int channelPlayFragment) {
        showPlayFragmentWithType(context, show, view, enterFrom, channelPlayFragment, null);
    }

    /**
     * show false only records enterFrom as the pending type and shows nothing. show true marks
     * playFragmentShown and asks a MainActivity to show the fragment with the given channel,
     * bundle and enterFrom.
     */
    private static void showPlayFragmentWithType(Context context, boolean show, View view, int enterFrom, int channelPlayFragment, Bundle bundle) {
        if (!show) {
            app.player.PlayerManager.getInstance().setPendingType(enterFrom);
            return;
        }
        // Set before the activity lookup, so it becomes true even when neither the context nor the
        // top activity is a MainActivity.
        playFragmentShown = true;
        if (context instanceof MainActivity) {
            ((MainActivity) context).showPlayFragment(view, channelPlayFragment, bundle, enterFrom);
            return;
        }
        Activity topActivity = BaseApplication.getTopActivity();
        if (topActivity instanceof MainActivity) {
            ((MainActivity) topActivity).showPlayFragment(view, channelPlayFragment, bundle, enterFrom);
        }
    }

    /**
     * Returns -1 for any model, null included.
     */
    public static long getInvalidId(PlayableModel playableModel) {
        return -1L;
    }

    /**
     * Returns -1 unless the kind is live_flv; in that case it returns the data id, which is not
     * range-checked here.
     */
    public static long getLiveFlvId(PlayableModel playableModel) {
        if (playableModel == null || !"live_flv".equals(playableModel.getKind())) {
            return -1L;
        }
        return playableModel.getDataId();
    }

    /**
     * Follows the same rule as getLiveFlvId, for kind live_course.
     */
    public static long getIxbeVexId(PlayableModel playableModel) {
        if (playableModel == null || !"live_course".equals(playableModel.getKind())) {
            return -1L;
        }
        return playableModel.getDataId();
    }

    @Nullable
    public static Track getCurrentTrack(Context context) {
        return PlayerManager.getInstance(context).getCurrentTrack(true);
    }

    /**
     * Falls back to -1 when getCurrentTrack returns null.
     */
    public static long getCurrentDataId(Context context) {
        PlayableModel currentTrack = getCurrentTrack(context);
        if (currentTrack != null) {
            return currentTrack.getDataId();
        }
        return -1L;
    }

    /**
     * Needs both kind ent_live_flv and a Track instance, because the room id is read from Track;
     * any other case gives -1.
     */
    public static long getEntLiveRoomId(PlayableModel playableModel) {
        if (playableModel == null || !"ent_live_flv".equals(playableModel.getKind())) {
            return -1L;
        }
        if (playableModel instanceof Track) {
            return ((Track) playableModel).getLiveRoomId();
        }
        return -1L;
    }

    /**
     * Covers live_flv and live_course only, so an ent_live_flv model gives -1 here.
     */
    public static long getPlayableLiveId(PlayableModel playableModel) {
        if (isLiveFlvOrCourse(playableModel)) {
            return playableModel.getDataId();
        }
        return -1L;
    }

    /**
     * For any of the three live kinds that is also a Track, returns its live room id; otherwise
     * the initial -1 stands.
     */
    public static long getLiveRoomIdIfLive(PlayableModel playableModel) {
        long invalidId = -1L;
        if (playableModel == null) {
            return invalidId;
        }
        if (isLiveModel(playableModel)) {
            if (playableModel instanceof Track) {
                invalidId = ((Track) playableModel).getLiveRoomId();
            }
        }
        return invalidId;
    }

    /**
     * Uses the same gate as getLiveRoomIdIfLive and returns the Track's live type, or -1.
     */
    public static int getLiveType2(PlayableModel playableModel) {
        if (playableModel == null) {
            return -1;
        }
        if (isLiveModel(playableModel)) {
            if (playableModel instanceof Track) {
                return ((Track) playableModel).getLiveType();
            }
        }
        return -1;
    }

    public static boolean isLiveFlvOrCourse(PlayableModel playableModel) {
        if (playableModel == null) {
            return false;
        }
        return "live_flv".equals(playableModel.getKind()) || "live_course".equals(playableModel.getKind());
    }

    /**
     * True only when the current sound equals this track under PlayableModel.equals and the player
     * reports playing, so a paused current track gives false.
     */
    public static boolean isCurrentlyPlaying(Context context, Track track) {
        PlayerManager manager = PlayerManager.getInstance(context);
        PlayableModel curModel = manager.getCurrentSound();
        return curModel != null && curModel.equals(track) && manager.isPlaying();
    }

    public static boolean isLiveModel(PlayableModel playableModel) {
        if (playableModel == null) {
            return false;
        }
        return "live_flv".equals(playableModel.getKind()) ||
                "ent_live_flv".equals(playableModel.getKind()) ||
                "live_course".equals(playableModel.getKind());
    }

    /**
     * With no current sound this returns false, even when dataId is -1.
     */
    public static boolean isCurrentDataId(Context context, long dataId) {
        PlayableModel curModel = PlayerManager.getInstance(context).getCurrentSound();
        return curModel != null && curModel.getDataId() == dataId;
    }

    public static boolean isRadioOrSchedule(PlayableModel playableModel) {
        if (playableModel == null) {
            return false;
        }
        return "radio".equals(playableModel.getKind()) ||
                "schedule".equals(playableModel.getKind());
    }

    public static boolean isIxbeVex(PlayableModel playableModel) {
        return playableModel != null && "live_course".equals(playableModel.getKind());
    }

    public static boolean isEntLive(PlayableModel playableModel) {
        return playableModel != null && "ent_live_flv".equals(playableModel.getKind());
    }

    /**
     * True only for a live_flv model with a positive data id; a live_course model, or a live_flv
     * id of 0, gives false. PlayTrackAction uses this result to choose the live-room path.
     */
    public static boolean hasLiveId(PlayableModel playableModel) {
        return getLiveFlvId(playableModel) > 0L;
    }

    public static void setPlayingFlag(Context context, boolean playing) {
        PlayerManager.getInstance(context).setPlayingFlag(playing);
    }
}
