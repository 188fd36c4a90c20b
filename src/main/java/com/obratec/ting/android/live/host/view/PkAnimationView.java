/*
 * Plays PK animations one at a time over a dimmed backdrop, picking an MP4 or SVGA player for each
 * task and queueing any request that arrives while one is playing. play() either enqueues the
 * request or shows the rank text, fades the view in and starts the chosen player. The shared
 * lifecycle callback drives the rest: on stop or error it reports the current task to every
 * registered listener, then playNext() takes the next queued item or fades the view out. The
 * animating flag decides between queueing and starting; playNext, onDestroy and detaching from the
 * window clear it.
 */
package com.obratec.ting.android.live.host.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController;
import com.obratec.ting.android.live.common.lib.gift.anim.mp4.Mp4GiftView;
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.widget.RelativeLayoutEx;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;

import res.Dimens;
import app.live.res.ViewIds;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.gift.show.GiftShowTask;

import lifecycle.LifecycleListener;

import state.StateListener;

public class PkAnimationView extends RelativeLayoutEx {
    public final String TAG = "PkAnimationView";

    private SVGAView svgaView;
    private Mp4GiftView mp4View;

    /**
     * One callback is handed to both players, so stop and error from either player advance the
     * same queue.
     */
    private final LifecycleListener callback;
    /**
     * Created lazily by addListener; being a set, adding the same listener twice registers it
     * once, and copy-on-write lets notifyFinished iterate while listeners are added or cleared.
     */
    private CopyOnWriteArraySet<StateListener<GiftShowTask>> listeners2;

    private TextView rankView;

    /**
     * While true, play() queues requests instead of starting them; it is set by play() and the
     * player's onStart.
     */
    private boolean animating;
    /**
     * FIFO order: play() appends at the end and playNext() removes index 0.
     */
    private CopyOnWriteArrayList<PkAnimationQueueItem> queue;

    /**
     * Task most recently started; getProcessView reads its mp4Source and the stop and error
     * callbacks report it.
     */
    private GiftShowTask currentInfo;

    private FrameLayout animContainer;

    public PkAnimationView(Context context) {
        this(context, null);
    }

    public PkAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        callback = new LifecycleListener() {

            @Override
            public void onStart() {
                animating = true;
                Logger.d(TAG, "onStart");
            }

            @Override
            public void onStop() {
                Logger.d(TAG, "onStop");
                Logger.i("测试pk动画view", "PkAnimationView-onStop");
                // Listeners hear about the finished task before playNext, which may replace
                // currentInfo with the next task.
                notifyFinished(currentInfo);
                playNext();
            }

            @Override
            public void onCreate() {
            }

            @Override
            public void onDestroy() {
                // Unlike stop and error, destroy does not call playNext, so queued items stay in
                // the queue while the view fades out.
                animating = false;
                ViewUtils.hideViews(rankView);
                Logger.d(TAG, "onDestroy");
                alphaHide(PkAnimationView.this);
            }

            @Override
            public void onError(int code, Object error) {
                Logger.d(TAG, "onError");
                notifyFinished(currentInfo);
                playNext();
            }
        };
        initViews(context);
    }

    /**
     * MP4 player when the task carries an MP4 source, SVGA player otherwise.
     */
    private GiftAnimController getProcessView() {
        // The SVGA player is created on every call, the MP4 player only the first time a task with
        // an MP4 source arrives; both stay in animContainer afterwards.
        initSvgaView();
        // A null or empty mp4Source selects the SVGA player.
        if (!TextUtils.isEmpty(currentInfo.mp4Source)) {
            initMp4View();
            return mp4View;
        }
        return svgaView;
    }

    private void initViews(Context context) {
        // Black at alpha 0x85 (133 of 255, about 52% opaque) dims what lies behind the animation.
        setBackgroundColor(Color.parseColor("#85000000"));
        animContainer = new FrameLayout(getContext());
        LayoutParams animParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        animParams.addRule(CENTER_IN_PARENT);
        addView(animContainer, animParams);

        // An invisible centred Space serves as the anchor; the rank text is laid out 80dp below
        // it, horizontally centred.
        int tipId = ViewIds.live_pk_svg_center;
        Space tipView = new Space(context);
        tipView.setId(tipId);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(tipView, centerParams);

        rankView = new TextView(context);
        rankView.setTextColor(Color.WHITE);
        rankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(BELOW, tipId);
        params.topMargin = DensityUtils.dp2px(context, 80f);
        addView(rankView, params);
        // The queue exists from construction, so play() can append before anything has finished.
        queue = new CopyOnWriteArrayList<>();
    }

    private void initMp4View() {
        if (mp4View == null) {
            mp4View = new Mp4GiftView(getContext(), null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mp4View.setLayoutParams(params);
            mp4View.setScaleType(1);
            mp4View.setAnimationCallback(callback);
            // Added to animContainer, which fills this view, so the player covers the whole
            // overlay.
            animContainer.addView(mp4View);
        }
    }

    private void initSvgaView() {
        if (svgaView == null) {
            svgaView = new SVGAView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            svgaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            svgaView.setLayoutParams(params);
            svgaView.setAnimationCallback(callback);
            int bottomPadding = getResources().getDimensionPixelOffset(Dimens.live_height_svga_gradient);
            svgaView.applyMask(bottomPadding, true);
            animContainer.addView(svgaView);
        }
    }


    /**
     * 通知前面礼物动画播放完成
     */
    private void notifyFinished(GiftShowTask info) {
        LiveCommonUtils2.logPk("--onFinished: " + info);
        // With no listener ever added (null set) or all cleared, nobody is notified.
        if (!CommonUtils.isCollectionEmpty(listeners2)) {
            for (StateListener<GiftShowTask> listener : listeners2) {
                listener.onStateChanged(info);
            }
        }
    }

    public void addListener(StateListener<GiftShowTask> listener) {
        if (listeners2 == null) {
            listeners2 = new CopyOnWriteArraySet<>();
        }
        listeners2.add(listener);
    }

    public void clearListeners() {
        if (listeners2 != null) {
            listeners2.clear();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detaching, the next play() starts immediately instead of queueing; items already
        // queued are kept.
        animating = false;
        super.onDetachedFromWindow();
        if (mp4View != null) {
            mp4View.reset();
        }
        if (svgaView != null) {
            svgaView.stopAnimation();
        }
    }

    /**
     * 设置中央显示的内容
     */
    public void setRankInfo(String content) {
        // A missing or empty rank string hides the line, so text from an earlier task does not
        // linger.
        if (rankView == null || TextUtils.isEmpty(content)) {
            ViewUtils.hideViews(rankView);
        } else {
            ViewUtils.showViews(rankView);
            rankView.setText(content);
        }
    }

    /**
     * Drops a null task; otherwise queues the request if an animation is running, or starts it at
     * once with its rank text and callback.
     */
    public void play(GiftShowTask info, String rankInfo, GiftAnimController.GiftAnimCallback giftCallback) {
        if (info == null) {
            return;
        }

        // 正在播放动画
        if (animating) {
            // Each queued item keeps its own rank text and callback, which playNext passes back to
            // play() later.
            queue.add(new PkAnimationQueueItem(info, giftCallback, rankInfo));
            Logger.d(TAG, "isAnimating, add to queue, " + queue.size());
            return;
        }

        // 未播放，开始播放动画
        animating = true;

        // 设置排行信息
        setRankInfo(rankInfo);

        // 进场
        alphaShow(PkAnimationView.this);

        currentInfo = info;
        // currentInfo must be assigned first, because getProcessView chooses the player from its
        // mp4Source.
        getProcessView().startAnim(currentInfo, giftCallback);
    }

    private void playNext() {
        // The flag is cleared before calling play(); left true, play() would queue the item just
        // taken instead of starting it.
        this.animating = false;

        ViewUtils.hideViews(this.rankView);

        if (queue == null) {
            queue = new CopyOnWriteArrayList<>();
        }
        if (queue.isEmpty()) {
            Logger.i("测试pk动画view", "PkAnimationView-playNext-mPkAnimInfoQueue.size() < 1--hideViews");
            alphaHide(PkAnimationView.this);
            return;
        }

        // With the queue holding A then B, the stop of the current animation removes and plays A;
        // B waits for A's stop or error.
        PkAnimationQueueItem item = queue.remove(0);
        Logger.d(TAG, "onStop " + item + ", size: " + queue.size());
        // A null item or task ends the sequence with a fade-out; any items behind it stay queued.
        if (item == null || item.info == null) {
            Logger.i("测试pk动画view", "PkAnimationView-playNext-hideViews");
            alphaHide(PkAnimationView.this);
            return;
        }
        play(item.info, item.rankInfo, item.giftInfo);
    }

    /**
     * view逐渐消失
     */
    public void alphaHide(View view) {

        if (view == null) {
            return;
        }

        // Alpha is reset to 1 before the 400ms fade to 0; the listener then hides this view and
        // restores alpha 1, so visibility alone keeps it out of sight.
        setAlpha(1f);
        ViewCompat.animate(view).alpha(0f).setDuration(400).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                Logger.i("测试pk动画view", "alphaHide-onAnimationStart");
                setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(View view) {
                Logger.i("测试pk动画view", "alphaHide-onAnimationEnd");
                ViewUtils.hideViews(PkAnimationView.this);
                setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(View view) {
                Logger.i("测试pk动画view", "alphaHide-onAnimationCancel");
                // A cancelled fade is treated like a finished one, so the view is never left half
                // transparent yet visible.
                ViewUtils.hideViews(PkAnimationView.this);
                setAlpha(1f);
            }
        }).start();
    }

    /**
     * view逐渐显示
     */
    public void alphaShow(View view) {

        if (view == null) {
            return;
        }
        // The view is made visible at alpha 0 first, then faded to 1 over 400ms, so it never
        // appears at full opacity before the fade.
        this.setAlpha(0f);
        ViewUtils.showViews(this);
        Logger.i("测试pk动画view", "alphaShow-");
        ViewCompat.animate(this).alpha(1f).setDuration(400).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                PkAnimationView.this.setAlpha(0f);
                ViewUtils.showViews(PkAnimationView.this);
                Logger.i("测试pk动画view", "alphaShow-onAnimationStart");
            }

            @Override
            public void onAnimationEnd(View view) {
                Logger.i("测试pk动画view", "alphaShow-onAnimationEnd");
                ViewUtils.showViews(PkAnimationView.this);
                PkAnimationView.this.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(View view) {
                Logger.i("测试pk动画view", "alphaShow-onAnimationCancel");
                // A cancelled fade-in ends fully opaque and visible, the same as a completed one.
                ViewUtils.showViews(PkAnimationView.this);
                PkAnimationView.this.setAlpha(1f);
            }
        }).start();
    }

    /**
     * Holds everything play() needs to replay a request later: the task, its callback and its rank
     * text.
     */
    public static class PkAnimationQueueItem {
        GiftShowTask info;
        GiftAnimController.GiftAnimCallback giftInfo;
        String rankInfo;

        public PkAnimationQueueItem(GiftShowTask info, GiftAnimController.GiftAnimCallback giftInfo, String rankInfo) {
            this.info = info;
            this.giftInfo = giftInfo;
            this.rankInfo = rankInfo;
        }
    }
}
