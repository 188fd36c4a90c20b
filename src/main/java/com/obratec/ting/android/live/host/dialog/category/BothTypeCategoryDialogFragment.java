/*
 * Shows a bottom dialog for picking a sub-category from two category lists, which are paged
 * through CategoryPagerAdapter with a tab strip above. newInstance stores the lists, the starting
 * type and id, and a MainActivity if one is found. onStart sizes and places the window, and
 * initContentView finds the views and calls setupPager. setupPager flags the starting sub-category
 * as selected, then builds the adapter with a callback that passes each pick outward. When the
 * pick comes from the other list, the callback also clears the old list's flags, refreshes all
 * pages and switches the current type.
 */
package com.obratec.ting.android.live.host.dialog.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.astuetz.PagerSlidingTabStrip;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.host.view.other.MyViewPager;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.CategoryPagerAdapter;
import com.obratec.ting.android.live.host.adapter.OnCategorySelectListener;
import com.obratec.ting.android.live.host.data.category.LiveCategoryListM;
import com.obratec.ting.android.live.host.data.category.LiveCategoryM;

import app.live.res.ColorIds;
import app.live.res.ViewIds;
import app.stats2.DensityUtils;

/**
 * 分类选择页面
 */
public class BothTypeCategoryDialogFragment extends BaseLoadDialogFragment {

    private PagerSlidingTabStrip tabStrip;
    private MyViewPager viewPager;
    private Activity activity4;

    private OnCategorySelectListener listener;
    private CategoryPagerAdapter pagerAdapter;
    /** 第一分类 */
    private LiveCategoryListM firstCategoryList;
    /** 第二分类 */
    private LiveCategoryListM secondCategoryList;
    /**
     * Names the list that holds the current pick. It stays 1 unless newInstance gets a positive
     * type, and it changes in the selection callback.
     */
    private int type = 1;                                   // 1:表示第一类型分类，2：表示第二类型列表
    /**
     * -1 means there is no starting pick; any id that is not above zero skips pre-selection.
     */
    private int categoryId = -1;

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_host_fra_both_select_category_parent;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        showCommonBackground = false;
        setStyle(STYLE_NO_TITLE, app.resource.StyleIds.live_more_action_dialog);
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is 65% of the screen, with the multiply done first for integer math: a
            // 1999 px screen gives 129935 / 100 = 1299 px.
            params.height = DensityUtils.getScreenHeight(activity) * 65 / 100;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
            window.setAttributes(params);
        }
        getDialog().getWindow().setBackgroundDrawableResource(ColorIds.live_transparent_00000000);
        // The window stays not focusable while super.onStart shows it and the system UI flags are
        // copied; the final line clears this flag so the dialog can take input.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.onStart();
        // Copies the host activity's system UI flags, so fullscreen or immersive state carries
        // over into the dialog; activity4 is set only in newInstance when a MainActivity is found,
        // so it is null otherwise and the copy is skipped.
        if (activity4 != null) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    activity4.getWindow().getDecorView().getSystemUiVisibility()
            );
        }
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    protected void initContentView(View contentView, Bundle savedInstanceState) {
        tabStrip = (PagerSlidingTabStrip) findViewById(ViewIds.live_tab_type);
        viewPager = (MyViewPager) findViewById(ViewIds.live_vp_content);

        setupPager();
    }

    //初始化viewpager和tabStrip
    private void setupPager() {

        // 将初始选中的分类标记为选中
        try {
            // A type other than 1 or 2 matches neither branch. The break leaves only the inner
            // loop, so every parent is scanned and an id that repeats is flagged under each
            // parent. A null list throws, and the catch lets the dialog open with nothing
            // pre-selected.
            if (type > 0 && categoryId > 0) {
                if (type == 1) {
                    for (LiveCategoryM categoryM : firstCategoryList.getCategoryList()) {
                        for (LiveCategoryM.SonCategory sonCategory : categoryM.sonCategoryList) {
                            if (sonCategory.id == categoryId) {
                                sonCategory.isEnable = true;
                                break;
                            }
                        }
                    }
                }
                if (type == 2) {
                    for (LiveCategoryM categoryM : secondCategoryList.getCategoryList()) {
                        for (LiveCategoryM.SonCategory sonCategory : categoryM.sonCategoryList) {
                            if (sonCategory.id == categoryId) {
                                sonCategory.isEnable = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), firstCategoryList, secondCategoryList, new OnCategorySelectListener() {
            @Override
            public void onCategorySelected(int type, LiveCategoryM.SonCategory category) {
                // 通知外界点击了
                if (listener != null) {
                    // This runs before any reset, so the listener sees the pick first.
                    listener.onCategorySelected(type, category);
                }

                // 处理数据和adapter刷新的问题
                if (BothTypeCategoryDialogFragment.this.type != type) {
                    // 点击了新的Fragment，将原来的重置，刷新adapter，最后修改当前type
                    if (BothTypeCategoryDialogFragment.this.type == 1) {
                        // Example: the dialog opens with type 1 and the user picks from type 2.
                        // Every sub-category of the first list gets isEnable cleared, all pages
                        // are refreshed, and then type is set to 2. A pick from the current type
                        // skips this block.
                        for (LiveCategoryM categoryM : firstCategoryList.getCategoryList()) {
                            for (LiveCategoryM.SonCategory sonCategory : categoryM.sonCategoryList) {
                                sonCategory.isEnable = false;
                            }
                        }
                    } else if (BothTypeCategoryDialogFragment.this.type == 2) {
                        for (LiveCategoryM categoryM : secondCategoryList.getCategoryList()) {
                            for (LiveCategoryM.SonCategory sonCategory : categoryM.sonCategoryList) {
                                sonCategory.isEnable = false;
                            }
                        }
                    }
                    pagerAdapter.refreshAll();
                    // Type is set last, so later picks from this same list clear nothing.
                    BothTypeCategoryDialogFragment.this.type = type;
                }
            }
        });

        // The adapter must be on the pager before setViewPager, which reads the tabs from it.
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    /**
     * activity4 stays null unless the context or the top activity is a MainActivity. A type of
     * zero or less keeps type 1 and id -1, and the id is then ignored.
     */
    public static BothTypeCategoryDialogFragment newInstance(@NonNull Context activity, LiveCategoryListM firstCategories, LiveCategoryListM secondCategories, int type, int id) {
        BothTypeCategoryDialogFragment bothTypeCategoryFragment = new BothTypeCategoryDialogFragment();
        if (activity instanceof MainActivity) {
            bothTypeCategoryFragment.activity4 = (MainActivity) activity;
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            bothTypeCategoryFragment.activity4 = BaseApplication.getTopActivity();
        }
        bothTypeCategoryFragment.firstCategoryList = firstCategories;
        bothTypeCategoryFragment.secondCategoryList = secondCategories;

        if (type > 0) {
            bothTypeCategoryFragment.type = type;
            bothTypeCategoryFragment.categoryId = id;
        }
        return bothTypeCategoryFragment;
    }

    /**
     * The listener is read at each pick, so it may be set before or after the dialog is shown.
     */
    public void setListener(OnCategorySelectListener categorySelectListener) {
        listener = categorySelectListener;
    }
}
