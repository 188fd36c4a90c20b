/*
 * A pull-to-refresh RecyclerView whose footer, at the end of the list, shows a fixed note about
 * continuing with the default play list and can hide itself. The footer views are private fields
 * of the parent, fetched by reflection in the two-argument constructor; each footer change here is
 * skipped when that lookup failed. Pull-start refresh can be switched off.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.live.R;

import java.lang.reflect.Field;

public class ToBePlayLoadMoreRecyclerView extends PullToRefreshRecyclerView {

    /**
     * Filled only by initFooterViews; null after the one-argument constructor or when reflection
     * fails.
     */
    private TextView footerLoadingText;
    private View footerView;
    private ProgressBar footerLoadingBar;
    /**
     * 是否在Footer为"显示结束文字，并且没有更多列表项"时，自动隐藏。默认false。
     */
    private boolean footerHideWhenEnd = false;

    /**
     * When false, isReadyForPullStart always reports false, so pulling from the top starts no
     * refresh.
     */
    private boolean refreshEnabled = true;

    /**
     * Does not call initFooterViews, so the footer fields stay null and showNoMoreData only runs
     * the parent's logic.
     */
    public ToBePlayLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public ToBePlayLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFooterViews();
    }


    public void setLoadingContent(Context context) {
        Drawable upImg = ContextCompat.getDrawable(context, R.drawable.host_ic_arrow_grey_up);

    	// Pull, release and refreshing states all get the same label, so the header text does not
    	// change while dragging.
    	getLoadingLayoutProxy().setLoadingDrawable(upImg);
    	getLoadingLayoutProxy().setForceUseRefreshImg(true);
        getLoadingLayoutProxy().setRefreshingLabel("滑动至上个分类");
        getLoadingLayoutProxy().setPullLabel("滑动至上个分类");
        getLoadingLayoutProxy().setReleaseLabel("滑动至上个分类");
        getHeaderLayout().setIsShowRefreshText(true);

        getLoadingLayoutProxy().setTextColor(ContextCompat.getColor(context, R.color.host_color_cccccc_666666));
    }
    public void setFooterHideWhenEnd(boolean flag) {
        footerHideWhenEnd = flag;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        refreshEnabled = enableRefresh;
    }


    /**
     * 通过反射获取父类中的footer控件
     */
    private void initFooterViews() {
        // getSuperclass of the runtime class reaches the parent only when the object is exactly
        // this class; in a subclass the lookup hits this class, the fields are not found and all
        // three refs stay null.
        Class pullToRefRecyclerViewClass = getClass().getSuperclass();
        if (pullToRefRecyclerViewClass != null) {
            try {
                // These names must match the parent's private field names; a rename there throws
                // NoSuchFieldException, which is only printed.
                Field pullToRefFooterViewField = pullToRefRecyclerViewClass.getDeclaredField("footerView");
                Field pullToRefFooterLoadingTextViewField = pullToRefRecyclerViewClass
                        .getDeclaredField("footerLoadingTV");
                Field pullToRefFooterProgressBarField = pullToRefRecyclerViewClass.getDeclaredField("footerLoadingBar");
                pullToRefFooterViewField.setAccessible(true);
                pullToRefFooterLoadingTextViewField.setAccessible(true);
                pullToRefFooterProgressBarField.setAccessible(true);
                footerView = (View) pullToRefFooterViewField.get(this);
                footerLoadingBar = (ProgressBar) pullToRefFooterProgressBarField.get(this);
                footerLoadingText = (TextView) pullToRefFooterLoadingTextViewField.get(this);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return refreshEnabled ? super.isReadyForPullStart() : false;
    }

    /**
     * 没有更多时更新footer文字，并按需隐藏footer
     */
    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // The branch depends on the parent's r() (has more). In the not-r() branch the end text is set, and
        // the footer stays visible unless footerHideWhenEnd is set or the adapter holds exactly
        // one item.
        if (!r()) {
            if (footerView == null) {
                return;
            }
            if (footerLoadingBar == null || footerLoadingText == null) {
                return;
            }
            footerLoadingBar.setVisibility(View.GONE);
            footerLoadingText.setVisibility(View.VISIBLE);
            footerLoadingText.setText("播完待播的声音后将继续为您播放默认播放列表");
            footerLoadingText.setTextColor(0xff666666);
            footerLoadingText.setTextSize(11);

            // Example: hide flag false with 5 items returns here and the footer stays shown; with
            // exactly 1 item, or with the flag true, control falls through to the hide below.
            if (!footerHideWhenEnd && (getRefreshableView().getAdapter() == null || getRefreshableView().getAdapter().getItemCount() != 1)) {
                return;
            }
        } else {
            // When r() is true the footer is hidden with no text change, provided it was found.
            if (footerView == null) {
                return;
            }
        }
        footerView.setVisibility(View.GONE);

    }

    public void setFootText(String text) {
        if (footerLoadingText != null) {
            footerLoadingText.setText(text);
        }
    }

}
