/*
 * A pull-to-refresh recycler list that reaches into its parent class's private footer view, footer
 * label and footer progress bar by reflection so it can control the end-of-list footer. After the
 * superclass's o() runs, the override picks one of two footer layouts depending on r(), and shows
 * the footer only when the adapter passed to setRealAdapter has at least one item. Pull-from-start
 * is gated by setEnableRefresh, and setLoadingContent restyles the pull header with one label for
 * all its states.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;

import java.lang.reflect.Field;

import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter;

public class TingListLoadMoreRecyclerView extends PullToRefreshRecyclerView {
    private View footView;
    private ProgressBar footProgress;
    private TextView footText;
    private boolean footerHideWhenEnd = false;
    private boolean enableRefresh = true;

    private BaseRecyclerAdapter realAdapter;

    public TingListLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public TingListLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindFooterViews();
    }

    /**
     * Only the two-argument constructor calls this, so views built with the one-argument
     * constructor keep null footer references and every footer setter below does nothing.
     * getClass() is the runtime class, so the field lookup goes one level above whatever class is
     * actually instantiated; a missing field is only printed and also leaves the references null.
     */
    private void bindFooterViews() {
        //拿到父亲类的所有成员变量，用反射的方法拿到组件的View
        Class<?> parentClass = getClass().getSuperclass();
        if (parentClass != null) {
            try {
                Field footerViewField = parentClass.getDeclaredField("footerView");
                Field footerLoadingTVField = parentClass.getDeclaredField("footerLoadingTV");
                Field footerLoadingBarField = parentClass.getDeclaredField("footerLoadingBar");
                footerViewField.setAccessible(true);
                footerLoadingTVField.setAccessible(true);
                footerLoadingBarField.setAccessible(true);
                footView = (View) footerViewField.get(this);
                footProgress = (ProgressBar) footerLoadingBarField.get(this);
                footText = (TextView) footerLoadingTVField.get(this);

                if (footText != null) {
                    footText.setTextColor(-7500399);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns 0 when c is null, and also before layout, since a view's height is 0 until it is
     * laid out.
     */
    public int getFootViewHeight() {
        return this.c != null ? this.c.getHeight() : 0;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // With refresh disabled, this always reports not ready, so a pull from the top never
        // starts whatever the superclass would decide.
        return this.enableRefresh ? super.isReadyForPullStart() : false;
    }

    @Override
    public void o() {
        super.o();
        if (!r()) {
            if (footView == null || footProgress == null || footText == null) {
                return;
            }
            if (this.realAdapter == null) {
                return;
            }

            footProgress.setVisibility(View.GONE);
            footText.setVisibility(View.VISIBLE);
            footText.setText("没有更多了");
            //如果设置了adapter的数据count大于0是再显示。
            if (footerHideWhenEnd || this.realAdapter == null || this.realAdapter.getItemCount() <= 0) {
                footView.setVisibility(View.GONE);
            } else {
                footView.setVisibility(View.VISIBLE);

            }
        } else {
            // This branch needs only the footer view and sets its visibility, leaving the label
            // and progress bar as the superclass left them.
            if (footView == null) {
                return;
            }
            if (this.realAdapter == null) {
                return;
            }
            //如果设置了adapter的数据count大于0是再显示。
            if (this.realAdapter == null || this.realAdapter.getItemCount() <= 0) {
                footView.setVisibility(View.GONE);
            } else {
                footView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置是否允许下拉刷新
     */
    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    /**
     * 更改footText值
     */
    public void setFootText(String s) {
        if (footText != null) {
            footText.setText(s);
        }
    }

    /**
     * 更改footText颜色
     */
    public void setFootTvColor(String s) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
        // example one without a leading '#'.
        if (footText != null) {
            footText.setTextColor(Color.parseColor(s));
        }
    }

    /**
     * 更改footText颜色
     */
    public void setFootTvColor(int color) {
        if (footText != null) {
            footText.setTextColor(color);
        }
    }

    public void setFooterHideWhenEnd(boolean hide) {
        this.footerHideWhenEnd = hide;
    }

    //键列表下滑加载效果（滑动至上一个分类）美化代码
    public void setLoadingContent(Context context) {
        //下拉刷新Drawable动画
        Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.host_ic_arrow_grey_up);
        getLoadingLayoutProxy().setLoadingDrawable(drawable);
        getLoadingLayoutProxy().setForceUseRefreshImg(true);
        getLoadingLayoutProxy().setRefreshingLabel("滑动至上个分类");
        getLoadingLayoutProxy().setPullLabel("滑动至上个分类");
        getLoadingLayoutProxy().setReleaseLabel("滑动至上个分类");
        getHeaderLayout().setIsShowRefreshText(true);
        getLoadingLayoutProxy().setTextColor(ContextCompat.getColor(context, HostColorIds.host_color_cccccc_666666));
    }

    public void setRealAdapter(BaseRecyclerAdapter realAdapter) {
        this.realAdapter = realAdapter;
    }
}
