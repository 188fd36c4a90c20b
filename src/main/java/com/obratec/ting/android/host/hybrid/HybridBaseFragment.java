/*
 * Wraps a subclass-supplied content view in a host layout that has a title bar, either a plain
 * title bar or a fade title bar chosen by setFadeMode. onCreateView inflates the container through
 * the superclass, asks createContentView for the content, places it in the content slot, pads the
 * title for an immersive status bar and caps the content height with adjustContentSize. initUi
 * later shows or hides the title bar from actionBarHidden and the status bar flags, then applies
 * actionBarColor. setFadeMode must run before the view is created, because the fade flag decides
 * both which container layout getContainerLayoutId returns and which views onCreateView looks up.
 * When pre-show is enabled, the fragment is flagged on attach and gets a translucent black
 * background once its content is posted.
 */
package com.obratec.ting.android.host.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config3.SchemeConfig;
import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.hybrid.provider.ui.DefaultTitleView;
import com.obratec.ting.android.host.hybrid.provider.ui.fadetitle.DefaultFadeTitleView;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.xmutil.SystemServiceManager;

public abstract class HybridBaseFragment extends BaseFragment2 {

    /**
     * Largest content height cap reached so far, in pixels; it is static, so every instance shares
     * it, and -1 means no cap yet.
     */
    private static int maxContentSize = -1;
    protected boolean actionBarHidden;
    protected View contentContainer;
    /**
     * -1 means no color was set, and applyActionBarColor then leaves the bar untouched.
     */
    protected int actionBarColor = -1;
    protected boolean statusBarEnabled;
    protected boolean initialized = false;
    protected boolean statusBarHidden;
    protected int statusBarColor = -1;
    protected DefaultTitleView titleView;
    protected DefaultFadeTitleView fadeTitleView;
    protected View statusBarSpace;
    /**
     * Set by reportError when createContentView throws outside debug mode.
     */
    protected boolean hasError = false;
    /**
     * Application context captured once at class load and used only to read the status bar height.
     */
    private static Context appContext = BaseApplication.getMyApplicationContext();
    protected boolean videoFloatAllowed;
    protected boolean showOnAttach;
    private int actionBarLayoutId = 0;
    /**
     * 0 until setFadeMode picks a layout; getContainerLayoutId falls back to the plain content
     * layout while it is 0.
     */
    private int contentLayoutId = 0;
    private boolean fadeMode;
    protected boolean pendingShow;

    /**
     * The returned view is inserted into the host layout's content slot; an exception here is
     * reported and makes onCreateView return null.
     */
    protected abstract View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * Needs contentContainer to be set and to carry ConstraintLayout params, or the cast throws,
     * so it runs only at the end of onCreateView.
     */
    private void adjustContentSize() {
        if (!isPreShowEnabled()) {
            return;
        }
        Display defaultDisplay = SystemServiceManager.getWindowManager(BaseApplication.getMyApplicationContext()).getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        Configuration configuration = getActivity().getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        float density = getResources().getDisplayMetrics().density;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentContainer.getLayoutParams();
        // Wide or nearly square screens use half of the longer side, tall screens use the width
        if ((width > height) || width >= height || ((double) (height * 10)) <= (((double) (width * 13)))) {
            // Example: a 2340x1080 landscape display gives max(2340, 1080) / 2 = 1170 px.
            int maxHeight = Math.max(width, height) / 2;
            int targetHeight = maxHeight;
            // maxContentSize is only raised, so a smaller target in a later fragment never lowers
            // a cap set earlier.
            maxContentSize = Math.max(maxContentSize, targetHeight);
            layoutParams.matchConstraintMaxHeight = maxContentSize;
        } else {
            // Example: a 1080x2340 portrait display has 23400 > 14040, so the cap is the width,
            // 1080 px.
            int targetHeight = width;
            maxContentSize = Math.max(maxContentSize, targetHeight);
            layoutParams.matchConstraintMaxHeight = maxContentSize;
        }
    }

    /**
     * Adds the status bar height to both the view's layout height and its top padding; views whose
     * params are not MarginLayoutParams are left as is, and each call adds the height again.
     */
    private void addStatusBarPadding(View view) {
        if (AppFlags.immersiveStatusBar && view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (!(layoutParams == null || !(layoutParams instanceof ViewGroup.MarginLayoutParams))) {
                layoutParams.height += DensityUtils.getStatusBarHeight(appContext);
                view.setLayoutParams(layoutParams);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + DensityUtils.getStatusBarHeight(appContext), view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    /**
     * Debug builds rethrow so the failure surfaces at once; otherwise the message and cause go to
     * XDCS under "Hybrid" and hasError is set.
     */
    private void reportError(Exception e) {
        if (SchemeConfig.debugMode) {
            throw new RuntimeException(e);
        }
        XDCSCollectUtil.statErrorToXDCS("Hybrid", e.getMessage() + "," + e.getCause());
        hasError = true;
    }

    /**
     * Relies on onCreateView having set the title view that matches the current fade mode.
     */
    private void applyActionBarColor() {
        if (actionBarColor == -1) {
            return;
        }
        if (fadeMode) {
            fadeTitleView.findViewById(HostResourceIds.comp_fade_actionbar).setBackgroundColor(actionBarColor);
        } else {
            titleView.findViewById(HostResourceIds.comp_actionbar).setBackgroundColor(actionBarColor);
        }
    }

    /**
     * Hiding the title while the status bar is enabled and not hidden shows the status bar spacer
     * instead and pads it down by the status bar height.
     */
    private void setTitleBarVisibility(int visibility) {
        boolean visible = true;
        if (visibility != View.VISIBLE) {
            visible = false;
        }
        if (fadeMode) {
            fadeTitleView.setVisibility(visibility);
            if (statusBarEnabled && !visible && statusBarSpace != null && !statusBarHidden) {
                statusBarSpace.setVisibility(View.VISIBLE);
                addStatusBarPadding(statusBarSpace);
            }
        } else {
            titleView.setVisibility(visibility);
            if (statusBarEnabled && !visible && statusBarSpace != null && !statusBarHidden) {
                statusBarSpace.setVisibility(View.VISIBLE);
                addStatusBarPadding(statusBarSpace);
            }
        }
    }


    @Override
    public boolean canShowVideoFloatWindow() {
        return true;
    }

    public HybridBaseFragment() {
    }

    public HybridBaseFragment(boolean canSlide, int slideViewType, @Nullable SlideView.OnFinishListener onFinishListener, boolean fullSlide) {
        super(canSlide, slideViewType, onFinishListener, fullSlide);
    }

    protected void hideKeyboard() {
        if (getActivity() != null && getView() != null) {
            SystemServiceManager.hideSoftInputFromWindow(getActivity(), getView().getWindowToken(), 0);
        }
    }

    @Override
    public int getContainerLayoutId() {
        return contentLayoutId == 0 ? HybridEnv.getResourceId("component_content", "layout") : contentLayoutId;
    }

    @Override
    protected void initUi(Bundle bundle) {
        // Without a status bar spacer in the layout, initUi changes neither visibility nor color.
        statusBarSpace = findViewById(HostResourceIds.statusBarSpace);
        if (statusBarSpace == null) {
            return;
        }
        boolean titleVisible = true;
        // Example: statusBarEnabled alone gives GONE, and setTitleBarVisibility then shows the
        // spacer in the title's place.
        if (actionBarHidden || statusBarEnabled || statusBarHidden) {
            titleVisible = false;
        }
        setTitleBarVisibility(titleVisible ? View.VISIBLE : View.GONE);
        applyActionBarColor();
    }

    protected boolean isFadeMode() {
        return fadeMode;
    }

    /**
     * Picks the fade or plain layouts; calling it after the view exists leaves the built views out
     * of step with fadeMode.
     */
    protected void setFadeMode(boolean enabled) {
        fadeMode = enabled;
        if (fadeMode) {
            actionBarLayoutId = HybridEnv.getResourceId("component_actionbar_for_fade", "layout");
            contentLayoutId = HybridEnv.getResourceId("component_content_for_fade", "layout");
            return;
        }
        actionBarLayoutId = HybridEnv.getResourceId("component_actionbar", "layout");
        contentLayoutId = HybridEnv.getResourceId("component_content", "layout");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes true to setPreFragmentShow as soon as the fragment attaches.
        if (isPreShowEnabled()) {
            setPreFragmentShow(true);
        }
    }

    /**
     * Returning false turns off the height cap, the early-show flag and the dark background.
     */
    protected boolean isPreShowEnabled() {
        return true;
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The superclass builds the container from getContainerLayoutId, and the title and content
        // slots are then looked up in it by id.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        View createContentView;
        try {
            createContentView = createContentView(layoutInflater, viewGroup);
        } catch (Exception e) {
            e.printStackTrace();
            reportError(e);
            return null;
        }
        if (fadeMode) {
            // Fade mode adds the content at index 0 of the FrameLayout, beneath its existing
            // children, filling it (-1 is MATCH_PARENT).
            fadeTitleView = (DefaultFadeTitleView) onCreateView.findViewById(HybridEnv.getResourceId("comp_fade_titleview", "id"));
            fadeTitleView.inflateTitleBar(HybridEnv.getResourceId("component_actionbar_for_fade", "layout"), "", true, this);
            addStatusBarPadding(fadeTitleView);
            fadeTitleView.setVisibility(View.VISIBLE);
            FrameLayout frameLayout = (FrameLayout) onCreateView.findViewById(HybridEnv.getResourceId("comp_content_fade", "id"));
            frameLayout.addView(createContentView, 0, new FrameLayout.LayoutParams(-1, -1));
            contentContainer = frameLayout;
        } else {
            titleView = (DefaultTitleView) onCreateView.findViewById(HybridEnv.getResourceId("comp_titleview", "id"));
            titleView.setupActionBar(HybridEnv.getResourceId("component_actionbar", "layout"), "", this);
            addStatusBarPadding(titleView);
            titleView.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) onCreateView.findViewById(HybridEnv.getResourceId("comp_content", "id"));
            // Height 0 with weight 1 gives the content all the space left along the LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0);
            layoutParams.weight = 1.0f;
            linearLayout.addView(createContentView, layoutParams);
            contentContainer = linearLayout;
        }
        adjustContentSize();
        if (isPreShowEnabled()) {
            // Posted so it runs after the content has been added; mContainerView and a SlideView's
            // inner content both get the translucent black.
            contentContainer.post(new Runnable() {
                @Override
                public void run() {
                    mContainerView.setBackgroundColor(Color.parseColor("#bf000000"));
                    if (mContainerView instanceof SlideView) {
                        ((SlideView) mContainerView).getContentView().setBackgroundColor(Color.parseColor("#bf000000"));
                    }
                    getManageFragment();
                }
            });
        }

        return onCreateView;
    }

    @Override
    public void onMultiWindowModeChanged(final boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * With an activity whose class name contains MainActivity, only this fragment is finished; any
     * other host activity is finished outright.
     */
    protected void finishActivity() {
        if (getActivity() != null) {
            if (getActivity().getClass().getName().contains("MainActivity")) {
                finish();
            } else {
                getActivity().finish();
            }
        }
    }
}
