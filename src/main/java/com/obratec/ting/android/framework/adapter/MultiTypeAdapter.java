/*
 * Serves rows of several layouts from one list: subclasses map each position to a type with
 * getItemType, and registerViewType records, per type, its layout and a dense index starting at 0.
 * The single-layout hooks are left empty; getView instead inflates the layout registered for the
 * position's type and passes the type to createTypedViewHolder and bindTypedView. Types must be
 * registered before the list is shown, because the type count and indexes are read from these
 * maps.
 */
package com.obratec.ting.android.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.config3.SchemeConfig;

public abstract class MultiTypeAdapter<T> extends HolderAdapter<T> {


    protected abstract int getItemType(int position);

    protected abstract ViewHolder createTypedViewHolder(int viewType, View convertView);

    protected abstract void bindTypedView(ViewHolder holder, int viewType, T data, int position);

    private OnItemClickListener<T> clickListener;

    /**
     * Maps each type to its layout resource; its size is the type count reported to the list.
     */
    private androidx.collection.ArrayMap<Integer, Integer> layoutIds = new androidx.collection.ArrayMap<>();
    /**
     * Maps each type to the index returned by getItemViewType, which has to fall between 0 and the
     * type count minus 1.
     */
    private androidx.collection.ArrayMap<Integer, Integer> viewTypeIndexes = new androidx.collection.ArrayMap<>();

    public MultiTypeAdapter(Context context, List<T> listData) {
        super(context, listData);
    }

    @Override
    public void bindView(ViewHolder viewHolder, T data, int position) {
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = getItemType(position);
        // A type never registered gives null from the map here, so getItemType may only return
        // registered types.
        return viewTypeIndexes.get(itemType);
    }

    @Override
    public int getViewTypeCount() {
        return layoutIds.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemType(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutIdForPosition(position), parent, false);
            viewHolder = createTypedViewHolder(itemType, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (position < this.getCount()) {
            bindTypedView(viewHolder,itemType, (T) getItem(position), position);
        } else {
            if(SchemeConfig.debugMode){
                throw new RuntimeException(getClass().getName()+" error:getView listData:"+data+"position:"+position);
            }
        }
        return convertView;
    }

    private int getLayoutIdForPosition(int position) {
        int itemType = getItemType(position);
        return layoutIds.get(itemType);
    }

    @Override
    public int getLayoutId2() {
        return 0;
    }

    @Override
    public void onItemClick3(View view, T item, int pos_, ViewHolder holder) {
        if(clickListener!=null)
            clickListener.onItemClick(view, pos_, item, holder);
    }

    protected void registerViewType(int viewType, int resourceId) {
        // The index is the layout count before this type is added, so registering types 7 then 3
        // gives them indexes 0 and 1.
        viewTypeIndexes.put(viewType, layoutIds.size());
        layoutIds.put(viewType, resourceId);
        if (SchemeConfig.debugMode) {
            if (viewTypeIndexes.size() != layoutIds.size()) {
                throw new IllegalArgumentException("viewType count must equals to resource count !!");
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> l) {
        clickListener = l;
    }

    public interface OnItemClickListener<T> {
        /**
         *
         * @param view 点击的view
         * @param pos_ 位置
         * @param listItem 模型
         * @param holder 视图持有者
         */
        void onItemClick(View view, int pos_, T listItem, HolderAdapter.ViewHolder holder);
    }
}
