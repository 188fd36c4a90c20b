/*
 * Shows a two-sided PK panel for a live room. It maps panel sync responses, score pushes and prop
 * notifications onto the two anchor views, the progress bar, the status texts, the prop fog and
 * the full-screen SVGA effects. setPkPanelInfo is the main entry: it stores the response and
 * refreshes anchors and background, then either parks the response while the enter fade runs or
 * applies it through applyPkStatus and passes it to the timer. Attaching sets the attached flag,
 * starts the fade and registers the timer callback. Detaching clears the timer, cancels animations
 * and resets pkStatus to -1, and each update compares against the stored status and scores.
 */
package com.obratec.ting.android.calravio.view.pk;

import app.live.ids.LiveDrawableIds;
import app.live.ids2.DrawableIds;
import PK.Draberex.MediaType;
import PK.Draberex.PropStatus;
import PK.Draberex.RandomPkType;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import login.UserInfoManager;

import com.opensource.svgaplayer.SVGAImageView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.configcenter.entity.PkPanelBackgroundModel;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.icons.model.PkGradeInfoList;
import com.obratec.ting.android.live.common.lib.manager.LiveGlobalDispatcher;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.lib.utils.SvgaUtils;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPredictInfo;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkRevengeInfo;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.view.dialog.PrileTecPropIntroDialog;
import com.obratec.ting.android.calravio.view.mode.LiveRoomInfo;
import com.obratec.ting.android.calravio.view.mode.RoomModeContainerLayout;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.guard.MedalManager;
import app.listview.CountDownHelper;
import app.log2.Log2;
import app.navigation.LiveUrlUtils;

import app.resources4.LiveViewIds;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import live.setting.LiveSettingManager;
import media.video.PlaybackListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Locale;

import live.pk.PrileTecHelper;
import live.pk.PrileTecManager;
import live.pk.PrileTecRevengeManager;
import live.pk.PkTimer;

import anim.preload.AnimPreloadManager;
import anim.preload.LiveTemplateManager;

import live.pk.entity.CommonPkAnchorInfo;
import live.pk.entity.CommonPkDetail;
import live.pk.entity.CommonPkNotice;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkRoomInfo;

/**
 * Implements the revenge manager's message callback so showMessage can fill the revenge hint.
 * Subclasses replace the layout and sizes, and the empty hooks such as onPanelRefreshed,
 * onMatchUserBound, setPkId and setVoiceStatusInVideoPk.
 */
public class PkPanelView extends FrameLayout implements View.OnClickListener, PrileTecRevengeManager.MessageCallback {

    /**
     * Duration in ms of each half of playScoreAnim: the progress bar fade, then the 0 to 100 value
     * animator that runs after it.
     */
    private static final long ANIM_DURATION_TIMES = 320L;
    /**
     * Delay in ms before showPkStartSequence applies the parked response, so the start visuals
     * appear before the new state replaces them.
     */
    private static final long START_ANIM_DELAY_TIMES = 500L;
    /**
     * Timer for the matching, status, predict and revenge countdowns. setPkPanelInfo,
     * setPropPanelInfo and setPkPredictInfo feed it, and it reports back through panelCallback.
     */
    private final PkTimer eventDispatcher = new PkTimer.PkTimerImpl();
    /**
     * Receives timer ticks. Each handler checks attached first, so no text is written once the
     * panel has left the window; detaching also removes this callback from the timer.
     */
    private final PkTimer.TimerCallback panelCallback = new PkTimer.TimerCallback() {
        @Override
        public void onRevengeTime(long remainingSeconds) {
            // Only an active revenge with launchStatus 1 is handled. A host who is the defender
            // sees the countdown, and any other host gets the hint hidden.
            if (attached && revengeInfo != null && revengeInfo.launchStatus == 1) {
                if (revengeInfo.defenderUid == hostUid) {
                    updateRevengeCountdown(remainingSeconds);
                    return;
                }
                hideRevengeHint();
            }
        }

        @Override
        public void onMatchingText(String text) {
            if (!attached) {
                return;
            }
            Log2.info("pk业务测试-tip", "updateMatchStatus-" + text);
            ViewUtils.setTextSafely(matchCountDownView, text);
        }

        @Override
        public void onStatusTime(String status, String timerText, String matchText) {
            if (!attached) {
                return;
            }

            Log2.info("pk业务测试-tip", "updateCountDownStatus-" + status + "  " + timerText + "  " + matchText);
            updateCountDownStatus(status, timerText, matchText);
        }

        // Every tick makes the predict timer visible again, even if setPkPredictInfo hid the
        // predict layout earlier.
        @Override
        public void onPredictTime(String text) {
            if (!attached) return;
            ViewUtils.showViews(predictTimerView);
            ViewUtils.setTextSafely(predictTimerView, text);
        }
    };
    /**
     * Identity of the local anchor, set by setHostRoomInfo. hostRoomId is later overwritten with
     * the home anchor's roomId on each applied sync.
     */
    protected long hostUid;
    protected long hostRoomId;
    protected long hostLiveId;
    protected long pkId;
    /**
     * Status applied last by applyPkStatus. The next status is compared with it to decide whether
     * the start animation replays. It becomes -1 on detach, and the switch setters preset it to 1
     * or 4.
     */
    private int pkStatus;
    /**
     * Last home anchor info. A change of mUid is what makes setHostUserInfo rebuild the avatar
     * dialog.
     */
    protected CommonPkAnchorInfo hostUser;
    /**
     * Last visitor anchor info. Its mUid decides whether the opponent view is rebuilt, its mute
     * flag drives toggleMute, and its roomId is used by onFirstBloodEvent and updatePkProgress2.
     */
    protected CommonPkAnchorInfo matchUser;
    protected PkOverlayView hostUserView;
    protected PkOverlayView matchedHostUserView;
    protected DecimalFormat numberFormat;
    protected View containerView;
    protected View infoView;
    protected ImageView rankIconView;
    protected TextView timeView;
    protected PkContributeView contributeView;
    protected PkProgressBar progressBar;
    protected TextView statusView;
    protected ImageView vsView;
    protected int matchUserMediaType;
    protected int hostMediaType;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. It gates setPkPanelInfo,
     * setPkScoreInfo, setPropPanelInfo, showMessage and every timer callback.
     */
    protected boolean attached = false;
    public RecyclerView matchedBuffRecyclerView;
    /**
     * Copied from the response's homeRank. The qualifier value changes the top icon, the info view
     * visibility and what a click on the info view opens.
     */
    private int randomPkType;
    protected ImageView matchStatusIconView;
    protected ImageView blurBgView;
    protected boolean anonymousRoom;
    protected TextView revengeHintView;
    protected BaseFragment2 fragment;
    protected ImageView pkIconView;
    protected ViewGroup predictLayout;
    protected ImageView strokeBgView;
    protected PkPanelListener listener;
    protected TextView matchCountDownView;
    private long predictId;
    protected Drawable blurBgDrawable;
    public RecyclerView buffRecyclerView;
    protected View bgView;
    private PkTvView pkTvView;
    /**
     * Last shown home score, -1 until the first update. With -1 stored, updateScoreUi only records
     * the first value and plays no score effect.
     */
    private long hostScore = -1L;
    /**
     * Last shown opponent score, with the same -1 rule. Example: first push 10 vs 5 only stores
     * both; a later 10 vs 8 during status 3, with the setting off, plays the home gift SVGA.
     */
    private long matchScore = -1L;
    /**
     * Set from the home anchor's pkResult at status 4 or 200. It is cleared to -1 when status 200
     * is applied and on detach.
     */
    private int hostPkResult = -1;
    private ImageView winNumberIcon;
    private TextView winNumberText;
    private SVGAImageView startSvgaView;
    private View winNumberLayout;
    private TextView predictTimerView;
    private PrileTecManager prileTecManager;
    private CommonPkPanelSyncRsp panelInfo;
    /**
     * Parent for the full-screen SVGA views that playFullScreenSvga adds. Each view removes itself
     * when it finishes.
     */
    private ViewGroup animateContainer;
    private SVGAImageView propFogView;
    /**
     * Built once for the enter fade and reused on later attaches. Its listener either continues
     * into playUserEnterAnim or ends the enter phase.
     */
    private AnimatorSet animatorSet;
    /**
     * Copied from rsp.mode. Modes 2, 4 and 9 count as special in updateViewsForInfo, 4 and 9 show
     * the invite-over text, 1 shows the win-number badge, and 9 matches opponent scores by room
     * id.
     */
    private int pkMode;
    private boolean fromHostFragment;
    private TextView inviteOverView;
    /**
     * Consumed by playUserEnterAnim for a parked status 200: when set, the response is applied at
     * once instead of after the started SVGA.
     */
    private boolean pendingStart;
    /**
     * Response parked while the enter animation runs. applyPendingPanel applies it and then clears
     * it.
     */
    private CommonPkPanelSyncRsp pendingPanelInfo;
    /**
     * True from the start of playEnterTransitionAnim until the parked response is applied or the
     * animator is cancelled. While true, setPkPanelInfo parks responses and setPropPanelInfo stops
     * before it touches pkTvView.
     */
    private boolean playingEnterAnim;
    private View propTipView;
    /**
     * Last prop notification. updateScoreUi reads its status to highlight the score leader during
     * the kill phase.
     */
    private CommonPkPropPanelNotify propPanelNotify;
    /**
     * Created lazily on the first info click and reused afterwards.
     */
    private PrileTecPropIntroDialog ruleDialog;
    /**
     * Forces the start animation on the next status 3. It is cleared at the end of every
     * applyPkStatus, whatever the status.
     */
    private boolean needsRefresh;
    private int pkGrade;
    private BaseFragment ownerFragment;
    private CommonPkRevengeInfo revengeInfo;
    private Activity ownerActivity;

    public PkPanelView(Context context) {
        this(context, null);
    }

    public PkPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. initViews inflates and wires every child, so all setters
     * can rely on the child views existing.
     */
    public PkPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Shows the fog overlay for users who are neither the host anchor nor the prop sender, using
     * only the first prop flagged as fog. If no fog is called for but the fog view is still
     * visible, it stops the fog SVGA, hides the tip and brings back the progress bar.
     */
    private void handlePkPropFog(CommonPkPropPanelNotify notify) {
        // These stay 0 and false when the notify is null or has no fog prop, so shouldShowFog
        // keeps the overlay off.
        long propSendUserId = 0;
        long propApplyRoomId = 0;
        long showTmpId = 0;
        boolean shouldShowFog = false;

        if (notify != null && notify.propUsedList != null && !notify.propUsedList.isEmpty()) {
            for (CommonPkPropPanelNotify.PropUsed2 prop : notify.propUsedList) {
                if (prop.fog) {
                    propSendUserId = prop.userId;
                    propApplyRoomId = prop.homeRoomId;
                    showTmpId = prop.showTmpId;
                    Logger.i("PkPanelView", "handlePkPropFog, propSendUserId = " + propSendUserId + ", propApplyRoomId = " + propApplyRoomId + ", showTmpId = " + showTmpId);
                    shouldShowFog = true;
                    break;
                }
            }
        }

        // Both role checks need the prop to target the host room and a logged-in user. Example:
        // fog applied to the visitor's room gives false for both, so even the host anchor sees
        // that fog.
        boolean isSender = propApplyRoomId == hostRoomId && UserInfoManager.isLoggedIn() && propSendUserId == UserInfoManager.getUid2();
        boolean isAnchor = propApplyRoomId == hostRoomId && UserInfoManager.isLoggedIn() && UserInfoManager.getUid2() == hostUid;

        Logger.i("PkPanelView", "handlePkPropFog, isCurrentUserSender = " + isSender + ", isCurrentUserAnchor = " + isAnchor);

        // 如果不是主播或发送者，且有迷雾，就显示
        if (!isAnchor && !isSender && shouldShowFog) {
            ViewUtils.showViews(propFogView, propTipView);
            startPkPropAnim(showTmpId);
            // Fog hides the scores: updateProgressBar(false) zeroes them and hides the bar.
            updateProgressBar(false);
        } else if (ViewUtils.isViewVisible(propFogView)) {
            stopPropFogSvga();
            ViewUtils.setViewsVisibilityAll(View.INVISIBLE, propTipView);
            updateProgressBar(true);
        }
    }

    /**
     * Builds the labels on both sides of the progress bar. In a revenge PK the host side is marked
     * defender or revenger, depending on which uid equals hostUid, and the opponent side gets the
     * opposite role. Outside a revenge, and when neither uid matches, the plain labels stay.
     */
    private void updateRevengeActionContent() {
        String hostActionContent = "我方 ";
        String matchActionContent = " 对方";

        if (revengeInfo != null && revengeInfo.revenge) {
            if (revengeInfo.defenderUid == hostUid) {
                hostActionContent = "我方守卫 ";
            } else if (revengeInfo.revengerUid == hostUid) {
                hostActionContent = "我方复仇 ";
            }
        }

        progressBar.setHostActionContent(hostActionContent);

        if (revengeInfo != null && revengeInfo.revenge) {
            if (revengeInfo.defenderUid == hostUid) {
                matchActionContent = " 对方复仇";
            } else if (revengeInfo.revengerUid == hostUid) {
                matchActionContent = " 对方守卫";
            }
        }

        progressBar.setMatchActionContent(matchActionContent);
    }

    private void stopHostAnimations() {
        if (hostUserView != null) {
            hostUserView.dismiss();
        }
        if (matchedHostUserView != null) {
            matchedHostUserView.dismiss();
        }
    }

    /**
     * Sends two scores to the progress bar and keeps them as the baseline for the next call.
     * During the kill prop phase the higher side is highlighted, and equal scores highlight
     * neither side.
     */
    private void updateScoreUi(long newHostScore, long newMatchScore) {
        if (propPanelNotify != null && propPanelNotify.propStatus == PropStatus.PROP_STATUS_KILL.getValue()) {
            setUserHighlight(newHostScore > newMatchScore, newHostScore < newMatchScore);
        }

        // Value comes from the PK animation setting. When the setting is off, a changed score
        // during status 3 is marked with a full-screen SVGA instead.
        boolean isPkAnimationRunning = LiveSettingManager.isPkAnimationEnabled();
        updateRevengeActionContent();
        progressBar.setScores(newHostScore, newMatchScore, isPkAnimationRunning, pkStatus);

        boolean isPkActive = pkStatus == 3;
        // Needs both previous scores set (not -1) and at least one change. The visitor-named file
        // is picked whenever the home score changed, and the home-named file when only the
        // opponent's changed.
        if (!isPkAnimationRunning && isPkActive && hostScore != -1 && matchScore != -1 && (hostScore != newHostScore || matchScore != newMatchScore)) {
            String svgaPath = (hostScore != newHostScore) ? "svga/live_pk_gift_visitor.svga" : "svga/live_pk_gift_home.svga";
            playFullScreenSvga(svgaPath);
        }

        hostScore = newHostScore;
        matchScore = newMatchScore;

        // Negative inputs have already reached the bar but are stored as 0, so the next comparison
        // runs against 0.
        if (hostScore < 0) hostScore = 0;
        if (matchScore < 0) matchScore = 0;
    }

    private void registerPkListener() {
        PrileTecRevengeManager.getInstance().setCallback(this);
    }

    /**
     * Statuses 3, 4 and 200 count as a running or just-finished PK for the visibility decisions.
     */
    private boolean isPkInProgress(int status) {
        return status == 3 || status == 4 || status == 200;
    }

    /**
     * Modes 2, 4 and 9 are handled differently in updateViewsForInfo.
     */
    private boolean isSpecialPkMode() {
        return pkMode == 2 || pkMode == 4 || pkMode == 9;
    }

    private void applyEnterAlpha(ValueAnimator animator) {
        float alpha = (Float) animator.getAnimatedValue();
        progressBar.setAlpha(alpha);
    }

    /**
     * Ends the enter phase and applies the parked response. The flag is cleared first so
     * setPkPanelInfo does not park the response again. A null parked response reaches
     * setPkPanelInfo's null check and only shows a toast.
     */
    private void applyPendingPanel() {
        playingEnterAnim = false;
        setPkPanelInfo(pendingPanelInfo);
        pendingPanelInfo = null;
    }

    /**
     * Runs after the enter fade when a response is parked and decides from its status when to
     * apply it. For 3 or 4, showPkStartSequence applies it once the host view's animation starts.
     * For 200, it is applied at once when pendingStart is set, otherwise after the started SVGA.
     * Any other status waits for the animation end.
     */
    private void playUserEnterAnim() {
        if (pendingPanelInfo == null) return;
        int status = pendingPanelInfo.pkStatus;
        boolean isActive = isPkInProgress(status);
        boolean isStarting = status == 3 || status == 4;
        boolean isOver = status == 200;

        // Only in-progress statuses make both anchor views visible before their animation.
        if (isActive) {
            hostUserView.setVisible(true);
            matchedHostUserView.setVisible(true);
        }

        hostUserView.addAnimationListener(new FriendsModeHelper.EmptyAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isStarting) {
                    showPkStartSequence();
                } else if (isOver) {
                    if (pendingStart) {
                        applyPendingPanel();
                        pendingStart = false;
                    } else {
                        showPkStartedAnim();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isActive && !isOver) {
                    applyPendingPanel();
                }
            }
        });
        // Clears the opponent view's listener so no earlier listener fires.
        matchedHostUserView.addAnimationListener(null);
    }

    /**
     * Plays an SVGA in the shared start view only if that view is neither visible nor animating,
     * so overlapping requests are dropped, not queued. The callback shows the view on start and
     * hides it on finish. For winner plays it also fades in the score bar.
     */
    private void playPkSvga(final String path, final boolean isWinner, int loopCount, final PlaybackListener callback) {
        if (startSvgaView != null) {
            Logger.d("pk-enter-anim", " setPkPanelInfo s3 startPkStartAnimation? " + !ViewUtils.isViewVisible(startSvgaView) + ", isAnimating? " + startSvgaView.m());
            if (!ViewUtils.isViewVisible(startSvgaView) && !startSvgaView.m()) {
                startSvgaView.setCallback(new SvgaUtils.SimpleSvgaCallback() {
                    public void onRepeat() {
                        ToastUtil.showToast("onRepeat");
                    }

                    @Override
                    public void onFinished() {
                        Logger.d("pk-enter-anim", " setPkPanelInfo s4 startPkStartAnimation   onFinished");
                        ViewUtils.hideViews(startSvgaView);
                        if (callback != null) callback.onFinished();
                    }

                    @Override
                    public void onStart() {
                        if (callback != null) callback.onStart();
                        ViewUtils.showViews(startSvgaView);
                        if (isWinner) playScoreAnim();
                    }
                });
                SvgaUtils.playSvgaFromResource(getContext(), startSvgaView, path, loopCount);
            }
        }
    }

    /**
     * Fades the panel in over 300 ms by running a fraction from 1 to 0 through
     * applyEnterTransition. The flag turns further calls into no-ops until the sequence ends or is
     * cancelled.
     */
    private void playEnterTransitionAnim() {
        if (playingEnterAnim) return;
        playingEnterAnim = true;

        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyEnterTransition((Float) animation.getAnimatedValue());
            }
        });
        anim.setDuration(300L);

        // The set and its listener are built once. Later attaches play a new animator in the same
        // set.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.addListener(new FriendsModeHelper.EmptyAnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    playingEnterAnim = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Logger.d("pk-enter-anim", "s3 playEnterTransitionAnim onAnimationEnd " + pendingPanelInfo);
                    // A response parked during the fade continues into playUserEnterAnim, which
                    // keeps playingEnterAnim true until that response is applied.
                    if (pendingPanelInfo != null) {
                        playUserEnterAnim();
                    } else {
                        playingEnterAnim = false;
                        hostUserView.addAnimationListener(null);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    Logger.d("pk-enter-anim", "s2 playEnterTransitionAnim onAnimationStart");
                }
            });
        }
        animatorSet.play(anim);
        animatorSet.start();
    }

    /**
     * Adds a new full-screen SVGA view to the animate container and plays it for one loop. Each
     * view removes itself on finish, so overlapping effects stack as separate views.
     */
    private void playFullScreenSvga(String path) {
        SVGAImageView svgaImageView = new SVGAImageView(this.getContext());
        PlaybackListener callback = new PlaybackListener() {
            @Override
            public void onFrame(int frame, double v) {
                Logger.d("PkPanelView", "onStep, frame = " + frame + ", percentage = " + v);
            }

            public void onRepeat() {
                Logger.d("PkPanelView", "onRepeat");
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onFinished() {
                Logger.d("PkPanelView", "onFinished");
                ScreenUtil.removeFromParent(svgaImageView);
            }

            @Override
            public void onStart() {
                Logger.d("PkPanelView", "onStart");
            }
        };
        svgaImageView.setCallback(callback);

        // -1 is MATCH_PARENT, so the effect covers the whole container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        animateContainer.addView(svgaImageView, params);
        SvgaUtils.playSvgaFromResource(this.getContext(), svgaImageView, path, 1);
    }

    /**
     * After the started SVGA, shows the invite-over text and applies the parked response.
     */
    private void showPkStartedAnim() {
        playPkSvga("svga/live_pk_started.svga", true, 1, new SvgaUtils.SimpleSvgaCallback() {
            @Override
            public void onFinished() {
                PkPanelView.this.showInviteOverText();
                PkPanelView.this.applyPendingPanel();
            }
        });
    }

    /**
     * Replaces any listener of this class on the global dispatcher with one bound to this panel,
     * so only the latest panel receives rank changes. The rank icon is held weakly, and changes
     * are ignored unless the info's anchorId equals hostUid.
     */
    private void registerHostRankListener() {
        LiveGlobalDispatcher dispatcher = LiveGlobalDispatcher.getInstance();
        // The application context is captured, not the view's own context.
        Context context = getContext() == null ? null : getContext().getApplicationContext();
        dispatcher.removeListenersOfClass(PkRankListener.class);
        dispatcher.addListenerByClass(PkRankListener.class, new PkRankListener() {
            WeakReference<ImageView> imageRef = new WeakReference<>(rankIconView);

            @Override
            public void onHostPkRankChange(CommonPkRoomInfo info) {
                LiveCommonUtils2.LiveLog.logInfo("onHostPkRankChange: " + info + ", listener-uid: " + hostUid);
                if (info == null || hostUid != info.anchorId) {
                    return;
                }
                // The info's status field is passed on as the rank value.
                int rankValue = info.status;
                PkPanelView.this.loadPkRankIcon(context, rankValue, imageRef.get());
            }
        });
    }

    /**
     * Updates the opponent view from the visitor anchor. Dialog, follow state and name are rebuilt
     * only when the opponent uid changes. Voice, mute and media flags are refreshed on every call.
     */
    private void updateMatchUserInfo(CommonPkAnchorInfo anchorInfo, boolean isVoiceCall, CommonPkPanelSyncRsp panelRsp) {
        if (anchorInfo == null) return;

        if (matchUser == null || matchUser.mUid != anchorInfo.mUid) {
            String avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(anchorInfo.mUid);
            String dialogContent = avatarUrl;

            // With roundCount 5 and a non-empty title, the title replaces the avatar URL as the
            // dialog content.
            if (anchorInfo.roundCount == 5 && !TextUtils.isEmpty(anchorInfo.title)) {
                dialogContent = anchorInfo.title;
            }

            setMatchHostFollowInfo(anchorInfo);
            onMatchUserBound(fromHostFragment, anchorInfo.mUid);
            setPkVideoMatchUserName(anchorInfo.mNickname);
            matchedHostUserView.showDialog(anchorInfo.mNickname, dialogContent, anchorInfo.mUid);
            matchedHostUserView.setBizType(anchorInfo.roundCount);
        }

        matchedHostUserView.updateState(isVoiceCall, isRoomModeLayout(), anchorInfo.mute, panelRsp.pkStatus);
        matchedHostUserView.setVoiceStatus(anchorInfo.mute);
        setVoiceStatusInVideoPk(anchorInfo.mute);
        matchedHostUserView.setAudioPkVideoIcon(isAudioVideoMatch(panelRsp));
        matchUser = anchorInfo;

        // The subtitle is set only for a known uid with mediaType 1.
        if (anchorInfo.mUid > 0 && anchorInfo.mediaType == 1) {
            String frame = anchorInfo.avatarFrame;
            matchedHostUserView.setSubtitle(frame);
        }

        // startTime is looked up as a template id. Only opponents with mediaType 1 get the
        // template's image as title.
        long templateId = anchorInfo.startTime;
        if (templateId > 0 && anchorInfo.mediaType == 1) {
            LiveTemplateModel.TemplateDetail template = LiveTemplateManager.getInstance().getTemplateByLongId(templateId);
            if (template != null) {
                matchedHostUserView.setTitle(template.getBgImagePath());
            }
        }

        CountDownHelper.TraceLogger.log("pk面板", "对方主播头像边框:" + anchorInfo.avatarFrame);
    }

    /**
     * Exactly one background layer is visible: a blur drawable wins, otherwise the default panel
     * resource is shown.
     */
    private void updateBlurBg() {
        if (blurBgDrawable != null) {
            if (blurBgView != null) {
                blurBgView.setVisibility(View.VISIBLE);
                blurBgView.setImageDrawable(blurBgDrawable);
            }
            bgView.setVisibility(View.INVISIBLE);
        } else {
            if (blurBgView != null) {
                blurBgView.setVisibility(View.INVISIBLE);
            }
            bgView.setVisibility(View.VISIBLE);
            bgView.setBackgroundResource(LiveDrawableIds.live_bg_pk_panel);
        }
    }

    /**
     * A configured background applies when it is enabled, or when the logged-in uid is in its
     * white list. Otherwise the blur or default background is used.
     */
    private void applyPanelBackground() {
        PkPanelBackgroundModel model = LiveSettingManager.getPkPanelBackground();
        if (model != null) {
            boolean isEnabled = model.enabled;
            if (!isEnabled && UserInfoManager.isLoggedIn() && model.whiteList.contains(UserInfoManager.getUid2())) {
                isEnabled = true;
            }
            if (isEnabled) {
                loadPanelBackground(model.image);
                return;
            }
        }
        updateBlurBg();
    }

    private void showPkStartSequence() {
        showInviteOverText();
        updateVsIcon();
        onPanelRefreshed();
        // Applies the parked response START_ANIM_DELAY_TIMES (500 ms) after the start visuals.
        postDelayed(() -> applyPendingPanel(), START_ANIM_DELAY_TIMES);
    }

    private void showInviteOverText() {
        // Only modes 4 and 9, and only outside a room-mode layout.
        if ((pkMode == 4 || pkMode == 9) && !isRoomModeLayout()) {
            ViewUtils.showViews(inviteOverView);
        }
    }

    /**
     * Returns at once if the bar is already visible, so the fade runs once each time the bar
     * reappears.
     */
    private void playScoreAnim() {
        if (ViewUtils.isViewVisible(progressBar)) return;

        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, 1f);
        alphaAnim.addUpdateListener(anim -> applyEnterAlpha(anim));
        alphaAnim.setDuration(ANIM_DURATION_TIMES);

        ValueAnimator widthAnim = ValueAnimator.ofFloat(0f, 100.0f);
        widthAnim.setDuration(ANIM_DURATION_TIMES);
        ViewUtils.showViews(progressBar);

        AnimatorSet set = new AnimatorSet();
        // The width animator starts only after the alpha fade ends.
        set.play(widthAnim).after(alphaAnim);
        set.start();
    }

    private void traceSlipPage() {
        // The exposure trace is sent only while the layout is GONE. Callers run this before
        // showing the layout, so a layout that is already visible does not trace again.
        if (predictLayout.getVisibility() == GONE) {
            new ZalviDorManager.TraceBuilder().setMetaId(49017).setServiceId("slipPage").put("currPage", "liveRoom").put(LiveRoomInfoManager.getInstance().buildLiveParams()).put("isDuplicateView", "2").createTrace();
        }
    }

    /**
     * Plays the fog SVGA of the template named by showTmpId from its cached file. If no file is
     * cached, a download starts and the method returns without playing, so the fog waits for a
     * later call.
     */
    private void startPkPropAnim(long showTmpId) {
        LiveTemplateManager manager = LiveTemplateManager.getInstance();
        LiveTemplateModel.TemplateDetail template = manager.findTemplate(String.valueOf(showTmpId));
        if (template == null || TextUtils.isEmpty(template.getBgImagePath())) {
            Logger.i("PkPanelView", "startPkPropAnimation, templateDetail is null");
            return;
        }

        String localPath = manager.getCachedFilePath(BaseApplication.getMyApplicationContext(), template.getBgImagePath(), template.getId());
        if (TextUtils.isEmpty(localPath)) {
            AnimPreloadManager.getInstance().loadWithCallback(template.getBgImagePath(), new AnimPreloadManager.PreloadCallback() {
                @Override
                public void onSuccess() {
                    Logger.i("PkPanelView", "startPkPropAnimation, downloadFile success");
                }

                @Override
                public void onError(int code, Exception e) {
                    Logger.i("PkPanelView", "startPkPropAnimation, downloadFile failed, code = " + code + ", e = " + e);
                }
            }, template.getId());
            Logger.i("PkPanelView", "startPkPropAnimation, localPath is null");
            return;
        }

        // Loop count 0 is passed, as for the inviting effect.
        SvgaUtils.playSvgaAnimation(getContext(), propFogView, new File(localPath), 0);
    }

    private void dispatchPanelEvent(CommonPkPanelSyncRsp rsp) {
        eventDispatcher.setPkStatus(rsp);
    }

    /**
     * Picks the revenge or the normal start SVGA. The win-number badge shows only for the normal
     * start in mode 1. When the SVGA ends, the invite text, VS icon and refresh hook follow, and
     * the badge is hidden.
     */
    private void playPkStartAnim() {
        String path = (revengeInfo == null || !revengeInfo.revenge) ? "svga/live_pk_started.svga" : "svga/live_pk_revenge_started.svga";
        if (path.equals("svga/live_pk_started.svga") && pkMode == 1) {
            showWinNumber();
        }
        playPkSvga(path, true, 1, new SvgaUtils.SimpleSvgaCallback() {
            @Override
            public void onFinished() {
                PkPanelView.this.showInviteOverText();
                PkPanelView.this.updateVsIcon();
                PkPanelView.this.onPanelRefreshed();
                PkPanelView.this.hideWinNumber();
            }
        });
    }

    /**
     * The prop panel goes through setPropPanelInfo, which handles a null panel and the
     * enter-animation state.
     */
    private void setInfoForPkTvView(@NonNull CommonPkPanelSyncRsp rsp) {
        if (pkTvView != null) pkTvView.setPkId(pkId);
        setPropPanelInfo(rsp.propPanel);
    }

    /**
     * Decides the second setCountdown argument. It is always true on the host side, the inverse of
     * the asynchronously checked follow state for a logged-in viewer, and false when logged out.
     */
    private void setMatchHostFollowInfo(CommonPkAnchorInfo matchInfo) {
        this.matchedHostUserView.setLoading(this.fromHostFragment);
        if (this.fromHostFragment) {
            this.matchedHostUserView.setCountdown(matchInfo.mUid, true);
        } else if (UserInfoManager.isLoggedIn()) {
            PrileTecHelper.getInstance().checkFollowStatus(matchInfo.mUid, isFollow -> matchedHostUserView.setCountdown(matchInfo.mUid, !isFollow));
        } else {
            this.matchedHostUserView.setCountdown(matchInfo.mUid, false);
        }
    }

    /**
     * Picks the top icon by priority: revenge, then qualifier, then mode 1, then modes 4 and 9,
     * otherwise the default icon.
     */
    private void setPkTopStatusBg(int mode) {
        if (revengeInfo != null && revengeInfo.revenge) {
            pkIconView.setImageResource(DrawableIds.live_fuchouzhan);
        } else if (randomPkType == RandomPkType.RANDOM_PK_QUALIFIER.getValue()) {
            pkIconView.setImageResource(DrawableIds.liveaudie_rank_pk_yuxuan);
        } else if (mode == 1) {
            pkIconView.setImageResource(DrawableIds.liveaudie_rank_video_pk);
        } else if (mode == 4 || mode == 9) {
            pkIconView.setImageResource(DrawableIds.liveaudie_rank_zhiding);
        } else {
            pkIconView.setImageResource(DrawableIds.liveaudie_rank_pk);
        }
    }

    private void updateVsIcon() {
        int resId;
        if (revengeInfo != null && revengeInfo.revenge) {
            resId = LiveDrawableIds.live_icon_fuchou;
        } else {
            resId = LiveDrawableIds.live_img_vs;
        }
        vsView.setImageResource(resId);
    }

    private void stopPropFogSvga() {
        SvgaUtils.stopSvgaAnimation(propFogView);
    }

    /**
     * The loaded bitmap replaces the background only when it arrives. If loading fails, the
     * previous background stays.
     */
    private void loadPanelBackground(String url) {
        ImageManager.getInstance(ownerActivity).displayImage(url, new ImageManager.DisplayListener() {
            @Override
            public void onCompleteDisplay(String imageUri, Bitmap bitmap) {
                if (bitmap != null) {
                    bgView.setVisibility(VISIBLE);
                    if (blurBgView != null) {
                        blurBgView.setVisibility(INVISIBLE);
                    }
                    bgView.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }
        });
    }

    private void stopStartSvga() {
        SvgaUtils.stopSvgaAnimation(startSvgaView);
    }

    /**
     * Sets the side highlight for the current prop phase. In egg collect the side with more
     * finished eggs wins, in the kill phase the score leader, otherwise neither side. If any egg
     * task is missing, the highlight is left unchanged.
     */
    private void handlePropNotify(CommonPkPropPanelNotify notify) {
        if (notify == null) return;

        if (notify.propStatus == PropStatus.PROP_STATUS_EGG_COLLECT.getValue()) {
            CommonPkPropPanelNotify.PropEggCollect2 collect = notify.eggCollect;
            if (collect == null || collect.homeEggTask == null || collect.visitorEggTask == null) return;

            long hostFinish = collect.homeEggTask.finish;
            long matchFinish = collect.visitorEggTask.finish;
            setUserHighlight(hostFinish > matchFinish, hostFinish < matchFinish);
        } else if (notify.propStatus == PropStatus.PROP_STATUS_KILL.getValue()) {
            // Reapplies the stored scores so that updateScoreUi's kill-phase branch sets the
            // highlight.
            updateScoreUi(hostScore, matchScore);
        } else {
            setUserHighlight(false, false);
        }
    }

    private void setUserHighlight(boolean isHostHighlighted, boolean isMatchHighlighted) {
        hostUserView.setShowing(isHostHighlighted);
        matchedHostUserView.setShowing(isMatchHighlighted);
    }

    /**
     * True only when the home anchor is audio and the visitor is video.
     */
    private boolean isAudioVideoMatch(CommonPkPanelSyncRsp panelRsp) {
        return panelRsp.homeAnchorInfo != null && panelRsp.homeAnchorInfo.mediaType == MediaType.MediaType_Audio.getValue() && panelRsp.visitorAnchorInfo != null && panelRsp.visitorAnchorInfo.mediaType == MediaType.MediaType_Video.getValue();
    }

    /**
     * Wraps the rank in a rank-info object so the manager's shared loader can display the icon.
     */
    protected void loadPkRankIcon(Context context, int rank, ImageView imageView) {
        if (imageView == null) return;
        PersonLiveDetail.PKRankInfo rankInfo = new PersonLiveDetail.PKRankInfo();
        rankInfo.grade = rank;
        PrileTecManager.loadRankIcon(context, rankInfo, imageView);
    }

    /**
     * Status 1 shows the matching countdown. Subclasses may widen this set.
     */
    protected boolean isStartingStatus(int status) {
        return status == 1;
    }

    /**
     * Hook for subclasses. The base panel never hides its info views.
     */
    protected boolean isPanelHidden() {
        return false;
    }

    protected void onPanelRefreshed() {
    }

    /**
     * Timer text goes to statusView and match text to timeView. The PK icon is hidden whenever
     * timer text is shown.
     */
    protected void updateCountDownStatus(String status, String timerText, String matchText) {
        ViewUtils.hideViews(matchStatusIconView);
        updateCountDownViews(status, timerText, matchText);

        ViewUtils.setTextSafely(statusView, timerText);
        ViewUtils.setTextSafely(timeView, matchText);

        if (!TextUtils.isEmpty(timerText)) {
            pkIconView.setVisibility(GONE);
        } else {
            pkIconView.setVisibility(VISIBLE);
        }
    }

    protected void hideRevengeHint() {
        ViewUtils.hideViews(revengeHintView);
    }

    /**
     * Inflates the layout and sizes the panel: 365×250 dp by default, with 5 dp side margins. The
     * panel starts fully transparent and the enter fade on attach reveals it. The progress bar
     * also starts at alpha 0 until playScoreAnim or updateProgressBar(true).
     */
    protected void initViews(Context context) {
        setAlpha(0.0F);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        FrameLayout.LayoutParams params = generateDefaultLayoutParams();
        params.width = getPkPanelWidth();
        params.height = getPkPanelHeight();
        params.leftMargin = DensityUtils.dpToPx(context, 5.0F);
        params.rightMargin = DensityUtils.dpToPx(context, 5.0F);
        setLayoutParams(params);

        containerView = findViewById(LiveViewIds.live_cl_pk_container);
        bgView = findViewById(LiveViewIds.live_pk_bg);
        blurBgView = findViewById(LiveViewIds.live_pk_bg_blur);
        strokeBgView = findViewById(LiveViewIds.live_pk_bg_stoke);
        matchCountDownView = findViewById(LiveViewIds.live_pk_matching_count_down);
        startSvgaView = findViewById(LiveViewIds.live_pk_start_svga);
        winNumberLayout = findViewById(LiveViewIds.live_anim_win_number_layout);
        winNumberText = findViewById(LiveViewIds.live_anim_win_number_tv);
        winNumberIcon = findViewById(LiveViewIds.live_anim_win_number_iv);
        infoView = findViewById(LiveViewIds.live_pk_info);
        infoView.setOnClickListener(this);

        progressBar = findViewById(LiveViewIds.live_pk_progress);
        progressBar.setAlpha(0.0F);
        vsView = findViewById(LiveViewIds.live_pk_vs);

        // Has to run before the lines below, which use matchedHostUserView.
        initUserViews();

        matchedHostUserView.setDirection(false);
        matchedHostUserView.setAvatarClickListener(this);
        matchedHostUserView.setMuteVoiceClickListener(this);
        pkIconView = findViewById(LiveViewIds.live_pk_iv);
        statusView = findViewById(LiveViewIds.live_pk_status);
        pkTvView = findViewById(LiveViewIds.live_pk_status_view);
        pkTvView.setPanelView(this);
        pkTvView.setPbPkProgressBar(progressBar);
        buffRecyclerView = findViewById(LiveViewIds.live_pk_buff_recycler_view);
        matchedBuffRecyclerView = findViewById(LiveViewIds.live_pk_matched_buff_recycler_view);
        contributeView = findViewById(LiveViewIds.live_view_pk_contribute);
        contributeView.setPkPanelView(this);
        animateContainer = findViewById(LiveViewIds.live_rl_animate);
        timeView = findViewById(LiveViewIds.live_pk_time);
        FontUtils.setTypefaceFromAsset(timeView, "LiveNumber-Bold.ttf");
        // Groups digits with commas, so 12345 becomes 12,345.
        numberFormat = new DecimalFormat(",###");
        initSecondaryViews();
    }

    /**
     * Decides whether the VS icon, info view, rank icon and pkTvView are visible. In the special
     * modes the prop panel counts as empty, so VS follows the in-progress state alone. In other
     * modes VS shows only without an active prop, and the info views only with one.
     */
    protected void updateViewsForInfo(CommonPkPanelSyncRsp panelRsp) {
        if (panelRsp == null) return;

        boolean isActive = isPkInProgress(panelRsp.pkStatus);
        boolean isPanelEmpty = isSpecialPkMode() ? true : panelRsp.propPanel == null || panelRsp.propPanel.propStatus == PropStatus.PROP_STATUS_NONE.getValue();

        ViewUtils.setViewsVisibleOrGone(isSpecialPkMode() ? isActive : (isActive && isPanelEmpty && !isPanelHidden()), vsView);
        boolean showInfo = isActive && !isPanelEmpty && !isPanelHidden();

        // A missing home anchor counts as audio.
        boolean isHostAudio = panelRsp.homeAnchorInfo == null || (panelRsp.homeAnchorInfo.mediaType == MediaType.MediaType_Audio.getValue());
        boolean isAudioVideoPk = pkMode == 2 && isHostAudio;
        boolean isVisitorVideoPlaying = isAudioVideoPk && panelRsp.visitorAnchorInfo != null
                && panelRsp.visitorAnchorInfo.mediaType == MediaType.MediaType_Video.getValue()
                && (panelRsp.pkStatus == 3 || panelRsp.pkStatus == 4);

        // Normally the info view and rank icon share showInfo. In an active qualifier, or an
        // audio-host mode-2 PK whose visitor is not playing video, the info view is forced
        // visible. Example: active mode 2 with an audio host and an audio visitor shows the info
        // view.
        if (randomPkType != RandomPkType.RANDOM_PK_QUALIFIER.getValue() && (!isAudioVideoPk || isVisitorVideoPlaying) || !isActive) {
            ViewUtils.setViewsVisibleOrGone(showInfo, infoView, rankIconView);
        } else {
            ViewUtils.showViews(infoView);
            ViewUtils.setViewsVisibleOrGone(showInfo, rankIconView);
        }

        Logger.d("pk-enter-anim", " setPkPanelInfo s2 notShowPkTvView? " + isPanelEmpty);
        // An empty prop panel resets and hides pkTvView only if it was visible. Otherwise pkTvView
        // gets the lead scores and the home uid.
        if (isPanelEmpty) {
            if (ViewUtils.isViewVisible(pkTvView)) {
                if (pkTvView != null) pkTvView.reset();
                ViewUtils.hideViews(pkTvView);
            }
        } else {
            if (pkTvView != null && panelRsp.homeAnchorInfo != null && panelRsp.visitorAnchorInfo != null) {
                pkTvView.updateLeadScore(panelRsp.homeAnchorInfo.score, panelRsp.visitorAnchorInfo.score);
                pkTvView.setAnchorUid(panelRsp.homeAnchorInfo.mUid);
            }
        }
    }

    /**
     * Also registers this panel as the revenge manager's callback, which onDetachedFromWindow
     * clears.
     */
    protected void initSecondaryViews() {
        rankIconView = findViewById(LiveViewIds.live_iv_pk_rank_icon);
        rankIconView.setOnClickListener(this);
        propFogView = findViewById(LiveViewIds.live_pk_prop_fog_svga);
        propTipView = findViewById(LiveViewIds.live_pk_prop_tip);
        inviteOverView = findViewById(LiveViewIds.live_pk_invite_over);
        inviteOverView.setOnClickListener(this);
        revengeHintView = findViewById(LiveViewIds.live_tv_pk_revenge_hint);
        registerPkListener();
        predictLayout = findViewById(LiveViewIds.live_rl_pk_predict_layout);
        predictTimerView = findViewById(LiveViewIds.live_tv_pk_predict_timer);
        predictLayout.setOnClickListener(this);
    }

    /**
     * The long-click listener is installed only if PkTvView.isPkEnabled() holds when the views are
     * initialised. The opponent view starts transparent.
     */
    protected void initUserViews() {
        Log2.info("PkPanelView", "initUserView");
        PkUserView user = findViewById(LiveViewIds.live_pk_host);
        if (user != null) {
            user.setSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.RED);
            user.setOnClickListener(this);
            this.hostUserView = user;
            if (PkTvView.isPkEnabled()) {
                user.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) listener.onHostLongClick();
                        return true;
                    }
                });
            }
        }

        PkUserView matchUser = findViewById(LiveViewIds.live_pk_matched_host);
        if (matchUser != null) {
            matchUser.setSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.BLUE);
            matchUser.setAlpha(0.0F);
            this.matchedHostUserView = matchUser;
        }
    }

    /**
     * Inside a RoomModeContainerLayout this returns the parent's isModeSwitchable. For any other
     * parent, or none, it returns true.
     */
    protected boolean isRoomModeLayout() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent instanceof RoomModeContainerLayout) {
            return ((RoomModeContainerLayout) parent).isModeSwitchable();
        }
        return true;
    }

    public boolean isPkTvActive() {
        return pkTvView != null && pkTvView.isCollectGiftState();
    }

    /**
     * In a room-mode layout a mute request opens the opponent avatar handling. Otherwise the
     * listener is asked to flip the opponent's current mute flag.
     */
    protected void toggleMute(boolean isMute) {
        if (isRoomModeLayout()) {
            if (isMute) onUserAvatarClick();
        } else {
            listener.onMuteToggle(!matchUser.mute);
        }
    }

    public void refreshAudienceMode() {
        contributeView.setAudience(isRoomModeLayout());
        if (pkTvView != null) pkTvView.setAudience(isRoomModeLayout());
        hostUserView.setAudience(isRoomModeLayout());
        matchedHostUserView.setAudience(isRoomModeLayout());
    }

    protected void applyContributeAlpha(float alpha) {
        contributeView.setAlpha(1.0f - alpha);
    }

    /**
     * Stops only the matching and offset timers. The predict countdown is left running.
     */
    public void resetEventDispatch() {
        eventDispatcher.stopMatchingTiming();
        eventDispatcher.stopOffsetTiming();
    }

    /**
     * Empty text hides the hint.
     */
    @Override
    public void showMessage(String text) {
        if (!attached) return;
        ViewUtils.setViewsVisibleOrGone(!TextUtils.isEmpty(text), revengeHintView);
        ViewUtils.setTextSafely(revengeHintView, text);
    }

    protected void onUserAvatarClick() {
        if (listener != null) listener.onAvatarClick(matchUser);
    }

    protected void onMatchUserBound(boolean isFromHost, long uid) {
    }

    protected void setVoiceStatusInVideoPk(boolean isMute) {
    }

    /**
     * Needs both anchors. Scores are refreshed on every call, results only at status 4 or 200.
     */
    protected void updateHostPkResult(@NonNull CommonPkPanelSyncRsp panelRsp, int status) {
        if (panelRsp.homeAnchorInfo == null || !panelRsp.hasVisitor()) return;

        updateScoreUi(panelRsp.homeAnchorInfo.score, panelRsp.visitorAnchorInfo.score);
        int homeResult = panelRsp.homeAnchorInfo.pkResult;
        int visitorResult = panelRsp.visitorAnchorInfo.pkResult;

        if (status == 200 || status == 4) {
            hostPkResult = homeResult;
            if (pkTvView != null) pkTvView.setPkResult(homeResult);
            eventDispatcher.setPkPropStatus(homeResult);
            hostUserView.setResult(homeResult);
            matchedHostUserView.setResult(visitorResult);
            // For hostMediaType 1, both avatar strokes are hidden once a result is shown. Status 1
            // restores them in applyPkStatus.
            if (hostMediaType == 1) hostUserView.setAvatarStokeVisible(View.INVISIBLE);
            if (hostMediaType == 1) matchedHostUserView.setAvatarStokeVisible(View.INVISIBLE);
            Logger.i("PkPanelView", "setPkPanelInfo, hostPkResult =  " + homeResult);
        }
    }

    /**
     * Applies a status to every part of the panel. Each branch compares against the stored
     * pkStatus (the previous one), so the assignment near the end has to stay after them. Unknown
     * statuses hide the whole panel.
     */
    protected void applyPkStatus(int status, CommonPkPropPanelNotify propPanel) {
        hostUserView.setPkStatus(status);
        hostUserView.setPkMode(getPkMode());
        matchedHostUserView.setPkStatus(status);
        matchedHostUserView.setPkMode(getPkMode());

        // Status 1 starts a new match: strokes return and the opponent view is reset.
        if (status == 1) {
            hostUserView.setAvatarStokeVisible(View.VISIBLE);
            matchedHostUserView.setAvatarStokeVisible(View.VISIBLE);
            matchedHostUserView.reset();
        }
        ViewUtils.setViewsVisibleOrGone(isStartingStatus(status), matchCountDownView);

        // A null propPanel, as passed by setPkStatus, removes any fog that is showing.
        handlePkPropFog(propPanel);

        if (status == 0) {
            updateProgressBar(false);
        } else if (status == 1) {
            setVisibility(VISIBLE);
            pkIconView.setVisibility(VISIBLE);
            statusView.setText("");
            statusView.setVisibility(GONE);
            updateProgressBar(false);
            stopHostAnimations();
        } else if (status == 2) {
            setVisibility(VISIBLE);
            pkIconView.setVisibility(GONE);
            statusView.setText("匹配失败");
            statusView.setVisibility(VISIBLE);
            updateProgressBar(false);
            stopHostAnimations();
        } else if (status == 3) {
            setVisibility(VISIBLE);
            // The start animation replays when 3 follows 1, 5 or 200, when 3 follows 0 outside a
            // room-mode layout, or when needsRefresh is set. Example: 4 to 3 skips it, and 3 right
            // after detach (-1) replays only with needsRefresh.
            boolean isRoomModeChanged = !isRoomModeLayout() && (this.pkStatus == 0);
            boolean isRevengeReady = this.pkStatus == 200 && revengeInfo != null && revengeInfo.revenge;

            if (this.pkStatus == 1 || this.pkStatus == 5 || this.pkStatus == 200 || isRoomModeChanged || isRevengeReady || needsRefresh) {
                stopStartSvga();
                playPkStartAnim();
            }
            // The bar stays hidden while the fog is showing.
            updateProgressBar(!ViewUtils.isViewVisible(propFogView));
        } else if (status == 4) {
            setVisibility(VISIBLE);
            pkIconView.setVisibility(GONE);
            updateProgressBar(true);
        } else if (status == 5) {
            setVisibility(VISIBLE);
            updateProgressBar(false);
            statusView.setText("");
            statusView.setVisibility(GONE);
            ViewUtils.hideViews(inviteOverView);
            pkIconView.setVisibility(VISIBLE);
            playInvitingSvga();
        } else if (status == 200) {
            setVisibility(VISIBLE);
            ViewUtils.hideViews(inviteOverView);
            statusView.setText("PK结束");
            statusView.setVisibility(VISIBLE);
            timeView.setText("");
            timeView.setVisibility(GONE);
            pkIconView.setVisibility(GONE);
            // Cleared here, but setPkPanelInfo calls updateHostPkResult right after this and sets
            // it again.
            hostPkResult = -1;
            updateProgressBar(true);
        } else if (status == 6) {
            setVisibility(VISIBLE);
            updateProgressBar(false);
            statusView.setText("");
            statusView.setVisibility(GONE);
        } else {
            setVisibility(GONE);
        }

        // Without a home anchor the contribute view is given the audio media type.
        if (contributeView != null) {
            if (hostUser != null) {
                contributeView.onPkStateChange(status, hostUser.mediaType);
            } else {
                contributeView.onPkStateChange(status, MediaType.MediaType_Audio.getValue());
            }
        }

        if (pkTvView != null) pkTvView.setPkStatus(status);
        pkStatus = status;
        needsRefresh = false;
        Logger.i("PkPanelView", "setPkStatus, mPkStatus = " + pkStatus + ", propPanel = " + propPanel);
    }

    /**
     * Consumed by playUserEnterAnim for a parked status 200 and reset there.
     */
    public void setPendingStart(boolean pending) {
        pendingStart = pending;
    }

    /**
     * Set on a panel that replaces one whose PK was matching (status 1): the new panel starts from
     * that status, so the next sync compares against it.
     */
    public void setPkingBeforeSwitch(boolean pking) {
        if (pking) pkStatus = 1;
    }

    /**
     * Set on a panel that replaces one whose PK was in its last phase (status 4): the new panel
     * starts from that status, so the next sync does not replay the start.
     */
    public void setOverBeforeSwitch(boolean over) {
        if (over) pkStatus = 4;
    }

    /**
     * Score push of the PK block; this panel shows only the two scores, not the hot value.
     */
    public void updateScore(long homeScore, long visitorScore, double hotValue) {
        updateScoreUi(homeScore, visitorScore);
    }

    /**
     * Returns 0 when there is no pkTvView.
     */
    public long getCollectGiftId() {
        if (pkTvView != null) {
            return pkTvView.getCollectGiftId();
        }
        return 0L;
    }

    protected int getLayoutId() {
        return R.layout.calravio_view_room_pk_panel;
    }

    public PrileTecManager getPrileTecManager() {
        return prileTecManager;
    }

    public Activity getOwnerActivity() {
        return ownerActivity;
    }

    public int getPkMode() {
        return pkMode;
    }

    protected int getPkPanelHeight() {
        return DensityUtils.dpToPx(getContext(), 250.0F);
    }

    protected int getPkPanelWidth() {
        return DensityUtils.dpToPx(getContext(), 365.0F);
    }

    /**
     * The base panel reports 0. Subclasses can override this.
     */
    public int getPkStartMatchMode() {
        return 0;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public int getRandomPkType() {
        return randomPkType;
    }

    public void setNeedsRefresh(boolean need) {
        needsRefresh = need;
    }

    /**
     * Plays the first-blood effect for the host or opponent side. The room id is read from the
     * notice's expireTime. Notices for neither room are dropped, but while matchUser is null every
     * notice passes the check. Only type 1 plays.
     */
    public void onFirstBloodEvent(CommonPkNotice notice) {
        if (notice == null) return;

        long targetRoomId = notice.expireTime;
        if (targetRoomId != hostRoomId && matchUser != null && targetRoomId != matchUser.roomId) {
            return;
        }
        if (notice.type == 1) {
            String path = (targetRoomId == hostRoomId) ? "svga/live_pk_first_blood_home.svga" : "svga/live_pk_first_blood_visitor.svga";
            playFullScreenSvga(path);
        }
    }

    /**
     * The dialog is built with the mode current at the first click and reused afterwards, even if
     * pkMode changes.
     */
    protected void showPkRuleDialog() {
        if (ruleDialog == null) {
            ruleDialog = new PrileTecPropIntroDialog(this.ownerActivity, this.pkMode);
        }
        ruleDialog.show();
    }

    /**
     * Uses the room's nickname as the icon URL. If it is empty, the grade from getCreateTime is
     * looked up for a medal icon. The default rank drawable covers an empty result.
     */
    public void loadRankIcon(Context context, LiveRoomInfo roomInfo, ImageView imageView) {
        if (imageView == null || roomInfo == null) return;

        String nickname = roomInfo.getNickname();
        pkGrade = (int) roomInfo.getCreateTime();

        if (TextUtils.isEmpty(nickname) && pkGrade > 0) {
            PkGradeInfoList.PkGradeInfo info = MedalManager.getInstance().getPkGradeInfo(pkGrade);
            if (info != null && !TextUtils.isEmpty(info.getIcon())) {
                nickname = info.getIcon();
            }
        }
        ImageManager.getInstance(context).displayImageDefault(imageView, nickname, LiveDrawableIds.live_ic_pk_rank_default);
    }

    protected void updateCountDownViews(String status, String timerText, String matchText) {
        if (!TextUtils.isEmpty(timerText)) {
            ViewUtils.showViews(statusView);
        } else {
            ViewUtils.hideViews(statusView);
        }

        if (!TextUtils.isEmpty(matchText)) {
            ViewUtils.showViews(timeView);
        } else {
            ViewUtils.hideViews(timeView);
        }
    }

    /**
     * A count of 0 or less hides the hint, but the text is still written.
     */
    protected void updateRevengeCountdown(long remaining) {
        ViewUtils.setViewsVisibleOrGone(remaining > 0, revengeHintView);
        String text = "对方正准备发起复仇 (" + remaining + "s)";
        ViewUtils.setTextSafely(revengeHintView, text);
    }

    /**
     * attached is set before the enter fade, so setPkPanelInfo calls during the fade are accepted
     * and parked.
     */
    @Override
    protected void onAttachedToWindow() {
        attached = true;
        super.onAttachedToWindow();
        Logger.d("pk-enter-anim", "s1 onAttachedToWindow");
        playEnterTransitionAnim();
        eventDispatcher.setTimerCallback(panelCallback);
    }

    /**
     * Debounced clicks are dropped. The info view sends qualifier matches and mode 2 to a web page
     * and otherwise opens the rule dialog. The predict layout asks for login first.
     */
    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.getInstance().onClick(v)) return;

        int id = v.getId();
        if (id == LiveViewIds.live_pk_host) {
            if (listener != null) listener.onHostClick(hostUser);
        } else if (id == LiveViewIds.live_iv_pk_avatar || id == LiveViewIds.live_tv_nickname) {
            onUserAvatarClick();
        } else if (id == LiveViewIds.live_iv_pk_rank_icon) {
            if (listener != null) listener.onRankIconClick();
        } else if (id == LiveViewIds.live_pk_info) {
            if (randomPkType == RandomPkType.RANDOM_PK_QUALIFIER.getValue()) {
                LiveUrlUtils.routeScheme("iting://open?msg_type=184&showClose=0&position=bottom&width=375&height=630&animationFrom=bottom&transparent=0&extraUrl=https://pages.example/mkt/act/0a1134892f9fa48c");
                return;
            }
            if (pkMode == 2) {
                LiveUrlUtils.routeScheme("iting://open?msg_type=184&showClose=0&position=bottom&width=375&height=630&animationFrom=bottom&transparent=0&extraUrl=https://pages.example/mkt/act/da10e9ad8e08ebe7");
                return;
            }
            showPkRuleDialog();
            if (listener != null) listener.onPkInfoClick();
        } else if (id == LiveViewIds.live_pk_invite_over) {
            listener.onInviteOverClick();
        } else if (id == LiveViewIds.live_rl_pk_mute) {
            toggleMute(true);
        } else if (id == LiveViewIds.live_rl_pk_predict_layout) {
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(ownerActivity);
                return;
            }
            new ZalviDorManager.TraceBuilder().click(49016).put("currPage", "liveRoom").put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
            if (listener != null) listener.onPredictClick(predictId);
        }
    }

    /**
     * Resets pkStatus and hostPkResult to -1, so a reattached panel treats the next sync as fresh.
     * Cancelling the enter set fires its cancel listener, which clears playingEnterAnim.
     */
    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        eventDispatcher.clear();
        pkStatus = -1;
        hostPkResult = -1;
        super.onDetachedFromWindow();
        eventDispatcher.setTimerCallback(null);
        eventDispatcher.setTimerListener(null);

        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
        }
        stopStartSvga();
        stopPropFogSvga();
        PrileTecRevengeManager.getInstance().clearCallback(this);
    }

    /**
     * Loop count 0 is passed. isWinner is false, so the score bar is not faded in.
     */
    protected void playInvitingSvga() {
        playPkSvga("svga/live_pk_inviting.svga", false, 0, null);
    }

    /**
     * Starts the timer's matching sequence.
     */
    public void flushEvents() {
        eventDispatcher.startMatching();
    }

    public void setAnonymousRoomFlag(boolean anonymous) {
        anonymousRoom = anonymous;
    }

    /**
     * Switches the background right away, hiding the default background when a blur drawable is
     * given.
     */
    public void setBlurBg(Drawable blur) {
        blurBgDrawable = blur;
        updateBlurBg();
    }

    public void setFragment(BaseFragment2 f) {
        fragment = f;
        contributeView.setFragment(f);

        if (pkTvView != null) pkTvView.setFragment(f);
        if (hostUserView != null) hostUserView.setFragment(f);
        if (matchedHostUserView != null) matchedHostUserView.setFragment(f);
    }

    public void setHostMediaType(int mediaType) {
        hostMediaType = mediaType;
        hostUserView.setHostUserMediaType(mediaType);
        matchedHostUserView.setHostUserMediaType(mediaType);
        CountDownHelper.TraceLogger.log("pk面板", "我方主播媒体类型:" + mediaType);
    }

    /**
     * Sets the host identity, passes hostUid to the revenge manager and loads the rank icon.
     * Re-registering the rank listener makes this panel the only receiver of rank changes.
     */
    public void setHostRoomInfo(LiveRoomInfo roomInfo) {
        if (roomInfo == null) return;

        hostUid = roomInfo.getUid();
        hostRoomId = roomInfo.getRoomId();
        hostLiveId = roomInfo.getLiveId();

        if (pkTvView != null) pkTvView.setHomeRoomId(hostRoomId);
        PrileTecRevengeManager.getInstance().setRoomId(hostUid);
        loadRankIcon(getContext(), roomInfo, rankIconView);
        registerHostRankListener();
    }

    /**
     * Rebuilds the avatar dialog only when the uid changes. Frame and template are refreshed on
     * every call, and the template only applies when hostMediaType is 1.
     */
    protected void setHostUserInfo(CommonPkAnchorInfo anchorInfo) {
        if (anchorInfo == null) return;

        if (hostUser == null || hostUser.mUid != anchorInfo.mUid) {
            String avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(anchorInfo.mUid);
            hostUserView.showDialog(anchorInfo.mNickname, avatarUrl, anchorInfo.mUid);
        }
        hostUserView.setSubtitle(anchorInfo.avatarFrame);

        long templateId = anchorInfo.startTime;
        if (templateId > 0 && hostMediaType == 1) {
            LiveTemplateModel.TemplateDetail template = LiveTemplateManager.getInstance().getTemplateByLongId(templateId);
            if (template != null) {
                hostUserView.setTitle(template.getBgImagePath());
            }
        }
        CountDownHelper.TraceLogger.log("pk面板", "我方主播头像边框:" + anchorInfo.avatarFrame);
        hostUser = anchorInfo;
    }

    public void setIsFromHostFragment(boolean isFromHost) {
        fromHostFragment = isFromHost;
        // Revenge handling in the manager is enabled only from the host fragment.
        PrileTecRevengeManager.getInstance().setRevengeEnabled(isFromHost);
    }

    public void setPrileTecManager(PrileTecManager manager) {
        prileTecManager = manager;
    }

    public void setMuteVoice(boolean isMute) {
        matchUser.mute = isMute;
        matchedHostUserView.setVoiceStatus(isMute);
        setVoiceStatusInVideoPk(isMute);
    }

    /**
     * Also hands the listener to contributeView and, through the hook below, to pkTvView.
     */
    public void setOnClickPkPanelViewListener(PkPanelListener l) {
        listener = l;
        contributeView.setOnContributeClickListener(l);
        setOnClickPkPanelViewSelfListener(l);
    }

    protected void setOnClickPkPanelViewSelfListener(PkPanelListener l) {
        pkTvView.setOnPkTvClickListener(l);
    }

    public void setOnEventDispatchListener(PkTimer.TimerListener l) {
        eventDispatcher.setTimerListener(l);
    }

    public void setOwnerActivity(Activity a) {
        ownerActivity = a;
    }

    public void setOwnerFragment(BaseFragment f) {
        ownerFragment = f;
        PrileTecRevengeManager.getInstance().setFragment(f);
    }

    /**
     * Empty hook. setPkPanelInfo calls it with each new pkId.
     */
    protected void setPkId(long id) {
    }

    public void setPkMatchingTimeoutSecond(long t) {
        eventDispatcher.setPkMatchingTimeoutSecond(t);
    }

    /**
     * Parks a response for playUserEnterAnim unless the visitor is the host anchor. A hostUid of 0
     * or less always parks.
     */
    public void setPkPanelDataForAnimation(CommonPkPanelSyncRsp rsp) {
        if (rsp == null) return;
        if (hostUid <= 0 || rsp.visitorAnchorInfo == null || rsp.visitorAnchorInfo.mUid != hostUid) {
            pendingPanelInfo = rsp;
        }
    }

    /**
     * Main sync entry. Identity, anchors and backgrounds are refreshed first. If the enter
     * animation is running, the response is then parked. Otherwise status, revenge, prop panel,
     * results, predict info and timer are applied in that order. Null or unattached input only
     * shows a toast.
     */
    public void setPkPanelInfo(CommonPkPanelSyncRsp rsp) {
        if (rsp == null) {
            ToastUtil.showToast("panelInfo == null");
            return;
        }

        Log2.info("pk业务测试-tip", "setPkPanelInfo" + rsp);
        if (!attached) {
            ToastUtil.showToast("!mAttached");
            return;
        }

        // The base class drops punished in-progress responses. Subclasses still receive them.
        if ((rsp.pkStatus == 3 || rsp.pkStatus == 4) && rsp.isPunished && getClass() == PkPanelView.class) {
            return;
        }

        panelInfo = rsp;
        randomPkType = rsp.homeRank;
        pkMode = rsp.mode;
        pkId = rsp.pkId;
        setPkId(pkId);
        revengeInfo = rsp.pkRevengeInfo;

        updateViewsForInfo(rsp);
        onPanelRefreshed();
        setHostUserInfo(rsp.homeAnchorInfo);
        updateMatchUserInfo(rsp.visitorAnchorInfo, rsp.voiceTag, rsp);
        applyPanelBackground();
        setPkTopStatusBg(pkMode);
        if (contributeView != null) {
            contributeView.setPkMode(pkMode);
        }

        Logger.d("pk-enter-anim", " setPkPanelInfo s1 isPlayingEnterAnimation? " + playingEnterAnim + ", " + rsp.pkStatus);
        // During the enter animation the timer still receives the status, but applyPkStatus waits
        // for applyPendingPanel.
        if (playingEnterAnim) {
            pendingPanelInfo = rsp;
            eventDispatcher.setPkStatus(rsp);
            return;
        }

        if (rsp.visitorAnchorInfo != null) {
            matchUserMediaType = rsp.visitorAnchorInfo.mediaType;
            matchedHostUserView.setMatchUserMediaType(matchUserMediaType);
        }

        // From here on hostRoomId follows the home anchor's room id.
        if (rsp.homeAnchorInfo != null) {
            hostRoomId = rsp.homeAnchorInfo.roomId;
            if (pkTvView != null) pkTvView.setHomeRoomId(hostRoomId);
        }

        // Runs before updateHostPkResult, so the status-200 reset of hostPkResult is followed by
        // the new result.
        applyPkStatus(rsp.pkStatus, rsp.propPanel);
        PrileTecRevengeManager.getInstance().handlePkStatus(rsp);
        setInfoForPkTvView(rsp);
        updateHostPkResult(rsp, rsp.pkStatus);
        setPkPredictInfo(rsp.pkPredictInfo);
        dispatchPanelEvent(rsp);
        contributeView.setRandomPkType(rsp.homeRank);

        // For hostMediaType 1 the home anchor's panelFrame is drawn as the stroke background when
        // present.
        if (hostMediaType == 1 && rsp.homeAnchorInfo != null) {
            String frame = rsp.homeAnchorInfo.panelFrame;
            if (!TextUtils.isEmpty(frame)) {
                ImageManager.getInstance(getContext()).displayImageDefault(strokeBgView, frame, -1);
            }
            CountDownHelper.TraceLogger.log("pk面板", "我方主播音频pk边框:" + frame);
        }
    }

    /**
     * Status 0, and status 2 on the host side, show the layout and start a countdown from the
     * calibration. Status 1 shows a fixed text and resets the countdown. Status 3, and 2 for
     * viewers, hide the layout, as does null. traceSlipPage runs before the layout is shown.
     */
    protected void setPkPredictInfo(CommonPkPredictInfo predictInfo) {
        if (predictInfo == null) {
            ViewUtils.hideViews(predictLayout);
            return;
        }
        predictId = predictInfo.predictionId;
        int status = predictInfo.status;

        if (status == 0) {
            traceSlipPage();
            ViewUtils.showViews(predictLayout);
            CommonPkPropPanelNotify.TimeCalibration2 time = predictInfo.timeCalibration;
            if (time != null) {
                long totalTime = TimeUtil.getCountDownTimeSecond(time.totalTime, time.timestamp, time.startTime);
                eventDispatcher.startPredictCountDown(totalTime);
            }
        } else if (status == 1) {
            traceSlipPage();
            ViewUtils.showViews(predictLayout);
            eventDispatcher.resetPkPredictCountDownTiming();
            predictTimerView.setText("待结算");
        } else if (status == 2) {
            if (!fromHostFragment) {
                ViewUtils.hideViews(predictLayout);
                return;
            }
            traceSlipPage();
            ViewUtils.showViews(predictLayout);
            CommonPkPropPanelNotify.TimeCalibration2 time = predictInfo.timeCalibration;
            if (time != null) {
                long totalTime = TimeUtil.getCountDownTimeSecond(time.totalTime, time.timestamp, time.startTime);
                eventDispatcher.startPredictCountDown(totalTime);
            }
        } else if (status == 3) {
            ViewUtils.hideViews(predictLayout);
        }
    }

    /**
     * Passes contributor lists to contributeView. The scores are updated only when one of them
     * differs from the stored pair.
     */
    public void setPkScoreInfo(CommonPkDetail detail) {
        if (!attached) {
            ToastUtil.showToast(" !mAttached");
            return;
        }
        if (detail == null) return;

        if (contributeView != null) {
            contributeView.setPkId(pkId);
            contributeView.setHostUid(hostUser != null ? hostUser.mUid : 0);
            contributeView.setAnonymousRoom(anonymousRoom);
            contributeView.setMatchHostUid(matchUser != null ? matchUser.mUid : 0);
            contributeView.updateScores(detail.homeUserScores, detail.visitorUserScores, detail.homeScoreInfo, detail.visitorScoreInfo);
        }

        // The two scores are the detail's homeScore and visitorScore (PkProtoMapper.toPanelScore).
        long homeScore = detail.homeScore;
        long matchHostScore = detail.visitorScore;

        if (hostScore != homeScore || matchScore != matchHostScore) {
            updateScoreUi(homeScore, matchHostScore);
            if (pkTvView != null) pkTvView.updateLeadScore(homeScore, matchHostScore);
            // These write the raw values back, so a negative score is stored as given, not as the
            // 0 updateScoreUi kept.
            if (hostScore != homeScore) hostScore = homeScore;
            if (matchScore != matchHostScore) matchScore = matchHostScore;
        }
    }

    /**
     * Status-only entry. The null prop panel clears any fog.
     */
    public void setPkStatus(int status) {
        applyPkStatus(status, null);
    }

    protected void setPkVideoMatchUserName(String name) {
    }

    /**
     * Stores the notify even when it is null, which ends kill-phase highlighting in updateScoreUi,
     * then updates fog and timer. The pkTvView and highlight updates wait until the enter
     * animation has ended.
     */
    public void setPropPanelInfo(CommonPkPropPanelNotify notify) {
        if (!attached) {
            ToastUtil.showToast(" !mAttached");
            return;
        }
        this.propPanelNotify = notify;
        if (notify == null) return;

        Logger.d("pk-enter-anim", " setPkPanelInfo s5 setPropPanelInfo isEnterAnimating? " + playingEnterAnim);
        handlePkPropFog(notify);
        eventDispatcher.updateStatusByProPanelStatus(notify);

        if (playingEnterAnim) return;
        if (!ViewUtils.isViewVisible(pkTvView)) {
            ViewUtils.showViews(pkTvView);
        }

        Logger.d("pk-enter-anim", "setPkPanelInfo s6 setPropPanel InfoPkTvView.updateUIByState");
        pkTvView.handleNotify(notify);
        handlePropNotify(notify);
    }

    /**
     * Hiding zeroes both scores through updateScoreUi, and showing restores full alpha. The bar
     * stays invisible while the prop tip is shown. After a hide both stored scores are 0, so the
     * next push counts as a change.
     */
    protected void updateProgressBar(boolean isVisible) {
        if (!isVisible) {
            updateScoreUi(0, 0);
        } else {
            ViewUtils.setViewsAlpha(1.0F, progressBar);
        }
        boolean isTipVisible = ViewUtils.isViewVisible(propTipView);
        ViewUtils.setViewsVisibleOrInvisible(isVisible && !isTipVisible, progressBar);
    }

    /**
     * fraction runs from 1 to 0. The panel and status fade in while the VS icon shrinks from
     * double size to normal and fades in. The contribute view follows 1 minus fraction.
     */
    protected void applyEnterTransition(float fraction) {
        setAlpha(1f - fraction);
        statusView.setAlpha(1f - fraction);
        vsView.setScaleX(1.0f + fraction);
        vsView.setScaleY(1.0f + fraction);
        vsView.setAlpha(1f - fraction);
        applyContributeAlpha(fraction);
    }

    /**
     * The badge is shown only when the visitor rank is above 1. Otherwise the layout is made
     * invisible again right after being shown.
     */
    public void showWinNumber() {
        winNumberLayout.setVisibility(VISIBLE);
        ViewUtils.setWebpForImage(getContext(), winNumberIcon, "webp/live_win_number_anim.webp");
        FontUtils.setTypefaceFromAsset(winNumberText, "LiveNumber-Bold.ttf");
        CountDownHelper.TraceLogger.log("连胜", "冲击" + (panelInfo != null ? panelInfo.visitorRank : 0));

        if (panelInfo != null && panelInfo.visitorRank > 1) {
            winNumberText.setText(String.format(Locale.getDefault(), "%d", panelInfo.visitorRank));
        } else {
            winNumberLayout.setVisibility(INVISIBLE);
        }
    }

    public void hideWinNumber() {
        winNumberLayout.setVisibility(INVISIBLE);
    }

    /**
     * Works only during status 3 or 4. The host view matches by uid. The opponent view matches by
     * room id in mode 9 and by uid otherwise, and is skipped while the opponent is muted.
     */
    public void updatePkProgress2(long uid, long roomId, double score) {
        if (pkStatus != 3 && pkStatus != 4) return;

        if (hostUid == uid && hostUserView != null) {
            hostUserView.setScore(score);
        }

        if (pkMode == 9) {
            if (matchUser != null && matchUser.roomId == roomId && !matchUser.mute) {
                if (matchedHostUserView != null) matchedHostUserView.setScore(score);
            }
        } else {
            if (matchUser != null && matchUser.mUid == uid && !matchUser.mute) {
                if (matchedHostUserView != null) matchedHostUserView.setScore(score);
            }
        }
    }

    public interface PkRankListener {
        void onHostPkRankChange(CommonPkRoomInfo info);
    }

    /**
     * The panel itself calls onHostClick, onAvatarClick, onRankIconClick, onPkInfoClick,
     * onInviteOverClick, onPredictClick, onMuteToggle and onHostLongClick. The other methods are
     * only passed on with the listener to contributeView and pkTvView.
     */
    public interface PkPanelListener {
        void onInviteOverClick();

        void onPanelTap();

        void onRankIconClick();

        void onPanelDismissed();

        void onPanelHidden();

        void onAvatarClick(CommonPkAnchorInfo info);

        void onPkInfoClick();

        void onHostLongClick();

        void onMuteToggle(boolean isMute);

        void onHostClick(CommonPkAnchorInfo info);

        void onPredictClick(long id);

        void onReportClick();

        void onContributeListClick();

        void onContributeClicked();

        void onContributeClick();

        void onProgressBarClick();
    }
}
