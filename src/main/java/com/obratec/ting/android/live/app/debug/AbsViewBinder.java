/*
 * Base RecyclerView holder that keeps the item view, finds children by id through getView, and
 * calls initViews from its constructor so a subclass has its child views before any bind(item,
 * pos).
 */
package com.obratec.ting.android.live.app.debug;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsViewBinder<T> extends RecyclerView.ViewHolder {

    private View view;

    public AbsViewBinder(View itemView) {
        super(itemView);
        this.view = itemView;
        this.initViews();
    }

    /**
     * 通过控件的Id获取对应的控件
     */
    public final <V extends View> V getView(@IdRes int viewId) {
        V v = view.findViewById(viewId);
        return v;
    }

    protected abstract void initViews();

    abstract public void bind(T item, int pos);
}
