/*
 * Shows one live-room float-screen notice at a time. showNotice parses the message, and the
 * package callbacks resolve a template. applyTemplate then loads images before setDataAndShow
 * builds styled text from the template's content rules and the parsed fields. Display runs a fixed
 * chain on the main handler: fade in over 600 ms, wait 300 ms, scroll the text leftward across the
 * container, wait 3000 ms, fade out over 600 ms, then hide and tell RoomEventManager the float
 * screen ended. The stopped flag breaks this chain, the animating flag marks the view as busy, and
 * taps navigate according to redirectType.
 */
package com.obratec.ting.android.live.common.floatscreen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.navigation.LiveUrlUtils;
import app.playback.LivePlayHelper;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.log2.BusinessLogger;
import app.ui.util.EmotionUtil;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import live.player.PlaySourceUrls;
import message.queue.MessageQueue2;
import my.RoomEventManager;
import app.util3.JsonParseTask;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import android.animation.AnimatorListenerAdapter;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.MainThreadHandlerUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.widget.DefendRelativeLayout;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;

/**
 * Handles taps on the inflated click area itself; the view stays GONE except while a notice is
 * being shown.
 */
public class FloatScreenView
        extends DefendRelativeLayout
        implements View.OnClickListener {

    /**
     * Lets the host veto a tap: intercept returning true blocks the jump, but redirect type 2
     * never consults it.
     */
    public interface JumpInterceptor {

        boolean intercept();
    }

    /**
     * Content rules of the applied template; each entry supplies either literal text or the name
     * of a parsed field, and setDataAndShow refuses to show while this is null.
     */
    private List<LiveTemplateModel.TemplateDetail.FloatContentBean> floatContentList;

    /**
     * Host activity used for every navigation in jumpToRoom; it must be set through withActivity
     * before a tap, and redirect type 2 also casts it to MainActivity.
     */
    private FragmentActivity activity;

    private View floatRootView;

    private TextView noticeInfoTv;
    private ImageView iconIv;

    /**
     * Parsed message content, stored by NoticeCallback before validation and read by
     * showNoticeInfo once the images are ready.
     */
    private FloatScreenContentModel noticeInfo;

    /**
     * Room the viewer is in; jumpToRoom compares it with currentJumpRoomId, which comes from the
     * parsed content, to decide whether a jump leaves the room.
     */
    private long currentRoomId;
    private long currentJumpRoomId;
    private String redirectUrl;
    private int redirectType;

    /**
     * Measured pixel width of the notice text, rewritten each time a scroll starts.
     */
    private int scrollDistance;

    /**
     * Set by stopAndHide and cleared by tryEnter; every animation end listener checks it so that a
     * stopped notice does not advance to its next stage.
     */
    private boolean stopped;

    private ImageView backgroundIv;
    private ImageView actionIv;

    private View hsvContainer;

    /**
     * True from showNotice until a hide method runs, including while parsing and template loading
     * are still pending, so isAnimating reports the view as busy.
     */
    private boolean animating;

    /**
     * Starts true so a view that has not yet been attached can still enter; only
     * onDetachedFromWindow sets it false.
     */
    private boolean attachedToWindow = true;

    /**
     * The enter and exit animators are built once and reused; scrollAnimator is rebuilt for every
     * scroll because its distance and duration depend on the text.
     */
    private ObjectAnimator enterAnimator;
    private ObjectAnimator scrollAnimator;
    private ObjectAnimator exitAnimator;

    private JumpInterceptor jumpInterceptor;

    private Context appContext;

    private View clickView;

    /**
     * Default drawables are loaded from resources on first use and then reused.
     */
    private Drawable defaultBackground;
    private Drawable defaultIcon;

    public FloatScreenView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Runs 300 ms after the fade-in ends: moves the text from just beyond the container's right
     * edge to its end offset at constant speed, then schedules the exit.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            String strSource = noticeInfoTv.getText().toString().trim();
            float textWidth = noticeInfoTv.getPaint().measureText(strSource);
            scrollDistance = (int) textWidth;
            //文本从容器右侧之外开始移动
            int distance = hsvContainer.getWidth();
            // End offset: a text narrower than the container stops with its left edge at 0, a
            // wider one stops with its right end on the container's right edge. Example: container
            // 600 px and text 900 px gives -300; text 400 px gives 0.
            int dis = scrollDistance > distance ? (distance - scrollDistance) : 0;
            //单位ms，时长与移动距离成正比，保证移动速度恒定
            int dx = (int) ((float) (distance - dis) / DensityUtils.dp2px(getAppContext(FloatScreenView.this), 50f) * 1000) + 1000;
            float fromXDelta = distance;
            noticeInfoTv.setTranslationX(fromXDelta);
            // The text was hidden in setDataAndShow and is shown only after being moved off to the
            // right, so it never appears at its old position.
            ViewUtils.showViews(noticeInfoTv);
            scrollAnimator = ObjectAnimator.ofFloat(noticeInfoTv, "translationX", fromXDelta, dis);
            scrollAnimator.setDuration(dx);
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setAnimatingFlag(true);
                }

                // Cancelling, as stopAndHide does, hides the view and announces the end of the
                // float screen.
                @Override
                public void onAnimationCancel(Animator animation) {
                    hideNoticeSafely(FloatScreenView.this);
                }

                // A cancelled animator also reports end, so this check keeps a cancelled scroll
                // from scheduling the exit.
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isStopped(FloatScreenView.this))
                        return;

                    scheduleExit(FloatScreenView.this);
                }
            });
            scrollAnimator.start();
        }
    };

    /**
     * Runs 3000 ms after the scroll ends and fades the whole view out; a completed fade hides the
     * view and announces the end.
     */
    Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i("FloatScreenView", "FloatScreenView floating, exit : " + getAnimating(FloatScreenView.this));
            // Built on the first run only, so its listener is attached once and later notices
            // reuse the same animator.
            if (null == getExitAnimatorOf(FloatScreenView.this)) {
                setExitAnimator(FloatScreenView.this, ObjectAnimator.ofFloat(FloatScreenView.this, "alpha", 1.0f, 0.0f));
                getExitAnimatorOf(FloatScreenView.this).setDuration(600);
                getExitAnimatorOf(FloatScreenView.this).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setAnimatingFlag(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        hideNoticeSafely(FloatScreenView.this);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        BusinessLogger.logWithBusiness(1, "飘屏动画结束，执行下一个任务:" + isStopped(FloatScreenView.this));
                        // Same guard as the scroll: an exit cut off by stopAndHide was already
                        // hidden by the cancel listener, so finishHide is skipped.
                        if (isStopped(FloatScreenView.this))
                            return;

                        finishHideAnimation(FloatScreenView.this);
                    }
                });
            }
            getExitAnimatorOf(FloatScreenView.this).start();
        }
    };

    /**
     * Static bridges like this give the anonymous listeners and the package's callback classes
     * access to private members of the view.
     */
    static void scheduleScroll(FloatScreenView view) {
        view.postScrollDelayed();
    }

    static void reportError(FloatScreenView view, String error) {
        view.showError(error);
    }

    /**
     * Cancels whichever animators exist; a running one fires its cancel listener, which hides the
     * view.
     */
    private void cancelAnimators() {
        if (this.enterAnimator != null) {
            this.enterAnimator.cancel();
        }
        if (this.scrollAnimator != null) {
            this.scrollAnimator.cancel();
        }
        if (this.exitAnimator != null) {
            this.exitAnimator.cancel();
        }
    }

    /**
     * Shows the view at alpha 0 and fades it to 1 over 600 ms; the start callback records a trace
     * and the end callback queues the scroll unless the view was stopped.
     */
    private void startEnterAnimation() {
        Logger.i("FloatScreenView", "FloatScreenView animation");
        showForAnimation();
        if (enterAnimator == null) {
            enterAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0F, 1.0F);
            enterAnimator.setInterpolator(new LinearInterpolator());
            enterAnimator.setDuration(600L);
            enterAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationStart(Animator paramAnonymAnimator) {
                    BusinessLogger.logWithBusiness(1, "飘屏动画监听:onAnimationStart");
                    setAnimatingFlag(true);
                    // Recorded at each fade-in start with the redirect URL set by applyTemplate
                    // and the current live room parameters.
                    new ZalviDorManager.TraceBuilder().setMetaId(33385).setServiceId("slipPage").put("url", redirectUrl).put("currPage", "liveRoom")
                            .put("isDuplicateView", "2").putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).put("isDuplicateView", "2").createTrace();
                }

                public void onAnimationCancel(Animator paramAnonymAnimator) {
                    hideNoticeSafely(FloatScreenView.this);
                }

                public void onAnimationEnd(Animator paramAnonymAnimator) {
                    BusinessLogger.logWithBusiness(1, "飘屏动画监听:onAnimationEnd:" + isStopped(FloatScreenView.this));
                    if (isStopped(FloatScreenView.this)) {
                        return;
                    }
                    scheduleScroll(FloatScreenView.this);
                }
            });
        }
        enterAnimator.start();
    }

    /**
     * Appends one piece of text per content rule and tracks its running offset in location, so
     * each color and bold span covers exactly that rule's characters. Example: rules [value "Hi ",
     * name "src"] with src "Bob" give "Hi Bob", with spans 0–3 and 3–6.
     */
    private CharSequence buildContentText(FloatScreenContentModel contentModel) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String value;
        String color;
        boolean bold;
        int location = 0;
        for (LiveTemplateModel.TemplateDetail.FloatContentBean contentBean : floatContentList) {
            value = contentBean.getValue();
            color = contentBean.getTextColor();
            bold = contentBean.getBold();
            // White is kept when a rule's color fails to parse.
            int realColor = Color.parseColor("#FFFFFF");
            try {
                realColor = Color.parseColor(color);
            } catch (Exception e) {
                Logger.d("FloatScreenView", "飘屏文案颜色配置错误, color=" + color);
                e.printStackTrace();
            }
            // A non-empty literal value wins; only without one is the rule's name looked up as a
            // field of the parsed content.
            if (!TextUtils.isEmpty(value)) {
                builder.append(value);
                builder.setSpan(new ForegroundColorSpan(realColor), location, (location + value.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (bold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), location, (location + value.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                location += value.length();
            } else {
                value = contentBean.getName();
                // A rule with neither a value nor a name contributes nothing.
                if (!TextUtils.isEmpty(value)) {
                    int len = 0;
                    String content = resolveFieldValue(contentModel, value);
                    // A field that resolves to empty adds no text, and its spans then have zero
                    // length at the current offset.
                    if (!TextUtils.isEmpty(content)) {
                        builder.append(content);
                        len = content.length();
                    }
                    builder.setSpan(new ForegroundColorSpan(realColor), location, (location + len), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (bold) {
                        builder.setSpan(new StyleSpan(Typeface.BOLD), location, (location + len), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    location += len;
                }
            }
        }
        Logger.d("FloatScreenView", "setDataAndShow:  before-convert: " + builder);
        return EmotionUtil.getInstance().toEmotionSpannable(getContext(), builder);
    }

    /**
     * Returns the text unchanged; src and dst go through it.
     */
    private String normalizeText(String text) {
        return text;
    }

    /**
     * Maps a rule name to a content field. gift and box fall back to fixed default words when
     * empty, and a null model, an empty name or an unknown name each give an empty string.
     */
    private String resolveFieldValue(FloatScreenContentModel model,
                                     String fieldName) {
        if (model == null || TextUtils.isEmpty(fieldName)) {
            return "";
        }
        switch (fieldName) {
            case "src":
                return normalizeText(model.getSrc());
            case "gift":
                if (TextUtils.isEmpty(model.getGift())) {
                    return "礼物";
                }
                return model.getGift();
            case "cnt":
                return model.getCnt();
            case "dst":
                return normalizeText(model.getDst());
            case "box":
                if (TextUtils.isEmpty(model.getBox())) {
                    return "宝箱";
                }
                return model.getBox();
            case "txt":
                return model.getTxt() + "";
            default:
                break;
        }
        return "";
    }

    /**
     * hideNoticeView, finishHide and hideOnError each take the same three steps: clear the busy
     * flag, hide, and tell RoomEventManager the float screen ended.
     */
    private void hideNoticeView() {
        setAnimatingFlag(false);
        this.setVisibility(GONE);
        RoomEventManager.getInstance().notifyFloatScreenEnd();
    }

    private void finishHide() {
        setAnimatingFlag(false);
        this.setVisibility(GONE);
        RoomEventManager.getInstance().notifyFloatScreenEnd();
    }

    private void hideOnError() {
        setAnimatingFlag(false);
        this.setVisibility(GONE);
        RoomEventManager.getInstance().notifyFloatScreenEnd();
    }

    /**
     * Used at the start of showNotice: hides any previous notice but keeps the busy flag set while
     * the new one is parsed and its template loaded.
     */
    private void hideKeepingAnimating() {
        this.setVisibility(GONE);
        setAnimatingFlag(true);
    }

    /**
     * Alpha goes to 0 before VISIBLE so the view does not flash at full opacity before the fade-in
     * starts.
     */
    private void showForAnimation() {
        this.setAlpha(0.0F);
        this.setVisibility(VISIBLE);
        setAnimatingFlag(true);
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Navigates by redirectType: 1 plays another room's audio, 2 opens the redirect URL as a web
     * page, 3 and 5 open another room, and 4 opens media for another room. For 4 and 5, a target
     * equal to the current room instead routes the URL with play source 4082 appended. Any other
     * type does nothing.
     */
    public void jumpToRoom() {
        Logger.d("FloatScreenView", "jump: " + redirectType + ", roomId: " + currentJumpRoomId + ", url: " + redirectUrl);
        switch (redirectType) {
            case 1:
                // When the target is the current room, type 1 does nothing and the notice keeps
                // running.
                if (currentJumpRoomId != currentRoomId) {
                    stopAndHide();
                    LivePlayHelper.startLiveAudio(activity, currentJumpRoomId, false, 4082, true);
                }
                break;
            case 2:
                stopAndHide();
                // The activity must be a MainActivity here because it is cast for the web page
                // call.
                LiveWebUtil.openLiveWebPage((MainActivity) activity, redirectUrl, false);
                break;
            // Types 3 and 5 navigate without calling stopAndHide, unlike types 1, 2 and 4.
            case 3:
                if (currentJumpRoomId != currentRoomId) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("roomId", currentJumpRoomId);
                    bundle.putBoolean("showBack", true);
                    bundle.putInt("playSource", 4082);
                    LivePlayHelper.startLiveRoom2(activity, bundle);
                }
                break;
            case 4: {
                // Type 4 stops the notice before either branch, even when it only routes the URL
                // inside the current room.
                stopAndHide();
                if (currentJumpRoomId != currentRoomId) {
                    Bundle bundle = new Bundle();
                    bundle.putString("redirectUrl", redirectUrl);
                    bundle.putBoolean("showBack", true);
                    bundle.putInt("playSource", 4082);
                    LivePlayHelper.startLiveMedia(activity, currentJumpRoomId, 4082, bundle);
                } else {
                    try {
                        // Routing failures are printed and not rethrown.
                        LiveUrlUtils.routeScheme(PlaySourceUrls.appendPlaySource(redirectUrl, 4082));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 5:
                if (currentJumpRoomId != currentRoomId) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("roomId", currentJumpRoomId);
                    bundle.putBoolean("showBack", true);
                    bundle.putString("redirectUrl", redirectUrl);
                    bundle.putInt("playSource", 4082);
                    LivePlayHelper.startLiveRoom2(activity, bundle);
                } else {
                    try {
                        LiveUrlUtils.routeScheme(PlaySourceUrls.appendPlaySource(redirectUrl, 4082));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Inflates the layout into this view, keeps references to its parts, wires the click area and
     * starts hidden.
     */
    private void initViews(Context context) {
        appContext = context;
        floatRootView = LayoutInflater.from(context).inflate(R.layout.livecomm_layout_global_notice, this);
        backgroundIv = floatRootView.findViewById(ViewIds.live_iv_global_notice);
        iconIv = floatRootView.findViewById(ViewIds.live_global_icon_iv);
        noticeInfoTv = floatRootView.findViewById(ViewIds.live_global_notice_tv);
        actionIv = floatRootView.findViewById(ViewIds.live_iv_global_notice_action);
        hsvContainer = floatRootView.findViewById(ViewIds.live_hsv_container);
        clickView = floatRootView.findViewById(ViewIds.live_view_click);
        clickView.setOnClickListener(this);
        this.setVisibility(View.GONE);
        setForceDisableAccessibility(true);
    }

    /**
     * Validates the template: it needs content rules and type "5". A valid template supplies the
     * rules and redirect data and starts the image loads, and setActionIconAndPlay eventually
     * triggers display. Each failure reports the error and hides through hideOnError.
     */
    private void applyTemplate(CommonFloatScreenMessage m,
                               FloatScreenContentModel contentModel,
                               LiveTemplateModel.TemplateDetail t) {
        if (t != null && t.getContentRules() != null) {
            if (!"5".equals(t.getType())) {
                showError("飘屏显示失败：模板类型不是飘屏，m=" + m + ", t=" + t);
                hideOnError();
                return;
            }

            floatContentList = t.getContentRules();
            // A non-null but empty rule list fails here as well.
            if (null == floatContentList || floatContentList.isEmpty()) {
                showError("飘屏显示失败：飘屏模板信息为空，m=" + m + ", t=" + t);
                hideOnError();
                return;
            }
            setBackground(t.getBgImagePath());
            setIcon(t.getIconPath());
            // Display continues from here, at once when there is no action icon, otherwise after
            // that icon's image callback.
            setActionIconAndPlay(t.getButtonImage());
            // The jump target room comes from the parsed content; the type and URL come from the
            // template.
            currentJumpRoomId = contentModel.getRid();
            redirectType = t.getRedirectType();
            redirectUrl = t.getRedirectUrl();
        } else {
            showError("飘屏显示失败：未查询到飘屏模板信息，m=" + m + ", t=" + t);
            hideOnError();
        }
    }

    /**
     * Action-icon load callback; proceeds to display without checking the loaded bitmap.
     */
    private void onActionIconLoaded(String imageUrl, Bitmap loadedBitmap) {
        showAfterDelay();
    }

    private void showNoticeInfo() {
        Logger.d("FloatScreenView", "mNoticeInfoActionIv.width = " + actionIv.getWidth());
        Logger.d("FloatScreenView", "mNoticeHsvView.width = " + hsvContainer.getWidth());
        setDataAndShow(noticeInfo);
    }

    /**
     * Clears stopped so that a view halted by stopAndHide can play again; a detached view shows a
     * toast and hides instead of animating.
     */
    private void tryEnter() {
        BusinessLogger.logWithBusiness(1, "飘屏真正开始动画enter():" + attachedToWindow);
        if ((attachedToWindow)) {
            stopped = false;
            startEnterAnimation();
        } else {
            ToastUtil.showToast("enter failed, isAnimating: " + animating + ", attachToWindow: " + attachedToWindow);
            hideOnError();
        }
    }

    /**
     * Both builder setters feed jumpToRoom, so they need to be called before a notice can be
     * tapped.
     */
    public FloatScreenView withActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public FloatScreenView withRoomId(long roomId) {
        this.currentRoomId = roomId;
        return this;
    }

    @MainThread
    private void setDataAndShow(FloatScreenContentModel infoModel) {
        if (noticeInfoTv != null && infoModel != null && floatContentList != null) {
            MessageQueue2.log("setDataAndShow: " + infoModel + "\n" + floatContentList);
            CharSequence charSequence = buildContentText(infoModel);
            MessageQueue2.log("setDataAndShow:  result: " + charSequence);
            ViewUtils.hideViews(noticeInfoTv);
            noticeInfoTv.setText(charSequence);
            tryEnter();
        } else {
            hideOnError();
        }
    }

    /**
     * stopped must be set before cancelling: cancelled animators also report end, and their end
     * listeners return early on stopped instead of queuing the next stage. Queued scroll and exit
     * runnables are removed next. Cancel listeners of running animators hide the view and announce
     * the end; the final line hides it in any case.
     */
    public void stopAndHide() {
        setAnimatingFlag(false);
        stopped = true;
        cancelAnimators();
        cancelPendingCallbacks();
        this.setVisibility(GONE);
    }

    /**
     * Removes both queued stage runnables from the shared main handler.
     */
    private void cancelPendingCallbacks() {
        getMainHandler().removeCallbacks(scrollRunnable);
        getMainHandler().removeCallbacks(exitRunnable);
    }

    public void traceClick() {
        new ZalviDorManager.TraceBuilder().click(33384)
                .put("url", redirectUrl)
                .put("currPage", "liveRoom")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Attach state is what tryEnter checks before animating.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    /**
     * The debouncer drops rapid repeat taps; every accepted tap is traced before the interceptor
     * decides, so vetoed taps are traced too.
     */
    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        if (v.getId() == ViewIds.live_view_click) {
            traceClick();
            if (2 == redirectType) {
                // H5 跳转不经过拦截器
                jumpToRoom();
            } else {
                // A null interceptor, or one returning false, lets the jump go ahead.
                if (jumpInterceptor == null || !jumpInterceptor.intercept()) {
                    jumpToRoom();
                }
            }
        }
    }

    /**
     * Loads the default background once and caches it in defaultBackground for later calls.
     */
    private void setDefaultBackground() {
        if (defaultBackground == null) {
            Resources resources = getResources();
            if (resources != null) {
                defaultBackground = resources.getDrawable(DrawableIds.livecomm_bg_global_notice);
            }
        }
        backgroundIv.setImageDrawable(defaultBackground);
    }

    private void setDefaultIcon() {
        if (defaultIcon == null) {
            Resources resources = getResources();
            if (resources != null) {
                defaultIcon = resources.getDrawable(DrawableIds.livecomm_img_global_notice_left);
            }
        }
        iconIv.setImageDrawable(defaultIcon);
    }

    private void showAfterDelay() {
        Logger.d("FloatScreenView", "mNoticeHsvView.width = " + hsvContainer.getWidth());
        BusinessLogger.logWithBusiness(1, "showDataAfterDelay: 执行飘屏动画");
        actionIv.post(() -> showNoticeInfo());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    public void setJumpInterceptor(JumpInterceptor jumpInterceptor) {
        this.jumpInterceptor = jumpInterceptor;
    }

    /**
     * Removing first keeps at most one exit queued on the shared main handler.
     */
    private void postExitDelayed() {
        getMainHandler().removeCallbacks(exitRunnable);
        getMainHandler().postDelayed(exitRunnable, 3000L);
    }

    /**
     * Same single-pending rule for the scroll, which starts 300 ms after the fade-in ends.
     */
    private void postScrollDelayed() {
        getMainHandler().removeCallbacks(scrollRunnable);
        getMainHandler().postDelayed(scrollRunnable, 300L);
    }

    static boolean getAnimating(FloatScreenView view) {
        return view.animating;
    }

    static Context getAppContext(FloatScreenView view) {
        return view.appContext;
    }

    private void showError(String error) {
        LiveXdcsReporter.postXdcsLog("FloatScreenView", error);
        ToastUtil.showToast(error);
    }

    static long getCurrentRoomId(FloatScreenView view) {
        return view.currentRoomId;
    }

    private Handler getMainHandler() {
        return MainThreadHandlerUtil.getMainHandler();
    }

    static ObjectAnimator getExitAnimatorOf(FloatScreenView view) {
        return view.exitAnimator;
    }

    static ImageView getIconIv(FloatScreenView view) {
        return view.iconIv;
    }

    static View getHsvContainer(FloatScreenView view) {
        return view.hsvContainer;
    }

    static TextView getNoticeInfoTv(FloatScreenView view) {
        return view.noticeInfoTv;
    }

    static String getRedirectUrl(FloatScreenView view) {
        return view.redirectUrl;
    }

    static ObjectAnimator getScrollAnimator(FloatScreenView view) {
        return view.scrollAnimator;
    }

    static int getScrollDistance(FloatScreenView view) {
        return view.scrollDistance;
    }

    static boolean isStopped(FloatScreenView view) {
        return view.stopped;
    }

    static void setExitAnimator(FloatScreenView view, ObjectAnimator animator) {
        view.exitAnimator = animator;
    }

    /**
     * NoticeCallback calls this with the parse result even when it then rejects that result.
     */
    static void setNoticeContent(FloatScreenView view, FloatScreenContentModel model) {
        view.noticeInfo = model;
    }

    static void setScrollAnimator(FloatScreenView view, ObjectAnimator anim) {
        view.scrollAnimator = anim;
    }

    static void setScrollDistance(FloatScreenView view, int distance) {
        view.scrollDistance = distance;
    }

    /**
     * With an icon URL, display waits for the image callback; without one, the action icon is
     * hidden and display starts through showAfterDelay.
     */
    private void setActionIconAndPlay(String iconUrl) {
        BusinessLogger.logWithBusiness(1, "开始飘屏:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            ViewUtils.showViews(actionIv);
            ImageManager.getInstance(appContext).displayImageFitView(actionIv, iconUrl, -1, FloatScreenView.this::onActionIconLoaded);
        } else {
            ViewUtils.hideViews(actionIv);
            showAfterDelay();
        }
    }

    private void setAnimatingFlag(boolean animating) {
        this.animating = animating;
    }

    /**
     * An empty URL uses the cached default background; otherwise the image loads with that same
     * drawable as its default.
     */
    private void setBackground(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            setDefaultBackground();
        } else {
            ImageManager.getInstance(appContext).displayImageDefault(backgroundIv, picUrl, DrawableIds.livecomm_bg_global_notice);
        }
    }

    /**
     * A null loaded bitmap falls back to the default icon; an animated FrameSequenceDrawable
     * already placed by the loader is kept and configured instead of being replaced with a still
     * bitmap.
     */
    private void setIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            setDefaultIcon();
        } else {
            ImageManager.getInstance(getContext()).displayImageFitView(iconIv, url, DrawableIds.livecomm_img_global_notice_left, new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String url, Bitmap loadedBitmap) {
                    if (loadedBitmap == null) {
                        setDefaultIcon();
                        return;
                    }
                    Drawable drawable = getIconIv(FloatScreenView.this).getDrawable();
                    if (drawable instanceof FrameSequenceDrawable) {
                        FrameSequenceDrawable gifDrawable = (FrameSequenceDrawable) drawable;
                        gifDrawable.setLoopBehavior(2);
                        gifDrawable.setHandleSetVisible(false);
                        getIconIv(FloatScreenView.this).setImageDrawable(gifDrawable);
                    } else {
                        getIconIv(FloatScreenView.this).setImageBitmap(loadedBitmap);
                    }
                }
            });
        }
    }

    static void hideNoticeSafely(FloatScreenView view) {
        view.hideNoticeView();
    }

    static void finishHideAnimation(FloatScreenView view) {
        view.finishHide();
    }

    static void hideOnErrorFor(FloatScreenView view) {
        view.hideOnError();
    }

    static void applyTemplateFor(FloatScreenView view,
                                 CommonFloatScreenMessage message,
                                 FloatScreenContentModel contentModel,
                                 LiveTemplateModel.TemplateDetail template) {
        view.applyTemplate(message, contentModel, template);
    }

    static void setAnimatingFlag(FloatScreenView view, boolean animating) {
        view.setAnimatingFlag(animating);
    }

    static void resetIcon(FloatScreenView view) {
        view.setDefaultIcon();
    }

    static void scheduleExit(FloatScreenView view) {
        view.postExitDelayed();
    }

    /**
     * Entry point for each new message: hides the current notice but stays busy, then hands the
     * content to JsonParseTask with NoticeCallback as the result handler. A null message reports
     * an error and hides the view.
     */
    public void showNotice(CommonFloatScreenMessage message) {
        Logger.i("FloatScreenView", "FloatScreenView setNoticeInfo: " + message);
        hideKeepingAnimating();
        if (null != message) {
            JsonParseTask<FloatScreenContentModel> noticeTask = new JsonParseTask<>();
            noticeTask.parseJson(message.getContent(), FloatScreenContentModel.class, new NoticeCallback(this, message));
        } else {
            showError("飘屏显示失败：飘屏消息为空，m==null");
            hideOnError();
        }
    }


    @NonNull
    @Override
    public String toString() {
        return "FloatScreenView{" +
                ", mContext=" + appContext +
                ", stopped=" + stopped +
                ", isAnimating=" + animating +
                ", attachToWindow=" + attachedToWindow +
                ", mIconIv=" + iconIv +
                ", mNoticeInfoTv=" + noticeInfoTv +
                ", mNoticeInfo=" + noticeInfo +
                ", mFloatContentList=" + floatContentList +
                ", mCurrentRoomId=" + currentRoomId +
                ", mCurrentJumpRoomId=" + currentJumpRoomId +
                ", mRedirectUrl='" + redirectUrl +
                ", mCurrentRedirectType=" + redirectType +
                '}';
    }

    /**
     * Each constructor runs initViews, so every creation path builds the same child views.
     */
    public FloatScreenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FloatScreenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
