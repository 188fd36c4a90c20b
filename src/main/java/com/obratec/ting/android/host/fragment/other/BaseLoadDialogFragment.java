/*
 * Base for dialog fragments whose content is covered, while data loads, by one of three state
 * views: a progress view, a network error view with a retry button, or an empty-content view.
 * onCreateView inflates the subclass layout and, when any state view is offered, wraps it in a
 * FrameLayout that becomes containerView. onActivityCreated then calls loadData if the fragment is
 * visible to the user. Subclasses report results through showLoadState or applyLoadState, which
 * remove the views of the other states, add or raise the one for the requested state over the
 * content, and clear all of them on OK. Each retry click goes back through showLoadState(LOADING)
 * and then loadData.
 */
package com.obratec.ting.android.host.fragment.other;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.ColorResources;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.xmutil.Logger;

import app.ui.util.ImageHelper;

/**
 * Dialog封装错误和无内容显示
 */
public abstract class BaseLoadDialogFragment extends BaseDialogFragment {
    /**
     * Set in onAttach; getNoContentView reads it to load the button background, so the
     * empty-content view can only be built after attach.
     */
    protected Activity activity;

    /**
     * Set to true when onActivityCreated starts a load because the fragment is visible to the
     * user.
     */
    protected boolean dataRequested = false;

    /**
     * When true, the wrapping FrameLayout gets the common dialog background; when false, its
     * background resource is 0, which clears it.
     */
    protected boolean showCommonBackground = true;

    /**
     * Whether the container is wrapped with the loading view; a subclass that shows its own
     * content at once sets it to false before the view is created.
     */
    protected boolean mNeedLoading = true;

    /**
     * Whether the dialog keeps the base class default style; a subclass that sets its own style
     * with setStyle before super.onCreate turns this off.
     */
    protected boolean useDefaultStyle = true;

    /**
     * States accepted by applyLoadState: OK removes every state view, and each other value shows
     * its own view over the content.
     */
    public enum LoadState {
        OK, NETWOEKERROR, NOCONTENT, LOADING
    }

    /**
     * When true, a tap anywhere on the network error view retries, in addition to the retry button
     * itself.
     */
    private boolean showRetryOnClick = true;

    /**
     * Drawable for the empty-content button; it is applied only when onPrepareNoContentView
     * returns true.
     */
    private int noContentButtonBackground = DrawableIds.host_bg_rect_stroke_0d000000_radius_4;                     // 空数据提示按钮背景 默认
    private int noContentButtonTextColor = ColorResources.framework_white_ffffff;                   // 空数据提示按钮字体颜色 默认
    /**
     * An empty title hides the title view instead of showing blank text.
     */
    private String noContentTitle = "暂无内容";                                              // 空数据标题 默认
    private String noContentSubtitle = "";                                                   // 空数据副标题 默认
    private String noContentButtonText = "去看看";                                           // 空数据提示按钮文字 默认

    /**
     * Layout params used to add every state view to containerView; onCreateView chooses them to
     * match the container's type and to center the state view.
     */
    private ViewGroup.LayoutParams containerLayoutParams;

    /**
     * Starts the subclass request; it is called from onActivityCreated and from every retry path,
     * after the loading view is shown.
     */
    protected abstract void loadData();

    /**
     * Called from onViewCreated with the view returned by onCreateView, which may be the wrapping
     * FrameLayout rather than the subclass layout root.
     */
    protected abstract void initContentView(View view, Bundle savedInstanceState);

    /**
     * Views currently shown for each state; at most one is non-null after applyLoadState finishes,
     * and each is nulled once it is removed from its parent.
     */
    private View loadingView;
    private View networkErrorView;
    private View noContentView;

    /**
     * Either the subclass layout root or, when a state view is offered, the FrameLayout that wraps
     * it; state views are added to this view, so it has to be a ViewGroup.
     */
    public View containerView;

    public abstract int getContainerLayoutId();

    /**
     * return value must be true in order to set button
     */
    protected boolean onPrepareNoContentView() {
        // Returning true shows the button with noContentButtonText and its background; returning
        // false leaves the button hidden and makes the image clickable instead.
        return false;
    }

    protected View getLoadingView() {
        // With mNeedLoading false no progress view is made, so LOADING adds nothing and
        // onCreateView goes on to ask for the error view.
        if (!mNeedLoading) {
            return null;
        }
        return View.inflate(getActivity(), R.layout.host_view_progress, null);
    }

    protected View getNetworkErrorView() {
        View view = null;
        // Asked before inflating so a subclass decides the retry button's visibility; the layout
        // is inflated even when the button stays hidden.
        boolean b = setNetworkErrorButtonVisiblity();

        view = View.inflate(getActivity(), com.obratec.ting.android.host.R.layout.host_no_net_layout, null);
        if (b) {
            TextView btnNoNet = (TextView) view.findViewById(HostResourceIds.btn_no_net);
            if (btnNoNet != null) {
                btnNoNet.setVisibility(View.VISIBLE);
                // Retry shows the progress view before reloading, and that call also removes this
                // error view.
                btnNoNet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadState(LoadState.LOADING);
                        loadData();
                    }

                });
            }
        }
        return view;
    }

    /**
     * 无内容标题的布局设置，默认不处理
     */
    protected void setNoContentTitleLayout(View view) {
    }

    /**
     * 默认显示图标
     */
    protected boolean setNoContentImageViewVisibility() {
        return true;
    }

    /**
     * 默认显示底部按钮
     */
    protected boolean setNetworkErrorButtonVisiblity() {
        return true;
    }

    protected int getNoContentImageRes() {
        return DrawableIds.host_no_content;
    }

    protected View getNoContentView() {
        /*get button visiblity */
        boolean b = onPrepareNoContentView();

        View view = View.inflate(getActivity(), com.obratec.ting.android.host.R.layout.host_no_content_layout, null);
        ImageView ivNoContent = view.findViewById(HostResourceIds.image_no_content);
        if (ivNoContent != null) {
            // When this returns false the image resource is simply not set; the image view itself
            // is not hidden here.
            if (setNoContentImageViewVisibility()) {
                ivNoContent.setImageResource(getNoContentImageRes());
            }
        }

        TextView tvNoContentTitle = (TextView) view.findViewById(HostResourceIds.tv_no_content_title);
        // Called before the text is set, so a subclass can adjust the title view's layout even
        // when the title ends up hidden.
        setNoContentTitleLayout(tvNoContentTitle);
        if (!TextUtils.isEmpty(noContentTitle)) {
            tvNoContentTitle.setText(noContentTitle);
        } else {
            tvNoContentTitle.setVisibility(View.GONE);
        }

        TextView tvNoContentSubtitle = (TextView) view.findViewById(HostResourceIds.tv_no_content_subtitle);
        if (!TextUtils.isEmpty(noContentSubtitle)) {
            tvNoContentSubtitle.setText(noContentSubtitle);
        } else {
            tvNoContentSubtitle.setVisibility(View.GONE);
        }

        if (b) {
            TextView btnNoContent = (TextView) view.findViewById(HostResourceIds.btn_no_content);
            btnNoContent.setVisibility(View.VISIBLE);
            btnNoContent.setText(noContentButtonText);
            btnNoContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onNoContentButtonClick(v);
                }

            });
            // The drawable is resolved with the attached activity, so this line needs onAttach to
            // have run.
            ImageHelper.setBackgroundSafe(btnNoContent, ContextCompat.getDrawable(activity, noContentButtonBackground));
        } else {
            // Without a button the image takes the click, so onNoContentButtonClick still has a
            // trigger.
            ivNoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNoContentButtonClick(v);
                }
            });
        }
        return view;
    }

    /**
     * 无内容点击按钮触发
     */
    protected void onNoContentButtonClick(View view) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forgets state views from an earlier view, so applyLoadState builds new ones inside the
        // new containerView.
        loadingView = null;
        networkErrorView = null;
        noContentView = null;
        // Only a fragment visible to the user loads here; otherwise loadData is left for a later
        // call.
        if (getUserVisibleHint()) {
            dataRequested = true;
            loadData();
            Logger.log(this + "__onActivityCreated_loadData");
        }

        Logger.log("BaseFragment0 onActivityCreated getUserVisibleHint11:" + getUserVisibleHint() + " classname:" + this.getClass().getName());
        if (showRetryOnClick) {
            if (networkErrorView != null) {
                networkErrorView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showLoadState(LoadState.LOADING);
                        loadData();
                    }

                });
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog can return null; in that case the no-title feature is skipped and window stays
        // null.
        Window window = null;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            window = dialog.getWindow();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // These views are built only to decide whether to wrap the content; they are locals,
        // neither stored in the fields nor attached, so the first showLoadState call inflates its
        // own copies. The error view is asked for only when there is no loading view, and the
        // empty view only when both are missing. Because the base getNetworkErrorView always
        // returns an inflated view, the unwrapped path needs a subclass that returns null from it
        // as well.
        View loadingView = getLoadingView();
        View networkErrorView = null;
        View noContentView = null;
        if (loadingView == null) {
            networkErrorView = getNetworkErrorView();
            if (networkErrorView == null) {
                noContentView = getNoContentView();
            }
        }
        if (loadingView == null && networkErrorView == null && noContentView == null) {
            if (window != null) {
                // Inflated against the window content view only to get matching layout params; it
                // is not attached here, and the returned view is used as the dialog's content.
                containerView = inflater.inflate(getContainerLayoutId(), (ViewGroup) window.findViewById(android.R.id.content), false);
                return containerView;
            }
        } else {
            //Common Background
            FrameLayout loadingContainer = new FrameLayout(getActivity());
            loadingContainer.setBackgroundResource(showCommonBackground ? DrawableIds.host_bg_common_dialog : 0);
            // With attachToRoot true, inflate returns the root, so containerView is this
            // FrameLayout and the subclass layout is its child; state views are then stacked over
            // that child.
            containerView = inflater.inflate(getContainerLayoutId(), loadingContainer, true);
        }

        containerView.setLayoutParams(layoutParams);
        // Being clickable, the container consumes taps so they do not reach the views under it.
        containerView.setClickable(true);
        // The params match containerView's own type because state views are added directly to it,
        // and each centers a wrap-content state view. In the wrapped case containerView is a
        // FrameLayout, so the first branch applies.
        if (containerView instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.containerLayoutParams = params;
            params.gravity = Gravity.CENTER;
        } else if (containerView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.containerLayoutParams = params;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (containerView instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.containerLayoutParams = params;
            params.gravity = Gravity.CENTER;
        } else {
            // Any other container gets plain wrap-content params with no centering.
            this.containerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return containerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the click listeners, which capture this fragment, from the state views still
        // held in the fields.
        if (networkErrorView != null) {
            networkErrorView.setOnClickListener(null);
        }
        if (this.noContentView != null) {
            this.noContentView.setOnClickListener(null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContentView(view, savedInstanceState);
    }

    public void showLoadState(LoadState state) {
        // Keeps a state view that is already shown for the requested state and only raises it.
        applyLoadState(state, false);
    }

    public void applyLoadState(LoadState state, boolean alwaysReshowCurrentStateViews) {
        // Nothing changes when canUpdateUi returns false.
        if (!canUpdateUi()) {
            return;
        }

        // Each case first detaches and forgets the views of the other states. When
        // alwaysReshowCurrentStateViews is true it also drops its own view, so a fresh one is
        // inflated. For example, LOADING with a progress view already present and the flag false
        // only calls bringToFront; with the flag true it removes that view and inflates a new one.
        switch (state) {
            // OK removes all three state views, leaving only the content.
            case OK:
                if (networkErrorView != null) {
                    ViewParent parent = networkErrorView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(networkErrorView);
                    }
                    networkErrorView = null;
                }
                if (loadingView != null) {
                    ViewParent parent = loadingView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(loadingView);
                    }
                    loadingView = null;
                }
                if (noContentView != null) {
                    ViewParent parent = noContentView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(noContentView);
                    }
                    noContentView = null;
                }
                return;
            case LOADING:
                if (networkErrorView != null) {
                    ViewParent parent = networkErrorView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(networkErrorView);
                    }
                    networkErrorView = null;
                }
                if (noContentView != null) {
                    ViewParent parent = noContentView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(noContentView);
                    }
                    noContentView = null;
                }
                if (alwaysReshowCurrentStateViews && loadingView != null) {
                    ViewParent parent = loadingView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(loadingView);
                    }
                    loadingView = null;
                }
                if (loadingView == null) {
                    loadingView = getLoadingView();
                    // A null view from getLoadingView, as with mNeedLoading false, adds nothing,
                    // and neither does a null containerView.
                    if (loadingView != null && containerView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                        ((ViewGroup) containerView).addView(loadingView, containerLayoutParams);
                    }
                } else {
                    // Raised above the content and above any sibling added after it.
                    loadingView.bringToFront();
                }
                return;
            case NOCONTENT:
                if (networkErrorView != null) {
                    ViewParent parent = networkErrorView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(networkErrorView);
                    }
                    networkErrorView = null;
                }
                if (loadingView != null) {
                    ViewParent parent = loadingView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(loadingView);
                    }
                    loadingView = null;
                }
                if (alwaysReshowCurrentStateViews && noContentView != null) {
                    ViewParent parent = noContentView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(noContentView);
                    }
                    noContentView = null;
                }
                if (noContentView == null) {
                    noContentView = getNoContentView();
                    if (noContentView != null && containerView != null) {
                        ((ViewGroup) containerView).addView(noContentView, containerLayoutParams);
                    }
                } else {
                    noContentView.bringToFront();
                }
                return;
            case NETWOEKERROR:
                if (loadingView != null) {
                    ViewParent parent = loadingView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(loadingView);
                    }
                    loadingView = null;
                }
                if (noContentView != null) {
                    ViewParent parent = noContentView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(noContentView);
                    }
                    noContentView = null;
                }
                if (alwaysReshowCurrentStateViews && networkErrorView != null) {
                    ViewParent parent = networkErrorView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(networkErrorView);
                    }
                    networkErrorView = null;
                }
                if (networkErrorView == null) {
                    networkErrorView = getNetworkErrorView();
                    if (networkErrorView != null && containerView != null) {
                        ((ViewGroup) containerView).addView(networkErrorView, containerLayoutParams);
                    }
                } else {
                    networkErrorView.bringToFront();
                }
                // The whole-view retry listener is set again on each call, including on a reused
                // view, so it follows showRetryOnClick at the time of the call.
                if (networkErrorView != null) {
                    if (showRetryOnClick) {
                        networkErrorView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoadState(LoadState.LOADING);
                                loadData();
                            }

                        });
                    } else {
                        networkErrorView.setOnClickListener(null);
                    }
                }
                return;
            default:
                return;
        }
    }

}
