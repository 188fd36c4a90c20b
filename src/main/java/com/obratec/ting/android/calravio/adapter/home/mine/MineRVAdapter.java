/*
 * Feeds a flat list of MineCenterModel to a RecyclerView, mixing group headers and child entries.
 * Each item's type is decided from its title: a non-empty title makes it a group, and an empty one
 * makes it a child. Group holders get full-span StaggeredGridLayoutManager params so headers cross
 * every column. Child holders receive the shared click listener at bind time.
 */
package com.obratec.ting.android.calravio.adapter.home.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.calravio.data.model.home.MineCenterModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 我的页面RecyclerView适配器
 */
public class MineRVAdapter extends RecyclerView.Adapter {

    /**
     * With SOURCE retention the annotation exists only in source, and the two constants are plain
     * ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IMineItemType {
        int TYPE_GROUP = 1;
        int TYPE_CHILD = 2;
    }
    
    private Activity activity;

    /**
     * The list is held by reference, and a null list gives an item count of 0.
     */
    private List<MineCenterModel> items;

    private ChildVH.OnChildClickListener childClickListener;

    public MineRVAdapter(Activity activity, List<MineCenterModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 组头和子项比较好判断，有组头的就是组头， 没有就是子项
     *
     * @param position 位置
     * @return viewType
     */
    @Override
    public int getItemViewType(int position) {
        // For example, an item titled "Live" gives TYPE_GROUP, and an item with an empty or null
        // title gives TYPE_CHILD; a null item or an out-of-range position also reports TYPE_GROUP.
        if (!CommonUtils.isCollectionEmpty(items) && items.size() > position && items.get(position) != null) {
            if (!TextUtils.isEmpty(items.get(position).title)) {
                return IMineItemType.TYPE_GROUP;
            } else {
                return IMineItemType.TYPE_CHILD;
            }
        } else {
            return IMineItemType.TYPE_GROUP;
        }
    }

    /**
     * A listener set here reaches only children bound after this call.
     */
    public void setChildClickListener(ChildVH.OnChildClickListener clickListener) {
        this.childClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions and null items are skipped before any cast.
        if (items == null || items.size() <= position || items.get(position) == null) {
            return;
        }
        // The cast relies on onCreateViewHolder having built the holder for the same type that
        // getItemViewType returns here.
        if (IMineItemType.TYPE_GROUP == getItemViewType(position)) {
            ((GroupVH) holder).bind(items.get(position));
        } else if (IMineItemType.TYPE_CHILD == getItemViewType(position)) {
            ((ChildVH) holder).bind(items.get(position), childClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (IMineItemType.TYPE_GROUP == viewType) {
            holder = new GroupVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.liveaudie_mine_item_group, parent, false));
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes a group header occupy the whole row rather than a single column.
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
        } else if (IMineItemType.TYPE_CHILD == viewType) {
            holder = new ChildVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.liveaudie_mine_item_child, parent, false), activity);
        }
        return holder;
    }

}
