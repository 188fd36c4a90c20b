/*
 * Plays full-screen gift animations for a live room, one GiftShowTask at a time, and shows a
 * header with the sender, the receiver or gift name, the gift icon and the count. A task arrives
 * through playAnim or setGiftTask, which works out how many times to replay it (maxPlayCount) and
 * calls scheduleNextAnimation; that picks an MP4, SVGA, EVA or WebP player view and starts it. The
 * player views report back through onCreate, onStart, onStop and onError, which post messages to a
 * main-looper handler, so header updates and rescheduling run on the UI thread. Each handled stop
 * or error calls scheduleNextAnimation again until playedCount reaches maxPlayCount; then state is
 * reset and the queue's AnimPlayCallback gets onAnimEnd. The flags canUpdateUi (attached and not
 * destroyed) and taskProcessing gate almost every step.
 */
package com.obratec.ting.android.live.common.lib.gift.anim;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import login.UserInfoManager;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.configcenter.entity.LiveAnimPlayerSetting;
import com.obratec.ting.android.live.common.lib.gift.anim.eva.LiveEvaView;
import com.obratec.ting.android.live.common.lib.gift.anim.mp4.Mp4GiftView;
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView;
import com.obratec.ting.android.live.common.lib.gift.anim.webp.FloatingImageView;
import com.obratec.ting.android.live.common.lib.gift.anim.webp.LiveWebpGiftView;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager;
import com.obratec.ting.android.live.common.lib.manager.anim.play.IPlayAnimTask;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.view.widget.RelativeLayoutEx;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.stats2.UrlUtil;

import app.log2.Log2;
import app.log2.BusinessLogger;

import app.broadcast.BroadcastUtil;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import app.gift.show.GiftShowTask;
import animation2.AnimationPathSelector;
import live.setting.LiveSettingManager;
import live.gift.GiftInfoManager;
import lifecycle.LifecycleListener;

import animplay.AnimPlayCallback;
import animplay.EnterAnimView;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;

/**
 * Receives tasks and player events through the EnterAnimView methods and reports back to two
 * listeners: the per-task AnimPlayCallback from the queue and the owner's GiftAnimCallback.
 */
public class SuperGiftLayout extends RelativeLayoutEx implements EnterAnimView, LifecycleListener {
    /**
     * Message codes for GiftAnimHandler; each maps to one handle method, and stopAnim and release
     * remove all five from the queue so stale events cannot fire after a reset.
     */
    private static final int MESSAGE_ON_START = 0;
    private static final int MESSAGE_ON_STOP = 1;
    private static final int MESSAGE_ON_ERROR = 2;
    private static final int MESSAGE_ON_DESTROY = 3;
    private static final int MESSAGE_ON_ANIMATION_START = 4;

    private static final String TAG = "SuperGiftLayout";

    /**
     * Owner-facing listener: onStart3 and onStop2 receive the gift id carried in msg.arg1, and
     * onError may receive a null task when setGiftTask is given null.
     */
    public interface GiftAnimCallback {
        public void onStart3(long gitId);

        public void onStop2(long gitId);

        public void onError(GiftShowTask task, String err);
    }

    protected RoundImageView avatarImage;
    protected TextView nameText;
    protected TextView sendText;
    protected TextView sendTipText;
    private ImageView iconImage;
    protected TextView sendNumText;
    private RelativeLayout headerLayout, noHeaderLayout;
    private TextView noGiftTips;
    private FrameLayout mp4Container;
    private LiveWebpGiftView webpView;
    private SVGAView svgaView;
    private LiveEvaView evaView;
    private Mp4GiftView mp4View;
    private GiftAnimHandler handler;
    protected GiftShowTask currentTask;
    private GiftAnimCallback callback;
    private AnimPlayCallback taskCallback;

    private GiftPanelLoader giftLoader;
    /**
     * Set to true at the end of initViews; until then onStart, onStop, onError and onCreate drop
     * player events and destroy does nothing.
     */
    boolean initialized = false;
    private boolean attachedToWindow = false;
    private boolean destroyed = false;
    /**
     * True from scheduleNextAnimation starting a play until a stop, error, destroy or start
     * failure; onError and onStop ignore player events while it is false, and
     * scheduleNextAnimation refuses to start while it is true.
     */
    private volatile boolean taskProcessing = false;
    // 当前播放的序号（播放到第几套）；
    protected int playedCount = 0;

    /**
     * Number of plays allowed for the current task, computed in setGiftTask; scheduleNextAnimation
     * ends the task once playedCount reaches it.
     */
    protected long maxPlayCount = 0;

    private volatile boolean idle = false;
    /**
     * When true, the MP4 view is built with auto-dismiss, gets no layout params here, and is not
     * torn down after a stop.
     */
    private boolean fromAnimLayer;

    public SuperGiftLayout(Context context) {
        this(context, null);
    }

    public SuperGiftLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SuperGiftLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates the header layout into this view and binds the SVGA, EVA and WebP players,
     * registering this layout as their animation callback; the MP4 player is not part of the
     * layout and is built per play in showMp4View.
     */
    private void initViews() {
        handler = new GiftAnimHandler(this);
        LayoutInflater.from(getContext()).inflate(R.layout.livecommon_layout_super_gift_header, this);
        headerLayout = findViewById(ViewIds.live_header);
        avatarImage = findViewById(ViewIds.live_super_gift_avatar);
        nameText = findViewById(ViewIds.live_super_gift_name);
        sendText = findViewById(ViewIds.live_send);
        sendTipText = findViewById(ViewIds.live_super_gift_send_tip);
        iconImage = findViewById(ViewIds.live_super_gift_icon);
        sendNumText = findViewById(ViewIds.live_super_gift_send_num);

        svgaView = findViewById(ViewIds.live_super_svg);
        svgaView.setAnimationCallback(this);

        evaView = findViewById(ViewIds.live_eva_view);
        evaView.setAnimationCallback(this);

        webpView = findViewById(ViewIds.live_webp_gift_view);
        FloatingImageView floatingImageView = findViewById(ViewIds.live_floating_view);
        FrameLayout bloomView = findViewById(ViewIds.live_webp_bloom_layout);
        webpView.setAnimationCallback(this);
        webpView.bindViews(floatingImageView, bloomView);

        noHeaderLayout = findViewById(ViewIds.live_no_header);
        noGiftTips = findViewById(ViewIds.live_no_gift_tips);
        initialized = true;
    }

    /**
     * Decides whether the task counts as a worth-flagged animation, which only changes the top
     * margin in applyLayoutParams. With config missing or closed the result is false. Props are
     * judged by subPriority: with worth 1000, subPriority 500 gives true and 1500 gives false.
     * With subPriority 0 the gift info decides: xiDiamondWorth 800 with animationId 12 gives true,
     * while a gift with no animation id or no cached info gives false.
     */
    private boolean isWorthSuperAnim(GiftShowTask task) {
        LiveAnimPlayerSetting setting = LiveSettingManager.getAnimPlayerSetting();
        if (setting == null) {
            return false;
        } else {
            if (setting.getOpen()) {
                //道具可以通过 subPriority 来判断是否超值礼物
                if (task.getSubPriority() > 0) {
                    return task.getSubPriority() < setting.getWorth();
                }
                GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(giftLoader, task.giftId);
                if (giftInfo == null) {
                    return false;
                }
                Log2.info(TAG, "giftInfo.xiDiamondWorth:" + giftInfo.xiDiamondWorth);
                if (giftInfo.xiDiamondWorth < setting.getWorth() && giftInfo.animationId > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds the layout weakly so queued messages do not keep it alive, runs on the main looper so
     * every handle method touches views on the UI thread, and drops any message once the layout
     * can no longer update its UI.
     */
    private static class GiftAnimHandler extends Handler {

        private final WeakReference<SuperGiftLayout> weakLayout;

        GiftAnimHandler(SuperGiftLayout superGiftLayout) {
            super(Looper.getMainLooper());
            weakLayout = new WeakReference<>(superGiftLayout);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SuperGiftLayout ref = weakLayout.get();
            if (ref != null && ref.canUpdateUi()) {
                switch (msg.what) {
                    case MESSAGE_ON_START:
                        ref.handleStart(msg);
                        break;
                    case MESSAGE_ON_STOP:
                        ref.handleStop(msg);
                        break;
                    case MESSAGE_ON_ERROR:
                        ref.handleError(msg);
                        break;
                    case MESSAGE_ON_DESTROY:
                        ref.handleDestroy();
                        break;
                    case MESSAGE_ON_ANIMATION_START:
                        ref.logAnimationStart();
                        break;
                }
            }
        }
    }

    /**
     * After this, getProcessView returns null and onStart and onStop ignore player events until
     * setGiftTask supplies a new task.
     */
    private void resetState() {
        playedCount = 0;
        // 将防重放动画的个数（maxPlayCount）重置为0
        this.maxPlayCount = 0;
        currentTask = null;
    }

    /**
     * The header is filled only when senderUid is positive; otherwise it stays as it was. The gift
     * icon loads asynchronously through the gift loader, so the listener re-checks canUpdateUi
     * before touching the view, and no icon is set when no loader was given.
     */
    private void showGiftInfo() {
        if (currentTask.senderUid > 0) {
            ViewUtils.showViews(headerLayout);
            ChatUserAvatarCache.self().displayImage(avatarImage, currentTask.senderUid, DrawableIds.host_common_default_avatar_gray);
            if (giftLoader != null) {
                GiftInfoManager.fetchGiftInfo(giftLoader, currentTask.giftId, new GiftPanelListener() {
                    @Override
                    public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo giftInfo) {
                        // 页面已不可更新时不再加载图标
                        if (!canUpdateUi()) {
                            return;
                        }
                        ImageManager.getInstance(getContext()).displayImageDefault(iconImage, giftInfo.coverPath, DrawableIds.live_common_ic_gift_default);
                    }

                    @Override
                    public void onAmountChanged(long l) {

                    }
                });
            }
            nameText.setText(currentTask.senderName);
            // Without a receiver the line reads "送出" plus the gift name in one color; with a
            // receiver it reads "送给" plus the receiver name in the other color.
            if (TextUtils.isEmpty(currentTask.getReceiverName())) {
                sendText.setText("送出");
                sendTipText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.live_color_b3ffffff));
                sendTipText.setText(String.format("%s", currentTask.giftName));
            } else {
                sendText.setText("送给");
                sendTipText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.live_color_ffFAE244));
                sendTipText.setText(String.format("%s", currentTask.getReceiverName()));
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconImage.getLayoutParams();

            // A combo task shows the combo quantity instead of the plain quantity. For example, a
            // combo quantity of 10 shows "x10" and a 4dp icon margin, while a count of 1 hides the
            // number and uses an 8dp margin.
            long intSendNum = currentTask.getQuantity();
            if (currentTask.isCombo()) {
                intSendNum = currentTask.getComboQuantity();
            }
            if (intSendNum > 1) {
                ViewUtils.showViews(sendNumText);
                sendNumText.setText(String.format(Locale.getDefault(), "%s%d", "x", intSendNum));
                FontUtils.setTypefaceFromAsset(sendNumText, "LiveNumber-Bold.ttf");
                if (layoutParams != null) {
                    layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 4);
                    iconImage.setLayoutParams(layoutParams);
                }
            } else {
                ViewUtils.hideViews(sendNumText);
                if (layoutParams != null) {
                    layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 8);
                    iconImage.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Hides the sender header and shows the tip line only when the task carries tip text, so an
     * empty tip leaves both header areas hidden.
     */
    private void showNoHeader() {
        ViewUtils.hideViews(headerLayout);
        if (!TextUtils.isEmpty(currentTask.getNoHeaderTips())) {
            ViewUtils.showViews(noHeaderLayout);
            noGiftTips.setText(currentTask.getNoHeaderTips());
        } else {
            ViewUtils.hideViews(noHeaderLayout);
        }
    }

    /**
     * Chooses the player in a fixed order: an MP4 path on the task wins, then an SVGA path, then
     * the resource pair from the task or, failing that, from AnimationPathSelector by animationId.
     * Within the pair, the type 4 goes to EVA and 5 to WebP; any other type goes to MP4 when the
     * URL extension is mp4, and to SVGA otherwise. The MP4 branches build a new MP4 view on each
     * call through showMp4View.
     */
    private GiftAnimController getProcessView() {
        if (currentTask == null) return null;
        GiftAnimController controller = null;
        boolean isWorthAnim = isWorthSuperAnim(currentTask);
        if (!TextUtils.isEmpty(currentTask.mp4Path)) {
            // mp4
            showMp4View(isWorthAnim);
            controller = mp4View;
        } else if (!TextUtils.isEmpty(currentTask.svgaPath)) {
            // svga
            controller = svgaView;
            applyLayoutParams(isWorthAnim, svgaView);
        } else {
            Pair p;
            // 返回 Pair<animZipType, zipUrl>
            // 先取当前 Task 对象中的资源路径，如果没有则使用动画ID匹配
            if (currentTask.getResourceInfo() != null) {
                p = currentTask.getResourceInfo();
            } else {
                p = AnimationPathSelector.getAnimationPath(currentTask.animationId);
            }
            // The casts assume the pair's first element is an Integer and its second a String; a
            // null pair from the selector would throw here.
            if ((int) p.first == 4) {
                // eva
                controller = evaView;
            } else if ((int) p.first == 5) {
                // webp
                controller = webpView;
            } else if (!TextUtils.isEmpty((String) p.second)
                    && "mp4".equalsIgnoreCase(UrlUtil.getExtension((String) p.second))) {
                // mp4
                showMp4View(isWorthAnim);
                controller = mp4View;
            } else {
                // svga
                controller = svgaView;
                applyLayoutParams(isWorthAnim, svgaView);
            }
        }
        return controller;
    }

    /**
     * Always fills the parent with rule 17 added; the top margin is set only for worth-flagged
     * tasks, taken in dp from the config's shifting value, or 130dp when no config is available,
     * and is otherwise zero.
     */
    private void applyLayoutParams(boolean isWorthAnim, View controller) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(17);
        if (isWorthAnim) {
            LiveAnimPlayerSetting setting = LiveSettingManager.getAnimPlayerSetting();
            if (setting == null) {
                layoutParams.topMargin = DensityUtils.dp2px(getContext(), 130);
            } else {
                layoutParams.topMargin = DensityUtils.dp2px(getContext(), setting.getShifting());
            }
        }

        controller.setLayoutParams(layoutParams);
    }

    private boolean canUpdateUi() {
        return !destroyed && attachedToWindow;
    }

    // 触发礼物振动提醒
    private void sendVibrateBroadcast(long giftId, GiftShowTask giftShowTask) {
        if (giftId <= 0) return;
        Intent intent = new Intent("VIBRATE_GIFT_ACTION");
        intent.putExtra("GIFT_ID", giftId);
        if (giftShowTask != null) {
            intent.putExtra("GIFT_NAME", giftShowTask.giftName);
            intent.putExtra("GIFT_SENDER_NAME", giftShowTask.senderName);
        }
        if (giftLoader != null){
            GiftInfoManager.fetchGiftInfo(giftLoader, giftId, new GiftPanelListener() {
                @Override
                public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo giftInfo) {
                    intent.putExtra("GIFT_PRICE", giftInfo.getPrice());
                    BroadcastUtil.sendBroadcast(intent);
                }

                @Override
                public void onAmountChanged(long l) {
                    BroadcastUtil.sendBroadcast(intent);
                }
            });
        }
        Logger.i("SuperGiftLayout","giftAnimStartToVibrate, onStart ");
    }

    /**
     * Runs when a player reports it has begun. The owner callback and the vibrate broadcast both
     * depend on callback being set; the header is then filled either with the no-header tip or
     * with the sender info.
     */
    private void handleStart(Message msg) {
        Logger.i(TAG, "-------------       HandleMessage   MESSAGE_ON_START  ------------- ");
        if (!canUpdateUi() || currentTask == null) {
            return;
        }
        //动画开始
        Logger.i("动画", "正在执行的动画优先级= " + currentTask.getPriority() + ",动画id:" + currentTask.animationId + ", 详情= " + currentTask);
        BusinessLogger.logWithBusiness(currentTask.getTaskType(), "AnimPlayQueueManager execute onAnimStart，task = " + currentTask);
        if (callback != null) {
            long giftId = msg.arg1;
            callback.onStart3(giftId);
            sendVibrateBroadcast(giftId,currentTask);
        }
        if (currentTask.noHeader) {
            showNoHeader();
        } else {
            showGiftInfo();
        }
    }

    private void handleStop(Message msg) {
        Logger.i(TAG, "-------------       HandleMessage   MESSAGE_ON_STOP  ------------- ");
        // Clearing the flag before the canUpdateUi check keeps a detached layout from staying
        // stuck as busy.
        setTaskProcessing(false);
        if (!canUpdateUi()) {
            return;
        }
        if (callback != null) {
            callback.onStop2(msg.arg1);
        }
        // Outside the animation layer the MP4 view is removed and released because showMp4View
        // builds a fresh one for every play; the container is emptied as well.
        if (!fromAnimLayer){
            if (mp4View != null) {
                removeView(mp4View);
                mp4View.release();
                mp4View = null;
            }
            if (mp4Container != null) {
                mp4Container.removeAllViews();
            }
        }
        // Starts the next replay of the same task, or ends the task once the replay count is used
        // up.
        scheduleNextAnimation();
    }

    /**
     * Looks the container up lazily on first use and clears its old children, so only one MP4 view
     * is in it at a time. With fromAnimLayer the view dismisses itself; otherwise it stays until
     * handleStop or handleError removes it.
     */
    private void showMp4View(boolean isWorthAnim) {
        if (mp4Container == null) {
            mp4Container = findViewById(ViewIds.live_fl_super_mp4);
        }

        mp4Container.removeAllViews();
        mp4View = new Mp4GiftView(getContext(), null);

        if (!fromAnimLayer){
            applyLayoutParams(isWorthAnim, mp4View);
        }
        mp4View.setScaleType(1);
        mp4View.setAnimationCallback(this);
        mp4View.setTopLinearAlphaRange(0.2f);
        if (fromAnimLayer) {
            mp4View.setAutoDismiss(true);
        } else {
            mp4View.setAutoDismiss(false);
        }
        mp4Container.addView(mp4View);
    }

    /**
     * Synchronized together with setTaskProcessing, so reads and writes of the busy flag go
     * through the same lock.
     */
    public synchronized boolean isTaskProcessing() {
        return taskProcessing;
    }

    public void onFinish() {

    }

    public void markIdle() {
        idle = false;
    }

    /**
     * Logs and reports every error before the canUpdateUi check. The MP4 view is torn down only
     * when the handle-error setting is off. The following scheduleNextAnimation call consumes one
     * replay, so an error counts as a play toward maxPlayCount.
     */
    private void handleError(Message msg) {
        Logger.i(TAG, "-------------       HandleMessage   MESSAGE_ON_ERROR  -------------, errorCode = " + msg.arg1 + ", obj = " + msg.obj);
        boolean handleErrorEnabled = LiveSettingManager.isHandleErrorEnabled();
        LiveXdcsReporter.postXdcsLog("BigGift", "errorCode= " + msg.arg1 + ", obj = " + msg.obj + ", isRemark = " + handleErrorEnabled);
        setTaskProcessing(false);
        if (!canUpdateUi()) {
            return;
        }
        ViewUtils.hideViews(headerLayout, noHeaderLayout);
        if (!handleErrorEnabled) {
            if (mp4View != null) {
                removeView(mp4View);
                mp4View.release();
                mp4View = null;
            }
        }
        scheduleNextAnimation();
    }

    /**
     * onAnimEnd is sent before the canUpdateUi check, so the queue is told the task ended even
     * when the layout is detached or destroyed.
     */
    private void handleDestroy() {
        Logger.i(TAG, "-------------       HandleMessage   MESSAGE_ON_DESTROY  ------------- ");
        setTaskProcessing(false);
        if (taskCallback != null) {
            taskCallback.onAnimEnd();
        }
        if (!canUpdateUi()) {
            return;
        }
        ViewUtils.hideViews(headerLayout, noHeaderLayout);
        resetState();
    }

    private void logAnimationStart() {
        Logger.i(TAG, "-------------       HandleMessage   MESSAGE_ON_ANIMATION_START  ------------- ");
    }

    /**
     * Starts one play of currentTask or ends the task. The check uses playedCount before
     * incrementing it: with maxPlayCount 3, calls at playedCount 0, 1 and 2 play with indexes 1, 2
     * and 3, and the fourth call sees 3 >= 3 and finishes. A maxPlayCount of 0 ends at once with
     * onAnimEnd and nothing played. When busy, detached, destroyed or uninitialized, the queue
     * gets onAnimError describing that state.
     */
    protected void scheduleNextAnimation() {
        Logger.i(TAG, "scheduleNextAnimation");
        if (!isTaskProcessing() && canUpdateUi() && initialized) {
            // 播放次数达到最大播放数量时结束
            if (playedCount++ >= this.maxPlayCount) {
                resetState();
                if (taskCallback != null) {
                    taskCallback.onAnimEnd();
                }
                ViewUtils.hideViews(headerLayout, noHeaderLayout);
                return;
            }
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
            // The flag is raised before the player is chosen, and lowered again if no player or
            // task is found, so the queue is told of the failure through onAnimError.
            setTaskProcessing(true);
            GiftAnimController processView = getProcessView();
            if (processView == null || currentTask == null) {
                LiveXdcsReporter.postXdcsLog("BigGift", "SuperGiftLayout" + "scheduleNextAnimation error, mProcessView=" + processView + ", mCurrentTask?=" + currentTask);
                setTaskProcessing(false);
                resetState();
                if (taskCallback != null) {
                    taskCallback.onAnimError("SuperGiftLayout" + "scheduleNextAnimation error, mProcessView=" + processView + ", mCurrentTask?=" + currentTask);
                }
                return;
            }
            BusinessLogger.logWithBusiness(currentTask.getTaskType(), "processView:" + processView.getClass());
            //记录播放到第几个
            processView.setCurrentNumberIndex(playedCount);
            // onAnimEvent is the failure path: the task is reset, the layout hidden and the queue
            // told through onAnimError before anything else. Only then, if the layout can still
            // update, does it check the resource type: type 1 copies the task back into the play
            // queue, and any other type reports to the owner and shows a toast.
            processView.startAnim(currentTask, new GiftAnimController.GiftAnimCallback() {
                @Override
                public void onAnimEvent(GiftShowTask giftShowTask, String errMsg) {
                    setTaskProcessing(false);
                    resetState();
                    setVisibility(View.GONE);
                    LiveXdcsReporter.postXdcsLog("BigGift", "SuperGiftLayout" + ", preparePackAndStart onFail, GiftShowTask=" + giftShowTask);
                    if (taskCallback != null) {
                        taskCallback.onAnimError(errMsg);
                    }
                    if (!canUpdateUi() || giftShowTask == null) {
                        return;
                    }
                    Pair p;
                    // 返回 Pair<animZipType, zipUrl>
                    // 先取当前 Task 对象中的资源路径，如果没有则使用动画ID匹配
                    if (giftShowTask.getResourceInfo() != null) {
                        p = giftShowTask.getResourceInfo();
                    } else {
                        p = AnimationPathSelector.getAnimationPath(giftShowTask.animationId);
                    }
                    String animatePath = (String) p.second;
                    BusinessLogger.logWithBusiness(giftShowTask.getTaskType(), "大动画解析失败！对应的animateId为：" + giftShowTask.animationId + ", 对应的animatePath为：" + animatePath);
                    Logger.i("动画", "正在执行的动画优先级= " + giftShowTask.getPriority() + ", 播放异常：" + giftShowTask.getAnimateId()
                            + ", 异常信息：" + errMsg);
                    //如果是H265动画播放失败，复制任务重新加入播放队列
                    if ((int) p.first == 1) {
                        GiftShowTask newTask = GiftShowTask.copy(giftShowTask);
                        AnimPlayQueueManager.getInstance().addTask(newTask);
                        Logger.i(TAG, "H265 Gift Play Error!, ErrMsg = " + (errMsg));
                    } else {
                        if (callback != null) {
                            callback.onError(giftShowTask, errMsg);
                        }
                        ToastUtil.showToast("大动画解析失败！对应的animateId为：" + giftShowTask.animationId);
                        Logger.i(TAG, "大动画解析失败！对应的animateId为：" + giftShowTask.animationId + ", 对应的animatePath为：" + animatePath);
                    }

                }

                @Override
                public boolean isCancelled() {
                    // Returns canUpdateUi(), so this reports true while the layout is still
                    // attached.
                    return canUpdateUi();
                }
            });
        } else {
            LiveXdcsReporter.postXdcsLog("BigGift", "SuperGiftLayout" + ", isTaskProcessing=" + isTaskProcessing() + ", canUpdateUi=" + canUpdateUi() + ", isDestroy=" + destroyed + ", hasAttachToWindow=" + attachedToWindow);
            if (taskCallback != null) {
                taskCallback.onAnimError("SuperGiftLayout" + ", isTaskProcessing=" + isTaskProcessing() + ", canUpdateUi=" + canUpdateUi() + ", isDestroy=" + destroyed + ", hasAttachToWindow=" + attachedToWindow);
            }
        }
    }

    /**
     * Stops the SVGA and MP4 players and drops every pending message, so a start or stop posted
     * before the call cannot act on the cleared state; the queue's callback is not notified here.
     */
    @Override
    public void stopAnim() {
        if (svgaView != null) {
            svgaView.stopAnimation();
        }

        if (mp4View != null) {
            mp4View.stopPlayback();
        }

        if (handler != null) {
            handler.removeMessages(MESSAGE_ON_ERROR);
            handler.removeMessages(MESSAGE_ON_START);
            handler.removeMessages(MESSAGE_ON_STOP);
            handler.removeMessages(MESSAGE_ON_DESTROY);
            handler.removeMessages(MESSAGE_ON_ANIMATION_START);
        }
        setTaskProcessing(false);
        resetState();
        setVisibility(View.GONE);
    }

    /**
     * The error is always logged, but it is posted only while a play is in progress, so errors
     * arriving after a stop or reset are not handled.
     */
    @Override
    public void onError(int code, Object obj) {
        LiveXdcsReporter.logXdcs("BigGift", "play anim error, code=" + code, true);
        if (!initialized || !taskProcessing) {
            return;
        }
        Message message = handler.obtainMessage(MESSAGE_ON_ERROR);
        message.obj = obj;
        message.arg1 = code;
        message.sendToTarget();
    }

    @Override
    public void onCreate() {
        if (!initialized) {
            return;
        }
        // Only posts a message that logs the animation start; it does not change any state.
        handler.obtainMessage(MESSAGE_ON_ANIMATION_START).sendToTarget();
    }

    @Override
    public void showErrorMessage(IPlayAnimTask task) {
        if (callback != null && task instanceof GiftShowTask) {
            callback.onError((GiftShowTask) task, "错误状态码：" + task.getStatus());
        }
    }

    @Override
    public void playAnim(IPlayAnimTask task, AnimPlayCallback taskCallback) {
        Logger.d("SuperGiftLayout", "playAnim = " + task);
        if (task instanceof GiftShowTask) {
            this.taskCallback = taskCallback;
            setGiftTask((GiftShowTask) task);
        } else {
            if (taskCallback != null) {
                if (task != null) {
                    taskCallback.onAnimError("msg isn't GiftShowTask:" + task.getClass());
                } else {
                    taskCallback.onAnimError("msg isn't GiftShowTask, msg is null");
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        destroyed = false;
        attachedToWindow = true;
        Logger.i(TAG, "onAttachedToWindow, hashCode = " + hashCode());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    protected void onDetachedFromWindow() {
        attachedToWindow = false;
        super.onDetachedFromWindow();
        Logger.i(TAG, "onDetachedFromWindow, isDestroy = " + destroyed + ", hashCode = " + hashCode());
        if (!destroyed) {
            destroy();
        }
    }

    @Override
    public void onStart() {
        if (!initialized || currentTask == null) {
            return;
        }
        long giftId = currentTask.giftId;
        Message message = handler.obtainMessage(MESSAGE_ON_START);
        message.arg1 = (int) giftId;
        message.sendToTarget();
    }

    @Override
    public void onStop() {
        if (!initialized || !taskProcessing || currentTask == null) {
            return;
        }
        long giftId = currentTask.giftId;
        Message message = handler.obtainMessage(MESSAGE_ON_STOP);
        message.arg1 = (int) giftId;
        message.sendToTarget();

    }

    @Override
    public void release() {
        LiveXdcsReporter.postXdcsLog("BigGift", "SuperGiftLayout" + " release");
        if (svgaView != null) {
            svgaView.stopAnimation();
        }

        if (mp4View != null) {
            mp4View.stopPlayback();
        }

        if (handler != null) {
            handler.removeMessages(MESSAGE_ON_ERROR);
            handler.removeMessages(MESSAGE_ON_START);
            handler.removeMessages(MESSAGE_ON_STOP);
            handler.removeMessages(MESSAGE_ON_DESTROY);
            handler.removeMessages(MESSAGE_ON_ANIMATION_START);
        }
        setTaskProcessing(false);
        resetState();
        setVisibility(View.GONE);
    }

    /**
     * Resets the MP4 player rather than stopping playback and marks the layout destroyed, so
     * canUpdateUi stays false until the next attach. Pending messages are not removed here, but
     * the handler drops them because canUpdateUi is false.
     */
    public void destroy() {
        if (!initialized) {
            return;
        }
        if (svgaView != null) {
            svgaView.stopAnimation();
        }
        if (mp4View != null) {
            mp4View.reset();
        }
        setTaskProcessing(false);
        resetState();
        setVisibility(View.GONE);
        destroyed = true;
        Logger.i(TAG, "destroy, hashCode = " + hashCode());
    }


    public void setCallback(GiftAnimCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置礼物信息加载源
     */
    public void setGiftLoader(GiftPanelLoader loader) {
        giftLoader = loader;
        if (svgaView != null) {
            svgaView.setGiftLoader(giftLoader);
        }
        if (evaView != null) {
            evaView.setGiftLoader(giftLoader);
        }
        if (webpView != null) {
            webpView.setGiftLoader(giftLoader);
        }
    }

    /**
     * A null task reports errors to both listeners and does nothing else. Otherwise the task
     * becomes current, its replay limit is computed, and scheduling starts immediately.
     */
    public void setGiftTask(GiftShowTask giftTask) {
        Logger.d(TAG, "setGiftTask = " + giftTask);
        if (giftTask == null) {
            if (taskCallback != null) taskCallback.onAnimError("task is null");
            if (callback != null) {
                callback.onError(null, "task is null");
            }
            return;
        }
        this.currentTask = giftTask;
        // 为防重放控制最大重放数量
        if (currentTask.playOnce) {
            maxPlayCount = 1;
        } else {
            if (UserInfoManager.getUid2() == giftTask.senderUid) {
                // 当前是本人发送的礼物
                maxPlayCount = currentTask.getComboItemCount();
            } else {
                // 1 若没读到配置或配置为0直接播放；
                // 2 连击中的道具数量小于等于防重放次数也直接播放；
                // 3 连击中的道具数数值大于防重放时，取防重放的数量；
                final int maxPlayCountSetting = LiveSettingManager.getanimatePlayCount();
                // For example, with a setting of 5, a combo of 8 plays 5 times and a combo of 3
                // plays 3 times; a setting of 0 always uses the full combo count.
                if (maxPlayCountSetting != 0) {
                    long comboState = currentTask.getComboItemCount();
                    if (comboState >= maxPlayCountSetting) {
                        maxPlayCount = maxPlayCountSetting;
                    } else {
                        maxPlayCount = currentTask.getComboItemCount();
                    }
                } else {
                    maxPlayCount = currentTask.getComboItemCount();
                }
            }
        }

        Pair p;
        // 先取当前 Task 对象中的资源路径，如果没有则使用动画ID匹配
        if (currentTask.getResourceInfo() != null) {
            p = currentTask.getResourceInfo();
        } else {
            p = AnimationPathSelector.getAnimationPath(currentTask.animationId);
        }
        String zipUrl = (String) p.second;
        // An empty animation URL only produces a toast and log entries; scheduling still goes
        // ahead, because the task may carry an MP4 or SVGA path that getProcessView checks first.
        if (TextUtils.isEmpty(zipUrl)) {
            ToastUtil.showToast("礼物动画地址获取失败！" + giftTask.giftId);
            LiveXdcsReporter.postXdcsLog("BigGift", "礼物动画地址失败,资源id：" + currentTask.animationId);
            BusinessLogger.logWithBusiness(currentTask.getTaskType(), "礼物动画地址失败,资源id：" + currentTask.animationId);
        }
        // onTaskAccepted is called before scheduleNextAnimation, so it precedes any onFail or
        // onComplete raised during scheduling.
        if (taskCallback != null) taskCallback.onAnimStart();
        scheduleNextAnimation();
    }

    /**
     * Only the WebP player receives the seat-position source.
     */
    public void setIRoomSeatPositionCallback(RoomSeatPositionCallback callback) {
        if (webpView != null) {
            webpView.setRoomSeatPositionCallBack(callback);
        }
    }

    /**
     * Synchronized together with isTaskProcessing; the field is also volatile, so reads that skip
     * the lock still see the latest value.
     */
    public synchronized void setTaskProcessing(boolean taskProcessing) {
        this.taskProcessing = taskProcessing;
    }
    public void setIsFromAnimLayer(boolean fromAnimLayer) {
        this.fromAnimLayer = fromAnimLayer;
    }


    /**
     * Supplies a nullable map from Long keys to screen rectangles for the WebP player.
     */
    public interface RoomSeatPositionCallback {
        @Nullable
        Map<Long, Rect> getRoomSeatPositions();
    }
}
