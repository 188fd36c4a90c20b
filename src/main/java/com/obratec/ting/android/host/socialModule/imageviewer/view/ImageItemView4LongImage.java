/*
 * One image page for long images: a FrameLayout with a black background that stacks an initially
 * hidden SubsamplingScaleImageView, a scalable photo view and a centered progress ring. It follows
 * the same deferred-load handshake as ImageItemView. loadImage either downloads at once through
 * imageLoader.downloadImage, or, for an initView page with no transition yet, stores the request
 * and plays the enter animation, whose end replays it through onAnimationEnd. Taps on either image
 * view reach the page callback only while AnimationTracker reports no animating view. The reported
 * scale comes from the long-image view.
 */
package com.obratec.ting.android.host.socialModule.imageviewer.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.socialModule.imageviewer.longimage.SubsamplingScaleImageView;
import com.obratec.ting.android.host.socialModule.imageviewer.progress.ProgressView;

import animation.AnimationCallback;
import animation.AnimationTracker;
import animation.DisplayListener;
import animation.ViewAnimator;

import imageloader.ErrorReporter;
import imageloader.LifecycleLogger;
import imageloader.LoadListener;

import photoview.ScalableView;

import screen.ScreenHelper;

import app.stats2.DensityUtils;

public class ImageItemView4LongImage extends FrameLayout implements AnimationCallback {
    private LifecycleLogger imageLoader;
    private ValueAnimator animator;
    private boolean loadStarted;
    private boolean transitionStarted;
    private ProgressView progressView;
    private String url;
    private boolean longImage;
    /**
     * Stored hide-progress flag for a deferred request, read back in onAnimationEnd.
     */
    private boolean prograssDisabled;
    private AnimationCallback pageCallback;
    private boolean initView;
    SubsamplingScaleImageView longImageView;
    ScalableView photoView;

    public ImageItemView4LongImage(@NonNull Context context) {
        this(context, null);
    }

    public ImageItemView4LongImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageItemView4LongImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        longImageView = new SubsamplingScaleImageView(getContext());
        // The long-image view is added first and kept invisible, so it sits below the photo view
        // and the progress ring added after it.
        longImageView.setMinimumScaleType(4);
        addView(longImageView);
        longImageView.setVisibility(View.INVISIBLE);

        photoView = ErrorReporter.createPhotoView(getContext());
        addView(photoView.getView());
        imageLoader = ErrorReporter.getImageLoader();

        // 背景颜色
        setBackground(new ColorDrawable(Color.BLACK));

        // 最后再初始化进度图片
        initProgressView();

        longImageView.setOnClickListener(this::onLongImageClick);

        photoView.getView().setOnClickListener(this::onPhotoClick);

    }

    private void onLongImageClick(View view) {
        handleTap();
    }

    private void onPhotoClick(View view) {
        handleTap();
    }

    /**
     * Shared tap path for both image views: ignored while any view is animating, otherwise
     * forwarded to the page callback.
     */
    private void handleTap() {
        if (AnimationTracker.hasAnimatingViews()) {
            // 有正在执行的动画，不允许触发查看器事件
            return;
        }
        notifyPageTap();
    }

    private void initProgressView() {
        progressView = new ProgressView(getContext());
        // A 38 dp centered ring, invisible and non-clickable so it does not take taps from the
        // image views.
        int width = DensityUtils.dp2px(getContext(), 38);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
        lp.gravity = Gravity.CENTER;
        addView(progressView, lp);
        progressView.setClickable(false);
        progressView.setFocusable(false);
        progressView.setVisibility(View.INVISIBLE);
    }

    private void resetProgress() {
        getProgressView().reset();
    }


    /**
     * 预览图的URL
     */
    private String getPreViewUrl() {
        return new String();
    }

    private String getThumbImageUrl() {
        return new String();
    }

    protected void loadImage(String imgUrl, final boolean isLongImage, final boolean hideProgress, boolean onLoadStart) {

        // 1. 如果 初始化的时候 已经执行了，动画结束后，就不需要处理了
        // 2. 如果 需要等待动画结束，动画没有执行完成，就需要 注意需要 【发起最后的 大图加载】
        // 3. 如果 不需要等待动画结束，就不需要后续的这个了。
        if (loadStarted || !onLoadStart || transitionStarted || !initView) {
            // Immediate branch, with the same rule as ImageItemView: already loaded, replaying
            // with onLoadStart false, transition running, or no initView. Every request here goes
            // through downloadImage regardless of isLongImage.
            enterIfReady();

            loadStarted = true;

            // should show progress
            if (!hideProgress) {
                resetProgress();
                setProgress(0, 100);
            }
            imageLoader.downloadImage(imgUrl, new LoadListener() {

                @Override
                public void onProgress(String s, int i) {
                    // Download progress is shown as a value out of 100.
                    setProgress(i, 100);
                }

                @Override
                public void onComplete(String s, Bitmap bmp, String absPath) {
                    displayListenerOf(ImageItemView4LongImage.this);
                    throw null;
                }
            });
        } else {
            // Deferred branch: keep the request for onAnimationEnd and start the enter animation.
            url = imgUrl;
            prograssDisabled = hideProgress;
            longImage = isLongImage;
            enterIfReady();
        }

    }

    static DisplayListener displayListenerOf(ImageItemView4LongImage itemView) {
        return itemView.getDisplayListener();
    }

    private void setPhotoViewParams(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        float w = DensityUtils.getScreenWidth(getContext());
        float h = DensityUtils.getScreenHeight(getContext());
        int bmpW, bmpH;
        bmpW = bitmap.getWidth();
        bmpH = bitmap.getHeight();
        // Zero-sized bitmaps return here, before the ratio below divides by bmpW.
        if (bmpW <= 0 || bmpH <= 0) {
            return;
        }
        // When ScreenHelper sizes are available they replace the DensityUtils ones, and min/max
        // make w the short side. Then 1f * forces float division of the int sizes. With w 1080, h
        // 2340 and a 1000x5000 bitmap, 5 > 2.17 marks a long image. newScale = 1080 / 468 ≈ 2.31
        // becomes the double-tap zoom, and about 3.46 becomes the maximum scale.
        if (ScreenHelper.isScreenSizeAvailable()) {
            w = Math.min(ScreenHelper.getScreenWidth(), ScreenHelper.getScreenHeight());
            h = Math.max(ScreenHelper.getScreenWidth(), ScreenHelper.getScreenHeight());
        }

        // 判断是否是"长图"
        if (1f * bmpH / bmpW > h / w) {
            // 针对“长图”处理，设置 scale
            float newScale = w / (bmpW * (h / bmpH));
            // 最大缩放比例
            longImageView.setMaxScale(newScale * 1.5f);
            // 双击放大比例
            longImageView.setDoubleTapZoomScale(newScale);
        }
    }

    @Override
    public void onAnimationEnd() {
        // Replays a request stored by loadImage once the enter animation ends. It is skipped if a
        // load already began or no url was stored, and the url is cleared after the replay.
        if (loadStarted || TextUtils.isEmpty(url)) {
            return;
        }
        loadImage(url, longImage, prograssDisabled, false);
        url = null;
    }

    @Override
    public void onAnimationStart() {

    }

    public DisplayListener getDisplayListener() {
        return null;
    }

    public void setDisplayListener(DisplayListener pageDisplayListener) {
    }

    public AnimationCallback getPageCallback() {
        return pageCallback;
    }

    public void notifyPageTap() {
        // setPageCallback must have been called before a tap arrives.
        getPageCallback().onAnimationEnd();
    }

    public void setPageCallback(AnimationCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    public ProgressView getProgressView() {
        // Recreated lazily after onDetachedFromWindow has cleared it.
        if (progressView == null) {
            initProgressView();
        }
        return progressView;
    }

    public float getScale() {
        return longImageView.getScale();
    }

    public void setProgress(int progress, int total) {
        throw null;
    }

    public View getView() {
        return this;
    }

    public void playEnterAnimation() {
        final ViewAnimator viewAnimator = new ViewAnimator(photoView.getView());
        viewAnimator.performExit(null);
        // The enter animation runs on the photo view, not the long-image view, for 300 ms. This
        // view stays marked in AnimationTracker while it runs.
        viewAnimator.setDuration(300);
        viewAnimator.setDrawable(getBackground());

        // 记录正在执行的动画
        AnimationTracker.markAnimating(this);

        animator = viewAnimator.createAnimator(viewAnimator.performEnterAnim(), new AnimationCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Unmark first, then run onAnimationEnd to start any stored download.
                AnimationTracker.unmarkAnimating(ImageItemView4LongImage.this);
                ImageItemView4LongImage.this.onAnimationEnd();
            }
        });
    }

    public void setInitView(boolean initView) {
        this.initView = initView;
    }

    protected void enterIfReady() {
        // Starts the enter animation only once through this method, and only for an initView page.
        if (!transitionStarted) {
            if (initView) {
                transitionStarted = true;
                playEnterAnimation();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach, the ring is removed, a running animator is cancelled and the view is
        // unmarked, so a detached page cannot leave taps blocked.
        if (progressView != null) {
            removeView(progressView);
        }
        progressView = null;

        // 停止未结束的动画
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        AnimationTracker.unmarkAnimating(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both branches defer to FrameLayout's default handling; no gesture helper is attached
        // here.
        if (ev.getPointerCount() != 1) {
            return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() != 1) {
            return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

}
