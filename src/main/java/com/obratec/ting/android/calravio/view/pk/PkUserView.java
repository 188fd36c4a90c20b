/*
 * Renders one side of a PK match as a RelativeLayout: avatar with a state-dependent border,
 * nickname, matching spinner, lead animation, result tag, follow button, mute and voice icons,
 * sound wave and winning streak. The constructor inflates the layout through initViews, and the
 * host then drives the view through the PkOverlayView callbacks, with setPkStatus as the main
 * entry that sets the result tag and border, calls updatePkState and slides the panel with
 * moveOut. The leading flag picks the side: it sets slide direction, border colour, lead image,
 * and whether the panel fades and whether the spinner may run. The moving and moveEndedFlag fields
 * tie the slide animation to the matching rotation, which endListener can defer until a slide
 * finishes. Follow state comes from AnchorFollowManage while the view is attached, and a click on
 * the follow button requests a follow and then plays a one-loop SVGA animation.
 */
package com.obratec.ting.android.calravio.view.pk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.opensource.svgaplayer.SVGAImageView;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource;
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import media.video.PlaybackListener;
import media.video.SvgaDrawable;
import media.video.SvgaVideoEntity;

import app.stats2.ToastUtil;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

import app.live.res.DrawableIds;
import app.live.res.LiveResources;


import app.resources4.LiveViewIds;

import callback.ResultCallback;

import app.listview.CountDownHelper;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class PkUserView extends RelativeLayout implements PkOverlayView, View.OnClickListener, AnchorFollowManage.FollowChangeListener {


    /**
     * Border backgrounds for the avatar: setShowing picks the red or blue lead border by side,
     * setResult picks winner or normal, and setPkStatus falls back to normal.
     */
    public static final int PK_BORDER_NORMAL = DrawableIds.live_bg_pk_user_border_normal;
    public static final int PK_BORDER_WINNER = DrawableIds.live_bg_pk_user_border_winner;
    public static final int PK_BORDER_LEAD_RED = DrawableIds.live_bg_pk_user_border_lead_red;
    public static final int PK_BORDER_LEAD_BLUE = DrawableIds.live_bg_pk_user_border_lead_blue;

    /**
     * Static, so one cache keyed by drawable resource id is shared by every PkUserView instance;
     * getCachedDrawable fills it lazily on first use of an id.
     */
    public static final SparseArray<Drawable> drawableCache = new SparseArray<>();

    /**
     * Entry phase grows the avatar from 0 to 1.12 in 280 ms; the win phase then runs 1.12, 0.92,
     * 1.01, 0.98, 1.0 over 640 ms, so the overshoot bounces and comes to rest at normal size.
     */
    private static final float[] LEAD_SCALE_KEYFRAMES = new float[]{0f, 1.12f};
    private static final float[] WIN_SCALE_KEYFRAMES = new float[]{1.12f, 0.92f, 1.01f, 0.98f, 1.0f};

    /**
     * Set by setPkMode and passed by setPkStatus as the status argument of updatePkState, where 4,
     * 7 and 9 are tested.
     */
    private int pkMode;

    /**
     * Swapped by setDirection between the lead and lag images; loaded into scoreLeadAnimView only
     * when setShowing(true) runs.
     */
    private String leadImagePath = "webp/live_img_pk_score_lead_red.webp";

    protected ImageView avatarView;

    protected ImageView avatarStrokeView;

    private ImageView matchingView;

    private ImageView scoreLeadAnimView;

    protected ImageView resultTagView;

    private TextView nicknameView;

    protected View muteLayout;

    protected ImageView voiceIconView;
    protected ImageView audienceVoiceIconView;

    protected SVGAImageView followSvgaView;

    private ImageView audioPkVideoIcon;

    private BaseFragment2 fragment;

    /**
     * 主播信息
     */
    protected long userId;

    /**
     * Defaults to true; decides the sign of the slide translation, whether the panel fades while
     * sliding, the lead border colour and whether the matching spinner may run.
     */
    protected boolean leading = true;


    /**
     * Kept so addAnimationListener can skip building a new set while this one has started.
     */
    private AnimatorSet scaleAnimatorSet;
    private String avatarUrl = "";
    private String nickname = "";
    /**
     * Set by setLoading; while true, setCountdown hides the follow button and does not record the
     * uid.
     */
    private Boolean scoreVisible = false;
    /**
     * Last border id applied; starts at 0, which no resource id equals, so the first
     * setAvatarBorder call always applies.
     */
    private int avatarBorderRes;

    /**
     * Created lazily on the first startMatchingRotation and reused after, so its start angle is
     * the matching view's rotation at creation time.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * 用户昵称栏
     */
    protected View nicknameLayout;

    private ImageView bizTypeIcon;

    private ImageView avatarDecorateView;

    private LiveDefaultSoundWaveView soundWaveView;

    private RoundImageView micWaveImage;

    private PrileTecWinningView winningView;

    /**
     * moving is true from the start of moveOut until its animation ends or is cancelled;
     * moveEndedFlag holds whether the last finished slide was an entry; rotating mirrors the last
     * inPK seen by updatePkState.
     */
    protected boolean moving;
    private boolean moveEndedFlag;
    private boolean rotating;
    /**
     * The slide distance is half of fullWidth minus baseWidth; see getMoveDistance for a worked
     * value.
     */
    private int fullWidth;
    private int baseWidth;
    private ValueAnimator moveAnimator;
    /**
     * One-shot hook: moveOut's listener forwards the end or cancel event to it and then clears it,
     * so it runs after at most one slide.
     */
    private FriendsModeHelper.EmptyAnimatorListener endListener;
    protected int hostUserMediaType;//我方用户的音频视频类型
    protected int matchUserMediaType;//对方用户的音频视频类型

    public PkUserView(@NonNull Context context) {
        this(context, null);
    }

    public PkUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every view field is looked up here, so the other methods assume the layout is already
        // inflated.
        initViews(context);
    }

    /**
     * Returns early without touching visibility when the animator exists and is running; otherwise
     * it shows the spinner and starts a 2 s linear turn to 359 degrees that repeats without end
     * until stopMatchingRotation or hideViews cancels it.
     */
    private void startMatchingRotation() {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(matchingView, "rotation", matchingView.getRotation(), 359f);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(2000);
        } else if (rotationAnimator.isRunning()) {
            return;
        }
        ViewUtils.showViews(matchingView);
        rotationAnimator.start();
    }

    /**
     * moveOut's listener sets moveEndedFlag to the slide's direction before forwarding here, so
     * the spinner starts only after an exit slide (flag false) and not after an entry.
     */
    private void createEndListener() {
        endListener = new FriendsModeHelper.EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (moveEndedFlag) {
                    return;
                }
                startMatchingRotation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        };
    }

    /**
     * rotating is cleared even when no animator was running, so updatePkState treats the spinner
     * as stopped.
     */
    private void stopMatchingRotation() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
        rotating = false;
    }

    /**
     * Example: at density 2, fullWidth is 730 - 40 = 690 px; with a baseWidth of 290 px the
     * distance is (690 - 290) / 2 = 200 px.
     */
    private int getMoveDistance() {
        return (fullWidth - baseWidth) / 2;
    }

    /**
     * 获取图
     *
     * @param resId 资源ID
     */
    private Drawable getCachedDrawable(int resId) {
        Drawable drawable = drawableCache.get(resId);
        if (drawable != null) {
            return drawable;
        }
        Resources resources = getContext().getResources();
        drawable = resources.getDrawable(resId);
        drawableCache.put(resId, drawable);
        return drawable;
    }

    private void setAvatarBorder(@DrawableRes int drawableId) {
        // Skips the background reset when the requested border is already applied.
        if (avatarBorderRes == drawableId) {
            return;
        }
        Drawable drawable = getCachedDrawable(drawableId);
        avatarView.setBackground(drawable);
        avatarBorderRes = drawableId;
    }

    private void hideViews(ImageView... views) {
        // A null varargs array is ignored; when matchingView is among the views its rotation is
        // cancelled first, so rotating is cleared along with the hide.
        if (views == null) {
            return;
        }
        for (ImageView view : views) {
            if (view == matchingView) {
                stopMatchingRotation();
            }
        }
        ViewUtils.hideViews(views);
    }

    private void showSoundWave() {
        // Makes the wave visible before triggering it; hideSoundWave only stops the wave and
        // leaves visibility as it is.
        if (soundWaveView != null) {
            soundWaveView.setVisibility(VISIBLE);
            soundWaveView.triggerWave();
        }
    }

    private void hideSoundWave() {
        if (soundWaveView != null) {
            soundWaveView.stopWave();
        }
    }

    private void initFollowAnimation() {
        // Plays once; when it finishes, the static follow icon is restored and the follow button
        // is hidden, which is the end state after a successful follow.
        followSvgaView.setLoops(1);
        followSvgaView.setCallback(new PlaybackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFrame(int frame, double percentage) {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onFinished() {
                followSvgaView.setImageResource(DrawableIds.live_ic_pk_host_follow);
                ViewUtils.hideViews(followSvgaView);
            }
        });
    }

    public void onResetView() {

    }

    /**
     * 重置移动
     */
    public void resetMoveState() {
        // Runs an animated exit slide; updatePkState uses it to pull the panel back before the
        // spinner starts.
        moveOut(false, false);
    }

    protected void resetResultTag() {
        // setResult calls this before setting the tag image, so a hidden tag becomes visible
        // again.
        ViewUtils.showViews(resultTagView);
    }

    protected boolean isTrailing() {
        return !leading;
    }

    /**
     * pk状态更新
     *
     * @param inPK   是否匹配中
     * @param status pk模式
     */
    public void updatePkState(boolean inPK, int status) {
        // Here status holds pkMode when called from setPkStatus; the winning view shows only for 7
        // with a positive scoreValue from updateWinningStreak, and the result tag survives only
        // for 4 or 9.
        boolean isDoublePkFinished = status == 7 && scoreValue > 0;
        hideViews(scoreLeadAnimView);
        ViewUtils.setViewsVisibleOrInvisible(isDoublePkFinished, winningView);
        if (status != 4 && status != 9) {
            hideViews(resultTagView);
        }
        if (inPK) {
            setAvatarStokeVisible(VISIBLE);
        }
        ViewUtils.setViewsVisibleOrGone(inPK, matchingView);

        // Acts only when inPK differs from rotating. Entering PK after an entry slide: the leading
        // side queues the spinner through endListener and slides out, the trailing side just
        // slides out. Otherwise the trailing side never spins and the leading side starts or stops
        // the spinner.
        if (inPK != rotating) {
            rotating = inPK;
            if (inPK && moveEndedFlag) {
                if (leading) {
                    createEndListener();
                }
                resetMoveState();
                return;
            }
            if (isTrailing()) {
                return;
            }
            if (inPK) {
                startMatchingRotation();
            } else {
                stopMatchingRotation();
            }
        }
    }

    /*
     *    状态更新
     * */
    @Override
    public void updateState(boolean inPk, boolean inChannel, boolean showVoice, int status) {
        // In the channel, the mute button is hidden and the audience voice icon shows only during
        // PK with showVoice; out of it, the audience icon is hidden and the mute button follows
        // inPk. Status 200 hides the mute button in both cases.
        if (inChannel) {
            ViewUtils.hideViews(muteLayout);
            ViewUtils.setViewsVisibleOrGone(inPk && showVoice, audienceVoiceIconView);
        } else {
            ViewUtils.hideViews(audienceVoiceIconView);
            ViewUtils.setViewsVisibleOrGone(inPk, muteLayout);
        }

        if (status == 200) {
            ViewUtils.hideViews(muteLayout);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Only setCountdown reads this flag.
        this.scoreVisible = loading;
    }

    @Override
    public void setShowing(boolean showing) {
        // Clears the result tag, then shows the lead animation with the side's image and a red
        // (leading) or blue (trailing) border; when not showing, the border returns to normal.
        hideViews(resultTagView);
        ViewUtils.setViewsVisibleOrGone(showing, scoreLeadAnimView);

        int imageResId = PK_BORDER_NORMAL;
        if (showing) {
            ViewUtils.setWebpForImage(getContext(), scoreLeadAnimView, leadImagePath);
            imageResId = leading ? PK_BORDER_LEAD_RED : PK_BORDER_LEAD_BLUE;
        }
        setAvatarBorder(imageResId);
    }

    @Override
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // An empty title returns early and keeps the previous image; otherwise the string is
        // handed to ImageManager as the image source of micWaveImage.
        ImageManager.getInstance(getContext()).displayImageDefault(micWaveImage, title, -1);
    }

    @Override
    public void setSubtitle(String subtitle) {
        // The value is stored and loaded into the avatar stroke view, not the main avatar.
        avatarUrl = subtitle;
        if (avatarStrokeView != null) {
            ImageManager.getInstance(getContext()).displayImageDefault(avatarStrokeView, subtitle, -1);
        }
    }

    /**
     * Subclasses may override this to inflate a different layout; initViews still looks up the
     * same ids in it.
     */
    protected int getLayoutId() {
        return R.layout.calravio_view_pk_user_info;
    }

    @Override
    public void setScore(double score) {
        // The threshold is 5: a score of 4.9 stops the wave, and 5.0 shows and triggers it.
        if (score < 5) {
            hideSoundWave();
        } else {
            showSoundWave();
        }
    }

    @Override
    public void addAnimationListener(Animator.AnimatorListener listener) {
        // While a set has started, this returns without adding the listener, so that listener
        // never hears about the running animation.
        if (scaleAnimatorSet != null && scaleAnimatorSet.isStarted()) {
            return;
        }
        //胜利放大效果动画集合
        ObjectAnimator avatarScaleXAnim = ObjectAnimator.ofFloat(avatarView, "scaleX", LEAD_SCALE_KEYFRAMES);
        avatarScaleXAnim.setDuration(280L);

        ObjectAnimator avatarScaleYAnim = ObjectAnimator.ofFloat(avatarView, "scaleY", LEAD_SCALE_KEYFRAMES);
        avatarScaleYAnim.setDuration(280L);

        ObjectAnimator avatarScaleXWin = ObjectAnimator.ofFloat(avatarView, "scaleX", WIN_SCALE_KEYFRAMES);
        avatarScaleXWin.setDuration(640L);

        ObjectAnimator avatarScaleYWin = ObjectAnimator.ofFloat(avatarView, "scaleY", WIN_SCALE_KEYFRAMES);
        avatarScaleYWin.setDuration(640L);

        ObjectAnimator showAlpha = ObjectAnimator.ofFloat(nicknameView, "alpha", 0f, 1f);
        showAlpha.setDuration(280L);

        scaleAnimatorSet = new AnimatorSet();
        // Builder calls refer to the X scale, so X, Y and the nickname fade run together for 280
        // ms, and both win animators start after it for 640 ms, about 920 ms in all.
        scaleAnimatorSet.play(avatarScaleXAnim).with(avatarScaleYAnim).with(showAlpha)
                .before(avatarScaleXWin).before(avatarScaleYWin);
        scaleAnimatorSet.setInterpolator(new DecelerateInterpolator());
        if (listener != null) {
            scaleAnimatorSet.addListener(listener);
        }
        // The whole view is made visible first so the scale-in is seen even if the panel was
        // hidden.
        ViewUtils.showViews(PkUserView.this);
        scaleAnimatorSet.start();
    }


    @Override
    public void setCountdown(long uid, boolean followed) {
        // Despite its name, this applies follow state: while scoreVisible is set it hides the
        // button and returns, a uid of 0 or below is ignored, and otherwise the uid is kept and
        // the button shows only when not followed.
        if (scoreVisible) {
            ViewUtils.hideViews(followSvgaView);
            return;
        }
        if (uid <= 0) {
            return;
        }
        userId = uid;
        ViewUtils.setViewsVisibleOrGone(!followed, followSvgaView);
    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        // Clears only the stroke image and avatarUrl; the avatar's uid tag stays, so showDialog
        // with the same uid still skips reloading.
        avatarUrl = "";
        avatarStrokeView.setImageDrawable(null);
    }

    @Override
    public void setVisible(boolean skipAnim) {
        // Runs an entry slide; skipAnim shortens it to 1 ms rather than skipping it.
        moveOut(true, skipAnim);
    }

    @Override
    public void showDialog(String anchorNick, String anchorAvatar, long anchorUid) {
        // Null or empty nicknames become "", and the text is set only when it differs from what is
        // shown.
        if (TextUtils.isEmpty(anchorNick)) {
            anchorNick = "";
        }
        if (!TextUtils.equals(anchorNick, nicknameView.getText())) {
            ViewUtils.setTextSafely(nicknameView, anchorNick);
        }
        Object tag = avatarView.getTag();
        // The tag is the boxed Long stored below; a missing or other tag counts as uid 0, and uid
        // 0 always reloads.
        long oldUid = (tag instanceof Long) ? (long) tag : 0;
        if (anchorUid != 0 && anchorUid == oldUid) {
            return;
        }
        ViewUtils.loadAvatar(avatarView, anchorAvatar, anchorUid);
        avatarView.setTag(anchorUid);
    }

    @Override
    public void dismiss() {
        // Hides only the avatar decoration view.
        ViewUtils.hideViews(avatarDecorateView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so follow changes reach the view only
        // while it is attached.
        AnchorFollowManage.getInstance().addListener(this);
    }

    @Override
    public void onClick(View v) {
        // Debounced, then only the follow button's id is handled, and a logged-out user is sent to
        // login instead.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        if (v.getId() != LiveViewIds.live_iv_pk_follow) {
            return;
        }

        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        // Unregistered while the request is pending; the error callback and both SVGA callbacks
        // register it again.
        AnchorFollowManage.getInstance().removeListener(this);
        String param = RoomInfoManager.getInstance().toJson();
        // Sends the anchor's userId and the room info serialized by RoomInfoManager.
        AnchorFollowManage.checkAndFollow(fragment.getActivity(), userId, false,
                21, 10, param, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean object) {
                        // The toast and animation run only when the fragment can still update its
                        // UI; an empty remote URL means nothing is played.
                        if (fragment.canUpdateUi()) {
                            ToastUtil.showToast("关注成功");
                            com.opensource.svgaplayer.a_2 svgaParser = new com.opensource.svgaplayer.a_2(
                                    com.opensource.svgaplayer.a_2.a_3.Weak, getContext());
                            String url = LiveRemoteResource.getSvgaRemoteUrl("svga/live_pk_follow.svga");
                            if (!url.isEmpty()) {
                                try {
                                    // On a parsed entity, it is wrapped in an SvgaDrawable on the
                                    // follow button and r() is called on that view; the one-loop
                                    // callback from initFollowAnimation later restores the static
                                    // icon.
                                    svgaParser.T(new URL(url), new com.opensource.svgaplayer.a_2.e_2() {
                                        @Override
                                        public void b(@NotNull SvgaVideoEntity videoItem) {
                                            SvgaDrawable svgaDrawable = new SvgaDrawable(videoItem);
                                            followSvgaView.setImageDrawable(svgaDrawable);
                                            followSvgaView.r();
                                            AnchorFollowManage.getInstance().addListener(PkUserView.this);
                                        }

                                        @Override
                                        public void onError(String errorMessage) {
                                            AnchorFollowManage.getInstance().addListener(PkUserView.this);
                                        }
                                    }, 0L);
                                } catch (Exception e) {
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger.d("xxk", "error, message = " + message);
                        AnchorFollowManage.getInstance().addListener(PkUserView.this);
                    }
                }, false, true);
        // The trace is recorded on each logged-in click right after the request is sent, before
        // its result is known.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(39213)
                .setServiceId("dialogClick")
                .put("Item", "关注")
                .putParams(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnchorFollowManage.getInstance().removeListener(this);
    }

    @Override
    public void onFollowChanged(long userId, boolean followed) {
        // Only events for the anchor shown here are applied, through setCountdown, so the
        // scoreVisible and uid rules apply as well.
        if (userId == this.userId) {
            setCountdown(userId, followed);
        }
    }

    /**
     * 设置静音按钮背景
     *
     * @param isVisible 是否为观众端
     */
    @Override
    public void setAudience(boolean isVisible) {
        // True selects the audience mute background and false the host one.
        if (isVisible) {
            muteLayout.setBackgroundResource(DrawableIds.live_bg_pk_mute_btn_audience);
        } else {
            muteLayout.setBackgroundResource(DrawableIds.live_bg_pk_mute_btn_host);
        }
    }

    @Override
    public void setAudioPkVideoIcon(boolean visibility) {
        // False makes the icon GONE, not INVISIBLE.
        audioPkVideoIcon.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void setAvatarClickListener(OnClickListener listener) {
        // Avatar and nickname share the listener; only avatarView is null-checked.
        if (avatarView != null) {
            avatarView.setOnClickListener(listener);
            nicknameView.setOnClickListener(listener);
        }

    }

    @Override
    public void setAvatarStokeVisible(int visibility) {
        if (avatarStrokeView != null) {
            avatarStrokeView.setVisibility(visibility);
        }
    }

    @Override
    public void setBizType(int bizType) {
        // Only 1 and 5 set an icon; any other value leaves the previous one in place.
        if (bizType == 1) {
            bizTypeIcon.setImageResource(app.live.ids2.DrawableIds.live_audience_iv);
        } else if (bizType == 5) {
            //官方PGC
            bizTypeIcon.setImageResource(app.live.ids2.DrawableIds.live_pgc_iv);
        }
    }

    @Override
    public void setDirection(boolean leading) {
        // Only stored; views change when setShowing, moveOut or updateDisplay next run.
        this.leading = leading;
        leadImagePath = this.leading ? "webp/live_img_pk_score_lead_red.webp" : "webp/live_img_pk_score_lag.webp";
    }

    @Override
    public void setFragment(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onPkReset() {
    }


    /**
     * @param hostUserMediaType 房主的音频视频类型
     */
    @Override
    public void setHostUserMediaType(int hostUserMediaType) {
        // Read by setResult, where 1 enables the winner border; matchUserMediaType below is only
        // stored and logged.
        this.hostUserMediaType = hostUserMediaType;
        CountDownHelper.TraceLogger.log("pk面板:", "我方媒体类型:" + hostUserMediaType);
    }

    @Override
    public void setMatchUserMediaType(int matchUserMediaType) {
        this.matchUserMediaType = matchUserMediaType;
        CountDownHelper.TraceLogger.log("pk面板:", "对方媒体类型:" + this.matchUserMediaType);
    }

    /**
     * 静音按钮点击事件
     *
     * @param listener 点击监听
     */
    @Override
    public void setMuteVoiceClickListener(OnClickListener listener) {
        // Does nothing when the layout lacks the mute view.
        if (muteLayout != null) {
            muteLayout.setOnClickListener(listener);
        }
    }


    @Override
    public void setPkMode(int pkMode) {
        // Only stored; setPkStatus reads it.
        this.pkMode = pkMode;
    }

    @Override
    public void setPkStatus(int status) {
        // Statuses 4 and 200 show the result tag; later steps may hide it again, since
        // updatePkState hides it unless pkMode is 4 or 9 and a slide-in hides it too. The border
        // resets to normal unless the lead animation is visible.
        boolean isEnd = status == 4 || status == 200;
        ViewUtils.setViewsVisibleOrGone(isEnd, resultTagView);
        if (!isEnd && !ViewUtils.isViewVisible(scoreLeadAnimView)) {
            setAvatarBorder(PK_BORDER_NORMAL);
        }
        updatePkState(status == 1, pkMode);
        // 0, 1, 2 and 6 show the leading panel and hide the trailing one, and 6 hides it in all
        // cases. Any other status slides in unless the last slide was already an entry, and shows
        // the panel unless a slide is running.
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 6:
                updateDisplay();
                if (status == 6) {
                    ViewUtils.hideViews(PkUserView.this);
                }
                break;
            default:
                if (!moveEndedFlag) {
                    setVisible(false);
                }
                if (!moving) {
                    ViewUtils.showViews(PkUserView.this);
                }
        }
    }

    /**
     * pk结果
     *
     * @param result 结果
     */
    @Override
    public void setResult(int result) {
        // Hiding matchingView here also stops the spinner. Result 1 is a win, 2 a loss and 3 a
        // tie; any other value shows a failure toast, hides the tag and leaves the border.
        hideViews(scoreLeadAnimView, matchingView);
        boolean winner;
        int tagResId;
        switch (result) {
            case 3:
                tagResId = DrawableIds.live_img_pk_tag_tie;
                winner = false;
                break;
            case 1:
                winner = true;
                tagResId = DrawableIds.live_img_pk_tag_win;
                break;
            case 2:
                winner = false;
                tagResId = DrawableIds.live_img_pk_tag_lose;
                break;
            default:
                ToastUtil.showFailToast("pk结果 类型错误");
                ViewUtils.hideViews(resultTagView);
                return;
        }
        resetResultTag();
        ViewUtils.setImagesResource(tagResId, resultTagView);
        // The border reflects the result only when the host's media type is 1: winner for a win,
        // normal for a loss or tie.
        if (hostUserMediaType == 1) {
            setAvatarBorder(winner ? PK_BORDER_WINNER : PK_BORDER_NORMAL);
        }
    }

    public void updateWinningStreak(int score, int winningStreak) {
        // Kept so updatePkState can show the winning view for status 7; a score of 0 or below
        // hides it and leaves the streak text as it was.
        this.scoreValue = score;
        ViewUtils.setViewsVisibleOrInvisible(score > 0, winningView);
        if (score > 0) {
            winningView.setWinningStreak(score, winningStreak);
        }
    }

    public void setSoundWaveColor(LiveDefaultSoundWaveView.WaveColor color) {
        // Ignored when the layout has no sound wave view.
        if (soundWaveView != null) {
            soundWaveView.setWaveColor(color);
        }
    }

    @Override
    public void setVoiceStatus(boolean needMute) {
        // True shows the mute icon and false the voice icon.
        if (needMute) {
            voiceIconView.setImageResource(DrawableIds.live_ic_pk_mute);
        } else {
            voiceIconView.setImageResource(DrawableIds.live_ic_pk_voice);
        }
    }

    protected void updateDisplay() {
        // The trailing panel is hidden unless a slide is running, so a slide in progress stays
        // visible; the leading panel is always shown.
        if (!leading) {
            if (!moving) {
                ViewUtils.hideViews(PkUserView.this);
            }
            return;
        }
        ViewUtils.showViews(PkUserView.this);
    }

    protected void initViews(Context context) {
        // Inflated with this as root, so the children attach directly to the layout.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        avatarView = findViewById(LiveViewIds.live_iv_pk_avatar);
        avatarStrokeView = findViewById(LiveViewIds.live_iv_pk_avatar_stoke);
        matchingView = findViewById(LiveViewIds.live_iv_pk_matching);
        scoreLeadAnimView = findViewById(LiveViewIds.live_iv_score_lead_anim);
        resultTagView = findViewById(LiveViewIds.live_iv_result_tag);
        nicknameView = findViewById(LiveViewIds.live_tv_nickname);
        muteLayout = findViewById(LiveViewIds.live_rl_pk_mute);
        voiceIconView = findViewById(LiveViewIds.live_iv_pk_voice);
        audienceVoiceIconView = findViewById(LiveViewIds.live_iv_pk_voice_audience);
        followSvgaView = findViewById(LiveViewIds.live_iv_pk_follow);
        audioPkVideoIcon = findViewById(LiveViewIds.live_iv_audio_pk_video);
        followSvgaView.setOnClickListener(this);
        initFollowAnimation();

        nicknameLayout = findViewById(LiveViewIds.live_ll_nickname);
        bizTypeIcon = findViewById(LiveViewIds.biz_type_iv);
        avatarDecorateView = findViewById(LiveViewIds.live_iv_pk_avatar_decorate);
        soundWaveView = findViewById(LiveViewIds.live_pk_host_sound_wave);
        micWaveImage = findViewById(LiveViewIds.live_mic_wave_iv);
        winningView = findViewById(LiveViewIds.live_pk_winning_view);
        // 365 dp minus 20 dp in pixels; at density 3 that is 1095 - 60 = 1035 px.
        fullWidth = DensityUtils.dp2px(context, 365.0F) - DensityUtils.dp2px(context, 20.0F);
        baseWidth = context.getResources().getDimensionPixelSize(LiveResources.live_pk_user_info_width);
    }

    /**
     * UI移动
     *
     * @param entered  是否是移入
     * @param skipAnim 是否跳过动画
     */
    protected void moveOut(boolean entered, boolean skipAnim) {
        // A second call during a slide ends the running one, jumping to its final value and firing
        // its end listener, and the new direction is dropped.
        if (moving) {
            if (moveAnimator != null && moveAnimator.isRunning()) {
                moveAnimator.end();
            }
            return;
        }
        moving = true;
        hideViews(matchingView, scoreLeadAnimView, resultTagView);
        // An entry animates the ratio 0 to 1 and ends at full distance with alpha 1; an exit
        // animates 1 to 0 and ends at translation 0, with the trailing panel at alpha 0.
        float[] floatValues = entered ? new float[]{0, 1} : new float[]{1, 0};
        ViewUtils.showViews(PkUserView.this);
        moveAnimator = ValueAnimator.ofFloat(floatValues);
        int distance = getMoveDistance();
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                float translation = distance * ratio;
                // Leading moves left (negative) and trailing right. Example: distance 200 px and
                // ratio 0.5 give -100 px for leading and +100 px with alpha 0.5 for trailing.
                setTranslationX(translation * (leading ? -1 : 1));
                if (!leading) {
                    setAlpha(ratio);
                }
            }
        });
        moveAnimator.addListener(new FriendsModeHelper.EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // End and cancel both clear moving, record the direction, then run endListener
                // once and drop it.
                moving = false;
                moveEndedFlag = entered;
                if (endListener != null) {
                    endListener.onAnimationEnd(animation);
                    endListener = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                moving = false;
                moveEndedFlag = entered;
                if (endListener != null) {
                    endListener.onAnimationCancel(animation);
                    endListener = null;
                }
            }
        });
        moveAnimator.setInterpolator(new DecelerateInterpolator());
        // skipAnim uses 1 ms instead of 0 so the update and end listeners still run through the
        // normal path.
        moveAnimator.setDuration(skipAnim ? 1 : 160);
        moveAnimator.start();
    }

    /**
     * Starts at 0, so updatePkState keeps the winning view hidden for status 7 until
     * updateWinningStreak sets a positive score.
     */
    private int scoreValue = 0;
}
