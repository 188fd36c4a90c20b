/*
 * Base class for host-app screens built on an activity-like fragment. It adds a title bar, back
 * handling, slide-to-close that reveals the previous fragment, and standard loading, no-content
 * and network-error views. Lifecycle hooks tie these parts together: onActivityCreated wires the
 * back button, title view, slide listener and title bar; onMyResume restores tracking source data,
 * sets the play button and status bar, resumes registered SimpleLifecycle observers and reports
 * the page as shown; onPause and onDestroy undo this work. Navigation helpers forward to
 * MainActivity when it is the host and fall back to a plain fragment transaction otherwise.
 * Permission helpers route through the "main" action router.
 */
package com.obratec.ting.android.host.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.async.TaskScheduler;
import app.callback7.ReadyListener;
import app.chat.message.ReflectiveDispatcher;
import app.chat.message.StatefulClickHost;
import app.child.ChildProtectManager;
import app.config3.SchemeConfig;
import app.core.AccessibilityModeManager;
import app.permissions.PermissionMaps;
import app.playback.LivePlayHelper;
import app.router.BundleRouter;
import app.support2.ViewClickInspector;
import app.ui.util.ImageHelper;
import app.ui.util.TitleBar;

import com.obratec.ting.android.framework.AnimRes;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.fragment.BaseActivityLikeFragment;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.manager.apppush.PushTriggerManager;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.host.xdcs.model.UserTrackCookie;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Subclasses tune the shared behaviour by overriding the small hooks below, such as
 * isShowPlayButton, hideStatusBar, isFragmentCanPlay, isPageBgDark and onPrepareNoContentView,
 * rather than the lifecycle methods.
 */
public abstract class BaseFragment2 extends BaseActivityLikeFragment {
    public static final String TAG = "TAGFragment2";
    /**
     * Fired once in onDestroy with this class, fid and the data from setFinishCallBackData. It is
     * cleared right after dispatching, so it cannot fire a second time.
     */
    protected ReflectiveDispatcher mCallbackFinish;
    /**
     * When true, onMyResume first restores the tracking snapshot saved at the previous resume and
     * then takes a fresh one.
     */
    protected boolean handleXmResource = true;
    /**
     * Snapshot of seven UserTrackCookie values, keyed 0 to 6 in the order saveXmResource stores
     * them. It is cleared in onActivityCreated, so a recreated view does not restore stale values
     * on its first resume.
     */
    protected SparseArray<String> xmResourceMap = new SparseArray();
    protected int tabIdInBugly = 0;
    protected TitleBar titleBar;
    /**
     * Set through setFilterStatusBarSet. When true, filtStatusBarSet makes onMyResume leave the
     * window status bar unchanged.
     */
    private boolean mFilterStatusBarSet;
    /**
     * When true, onHiddenChanged swallows the call and the superclass never sees the hidden
     * change.
     */
    private boolean mFilterOnHiddenChanged;
    /**
     * Observers added by registerSimpleLifecycle. The set is created lazily, so it is null until
     * the first registration. Copy-on-write iteration means an observer can add to the set while
     * callbacks run without a ConcurrentModificationException. Duplicate registrations are ignored
     * by the set.
     */
    private Set<BaseFragment2.SimpleLifecycle> mSimpleLifecycles;
    /**
     * Payload handed to mCallbackFinish on destroy. Any non-null value, even an empty array, makes
     * hasSetFinishCallback return true.
     */
    private Object[] mFinishData;
    /**
     * The host activity when it implements StatefulClickHost. It is reset on pause and whenever
     * the page stops being visible to the user.
     */
    private StatefulClickHost iGotoTop;
    /**
     * Title view found by id in the fragment's own layout; this is separate from the TitleBar that
     * createTitleBar may build.
     */
    private TextView mTitleTV;
    /**
     * Defaults for the no-content view. The setters below replace them, but only with a positive
     * resource id or a non-null string.
     */
    private int mDefaultNocontentBg = DrawableIds.host_bg_rect_stroke_0d000000_radius_4;
    private int defaultNoContentImage = DrawableIds.host_no_content;
    private String mNoContentTitle = "暂无内容";
    private String mNoContentSubtitle = "";
    private String noContentBtnName = "去看看";
    /**
     * Optional listener told after each show or hide of the previous fragment. It is dropped in
     * onDestroy.
     */
    private PreFragmentListener showOrHidePreFragmentListener;
    /**
     * When true, the enter animation does not hide the previous fragment, so that fragment stays
     * visible underneath this one.
     */
    protected boolean mNeedShowPreFragment = false;
    /**
     * Loading view and its Lottie animation. getLoadingView inflates them once and reuses them
     * afterwards.
     */
    private XmLottieAnimationView mLoadingLottieView;
    private View mLoadingView2;
    /**
     * Delayed task posted by the two-argument onPageLoadingCompleted; when it runs, it switches
     * the page to LOADING. Every one-argument state change cancels it first, so a fast load never
     * flashes the loading view.
     */
    private final Runnable mDelayShowLoadingViewTask = () -> onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
    /**
     * Runnables posted through the ...AndRemovedOnPause helpers. onPause removes each of them from
     * the scheduler and empties the list.
     */
    private final List<Runnable> mPostRunnables = new ArrayList();
    /**
     * True between a page-view trace and its matching exit trace, so neither trace is sent twice
     * in a row.
     */
    private boolean pageShowFlagForTrace = false;
    /**
     * True between onPageShow and onPageHide. It keeps show and hide from being reported twice
     * when both onMyResume and setUserVisibleHint fire.
     */
    protected boolean flagPageShowSafe = false;

    /**
     * Builds a TitleBar inside the container whose id comes from getTitleBarResourceId, with a
     * title and a back action that finishes the fragment. It does so only when the container
     * exists and is still empty, so a layout that already fills it, or a repeated call, keeps what
     * is there. The new bar is then handed to setTitleBar for subclasses to customise.
     */
    private void createTitleBar() {
        ViewGroup titleBarView = (ViewGroup) this.findViewById(this.getTitleBarResourceId());
        if (titleBarView != null && titleBarView.getChildCount() <= 0) {
            this.titleBar = (new TitleBar(this.mActivity)).attach(titleBarView).addAction(TitleBar.TitleAction.createTitle(), (View.OnClickListener) null).addAction(TitleBar.TitleAction.createBack(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment2.this.finishFragment();
                }
            }).layoutItems();
            // The back button gets a spoken label for accessibility services.
            this.titleBar.getBackButton().setContentDescription("返回");
            this.setTitleBar(this.titleBar);
        }

    }

    /**
     * The constructors only forward slide options to the superclass. The superclass interprets
     * canSlided, slideDirection, the finish listener, the background colour resource and the
     * progress bar flag.
     */
    public BaseFragment2() {
    }

    public BaseFragment2(boolean canSlided, @Nullable SlideView.OnFinishListener onFinishListener) {
        super(canSlided, onFinishListener);
    }

    public BaseFragment2(boolean canSlided, int slideDirection, @Nullable SlideView.OnFinishListener onFinishListener) {
        super(canSlided, slideDirection, onFinishListener);
    }

    public BaseFragment2(boolean canSlided, int slideDirection, @Nullable SlideView.OnFinishListener onFinishListener, @ColorRes int colorId) {
        super(canSlided, slideDirection, onFinishListener, colorId);
    }

    public BaseFragment2(boolean canSlided, int slideDirection, @Nullable SlideView.OnFinishListener onFinishListener, boolean hasProgressBar) {
        super(canSlided, slideDirection, onFinishListener, hasProgressBar);
    }

    /**
     * Always returns true; nothing in this class reads it.
     */
    @Deprecated
    protected boolean setNetworkErrorButtonVisiblity() {
        return true;
    }

    /**
     * True when this fragment must not change the play button: for ad fragments, or when the host
     * is MainActivity and this is not the fragment it reports as current in its manage stack. This
     * keeps a background fragment from overriding the button state of the visible one.
     */
    private boolean filtPlayButtonSet() {
        return this.isFragmentAd() || this.getActivity() instanceof MainActivity && this != ((MainActivity) this.getActivity()).getCurrentFragmentInManage();
    }

    /**
     * Dark status bar font by default, light in dark mode. It only matters when hideStatusBar is
     * false.
     */
    protected boolean darkStatusBar() {
        return !BaseFragmentActivity.sIsDarkMode;
    }

    /**
     * Ad fragments, and fragments with the filter flag set, skip the status bar update in
     * onMyResume.
     */
    protected boolean filtStatusBarSet() {
        return this.isFragmentAd() || this.mFilterStatusBarSet;
    }

    /**
     * Prefers the text of the layout title view. Otherwise it reads the title bar's title when
     * that is a TextView, and falls back to an empty string, so the result is never null.
     */
    public String getTitleFromTitleView() {
        if (this.mTitleTV != null) {
            return this.mTitleTV.getText().toString();
        } else {
            return this.titleBar != null && this.titleBar.getTitleTextView() instanceof TextView ? ((TextView) this.titleBar.getTitleTextView()).getText().toString() : "";
        }
    }

    /**
     * Hook called once, right after createTitleBar builds a bar. It is empty here.
     */
    protected void setTitleBar(TitleBar titleBar) {
    }

    protected boolean hideStatusBar() {
        return false;
    }

    /**
     * Passed as canPlay to MainActivity's hidePreFragment and showPreFragment when an animation
     * finishes. It is false by default.
     */
    protected boolean isFragmentCanPlay() {
        return false;
    }

    protected boolean isFragmentAd() {
        return false;
    }

    /**
     * Public read of isShowPlayButton for callers outside the subclass hierarchy.
     */
    public boolean getCanShowPlayButton() {
        return this.isShowPlayButton();
    }

    protected boolean isShowPlayButton() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // All the setup that reads the inflated view runs before the superclass call: the goto-top
        // host, clearing the tracking snapshot, the back button, the title view, the slide
        // listener and the title bar.
        if (this.mActivity instanceof StatefulClickHost) {
            this.iGotoTop = (StatefulClickHost) this.mActivity;
        }

        if (this.xmResourceMap != null) {
            this.xmResourceMap.clear();
        }

        // A layout with its own back button gets the same finish behaviour as the title bar's back
        // action.
        View backView = this.findViewById(HostResourceIds.back_btn);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment2.this.finishFragment();
                }
            });
        }

        View titleView = this.findViewById(HostResourceIds.title_tv);
        if (titleView != null) {
            this.mTitleTV = (TextView) titleView;
        }

        // Starting a slide-to-close reveals the fragment underneath, and snapping back hides it
        // again. Both calls pass canPlay as false and the second flag as true. The end of a slide
        // is left to the finish listener wrapped below.
        this.setSlideListener(new SlideView.OnSlideListener() {
            @Override
            public void onSlideReset() {
                BaseFragment2.this.hidePreFragment(false, true);
            }

            @Override
            public void onSlideEnd() {
            }

            @Override
            public void onSlideStart() {
                BaseFragment2.this.showPreFragment(false, true);
            }
        });
        this.createTitleBar();
        super.onActivityCreated(savedInstanceState);
        // Wraps whatever finish listener the superclass holds, so the previous fragment is shown
        // before that listener runs. The wrapper returns that listener's result, or false when
        // there is none.
        SlideView.OnFinishListener onFinishListener = this.getFinishListener();
        this.setOnFinishListener(new SlideFinishWrapper(onFinishListener));
        // In accessibility mode, the container and a SlideView's content view get importance value
        // 2, View.IMPORTANT_FOR_ACCESSIBILITY_NO. These views are then not reported to
        // accessibility services themselves, while their children still can be.
        if (AccessibilityModeManager.INSTANCE.checkAccessibilityMode(false) && this.mContainerView != null) {
            this.mContainerView.setImportantForAccessibility(2);

            if (mContainerView instanceof SlideView) {
                View contentView = ((SlideView) mContainerView).getContentView();
                if (contentView != null) {
                    contentView.setImportantForAccessibility(2);
                }
            }
        }

    }

    /**
     * Copies seven tracking values from the shared UserTrackCookie into slots 0 to 6.
     * updateXmResource writes them back in the same order.
     */
    protected void saveXmResource() {
        this.xmResourceMap.put(0, UserTrackCookie.getInstance().getXmSource());
        this.xmResourceMap.put(1, UserTrackCookie.getInstance().getXmMedium());
        this.xmResourceMap.put(2, UserTrackCookie.getInstance().getXmTerm());
        this.xmResourceMap.put(3, UserTrackCookie.getInstance().getXmRecTrack());
        this.xmResourceMap.put(4, UserTrackCookie.getInstance().getXMRecSrc());
        this.xmResourceMap.put(5, UserTrackCookie.getInstance().getXmItem());
        this.xmResourceMap.put(6, UserTrackCookie.getInstance().getXmCategoryId());
    }

    /**
     * Does nothing until a snapshot exists, so the first resume only saves. Example: page A saves
     * on resume, another page changes the cookie, and when A resumes again it restores its own
     * values and then re-saves them.
     */
    protected void updateXmResource() {
        if (this.xmResourceMap.size() > 0) {
            UserTrackCookie.getInstance().setXmContent(this.xmResourceMap.get(0), this.xmResourceMap.get(1), this.xmResourceMap.get(2), this.xmResourceMap.get(3), this.xmResourceMap.get(4), this.xmResourceMap.get(5), this.xmResourceMap.get(6));
        }

    }

    /**
     * Final so subclasses cannot replace it; they attach extra behaviour through
     * getMyCreateAnimationListener instead. hasE is true only for an enter transition with a
     * positive animation resource. It sets the superclass flags hasEnterAnimation and
     * isAnimationShowing.
     */
    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, final int anim) {
        boolean hasE = true;
        if (!enter || anim <= 0) {
            hasE = false;
        }

        this.isOnCreateAnimationCalled = true;
        this.hasEnterAnimation = hasE;
        this.isAnimationShowing = hasE;
        Logger.d("TAGFragment2", "onCreateAnimation");
        Animation.AnimationListener externalListener;
        // With no animation resource, the end-of-show work runs at once. On enter, the previous
        // fragment is hidden unless this fragment asked to keep it visible. Then every pending
        // showEndCallback listener fires, the list is emptied, and the superclass supplies the
        // returned animation.
        if (anim <= 0) {
            if (enter && !this.isHidden() && !this.mNeedShowPreFragment) {
                this.hidePreFragment(this.isFragmentCanPlay(), false);
            }

            if (this.showEndCallback != null) {
                Iterator iterator = this.showEndCallback.iterator();

                while (iterator.hasNext()) {
                    ReadyListener cb = (ReadyListener) iterator.next();
                    cb.onReady();
                }

                // Emptying the list makes each registered callback fire only once.
                this.handleAnimationDone(enter);
            }

            this.isAnimationShowing = false;
            return super.onCreateAnimation(transit, enter, anim);
        } else if (this.getActivity() == null || anim <= 0) {
            return super.onCreateAnimation(transit, enter, anim);
        } else {
            // Loads the resource and attaches a ChainedAnimationListener. For each event, the
            // external listener from getMyCreateAnimationListener runs before the fragment's own
            // listener.
            Animation animation = AnimationUtils.loadAnimation(this.getActivity(), anim);
            if (enter) {
                BaseFragment2 thisFragment = this;
                Animation.AnimationListener showEndListener = new Animation.AnimationListener() {
                    // Fires the pending show-end callbacks and then empties the list.
                    private void notifyShowEnd(boolean isShowAnimation) {
                        Iterator iterator;
                        if (showEndCallback != null) {
                            iterator = showEndCallback.iterator();

                            while (iterator.hasNext()) {
                                ReadyListener cb = (ReadyListener) iterator.next();
                                cb.onReady();
                            }
                        }

                        BaseFragment2.this.handleAnimationDone(isShowAnimation);
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        BaseFragment2.this.isAnimationShowing = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // End events are ignored while canUpdateUi is false. Otherwise the
                        // animation is marked finished and the previous fragment is hidden, the
                        // same as in the no-animation path.
                        if (BaseFragment2.this.canUpdateUi()) {
                            BaseFragment2.this.isAnimationShowing = false;
                            if (!thisFragment.isHidden() && !mNeedShowPreFragment) {
                                BaseFragment2.this.hidePreFragment(BaseFragment2.this.isFragmentCanPlay(), false);
                            }

                            if (showEndCallback != null) {
                                // The callbacks go through postOnUiThread instead of running
                                // inside the animation callback. Because the post is tagged with
                                // this fragment, onDestroy drops it if it has not run yet.
                                postOnUiThread(() -> notifyShowEnd(enter));
                            }

                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                };
                externalListener = this.getMyCreateAnimationListener(transit, enter, anim);
                animation.setAnimationListener(new ChainedAnimationListener(showEndListener, externalListener));
            } else {
                BaseFragment2 thisFragment = this;
                // On exit, once the animation ends while this fragment is hidden, the previous
                // fragment is shown again. A fragment that is removed rather than hidden shows
                // nothing here.
                Animation.AnimationListener hideEndListener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (thisFragment.isHidden() && BaseFragment2.this.canUpdateUi()) {
                            BaseFragment2.this.showPreFragment(BaseFragment2.this.isFragmentCanPlay(), false);
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                };
                externalListener = this.getMyCreateAnimationListener(transit, enter, anim);
                animation.setAnimationListener(new ChainedAnimationListener(hideEndListener, externalListener));
            }

            return animation;
        }
    }

    /**
     * Hook for subclasses to observe this fragment's transition animation. It returns null by
     * default, and the chained listener skips a null listener.
     */
    public android.view.animation.Animation.AnimationListener getMyCreateAnimationListener(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /**
     * Empties showEndCallback so each callback fires once. Callers check that the list is non-null
     * first.
     */
    private void handleAnimationDone(boolean enter) {
        this.showEndCallback.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragments of this app must be hosted by a BaseFragmentActivity2 when the check is on
        if (SchemeConfig.checkHostActivity && this.getActivity().getClass().getName().contains("com.obratec.ting.android")
                && !(this.getActivity() instanceof BaseFragmentActivity2)) {
            // The error layout replaces the normal view, and super.onCreateView is skipped
            // entirely for such hosts.
            return inflater.inflate(R.layout.host_startfragment_error, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Drops every task posted with this fragment as its tag before the superclass tears down.
        // This covers postOnUiThread, the delayed variants and the delayed loading task.
        TaskScheduler.removeCallbacksByTag(this);
        super.onDestroy();
        if (this.titleBar != null) {
            this.titleBar.removeLayoutListener();
        }

        // The finish callback is dispatched once with this class, fid and the finish data, then
        // both fields are cleared.
        if (this.mCallbackFinish != null) {
            this.mCallbackFinish.dispatch(this.getClass(), this.fid, this.mFinishData);
            this.mFinishData = null;
            this.mCallbackFinish = null;
        }

        // The slide, finish and slide-move listeners set up for this fragment are removed here.
        this.removeFinishListener();
        this.removeSlideListener();
        this.removeSlideMoveXChangeListener();
        this.mCallbackFinish = null;
        if (this.showOrHidePreFragmentListener != null) {
            this.showOrHidePreFragmentListener = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only observers that also implement DestroyableLifecycle get onDestroy. Then every
        // observer is dropped, so observers must register again after the view is recreated.
        if (this.mSimpleLifecycles != null) {
            Iterator iterator = this.mSimpleLifecycles.iterator();

            while (iterator.hasNext()) {
                BaseFragment2.SimpleLifecycle lifecycle = (BaseFragment2.SimpleLifecycle) iterator.next();
                if (lifecycle instanceof BaseFragment2.DestroyableLifecycle) {
                    ((BaseFragment2.DestroyableLifecycle) lifecycle).onDestroy();
                }
            }
        }

        if (this.mSimpleLifecycles != null) {
            this.mSimpleLifecycles.clear();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!this.mFilterOnHiddenChanged) {
            super.onHiddenChanged(hidden);
        }

    }

    /**
     * Name used for page-view tracing. Null or empty disables both tracePageShow and
     * tracePageExit.
     */
    @Nullable
    protected String getTracePageName() {
        return null;
    }

    /**
     * Name reported to PushTriggerManager on page start and stop. Null or empty turns the
     * reporting off.
     */
    @Nullable
    protected String getPushPageName() {
        return null;
    }

    public boolean canShowVideoFloatWindow() {
        return false;
    }

    /**
     * Sends a page-view trace at most once until tracePageExit clears the flag; repeated calls
     * while the page is shown are ignored.
     */
    protected void tracePageShow() {
        if (!TextUtils.isEmpty(this.getTracePageName())) {
            if (!this.pageShowFlagForTrace) {
                this.pageShowFlagForTrace = true;
                Logger.d("mc_page_show", "tracePageShow " + this.getTracePageName());
                (new ZalviDorManager.TraceBuilder()).pageView(100016, this.getTracePageName()).createTrace();
            }

        }
    }

    /**
     * Sends the exit trace only after a matching page view, then rearms tracePageShow.
     */
    protected void tracePageExit() {
        if (!TextUtils.isEmpty(this.getTracePageName())) {
            if (this.pageShowFlagForTrace) {
                this.pageShowFlagForTrace = false;
                Logger.d("mc_page_show", "tracePageExit " + this.getTracePageName());
                (new ZalviDorManager.TraceBuilder()).pageExit2(100017).createTrace();
            }

        }
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // In debug mode, logs the class name of every page that resumes.
        if (SchemeConfig.debugMode) {
            Log.d("pagecheck===", "当前页面是===" + this.getClass().getName());
        }

        // Restore comes before save. Saving first would overwrite this page's snapshot with
        // whatever another page left in the cookie.
        if (this.handleXmResource) {
            this.updateXmResource();
            this.saveXmResource();
        }

        // Walks up the parent chain until it finds a ManageFragment or runs out of parents. The
        // loop starts from the parent, so this fragment itself is never tested.
        Fragment parentFragment = this;
        boolean isManageFragment = false;

        do {
            parentFragment = parentFragment.getParentFragment();
            if (parentFragment instanceof ManageFragment) {
                isManageFragment = true;
            }
        } while (!isManageFragment && parentFragment != null);

        // Play button visibility changes only under MainActivity, only when this fragment sits
        // inside a ManageFragment or the activity's manage fragment holds at least one fragment,
        // and only when filtPlayButtonSet does not exclude it.
        if (this.getActivity() instanceof MainActivity && (isManageFragment || ((MainActivity) this.getActivity()).getManageFragment() != null && ((MainActivity) this.getActivity()).getManageFragment().getFragmentCount() > 0) && !this.filtPlayButtonSet()) {
            if (this.isShowPlayButton()) {
                this.showPlayButton();
            } else {
                this.hidePlayButton();
            }
        }

        // Status bar changes are deferred through doAfterAnimation rather than applied during the
        // transition. The bar is either hidden, or shown with the font colour from darkStatusBar.
        this.doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                if (!BaseFragment2.this.filtStatusBarSet()) {
                    if (BaseFragment2.this.hideStatusBar()) {
                        AppFlags.setStatusBarHidden(BaseFragment2.this.getWindow(), true);
                    } else {
                        AppFlags.setStatusBarHidden(BaseFragment2.this.getWindow(), false);
                        AppFlags.setStatusBarDarkFont(BaseFragment2.this.getWindow(), BaseFragment2.this.darkStatusBar());
                    }
                }

            }
        });
        // Observers are resumed after the play button and status bar work has been handled or
        // scheduled.
        if (this.mSimpleLifecycles != null) {
            Iterator iterator = this.mSimpleLifecycles.iterator();

            while (iterator.hasNext()) {
                BaseFragment2.SimpleLifecycle lifecycle = (BaseFragment2.SimpleLifecycle) iterator.next();
                lifecycle.onResume();
            }
        }

        ChildProtectManager.refreshTipState(true);
        ViewClickInspector.inspectFragment(this);
        // onPageShow runs last, so tracing and the push page start happen only after all the
        // resume work above.
        this.onPageShow();
    }

    /**
     * Reports the page as shown once. The flag blocks a second report until onPageHide, so a
     * resume plus a visible-hint change send a single trace and a single push start.
     */
    protected void onPageShow() {
        if (!this.flagPageShowSafe) {
            this.flagPageShowSafe = true;
            this.tracePageShow();
            this.onPageShowForPush();
        }
    }

    private void onPageShowForPush() {
        if (!TextUtils.isEmpty(this.getPushPageName())) {
            PushTriggerManager.onPageStart(this.getPushPageName());
        }
    }

    @Override
    @CallSuper
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Losing visibility resets the goto-top host. Becoming visible calls tracePageShow
        // directly and again through onPageShow; each call has its own guard flag, so at most one
        // trace goes out.
        if (!isVisibleToUser && this.iGotoTop != null) {
            this.iGotoTop.reset();
        }

        if (isVisibleToUser) {
            this.tracePageShow();
            this.onPageShow();
        } else {
            this.tracePageExit();
            this.onPageHide();
        }

    }

    @Override
    public void onPause() {
        if (this.iGotoTop != null) {
            this.iGotoTop.reset();
        }

        if (this.mSimpleLifecycles != null) {
            Iterator iterator = this.mSimpleLifecycles.iterator();

            while (iterator.hasNext()) {
                BaseFragment2.SimpleLifecycle lifecycle = (BaseFragment2.SimpleLifecycle) iterator.next();
                lifecycle.onPause();
            }
        }

        // Tasks posted through the RemovedOnPause helpers are cancelled and forgotten. Tasks from
        // postOnUiThread stay scheduled until onDestroy.
        Iterator postIterator = this.mPostRunnables.iterator();

        while (postIterator.hasNext()) {
            Runnable runnable = (Runnable) postIterator.next();
            this.removeCallbacks(runnable);
        }

        this.mPostRunnables.clear();
        super.onPause();
        // Page hide is reported after the superclass pause, mirroring onMyResume, where page show
        // comes last.
        this.onPageHide();
    }

    /**
     * Mirror of onPageShow: sends the exit trace and push stop only if a show is pending.
     */
    protected void onPageHide() {
        if (this.flagPageShowSafe) {
            this.flagPageShowSafe = false;
            this.tracePageExit();
            this.onPageHideForPush();
        }
    }

    private void onPageHideForPush() {
        if (!TextUtils.isEmpty(this.getPushPageName())) {
            PushTriggerManager.onPageStop(this.getPushPageName());
        }
    }

    /**
     * Return true to give the no-content view a visible button. False makes the image itself
     * clickable instead.
     */
    protected boolean onPrepareNoContentView() {
        return false;
    }

    @Override
    public void onPageLoadingCompleted(BaseFragment.PageState2 currentState) {
        // Any explicit state cancels a pending delayed LOADING task first, so that task cannot
        // overwrite a state that arrived before the delay expired. The superclass switches views,
        // then the matching hook runs. NOCONTENT and NETWOEKERROR both lead to loadDataError.
        this.removeCallbacks(this.mDelayShowLoadingViewTask);
        super.onPageLoadingCompleted(currentState);
        switch (currentState) {
            case NOCONTENT:
                this.loadDataError();
                break;
            case OK:
                this.loadDataOk();
                break;
            case LOADING:
                this.loadingState();
                break;
            case NETWOEKERROR:
                this.loadDataError();
        }

    }

    // Shows the loading state only if loading takes longer than the given delay
    public void onPageLoadingCompleted(BaseFragment.PageState2 currentState, long delayMs) {
        // Only LOADING with a positive delay is scheduled; this overload ignores every other
        // combination. Example: with 300 ms, a result at 200 ms cancels the task through the
        // one-argument call and the loading view never appears. A result at 400 ms comes after the
        // task has already shown it.
        if (currentState == BaseFragment.PageState2.LOADING && delayMs > 0L) {
            this.removeCallbacks(this.mDelayShowLoadingViewTask);
            this.postOnUiThreadDelayed(this.mDelayShowLoadingViewTask, delayMs);
        }
    }

    /**
     * Per-state hooks called from onPageLoadingCompleted. Overrides of the two annotated hooks
     * must call super.
     */
    @CallSuper
    protected void loadingState() {
    }

    @CallSuper
    protected void loadDataOk() {
    }

    protected void loadDataError() {
    }

    /**
     * Called when the no-content button is clicked, or the image when the view has no button.
     */
    protected void onNoContentButtonClick(View v) {
    }

    @Override
    protected View getNetworkErrorView() {
        View errorView = null;

        try {
            // Uses the dark-background variant when isPageBgDark is true. An inflation failure is
            // caught, and the method then returns null.
            int layout = this.isPageBgDark() ? R.layout.host_no_net_layout_on_dark_bg : R.layout.host_no_net_layout;
            errorView = View.inflate(this.getActivity(), layout, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (errorView != null) {
            ImageView iconView = (ImageView) errorView.findViewById(HostResourceIds.host_no_net_iv);
            TextView tipView = (TextView) errorView.findViewById(HostResourceIds.tv_no_net_tips);
            TextView subTipView = (TextView) errorView.findViewById(HostResourceIds.tv_no_net_sub_tips);
            // The superclass flag mLastErrorIsConnectTONetWork picks which of the two message
            // pairs fills the title and subtitle. Either text view may be missing from the layout,
            // so each is null-checked.
            if (this.mLastErrorIsConnectTONetWork) {
                if (tipView != null) {
                    tipView.setText("网络竟然崩溃啦");
                }

                if (subTipView != null) {
                    subTipView.setText("请检查网络设置后重试");
                }
            } else {
                if (tipView != null) {
                    tipView.setText("网络未连接");
                }

                if (subTipView != null) {
                    subTipView.setText("当前无网络，请检查网络后重试");
                }
            }

            // A positive size from setErrorIconSize resizes the icon, but only when it uses
            // LinearLayout parameters. The default of -1 keeps the layout size.
            int iconSize = this.setErrorIconSize();
            if (iconSize > 0 && iconView != null && iconView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                iconView.getLayoutParams().width = iconSize;
                iconView.getLayoutParams().height = iconSize;
            }

            // The retry button switches to LOADING before calling loadData, so the loading view is
            // showing while the reload runs.
            TextView btn = (TextView) errorView.findViewById(HostResourceIds.btn_no_net);
            if (btn != null) {
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment2.this.onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
                        BaseFragment2.this.loadData();
                    }
                });
            }
        }

        return errorView;
    }

    /**
     * Return false to hide the no-content image.
     */
    protected boolean setNoContentImageViewVisibility() {
        return true;
    }

    /**
     * Non-positive ids are ignored and the previous value is kept. The button background setter
     * below works the same way.
     */
    public void setNoContentImageView(int resId) {
        if (resId > 0) {
            this.defaultNoContentImage = resId;
        }

    }

    public void setNoContentButtonBackGround(int drawableId) {
        if (drawableId > 0) {
            this.mDefaultNocontentBg = drawableId;
        }

    }

    /**
     * Null is ignored, but an empty string is accepted and hides the title in getNoContentView.
     * The subtitle setter behaves the same.
     */
    protected void setNoContentTitle(String text) {
        if (text != null) {
            this.mNoContentTitle = text;
        }

    }

    protected void setNoContentSubtitle(String text) {
        if (text != null) {
            this.mNoContentSubtitle = text;
        }

    }

    protected void setNoContentTitleLayout(View titleLayout) {
    }

    @Override
    protected View getNoContentView() {
        // Builds a fresh view on every call. onPrepareNoContentView runs first, so a subclass can
        // change the title, subtitle, image or button name there before they are read.
        boolean hasButton = this.onPrepareNoContentView();
        View noDataView = View.inflate(this.getActivity(), R.layout.host_no_content_layout, null);
        ImageView imageNoContent = (ImageView) noDataView.findViewById(HostResourceIds.image_no_content);
        if (this.setNoContentImageViewVisibility()) {
            imageNoContent.setImageResource(this.defaultNoContentImage);
            imageNoContent.setVisibility(View.VISIBLE);
        } else {
            imageNoContent.setVisibility(View.GONE);
        }

        TextView tvTitle = (TextView) noDataView.findViewById(HostResourceIds.tv_no_content_title);
        // An empty title or subtitle hides its view instead of leaving blank space. The subtitle
        // is empty by default, so it starts hidden.
        if (TextUtils.isEmpty(this.mNoContentTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(this.mNoContentTitle);
        }

        // setNoContentTitleLayout receives the title view even when it is hidden.
        this.setNoContentTitleLayout(tvTitle);
        TextView tvSubTitle = (TextView) noDataView.findViewById(HostResourceIds.tv_no_content_subtitle);
        if (TextUtils.isEmpty(this.mNoContentSubtitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setText(this.mNoContentSubtitle);
        }

        if (hasButton) {
            TextView btn = (TextView) noDataView.findViewById(HostResourceIds.btn_no_content);
            btn.setVisibility(View.VISIBLE);
            btn.setText(this.noContentBtnName);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment2.this.onNoContentButtonClick(v);
                }
            });
            // The button background comes from mDefaultNocontentBg, resolved against the host
            // activity.
            ImageHelper.setBackgroundSafe(btn, ContextCompat.getDrawable(this.mActivity, this.mDefaultNocontentBg));
        } else {
            imageNoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment2.this.onNoContentButtonClick(v);
                }
            });
        }

        return noDataView;
    }

    /**
     * Icon edge size in pixels for the network-error view. The default of -1 keeps the layout
     * size.
     */
    protected int setErrorIconSize() {
        return -1;
    }

    @Override
    protected void loadingViewCallback(BaseFragment.LoadingViewState loadingViewState) {
        // Does nothing until getLoadingView has inflated the view. SHOW restarts the Lottie
        // animation from progress 0; every other state cancels it.
        if (this.mLoadingView2 != null) {
            switch (loadingViewState) {
                case SHOW:
                    if (this.mLoadingLottieView != null) {
                        this.mLoadingLottieView.setProgress(0.0F);
                        this.mLoadingLottieView.playAnimation();
                    }
                    break;
                default:
                    if (this.mLoadingLottieView != null) {
                        this.mLoadingLottieView.cancelAnimation();
                        return;
                    }
            }

        }

    }

    @Override
    protected View getLoadingView() {
        // Inflates once and caches the result; later calls return the same view. If inflation or
        // Lottie setup throws, the exception is printed and whatever was assigned so far is
        // returned, which is null if inflation itself failed.
        if (this.mLoadingView2 != null) {
            return this.mLoadingView2;
        } else {
            try {
                this.mLoadingView2 = View.inflate(this.getActivity(), R.layout.host_loading_view_progress, null);
                this.mLoadingLottieView = (XmLottieAnimationView) this.mLoadingView2.findViewById(HostResourceIds.host_loading_view_progress_xmlottieview);
                // The animation loops from the bundled lottie asset folder until
                // loadingViewCallback cancels it.
                this.mLoadingLottieView.setImageAssetsFolder("lottie/host_loading/");
                this.mLoadingLottieView.setAnimation("lottie/host_loading/loading.json");
                this.mLoadingLottieView.loop(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this.mLoadingView2;
        }
    }

    /**
     * Sets both the layout title view and the title bar's title, and uses the text as the bar
     * title's spoken description. The null check applies only to the layout view; the title bar
     * receives the value as given.
     */
    public void setTitle(String title) {
        if (this.mTitleTV != null && title != null) {
            this.mTitleTV.setText(title);
        }

        if (this.titleBar != null) {
            View titleView = this.titleBar.getTitleTextView();
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
                titleView.setContentDescription(title);
            }
        }

    }

    public void setTitle(CharSequence title) {
        if (this.mTitleTV != null && title != null) {
            this.mTitleTV.setText(title);
        }

        if (this.titleBar != null) {
            View titleView = this.titleBar.getTitleTextView();
            if (titleView != null && titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
                titleView.setContentDescription(title);
            }
        }

    }

    /**
     * A zero id leaves the layout title untouched, but the title bar still receives
     * getStringSafe(resId).
     */
    public void setTitle(int resId) {
        if (this.mTitleTV != null && resId != 0) {
            this.mTitleTV.setText(this.getStringSafe(resId));
        }

        if (this.titleBar != null) {
            View titleView = this.titleBar.getTitleTextView();
            if (titleView != null && titleView instanceof TextView) {
                String title = this.getStringSafe(resId);
                ((TextView) titleView).setText(title);
                titleView.setContentDescription(title);
            }
        }

    }

    /**
     * Sets the spoken description of the title bar action found by key. An unknown key or a
     * missing bar does nothing.
     */
    protected void setTitleBarActionContentDescription(String key, String desc) {
        if (this.titleBar != null) {
            View itemView = this.titleBar.findItemView(key);
            if (itemView != null) {
                itemView.setContentDescription(desc);
            }
        }

    }

    /**
     * Read only when getNoContentView builds its button, so set it before that view is built.
     */
    public void setNoContentBtnName(String name) {
        this.noContentBtnName = name;
    }

    protected boolean isPageBgDark() {
        return false;
    }

    public TitleBar getTitleBar() {
        return this.titleBar;
    }

    /**
     * Override this to build the title bar in a different container.
     */
    public int getTitleBarResourceId() {
        return HostResourceIds.title_bar;
    }

    protected boolean hasSetFinishCallback() {
        return this.mFinishData != null;
    }

    /**
     * Stores the varargs array for the finish dispatch in onDestroy. Calling with no arguments
     * stores an empty array, which still counts as set.
     */
    public void setFinishCallBackData(Object... callbackData) {
        this.mFinishData = callbackData;
    }

    public void setFilterStatusBarSet(boolean filterStatusBarSet) {
        this.mFilterStatusBarSet = filterStatusBarSet;
    }

    public void setFilterOnHiddenChanged(boolean filterOnHiddenChanged) {
        this.mFilterOnHiddenChanged = filterOnHiddenChanged;
    }

    /**
     * Null is ignored. From then on the observer receives onResume and onPause, and also onDestroy
     * when the view is destroyed if it is a DestroyableLifecycle.
     */
    public void registerSimpleLifecycle(BaseFragment2.SimpleLifecycle simpleLifecycle) {
        if (simpleLifecycle != null) {
            if (this.mSimpleLifecycles == null) {
                this.mSimpleLifecycles = new CopyOnWriteArraySet();
            }

            this.mSimpleLifecycles.add(simpleLifecycle);
        }

    }

    public void setCallbackFinish(ReflectiveDispatcher callbackFinish) {
        this.mCallbackFinish = callbackFinish;
    }

    /**
     * Posts with this fragment as the tag, so onDestroy cancels it if it is still pending; null is
     * ignored.
     */
    public void postOnUiThread(Runnable r) {
        if (r != null) {
            TaskScheduler.postMainWithTag(this, r);
        }
    }

    /**
     * Also records the runnable so onPause cancels it. A runnable that has already run stays in
     * the list until the next pause.
     */
    public void postOnUiThreadAndRemovedOnPause(Runnable r) {
        if (r != null) {
            this.mPostRunnables.add(r);
            TaskScheduler.postMainWithTag(this, r);
        }

    }

    public void postOnUiThreadDelayed(Runnable r, long delayMs) {
        if (r != null) {
            TaskScheduler.postMainWithTagDelayed(this, r, delayMs);
        }
    }

    /**
     * Same as above but delayed. The delay is the first parameter here, unlike in
     * postOnUiThreadDelayed.
     */
    public void postOnUiThreadDelayedAndRemovedOnPause(long delayMs, Runnable r) {
        if (r != null) {
            this.mPostRunnables.add(r);
            TaskScheduler.postMainWithTagDelayed(this, r, delayMs);
        }

    }

    /**
     * Removes a pending main-thread post of this runnable. It does not touch mPostRunnables, so
     * onPause may try to remove the same runnable again.
     */
    public void removeCallbacks(Runnable r) {
        if (r != null) {
            TaskScheduler.removeMain(r);
        }

    }

    public boolean isPreFragmentShow() {
        return this.mNeedShowPreFragment;
    }

    public void setPreFragmentShow(boolean isNeedShowPreFragment) {
        this.mNeedShowPreFragment = isNeedShowPreFragment;
    }

    /**
     * Both animation ids are 0, so MainActivity or the default slide animations decide the
     * transition.
     */
    public void startFragmentWithSilde(Fragment fragment) {
        this.startFragment(fragment, 0, 0);
    }

    public void startFragment(Fragment fragment) {
        this.startFragment(fragment, (View) null, 0, 0);
    }

    public void startFragment(final Fragment fragment, final View sharedView) {
        this.startFragment(fragment, sharedView, 0, 0);
    }

    public void startFragment(final Fragment fragment, int enterAnimResId, int exitAnimResId) {
        this.startFragment(fragment, (View) null, enterAnimResId, exitAnimResId);
    }

    /**
     * In debug builds, the call stack is written to the SD log. The work goes through
     * runOnUiThread. MainActivity receives either the shared view or the animation ids. Any other
     * live activity gets a transaction that adds the fragment over android.R.id.content and pushes
     * it onto the back stack.
     */
    public void startFragment(final Fragment fragment, final View sharedView, final int enterAnimResId, final int exitAnimResId) {
        if (Logger.isDebug) {
            Logger.logToSd("base startfragment " + Log.getStackTraceString(new Throwable()));
        }

        final Activity hostActivity = this.getActivity();
        if (hostActivity != null && !hostActivity.isFinishing()) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (hostActivity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) hostActivity;
                        if (sharedView != null) {
                            mainActivity.startFragment(fragment, sharedView);
                        } else {
                            mainActivity.startFragment(fragment, enterAnimResId, exitAnimResId);
                        }
                    } else if (CommonUtils.isActivityAlive(hostActivity)) {
                        FragmentTransaction ft = null;
                        if (BaseFragment2.this.getFragmentManager() != null) {
                            ft = BaseFragment2.this.getFragmentManager().beginTransaction();
                        }

                        if (ft != null) {
                            try {
                                // Custom animations are used only when both ids are non-zero. If
                                // either is 0, the framework slide-in and slide-out from the right
                                // are used for enter, exit, pop enter and pop exit.
                                if (enterAnimResId != 0 && exitAnimResId != 0) {
                                    ft.setCustomAnimations(enterAnimResId, exitAnimResId, enterAnimResId, exitAnimResId);
                                } else {
                                    ft.setCustomAnimations(AnimRes.framework_slide_in_right, AnimRes.framework_slide_out_right, AnimRes.framework_slide_in_right, AnimRes.framework_slide_out_right);
                                }

                                ft.add(android.R.id.content, fragment);
                                ft.addToBackStack((String) null);
                                // commitAllowingStateLoss lets the commit go ahead after the
                                // activity has saved its state instead of throwing. Any exception
                                // in the transaction is caught and printed.
                                ft.commitAllowingStateLoss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });
        }

    }

    /**
     * Class-based starts work only inside a MainActivity that is not finishing, and return what it
     * returns. Otherwise the result is null and nothing starts.
     */
    public Fragment startFragment(Class<?> cls, Bundle arguments) {
        return this.startFragment(cls, arguments, (View) null);
    }

    public Fragment startFragment(Class<?> cls, Bundle arguments, View sharedView) {
        return this.startFragment(cls, arguments, sharedView, 0, 0);
    }

    public Fragment startFragment(Class<?> cls, Bundle arguments, View sharedView, int enterAnimResId, int exitAnimResId) {
        Activity hostActivity = this.getActivity();
        return hostActivity != null && !hostActivity.isFinishing() && hostActivity instanceof MainActivity ? ((MainActivity) hostActivity).startFragment(cls, arguments, sharedView, enterAnimResId, exitAnimResId) : null;
    }

    public Fragment startFragment(Class<?> cls, String className, Bundle arguments, int enterAnimResId, int exitAnimResId) {
        Activity hostActivity = this.getActivity();
        return hostActivity != null && !hostActivity.isFinishing() && hostActivity instanceof MainActivity ? ((MainActivity) hostActivity).startFragment(cls, className, arguments, enterAnimResId, exitAnimResId) : null;
    }

    /**
     * A duration of 0 is passed through to MainActivity unchanged.
     */
    public void showPlayFragment(View startView, int recordIndex) {
        this.showPlayFragment(startView, 0, recordIndex);
    }

    public void showPlayFragment(View startView, int duration, int recordIndex) {
        Activity hostAct = this.getActivity();
        if (hostAct != null && !hostAct.isFinishing() && hostAct instanceof MainActivity) {
            ((MainActivity) hostAct).showPlayFragment(startView, duration, recordIndex);
        }

    }

    /**
     * Sets LivePlayHelper.playFragmentShown even when no MainActivity is present to show the
     * fragment.
     */
    public void showPlayFragment(View startView, Bundle bundle, int recordIndex) {
        LivePlayHelper.playFragmentShown = true;
        Activity hostAct = this.getActivity();
        if (hostAct != null && !hostAct.isFinishing() && hostAct instanceof MainActivity) {
            ((MainActivity) hostAct).showPlayFragment(startView, bundle, recordIndex);
        }

    }

    /**
     * MainActivity does the hiding. The optional listener is notified in every case, including
     * when another activity hosts the fragment; showPreFragment below follows the same pattern.
     */
    public void hidePreFragment(boolean canPlay, boolean fakeFragmentCanSlided) {
        if (this.getActivity() != null && this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).hidePreFragment(canPlay, fakeFragmentCanSlided);
        }

        if (this.showOrHidePreFragmentListener != null) {
            this.showOrHidePreFragmentListener.onPreFragmentHide();
        }

    }

    public void showPreFragment(boolean canPlay, boolean activeDispatchTouchEvent) {
        if (this.getActivity() != null && this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).showPreFragment(canPlay, activeDispatchTouchEvent);
        }

        if (this.showOrHidePreFragmentListener != null) {
            this.showOrHidePreFragmentListener.onPreFragmentShow();
        }

    }

    /**
     * These do nothing unless the host is MainActivity.
     */
    public void hidePlayButton() {
        if (this.getActivity() != null && this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).hidePlayButton();
        }

    }

    public void showPlayButton() {
        if (this.getActivity() != null && this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).showPlayButton();
        }

    }

    public void setShowOrHidePreFragmentListener(PreFragmentListener l) {
        this.showOrHidePreFragmentListener = l;
    }

    public StatefulClickHost getiGotoTop() {
        return this.iGotoTop;
    }

    /**
     * Forwards to the manage fragment when MainActivity provides one; otherwise nothing happens.
     */
    public void removeTagTop(String tag) {
        ManageFragment fragment = this.getManageFragment();
        if (fragment != null) {
            fragment.removeTagTop(tag);
        }

    }

    protected ManageFragment getManageFragment() {
        return this.getActivity() instanceof MainActivity ? ((MainActivity) this.getActivity()).getManageFragment() : null;
    }

    public String getPageLogicNameForPublic() {
        return this.getPageLogicName();
    }

    /**
     * Calls onGranted at once when image permission is already held. Otherwise the missing
     * permissions go to the main bundle's function action, and if that call throws, onDenied
     * receives the whole map. When the activity is not a PermissionRequest2, only an error is
     * logged and the callback never fires.
     */
    public void checkImagePermission(IMainFunctionAction.PermissionCallback requestPermissionCallBack) {
        if (requestPermissionCallBack != null) {
            if (PermissionMaps.hasImagePermission(BaseApplication.getMyApplicationContext())) {
                requestPermissionCallBack.onGranted();
            } else {
                HashMap<String, Integer> needPermissions = PermissionMaps.buildPermissionMap(PermissionMaps.PermissionGroup.IMAGE);
                if (this.getActivity() instanceof IMainFunctionAction.PermissionRequest2) {
                    try {
                        ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().checkPermission(this.getActivity(), (IMainFunctionAction.PermissionRequest2) this.getActivity(), needPermissions, requestPermissionCallBack);
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestPermissionCallBack.onDenied(needPermissions);
                    }
                } else {
                    Logger.e("BaseFragment2", "activity没有实现ISetRequestPermissionCallBack 不能检查权限");
                }

            }
        }
    }

    /**
     * Same routing as checkImagePermission but without the pre-check. A null callback means
     * nothing is requested.
     */
    public void checkPermission(Map<String, Integer> needPermissions, IMainFunctionAction.PermissionCallback requestPermissionCallBack) {
        if (requestPermissionCallBack != null) {
            if (this.getActivity() instanceof IMainFunctionAction.PermissionRequest2) {
                try {
                    ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().checkPermission(this.getActivity(), (IMainFunctionAction.PermissionRequest2) this.getActivity(), needPermissions, requestPermissionCallBack);
                } catch (Exception e) {
                    e.printStackTrace();
                    requestPermissionCallBack.onDenied(needPermissions);
                }
            } else {
                Logger.e("BaseFragment2", "activity没有实现ISetRequestPermissionCallBack 不能检查权限");
            }

        }
    }

    /**
     * Synchronous variant that returns hasPermissionAndRequest's answer. It returns false on any
     * exception or when the activity cannot request permissions.
     */
    public boolean checkPermission(Map<String, Integer> needPermissions) {
        if (this.getActivity() instanceof IMainFunctionAction.PermissionRequest2) {
            try {
                return ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().hasPermissionAndRequest(this.getActivity(), (IMainFunctionAction.PermissionRequest2) this.getActivity(), needPermissions);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Logger.e("BaseFragment2", "activity没有实现ISetRequestPermissionCallBack 不能检查权限");
            return false;
        }
    }

    /**
     * Follows checkImagePermission, using the VIDEO permission group.
     */
    public void checkVideoPermission(IMainFunctionAction.PermissionCallback requestPermissionCallBack) {
        if (requestPermissionCallBack != null) {
            if (PermissionMaps.hasVideoPermission(BaseApplication.getMyApplicationContext())) {
                requestPermissionCallBack.onGranted();
            } else {
                HashMap<String, Integer> needPermissions = PermissionMaps.buildPermissionMap(PermissionMaps.PermissionGroup.VIDEO);
                if (this.getActivity() instanceof IMainFunctionAction.PermissionRequest2) {
                    try {
                        ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().checkPermission(this.getActivity(), (IMainFunctionAction.PermissionRequest2) this.getActivity(), needPermissions, requestPermissionCallBack);
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestPermissionCallBack.onDenied(needPermissions);
                    }
                } else {
                    Logger.e("BaseFragment2", "activity没有实现ISetRequestPermissionCallBack 不能检查权限");
                }

            }
        }
    }

    /**
     * Follows checkImagePermission, using the AUDIO permission group.
     */
    public void checkAudioPermission(IMainFunctionAction.PermissionCallback requestPermissionCallBack) {
        if (requestPermissionCallBack != null) {
            if (PermissionMaps.hasAudioPermission(BaseApplication.getMyApplicationContext())) {
                requestPermissionCallBack.onGranted();
            } else {
                HashMap<String, Integer> needPermissions = PermissionMaps.buildPermissionMap(PermissionMaps.PermissionGroup.AUDIO);
                if (this.getActivity() instanceof IMainFunctionAction.PermissionRequest2) {
                    try {
                        ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().checkPermission(this.getActivity(), (IMainFunctionAction.PermissionRequest2) this.getActivity(), needPermissions, requestPermissionCallBack);
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestPermissionCallBack.onDenied(needPermissions);
                    }
                } else {
                    Logger.e("BaseFragment2", "activity没有实现ISetRequestPermissionCallBack 不能检查权限");
                }

            }
        }
    }

    /**
     * Finish listener installed in onActivityCreated. It shows the previous fragment before
     * delegating, so the screen underneath is visible as this one closes.
     */
    class SlideFinishWrapper implements SlideView.OnFinishListener {
        private final SlideView.OnFinishListener delegate;

        public SlideFinishWrapper(SlideView.OnFinishListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean onFinish() {
            BaseFragment2.this.showPreFragment(false, false);
            return this.delegate != null && this.delegate.onFinish();
        }
    }

    /**
     * Sends each animation event to two listeners, the external one first, and drops every event
     * while canUpdateUi is false. Either listener may be null.
     */
    public class ChainedAnimationListener implements Animation.AnimationListener {
        private final Animation.AnimationListener ownListener;
        private final Animation.AnimationListener externalListener;

        public ChainedAnimationListener(Animation.AnimationListener ownListener, Animation.AnimationListener externalListener) {
            this.ownListener = ownListener;
            this.externalListener = externalListener;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (BaseFragment2.this.canUpdateUi()) {
                if (this.externalListener != null) {
                    this.externalListener.onAnimationRepeat(animation);
                }

                if (this.ownListener != null) {
                    this.ownListener.onAnimationRepeat(animation);
                }
            }

        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (BaseFragment2.this.canUpdateUi()) {
                if (this.externalListener != null) {
                    this.externalListener.onAnimationStart(animation);
                }

                if (this.ownListener != null) {
                    this.ownListener.onAnimationStart(animation);
                }
            }

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (BaseFragment2.this.canUpdateUi()) {
                if (this.externalListener != null) {
                    this.externalListener.onAnimationEnd(animation);
                }

                if (this.ownListener != null) {
                    this.ownListener.onAnimationEnd(animation);
                }
            }

        }
    }

    /**
     * Observer that also wants onDestroy, which onDestroyView calls before the set is cleared.
     */
    public interface DestroyableLifecycle extends BaseFragment2.SimpleLifecycle {
        void onDestroy();
    }

    /**
     * Observer whose onResume is driven by onMyResume and whose onPause is driven by onPause.
     */
    public interface SimpleLifecycle {
        void onPause();

        void onResume();
    }

    /**
     * Notified after hidePreFragment and showPreFragment, whichever activity hosts the fragment.
     */
    public interface PreFragmentListener {
        void onPreFragmentShow();

        void onPreFragmentHide();
    }
}
