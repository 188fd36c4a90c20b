/*
 * Splits list rows into two view types. Type 0 rows are inflated and bound through the subclass
 * hooks, while every other type goes through the HolderAdapter default path.
 */
package com.obratec.ting.android.host.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.framework.adapter.HolderAdapter;

import java.util.List;

public abstract class BaseAdapterWithTitle<T> extends HolderAdapter<T> {
    /**
     * Called for each type 0 row with the holder from createHolder, whether the row was just
     * inflated or recycled.
     */
    public abstract void bindItem(HolderAdapter.ViewHolder viewHolder, int i);

    public abstract HolderAdapter.ViewHolder createHolder(View view);

    public abstract int getLayoutResId();

    @Override
    public abstract int getItemViewType(int i);

    public BaseAdapterWithTitle(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, so ListView hands back
        // only views of the same type for reuse; the tag cast in getView depends on that.
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderAdapter.ViewHolder createHolder;
        // View type 0 rows are built by the subclass; all others use the default holder flow
        if (getItemViewType(i) == 0) {
            if (view != null) {
                createHolder = (HolderAdapter.ViewHolder) view.getTag();
            } else {
                view = this.inflater.inflate(getLayoutResId(), viewGroup, false);
                createHolder = createHolder(view);
                view.setTag(createHolder);
            }
            bindItem(createHolder, i);
        } else {
            view = super.getView(i, view, viewGroup);
        }
        return view;
    }
}
