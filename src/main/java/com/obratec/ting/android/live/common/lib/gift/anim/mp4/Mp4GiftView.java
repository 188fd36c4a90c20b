/*
 * Plays gift animations from MP4 packs on the alpha video view and reports progress to two
 * listeners. One is the LifecycleListener set through setAnimationCallback; the other is the
 * GiftAnimCallback held weakly from the latest startAnim. startAnim or loadAndPlay resolves a
 * resource path from the task, or from AnimationPathSelector, and has Mp4Parser prepare a local
 * file. That file is played through playPathWithInfo or playFile, each of which installs its own
 * error listener before setVideoFromSD. Ending goes through fadeOutAndStop, which either reports
 * the end at once (autoDismiss) or fades the view out before onStop.
 */
package com.obratec.ting.android.live.common.lib.gift.anim.mp4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlaybackException;

import animation2.AnimationPathSelector;
import uihelper.AnimationHelper;
import callback.ResultCallback;
import com.obratec.ting.android.alphamovie.AlphaMovieView;
import com.obratec.ting.android.alphamovie.MoviePlayer;
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController;
import com.obratec.ting.android.live.common.lib.manager.anim.play.IPlayAnimTask;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import app.gift.show.GiftShowTask;
import lifecycle.LifecycleListener;
import parser.Mp4Parser;

import java.io.File;
import java.lang.ref.WeakReference;

public class Mp4GiftView extends LiveAlphaMovieView implements GiftAnimController, AlphaMovieView.OnVideoStartedListener, AlphaMovieView.OnVideoEndedListener {
    /**
     * Receives error, start, play-end and stop events; it may be null, so every use is guarded.
     */
    private LifecycleListener animationCallback;

    /**
     * 为 true 时播放结束直接停止，不做淡出动画
     */
    private boolean autoDismiss;
    /**
     * Shared by startAnim and loadAndPlay to turn a task or a local file into a playable file
     * path.
     */
    private final Mp4Parser parser;
    /**
     * Null until startAnim runs and replaced on each call; users check both the reference and its
     * referent before calling.
     */
    private WeakReference<GiftAnimController.GiftAnimCallback> callbackRef;

    public Mp4GiftView(Context context) {
        this(context, null);
    }

    /**
     * Registers this view as its own start and end listener before the parser exists.
     */
    public Mp4GiftView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOnVideoStartedListener(this);
        setOnVideoEndedListener(this);
        parser = new Mp4Parser();
    }

    /**
     * Error handler installed by playPathWithInfo. The task's own path pair picks the branch,
     * falling back to AnimationPathSelector for the task's animationId; a first element of 1 takes
     * the H265 branch, which reports code -10006 with ExoPlayer details. Any other value takes the
     * MP4 branch, which reports code 0 and adds what/extra only in the callback message. Always
     * returns false.
     */
    private boolean onPlaybackError(GiftShowTask task, MoviePlayer player, int what, int extra, Exception e) {
        if (task.getAnimPathPair() != null ? task.getAnimPathPair().first == 1 : AnimationPathSelector.getAnimationPath(task.animationId).first == 1) {
            //播放h265出错
            String errorInfo = "";
            if (e instanceof ExoPlaybackException) {
                ExoPlaybackException playbackError = (ExoPlaybackException) e;
                int type = playbackError.type;
                // Only an ExoPlaybackException adds detail; any other exception leaves errorInfo
                // empty, so the message is just "H265 onError!".
                errorInfo = describeException(playbackError);
            }

            if (animationCallback != null) {
                animationCallback.onError(-10006, "H265 onError!" + errorInfo);
            }
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onAnimEvent(task, "H265 onError!" + errorInfo);
            }
        } else {
            //播放mp4出错
            if (animationCallback != null) {
                animationCallback.onError(0, "MediaPlayer onError!");
            }
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onAnimEvent(task, "MediaPlayer onError!what: "
                        + what + ",extra: " + extra);
            }
        }
        return false;
    }

    /**
     * Error handler installed by playFile. It has no task, so the weak callback receives null as
     * its task; the lifecycle listener gets code 0.
     */
    private boolean onMediaPlayerError(MediaPlayer mp, int what, int extra) {
        if (animationCallback != null) {
            animationCallback.onError(0, "MediaPlayer onError!");
        }
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onAnimEvent(null, "MediaPlayer onError!what: "
                    + what + ",extra: " + extra);
        }
        return false;
    }

    /**
     * Builds a single line in this order: the type name (left out for any other type value), the
     * timestamp, the cause if any, then renderer name, index and format support, and the renderer
     * format only when present. A null renderer name appends an empty string.
     */
    private String describeException(@NonNull ExoPlaybackException e) {
        StringBuilder sb = new StringBuilder();
        sb.append("ExoPlaybackException: ");

        int type = e.type;
        if (type == ExoPlaybackException.TYPE_SOURCE) {
            sb.append("TYPE_SOURCE, ");
        } else if (type == ExoPlaybackException.TYPE_RENDERER) {
            sb.append("TYPE_RENDERER, ");
        } else if (type == ExoPlaybackException.TYPE_UNEXPECTED) {
            sb.append("TYPE_UNEXPECTED, ");
        } else if (type == ExoPlaybackException.TYPE_REMOTE) {
            sb.append("TYPE_REMOTE, ");
        }
        sb.append("Time:").append(e.timestampMs);

        if (e.getCause() != null) {
            sb.append("Cause: ");
            sb.append(e.getCause().toString());
            sb.append("-");
        }

        sb.append("rendererName: ").append(e.rendererName != null ? e.rendererName : "");
        sb.append(", ").append("rendererIndex: ").append(e.rendererIndex);
        sb.append(", ").append("rendererFormatSupport: ").append(e.rendererFormatSupport);
        sb.append(" ");

        if (e.rendererFormat != null) {
            sb.append("rendererFormat: ").append(e.rendererFormat);
        }

        return sb.toString();
    }

    /**
     * Delegates entirely to the parent's release.
     */
    public void reset() {
        release();
    }

    @OptIn(markerClass = UnstableApi.class)
    public void playPathWithInfo(String path, GiftShowTask giftInfo) {
        if (TextUtils.isEmpty(path) || !(new File(path).exists())) {
            if (animationCallback != null) {
                animationCallback.onError(0, "path not exists!");
            }
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onAnimEvent(null, "playPath() path not exists!");
            }
            return;
        }
        // The four-argument listener form carries the exception, which the H265 branch needs to
        // describe ExoPlayer failures.
        setOnErrorListener((player, what, extra, exception) -> onPlaybackError(giftInfo, player, what, extra, exception));
        setVideoFromSD(path);
    }

    /**
     * The path is only checked for emptiness; the file that is actually played comes from the
     * parser. An empty path reports -1 to the lifecycle listener only, with no callback event. A
     * successful preparation plays through playFile, so errors use the MediaPlayer handler. Unlike
     * startAnim, the alpha is left as it is.
     */
    public void loadAndPlay(IPlayAnimTask playRunnableTask) {
        String urlPath = playRunnableTask.getResourceInfo() != null ? playRunnableTask.getResourceInfo().second : AnimationPathSelector.getAnimationPath(playRunnableTask.getAnimateId()).second;
        if (TextUtils.isEmpty(urlPath)) {
            if (animationCallback != null) {
                animationCallback.onError(-1, "mp4 path empty");
            }
            return;
        }
        parser.preparePack(playRunnableTask, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String filePath) {
                if (!TextUtils.isEmpty(filePath)) {
                    playFile(filePath);
                } else {
                    if (animationCallback != null) {
                        animationCallback.onError(0, "资源文件不存在");
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (animationCallback != null) {
                    animationCallback.onError(code, message);
                }
            }
        });
    }

    @Override
    public void start() {
        if (animationCallback != null) {
            animationCallback.onStart();
        }
    }

    /**
     * Same existence check and reporting as playPathWithInfo, but it installs the task-less
     * three-argument error listener.
     */
    public void playFile(String path) {
        if (TextUtils.isEmpty(path) || !(new File(path).exists())) {
            if (animationCallback != null) {
                animationCallback.onError(0, "path not exists!");
            }
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onAnimEvent(null, "playPath() path not exists!");
            }
            return;
        }
        setOnErrorListener((player, what, extra) -> onMediaPlayerError(player, what, extra));
        setVideoFromSD(path);
    }

    @Override
    public void fadeOutAndStop() {
        if (autoDismiss) {
            if (animationCallback != null) {
                animationCallback.onPlayEnd();
                animationCallback.onStop();
            }
        } else {
            // The view stays at alpha 0 afterwards; only the path-based branches of startAnim set
            // it back to 1.
            ObjectAnimator objectAnimator = AnimationHelper.alphaAnimator(this, 1.0f, 0.0f);
            objectAnimator.setDuration(500L);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animationCallback != null) {
                        animationCallback.onStop();
                    }
                }
            });
            if (animationCallback != null) {
                animationCallback.onPlayEnd();
            }
            objectAnimator.start();
        }
    }

    @Override
    public void setCurrentNumberIndex(int index) {

    }

    public View getView() {
        return this;
    }

    @Override
    public void startAnim(final GiftShowTask giftShow, final GiftAnimCallback callback) {
        // Stored before any check so that the error handlers and path checks reached later report
        // to this call's callback; the view keeps no strong reference to it.
        callbackRef = new WeakReference<>(callback);
        String urlPath = giftShow.getAnimPathPair() != null ? giftShow.getAnimPathPair().second : AnimationPathSelector.getAnimationPath(giftShow.animationId).second;
        if (!TextUtils.isEmpty(urlPath)) {
            parser.preparePack(giftShow, new ResultCallback<String>() {
                @Override
                public void onSuccess(@Nullable String filePath) {
                    // An empty prepared path is reported only to the caller's callback; the
                    // lifecycle listener is not told.
                    if (TextUtils.isEmpty(filePath)) {
                        if (callback != null) {
                            callback.onAnimEvent(giftShow, "mMp4GiftParser object isEmpty");
                        }
                        return;
                    }

                    playPathWithInfo(filePath, giftShow);
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onAnimEvent(giftShow, "code:" + code + ", message:" + message);
                    }
                    if (animationCallback != null) {
                        animationCallback.onError(code, message);
                    }
                    // Preparation failures also reach both listeners and the remote log under the
                    // "BigGift" tag.
                    LiveXdcsReporter.postXdcsLog("BigGift", "Mp4GiftView, preparePackAndStart onError, code=" + code + ", message=" + message);
                }
            });
            // Set before returning, whenever the parser reports back, so that a view faded out by
            // an earlier fadeOutAndStop is visible again.
            setAlpha(1.0f);
            return;
        }

        if (!TextUtils.isEmpty(giftShow.localPath)) {
            parser.preparePackFromFile(new File(giftShow.localPath), new ResultCallback<String>() {
                @Override
                public void onSuccess(@Nullable String filePath) {
                    if (TextUtils.isEmpty(filePath)) {
                        if (callback != null) {
                            callback.onAnimEvent(giftShow, "mMp4GiftParser object isEmpty");
                        }
                        return;
                    }

                    playFile(filePath);
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onAnimEvent(giftShow, "code:" + code + ", message:" + message);
                    }
                    if (animationCallback != null) {
                        animationCallback.onError(code, message);
                    }
                    LiveXdcsReporter.postXdcsLog("BigGift", "Mp4GiftView, preparePackAndStart onError, code=" + code + ", message=" + message);
                }
            });
            setAlpha(1.0f);
            return;
        }

        if (callback != null) {
            callback.onAnimEvent(giftShow, "mp4 path empty");
        }
        if (animationCallback != null) {
            animationCallback.onError(-1, "mp4 path empty");
        }

    }

    public void setAnimationCallback(LifecycleListener animationCallback) {
        this.animationCallback = animationCallback;
    }

    /**
     * Read when fadeOutAndStop runs, so a change made during playback affects how the current play
     * ends.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }
}
