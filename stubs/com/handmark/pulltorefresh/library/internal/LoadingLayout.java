/*
 * Stand-in for the outside pull-to-refresh library (com.handmark.pulltorefresh), which no
 * registry serves: written from what this app's callers use, not taken from the library.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The header (or footer) shown while a pull-to-refresh view is pulled and while it refreshes.
 * A subclass names its layout, which holds the views with the ids fl_inner,
 * pull_to_refresh_image, pull_to_refresh_progress and pull_to_refresh_text, and reacts to the
 * pull progress and the state changes through the abstract hooks.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    protected final PullToRefreshBase.Mode mMode;
    protected final PullToRefreshBase.Orientation mScrollDirection;

    /** The inner frame (fl_inner) that holds the image, the animation and the text. */
    protected View innerLayout;
    /** The static image (pull_to_refresh_image). */
    protected ImageView headerImage;
    /** The progress animation view (pull_to_refresh_progress). */
    protected View contentView;
    /** The label (pull_to_refresh_text). */
    protected TextView headerText;
    /** Set by setForceUseRefreshImg: the drawable, when there is one, stands in for the animation. */
    protected boolean visibleHint;

    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private final List<CharSequence> refreshingLabels = new ArrayList<>();
    private boolean randomRefresh;
    private boolean showRefreshText;
    private final Random random = new Random();

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
                         PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = scrollDirection;
        int layoutId = scrollDirection == PullToRefreshBase.Orientation.HORIZONTAL
                ? getHorizontalLayoutId() : getVerticalLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this);
        }
        innerLayout = findViewById(idOf(context, "fl_inner"));
        headerImage = findViewById(idOf(context, "pull_to_refresh_image"));
        contentView = findViewById(idOf(context, "pull_to_refresh_progress"));
        headerText = findViewById(idOf(context, "pull_to_refresh_text"));
        if (innerLayout != null && innerLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            // The header hangs above the content, so its inner frame sits at its bottom edge; a
            // footer's sits at its top edge, next to the content.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerLayout.getLayoutParams();
            lp.gravity = mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM;
        }
        if (headerText != null) {
            headerText.setVisibility(GONE);
        }
        int defaultDrawable = getDefaultDrawableResId();
        if (defaultDrawable != 0) {
            setLoadingDrawable(context.getDrawable(defaultDrawable));
        }
    }

    /** Views of the layout are found by name: this library holds no R class of its own. */
    private static int idOf(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The height (or width, when horizontal) that a pull must pass to release into a refresh. */
    public final int getContentSize() {
        View measured = innerLayout != null ? innerLayout : this;
        return mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL
                ? measured.getWidth() : measured.getHeight();
    }

    /** Measures the layout for the given width and returns its height. */
    public final int measureContentHeight(int width) {
        measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View measured = innerLayout != null ? innerLayout : this;
        return measured.getMeasuredHeight();
    }

    // ---- state changes, called by the pull-to-refresh view ----

    public final void onPull(float scaleOfLayout) {
        setPullProgress(scaleOfLayout);
    }

    public final void pullToRefresh() {
        setLabel(pullLabel);
    }

    public final void releaseToRefresh() {
        setLabel(releaseLabel);
        onRelease();
    }

    public final void refreshing() {
        setLabel(pickRefreshingLabel());
        onRefreshing();
    }

    public final void reset() {
        setLabel(pullLabel);
        onReset();
        updateVisibility();
    }

    private CharSequence pickRefreshingLabel() {
        if (refreshingLabels.isEmpty()) {
            return null;
        }
        if (randomRefresh) {
            return refreshingLabels.get(random.nextInt(refreshingLabels.size()));
        }
        return refreshingLabels.get(refreshingLabels.size() - 1);
    }

    private void setLabel(CharSequence label) {
        if (headerText == null) {
            return;
        }
        headerText.setText(label);
        headerText.setVisibility(showRefreshText && !TextUtils.isEmpty(label) ? VISIBLE : GONE);
    }

    // ---- ILoadingLayout ----

    @Override
    public void setAllViewColor(int color) {
        setTextColor(color);
    }

    @Override
    public final void setLoadingDrawable(Drawable drawable) {
        setDrawable(drawable);
        updateVisibility();
    }

    @Override
    public void setForceUseRefreshImg(boolean force) {
        visibleHint = force;
    }

    @Override
    public void setPullLabel(CharSequence label) {
        pullLabel = label;
        setLabel(label);
    }

    /** Each label given is kept; with random refresh on, a refresh shows one of them at random. */
    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabels.remove(label);
        if (label != null) {
            refreshingLabels.add(label);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    @Override
    public void setTextColor(int color) {
        if (headerText != null) {
            headerText.setTextColor(color);
        }
    }

    public void setIsRandomRefresh(boolean random) {
        randomRefresh = random;
    }

    public void setIsShowRefreshText(boolean show) {
        showRefreshText = show;
        if (headerText != null) {
            headerText.setVisibility(show && !TextUtils.isEmpty(headerText.getText()) ? VISIBLE : GONE);
        }
    }

    // ---- hooks of the concrete layout ----

    protected abstract void setDrawable(Drawable imageDrawable);

    /** The pull distance over the layout's size: 1 is a full header, past 1 releases to refresh. */
    protected abstract void setPullProgress(float proportion);

    protected abstract void updateVisibility();

    protected abstract int getDefaultDrawableResId();

    protected abstract int getHorizontalLayoutId();

    protected abstract int getVerticalLayoutId();

    protected abstract void onRefreshing();

    protected abstract void onRelease();

    protected abstract void onReset();
}
