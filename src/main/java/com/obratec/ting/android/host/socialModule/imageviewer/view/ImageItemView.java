/*
 * Shows one image page of the viewer: a FrameLayout with a black background that holds a scalable
 * photo view and a centered 38 dp progress ring. Loading and the enter transition are coordinated
 * through loadStarted, transitionStarted, initView and the stored url. loadImage either starts the
 * download at once, or stores the request and plays the enter animation; the animation's end
 * callback then replays the request through onAnimationEnd. Taps on the photo reach the page
 * callback only while AnimationTracker reports no animating view, and single-pointer touches go to
 * a GestureHelper first.
 */
package com.obratec.ting.android.host.socialModule.imageviewer.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obratec.ting.android.host.socialModule.imageviewer.progress.ProgressView;

import animation.AnimationCallback;
import animation.AnimationSpec;
import animation.AnimationTracker;
import animation.DisplayListener;
import animation.ViewAnimator;

import gesture.BaseStore;
import gesture.GestureHelper;

import imageloader.BalanceListener;
import imageloader.ErrorReporter;
import imageloader.LifecycleLogger;

import photoview.ScalableView;

import screen.ScreenHelper;

import app.stats2.DensityUtils;

public class ImageItemView extends FrameLayout implements AnimationCallback {
    private AnimationCallback pageCallback;
    private ScalableView photoView;
    private ProgressView progressView;
    private LifecycleLogger imageLoader;
    private ValueAnimator animator;
    // 标识属于普通大图还是长图
    private boolean longImage;
    private BaseStore gestureHelper;
    /**
     * Set when the enter animation is started, so enterIfReady starts it only once.
     */
    private boolean transitionStarted;
    private boolean progressDisabled;
    /**
     * True once a download has been requested; onAnimationEnd checks it so a stored request is not
     * replayed after a load began.
     */
    private boolean loadStarted;
    /**
     * Request stored while waiting for the enter animation, together with longImage and
     * progressDisabled; cleared after it is replayed.
     */
    private String url;

    private boolean initView;


    public ImageItemView(Context context) {
        this(context, null);
    }

    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Multi-pointer events skip the gesture helper and get FrameLayout's default handling, so
        // they pass on to the children.
        if (ev.getPointerCount() != 1) {
            return super.onInterceptTouchEvent(ev);
        }
        if (gestureHelper != null && gestureHelper.onInterceptTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() != 1) {
            return super.onTouchEvent(ev);
        }
        if (gestureHelper != null && gestureHelper.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void init() {
        photoView = ErrorReporter.createPhotoView(getContext());
        addView(photoView.getView());
        imageLoader = ErrorReporter.getImageLoader();
        // 背景颜色
        setBackground(new ColorDrawable(Color.BLACK));
        // 手势
        initGesture();

        initProgressView();

        getPhotoView().setOnClickListener(this::onPhotoClick);
    }


    private void onPhotoClick(View view) {
        if (AnimationTracker.hasAnimatingViews()) {
            // 有正在执行的动画，不允许触发查看器事件
            return;
        }

        notifyPageTap();
    }

    private void initProgressView() {
        progressView = new ProgressView(getContext());
        // A 38 dp square centered over the photo. It starts invisible and is neither clickable nor
        // focusable, so taps fall through to the photo view.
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

    private void initGesture() {
        ErrorReporter.init();
        gestureHelper = new GestureHelper();
        gestureHelper.attach(this);
    }

    public void setPageCallback(AnimationCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    /**
     * Plays the enter animation only when initView is set and no transition has started yet.
     * Setting transitionStarted first stops a second call from replaying it.
     */
    private void enterIfReady() {
        if (!transitionStarted) {
            if (initView) {
                transitionStarted = true;
                playEnterAnimation();
            }
        }
    }


    private void setPhotoViewParams(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        ScalableView view = photoView;
        Context context = getContext();
        // Non-scalable photo views are left as they are, since their zoom setters do nothing.
        if (view == null || context == null || view instanceof UnScalePhotoView) {
            // UnScalePhotoView: 不支持缩放操作的ImageView实现
            return;
        }
        float w = context.getResources().getDisplayMetrics().widthPixels;
        float h = context.getResources().getDisplayMetrics().heightPixels;
        float bmpW, bmpH;
        bmpW = bitmap.getWidth();
        bmpH = bitmap.getHeight();
        if (ScreenHelper.isScreenSizeAvailable()) {
            // When ScreenHelper sizes are available they override the display metrics. Taking min
            // and max makes w the short side and h the long side in either orientation.
            w = Math.min(ScreenHelper.getScreenWidth(), ScreenHelper.getScreenHeight());
            h = Math.max(ScreenHelper.getScreenWidth(), ScreenHelper.getScreenHeight());
        }

        // 判断是否是"长图"
        if (bmpH / bmpW > h / w) {
            // 针对“长图”处理，设置 scale
            float newScale = w / (bmpW * (h / bmpH));

            // 第一次双击的时候放大到 最大缩放
            float maxScale = newScale * 1.5f;
            // With w 1080, h 2340 and a 1000x5000 bitmap, 5 > 2.17 marks a long image. newScale =
            // 1080 / (1000 * 0.468) ≈ 2.31, the zoom at which the height-fitted image fills the
            // width, and maxScale ≈ 3.46. The setter order keeps the medium scale at or below the
            // maximum after each call.
            if (maxScale > view.getMediumScale()) {
                view.setMaximumScale(maxScale);
                view.setMediumScale(newScale);
            } else {
                view.setMediumScale(newScale);
                view.setMaximumScale(maxScale);
            }

            view.setNeedToFitScreen(true);
        }
    }

    @Override
    public void onAnimationEnd() {
        // Runs when the enter animation ends. It replays a stored request with onLoadStart false,
        // so loadImage takes the immediate branch, unless a load already began or nothing was
        // stored.
        if (loadStarted || TextUtils.isEmpty(url)) {
            return;
        }
        loadImage(url, longImage, progressDisabled, false);
        url = null;
    }

    @Override
    public void onAnimationStart() {

    }

    public DisplayListener getDisplayListener() {
        return null;
    }

    public AnimationCallback getPageCallback() {
        return pageCallback;
    }

    /**
     * Forwards a tap to the page callback's onAnimationEnd; setPageCallback must have been called
     * first.
     */
    public void notifyPageTap() {
        getPageCallback().onAnimationEnd();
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

    public ImageView getPhotoView() {
        return photoView.getView();
    }

    protected void loadImage(String imgUrl, final boolean isLongImage, final boolean hideProgress, boolean onLoadStart) {

        // 1. 如果 初始化的时候 已经执行了，动画结束后，就不需要处理了
        // 2. 如果 需要等待动画结束，动画没有执行完成，就需要 注意需要 【发起最后的 大图加载】
        // 3. 如果 不需要等待动画结束，就不需要后续的这个了。
        if (loadStarted || !onLoadStart || transitionStarted || !initView) {
            // Immediate branch, taken when a load already started, when replaying (onLoadStart
            // false), once the transition is running, or for a page without initView. enterIfReady
            // still starts the animation for an initView page that reaches here first.
            enterIfReady();

            loadStarted = true;

            // should show progress
            if (!hideProgress) {
                // Reset first so the ring restarts at 0 of 100 before loader progress arrives.
                resetProgress();
                setProgress(0, 100);
            }
            if (isLongImage) {
                // 长图加载
                imageLoader.displayLongImage(photoView.getView(), imgUrl, -1, new BalanceListener() {

                    @Override
                    public void onProgress(String s, int i) {
                        setProgress(i, 100);
                    }

                    @Override
                    public void onComplete(ImageView imageView, String s, Bitmap bmp) {
                        displayListenerOf(ImageItemView.this);
                        throw null;
                    }
                });
            } else {
                // 大图: load image
                imageLoader.displayImage(photoView.getView(), imgUrl, -1, -1, -1, new BalanceListener() {

                    @Override
                    public void onProgress(String imageUri, int i) {
                        setProgress(i, 100);
                    }

                    @Override
                    public void onComplete(ImageView imageView, String imageUri, Bitmap bmp) {

                        Drawable drawable = imageView.getDrawable();
                        if (imageView.getBackground() != null && drawable != null && bmp != null) {
                            // 图片已加载，去掉 ImageView 的 background
                            imageView.setBackground(null);
                        }
                        useSoftwareLayerForLargeBitmap(bmp,imageView);
                        displayListenerOf(ImageItemView.this);
                        throw null;
                    }
                });
            }
        } else {
            // Deferred branch (first request, initView set, no transition yet): store the request
            // and start the enter animation, whose end replays it through onAnimationEnd.
            url = imgUrl;
            progressDisabled = hideProgress;
            longImage = isLongImage;
            enterIfReady();
        }

    }

    public static void useSoftwareLayerForLargeBitmap(Bitmap bitmap, View view) {
        if (bitmap == null || view == null) return;
        // Only bitmaps wider or taller than 8000 px switch the view to a software layer, keeping
        // them off the hardware-accelerated drawing path. For example, 1200x9000 switches and
        // 8000x8000 does not.
        if (bitmap.getWidth() > 8000 || bitmap.getHeight() > 8000){
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    static DisplayListener displayListenerOf(ImageItemView itemView) {
        return itemView.getDisplayListener();
    }

    public void setDisplayListener(DisplayListener pageDisplayListener) {
    }

    public void animateTo(AnimationSpec animation) {
        final ViewAnimator viewAnimator = new ViewAnimator(getPhotoView());
        viewAnimator.performExit(null);

        // The page background is handed to the animator. When the animation ends, its alpha is put
        // back to 255 and the view is unmarked so taps are accepted again.
        viewAnimator.setDrawable(getBackground());
        AnimationTracker.markAnimating(this);
        animator = viewAnimator.animate(animation, new AnimationCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                if (getBackground() != null) {
                    getBackground().setAlpha(255);
                }
                AnimationTracker.unmarkAnimating(ImageItemView.this);
            }
        });
    }

    public void playEnterAnimation() {
        final ViewAnimator viewAnimator = new ViewAnimator(photoView.getView());
        viewAnimator.performExit(null);
        // A 300 ms enter animation over the photo view. The view stays marked in AnimationTracker
        // while it runs, so onPhotoClick ignores taps.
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
                // Unmarks before calling this view's onAnimationEnd, which starts any stored
                // download.
                AnimationTracker.unmarkAnimating(ImageItemView.this);
                ImageItemView.this.onAnimationEnd();
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach, the progress view is removed and dropped, a running animator is cancelled and
        // this view is unmarked, so AnimationTracker does not keep blocking taps. getProgressView
        // recreates the ring if the view is used again.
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



    public View getView() {
        return this;
    }

    public void setInitView(boolean initView) {
        this.initView = initView;
    }

    public float getScale() {
        return photoView.getScale();
    }

    public void setProgress(int progress, int total) {
        throw null;
    }

    public ProgressView getProgressView() {
        if (progressView == null) {
            initProgressView();
        }
        return progressView;
    }
}
