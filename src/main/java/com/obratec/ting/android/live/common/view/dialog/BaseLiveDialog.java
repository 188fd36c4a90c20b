/*
 * Base dialog that inflates the subclass layout from getLayoutId, sizes and positions its window
 * through overridable hooks, and overlays a loading, error or empty view on the content. The
 * stopped flag is cleared in onStart and set again in onStop, and showState and showStateView do
 * nothing while it is set. onStart calls loadData, whose results are expected to drive showState.
 * The error and empty views carry a retry button that calls loadData again. show() returns without
 * showing when LiveClearScreenManager intercepts this dialog's class name.
 */
package com.obratec.ting.android.live.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.live.common.lib.manager.DialogManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

public abstract class BaseLiveDialog extends Dialog {
    protected final Context context;

    protected View contentView;
    protected RelativeLayout stateContainer;

    /**
     * Starts true, so showState calls made before the first onStart are ignored.
     */
    public boolean stopped = true;

    public BaseLiveDialog(@NonNull Context context) {
        super(context, StyleIds.LiveHalfTransparentDialog);
        this.context = context;
        DialogManager.getInstance().addDialog(this);
    }

    /**
     * <pre>
     * 在内容 view 上方居中显示状态 view(加载中、错误、空内容).
     * </pre>
     *
     * @param stateView 要显示的状态 view
     */
    private void showStateView(View stateView) {
        // The content view is cast to ViewGroup below, so the root of the layout from getLayoutId
        // must be a ViewGroup.
        if (isStopped() || stateView == null || getContentView() == null)
            return;
        // 获取或者创建出container
        if (stateContainer == null) {
            stateContainer = new RelativeLayout(context);
        }
        // A container already attached elsewhere is moved under the content view. One already
        // inside the content view stays where it is, so it is never added twice.
        if (stateContainer.getParent() != null) {
            if (stateContainer.getParent() != getContentView()) {
                ((ViewGroup) stateContainer.getParent()).removeView(stateContainer);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
                ((ViewGroup) getContentView()).addView(stateContainer, lp);
            }
        } else {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
            ((ViewGroup) getContentView()).addView(stateContainer, lp);

        }
        // A view can have only one parent. A state view already in the container is just made
        // visible again, and one held by another parent is detached first.
        if (stateView.getParent() != null) {
            if (stateView.getParent() == stateContainer) {
                stateView.setVisibility(View.VISIBLE);

                return;
            }
            ((ViewGroup) stateView.getParent()).removeView(stateView);
        }
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Only one state view shows at a time: whatever the container held is removed before the
        // new view is added, centred.
        stateContainer.removeAllViews();
        stateContainer.addView(stateView, rlp);
    }

    /**
     * Expects the inflated layout to contain a TextView with the live_sure_reload id; tapping it
     * reruns loadData.
     */
    private void bindRetryListener(View errorView) {
        if (errorView == null) return;

        ((TextView) errorView.findViewById(ViewIds.live_sure_reload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    public boolean isStopped() {
        return stopped;
    }

    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected abstract int getLayoutHeight();

    /**
     * Each call inflates a fresh view, so every showState(0) builds a new loading view rather than
     * reusing the previous one.
     */
    protected View createLoadingView() {
        return LayoutInflater.from(context).inflate(R.layout.host_view_progress, null);
    }

    protected View createErrorView() {
        View errorView = LayoutInflater.from(context).inflate(com.obratec.ting.android.live.common.R.layout.livecomm_include_error_action, null);
        ((TextView) errorView.findViewById(ViewIds.live_error_tip)).setText("网络加载失败了(￣.￣)");
        bindRetryListener(errorView);
        return errorView;
    }

    /**
     * Uses the same layout as the error view with different text, so the empty state also offers a
     * retry button that calls loadData.
     */
    protected View createEmptyView() {
        View errorView = LayoutInflater.from(context).inflate(com.obratec.ting.android.live.common.R.layout.livecomm_include_error_action, null);
        ((TextView) errorView.findViewById(ViewIds.live_error_tip)).setText("暂无内容哦(￣.￣)");
        bindRetryListener(errorView);
        return errorView;
    }

    protected View getContentView() {
        return contentView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected int getAnimationStyle() {
        return StyleIds.live_DialogWindowAnimationFade;
    }

    /**
     * <pre>
     * 加载数据,在 onStart 和点击重试时调用.
     * </pre>
     */
    protected abstract void loadData();

    /**
     * <pre>
     * 切换界面状态: 0 加载中, 1 正常, 2 错误, 3 空内容.
     * </pre>
     */
    protected void showState(int state) {
        if (isStopped())
            return;
        // Example: showState(2) inflates a new error view, makes it visible and centres it over
        // the content; a later showState(1) removes the container and clears the field, so the
        // next state view gets a new container. Values other than 0 to 3 do nothing.
        if (0 == state) {
            View view = createLoadingView();
            ViewUtils.showViews(view);
            showStateView(view);
        } else if (1 == state) {
            // A container that exists but is detached is left untouched and reused by the next
            // state view.
            if (stateContainer != null && stateContainer.getParent() != null) {
                stateContainer.removeAllViews();
                ((ViewGroup) stateContainer.getParent()).removeView(stateContainer);
                stateContainer = null;
            }
        } else if (2 == state) {
            View view = createErrorView();
            ViewUtils.showViews(view);
            showStateView(view);
        } else if (3 == state) {
            View view = createEmptyView();
            ViewUtils.showViews(view);
            showStateView(view);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the window size comes from the hooks below rather than
        // from the root's layout attributes.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(getAnimationStyle());
            // Every subclass is cancelled by a tap outside the window.
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = getGravity();
            layoutParams.width = getLayoutWidth();
            // getLayoutHeight is abstract, so each subclass must choose the window height.
            layoutParams.height = getLayoutHeight();
            window.setAttributes(layoutParams);
        }

        // Runs after setContentView, so findViewById works inside initViews.
        initViews();
    }

    @Override
    protected void onStart() {
        // Cleared before loadData, so state changes requested during loading are applied.
        stopped = false;
        super.onStart();
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set after super.onStop; results that arrive after this and call showState are dropped.
        stopped = true;
    }

    @Override
    public void show() {
        // 是否拦截弹窗
        boolean isIntercept = LiveClearScreenManager.getInstance().isInterceptDialog(getClass().getName());
        // When intercepted, the dialog is not shown, so onStart and loadData do not run.
        if (isIntercept) {
            return;
        }
        super.show();
    }
}
