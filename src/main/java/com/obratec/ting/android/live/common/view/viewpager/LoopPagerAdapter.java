/*
 * Adapts a list of PagerItems for an auto-scrolling pager and reuses item views through one pool
 * per view type, each created with size 5. notifyDataChanged fills the pools with views from the
 * subclass's createEmptyView before passing the items to the observer. createItemView takes a view
 * from the item type's pool, or builds one that fills its parent, and keeps a weak reference to it
 * by position. bindItem detaches a view and returns it to its type's pool.
 */
package com.obratec.ting.android.live.common.view.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.ObjectPool;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class LoopPagerAdapter<T extends AutoScrollViewPager.PagerItem>
implements AutoScrollAdapter {
    private ItemsObserver dataObserver;
    /**
     * Keyed by getViewType; filled by prepareViewCaches and bindItem, drained by createItemView.
     */
    private androidx.collection.ArrayMap<Integer, ViewRecycler> viewCaches = new androidx.collection.ArrayMap<>();
    /**
     * Weak references, so the map does not keep views alive; entries are added in createItemView
     * and removed in bindItem.
     */
    protected androidx.collection.ArrayMap<Integer, WeakReference<View>> positionViews = new androidx.collection.ArrayMap<>();
    protected Context context;
    private List<T> items;

    public LoopPagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Counts distinct view types, for example types 0, 1, 0 give 2; a null or empty list gives 0.
     */
    private int countViewTypes() {
        List<T> list = this.items;
        if (CommonUtils.isCollectionEmpty(list)) {
            return 0;
        }
        HashSet<Integer> set = new HashSet<Integer>(3);
        for (T pagerItem : list) {
            set.add(pagerItem.getViewType());
        }
        return set.size();
    }

    /**
     * Adds one fresh view per item to that item's type pool while the pool is not full. For three
     * items of type 0, the first creates the pool and each of the others adds a view. An exception
     * from createEmptyView stops the filling and is printed.
     */
    private void prepareViewCaches() {
        List<T> list = this.items;
        if (CommonUtils.isCollectionEmpty(list)) {
            return;
        }
        int typeCount = this.countViewTypes();
        if (this.viewCaches == null) {
            // The type count is used only as initial capacity when the map has to be rebuilt.
            this.viewCaches = new androidx.collection.ArrayMap<>(typeCount);
        }
        try {
            int position = 0;
            Iterator<T> iterator = list.iterator();
            while (iterator.hasNext()) {
                AutoScrollViewPager.PagerItem pagerItem = iterator.next();
                ViewRecycler viewRecycler2 = this.viewCaches.get(pagerItem.getViewType());
                if (viewRecycler2 == null) {
                    ViewRecycler viewRecycler = new ViewRecycler(5);
                    viewRecycler.release(this.createEmptyView(position, null));
                    this.viewCaches.put(pagerItem.getViewType(), viewRecycler);
                } else if (!viewRecycler2.isFull()) {
                    viewRecycler2.release(this.createEmptyView(position, null));
                }
                ++position;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void notifyDataChanged() {
        this.prepareViewCaches();
        if (this.dataObserver != null) {
            this.dataObserver.onItemsChanged(this.items);
        }
    }

    /**
     * Returns the item's view type rather than an index, or -1 when the position is out of range.
     */
    @Override
    public int getItemPosition(int position) {
        if (this.getItem(position) != null) {
            return this.getItem(position).getViewType();
        }
        return -1;
    }

    /**
     * Fills the pools at once and passes the current items to the new observer.
     */
    @Override
    public void setItemsObserver(ItemsObserver itemsObserver) {
        this.dataObserver = itemsObserver;
        this.notifyDataChanged();
    }

    /**
     * Returns null for an out-of-range position.
     */
    @Override
    public View createItemView(int position, ViewGroup parent) {
        View emptyView = null;
        Logger.d("BaseLoopPagerAdapter", "getView position = " + position);
        T pagerItem = this.getItem(position);
        if (pagerItem == null) {
            return null;
        }
        ViewRecycler viewRecycler = this.viewCaches.get(pagerItem.getViewType());
        if (viewRecycler != null) {
            emptyView = viewRecycler.acquire();
        }
        if (emptyView == null) {
            emptyView = this.createEmptyView(position, parent);
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            if (layoutParams == null) {
                // -1 is MATCH_PARENT for both width and height.
                layoutParams = new ViewGroup.LayoutParams(-1, -1);
            }
            emptyView.setLayoutParams(layoutParams);
        } else if (emptyView.getParent() != null) {
            ((ViewGroup)emptyView.getParent()).removeView(emptyView);
        }
        if (this.positionViews != null) {
            this.positionViews.put(position, new WeakReference<View>(emptyView));
        }
        return emptyView;
    }

    @Override
    public View createPageView(ViewGroup parent, int position) {
        return null;
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    /**
     * Returns the view in obj to its item's pool, after detaching it, and creates that type's pool
     * on first use.
     */
    @Override
    public void bindItem(int position, Object obj) {
        T pagerItem = this.getItem(position);
        if (pagerItem != null) {
            ViewRecycler viewRecycler = this.viewCaches.get(pagerItem.getViewType());
            View view = obj instanceof View ? (View)obj : null;
            if (view != null && view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            if (viewRecycler != null) {
                viewRecycler.release(view);
            } else {
                ViewRecycler newRecycler = new ViewRecycler(5);
                newRecycler.release(view);
                this.viewCaches.put(pagerItem.getViewType(), newRecycler);
            }
            if (this.positionViews != null) {
                this.positionViews.remove(Integer.valueOf(position));
            }
        }
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public T getItem(int position) {
        // Allows indices 0 to size - 1 only.
        if (this.items != null && position >= 0 && position <= this.items.size() - 1) {
            return this.items.get(position);
        }
        return null;
    }

    /**
     * Replaces only the list reference; pools and observer are updated when notifyDataChanged is
     * called.
     */
    public void setItems(List<T> items) {
        if (CommonUtils.listsEqual(items, this.items)) {
            return;
        }
        this.items = items;
    }

    private class ViewRecycler
    extends ObjectPool<View> {
        private ViewRecycler(int size) {
            super(size);
        }
    }

    public static class ViewHolder {
        protected View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }

}
