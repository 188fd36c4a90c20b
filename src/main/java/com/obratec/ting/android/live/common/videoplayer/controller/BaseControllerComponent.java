/*
 * Provides the shared base for player controller overlays: a RelativeLayout that inflates a
 * subclass layout and adds a shared loading layer beneath it during construction. It then switches
 * the loading, tips, finish and info views as the player reports mode changes, pauses, resumes and
 * control visibility. Subclasses supply getLayoutId and getLayoutRootView and may override
 * onInitViews, which runs inside the constructor after the shared views are looked up. Values
 * stored by setCallback, setLoadingComponentListener and setBizType are read later by the
 * visibility handlers. The playState recorded by onModeChanged gates onResumed. Changes made by
 * getAspectRatio, onPaused, onResumed and onControlsHidden are deferred through
 * TaskScheduler.postMain, and the callback is told whether controls should appear.
 */
package com.obratec.ting.android.live.common.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.view.ScaleRelativeLayout;

import app.async.TaskScheduler;
import display.orientation.ResolutionRatio;
import app.resources2.ViewIds;
import app.ui.util.ViewUtils;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

public abstract class BaseControllerComponent extends RelativeLayout implements PlayerControlListener, View.OnClickListener,
        ScaleRelativeLayout.ZoomTouchListener {

    /**
     * Set through setBizType; only onPaused reads it.
     */
    protected int bizType;
    protected PlayerActionCallback callback;
    /**
     * The last state passed to onModeChanged; onResumed does nothing while it is 2.
     */
    protected int playState;
    protected RelativeLayout loadingLayout, finishLayout;
    protected View loadingView, infoView, courseLoadingView;
    protected TextView tipsView, finishTextView;
    /**
     * Delay in milliseconds that subclasses wait before auto-hiding their controls, so 5000 is
     * five seconds after the last touch-up or refresh.
     */
    protected long hideDelay = 5000;

    protected int playerMode;
    protected ControlStateListener loadingListener;
    protected boolean suspended;
    protected String tipText;
    protected ScaleRelativeLayout scaleLayout;
    protected ResolutionRatio resolutionRatio;

    public BaseControllerComponent(Context context) {
        this(context, null);
    }

    public BaseControllerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initViews runs during construction, before any subclass
     * field initializers have run.
     */
    public BaseControllerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected abstract int getLayoutId();

    /**
     * Because this runs from the constructor, a subclass onInitViews sees its own initialized
     * fields still unassigned; fields it sets there must have no initializer, or that initializer
     * would overwrite them afterwards.
     */
    private void initViews(Context context) {
        // A layout id of zero or less skips inflation and leaves only the shared loading layer.
        if (getLayoutId() > 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        // Inflated without a parent and then added full size at index 0, so it is drawn beneath
        // the subclass layout's views.
        loadingLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.live_video_view_loading, null);
        addView(loadingLayout, 0, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // These lookups run after addView, so they search both the subclass layout and the loading
        // layer.
        loadingView = findViewById(ViewIds.live_video_loading_view);
        tipsView = findViewById(ViewIds.live_video_tv_tips);
        finishLayout = findViewById(ViewIds.live_video_finish_rl);
        finishTextView = findViewById(ViewIds.live_video_finish_tv);
        courseLoadingView = findViewById(ViewIds.live_video_course_loading);
        // The course loading indicator starts hidden, and the handlers below only ever hide it
        // again.
        courseLoadingView.setVisibility(GONE);

        // Hook for subclasses, called last so every shared view above has already been found.
        onInitViews(context);
    }

    protected void onInitViews(Context context) {
    }

    @Override
    public abstract ViewGroup getLayoutRootView();

    @Override
    public void onDetached() {
        // Removes the root only when its parent is a ViewGroup; a null root or an unattached one
        // makes this a no-op.
        if (getLayoutRootView() != null && getLayoutRootView().getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getLayoutRootView().getParent();
            parent.removeView(getLayoutRootView());
        }
    }

    @Override
    public void onDispatchTouch(MotionEvent ev) {
    }

    @Override
    public void onModeChanged(int state) {
        // The state is stored for every value, including ones other than 1 and 2, which change no
        // views here; onResumed reads it later.
        this.playState = state;
        // state 2 shows the loading views, state 1 hides them
        if (state == 2) {
            ViewUtils.setVisibilityAll(View.VISIBLE, loadingView, tipsView, loadingLayout);
            ViewUtils.setVisibilityAll(View.GONE, finishTextView, infoView, finishLayout, courseLoadingView);
            if (callback != null) {
                // The callback is told that controls are hidden whenever the loading views appear.
                callback.onControlsVisibilityChanged(false);
            }
        } else if (state == 1) {
            ViewUtils.setVisibilityAll(View.GONE, loadingView, tipsView, loadingLayout);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.playerMode = orientation;
    }

    @Override
    public void onFullScreenChanged(boolean full) {
        tipText = "";
        suspended = true;
        getAspectRatio();
    }

    @Override
    public void getAspectRatio() {
        // Despite its name, this shows the loading spinner and layer and hides the finish and info
        // views, deferred through TaskScheduler.postMain. Unlike onModeChanged with state 2, it
        // leaves tipsView as it was.
        TaskScheduler.postMain(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisibilityAll(View.VISIBLE, loadingView, loadingLayout);
                ViewUtils.setVisibilityAll(View.GONE, finishTextView, infoView, finishLayout, courseLoadingView);
                if (callback != null) {
                    callback.onControlsVisibilityChanged(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click goes through ClickDebouncer; subclasses call this first and then act on
        // their own views.
        ClickDebouncer.getInstance().onClick(v);
    }

    @Override
    public void onPaused() {
        TaskScheduler.postMain(new Runnable() {
            @Override
            public void run() {
                // The loading layer is shown for every bizType. Only for other bizTypes are the
                // views inside it adjusted, so with 10000 they keep whatever visibility they had
                // before.
                loadingLayout.setVisibility(VISIBLE);
                // biz type 10000 leaves the finish layout hidden
                if (bizType != 10000) {
                    ViewUtils.setVisibilityAll(View.VISIBLE, finishLayout);
                    ViewUtils.setVisibilityAll(View.GONE, loadingView, tipsView, infoView, finishTextView);
                    if (callback != null) {
                        callback.onControlsVisibilityChanged(false);
                    }
                }
            }
        });
    }

    @Override
    public void onResumed() {
        // While playState is 2, the loading views set by onModeChanged stay in place and nothing
        // is posted.
        if (playState == 2) {
            return;
        }
        TaskScheduler.postMain(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(VISIBLE);
                // The resumed look shows only infoView inside the layer and reports the controls
                // as visible.
                ViewUtils.setVisibilityAll(View.VISIBLE, infoView);
                if (callback != null) {
                    callback.onControlsVisibilityChanged(true);
                }
                ViewUtils.setVisibilityAll(View.GONE, finishTextView, loadingView, tipsView, finishLayout);
            }
        });
    }

    @Override
    public void setCallback(PlayerActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onControlsShown() {
        // Clears suspended and then hides the loading layer exactly as onControlsHidden does.
        suspended = false;
        onControlsHidden();
    }

    @Override
    public void onControlsHidden() {
        TaskScheduler.postMain(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisibilityAll(View.GONE, loadingLayout);
            }
        });
    }

    @Override
    public void setLoadingComponentListener(ControlStateListener listener) {
        this.loadingListener = listener;
    }

    @Override
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    @Override
    public void setResolutionRatio(ResolutionRatio resolutionRatio) {
        // A null ratio is ignored and the previous one is kept.
        if (resolutionRatio != null) {
            this.resolutionRatio = resolutionRatio;
            switch (resolutionRatio) {
                case PORTRAIT:
                case PORTRAIT_TOP:
                case PORTRAIT_CENTER:
                case PORTRAIT_FOLD: {
                    // Portrait variants place the finish text horizontally centered, 286 dp below
                    // the top of its parent.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.topMargin = DensityUtils.dp2px(getContext(), 286);
                    finishTextView.setLayoutParams(params);
                    break;
                }
                case LANDSCAPE:
                case LANDSCAPE_16_9:
                case LANDSCAPE_16_9_FOLD:
                case LANDSCAPE_4_3: {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    // Landscape variants center the finish text both ways; any value not listed
                    // here only updates the stored ratio.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    finishTextView.setLayoutParams(params);
                    break;
                }
            }
        }
    }

}
