/*
 * Shows a list of categories for one category type, with an optional title, and reports the chosen
 * sub-category. All inputs, including the category data and the selection listener, are passed to
 * newInstance and held in fields rather than in arguments. loadData does nothing because initUi
 * builds the adapter directly from the supplied list. refresh redraws the list after the list's
 * contents change.
 */
package com.obratec.ting.android.live.host.fragment.category;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.LiveSelectCategoryListAdapter;
import com.obratec.ting.android.live.host.adapter.OnCategorySelectListener;
import com.obratec.ting.android.live.host.data.category.LiveCategoryListM;
import com.obratec.ting.android.live.host.data.category.LiveCategoryM;

import app.live.res.ViewIds;
import app.stats2.ToastUtil;

public class LiveCategorySelectFragemnt extends BaseFragment2 {

         private TextView titleView;
         private ListView listView;
         private LiveSelectCategoryListAdapter adapter;
         private int categoryType;
         private boolean showTitle;
         private String title;
         private LiveCategoryListM categoryList;
         private OnCategorySelectListener listener;

    /**
     * categoryList must be non-null because initUi reads its category list with no check; listener
     * may be null.
     */
    public static LiveCategorySelectFragemnt newInstance(int categoryType, boolean showTitle, String title,
                                                         LiveCategoryListM liveCategoryList,
                                                         OnCategorySelectListener listener) {
        LiveCategorySelectFragemnt fragment = new LiveCategorySelectFragemnt();
        fragment.categoryType = categoryType;
        fragment.showTitle = showTitle;
        fragment.title = title;
        fragment.categoryList = liveCategoryList;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_host_fra_select_category;
    }

    @Override
    protected String getPageLogicName() {
        return "LiveCategorySelectFragemnt";
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initUi(Bundle bundle) {
        titleView = (TextView) findViewById(ViewIds.live_tv_title);
        listView = (ListView) findViewById(ViewIds.live_list_data);

        // The title is hidden when showTitle is false, and its text is set only when it will be
        // visible.
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        if (showTitle) {
            titleView.setText(title);
        }

        // The adapter reads from categoryList's list and keeps categoryType, so changes to that
        // list appear only after refresh.
        adapter = new LiveSelectCategoryListAdapter(mActivity, categoryList.getCategoryList(), categoryType, new LiveSelectCategoryListAdapter.CategoryChooseCallback() {
            @Override
            public void onCategoryChosen(int position, LiveCategoryM.SonCategory selectCategory) {
                // The callback passes on the type this fragment was created with, together with
                // the chosen sub-category; the toast shows even without a listener.
                if (listener != null) {
                    listener.onCategorySelected(categoryType, selectCategory);
                }
                ToastUtil.showToast("dmw " + selectCategory.name);
            }
        });

        listView.setAdapter(adapter);



    }

    /**
     * Does nothing until initUi has created the adapter.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
