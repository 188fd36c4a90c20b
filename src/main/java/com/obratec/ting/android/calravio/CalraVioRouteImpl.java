/*
 * Supplies the live router's audience action: factories for this bundle's fragments, and hooks
 * that act on the room page the main activity is showing. Most hooks follow the same path. They
 * require a MainActivity and its ManageFragment, take the current fragment, and act only when it
 * is a LiveScrollFragment, sometimes on its current CalraVioRoomFragment. Otherwise they do
 * nothing or return 0, null or false. Factories tag fragments with fid 1001 or 1008, which
 * fragmentClassByFid maps back to classes. Network-driven entries route an iting scheme on
 * success; on any failure they open the home page and record the failure with LiveEnterRecorder.
 */
package com.obratec.ting.android.calravio;

import android.app.Activity;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.live.pk.GuestPanel;
import app.live.pk.LiveRouter2;
import app.playback.LivePlayHelper;
import app.live.pk.PkComponents;
import app.live.room.LiveRoomPlayDispatcher;
import app.liveroom.gift.AudienceRoomCore;
import app.gift.show.GiftShowTask;
import app.live.util2.LiveEnterRecorder;
import app.navigation.LiveUrlUtils;
import app.preload.RoomPreloader;
import live.audience.bottombar.BottomBarView;
import app.stats2.FragmentUtil;
import app.listview.CountDownHelper;
import audience.recommend.AudienceRecommendComponent;
import app.mediapath.DrabeVanCommonUtil;
import live.home.popup.PopupPresenter;
import live.request.LiveRoomApi;
import live.request.RequestCallback;
import live.setting.LiveSettingManager;
import callback.ResultCallback;
import login.UserInfoManager;
import livebase.BaseLiveAction;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;
import com.obratec.ting.android.host.model.live.MyRoomInfo;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.live.common.lib.configcenter.entity.MyLiveEntrance;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.gift.anim.SuperGiftLayout;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.host.data.RecommendLiveRoom;
import com.obratec.ting.android.live.host.fragment.create.CreateChatRoomLiveFragment;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.calravio.adapter.home.HomeAttentionController;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.fragment.homepage.CategoryListFragment;
import com.obratec.ting.android.calravio.fragment.homepage.LiveCategoryViewPagerFragment;
import com.obratec.ting.android.calravio.fragment.homepage.LiveFollowListFragment;
import com.obratec.ting.android.calravio.fragment.homepage.LiveHomePageFragment;
import com.obratec.ting.android.calravio.fragment.room.CalraVioRoomFragment;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader;
import com.obratec.ting.android.calravio.view.dialog.PrileTecResultReportDialog;
import com.obratec.ting.android.calravio.view.home.LiveMineFunctionDialog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CalraVioRouteImpl extends BaseLiveAction implements LiveRouter2 {

    /**
     * Keyed by the fragment's hashCode, so a fragment asking again gets the same controller.
     * Nothing in this class removes entries, so controllers live as long as this router.
     */
    private final ArrayMap<Integer, GuestPanel> componentCache = new ArrayMap<>();
    /**
     * Guards startMyLivesFragment against re-entry while its request is in flight.
     */
    private boolean myLivesLoading;
    /**
     * Created on the first getSuperGift call and then shared by every SuperGiftLayout registered
     * afterwards.
     */
    private AnimPlayQueueManager animPlayer;


    /**
     * An anonymous HashMap subclass filled in its initializer. Maps each fid to its fragment
     * class; for example, 1008 gives CategoryListFragment.
     */
    private final Map<Integer, Class<? extends BaseFragment>> fragmentClassByFid = new HashMap<Integer, Class<? extends BaseFragment>>() {
        {
            put(1001, LiveHomePageFragment.class);
            put(1003, LiveScrollFragment.class);
            put(1008, CategoryListFragment.class);
        }
    };

    @Override
    public GuestPanel createFragmentHelper(Fragment fragment) {
        GuestPanel c = componentCache.get(fragment.hashCode());
        if (c != null) {
            return c;
        }
        HomeAttentionController HomeAttentionController = new HomeAttentionController();
        // The first call for a fragment always builds a HomeAttentionController.
        componentCache.put(fragment.hashCode(), HomeAttentionController);
        return HomeAttentionController;
    }

    @Override
    public LiveRoomPlayDispatcher createLiveStyle() {
        return new AudienceRoomCore(false);
    }

    @Override
    public boolean isAudienceRoomShowing(Fragment fragment) {
        // True only when the current room inside the scroll page is a CalraVioRoomFragment using
        // its two-pane layout; every other case gives false.
        if (fragment instanceof LiveScrollFragment) {
            LiveScrollFragment liveScrollFragment = (LiveScrollFragment) fragment;
            if (liveScrollFragment.getCurrentRoomFragment() instanceof CalraVioRoomFragment) {
                return ((CalraVioRoomFragment) liveScrollFragment.getCurrentRoomFragment()).isTwoPaneLayout();
            }
        }
        return false;
    }

    @Override
    public BaseFragment createRoomFragment(boolean showTitle) {
        Bundle args = new Bundle();
        args.putBoolean("show_title", showTitle);
        LiveHomePageFragment fragment = new LiveHomePageFragment();
        fragment.setArguments(args);
        // fid 1001 lets findLiveBundleFragmentClassByFid(1001) resolve back to
        // LiveHomePageFragment.
        fragment.fid = 1001;
        return fragment;
    }

    @Override
    public Class<?> getRoomDataPreloaderClass() {
        // Returns the class, not an instance; the preloader's once-only flag is per instance.
        return CalraVioRoomDataPreLoader.class;
    }

    @Override
    public PkComponents getLiveService() {
        // A new factory on every call; nothing is cached.
        return new HomePanelViewFactory();
    }

    @Override
    public void openLiveRoom(FragmentActivity activity, long roomId, int liveType) {
        // Only MainActivity exposes the ManageFragment used below; any other activity is ignored.
        if (!(activity instanceof MainActivity)) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        if (!DrabeVanCommonUtil.isActivityAlive(mainActivity)) {
            return;
        }
        Fragment fragment = mainActivity.getManageFragment().getCurrentFragment();
        // When the scroll page is already current, it moves to the room in place instead of
        // stacking a new page.
        if (fragment instanceof LiveScrollFragment) {
            ((LiveScrollFragment) fragment).updateRoomPosition(roomId, liveType);
            return;
        }
        try {
            // Otherwise the room of this live type opens as a new page through the live bundle; any
            // failure there is only printed, so the call may open nothing.
            Bundle bundle = new Bundle();
            bundle.putInt("liveMediaType", liveType);
            LivePlayHelper.startLiveMedia(activity, roomId, 0, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void queryRoomDetail(Bundle bundle, RequestCallback<BaseRoomDetail> listener) {
        // Bundle.getLong gives 0 for a missing key, for both room_id and init_live_id.
        long roomId = bundle.getLong("room_id");
        CommonRequestForLive.queryPersonLiveRoomDetailByRoomId(roomId, bundle.getLong("init_live_id"),
                new ResultCallback<PersonLiveDetail>() {
            @Override
            public void onSuccess(@Nullable PersonLiveDetail detail) {
                // Both callbacks pass roomId back, so the listener can match each reply to its
                // request.
                listener.onSuccess(roomId, detail);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(roomId, code, msg);
            }
        });
    }


    @Override
    public BaseFragment createRoomListFragment(long albumId, int categoryId) {
        BaseFragment categoryListFragment = CategoryListFragment.newInstance(albumId, categoryId);
        categoryListFragment.fid = 1008;
        return categoryListFragment;
    }

    @Override
    public Class findLiveBundleFragmentClassByFid(int fid) {
        // Returns null for any fid other than 1001, 1003 and 1008.
        return fragmentClassByFid.get(fid);
    }

    @Override
    public boolean freezeRoomBottomBanner(Activity activity, int duration, int lockContext) {
        // A duration of 0 or less returns false without touching the page.
        if (duration <= 0) {
            return false;
        }
        if (!(activity instanceof MainActivity)) {
            return false;
        }
        ManageFragment manageFragment = ((MainActivity) activity).getManageFragment();
        if (manageFragment == null) {
            return false;
        }
        Fragment fragment = manageFragment.getCurrentFragment();
        if (fragment instanceof LiveScrollFragment) {
            // A lockContext of 0 or less becomes 3; for example, (duration 10, lockContext 0)
            // calls canSwitchToRoom(10, 3).
            lockContext = lockContext <= 0 ? 3 : lockContext;
            return ((LiveScrollFragment) fragment).canSwitchToRoom(duration, lockContext);
        }
        return false;
    }

    @Override
    public void openRoomDetail(FragmentActivity activity, long competitionId) {
        if (!(activity instanceof MainActivity)) {
            return;
        }
        // Only when the scroll page is current is the award info for competitionId shown.
        Fragment currentSelectedFragment = ((MainActivity) activity).getManageFragment().getCurrentFragment();
        if (currentSelectedFragment instanceof LiveScrollFragment) {
            ((LiveScrollFragment) currentSelectedFragment).showAwardInfo(competitionId);
        }
    }

    @Override
    public int getBackgroundColor(Activity activity) {
        // Returns the scroll page's current room index, and 0 whenever the activity, manager or
        // scroll page is absent.
        if (!(activity instanceof MainActivity)) {
            return 0;
        }
        ManageFragment manageFragment = ((MainActivity) activity).getManageFragment();
        if (manageFragment == null) {
            return 0;
        }
        Fragment fragment = manageFragment.getCurrentFragment();
        if (fragment instanceof LiveScrollFragment) {
            return ((LiveScrollFragment) fragment).getCurrentRoomIndex();
        }
        return 0;
    }

    @Override
    public String getLamiaPackageItemPath(long giftId) {
        // Reads the item's avatar path from the GiftPanelLoader instance for LiveGiftLoader, the
        // same loader getSuperGift uses.
        return GiftPanelLoader.getInstance(LiveGiftLoader.class).getPackageItemAvatar(giftId);
    }

    @Nullable
    @Override
    public Point getRoomBottomBannerAnchor(Activity activity) {
        // Returns the scroll page's room screen size as a Point, or null in every other case.
        if (!(activity instanceof MainActivity)) {
            return null;
        }
        ManageFragment manageFragment = ((MainActivity) activity).getManageFragment();
        if (manageFragment == null) {
            return null;
        }
        Fragment fragment = manageFragment.getCurrentFragment();
        if (fragment instanceof LiveScrollFragment) {
            return ((LiveScrollFragment) fragment).getRoomScreenSize();
        }
        return null;
    }

    @Override
    public ILiveFunctionAction.SuperGiftView getSuperGift(MainActivity activity, ILiveFunctionAction.SuperGiftListener superGiftListener) {
        // Lazily built once, then reused by later calls.
        if (animPlayer == null) {
            animPlayer = new AnimPlayQueueManager();
        }
        // Each call creates a new layout and registers it for GiftShowTask on the shared queue
        // manager.
        SuperGiftLayout superGiftLayout = new SuperGiftLayout(activity);
        superGiftLayout.setGiftLoader(GiftPanelLoader.getInstance(LiveGiftLoader.class));
        animPlayer.registerTaskView(GiftShowTask.class, superGiftLayout);
        superGiftLayout.setCallback(new SuperGiftLayout.GiftAnimCallback() {
            @Override
            public void onStart3(long giftId) {
            }

            @Override
            public void onStop2(long giftId) {
            }

            @Override
            public void onError(GiftShowTask task, String msg) {
            }
        });
        return new ILiveFunctionAction.SuperGiftView() {
        };
    }

    @Override
    public void openGiftPanel(FragmentActivity activity, long roomId, long anchorUid, long countdownTime, long startTime) {
        // Unlike most hooks, it finds the scroll page by class name through findFragment, so that
        // page need not be the current one.
        if (!(activity instanceof MainActivity)) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        ManageFragment manageFragment = mainActivity.getManageFragment();
        if (manageFragment != null) {
            // Passes startTime and anchorUid to updateCountdown.
            BaseFragment fragment = manageFragment.findFragment(LiveScrollFragment.class.getName());
            if (fragment instanceof LiveScrollFragment) {
                ((LiveScrollFragment) fragment).updateCountdown(startTime, anchorUid);
            }
        }
    }


    @Override
    public void handClickEventByLive(int eventId, View anchorView, Fragment fragment) {
        // eventId 0 shows the live options popup and 1 the mine-center popup; any other id is
        // ignored.
        switch (eventId) {
            case 0:
                new PopupPresenter.LiveOptionPopup().show(anchorView, fragment);
                break;
            case 1:
                new PopupPresenter.MineCenterPopup().show(anchorView, fragment);
                break;
            default:
                break;
        }
    }

    @Override
    public BaseFragment2 createChatRoomFragment(CreateChatRoomLiveFragment.SourceType source) {
        return CreateChatRoomLiveFragment.newInstance(source);
    }

    @Override
    public void updateOfficialFollowStatus(Activity activity, boolean canSlide) {
        // canSlide is passed as the current room's enabled state.
        if (!(activity instanceof MainActivity)) {
            return;
        }
        ManageFragment manageFragment = ((MainActivity) activity).getManageFragment();
        if (manageFragment == null) {
            return;
        }
        Fragment currentFragment = manageFragment.getCurrentFragment();
        if (currentFragment instanceof LiveScrollFragment) {
            ((LiveScrollFragment) currentFragment).setCurrentRoomEnabled(canSlide);
        }
    }

    @Override
    public boolean isRoomFragment(Fragment fragment) {
        // True for the scroll container itself, not for the room fragment inside it.
        return fragment instanceof LiveScrollFragment;
    }

    @Override
    public BaseFragment newCategoryListFragment(long parentCategoryId) {
        // Tagged 1008 so the fid lookup maps it to CategoryListFragment, as in
        // createRoomListFragment.
        BaseFragment categoryListFragment = CategoryListFragment.newInstance(parentCategoryId);
        categoryListFragment.fid = 1008;
        return categoryListFragment;
    }

    @Override
    public BaseFragment newCategoryListFragment() {
        BaseFragment categoryListFragment = CategoryListFragment.newInstance();
        categoryListFragment.fid = 1008;
        return categoryListFragment;
    }

    @Override
    public void openUrl(Activity activity, String url) {
        if (!(activity instanceof MainActivity)) {
            return;
        }
        ManageFragment manageFragment = ((MainActivity) activity).getManageFragment();
        if (manageFragment == null) {
            return;
        }
        Fragment fragment = manageFragment.getCurrentFragment();
        if (fragment instanceof LiveScrollFragment) {
            ((LiveScrollFragment) fragment).showRoomNotice(url);
        }
    }

    @Override
    public BaseFragment newLiveCategoryViewPagerFragmentWithPlaySource(int source, int positionAsOption) {
        // positionAsOption is stored under the selected-category key, so it is read as a category
        // id.
        Bundle args = new Bundle();
        args.putInt("play_source", source);
        args.putBoolean("show_title", false);
        args.putInt("live_home_page_selected_category_id", positionAsOption);
        LiveCategoryViewPagerFragment fragment = new LiveCategoryViewPagerFragment();
        fragment.setArguments(args);
        // Also fid 1001, which findLiveBundleFragmentClassByFid resolves to LiveHomePageFragment,
        // not to this class.
        fragment.fid = 1001;
        return fragment;
    }

    @Override
    public BaseFragment newLiveHomePageFragment(boolean showTitle, int playSource, int categoryId) {
        // Same argument keys as newLiveCategoryViewPagerFragmentWithPlaySource, with the title
        // flag taken from the caller.
        Bundle args = new Bundle();
        args.putBoolean("show_title", showTitle);
        args.putInt("play_source", playSource);
        args.putInt("live_home_page_selected_category_id", categoryId);
        LiveHomePageFragment fragment = new LiveHomePageFragment();
        fragment.setArguments(args);
        fragment.fid = 1001;
        return fragment;
    }

    /**
     * The live home page: enable shows its title, source is the play source and type the
     * category it opens on.
     */
    @Override
    public BaseFragment createLiveFragment(boolean enable, int type, int source) {
        return newLiveHomePageFragment(enable, source, type);
    }

    @Override
    public Class getRoomFragmentClass() {
        return LiveScrollFragment.class;
    }

    @Override
    public Class<? extends Component> getRecommendComponentClass() {
        return AudienceRecommendComponent.class;
    }

    /**
     * The audience room's component the live bundle adds to a room page: the recommend component,
     * as getRecommendComponentClass.
     */
    @Override
    public Class<? extends Component> getComponentClass() {
        return getRecommendComponentClass();
    }

    @Override
    public void handlePush(PushModel pushModel, MainActivity mainActivity) {
        // Opens the follow list for every push; the model's contents are not read.
        mainActivity.startFragment(new LiveFollowListFragment());
    }

    @Override
    public void openLiveListPage(Activity activity) {
        if (!(activity instanceof MainActivity)) {
            return;
        }
        ManageFragment manageFragment = ((MainActivity) activity).getManageFragment();
        if (manageFragment == null) {
            return;
        }
        // Only a current scroll page gets its current room refreshed.
        Fragment fragment = manageFragment.getCurrentFragment();
        if (fragment instanceof LiveScrollFragment) {
            ((LiveScrollFragment) fragment).refreshCurrentRoom();
        }
    }

    @Override
    public void openGiftPackageItem(FragmentActivity activity, long giftId, long expiredTime) {
        // Searches the activity for the scroll page by class rather than through ManageFragment,
        // so a plain FragmentActivity works here.
        Fragment fragment = FragmentUtil.findFragmentByClass(activity, LiveScrollFragment.class);
        if (fragment instanceof LiveScrollFragment) {
            LiveScrollFragment liveScrollFragment = (LiveScrollFragment) fragment;
            // Only id and expireAt are set from the arguments before the award is shown.
            NewAudienceAwardInfo awardInfo = new NewAudienceAwardInfo("");
            awardInfo.id = giftId;
            awardInfo.expireAt = expiredTime;
            liveScrollFragment.showAudienceAward(awardInfo);
        }
    }

    @Override
    public void openMineFunctionDialog(FragmentActivity activity) {
        if (!(activity instanceof MainActivity)) {
            return;
        }
        // A logged-out user is sent to login and the dialog is not shown by this call; the caller
        // must invoke it again after login.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(activity);
            return;
        }
        LiveMineFunctionDialog mineFunctionDialog = LiveMineFunctionDialog.newInstance();
        mineFunctionDialog.show(activity.getSupportFragmentManager(), "LiveMineFunctionDialog");
    }

    /*
     * open live room
     * */
    @Override
    public void queryRecommendLive(MainActivity activity, String itingUrl, int itemId, long taskId) {
        LiveRoomApi.getRecommendLiveRoom(itingUrl, new ResultCallback<RecommendLiveRoom>() {
            @Override
            public void onSuccess(@Nullable RecommendLiveRoom recommendLiveRoom) {
                try {
                    // A null reply or an empty iting counts as failure and falls back to the home
                    // page with code -1.
                    if (recommendLiveRoom != null && !TextUtils.isEmpty(recommendLiveRoom.getIting())) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(recommendLiveRoom.getIting());
                        // itemId is appended only when positive; task_id is always appended. For
                        // example, itemId 5 and taskId 9 give iting + "&itemId=5&task_id=9".
                        // Appending with '&' expects the iting to already carry a query.
                        if (itemId > 0) {
                            sb.append("&itemId=");
                            sb.append(itemId);
                        }
                        sb.append("&task_id=").append(taskId);
                        LiveUrlUtils.routeScheme(sb.toString());
                    } else {
                        startHomePage(activity);
                        // -1 marks a local failure, while onError forwards the server's code.
                        LiveEnterRecorder.INSTANCE.onPreProcessFailed(taskId, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startHomePage(activity);
                    LiveEnterRecorder.INSTANCE.onPreProcessFailed(taskId, -1);
                }
            }

            @Override
            public void onError(int code, String msg) {
                startHomePage(activity);
                LiveEnterRecorder.INSTANCE.onPreProcessFailed(taskId, code);
            }
        });
    }

    @Override
    public void queryRecommendLiveWithLocate(MainActivity activity, String itingUrl, long locateTargetId, long taskId) {
        LiveRoomApi.getRecommendLiveRoom(itingUrl, new ResultCallback<RecommendLiveRoom>() {
            @Override
            public void onSuccess(@Nullable RecommendLiveRoom recommendLiveRoom) {
                String url;
                try {
                    // Same fallback rules as queryRecommendLive: a null reply, an empty iting or
                    // any exception opens the home page and records -1.
                    if (recommendLiveRoom != null && !TextUtils.isEmpty(recommendLiveRoom.getIting())) {
                        url = recommendLiveRoom.getIting() + "&task_id=" + taskId;
                        String targetUrl = "iting://open?msg_type=195&id=" + locateTargetId;
                        url = url + "&url=" + URLEncoder.encode(targetUrl, "utf-8");
                        LiveUrlUtils.routeUri(Uri.parse(url));
                    } else {
                        startHomePage(activity);
                        LiveEnterRecorder.INSTANCE.onPreProcessFailed(taskId, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startHomePage(activity);
                    LiveEnterRecorder.INSTANCE.onPreProcessFailed(taskId, -1);
                }
            }

            @Override
            public void onError(int code, String msg) {
                startHomePage(activity);
                LiveEnterRecorder.INSTANCE.onPreProcessFailed(taskId, code);
            }
        });
    }

    @Override
    public Fragment createFragment(long roomId, int playSource) {
        return CalraVioRoomFragment.newInstance(roomId, playSource);
    }

    @Override
    public void startLiveRoom(MainActivity activity, long mAdvertPkId, long invitatorUid, int pkLiveRecordId) {
        // The dialog opens only for a non-null activity with both ids positive; pkLiveRecordId is
        // not passed to it.
        if (activity != null && mAdvertPkId > 0 && invitatorUid > 0) {
            PrileTecResultReportDialog dialog = new PrileTecResultReportDialog(activity);
            dialog.setPkId(mAdvertPkId)
                    .setAnchorUid(invitatorUid);
            dialog.show();
        }
    }

    @Override
    public void showLittleGiftDialog(Activity activity, long competitionId, int unLockContext) {
        if (!(activity instanceof MainActivity)) {
            return;
        }
        ManageFragment manageFragment = ((MainActivity) activity).getManageFragment();
        if (manageFragment == null) {
            return;
        }
        // Forwards competitionId and unLockContext to the current scroll page's updateRoomStatus.
        Fragment fragment = manageFragment.getCurrentFragment();
        if (fragment instanceof LiveScrollFragment) {
            ((LiveScrollFragment) fragment).updateRoomStatus(competitionId, unLockContext);
        }
    }

    @Override
    public void startAdvertiseLiveRoom(MainActivity activity, int entranceId, long taskId) {
        CommonRequestForLive.getAdvertiseRoomId(null, new ResultCallback<Long>() {
            @Override
            public void onSuccess(@Nullable Long aLong) {
                // A room id of 0 or less is treated as no room: the home page opens and -1 is
                // recorded.
                long roomId = FriendsModeHelper.longOrZero(aLong);
                if (roomId <= 0) {
                    startHomePage(activity);
                    LiveEnterRecorder.INSTANCE.onPreProcessFailed(taskId, -1);
                    return;
                }
                try {
                    LiveUrlUtils.routeScheme("iting://open?msg_type=52&liveroom_id=" + roomId +
                            "&playSource=" + entranceId + "&task_id=" + taskId);
                } catch (Exception e) {
                    e.printStackTrace();
                    startHomePage(activity);
                    LiveEnterRecorder.INSTANCE.onPreProcessFailed(taskId, -1);
                }

            }

            @Override
            public void onError(int code, String message) {
                startHomePage(activity);
                LiveEnterRecorder.INSTANCE.onPreProcessFailed(taskId, code);
            }
        });
    }

    @Override
    public void startMyLivesFragment(MainActivity activity) {
        // A null activity or a request already in flight returns at once.
        if (activity == null || myLivesLoading) {
            return;
        }
        // Cleared by each of the three callbacks; until one runs, every further call is ignored.
        myLivesLoading = true;
        CountDownHelper.start(activity, new CountDownHelper.CountDownCallback<MyRoomInfo>() {
            @Override
            public void onSuccess(MyRoomInfo info) {
                myLivesLoading = false;
                try {
                    // When the configured entrance is open and has a URL, the web page opens
                    // instead of the native my-lives fragment.
                    MyLiveEntrance entrance = LiveSettingManager.getMyLiveEntrance();
                    if (entrance != null && entrance.isOpen() && !TextUtils.isEmpty(entrance.url)) {
                        LiveWebUtil.openLiveWebPage(activity, entrance.url, true);
                        return;
                    }
                    // The fragment comes from the anchor action registered on LiveRouter; an
                    // exception here is only printed.
                    activity.startFragment(LiveRouter.getNewAnchorAction().newMyLivesFragment());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean canUpdateMyUi() {
                // Clears the guard and always allows the UI update.
                myLivesLoading = false;
                return true;
            }

            @Override
            public void onCancel() {
                // Clears the guard so a cancelled request does not block later calls.
                myLivesLoading = false;
            }
        });
    }

    /**
     * The audience bundle preloads its room data through getRoomDataPreloaderClass (a
     * PreloadSource); it has no room-view preloader.
     */
    @Override
    public <T> RoomPreloader<T> getPreloadAction() {
        return null;
    }

    @Override
    public void showGiftPanelWithLocate(FragmentActivity activity, long roomId) {
        // Acts only when the room on screen is the requested roomId; a different room is left
        // alone.
        CalraVioRoomFragment room = findCurrentAudienceRoom(activity);
        if (room != null && room.getRoomId() == roomId) {
            // The component is looked up by the name "BottomBarComponent" and cast, so a component
            // of another type under that name would throw ClassCastException.
            BottomBarView bottomBar = (BottomBarView) room.getComponent("BottomBarComponent");
            if (bottomBar != null) {
                bottomBar.showGiftPanel();
            }
        }
    }

    @Override
    public void showKeyBoard(Activity activity) {
        CalraVioRoomFragment room = findCurrentAudienceRoom(activity);
        if (room != null) {
            room.showEmojiPanelPublic();
        }
    }

    @Override
    public void showKeyBoardAndDanMu(Activity activity, String danmuMsg) {
        CalraVioRoomFragment room = findCurrentAudienceRoom(activity);
        if (room == null) {
            return;
        }
        // The input panel takes no preset text here: the keyboard opens and the user types.
        room.showEmojiPanelPublic();
    }

    @Override
    public void showUserCard(FragmentActivity activity, long uid, int userCardSource) {
        CalraVioRoomFragment room = findCurrentAudienceRoom(activity);
        // A uid of 0 or less is ignored; userCardSource is not passed on.
        if (room != null && uid > 0) {
            room.showUserCard(uid, false);
        }
    }

    /**
     * The audience bundle has no playback page of its own.
     */
    @Override
    public BaseFragment newPlaybackFragment(boolean fromPush, int playSource, int segmentId) {
        return null;
    }

    /**
     * Shows the PK result of the given PK to the user, as startLiveRoom does.
     */
    @Override
    public void startPkRoom(Activity activity, long pkId, long anchorId, int pkMode) {
        // pkMode is passed where startLiveRoom takes pkLiveRecordId. The same rule applies: pkId
        // and anchorId must both be positive for the dialog to open.
        if (activity instanceof MainActivity) {
            startLiveRoom((MainActivity) activity, pkId, anchorId, pkMode);
        }
    }

    /**
     * Opens the live room the push names.
     */
    @Override
    public void openLiveRoomByPush(PushModel model, MainActivity activity) {
        // A null model or activity, or a room id of 0 or less, does nothing.
        if (model == null || activity == null || model.liveRoomId <= 0) {
            return;
        }
        try {
            LiveUrlUtils.routeScheme("iting://open?msg_type=52&liveroom_id=" + model.liveRoomId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The audience room the activity shows now, or null.
     */
    @Nullable
    private static CalraVioRoomFragment findCurrentAudienceRoom(Activity activity) {
        if (!(activity instanceof MainActivity)) {
            return null;
        }
        ManageFragment manageFragment = ((MainActivity) activity).getManageFragment();
        if (manageFragment == null) {
            return null;
        }
        Fragment fragment = manageFragment.getCurrentFragment();
        // Both conditions must hold: the scroll page is current and its current room is this
        // bundle's room fragment.
        if (fragment instanceof LiveScrollFragment
                && ((LiveScrollFragment) fragment).getCurrentRoomFragment() instanceof CalraVioRoomFragment) {
            return (CalraVioRoomFragment) ((LiveScrollFragment) fragment).getCurrentRoomFragment();
        }
        return null;
    }

    private void startHomePage(MainActivity mainActivity) {
        // Opens the titled home page, fid 1001, used as the fallback target; a null activity does
        // nothing.
        if (mainActivity != null) {
            mainActivity.startFragment(createRoomFragment(true));
        }
    }

}
