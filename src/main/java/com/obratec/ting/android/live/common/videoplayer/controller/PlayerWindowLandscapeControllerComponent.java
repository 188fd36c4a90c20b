/*
 * Windowed landscape controller with top and bottom bars, a full-screen icon, a fold variant of
 * that icon and an optional blurred backdrop. It starts with the controls hidden. Single taps
 * toggle them, while double taps and onReturnToControls show them. The shared hideTask is
 * re-posted after hideDelay on touch-up, attach and refresh. foldMode, set by onFoldStateChanged,
 * decides which icon showControls and setIvFullScreenVisiable act on, and tapping either icon asks
 * the callback to switch mode. onPlayInfoChanged lazily adds the blurred image and fills it from a
 * cached avatar, an image path or a placeholder.
 */
package com.obratec.ting.android.live.common.videoplayer.controller;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources2.ViewIds;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;

import app.async.TaskScheduler;
import app.resources2.DrawableIds;
import app.ui.util.ViewUtils;
import app.stats2.DensityUtils;

public class PlayerWindowLandscapeControllerComponent extends BaseControllerComponent implements PlayerControllerView, View.OnClickListener {

    private View topView;
    private RelativeLayout bottomLayout;
    private ImageView fullScreenIcon;
    private ImageView foldIcon;
    private ImageView blurImageView;
    /**
     * Chooses foldIcon over fullScreenIcon in showControls and setIvFullScreenVisiable.
     */
    private boolean foldMode;
    private boolean controlsVisible;
    private GestureDetector gestureDetector;
    private WeakControllerRunnable hideTask;
    /**
     * The last ACTION_DOWN point in this view's coordinates; onRootClick adds the view's screen y
     * to it.
     */
    private final PointF touchPoint = new PointF();

    public PlayerWindowLandscapeControllerComponent(Context context) {
        this(context, null);
    }

    public PlayerWindowLandscapeControllerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerWindowLandscapeControllerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitViews(Context context) {
        super.onInitViews(context);
        topView = findViewById(ViewIds.live_bg_top_view);
        bottomLayout = findViewById(ViewIds.live_rl_bottom);
        fullScreenIcon = findViewById(ViewIds.live_iv_full_screen);
        foldIcon = findViewById(ViewIds.live_iv_full_screen_fold);

        // The bar backgrounds are cleared here, and the controls start hidden through the
        // hideControls call at the end of setup.
        topView.setBackground(null);
        bottomLayout.setBackground(null);
        loadingLayout.setVisibility(View.GONE);
        fullScreenIcon.setOnClickListener(this);
        foldIcon.setOnClickListener(this);
        // Assigned here, not by an initializer, because onInitViews runs inside the base
        // constructor.
        hideTask = new WeakControllerRunnable(this);
        setupClickListener();
        setupGestureDetector();
        hideControls();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_layout_player_controller_window_land;
    }

    @Override
    public ViewGroup getLayoutRootView() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach restarts the auto-hide countdown.
        if (hideTask != null) {
            TaskScheduler.removeMain(hideTask);
            TaskScheduler.postMainDelayed(hideTask, hideDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach keeps the hide from running on a view that is no longer shown.
        if (hideTask != null) {
            TaskScheduler.removeMain(hideTask);
        }
    }

    private void setupClickListener() {
        setOnClickListener(this::onRootClick);
    }

    private void setupGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap always shows the controls and restarts the full countdown.
                showControls();
                if (hideTask != null) {
                    TaskScheduler.removeMain(hideTask);
                    TaskScheduler.postMainDelayed(hideTask, hideDelay);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scrolls trigger no action; they are only reported as handled when both events
                // exist.
                return e1 != null && e2 != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Called only after the double-tap timeout, so a double tap does not also toggle
                // the controls.
                toggleControls();
                return true;
            }
        }, TaskScheduler.mainHandler());
        // Disabling long press keeps a held finger from ending the gesture's scroll reporting.
        gestureDetector.setIsLongpressEnabled(false);
    }

    private void onRootClick(View v) {
        if (callback != null) {
            int[] location = new int[2];
            // The view's screen position converts the local y to a screen y. For example, a view
            // whose top is at screen y 200 and a touch at local (100, 50) report (100, 250, true).
            getLocationOnScreen(location);
            callback.onGestureScroll(touchPoint.x, touchPoint.y + location[1], true);
        }
    }

    @Override
    public void onReturnToControls() {
        // Shows the bars and then restarts the auto-hide countdown.
        showControls();
        onControlsRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN cancels the auto-hide and records the touch point; ACTION_UP restarts
            // the countdown.
            TaskScheduler.removeMain(hideTask);
            touchPoint.set(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            TaskScheduler.postMainDelayed(hideTask, hideDelay);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onControlsRefresh() {
        if (hideTask != null) {
            TaskScheduler.removeMain(hideTask);
            TaskScheduler.postMainDelayed(hideTask, hideDelay);
        }
    }

    public void showControls() {
        controlsVisible = true;
        // fullScreenIcon is not touched here, and foldIcon appears only when foldMode is set.
        bottomLayout.setVisibility(View.VISIBLE);
        topView.setVisibility(View.VISIBLE);
        if (foldMode) {
            ViewUtils.setVisibilityAll(View.VISIBLE, foldIcon);
        }
    }

    @Override
    public void hideControls() {
        controlsVisible = false;
        bottomLayout.setVisibility(View.GONE);
        topView.setVisibility(View.GONE);
        // foldIcon is hidden regardless of foldMode.
        ViewUtils.setVisibilityAll(View.GONE, foldIcon);
    }

    private void toggleControls() {
        if (controlsVisible) {
            hideControls();
        } else {
            showControls();
            if (hideTask != null) {
                TaskScheduler.removeMain(hideTask);
                TaskScheduler.postMainDelayed(hideTask, hideDelay);
            }
        }
    }

    @Override
    public void onPlayInfoChanged(int visibility, boolean fullScreen, String imagePath, long userId) {
        if (visibility == View.VISIBLE) {
            // The backdrop is created on the first VISIBLE call only and is then reused.
            if (blurImageView == null) {
                blurImageView = new ImageView(getContext());
                blurImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // These tags mark the image for blurring, with a lightness of 70 and a radius of
                // 15.
                blurImageView.setTag(ViewIds.framework_blur_image, true);
                blurImageView.setTag(ViewIds.framework_blur_lightness, 70);
                blurImageView.setTag(ViewIds.framework_blur_radius, 15);
                RelativeLayout.LayoutParams blurLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // A left margin of half the screen width keeps the image on the right half; on a
                // 1080 px wide screen it starts at x = 540.
                blurLayoutParams.leftMargin = DensityUtils.getScreenWidth(getContext()) / 2;
                // Index 0 places it beneath the other children, including the loading layer that
                // the base class added at that index.
                addView(blurImageView, 0, blurLayoutParams);
            }
            // Both mode icons are hidden while the backdrop is shown, and later calls with another
            // visibility do not restore them.
            ViewUtils.setVisibilityAll(View.GONE, foldIcon, fullScreenIcon);
        }
        // If the image was never created, calls with a visibility other than VISIBLE change
        // nothing.
        if (blurImageView != null) {
            // A positive userId loads the cached middle avatar when imagePath is empty, or
            // imagePath otherwise; a zero or negative userId shows the placeholder drawable
            // directly.
            if (userId > 0) {
                if (TextUtils.isEmpty(imagePath)) {
                    ChatUserAvatarCache.self().displayMiddleAvatar(blurImageView, userId, DrawableIds.live_ic_pk_matching);
                } else {
                    ImageManager.getInstance(getContext()).displayImageDefault(blurImageView, imagePath, DrawableIds.live_ic_pk_matching);
                }
            } else {
                blurImageView.setImageResource(DrawableIds.live_ic_pk_matching);
            }
            blurImageView.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both icons lead to the same onModeSwitch(2, -1) call.
        if (v.getId() == ViewIds.live_iv_full_screen ||
                v.getId() == ViewIds.live_iv_full_screen_fold) {
            if (callback != null) {
                callback.onModeSwitch(2, -1);
            }
        }
    }

    @Override
    public void onFoldStateChanged(boolean fold) {
        this.foldMode = fold;
        // The icons swap only if the other one is currently visible, so hidden icons stay hidden;
        // foldMode is recorded either way.
        if (fold) {
            if (ViewUtils.isVisible(fullScreenIcon)) {
                ViewUtils.setVisibilityAll(View.VISIBLE, foldIcon);
                ViewUtils.setVisibilityAll(View.GONE, fullScreenIcon);
            }
        } else {
            if (ViewUtils.isVisible(foldIcon)) {
                ViewUtils.setVisibilityAll(View.VISIBLE, fullScreenIcon);
                ViewUtils.setVisibilityAll(View.GONE, foldIcon);
            }
        }
    }

    @Override
    public void setIvFullScreenVisiable(int visiable) {
        // Applies only to the icon for the current foldMode; the other icon keeps its visibility.
        ViewUtils.setVisibilityAll(visiable, foldMode ? foldIcon : fullScreenIcon);
    }
}
