/*
 * Lists parent live categories, each row showing a title and a FlowLayout of child category chips
 * rebuilt from scratch on every bind. A chip's look comes from the child's isEnable flag: white on
 * orange when set, black on gray otherwise. Tapping a chip sets isEnable on every child across all
 * parents whose id matches and clears it on the rest, reports the child with the categoryId given
 * at construction, then rebinds the list so all chips redraw.
 */
package com.obratec.ting.android.live.host.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.layout.FlowLayout;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.data.category.LiveCategoryM;
import app.stats2.DensityUtils;
import app.resources7.LiveDrawableIds;
import app.live.res.ViewIds;

import java.util.List;

public class LiveSelectCategoryListAdapter extends HolderAdapter<LiveCategoryM> {
    private final CategoryChooseCallback chooseCallback;
    private final int categoryId;

    /**
     * -1 marks these as not yet computed; they are filled once, on the first fillCategories call.
     */
    private int horizontalPadding = -1;
    private int verticalPadding = -1;

    public LiveSelectCategoryListAdapter(Context ctx, List<LiveCategoryM> list, int categoryId, CategoryChooseCallback chooseCallback) {
        super(ctx, list);
        this.categoryId = categoryId;
        this.chooseCallback = chooseCallback;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.drabevan_layout_item_category_line;
    }

    @Override
    public void bindView(ViewHolder viewHolder, LiveCategoryM data, int position) {
        // The cast holds because createViewHolder always returns a CategoryViewHolder.
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        holder.titleView.setText(data.name);
        int line = data.sonCategoryList.size();
        holder.flowLayout.setLine(line);
        // For a null or empty child list fillCategories returns before removeAllViews, so the
        // layout keeps the chips it already holds.
        fillCategories(holder.flowLayout, data.sonCategoryList);
    }

    /**
     * Chip taps are handled by categoryClickListener, so row clicks need no handling here.
     */
    @Override
    public void onItemClick3(View view, LiveCategoryM data, int position, ViewHolder holder) {

    }

    @Override
    public CategoryViewHolder createViewHolder(View view) {
        CategoryViewHolder holder = new CategoryViewHolder();
        holder.titleView = (TextView) view.findViewById(ViewIds.live_tv_parent_title);
        holder.flowLayout = (FlowLayout) view.findViewById(ViewIds.live_fl_buttons);
        return holder;
    }

    private void fillCategories(FlowLayout flowLayout, List<LiveCategoryM.SonCategory> list) {
        if (CommonUtils.isCollectionEmpty(list)) {
            return;
        }
        //复用方案，移除按钮，重新填充
        flowLayout.removeAllViews();
        FlowLayout.LayoutParams params;
        if (horizontalPadding < 0) {
            horizontalPadding = DensityUtils.dp2px(context, 12);
            verticalPadding = DensityUtils.dp2px(context, 4);
        }
        for (int i = 0; i < list.size(); i++) {
            params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = horizontalPadding;
            // Both the right and bottom margins use the 12dp horizontal value.
            params.bottomMargin = horizontalPadding;
            LiveCategoryM.SonCategory sonCategory = list.get(i);
            // The child's isEnable flag is what decides the chip's selected look.
            View buttonView = createCategoryView(sonCategory, i, sonCategory.isEnable);
            // Children with no name produce no view and are skipped, so chip order follows only
            // the named children.
            if (buttonView != null) {
                flowLayout.addView(buttonView, params);
            }
        }
    }

    private View createCategoryView(LiveCategoryM.SonCategory data, int iCategoryIndex, boolean isSelect) {
        if (data == null || TextUtils.isEmpty(data.name)) {
            return null;
        }
        TextView tv = new TextView(context);
        tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        tv.setText(data.name);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor(isSelect?"#FFFFFF":"#000000"));
        tv.setBackgroundResource(isSelect ? LiveDrawableIds.live_bg_corner_20_orange : LiveDrawableIds.live_bg_corner_20_gray);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setSingleLine();
        // The child is stored on the view so the one shared click listener knows which category
        // was tapped.
        tv.setTag(ViewIds.live_category_item_info_tag, data);
        tv.setOnClickListener(categoryClickListener);
        return tv;
    }

    /**
     * Any exception, such as a chip with no tag, is printed and swallowed, and then the callback
     * and rebind for that tap are skipped.
     */
    View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                LiveCategoryM.SonCategory sonCategory = (LiveCategoryM.SonCategory) v.getTag(ViewIds.live_category_item_info_tag);
                for (int i = 0; i < data.size(); i++) {
                    LiveCategoryM liveCategoryM = data.get(i);
                    for (LiveCategoryM.SonCategory son : liveCategoryM.sonCategoryList) {
                        // Matching is by id across every parent, so each child sharing the tapped
                        // id becomes enabled and all others are cleared.
                        if (son.id == sonCategory.id) {
                            son.isEnable = true;
                        } else {
                            son.isEnable = false;
                        }
                    }
                }
                if (chooseCallback != null) {
                    // The reported id is the one fixed at construction, not the id of the parent
                    // row that holds the chip.
                    chooseCallback.onCategoryChosen(categoryId, sonCategory);
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public interface CategoryChooseCallback {
        void onCategoryChosen(int categoryId, LiveCategoryM.SonCategory data);
    }

    static class CategoryViewHolder extends ViewHolder {
        TextView titleView;
        FlowLayout flowLayout;
    }
}
