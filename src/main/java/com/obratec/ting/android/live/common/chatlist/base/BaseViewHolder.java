/*
 * Base chat-list holder. Subclasses implement binding, and the base class keeps three things for
 * each holder: a cache of child views keyed by id, its owning chat adapter, and an optional
 * listener that receives this holder's attach and detach callbacks. A child view is either read
 * from the cache that putView fills or found by searching the item view tree on every call.
 */
package com.obratec.ting.android.live.common.chatlist.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.chatlist.BaseChatAdapter;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {

    /**
     * Keyed by view id. Only putView writes to it, and getView reads from it.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    private BaseChatAdapter<T, BaseViewHolder<T>> adapter;

    private View.OnAttachStateChangeListener attachStateListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setAdapter(BaseChatAdapter<T, BaseViewHolder<T>> adapter) {
        this.adapter = adapter;
    }

    public BaseChatAdapter<T, BaseViewHolder<T>> getAdapter() {
        return adapter;
    }

    public abstract void bind(T t, int pos);

    public abstract void bindWithPayloads(T t, int pos, List<Object> payloads);

    public abstract void release();

    /**
     * Caches a view under its id; ignored for id 0 or a null view.
     */
    public void putView(@IdRes int id, View view) {
        // Id 0 is not a valid view id, and a null entry would only make getView return null
        // anyway.
        if (id == 0 || view == null) {
            return;
        }
        this.viewCache.put(id, view);
    }

    /**
     * Returns a view previously cached with {@link #putView}.
     */
    @Nullable
    public <V extends View> V getView(@IdRes int id) {
        try {
            // SparseArray returns null for an id that was never put, so a miss gives null. The
            // cast to V is unchecked: the caller's assignment chooses V.
            return (V) this.viewCache.get(id);
        } catch (Exception e) {
            //need handle wrong item cast to view
            e.printStackTrace();
            return null;
        }
    }

    /**
     * find child view in view tree
     */
    @Nullable
    public <V extends View> V findView(@IdRes int id) {
        try {
            // Searches the item view tree on every call, unlike getView.
            return (V) itemView.findViewById(id);
        } catch (Exception e) {
            //need handle wrong item cast to view
            e.printStackTrace();
            return null;
        }
    }

    public void setAttachStateListener(View.OnAttachStateChangeListener listener) {
        this.attachStateListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // With no listener set, the callback does nothing.
        if (attachStateListener != null) {
            attachStateListener.onViewAttachedToWindow(v);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (attachStateListener != null) {
            attachStateListener.onViewDetachedFromWindow(v);
        }
    }
}
