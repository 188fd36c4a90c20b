/*
 * Adds the view-holder pattern to the list adapter: getView inflates the subclass layout once per
 * new row, stores the holder from createViewHolder in the row's tag, and hands it to bindView on
 * each pass. Rows that should react to taps go through bindItemTags, which stores position, item
 * and holder as keyed tags and makes this adapter the click listener. onClick and onLongClick read
 * those tags back and forward them to onItemClick3 and onItemLongClick. In debug mode bad
 * positions or a null list throw; otherwise they are ignored.
 */
package com.obratec.ting.android.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.framework.ViewIds;

import java.util.List;

import app.config3.SchemeConfig;

@SuppressWarnings("ConstantConditions")
public abstract class HolderAdapter<T> extends AbstractAdapter<T> implements
        android.view.View.OnClickListener, android.view.View.OnLongClickListener {

    public HolderAdapter(Context context, List<T> context2) {
        super(context, context2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId2(), parent, false);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set when it was inflated, so no view
            // lookup is repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A position at or past the count skips binding and the row is returned as it was.
        if (position < this.getCount()) {
            bindView(viewHolder, (T) getItem(position), position);
        } else {
            if(SchemeConfig.debugMode){
                throw new RuntimeException(getClass().getName()+" error:getView listData:"+data+"position:"+position);
            }
        }
        return convertView;
    }

    public abstract void bindView(ViewHolder viewHolder, T data, int position);

    public abstract ViewHolder createViewHolder(View view);

    public abstract void onItemClick3(View view, T item, int position, ViewHolder holder);

    /**
     * Returns false by default, so the long press is not consumed.
     */
    protected boolean onItemLongClick(View view, T item, int position,
                                      ViewHolder holder) {
        return false;
    }

    public abstract int getLayoutId2();

    /**
     * 为item View设置Tags
     *
     * @param view View
     * @param data 该视图关联的Model
     * @param position 位置
     * @param holder 该视图的ViewHolder
     */
    public void bindItemTags(View view, T data, int position, ViewHolder holder) {

        // Only a click listener is set here; long clicks reach onLongClick only if the subclass
        // also registers this adapter as the long-click listener.
        if (view == null) {
            return;
        }
        view.setOnClickListener(this);
        view.setTag(ViewIds.framework_view_holder_position, new Integer(position));
        view.setTag(ViewIds.framework_view_holder_data, data);
        view.setTag(ViewIds.framework_view_holder, holder);
    }

    /**
     * 刷新当前itemView 数据
     */
    public void refreshItemView(View itemView, int position) {
        // Rebinds one row in place without a full refresh, using the holder in the row's plain
        // tag; rows whose tag is not a holder are skipped.
        if (data == null) {
            if(SchemeConfig.debugMode){
                throw new NullPointerException("your listData is Null");
            }
            return;
        }

        // Valid positions run from 0 to size minus 1; with five items, position 5 falls to the
        // else branch.
        if (itemView != null && position >= 0
                && position <= data.size() - 1) {
            if(itemView.getTag() instanceof ViewHolder){
                this.bindView((ViewHolder)itemView.getTag(), this.data.get(position), position);
            }
        } else {
            if(SchemeConfig.debugMode){
                throw new NullPointerException("itemView == null Or position error; position = "
                        + position
                        + " listData size = " + data.size());
            }
        }
    }

    public static class ViewHolder {
    }


    @Override
    public void onClick(View v) {
        // A missing or non-Integer position tag leaves position at 0, so a view never passed
        // through bindItemTags reports position 0 with a null item and holder.
        int position = 0;
        Object tag = v.getTag(ViewIds.framework_view_holder_position);
        if (tag instanceof Integer) {
            position = (Integer) tag;
        }
        Object data = v.getTag(ViewIds.framework_view_holder_data);
        Object holder = v.getTag(ViewIds.framework_view_holder);
        onItemClick3(v, (T) data,
                position, (ViewHolder) holder);
    }

    @Override
    public boolean onLongClick(View v) {

        int position = 0;
        Object tag = v.getTag(ViewIds.framework_view_holder_position);
        if (tag instanceof Integer) {
            position = (Integer) tag;
        }
        Object data = v.getTag(ViewIds.framework_view_holder_data);
        Object holder = v.getTag(ViewIds.framework_view_holder);
        return onItemLongClick(v, (T) data,
                position, (ViewHolder) holder);
    }
}
