/*
 * A view that plays mic emoji motions for one user. A motion is shown either as an SVGA animation
 * parsed from a URL or asset path, or as a GIF loaded into a FrameSequenceDrawable. While attached
 * it listens to MicEmotionManager and plays only messages that pass the filters in onMessage. The
 * matching uid is the one given to setCurrentUid. A message that arrives while the view is busy is
 * not queued; it only sets pendingShow, which changes what onFinished does. Start and stop of
 * playback are broadcast locally, but only when the view's uid is the logged-in user.
 */
package com.obratec.ting.android.live.common.lib.micemotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import broadcast.LocalBroadcastHelper;

import login.UserInfoManager;

import com.opensource.svgaplayer.SVGAImageView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.xmutil.Logger;

import media.video.DrawConfig;
import media.video.PlaybackListener;
import media.video.SvgaDrawable;
import media.video.SvgaVideoEntity;

import emotion.EmojiMotionCallback;

import java.net.URL;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SvgGifAnimView extends SVGAImageView implements PlaybackListener, MicEmotionManager.Listener {

    private com.opensource.svgaplayer.a_2 svgaParser;
    /**
     * Set true once a GIF drawable is shown and cleared by resetView or a GIF load error. It feeds
     * isBusy, so later messages cannot interrupt a GIF that is still on screen.
     */
    private boolean loaded;
    /**
     * Uid whose motions this view plays. It is set to -1 on detach so no message matches until
     * setCurrentUid is called again. sendAnimationStatus also compares against it.
     */
    private long userId;
    private boolean attached;

    /**
     * When true, playback still runs but the view is never made VISIBLE by playback code.
     */
    private boolean needInterruptShowing;
    /**
     * Only the value 1 lets onMessage play anything. It also selects the delayed reset for GIFs.
     */
    private int showType = 1;

    /**
     * Set when a message arrives and cleared when that message starts directly or when onFinished
     * consumes it.
     */
    private boolean pendingShow = false;

    public SvgGifAnimView(@Nullable Context context) {
        super(context);
        initView(context);
    }

    public SvgGifAnimView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SvgGifAnimView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Removes itself from the drawable so it fires at most once, then resets the view immediately.
     */
    FrameSequenceDrawable.OnFinishedListener resetCallback = new FrameSequenceDrawable.OnFinishedListener() {
        @Override
        public void onFinished(FrameSequenceDrawable gifDrawable) {
            gifDrawable.setOnFinishedListener(null);
            LiveCommonUtils2.LiveLog.logInfo("setGifDrawableConfig: onFinished");
            resetView();
        }
    };

    /**
     * Same one-shot pattern, but the reset runs 500 ms after the GIF finishes.
     */
    FrameSequenceDrawable.OnFinishedListener delayedResetCallback = new FrameSequenceDrawable.OnFinishedListener() {
        @Override
        public void onFinished(FrameSequenceDrawable gifDrawable) {
            gifDrawable.setOnFinishedListener(null);
            LiveCommonUtils2.LiveLog.logInfo("setGifDrawableConfig: onFinished");
            postDelayed(resetRunnable, 500);

        }
    };

    Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            resetView();
        }
    };

    /**
     * Broadcasts the stop and clears loaded first. If the view is still busy through the inherited
     * m() check, the drawable and visibility are left as they are; otherwise the image and
     * background are cleared and the view is hidden.
     */
    private void resetView() {
        sendAnimationStatus(false);
        loaded = false;
        if (isBusy()) {
            return;
        }

        setImageDrawable(null);
        setBackground(null);
        this.setVisibility(GONE);
    }

    private void playMessage(final EmojiMotionCallback message) {
        // The flag is raised before the busy check, so a message that arrives during playback
        // leaves it true for onFinished to see.
        this.pendingShow = true;
        if (isBusy()) {
            return;
        }
        this.pendingShow = false;

        // SVGA messages go to the parser; all others take the GIF route, which is loaded from the
        // same getGifUrl value.
        if (message.isSvga()) {
            playSvga(message);
        } else {
            loadCoverImage(message);
        }
    }

    private void initView(Context context) {
        setCallback(this);
        svgaParser = new com.opensource.svgaplayer.a_2(com.opensource.svgaplayer.a_2.a_3.Weak, getContext());
        this.setLoops(1);
        this.setClearsAfterStop(true);
    }

    /**
     * 显示gif
     */
    private void loadCoverImage(final EmojiMotionCallback message) {
        // A null message is ignored. The URL is first displayed through ImageManager, and only a
        // non-empty string from its completion callback is then loaded as a GIF drawable. The
        // bitmap argument is unused.
        if (message == null) {
            return;
        }

        String url = message.getGifUrl();
        ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImage(url, new ImageManager.DisplayListener() {
            @Override
            public void onCompleteDisplay(String s, final Bitmap bitmap) {
                if (!TextUtils.isEmpty(s)) {
                    GifLoadUtil.loadGifFromUrl(s, new GifLoadUtil.GifLoadCallback() {
                        @Override
                        public void onLoaded(@NonNull FrameSequenceDrawable gifDrawable) {
                            // The finish listener is configured before the drawable is shown, and
                            // loaded is set true before the start broadcast, so isBusy already
                            // reports busy while the GIF plays.
                            setGifDrawableConfig(gifDrawable);
                            loaded = true;
                            setImageDrawable(gifDrawable);
                            if (!needInterruptShowing) {
                                setVisibility(VISIBLE);
                            }
                            sendAnimationStatus(true);
                        }

                        @Override
                        public void onError(String errMsg) {
                            // On a load error the view is hidden and a stop status is broadcast,
                            // leaving the view not busy for the next message.
                            loaded = false;
                            setVisibility(GONE);
                            sendAnimationStatus(false);
                        }
                    });

                }
            }
        });
    }

    private void sendAnimationStatus(boolean status) {
        // Broadcasts only for the logged-in user's own view. The boolean extra is true on start or
        // GIF load, and false on finish, reset or error.
        if (UserInfoManager.getUid2() == userId) {
            Intent intent = new Intent("com.obratec.ting.android.action.ACTION_EMOJI_ANIMATION_STATUS");
            intent.putExtra("mic_emotion_key_animation_status", status);
            LocalBroadcastHelper.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    private void setGifDrawableConfig(FrameSequenceDrawable gifDrawable) {
        if (gifDrawable == null) {
            return;
        }
        // Plays the GIF once. The finish listener chosen below is what eventually clears loaded
        // through resetView.
        gifDrawable.setLoopBehavior(1);
        gifDrawable.setLoopCount(1);
        gifDrawable.setHandleSetVisible(false);
        // 展示类型为 1 时，播放结束后延迟 500ms 再重置
        if (showType == 1) {
            gifDrawable.setOnFinishedListener(delayedResetCallback);

        } else {
            gifDrawable.setOnFinishedListener(resetCallback);
        }
    }

    /**
     * Busy means either the inherited m() check is true or a GIF is loaded.
     */
    public boolean isBusy() {
        return m() || loaded;
    }

    public void playSvga(EmojiMotionCallback motion) {
        // The URL is preferred, and the asset path is used only when the URL is empty. If both are
        // empty nothing happens. Parse errors are silently ignored, and a malformed URL throws an
        // exception that is caught and printed.
        try {
            if (!TextUtils.isEmpty(motion.getGifUrl())) {
                svgaParser.T(new URL(motion.getGifUrl()), new com.opensource.svgaplayer.a_2.e_2() {
                    @Override
                    public void b(@NotNull SvgaVideoEntity videoItem) {
                        showSvgaItem(null, videoItem);
                        finishShow();
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, -1);
            } else if (!TextUtils.isEmpty(motion.getAssetPath())) {
                svgaParser.S(motion.getAssetPath(), new com.opensource.svgaplayer.a_2.e_2() {
                    @Override
                    public void b(@NotNull SvgaVideoEntity videoItem) {
                        showSvgaItem(null, videoItem);
                        finishShow();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null entity leaves the current drawable untouched. drawConfig is passed as null from
     * playSvga.
     */
    public void showSvgaItem(DrawConfig drawConfig, SvgaVideoEntity videoItem) {
        if (videoItem != null) {
            SvgaDrawable drawable = new SvgaDrawable(videoItem);
            drawable.setDrawConfig(drawConfig);
            setImageDrawable(drawable);
        }

    }

    /**
     * Calls t() only when isBusy is true, then restores full opacity. It makes the view visible
     * unless interrupted, and then calls r().
     */
    public void finishShow() {
        if (isBusy()) {
            t();
        }

        setAlpha(1f);
        if (!needInterruptShowing) {
            setVisibility(VISIBLE);
        }
        r();
    }

    @Override
    public void onFrame(int frameIndex, double percentage) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onMessage(EmojiMotionCallback motion) {
        // Plays only when the view is attached, its own showType is 1, the message's show type is
        // 1, and the message's uid equals userId.
        if (motion != null && this.attached) {
            if (showType == 1) {
                if (motion.getShowType() == 1) {
                    if (motion.getUid() == userId) {
                        playMessage(motion);
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.d("SvgGifAnimView", " onAttachedToWindow ");
        // The attached flag and the listener registration are both tied to the window lifecycle,
        // so detached views receive nothing.
        attached = true;
        MicEmotionManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.d("SvgGifAnimView", " onDetachedFromWindow ");
        // Detaching resets userId to -1 and calls t() before unregistering, so no further messages
        // match this view.
        attached = false;
        userId = -1;
        t();
        MicEmotionManager.getInstance().removeListener(this);
    }

    /**
     * Playback callback registered via setCallback(this) in initView. It broadcasts the stop. If a
     * message arrived during playback, the flag is cleared, the view is shown unless interrupted,
     * and r() is called. Otherwise the view becomes INVISIBLE, which keeps its layout space,
     * unlike GONE.
     */
    @Override
    public void onFinished() {
        Logger.d("SvgGifAnimView", ">>>>>>>> onFinished");
        sendAnimationStatus(false);
        if (pendingShow) {
            pendingShow = false;
            if (!needInterruptShowing) {
                setVisibility(VISIBLE);
            }
            r();
        } else {
            this.setVisibility(INVISIBLE);
        }

    }

    @Override
    public void onStart() {
        // Broadcasts the start status (true) for the logged-in user's own view.
        Logger.d("SvgGifAnimView", " >>>>>>>> onStart");
        sendAnimationStatus(true);
    }

    public void setCurrentUid(long uid) {
        // Switching to a different uid calls t() and drops any pending flag, so a message meant
        // for the old user cannot trigger the onFinished branch. Setting the same uid again
        // changes nothing.
        if (this.userId != uid) {
            t();
            pendingShow = false;
        }
        this.userId = uid;
    }

    public void setNeedInterruptShowing(Boolean isValue) {
        this.needInterruptShowing = isValue;
        // Hides the view at once if it is visible. Setting false does not show it again; the next
        // playback does.
        if (this.needInterruptShowing && this.getVisibility() == VISIBLE) {
            this.setVisibility(GONE);
        }
    }

    public void setShowType(int type) {
        // A GIF already configured keeps the finish listener chosen under the previous type.
        this.showType = type;
    }
}
