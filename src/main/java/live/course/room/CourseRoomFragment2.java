/*
 * Drives the status panel of a course live room. onStatusChanged maps a room status code to a
 * display state, and switchStateView then shows a recommendation area, a playback-review prompt,
 * or nothing. The ViewPager2 shows the pages held in vpInfos, which is also the adapter's backing
 * list, so each change to it is followed by a notify call and an indicator update. The booked flag
 * is read from the room detail in setHostData and then updated by booking replies. onViewCreated
 * must run first, because it finds the views and creates the list and adapter that the other
 * methods use.
 */
package live.course.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.async.TaskScheduler;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.model.live.BookBean;
import com.obratec.ting.android.live.common.lib.gift.panel.view.PageIndicator;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.video.adapter.countdown.rv.RecommendRVHolder;
import com.obratec.ting.android.live.video.adapter.countdown.vp.CountDownVPHolder;
import com.obratec.ting.android.live.video.adapter.countdown.vp.RecommendVPAdapter;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.data.model.VideoLiveRecommendInfo;
import com.obratec.ting.android.live.video.data.model.VpInfo;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.ArrayList;
import java.util.List;

import live.course.CourseLiveRoom;
import app.mediapath.LiveBookingUtil;
import app.live.ids.LiveVideoDimens;
import app.live.ids.LiveViewIds;
import app.navigation.LiveUrlUtils;
import callback.ResultCallback;
import app.ui.util.ViewUtils;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

public class CourseRoomFragment2 extends CourseLiveRoom implements CourseRoomView,
        CountDownVPHolder.CountDownClickListener,
        RecommendRVHolder.RecommendItemClickListener, View.OnClickListener {

    private RecommendVPAdapter recommendAdapter;

    /**
     * Backing list shared with recommendAdapter. Pages are looked up by type: type 1 holds the
     * subscribe state and type 2 holds the recommendations.
     */
    private List<VpInfo> vpInfos;
    private ViewPager2 recommendPager;

    /**
     * Read only by updateBookedState, to decide whether a successful booking moves the pager to
     * its second page.
     */
    private boolean autoScroll;
    private LinearLayout waitLayout;
    private LinearLayout reviewLayout;
    private RelativeLayout liveStatusLayout;

    private PageIndicator pageIndicator;

    private RelativeLayout recommendLayout;
    /**
     * Receives each recommendation result, or null on error. It is cleared on reset and on detach.
     */
    private RecommendListener recommendListener;

    /**
     * Whether the current user has booked this live; onSubscribeClick uses it to choose between
     * booking and cancelling.
     */
    private Boolean booked = false;

    @Override
    public void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);
        liveStatusLayout = (RelativeLayout) findViewById(LiveViewIds.live_video_rl_live_status);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) liveStatusLayout.getLayoutParams();
        // Places the status panel below the status bar: the status bar height plus a fixed margin
        // dimension, truncated to whole pixels by the int cast.
        layoutParams.topMargin = (int) (DensityUtils.getStatusBarHeight(getActivityContext()) + getActivityContext().getResources().getDimension(LiveVideoDimens.livevideo_course_room_status_panel_margin_top));
        liveStatusLayout.setLayoutParams(layoutParams);
        recommendPager = (ViewPager2) findViewById(LiveViewIds.live_video_vp_recommend);
        recommendLayout = (RelativeLayout) findViewById(LiveViewIds.live_course_video_vp_recommend_layout);
        waitLayout = (LinearLayout) findViewById(LiveViewIds.live_video_ll_wait);
        reviewLayout = (LinearLayout) findViewById(LiveViewIds.live_ll_review);
        findViewById(LiveViewIds.live_video_review_tv).setOnClickListener(this);
        pageIndicator = (PageIndicator) findViewById(LiveViewIds.live_video_indicator);
        vpInfos = new ArrayList<>();
        recommendAdapter = new RecommendVPAdapter(getActivityContext(), vpInfos);
        recommendAdapter.setCountDownListener(this);
        recommendAdapter.setRecommendListener(this);
        recommendPager.setAdapter(recommendAdapter);
        recommendPager.setPageTransformer(new CompositePageTransformer());
        // Keeps the indicator on whichever page the user swipes to.
        recommendPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(position);
            }
        });
    }

    @Override
    public void onStatusChanged(int status) {
        CourseRoomDetail liveDetail = getLiveDetail();
        if (liveDetail == null) return;
        // Any status other than 1 and 5 falls back to 6, which switchStateView handles by hiding
        // the panel.
        int statusValue = 6;
        switch (status) {
            // Status 1 gives 3 when there is no playback, 4 when playback is flagged but its path
            // is empty, and 5 when a path exists; for example, hasPlayBack true with an empty path
            // gives 4.
            case 1:
                if (!liveDetail.hasPlayBack()) {
                    statusValue = 3;
                } else if (TextUtils.isEmpty(liveDetail.getPlayBackPath())) {
                    statusValue = 4;
                } else {
                    statusValue = 5;
                }
                break;
            case 5:
                // Status 5 becomes 2 if booking is open, otherwise 1; switchStateView hides the
                // panel for both.
                statusValue = liveDetail.isCanBooking() ? 2 : 1;
                break;
            default:
                break;
        }
        switchStateView(statusValue);
    }

    @Override
    public void onSubscribeClick() {
        // The click is dropped after starting login with type 19; the user has to click again once
        // logged in.
        if (!login.UserInfoManager.isLoggedIn()) {
            login.UserInfoManager.loginWithType(getActivityContext(), 19);
            return;
        }
        CourseRoomDetail liveDetail = getLiveDetail();
        if (liveDetail == null) return;
        // The click toggles the booking, and autoBook is false in both branches, so the remind
        // dialog can appear after a new booking.
        if (booked) {
            traceDialogClick("取消预约");
            requestBook(false, false);
        } else {
            traceDialogClick("预约");
            requestBook(true, false);
        }
    }

    @Override
    public void openUrl(String url) {
        LiveUrlUtils.routeScheme(url);
    }

    @Override
    public void setHostData(@NonNull CourseRoomDetail liveData) {
        super.setHostData(liveData);
        CourseRoomDetail liveDetail = getLiveDetail();
        if (liveDetail == null) return;
        // booked is set before the status is applied, so later subscribe clicks act on this room's
        // booking state.
        booked = liveDetail.isBooking();
        onStatusChanged(liveDetail.getStatus());
    }

    @Override
    public void setLiveId(long liveId) {
        super.setLiveId(liveId);
        resetState();
    }

    /**
     * Runs when the live id is set or the room switches. It hides the status panel and drops the
     * listener, so a recommendation request still running for the old room reports to nobody.
     */
    public void resetState() {
        prepareAnimPlay();
        setStatusVisibility(View.GONE);
        recommendListener = null;
    }

    @Override
    public void onSwitchRoom2(long liveId, Bundle bundle) {
        super.onSwitchRoom2(liveId, bundle);
        resetState();
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        recommendListener = null;
    }

    private void traceDialogClick(String itemName) {
        new ZalviDorManager.TraceBuilder().setMetaId(16695).setServiceId("dialogClick")
                .put("item", itemName).put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
    }


    /*----------------------------------------视频播放器状态View显示相关--------------------------------------*/


    private VpInfo findVpInfoByType(int type) {
        // Linear scan that returns the first non-null page with a matching type. It returns null
        // when the list is empty or has no such page.
        if (vpInfos != null && vpInfos.size() > 0) {
            for (VpInfo vpInfo : vpInfos) {
                if (vpInfo != null && type == vpInfo.getType()) {
                    return vpInfo;
                }
            }
        }
        return null;
    }

    /**
     * Returns true when the caller must stop. That happens only for state 2 with a null or empty
     * list, and any existing type-2 page is then removed. For every other state an empty list
     * still goes on to the page.
     */
    private boolean handleRecommendEmpty(@Nullable List<VideoLiveRecommendInfo> list, VpInfo recommendVp, int state) {
        prepareAnimPlay();
        if (2 != state) return false;
        if (list == null || list.isEmpty()) {
            if (recommendVp != null) {
                vpInfos.remove(recommendVp);
                recommendAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    //请求推荐
    private void loadRecommend(final int state) {
        // The listener is told before any UI guard, so it hears every result even when the pager
        // was never set up.
        CommonRequestForIxbeVex.getRecommend(getLiveId(), getHostUid(), new ResultCallback<List<VideoLiveRecommendInfo>>() {
            @Override
            public void onSuccess(@Nullable List<VideoLiveRecommendInfo> list) {
                if (recommendListener != null) {
                    recommendListener.onRecommendLoaded(list);
                }
                prepareAnimPlay();
                // Stops when onViewCreated has not created the list and adapter.
                if (vpInfos == null || recommendAdapter == null) {
                    return;
                }
                VpInfo recommendVp = findVpInfoByType(2);

                if (handleRecommendEmpty(list, recommendVp, state)) {
                    return;
                }
                // Reuses the existing type-2 page or appends a new one, so this path never adds a
                // second recommendation page.
                if (recommendVp == null) {
                    recommendVp = new VpInfo(2);
                    vpInfos.add(recommendVp);
                }
                recommendVp.setRecommendData(list, state);
                recommendAdapter.notifyDataSetChanged();
                // Moves the indicator back to the first page, because the page count may have
                // changed.
                updatePageIndicator(0);
            }

            @Override
            public void onError(int code, String message) {
                // On failure the listener receives null, so each request reaches it exactly once,
                // whether it succeeds or fails.
                if (recommendListener != null) {
                    recommendListener.onRecommendLoaded(null);
                }
            }
        });

    }

    /**
     * booked chooses between booking and cancelling, and autoBook suppresses the remind dialog. A
     * reply counts as success only when it is non-null with ret 0.
     */
    private void requestBook(final boolean booked, final boolean autoBook) {
        if (getLiveDetail() == null) return;
        CommonRequestForIxbeVex.bookLive(booked, getLiveDetail().getLiveId(), 10000, new ResultCallback<BookBean>() {
            @Override
            public void onSuccess(@Nullable BookBean bookBean) {
                if (bookBean == null || bookBean.getRet() != 0) return;
                updateBookedState(booked);
                // The reminder is shown only for a manual new booking, and only when the reply
                // carries remind data.
                if (!autoBook && booked) {
                    BookBean.RemindBean remindBean = bookBean.getData();
                    if (remindBean == null) return;
                    LiveBookingUtil.showBookRemind((BaseFragment2) getFragment(), remindBean.getTitle(), remindBean.getH5Url(), remindBean.getStartAt());
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void updateBookedState(boolean booked) {
        prepareAnimPlay();
        // When the UI cannot be updated, the flag is left as it was, even though the server call
        // succeeded.
        if (!canUpdateUi()) {
            return;
        }
        this.booked = booked;
        VpInfo vpInfo = findVpInfoByType(1);
        if (vpInfo == null) return;
        vpInfo.setCountSubscribe(this.booked);
        if (recommendAdapter == null) return;
        if (vpInfos == null || vpInfos.size() <= 0) return;
        // Redraws only the first page of the pager.
        recommendAdapter.notifyItemChanged(0);
        if (!booked) return;
        if (!autoScroll) return;
        if (vpInfos.size() <= 1) return;
        // After a booking, with autoScroll on and at least two pages, the pager moves to the
        // second page after a 500 ms delay on the main thread.
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                recommendPager.setCurrentItem(1);
            }
        }, 500);
    }

    /**
     * Gives the same visibility to the status panel and, if it is present, to the ToggleableView
     * component.
     */
    private void setStatusVisibility(int visibility) {
        prepareAnimPlay();
        ViewUtils.setVisibilityAll(visibility, liveStatusLayout);
        ToggleableView toggleableView = findComponent(ToggleableView.class);
        if (toggleableView == null) {
            return;
        }
        toggleableView.setVisibility(visibility);
    }

    private void resetRecommend(int state) {
        // Empties the pages and redraws before the request starts, so old recommendations do not
        // stay on screen while it runs.
        if (vpInfos == null) return;
        vpInfos.clear();
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
        updatePageIndicator(0);
        loadRecommend(state);
    }

    /**
     * Hides the indicator when there are zero or one pages. Otherwise it updates and shows the
     * indicator only if position is inside the list: with 2 pages, position 1 gives updatePages(2,
     * 1), while position 2 leaves the indicator unchanged.
     */
    private void updatePageIndicator(int position) {
        prepareAnimPlay();
        if (pageIndicator == null)
            return;
        if (vpInfos == null || vpInfos.size() <= 1) {
            ViewUtils.setVisibilityAll(View.GONE, pageIndicator);
            return;
        }
        if (vpInfos.size() > position) {
            pageIndicator.updatePages(vpInfos.size(), position);
            ViewUtils.setVisibilityAll(View.VISIBLE, pageIndicator);
        }
    }

    private void switchStateView(int state) {
        prepareAnimPlay();
        CourseRoomDetail liveDetail = getLiveDetail();
        if (liveDetail == null) return;
        // States 3 and 4 reload recommendations and show that area, state 5 shows the review
        // prompt and sends a page trace, and every other state hides the panel.
        switch (state) {
            case 1:
            case 2:
            case 6:
                setStatusVisibility(View.GONE);
                break;
            case 3:
            case 4:
                resetRecommend(state);
                setStatusVisibility(View.VISIBLE);
                ViewUtils.setVisibilityAll(View.VISIBLE, recommendLayout);
                ViewUtils.setVisibilityAll(View.GONE, reviewLayout, waitLayout);
                break;
            case 5:
                setStatusVisibility(View.VISIBLE);
                ViewUtils.setVisibilityAll(View.VISIBLE, reviewLayout);
                ViewUtils.setVisibilityAll(View.GONE, waitLayout, recommendLayout);
                new ZalviDorManager.TraceBuilder().setMetaId(47639).setServiceId("slipPage")
                        .put("currPage", "videoLive").put(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .put(LiveRoomInfoManager.getInstance().getRequestParamsWithRoom()).createTrace();
                break;
            default:
                setStatusVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the review button is handled. It needs a logged-in user and, when the
        // ToggleableView component exists, playback rights.
        if (view.getId() == LiveViewIds.live_video_review_tv) {
            if (!login.UserInfoManager.isLoggedIn()) {
                login.UserInfoManager.loginWithType(getActivityContext(), 19);
                return;
            }
            ToggleableView toggleableView = findComponent(ToggleableView.class);
            if (toggleableView != null && !toggleableView.hasPlaybackRight()) {
                ToastUtil.showToast("无法观看本场直播回放，请先获取本场观看权益");
                return;
            }
            // With the component present, the panel is hidden and the component is refreshed.
            // Without it the panel stays, but the click trace is still sent.
            if (toggleableView != null) {
                setStatusVisibility(View.GONE);
                toggleableView.refresh();
            }
            new ZalviDorManager.TraceBuilder().click(47638).put("currPage", "videoLive")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
        }
    }

    @Override
    public void onAutoBook() {
        // Does nothing if already booked. Otherwise it books with autoBook true, so no reminder
        // dialog follows.
        if (booked) {
            return;
        }
        requestBook(true, true);
    }

    @Override
    public void setRecommendListener(RecommendListener listener) {
        recommendListener = listener;
    }

}
