package com.obratec.ting.android.live.ad.view.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.live.ad.data.OperationInfo;
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a LooperOperationView: one ImageH5View per operation item, an image (tapped
 * through to its target) or an H5 page. Items are told to the listener when they show
 * (onItemExposed) and when they are tapped (onItemClicked).
 */
public class LooperOperationAdapter<T extends OperationInfo.OperationItemInfo> implements AutoScrollAdapter<T> {

    /**
     * Told of an item when its page shows and when it is tapped, with its index in the data.
     */
    public interface ItemActionListener<T> {
        void onItemExposed(T itemInfo, int pos);

        void onItemClicked(T itemInfo, int pos);
    }

    protected final Context context;
    protected final List<T> dataList = new ArrayList<>();
    @Nullable
    protected final BaseFragment fragment;
    /**
     * Shrunk pages (a narrow operation slot) keep no corner radius of their own.
     */
    protected final boolean isShrink;
    /**
     * The index of the page that counts as shown first.
     */
    private int focusIndex;
    @Nullable
    private ItemsObserver observer;
    @Nullable
    private ItemActionListener<T> itemActionListener;

    public LooperOperationAdapter(Context context, @Nullable List<T> dataList, @Nullable BaseFragment fragment, boolean isShrink) {
        this.context = context;
        this.fragment = fragment;
        this.isShrink = isShrink;
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public void setFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
    }

    public void setItemActionListener(@Nullable ItemActionListener<T> listener) {
        this.itemActionListener = listener;
    }

    /**
     * The view one page shows; subclasses give it another shape (rounded corners).
     */
    protected ImageH5View createImageView(Context ctx) {
        return new ImageH5View(ctx);
    }

    @Override
    public void setItemsObserver(ItemsObserver observer) {
        this.observer = observer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void notifyDataChanged() {
        if (observer != null) {
            observer.onItemsChanged(dataList);
        }
    }

    /**
     * Makes the page of the item at this index.
     */
    @Override
    public View createItemView(int viewType, ViewGroup container) {
        final int index = viewType;
        final T item = getItem(index);
        if (item == null) {
            return null;
        }
        ImageH5View view = createImageView(container.getContext());
        if (isShrink) {
            view.setCornerRadiusDp(0);
        }
        if (item.isImage()) {
            view.loadImage(item.getImageUrl(), item.getTargetUrl());
            view.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.onItemClicked(item, index);
                    }
                }
            }, item);
        } else {
            view.loadH5(fragment, item.getWebViewUrl());
        }
        return view;
    }

    @Override
    public View createEmptyView(int viewType, ViewGroup container) {
        return new View(container.getContext());
    }

    @Override
    public View createPageView(ViewGroup container, int position) {
        return createItemView(position, container);
    }

    @Override
    public int getItemPosition(int viewType) {
        return viewType;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Nullable
    @Override
    public T getItem(int position) {
        if (position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    /**
     * A page left the pager.
     */
    @Override
    public void bindItem(int viewType, Object viewData) {
        if (viewData instanceof ImageH5View) {
            ((ImageH5View) viewData).onPauseWebView();
        }
    }

    /**
     * The page at this index became the shown one: its web page resumes and the item counts as
     * exposed.
     */
    @Override
    public void recycleItem(View container, int position) {
        if (container instanceof ImageH5View) {
            ((ImageH5View) container).onResumeWebView();
        }
        T item = getItem(position);
        if (item != null && itemActionListener != null) {
            itemActionListener.onItemExposed(item, position);
        }
    }

    /**
     * A page was made and is about to be added to the pager.
     */
    @Override
    public void destroyItem(View container, int position) {
    }
}
