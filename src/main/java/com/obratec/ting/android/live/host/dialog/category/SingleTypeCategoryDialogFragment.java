/*
 * Shows a bottom dialog with an optional title and a list of categories of one type. Picking a
 * sub-category shows a toast and passes the pick, together with the dialog's type, to the
 * listener. newInstance stores the values in fields, getCustomLayoutParams sizes the window, and
 * init builds the list from those fields.
 */
package com.obratec.ting.android.live.host.dialog.category;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.LiveSelectCategoryListAdapter;
import com.obratec.ting.android.live.host.adapter.OnCategorySelectListener;
import com.obratec.ting.android.live.host.data.category.LiveCategoryListM;
import com.obratec.ting.android.live.host.data.category.LiveCategoryM;

import app.live.res.ThemeStyles;
import app.live.res.ViewIds;
import app.stats2.DensityUtils;
import app.stats2.ScreenUtil;
import app.stats2.ToastUtil;

/**
 * 选择单个分类的弹窗
 */
public class SingleTypeCategoryDialogFragment extends LiveBaseDialogFragment {
    private TextView titleView;
    private ListView listView;

    private int type;
    private boolean showTitle;
    private String title;
    private LiveCategoryListM categoryList;

    private LiveSelectCategoryListAdapter listAdapter;
    private OnCategorySelectListener listener;

    /**
     * The values are held only in this instance's fields, not in an arguments bundle.
     */
    public static SingleTypeCategoryDialogFragment newInstance(int type, boolean showTitle, String title, LiveCategoryListM categoryList) {
        SingleTypeCategoryDialogFragment selectCategoryFragment = new SingleTypeCategoryDialogFragment();
        selectCategoryFragment.type = type;
        selectCategoryFragment.showTitle = showTitle;
        selectCategoryFragment.title = title;
        selectCategoryFragment.categoryList = categoryList;

        return selectCategoryFragment;
    }

    @Override
    public DialogParams getCustomLayoutParams() {
        DialogParams params = new DialogParams();
        params.style = ThemeStyles.LiveCommonDialog;
        params.animations = android.R.style.Animation_InputMethod;
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtil.getTabletMinSize(mActivity);
        // The height is 65% of the screen, so a 2000 px screen gives 1300 px; the width comes from
        // ScreenUtil.getTabletMinSize.
        params.height = DensityUtils.getScreenHeight(mActivity) * 65 / 100;
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_host_fra_select_category;
    }

    @Override
    public void init() {
        titleView = (TextView) findViewById(ViewIds.live_tv_title);
        listView = (ListView) findViewById(ViewIds.live_list_data);

        // When showTitle is false the title is set to GONE, so it takes no space, and its text is
        // set only when it is shown.
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (showTitle) {
            titleView.setText(title);
        }

        // newInstance must set categoryList before init runs, because its category list is read
        // here.
        listAdapter = new LiveSelectCategoryListAdapter(mActivity, categoryList.getCategoryList(), type, new LiveSelectCategoryListAdapter.CategoryChooseCallback() {
            @Override
            public void onCategoryChosen(int pos, LiveCategoryM.SonCategory category) {
                // Every pick shows a toast with the sub-category name, even with no listener set.
                // The type passed on is the one given to newInstance.
                ToastUtil.showToast("点击 " + category.name);
                if (listener != null) {
                    listener.onCategorySelected(type, category);
                }
            }
        });
        listView.setAdapter(listAdapter);
    }

    @Override
    public void load() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle runs before super.onCreate so the style is in place before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, StyleIds.host_share_dialog);
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnCategorySelectListener categorySelectListener) {
        listener = categorySelectListener;
    }
}
