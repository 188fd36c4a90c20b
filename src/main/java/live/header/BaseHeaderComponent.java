/*
 * Base for live room headers. It shows the rank carousel and rank list, a celebration mark, an
 * avatar decoration and a relationship SVGA animation, and hides a third header line while room
 * mode 12 is active. View work is queued through runAfterInflate so it waits for the views that
 * initViews binds, and onViewCreated runs onInflated before the superclass binds pending room
 * data. The decoration and the animation load asynchronously, so each tags its view with the
 * requested id and drops late results. initViews registers the full header with the position
 * manager, and onDetachRoom unregisters it.
 */
package live.header;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import animation2.AnimationPathSelector;

import anim.preload.LiveTemplateManager;

import app.gift.show.GiftShowTask;

import app.liveurl.LiveUrls;

import app.live.mode.LiveStateEvent;
import app.live.mode.RoomModeManager;

import app.live.position.LiveViewPositionManager;

import app.resources4.DrawableIds;
import app.resources4.LiveViewIds;

import com.obratec.ting.android.live.common.lib.entity.LiveCarouselRankNotify;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController;
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.host.view.header.LiveAnchorHeaderView;
import com.obratec.ting.android.calravio.components.header.HeaderActionListener;
import com.obratec.ting.android.calravio.view.header.LiveRankView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;


import lifecycle.LifecycleListener;

import live.person.detail.PersonLiveDetailComponent;

import app.listview.TraceLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 直播间头部组件基类：排行榜、庆祝标识、头像装扮与关系动效
 */
public abstract class BaseHeaderComponent
        extends PersonLiveDetailComponent {
    public LiveAnchorHeaderView headerView;

    protected LiveRankView rankView;
    protected ImageView celebrationIcon;
    protected ImageView avatarDecorView;
    protected SVGAView svgView;
    protected View thirdLineView;
    protected ImageView closeButton;
    protected View fullHeaderView;
    protected int tabIndex = 0;

    public BaseHeaderComponent() {
        super();
    }

    /**
     * Deferred until inflation; if the layout has no rank view, updateRank ignores the notice.
     */
    public void onCarouselRankNotify(final LiveCarouselRankNotify headerContract) {
        runAfterInflate(() -> updateRank(headerContract));
    }
    @Override
    public void setHostData(@NonNull PersonLiveDetail personLiveDetail) {
        super.setHostData(personLiveDetail);
        // The rank list is refreshed only once the superclass holds live detail for the room.
        if (getLiveDetail() == null) return;
        TraceLogger.log("absHeaderCom bindData");
        runAfterInflate(this::updateRankList);
    }


    @Override
    public void onSwitchRoom2(long oldId, Bundle extras) {
        super.onSwitchRoom2(oldId, extras);
        // Leaving a room stops any relationship animation and makes the header visible again, so
        // nothing from the old room keeps playing.
        runAfterInflate(BaseHeaderComponent.this::hideAnimation);
    }

    @Override
    public void onSwitchSameRoom2() {
        super.onSwitchSameRoom2();
    }
    private void hideAnimation() {
        app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, headerView);
        if (null != svgView) {
            svgView.stopAnimation();
            svgView.setVisibility(View.GONE);
        }
    }
    private void updateCelebrationIcon() {
        // The mark is considered only when not living. Celebration type 1 picks the celebration
        // drawable and any other type picks the birthday one, and a false flag leaves the mark
        // INVISIBLE so its space is kept. While living, or with no detail, it is hidden.
        if (getLiveDetail() != null && !isLiving()) {
            if (celebrationIcon != null) {
                Drawable drawable = 1 == getLiveDetail().getCelebrationType() ?
                        ContextCompat.getDrawable(getActivityContext(), DrawableIds.live_header_common_celebration_stoke) :
                        ContextCompat.getDrawable(getActivityContext(), DrawableIds.live_header_common_birthday_stoke);
                celebrationIcon.setImageDrawable(drawable);
                celebrationIcon.setVisibility(getLiveDetail().isCelebrationFlag() ? View.VISIBLE : View.INVISIBLE);
            }
        } else if (celebrationIcon != null) {
            celebrationIcon.setVisibility(View.INVISIBLE);
        }
    }
    private void updateAvatarDecorate() {
        if (null != avatarDecorView) {
            // The decoration is gone while living or while the celebration mark shows, so the two
            // never appear together. The mark's visibility must therefore be updated first, which
            // is the order onLiveEnd uses.
            if (isLiving() || ViewUtilsKt.isVisible(celebrationIcon)) {
                avatarDecorView.setVisibility(View.GONE);
            } else {
                // The value stays -1 when any link in the detail chain is null. Only ids above
                // zero show the view, so a template id of 0 also hides it.
                int roomAvatarDecorateId = -1;
                if (getLiveDetail() != null
                        && null != getLiveDetail().getLiveAnchorInfo()
                        && null != getLiveDetail().getLiveAnchorInfo().roomAvatarDecorate) {
                    roomAvatarDecorateId =
                            getLiveDetail().getLiveAnchorInfo().roomAvatarDecorate.getTemplateId();
                }
                boolean avatarNeedShow = roomAvatarDecorateId > 0;
                ViewUtilsKt.showOrGone(avatarDecorView, avatarNeedShow);
                if (avatarNeedShow) {
                    // The tag holds the requested id, and AvatarDecorateCallback compares it on
                    // return. If this runs again with id 9 before the answer for id 4 arrives, the
                    // image for id 4 is not shown.
                    avatarDecorView.setTag(roomAvatarDecorateId);
                    LiveTemplateManager.getInstance().fetchSingleTemplateWithCallback(
                            roomAvatarDecorateId,
                            new AvatarDecorateCallback(this, roomAvatarDecorateId));
                }
            }
        }
    }
    private void loadRelationAnimation(String svaTag, long svgAnimationId, Pair pathAndLocalPointer) {
        // 动画资源返回时若已切换到其他动画则不再播放
        if (!Objects.equals(svgView.getTag(), svaTag)) {
            return;
        }
        // Only the animation id goes into the task. RelationshipAnimListener logs events and
        // answers the cancellation query from the component's UI state.
        GiftShowTask svgaTask = new GiftShowTask();
        svgaTask.animationId = svgAnimationId;
        GiftAnimController.GiftAnimCallback svgaCallback = new RelationshipAnimListener(this);
        svgView.startAnim(svgaTask, svgaCallback);
    }

    private void updateRank(LiveCarouselRankNotify headerContract) {
        if (rankView == null) {
            return;
        }
        rankView.updateCarouselRank(headerContract);
    }
    private void observeLiveStatus() {
        if (getFragment() == null) {
            return;
        }
        // Observed with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed; with no fragment, no observation is set up.
        RoomModeManager.getInstance().getModeListLiveData().observe(getFragment(), new Observer<LiveStateEvent>() {
            @Override
            public void onChanged(LiveStateEvent event) {
                setThirdLineVisible(RoomModeManager.isMode12Active());
            }
        });
    }
    private void setThirdLineVisible(boolean visible) {
        // Inverted: the third line is gone while mode 12 is active and visible otherwise.
        ViewUtils.setViewsVisibleOrGone(!visible, thirdLineView);
    }

    protected void onRankTabClick(int rankTabIndex) {
        if (rankView != null && getLiveDetail() != null) {
            // True only when the room is closed and isAnchor holds.
            boolean isAnchorMode = isClosed() && isAnchor();
            Map<String, String>param = new HashMap<>();
            param.put("isAnchor", String.valueOf(isAnchorMode));
            String rankName = "";
            // Tabs 1 to 3 pass through; any other index, for example 0 or 4, opens tab 1.
            if (rankTabIndex == 1) {
                param.put("tab", String.valueOf(1));
            } else if (rankTabIndex == 2) {
                param.put("tab", String.valueOf(2));
            } else if (rankTabIndex == 3) {
                param.put("tab", String.valueOf(3));
            } else {
                param.put("tab", String.valueOf(1));
            }

            String anchorRankUrl = LiveUrls.sharedInstance().anchorRankUrl();
            // The query carries isAnchor and tab, for example isAnchor=false and tab=2. The page
            // opens only if a HeaderActionListener component is present, but the click trace is
            // sent either way, with an empty rankName.
            anchorRankUrl = LiveWebUtil.appendQueryParams(anchorRankUrl, param);
            HeaderActionListener headerActionListener = getComponentOrNull(HeaderActionListener.class);
            if (headerActionListener != null) headerActionListener.showNotice(anchorRankUrl);
            new ZalviDorManager.TraceBuilder()
                    .click(60659)
                    .put("currPage", "liveRoom")
                    .put("rankName", rankName)
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .putAll(LiveRoomInfoManager.getInstance().getRequestHeaders())
                    .createTrace();
        }
    }
    /**
     * The header view exists: onInflated runs with it before the pending room data is bound.
     */
    @Override
    public void onViewCreated(@Nullable View view) {
        // A null view skips the hook but still reaches the superclass.
        if (view != null) {
            onInflated(view);
        }
        super.onViewCreated(view);
    }

    /**
     * Hook for subclasses, run once the header view is inflated: sets up the header's views.
     */
    protected void onInflated(@NonNull View view) {
    }

    /**
     * The room mode changed: the third line follows mode 12 as in observeLiveStatus.
     */
    public void onRoomModeChanged(int mode, boolean changed) {
        setThirdLineVisible(RoomModeManager.isMode12Active());
    }

    /**
     * Hook for subclasses: the anchor tips were dismissed.
     */
    public void onAnchorTipsDismiss() {
    }

    public void onInputPanelChanged(boolean inputShow) {
        setInputShown(inputShow);
    }

    public void onOfficialLiveStart() {
        // Flags the shared room info as an official live; onOfficialLiveEnd clears the flag.
        LiveRoomInfoManager.getInstance().setOfficialLive(true);
    }

    public void onOfficialLiveEnd() {
        LiveRoomInfoManager.getInstance().setOfficialLive(false);
    }

    /**
     * The live ended: the celebration mark and avatar decoration show only when not living.
     */
    public void onLiveEnd() {
        refreshCelebration();
        refreshAvatarDecorate();
    }

    protected void initViews() {
        // rankView is used below without a null check, so the layout must contain the rank view
        // id.
        closeButton = (ImageView) findViewById(LiveViewIds.live_btn_close_room);
        thirdLineView = findViewById(LiveViewIds.live_header_third_line);
        rankView = (LiveRankView) findViewById(LiveViewIds.live_header_ranks);
        rankView.setOnRankClickListener(this::onRankTabClick);
        fullHeaderView = findViewById(LiveViewIds.live_room_header_all);
        // Registered under type_full_header. onDetachRoom removes the same key and view, so both
        // places must keep the same name.
        LiveViewPositionManager.getInstance().registerLayoutListener("type_full_header", fullHeaderView);
        observeLiveStatus();
    }
    protected void refreshCelebration() {
        runAfterInflate(this::updateCelebrationIcon);
    }
    protected void refreshAvatarDecorate() {
        runAfterInflate(this::updateAvatarDecorate);
    }
    public void playSvgAnimation(long svgAnimationId, int svgDuration) {
        if (null == svgView) return;
        // Ids or durations of zero or less, or a living room, hide the view instead of playing.
        if (svgAnimationId <= 0 || svgDuration <= 0 || isLiving()) {
            svgView.setVisibility(View.GONE);
            return;
        }
        svgView.setVisibility(View.VISIBLE);
        // The id string becomes the tag that loadRelationAnimation checks. If play(5, 2) is
        // followed by play(7, 2) before the path for 5 resolves, the tag reads 7 and the animation
        // for 5 is skipped.
        String svaTag = String.valueOf(svgAnimationId);
        svgView.setTag(svaTag);
        svgView.setDisappearAnimation(false);
        // The duration argument is used as the loop count.
        svgView.setLoops( svgDuration);
        // On error or stop, the view hides and the listener detaches itself, so a later play does
        // not reuse it.
        svgView.setAnimationCallback(new LifecycleListener() {
            @Override
            public void onError(int what, Object extra) {
                svgView.setVisibility(View.GONE);
                svgView.setAnimationCallback(null);
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onCreate() {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                svgView.setVisibility(View.GONE);
                svgView.setAnimationCallback(null);
            }
        });
        // The path is chosen asynchronously. The resulting pair is passed on, but only the tag and
        // id decide whether playback starts.
        AnimationPathSelector.selectAnimationPathAsync(svgAnimationId, pair -> loadRelationAnimation(svaTag, svgAnimationId, pair));
    }
    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_full_header", fullHeaderView);
    }

    protected void updateRankList() {
        TraceLogger.log("updateRank isOfficialLive" + isLiving());
        // Skipped while living, when ranks are absent, or when the layout has no rank view; after
        // an update it also posts slip trace 40713.
        if (rankView != null && getLiveDetail() != null && getLiveDetail().getRankInfos() != null && !isLiving()) {
            rankView.updateRank(getLiveDetail().getRankInfos());
            traceSlipPageItem(40713, "");
        }
    }
}
