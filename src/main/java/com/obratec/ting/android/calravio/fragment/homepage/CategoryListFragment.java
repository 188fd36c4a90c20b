/*
 * Shows live-broadcast categories in two linked views: a swipeable pager with a tab strip holding
 * one page per parent category, and a drop-down grid panel listing the same categories. loadData
 * fetches the category list once, then builds the pager, binds the grid and jumps to any preset
 * category passed to newInstance. selectedCategoryId is the shared state between the two views:
 * page changes, tab clicks and grid clicks all update it, and the grid adapter reads it to
 * highlight one cell. The pull-down button opens the grid panel, and the pull-up button, the
 * shadow behind the panel or a grid pick closes it.
 */
package com.obratec.ting.android.calravio.fragment.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.other.MyViewPager;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.calravio.adapter.CategoryPagerAdapter;
import com.obratec.ting.android.calravio.data.model.home.LiveParentCategoryInfo;
import com.obratec.ting.android.calravio.data.model.home.LiveParentCategoryList;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.live.res.ColorIds;
import app.live.res.DrawableIds;
import app.resources4.LiveViewIds;
import app.callback7.ReadyListener;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends BaseFragment2 implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private MyViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private View dividerView;
    private View shadowView;
    private View pullDownButton;
    private View pullUpButton;
    private View shadowView2;
    private View content2Container;
    private GridView categoryGrid;
    private List<LiveParentCategoryInfo> categories;
    private CategoryPagerAdapter categoryPagerAdapter;
    private CategoryGridAdapter gridAdapter;
    /**
     * True while the category request is in flight, so a repeated loadData call returns early
     * instead of starting a second request. Both callbacks clear it before their canUpdateUi
     * check, so loading can start again even if the UI could not be updated.
     */
    private boolean loadingFlag;
    private long presetCategoryId; //直播分类id
    /**
     * Handed to the pager adapter as its sort mode when the adapter is first created; it stays
     * zero unless the three-argument newInstance is used.
     */
    private int presetIndex;
    /**
     * Id of the highlighted grid cell, compared with each item's id in bindView. It must be set
     * before notifyDataSetChanged for the highlight to move.
     */
    private long selectedCategoryId;

    public CategoryListFragment() {
        super(true, 1, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_category_list;
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.live_title_bar;
    }

    @Override
    protected boolean darkStatusBar() {
        return true;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // A colour resource is loaded as a Drawable, and it is applied only when both the drawable
        // and the root view exist.
        Drawable drawable = getResourcesSafe().getDrawable(ColorIds.live_white);
        if (drawable != null && getView() != null) {
            getView().setBackground(drawable);
        }
        setTitle("更多直播");
        viewPager = (MyViewPager) findViewById(LiveViewIds.live_category_page);
        tabStrip = (PagerSlidingTabStrip) findViewById(LiveViewIds.live_category_tabs);
        tabStrip.setTabPaddingLeftRight(DensityUtils.dp2px(getActivity(), 17.0f));
        tabStrip.setDisallowInterceptTouchEventView((ViewGroup) tabStrip.getParent());
        dividerView = findViewById(LiveViewIds.live_divider);
        shadowView = findViewById(LiveViewIds.live_shadow);
        pullDownButton = findViewById(LiveViewIds.live_pull_down_btn);
        pullUpButton = findViewById(LiveViewIds.live_pull_up_btn);
        shadowView2 = findViewById(LiveViewIds.live_category_shadow_bg);
        content2Container = findViewById(LiveViewIds.live_select_category_layout);
        categoryGrid = (GridView) findViewById(LiveViewIds.live_category_grid);
        // All three views share this fragment's onClick, which tells them apart by view id; page
        // changes from the pager go to onPageSelected.
        pullDownButton.setOnClickListener(this);
        pullUpButton.setOnClickListener(this);
        shadowView2.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected String getPageLogicName() {
        return "";
    }

    @Override
    protected void loadData() {
        loadCategories();
    }

    private void loadCategories() {
        if (loadingFlag) {
            return;
        }
        loadingFlag = true;
        // LOADING is shown before the request, and each callback path replaces it with OK,
        // NOCONTENT or NETWOEKERROR.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        CommonRequestForLive.getLiveParentCategoryInfos(LiveCommonUtils2.createNoCacheParams(), new ResultCallback<LiveParentCategoryList>() {
            @Override
            public void onSuccess(final LiveParentCategoryList result) {
                // The success work runs only when doAfterAnimation calls onReady, not straight
                // away in the network callback.
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        loadingFlag = false;
                        if (!canUpdateUi()) {
                            return;
                        }
                        // A null response or a null list gives NOCONTENT. An empty but non-null
                        // list still counts as OK, and then setupViewPager and bindCategoryGrid
                        // both return without building anything.
                        if (result != null && result.getParentCategoryInfoList() != null) {
                            onPageLoadingCompleted(BaseFragment.PageState2.OK);
                            categories = result.getParentCategoryInfoList();
                            // The order matters: the pager needs its adapter before
                            // selectPresetCategory calls setCurrentItem, and bindCategoryGrid must
                            // create gridAdapter and reset the selection to the first item before
                            // the preset overrides it.
                            setupViewPager();
                            bindCategoryGrid(categories);
                            selectPresetCategory();
                        } else {
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                loadingFlag = false;
                if (!canUpdateUi()) {
                    return;
                }
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
            }
        });
    }

    /**
     * Maps a pager or tab position to its category id and redraws the grid only when that id
     * changes; a position at or past the list size, or a null entry, is ignored. For example, with
     * ids [5, 8, 12], position 1 sets selectedCategoryId to 8 and redraws, and a second call with
     * 1 does nothing.
     */
    private void selectCategory(final int selectedIndex) {
        if (categories != null && selectedIndex < categories.size()) {
            if (categories.get(selectedIndex) != null) {
                int categoryId = categories.get(selectedIndex).id;
                if (selectedCategoryId != categoryId) {
                    selectedCategoryId = categoryId;
                    gridAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The adapter is built only on the first call, so presetIndex is applied once; later calls
     * just notify it. The tabs, divider, pull-down button and shadow are shown only when there is
     * at least one category.
     */
    private void setupViewPager() {
        if (!CommonUtils.isCollectionEmpty(categories)) {
            if (categoryPagerAdapter == null) {
                categoryPagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), categories);
                categoryPagerAdapter.setSortMode(presetIndex);
                viewPager.setAdapter(categoryPagerAdapter);
                tabStrip.setViewPager(viewPager);
            } else {
                categoryPagerAdapter.notifyDataSetChanged();
            }
            ViewUtils.showViews(tabStrip, dividerView, pullDownButton, shadowView);
        }
    }

    /**
     * Adapter for the drop-down grid panel; each cell's root view is itself the TextView.
     */
    private class CategoryGridAdapter extends HolderAdapter<LiveParentCategoryInfo> {

        public CategoryGridAdapter(Context ctx, List<LiveParentCategoryInfo> list) {
            super(ctx, list);
        }

        @Override
        public int getLayoutId2() {
            return R.layout.calravio_item_category_grid;
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            CategoryViewHolder holder = new CategoryViewHolder();
            holder.textView = (TextView) view;
            return holder;
        }

        @Override
        public void bindView(ViewHolder holder, LiveParentCategoryInfo categoryListItem, int position) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            viewHolder.textView.setText(categoryListItem.name);
            // A selected cell gets white text on a red rounded background, and every other cell
            // gets dark grey text on a white one, chosen by comparing the item id with
            // selectedCategoryId.
            viewHolder.textView.setTextColor(Color.parseColor(categoryListItem.id == selectedCategoryId ? "#ffffff" : "#333333"));
            viewHolder.textView.setBackgroundResource(categoryListItem.id == selectedCategoryId ? DrawableIds.live_round_red_radius_100 : DrawableIds.live_round_white_radius_100);
            bindItemTags(viewHolder.textView, categoryListItem, position, holder);
        }

        @Override
        public void onItemClick3(View view, LiveParentCategoryInfo categoryListItem, int position, ViewHolder holder) {
            // the debouncer decides whether this click may be handled
            if (ClickDebouncer.getInstance().onClick(view)) {
                if (categoryListItem != null) {
                    selectedCategoryId = categoryListItem.id;
                    // The grid position is used directly as the pager page, so the grid and the
                    // pager must be built from the same categories list in the same order.
                    viewPager.setCurrentItem(position, true);
                    // If the page changes, onPageSelected then calls selectCategory, finds
                    // selectedCategoryId already equal to the new id and skips a second grid
                    // refresh.
                    hidePanel();
                    notifyDataSetChanged();
                }
            }
        }

        class CategoryViewHolder extends ViewHolder {
            TextView textView;
        }
    }

    /**
     * INVISIBLE, not GONE, so the panel views keep their layout space while hidden.
     */
    private void hidePanel() {
        ViewUtils.setViewsVisibilityAll(View.INVISIBLE, pullUpButton, content2Container, shadowView2);
    }

    @Override
    public void onClick(View v) {
        // A null view or any other view id is ignored.
        if (v != null) {
            int viewId = v.getId();
            if (viewId == LiveViewIds.live_pull_down_btn) {
                ViewUtils.showViews(pullUpButton, content2Container, shadowView2);
                return;
            } else if (viewId == LiveViewIds.live_pull_up_btn || viewId == LiveViewIds.live_category_shadow_bg) {
                hidePanel();
                return;
            }
        }
    }

    /**
     * Each bind resets the selection to the first category. Tab clicks are routed through
     * selectCategory so they update the grid highlight just as page swipes do.
     */
    private void bindCategoryGrid(List<LiveParentCategoryInfo> categoryListItems) {
        if (CommonUtils.isCollectionEmpty(categoryListItems)) {
            return;
        }
        selectedCategoryId = categoryListItems.get(0).id;
        gridAdapter = new CategoryGridAdapter(getContext(), categoryListItems);
        categoryGrid.setAdapter(gridAdapter);

        tabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                selectCategory(position);
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        selectCategory(position);
        // setSlideAble is turned on only while the first page is showing.
        setSlideAble(position == 0);
    }

    public static CategoryListFragment newInstance() {
        return new CategoryListFragment();
    }

    /**
     * These overloads set plain fields, not arguments. selectPresetCategory reads
     * presetCategoryId, and setupViewPager reads presetIndex; zero means no preset category.
     */
    public static CategoryListFragment newInstance(long categoryId) {
        CategoryListFragment f = new CategoryListFragment();
        f.presetCategoryId = categoryId;
        return f;
    }

    public static CategoryListFragment newInstance(long categoryId, int index) {
        CategoryListFragment f = new CategoryListFragment();
        f.presetCategoryId = categoryId;
        f.presetIndex = index;
        return f;
    }

    // jumps to the page of the category passed in at creation, if it is in the list
    public void selectPresetCategory() {
        // Only a positive preset id is looked up; the default 0 skips the jump and keeps the first
        // category selected.
        if (presetCategoryId > 0) {
            List<Integer> categoryIds = new ArrayList<>();
            categoryIds.clear();
            int size = categories.size();
            for (int i = 0; i < size; i++) {
                categoryIds.add(categories.get(i).id);
            }
            // The ids are held as Integers, so the long preset is cast to int for indexOf. For
            // example, ids [5, 8, 12] with preset 12 give index 2; an id not in the list gives -1
            // and leaves the pager where it is.
            int index = categoryIds.indexOf((int) presetCategoryId);
            if (-1 != index) {
                viewPager.setCurrentItem(index, true);
                selectedCategoryId = presetCategoryId;
                gridAdapter.notifyDataSetChanged();
            }
        }
    }


}
