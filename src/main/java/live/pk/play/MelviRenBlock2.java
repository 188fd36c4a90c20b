/*
 * Manages the PK panel and its control strip inside the room's mode container. It builds, swaps
 * and removes those views, feeds them background art and scores, and turns their clicks into calls
 * on the PK manager, the seat manager and click tracing. dismissPkPanel starts the sync timers and
 * rebuilds both views through refreshPanels, which inflates the panel first so the strip can be
 * laid out below the panel's id. onPkSync and setControlVisible swap the panel between the plain
 * and video kinds, carrying a status flag across the swap. refreshPkPanel stops the timers and
 * fades the panel out, and the fade's end listener then posts removal of both views.
 */
package live.pk.play;

import PK.Draberex.MediaType;
import PK.Draberex.RandomPkType;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.view.dialog.CommonDialog;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.calravio.components.component2.AudienceComponentInteraction;
import com.obratec.ting.android.calravio.view.pk.PkPanelControlView;
import com.obratec.ting.android.calravio.view.pk.PkPanelView;
import com.obratec.ting.android.calravio.view.pk.video.PKVideoRankView;
import com.obratec.ting.android.calravio.view.pk.video.PkVideoPanelView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.async.TaskScheduler;
import app.listview.CountDownHelper;
import app.listview.DurationFormatter;
import app.live.mode.RoomModeManager;
import app.live.position.AVPlayBizConfig;
import app.resources4.LiveViewIds;
import app.stats2.BitmapEffects;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.live.roombackground.RoomBackgroundCache;

import galdara.PkBlockState;

import live.bgsound.player.BaseRoomModeBlock;
import live.bgsound.player.RoomModeBlock;
import live.pk.PrileTecHelper;
import live.pk.PrileTecManager;
import live.pk.PkTimer;

import drawable.CachedBitmap;

import java.util.ArrayList;
import java.util.List;

import live.pk.entity.CommonPkAnchorInfo;
import live.pk.entity.CommonPkPanelSyncRsp;

/**
 * PK面板的展示与交互
 */
public class MelviRenBlock2 extends BaseRoomModeBlock implements PkPanelViewCallback {
    /**
     * The current panel, whose exact class decides its layout and which panel is swapped in. It is
     * set to null only from the posted teardown in destroyPanelView2 or when it has no parent.
     */
    private PkPanelView panelView;
    /**
     * The control strip laid out below the panel. It is only built for the hosting anchor; see
     * isPkModeHidden.
     */
    private PkPanelControlView panelControlView;
    /**
     * Set to true by setControlVisible(false) and passed as isLive to inflatePanelView2, so a
     * hidden AV layer selects the video panel.
     */
    private boolean avHidden;
    /**
     * Set only by showPkResult and null until then, so callers check it before acting.
     */
    private PrileTecManager pkManager;
    /**
     * URL of the room background used for the panel's blurred backdrop. refreshPanels sets it from
     * the live detail and showPkTip sets it directly; setBgBitmap and loadBgBitmap read it.
     */
    private String bgImageUrl;
    /**
     * Created once and reused for every fade-out. releaseAnimators and refreshPanels end it early
     * when it is running.
     */
    private AnimatorSet exitAnimatorSet;
    /**
     * Created lazily in playExitAnimation. When the fade ends it tears down both views.
     */
    private Animator.AnimatorListener exitAnimatorListener;
    /**
     * Maps the fade animator's 0..1 value to a panel alpha of 1..0; for example, a value of 0.25
     * gives alpha 0.75. Frames are skipped once the panel is gone or the UI can no longer be
     * updated.
     */
    private final ValueAnimator.AnimatorUpdateListener alphaUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (panelView == null || roomContext == null || !roomContext.canUpdateUi()) {
                return;
            }

            float percent = ((float) valueAnimator.getAnimatedValue());
            panelView.setAlpha(1 - percent);
        }
    };

    @Override
    protected boolean isOverlayEnabled() {
        return true;
    }

    @Override
    public void updateLiveDetail(PersonLiveDetail liveDetail) {
        // A live-detail change only refreshes the anonymous-room flag on the panel.
        updateAnonymousRoomFlag();
    }

    private void updateAnonymousRoomFlag() {
        boolean anonymousRoomFlag = false;
        try {
            // Unlike updateAnonymousFlagSafe, a failed component lookup here propagates as an
            // unchecked exception instead of falling back to false.
            anonymousRoomFlag = roomContext.getComponentHost2().getComponent(AudienceComponentInteraction.class)
                    .isLiveRoomActive();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // With no panel the flag is dropped. inflatePanelView2 sets it again on the next panel
        // through updateAnonymousFlagSafe.
        if (panelView != null) {
            panelView.setAnonymousRoomFlag(anonymousRoomFlag);
        }
    }

    /**
     * 关闭pk
     */
    public void showExitDialog() {
        // The PK is ended only from the dialog's onClick3 button, and only if showPkResult has
        // stored a manager.
        DurationFormatter.showEndPkDialog(BaseApplication.getTopActivity(), new CommonDialog.ButtonCallback() {
            @Override
            public void onClick3() {
                if (pkManager != null) {
                    pkManager.overPk();
                }
            }
        });
    }

    @Override
    public void showPkResult(PrileTecManager prileTecManager) {
        // Only stores the manager; later actions from the panel and the control strip route
        // through it.
        this.pkManager = prileTecManager;

    }

    /**
     * Forwards the flag to the manager's voice mute and changes no view visibility. The panel's
     * mute toggle calls this.
     */
    public void setPkFrameVisible(boolean isMicMuted) {
        if (pkManager != null) {
            pkManager.setVoiceMute(isMicMuted);
        }
    }

    public void releaseLiveRoomAudio() {
        if (pkManager != null && pkManager.getAnimHelper() != null) {
            // Hides the manager's animation view. reset() calls this after starting the panel
            // fade.
            ViewUtils.hideViews(pkManager.getAnimHelper().animView);
        }
    }

    public void releaseAnimators() {
        // Releases the manager first, then finishes any fade still in progress.
        if (pkManager != null) {
            pkManager.release();
        }

        // The set is ended before its listener is removed, so a running fade still delivers
        // onAnimationEnd and its view teardown. Removing the listener first would leave both views
        // attached.
        if (exitAnimatorSet != null) {
            if (exitAnimatorSet.isStarted()) {
                exitAnimatorSet.end();
            }
            if (exitAnimatorListener != null) {
                exitAnimatorSet.removeListener(exitAnimatorListener);
            }
        }
    }

    @Override
    public PkPanelControlView getPkPanelControlView() {
        return panelControlView;
    }

    public void setBgImageUrl(String bgImage) {
        this.bgImageUrl = bgImage;
    }

    /**
     * Only a PkVideoPanelView, subclasses included since this uses instanceof, is told that the PK
     * ended; other panels are left untouched.
     */
    public void stopVideoPanelAnimation() {
        if (panelView != null && panelView instanceof PkVideoPanelView) {
            ((PkVideoPanelView) panelView).showPkEnded();
        }
    }

    /**
     * Rebuilds the panel and the control strip. Ending a running fade first fires its end listener
     * now, which schedules teardown of the old views before the panel is inflated again.
     */
    public void refreshPanels() {
        if (exitAnimatorSet != null && exitAnimatorSet.isStarted()) {
            exitAnimatorSet.end();
        }

        // The URL is refreshed before inflation because a fresh PkPanelView created in
        // inflatePanelView2 at once calls setBgBitmap(null), which reads bgImageUrl.
        if (roomContext.getLiveDetail() != null) {
            setBgImageUrl(roomContext.getLiveDetail().getBgImage());
        }
        // The panel must be added before the strip, which addPanelControlView places below the
        // panel's view id.
        inflatePanelView2(roomContext.isInRoomMode());
        addPanelControlView();
    }

    /**
     * Pushes the manager's last sync data into the panel for its animation, then shows the
     * container and both views.
     */
    public void showPkPanelAnimation() {
        if (panelView != null && pkManager != null) {
            panelView.setPkPanelDataForAnimation(pkManager.getPanelSyncRsp());
        }
        ViewUtils.showViews(modeContainer, panelView, panelControlView);
    }

    /**
     * 非主播时隐藏pk控制
     */
    public boolean isPkModeHidden() {
        // Control stays hidden for anyone who is not the hosting anchor as defined by
        // isPkHostAnchor.
        return !isPkHostAnchor();
    }

    private boolean isPkHostAnchor() {
        // The hosting anchor is an anchor whose seat is not open. A missing context or mode
        // manager counts as not hosting.
        return roomContext != null && roomContext.getModeManager() != null && roomContext.getModeManager().isAnchor() && !roomContext.getModeManager().isSeatOpen();
    }

    @Override
    public void refreshPkPanel() {
        AVPlayBizConfig.INSTANCE.logWithModule("releasePkModeUI()", "MelviRenBlock");

        if (roomContext == null) {
            return;
        }
        // The fade only runs for a panel that is still attached. An unattached panel stays in the
        // field, and the next inflate reuses it.
        if (panelView != null && panelView.getParent() != null) {
            //这里需要播放一个渐隐渐消的效果
            playExitAnimation();
        }
        // Both timers stop and the mic panel is hidden whether or not a fade was started.
        PrileTecHelper.getInstance().stopPanelSyncTimer();
        PrileTecHelper.getInstance().stopMicStatusTimer();
        if (getModeHelper() != null) {
            getModeHelper().hideMicPanel();
        }
    }

    /**
     * Removal is posted to the panel's message queue, so panelView stays non-null until the
     * runnable runs. Its listeners are cleared there so the detached view keeps no callbacks into
     * this block.
     */
    private void destroyPanelView2() {
        AVPlayBizConfig.INSTANCE.logWithModule("destroyPanelView", "MelviRenBlock");
        if (panelView != null && panelView.getParent() != null) {
            AVPlayBizConfig.INSTANCE.logWithModule("destroyPanelView, post", "MelviRenBlock");
            panelView.post(new Runnable() {
                @Override
                public void run() {
                    AVPlayBizConfig.INSTANCE.logWithModule("destroyPanelView, removeView", "MelviRenBlock");
                    if(panelView!=null){
                        AVPlayBizConfig.INSTANCE.logWithModule("destroyPanelView() mPkPanelView ", "MelviRenBlock");
                        try{
                            // Errors during removal are logged and swallowed, so the listeners are
                            // still cleared and the field is still reset.
                            ScreenUtil.removeFromParent(panelView);
                        }catch(Exception e){
                            AVPlayBizConfig.INSTANCE.logWithModule("destroyPanelView() e: "+e.getMessage(), "MelviRenBlock");
                            e.printStackTrace();
                        }

                        panelView.setOnClickPkPanelViewListener(null);
                        panelView.setOnEventDispatchListener(null);
                        panelView = null;
                    }
                }
            });
        } else {
            // A panel that was never attached is dropped at once, without posting.
            this.panelView = null;
        }
    }

    /**
     * Works like destroyPanelView2 for the control strip: an attached strip is removed on a posted
     * runnable, and an unattached one is dropped immediately.
     */
    private void destroyPanelControlView() {
        if (panelControlView != null && panelControlView.getParent() != null) {
            panelControlView.post(new Runnable() {
                @Override
                public void run() {
                    ScreenUtil.removeFromParent(panelControlView);
                    if (panelControlView != null) {
                        panelControlView.setOnClickPanelControlViewListener(null);
                        panelControlView = null;
                    }
                }
            });
        } else {
            this.panelControlView = null;
        }
    }

    /**
     * Chooses a backdrop in this order: the cached bitmap for bgImageUrl, then the supplied
     * bitmap, otherwise a download of bgImageUrl. inflatePanelView2 passes null, so without a
     * cache hit it always downloads; showPkTip passes its downloaded image, which is used only if
     * the cache still has nothing.
     */
    public void setBgBitmap(Bitmap bitmapRf) {
        CountDownHelper.TraceLogger.log("背景图测试-", " chooseBgBitmap bgImageUrl:" + bgImageUrl);
        // With no panel there is nothing to paint, and no download is started either.
        if (panelView == null) {
            CountDownHelper.TraceLogger.log("背景图测试-", " chooseBgBitmap mPkPanelView==nul");
            return;
        }
        Bitmap bitmapCache = RoomBackgroundCache.getBackgroundBitmapByUrl(bgImageUrl);
        if (bitmapCache != null) {
            CountDownHelper.TraceLogger.log("背景图测试-", "bitmapRf != null");
            CountDownHelper.TraceLogger.log("背景图测试-", "使用缓存的");
            setPanelBlurBitmap(bitmapCache);
        } else {
            if (bitmapRf != null) {
                CountDownHelper.TraceLogger.log("背景图测试-", "使用下载的");
                setPanelBlurBitmap(bitmapRf);
            } else {
                CountDownHelper.TraceLogger.log("背景图测试-", "都没有，还是去下载");
                loadBgBitmap();
            }
        }
    }

    /**
     * 加载背景图
     */
    private void loadBgBitmap() {
        // The loaded bitmap goes straight to setPanelBlurBitmap. A null result is ignored and
        // leaves the panel without a backdrop.
        ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImage(bgImageUrl, new ImageManager.DisplayListener() {
            @Override
            public void onCompleteDisplay(String imageUrl, Bitmap loadedBitmap) {
                if (loadedBitmap != null) {
                    CountDownHelper.TraceLogger.log("背景图测试-", "loadBlurImg-下载完成");
                    setPanelBlurBitmap(loadedBitmap);
                }
            }
        });
    }

    @Override
    public void onRoomStatusChanged(CommonChatRoomStatusChangeMessage message) {
        // Any status other than 9 tears the PK panel down through refreshPkPanel; status 9 leaves
        // it as it is.
        if (message.status != 9) {
            refreshPkPanel();
        }
    }

    @Override
    public void onDestroy() {
        // Animators are released after the base teardown. Ending a running fade here still tears
        // down the views if the UI can be updated.
        super.onDestroy();
        releaseAnimators();
    }

    /**
     * Returns true only when all of these hold: a primary mode exists, the live type is 1, the
     * visitor anchor's mediaType is 2, and pkStatus is 3 or 4. For example, mediaType 2 with
     * pkStatus 1 gives false, and a missing visitor anchor gives false.
     */
    private boolean shouldShowVideoPanel(CommonPkPanelSyncRsp commonStartPkMessage) {
        if (!RoomModeManager.hasPrimaryMode()) {
            return false;
        }
        if (roomContext != null && roomContext.getLiveType() == 1) {
            if (commonStartPkMessage != null && commonStartPkMessage.visitorAnchorInfo != null) {
                if (commonStartPkMessage.visitorAnchorInfo.mediaType != 2) {
                    return false;
                } else {
                    return commonStartPkMessage.pkStatus == 3 || commonStartPkMessage.pkStatus == 4;
                }
            }
        }
        return false;
    }

    @Override
    public void onPkSync(CommonPkPanelSyncRsp commonPanelSyncRsp) {
        // Sync data only reshapes the panel for the hosting anchor; other viewers keep whatever
        // panel they have.
        if (!isPkModeHidden()) {
            AVPlayBizConfig.INSTANCE.formatMessage("onPkPanelSync() " + commonPanelSyncRsp.toString(), "MelviRenBlock");
            // Switching to video: the old panel is detached and inflatePanelView2(true) replaces
            // it, because panelView is still set and is not a video panel. The early return skips
            // the reverse check below.
            if (roomContext.getLiveType() == 1 && shouldShowVideoPanel(commonPanelSyncRsp)) {
                // getClass() compares the exact class, so any class other than PkVideoPanelView
                // itself, subclasses included, counts as a non-video panel here.
                if (panelView != null && panelView.getClass() != PkVideoPanelView.class) {
                    AVPlayBizConfig.INSTANCE.formatMessage("onPkPanelSync()  !PKVideoRankView", "MelviRenBlock");
                    ScreenUtil.removeFromParent(panelView);
                    inflatePanelView2(true);
                    return;
                }
            }
            if (roomContext.getLiveType() == 1 && !shouldShowVideoPanel(commonPanelSyncRsp)) {
                if (panelView != null && panelView.getClass() == PkVideoPanelView.class) {
                    AVPlayBizConfig.INSTANCE.formatMessage("onPkPanelSync()  PKVideoRankView", "MelviRenBlock");
                    // Switching back: status 4 is read from the old video panel before it is
                    // replaced. setOverBeforeSwitch then applies that captured value to the new
                    // plain panel.
                    boolean wasDrawForShowResultOnly = false;
                    if (panelView.getPkStatus() == 4) {
                        wasDrawForShowResultOnly = true;
                    }
                    ScreenUtil.removeFromParent(panelView);
                    inflatePanelView2(false);
                    panelView.setOverBeforeSwitch(wasDrawForShowResultOnly);

                }
            }
        }

    }


    @Override
    public void setControlVisible(boolean visible) {
        // Hiding the AV layer (visible false) swaps a non-video panel for a PkVideoPanelView,
        // carrying status 1 as the pking flag. Showing it swaps a PkVideoPanelView back to a plain
        // panel, carrying status 4 as the over flag. Each swap restarts the panel sync timer;
        // nothing happens when the panel already matches or is null.
        AVPlayBizConfig.INSTANCE.formatMessage("onAVChangePKPanel() " + visible, "MelviRenBlock");
        avHidden = !visible;
        if (avHidden && panelView != null && panelView.getClass() != PkVideoPanelView.class) {
            AVPlayBizConfig.INSTANCE.formatMessage("onAVChangePKPanel()  !PKVideoRankView", "MelviRenBlock");
            boolean wasDrawForShowResultOnly = false;
            if (panelView.getPkStatus() == 1) {
                wasDrawForShowResultOnly = true;
            }
            ScreenUtil.removeFromParent(panelView);
            inflatePanelView2(avHidden);
            panelView.setPkingBeforeSwitch(wasDrawForShowResultOnly);
            PrileTecHelper.getInstance().startPanelSyncTimer();
        } else if (!avHidden && panelView != null && panelView.getClass() == PkVideoPanelView.class) {
            AVPlayBizConfig.INSTANCE.formatMessage("onAVChangePKPanel()  PKVideoRankView", "MelviRenBlock");
            boolean wasDrawForShowResultOnly = false;
            if (panelView.getPkStatus() == 4) {
                wasDrawForShowResultOnly = true;
            }
            ScreenUtil.removeFromParent(panelView);
            inflatePanelView2(avHidden);
            panelView.setOverBeforeSwitch(wasDrawForShowResultOnly);
            PrileTecHelper.getInstance().startPanelSyncTimer();
        }
    }

    /**
     * 添加一个容器view
     */
    private void inflatePanelView2(boolean isLive) {
        // Creates or swaps the panel, then rebinds everything on it and attaches it if it is
        // detached. It returns early when the UI can't be updated, leaving panelView unchanged.
        AVPlayBizConfig.INSTANCE.formatMessage("inflatePanelView()  "+isLive, "MelviRenBlock");
        if (roomContext == null || !roomContext.canUpdateUi()) {
            return;
        }

        // For a fresh panel when RoomModeManager.isMode11Active() holds, live type 1 gets a
        // PkPanelView and other types a PKVideoRankView, ignoring isLive. Otherwise live type 1
        // without isLive gets a PkPanelView and everything else a PkVideoPanelView. Only a fresh
        // plain PkPanelView triggers a backdrop load.
        if (panelView == null) {
            if (RoomModeManager.isMode11Active()) {
                if (roomContext.getLiveType() == 1) {
                    panelView = new PkPanelView(getContext7());
                    setBgBitmap(null);
                } else {
                    panelView = new PKVideoRankView(getContext7());
                }
            } else {
                if (roomContext.getLiveType() == 1 && !isLive) {
                    panelView = new PkPanelView(getContext7());
                    setBgBitmap(null);
                } else {
                    panelView = new PkVideoPanelView(getContext7());
                }
            }

        } else {

            // An existing panel is swapped only for live type 1, when its exact class disagrees
            // with isLive; other live types keep whatever panel they have, in any mode.
            AVPlayBizConfig.INSTANCE.formatMessage("mPkPanelView != null, mPkPanelView is PkVideoPanelView: " + (panelView instanceof PkVideoPanelView), "MelviRenBlock");
            // 需要在音视频互动模式中切换不同的mPkPanelView
            if (roomContext.getLiveType() == 1 && isLive && panelView.getClass() != PkVideoPanelView.class) {
                AVPlayBizConfig.INSTANCE.formatMessage("inflatePanelView()   new PkVideoPanelView", "MelviRenBlock");
                // The status is read before the old panel is detached and unbound. Status 1
                // becomes the pking flag of the new video panel.
                boolean drawForShowResultOnly = panelView.getPkStatus() == 1;
                // 之前的PK Panel要销毁
                ScreenUtil.removeFromParent(panelView);
                panelView.setOnClickPkPanelViewListener(null);
                panelView.setOnEventDispatchListener(null);

                panelView = new PkVideoPanelView(getContext7());
                panelView.setPkingBeforeSwitch(drawForShowResultOnly);
            }
            if (roomContext.getLiveType() == 1 && !isLive && panelView.getClass() == PkVideoPanelView.class) {
                AVPlayBizConfig.INSTANCE.formatMessage("inflatePanelView()   new PkPanelView", "MelviRenBlock");
                // Status 4 on the old video panel becomes the over flag of the new plain panel.
                // Unlike a fresh one, this swapped-in PkPanelView does not request a backdrop
                // here.
                boolean drawForShowResultOnly = panelView.getPkStatus() == 4;
                // 之前的PK Panel要销毁
                ScreenUtil.removeFromParent(panelView);
                panelView.setOnClickPkPanelViewListener(null);
                panelView.setOnEventDispatchListener(null);

                panelView = new PkPanelView(getContext7());
                panelView.setOverBeforeSwitch(drawForShowResultOnly);
            }
        }


        // Every setting from here on is applied to the current panel, new or reused, so these
        // listeners replace any set earlier.
        updateAnonymousFlagSafe();
        panelView.setHostMediaType(roomContext.getLiveType());
        // This fixed id is what the BELOW rule in addPanelControlView anchors to.
        panelView.setId(LiveViewIds.live_pk_panel_view);
        panelView.setOwnerActivity(roomContext.getActivity());
        panelView.setOwnerFragment(roomContext.getModeManager() != null ? roomContext.getModeManager().getHostFragment() : null);
        panelView.setIsFromHostFragment(roomContext.isClosed());
        // Panel clicks lead to the exit dialog, seat changes and click tracing. Some taps reuse
        // other handlers: onPanelTap runs onBannerClick and onPkInfoClick runs onRouteClick.
        panelView.setOnClickPkPanelViewListener(new PkPanelView.PkPanelListener() {
            @Override
            public void onInviteOverClick() {
                showExitDialog();
            }

            public void onBannerClick() {
                traceClick(33485);
            }

            public void onRouteClick() {
                // The popup opens only when a host fragment and mode state exist; traceClick is
                // called either way.
                if (roomContext != null && roomContext.getModeManager() != null && roomContext.getModeManager().getHostFragment() != null && roomContext.getModeState() != null) {
                    LiveRouterUtil.openBottomPopupA(roomContext.getModeManager().getHostFragment());
                }
                traceClick(33481);
            }

            @Override
            public void onReportClick() {
                traceClick(33487);
            }

            @Override
            public void onProgressBarClick() {
                traceClick(33484);
            }

            @Override
            public void onAvatarClick(CommonPkAnchorInfo commonPkAnchorInfo) {
                if (commonPkAnchorInfo != null) {
                    // Opens the seat with openController true and the anchor's room, round, title
                    // and nickname. Both this handler and onHostClick record click 33483 with the
                    // anchor's uid.
                    openUserProfile(commonPkAnchorInfo.mUid, true, commonPkAnchorInfo.roomId, commonPkAnchorInfo.mUid, commonPkAnchorInfo.roundCount, commonPkAnchorInfo.title, commonPkAnchorInfo.mNickname);
                }
                if (commonPkAnchorInfo != null && roomContext != null && roomContext.getModeState() != null) {
                    new ZalviDorManager.TraceBuilder().click(33483)
                            .put("uid", String.valueOf(commonPkAnchorInfo.mUid))
                            .put("pkMode", String.valueOf(RoomModeManager.getInstance().getPrimaryModeCode()))
                            .put("currPage", "liveRoom")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
            }

            @Override
            public void onRankIconClick() {
                traceClick(33482);
            }

            @Override
            public void onHostLongClick() {
                // A long press passes the mode state's uid, or 0 when there is none, to
                // triggerTestUpgrade.
                if (pkManager != null) {
                    long uid = 0;
                    if (roomContext != null && roomContext.getModeState() != null) {
                        uid = roomContext.getModeState().getUid();
                    }
                    pkManager.triggerTestUpgrade(uid);

                }
            }

            @Override
            public void onMuteToggle(boolean z) {
                setPkFrameVisible(z);
                traceClick(33488);
            }

            @Override
            public void onHostClick(CommonPkAnchorInfo commonPkAnchorInfo) {
                if (commonPkAnchorInfo != null) {
                    // Unlike onAvatarClick, openController is false and all room details are zero
                    // or null.
                    openUserProfile(commonPkAnchorInfo.mUid, false, 0, 0, 0, null, null);
                }
                if (commonPkAnchorInfo != null && roomContext != null && roomContext.getModeState() != null) {
                    new ZalviDorManager.TraceBuilder().click(33483)
                            .put("uid", String.valueOf(commonPkAnchorInfo.mUid))
                            .put("pkMode", String.valueOf(RoomModeManager.getInstance().getPrimaryModeCode()))
                            .put("currPage", "liveRoom")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
            }

            @Override
            public void onPredictClick(long hostUid) {
                // Routed to openHostRoom, which removes the seat for that uid.
                openHostRoom(hostUid);
            }

            @Override
            public void onPanelTap() {
                onBannerClick();
            }

            @Override
            public void onPkInfoClick() {
                onRouteClick();
            }

            @Override
            public void onPanelDismissed() {
                // The dismiss, hide and contribute callbacks from here on only log.
                AVPlayBizConfig.INSTANCE.formatMessage("onPanelDismissed()", "MelviRenBlock");
            }

            @Override
            public void onPanelHidden() {
                AVPlayBizConfig.INSTANCE.formatMessage("onPanelHidden()", "MelviRenBlock");
            }

            @Override
            public void onContributeListClick() {
                AVPlayBizConfig.INSTANCE.formatMessage("onContributeListClick()", "MelviRenBlock");
            }

            @Override
            public void onContributeClicked() {
                AVPlayBizConfig.INSTANCE.formatMessage("onContributeClicked()", "MelviRenBlock");
            }

            @Override
            public void onContributeClick() {
                AVPlayBizConfig.INSTANCE.formatMessage("onContributeClick()", "MelviRenBlock");
            }

        });
        // Both timer events schedule work 3000 ms later through
        // TaskScheduler.postBackgroundDelayed and check the manager's status again when it runs,
        // so a status change in between skips the action.
        panelView.setOnEventDispatchListener(new PkTimer.TimerListener() {
            @Override
            public void onMatchingTimeout() {
                TaskScheduler.postBackgroundDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isPkEnabled()) {
                            // Runs only while the status is still 1: it clears the match-cancel
                            // flag and syncs mic status.
                            PrileTecManager.setMatchCancelMsg(false);
                            pkManager.syncMicStatus();
                        }
                    }
                }, 3000);
            }

            @Override
            public void onOffsetTimeEnd() {
                TaskScheduler.postBackgroundDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the PK only if the status is still 4 when the delay expires. The
                        // video panel's ended state is shown right away, before the delay.
                        if (pkManager != null && pkManager.getPkStatus() == 4) {
                            pkManager.overPk();
                        }
                    }
                }, 3000);
                stopVideoPanelAnimation();
            }
        });
        panelView.setHostRoomInfo(roomContext.getModeState());


        if (roomContext.getModeManager() != null) {
            panelView.setFragment(roomContext.getModeManager().getHostFragment());
        }

        // Only a detached panel is attached. The audio live type gets a fixed width of 365dp
        // converted to pixels; any other type gets -1 (MATCH_PARENT). Height is -2 (WRAP_CONTENT),
        // centred horizontally. refreshAudienceMode runs even when modeContainer is null and
        // nothing was added.
        if (panelView.getParent() == null) {
            int panelWidth = -1;
            if (roomContext.getLiveType() == MediaType.MediaType_Audio.getValue()) {
                panelWidth = DensityUtils.dp2px(getContext7(), 365.0f);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(panelWidth, -2);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (modeContainer != null && panelView.getParent() == null) {
                modeContainer.addView(panelView, params);
            }
            panelView.refreshAudienceMode();
        }
    }

    /**
     * 获取失败时按非匿名房间处理
     */
    private void updateAnonymousFlagSafe() {
        // The whole lookup chain sits inside the try, so a null host or component also ends in the
        // false fallback as a caught exception.
        boolean anonymousRoomFlag = false;
        try {
            anonymousRoomFlag = roomContext.getComponentHost2().getComponent(AudienceComponentInteraction.class)
                    .isLiveRoomActive();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (panelView != null) {
            panelView.setAnonymousRoomFlag(anonymousRoomFlag);
        }
    }

    /**
     * A hostUid of 0 or less is ignored. Otherwise every argument goes unchanged to the mode
     * manager's updateSeat.
     */
    private void openUserProfile(long hostUid, boolean openController, long roomId, long uid, int roundCount, String title, String nickName) {
        CountDownHelper.TraceLogger.log("点击测试-", "hostUid:" + hostUid);
        if (roomContext != null && roomContext.getModeManager() != null) {
            if (hostUid > 0) {
                roomContext.getModeManager().updateSeat(hostUid, openController, roomId, uid, roundCount, title, nickName);
            }
        }
    }

    private void openHostRoom(long hostUid) {
        // removeSeat receives the uid as given, without the positive check that openUserProfile
        // applies.
        if (roomContext != null && roomContext.getModeManager() != null) {
            roomContext.getModeManager().removeSeat(hostUid);
        }
    }

    @Override
    public boolean isPkRunning() {
        // Running means the last sync's homeRank equals RandomPkType's qualifier value. Without a
        // manager or sync data it is false.
        return pkManager != null && pkManager.getPanelSyncRsp() != null && pkManager.getPanelSyncRsp().homeRank == RandomPkType.RANDOM_PK_QUALIFIER.getValue();
    }

    private void traceClick(int id) {
        // Clicks are traced only when mode state is present. Each trace is tagged with the primary
        // mode code, the liveRoom page and the room's live parameters.
        if (roomContext != null && roomContext.getModeState() != null) {
            new ZalviDorManager.TraceBuilder().click(id)
                    .put("pkMode", String.valueOf(RoomModeManager.getInstance().getPrimaryModeCode()))
                    .put("currPage", "liveRoom")
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        }
    }

    @Override
    public PkPanelView getPkPanelView() {
        return panelView;
    }

    @Override
    public void reset() {
        // Fades the panel out and stops the timers, then hides the manager's animation view.
        refreshPkPanel();
        releaseLiveRoomAudio();
    }

    @Override
    public void dismissPkPanel() {
        if (roomContext != null) {
            // Only a logged-in anchor polls mic status, while panel sync runs for everyone. The
            // panels are then rebuilt and shown unless the room is fullscreen.
            if (roomContext.isAnchor() && roomContext.isLoggedIn()) {
                PrileTecHelper.getInstance().startMicStatusTimer();
            } else {
                PrileTecHelper.getInstance().stopMicStatusTimer();
            }
            PrileTecHelper.getInstance().startPanelSyncTimer();
            refreshPkPanel2();
            if (!roomContext.isFullscreen()) {
                showPkPanelAnimation();
            }
        }
    }


    /**
     * 刷新pk控件
     */
    private void refreshPkPanel2() {
        // Rebuilding the panels here also clears the mode helper's seats.
        if (roomContext != null) {
            refreshPanels();
            if (getModeHelper() != null) {
                getModeHelper().clearSeats();
            }
        }
    }

    private void addPanelControlView() {
        // For anyone but the hosting anchor, or when the UI can't update, an existing strip is
        // removed instead of built.
        if (isPkModeHidden() || roomContext == null || !roomContext.canUpdateUi()) {
            destroyPanelControlView();
            return;
        }
        if (panelControlView == null) {
            panelControlView = new PkPanelControlView(getContext7());
        }

        // The strip is pointed at the current panel on every call, so it follows the panel that
        // refreshPanels has just inflated.
        panelControlView.setPkPanelView(panelView);
        // The listener is replaced on every call rather than added to.
        panelControlView.setOnClickPanelControlViewListener(new PkPanelControlView.PanelControlListener() {
            @Override
            public void onEndPk() {
                showExitDialog();
            }

            @Override
            public void onCancelMatch() {
                // Cancelling a match sets the cancel flag before syncing mic status, the reverse
                // of onMatchingTimeout, which clears it.
                if (pkManager != null) {
                    PrileTecManager.setMatchCancelMsg(true);
                    pkManager.syncMicStatus();
                }
                traceClick(33489);
            }

            @Override
            public void onClose() {
                if (pkManager != null) {
                    pkManager.quitPk();
                } else {
                    ToastUtil.showToast("mPrileTecManager == null");
                }
                traceClick(33490);
            }

            @Override
            public void onRematchInvite(int errCode) {
                if (roomContext == null) {
                    return;
                }
                // Error codes 4 and 9 reset the seats and stop. Any other code clears the panel's
                // event data and sends a score update with code 0 and the panel's random PK type,
                // which defaults to ordinary when there is no panel.
                switch (errCode) {
                    case 4:
                    case 9:
                        if (roomContext.getModeManager() != null) {
                            roomContext.getModeManager().onSeatsReset();
                        }
                        return;
                    default:
                        break;
                }

                if (panelView != null) {
                    // 清空PKPanel的事件分发数据源
                    panelView.resetEventDispatch();
                }
                if (pkManager != null) {
                    int randomPkType = RandomPkType.RANDOM_PK_ORDINARY.getValue();
                    if (panelView != null) {
                        randomPkType = panelView.getRandomPkType();
                    }
                    pkManager.sendScoreUpdate(0, roomContext.getLiveType(), randomPkType);
                } else {
                    ToastUtil.showToast("mPrileTecManager == null");
                }
            }

            @Override
            public void onRematch(int errCode) {
                // Unlike onRematchInvite, errCode is passed through to sendScoreUpdate and the
                // click is always traced. No update is sent without a room context.
                if (panelView != null) {
                    // 清空PKPanel的事件分发数据源
                    panelView.resetEventDispatch();
                }

                if (pkManager != null) {
                    int pkType = RandomPkType.RANDOM_PK_ORDINARY.getValue();
                    if (panelView != null) {
                        pkType = panelView.getRandomPkType();
                    }
                    if (roomContext != null) {
                        pkManager.sendScoreUpdate(errCode, roomContext.getLiveType(), pkType);
                    }
                }
                traceClick(33491);
            }

            @Override
            public void onRevenge(long uid) {
                if (pkManager != null) {
                    // Revenge passes the given uid to the manager's kickPkUser.
                    pkManager.kickPkUser(uid);
                }
            }

            @Override
            public void onCancelInvite() {
                if (pkManager != null) {
                    pkManager.refreshPkInfo();
                }
            }
        });
        // Strip height is 70dp converted to pixels for non-video types and WRAP_CONTENT for video.
        // Video also gets a 6dp top margin below the panel.
        int panelControlViewHeight = DensityUtils.dp2px(getContext7(), 70.0f);
        // 视频模式，高度根据布局中的内容确定
        if (roomContext.getLiveType() == MediaType.MediaType_Video.getValue()) {
            panelControlViewHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }

        RelativeLayout.LayoutParams controlViewParams = null;
        // Layout params are only built for a detached strip; an attached strip keeps its current
        // params and position.
        if (panelControlView.getParent() == null) {
            controlViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelControlViewHeight);
            controlViewParams.addRule(RelativeLayout.BELOW, LiveViewIds.live_pk_panel_view);
            if (roomContext.getLiveType() == MediaType.MediaType_Video.getValue()) {
                controlViewParams.topMargin = DensityUtils.dp2px(getContext7(), 6.0f);
            }
            if (modeContainer != null) {
                if (panelControlView.getParent() == null) {
                    modeContainer.addView(panelControlView, controlViewParams);
                }
            }
        }
    }

    @Override
    public void showPkTip(String bgImage) {
        // The new URL is stored first so that setBgBitmap's cache lookup uses it. A cache hit
        // paints at once; otherwise the downloaded image goes through setBgBitmap, which still
        // prefers a cached copy.
        setBgImageUrl(bgImage);
        Bitmap bitmapRf = RoomBackgroundCache.getBackgroundBitmapByUrl(bgImage);
        if (bitmapRf != null) {
            CountDownHelper.TraceLogger.log("背景图测试-", "缓存有，直接使用");
            setPanelBlurBitmap(bitmapRf);
        } else {
            ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImage(bgImage, new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String imageUrl, Bitmap loadedBitmap) {
                    if (loadedBitmap != null) {
                        CountDownHelper.TraceLogger.log("背景图测试-", "有新的背景图下发-下载完成");
                        setBgBitmap(loadedBitmap);
                    }
                }
            });
        }
    }

    /**
     * 播放消失的动画
     */
    private void playExitAnimation() {
        // Fades the panel out over 200 ms. At the end both views are torn down unless the UI can
        // no longer be updated.
        AVPlayBizConfig.INSTANCE.logInfo("playPkExitTransitionAnim()");
        if (exitAnimatorSet == null) {
            exitAnimatorSet = new AnimatorSet();
        }

        if (exitAnimatorListener == null) {
            exitAnimatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    AVPlayBizConfig.INSTANCE.logWithModule("onAnimationEnd()", "MelviRenBlock");

                    // When the UI can't update, the views stay in place and panelView is not
                    // cleared.
                    if (roomContext == null || !roomContext.canUpdateUi()) {
                        AVPlayBizConfig.INSTANCE.logWithModule("onAnimationEnd() " + (roomContext == null) + "  " + "canUpdateUi false", "MelviRenBlock");
                        return;
                    }

                    destroyPanelView2();
                    destroyPanelControlView();

                }
            };
        }

        // 已经执行过了，则不再重复执行
        if (exitAnimatorSet.isStarted()) {
            return;
        }

        AVPlayBizConfig.INSTANCE.formatMessage("playPkExitTransitionAnim", "MelviRenBlock");
        // The 0..1 value is turned into panel alpha by alphaUpdateListener.
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(0, 1);
        valueAnimatorX.addUpdateListener(alphaUpdateListener);
        valueAnimatorX.setDuration(200);

        exitAnimatorSet.play(valueAnimatorX);
        exitAnimatorSet.addListener(exitAnimatorListener);
        exitAnimatorSet.start();
    }

    public void setPanelBlurBitmap(final Bitmap bg) {
        // Nothing happens without a panel or a bitmap.
        if (panelView == null) {
            CountDownHelper.TraceLogger.log("背景图测试-", " setPanelBlurBitmap mPkPanelView==nul");
            return;
        }
        if (null == bg) {
            CountDownHelper.TraceLogger.log("背景图测试-", " setPanelBlurBitmap bg==nul");
            return;
        }
        // Blurring runs in a runnable posted to the panel. The panel is checked again there
        // because teardown may have cleared it in the meantime.
        panelView.post(new Runnable() {
            @Override
            public void run() {
                if (bg == null) {
                    CountDownHelper.TraceLogger.log("背景图测试-", " setPanelBlurBitmap mPkPanelView.post, bg==nul");
                } else {
                    if (panelView != null) {
                        Bitmap blurBitmap = BitmapEffects.blur(getContext7(), bg, 15, 45);
                        // Only a source whose width is at most its height is used. For example, a
                        // 720x1280 image is applied, while a 1280x720 one is skipped and logged
                        // the same way as a failed blur.
                        if (blurBitmap != null && bg.getWidth() <= bg.getHeight()) {
                            CachedBitmap drawable = new CachedBitmap(blurBitmap, DensityUtils.dp2px(getContext7(), 16), 0, 0, false);
                            panelView.setBlurBg(drawable);
                            CountDownHelper.TraceLogger.log("背景图测试-", "图片设置成功");
                        } else {
                            CountDownHelper.TraceLogger.log("背景图测试-", " setPanelBlurBitmap mPkPanelView.post, blurBitmap==nul");
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean isPkEnabled() {
        // Enabled means the manager's status is exactly 1.
        return pkManager != null && pkManager.getPkStatus() == 1;
    }

    @Override
    public List<Anchor> getAnchorList() {
        // Always returns a list, which is empty when the context, mode state, manager or sync data
        // is missing.
        List<Anchor> anchors = new ArrayList<>();
        if (roomContext == null) {
            return anchors;
        }
        if (roomContext.getModeState() == null) {
            return anchors;
        }
        if (pkManager == null) {
            return anchors;
        }
        CommonPkPanelSyncRsp commonPanelSyncRsp = pkManager.getPanelSyncRsp();
        if (commonPanelSyncRsp == null) {
            return anchors;
        }

        // 自己的pk信息，一定与自己当前房间号一致
        if (commonPanelSyncRsp.homeAnchorInfo != null && commonPanelSyncRsp.homeAnchorInfo.mUid > 0) {
            // The home anchor is added only if its uid is positive. A room id that differs from
            // the current room returns an empty list even when a visitor is present, because the
            // method returns before the visitor is checked; for example, home room 5 against
            // current room 7 gives an empty list.
            if (commonPanelSyncRsp.homeAnchorInfo.roomId != roomContext.getModeState().getRoomId()) {
                return anchors;
            }
            Anchor anchor = new Anchor();
            anchor.setRoomId(roomContext.getModeState().getRoomId());
            anchor.setName(commonPanelSyncRsp.homeAnchorInfo.mNickname);
            anchor.setUid(commonPanelSyncRsp.homeAnchorInfo.mUid);
            anchors.add(anchor);
        }

        // The visitor is added whenever its uid is positive, even when the home anchor was skipped
        // for a missing entry or a uid of 0.
        if (commonPanelSyncRsp.visitorAnchorInfo != null && commonPanelSyncRsp.visitorAnchorInfo.mUid > 0) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(roomContext.getModeState().getRoomId());
            anchor.setName(commonPanelSyncRsp.visitorAnchorInfo.mNickname);
            anchor.setUid(commonPanelSyncRsp.visitorAnchorInfo.mUid);
            anchors.add(anchor);
        }
        return anchors;
    }

    @Override
    public void updatePkScore(long homeScore, long visitorScore, double hotValue) {
        // Scores reach the panel only when homeScore is positive; for example, home 0 and visitor
        // 12 is dropped entirely.
        if (homeScore > 0) {
            if (panelView != null) {
                panelView.updateScore(homeScore, visitorScore, hotValue);
            }
        }
    }

    @Override
    public void onEvent(PkBlockState data) {
        // The interface's default handling runs first. PkBlockData events also refresh the
        // anonymous-room flag.
        PkPanelViewCallback.super.onEvent(data);

        if (data instanceof PkBlockState.PkBlockData) {
            updateAnonymousFlagSafe();
        }
    }
}
