/*
 * Stand-in for the outside pull-to-refresh library (com.handmark.pulltorefresh), which no
 * registry serves: written from what this app's callers use, not taken from the library.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh RecyclerView with header and footer views and load-more: when a scroll
 * reaches the end of the list while more data is said to exist, the loading footer shows and
 * the listener's n0() is called; o() ends that load.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    /** Told to refresh (pull from the top) and to load more (n0, at the end of the list). */
    public interface b_2 {
        void onRefresh();

        void n0();
    }

    private static final CharSequence LOADING_TEXT = "正在加载...";
    private static final CharSequence END_TEXT = "没有更多了";

    private View footerView;
    private TextView footerLoadingTV;
    private ProgressBar footerLoadingBar;
    /** The loading footer view, as subclasses read it. */
    protected View c;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private HeaderViewAdapterWrapper adapterWrapper;
    private b_2 refreshLoadMoreListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private boolean hasMore = true;
    private boolean loadingMore;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics()));
        footer.setPadding(0, padding, 0, padding);
        footerLoadingBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(footerLoadingBar);
        footerLoadingTV = new TextView(context);
        footerLoadingTV.setPadding(padding / 2, 0, 0, 0);
        footer.addView(footerLoadingTV);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView = footer;
        c = footer;
        updateFooter();

        setOnRefreshListener(new OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadingMore = false;
                if (refreshLoadMoreListener != null) {
                    refreshLoadMoreListener.onRefresh();
                }
            }
        });
        mRefreshableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreIfAtEnd();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    loadMoreIfAtEnd();
                }
            }
        });
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getChildCount() == 0 || !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return mRefreshableView.getChildCount() == 0 || !mRefreshableView.canScrollVertically(1);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        adapterWrapper = adapter == null ? null : new HeaderViewAdapterWrapper(adapter);
        mRefreshableView.setAdapter(adapterWrapper);
        updateFooter();
    }

    /** The adapter given to setAdapter (the list shows it wrapped with the header and footer views). */
    public RecyclerView.Adapter getAdapter() {
        return adapterWrapper == null ? null : adapterWrapper.mInnerAdapter;
    }

    public void setOnRefreshLoadMoreListener(b_2 listener) {
        refreshLoadMoreListener = listener;
    }

    /** Clicks on the adapter's items; the position counts the header views before them. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
        if (adapterWrapper != null) {
            adapterWrapper.notifyDataSetChanged();
        }
    }

    /** Adds a header view above the adapter's items. */
    public void m(View header) {
        if (!headerViews.contains(header)) {
            headerViews.add(header);
            if (adapterWrapper != null) {
                adapterWrapper.notifyDataSetChanged();
            }
        }
    }

    /** Adds a footer view below the adapter's items, above the loading footer. */
    public void l(View footer) {
        if (!footerViews.contains(footer)) {
            footerViews.add(footer);
            if (adapterWrapper != null) {
                adapterWrapper.notifyDataSetChanged();
            }
        }
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        updateFooter();
    }

    /** Whether more data can be loaded. */
    public boolean r() {
        return hasMore;
    }

    /** Ends a refresh and a load-more, with whether more data can be loaded. */
    public void s(boolean hasMore) {
        this.hasMore = hasMore;
        onRefreshComplete();
        o();
    }

    /** Ends a load-more: the footer shows again what hasMore says. */
    public void o() {
        loadingMore = false;
        updateFooter();
    }

    /** Shows the end-of-list footer. */
    public void showFooterEnd() {
        loadingMore = false;
        footerView.setVisibility(VISIBLE);
        footerLoadingBar.setVisibility(GONE);
        footerLoadingTV.setVisibility(VISIBLE);
        footerLoadingTV.setText(END_TEXT);
    }

    public void showNoMoreData() {
        showFooterEnd();
    }

    public TextView getFootTextView() {
        return footerLoadingTV;
    }

    private void loadMoreIfAtEnd() {
        if (loadingMore || !hasMore || refreshLoadMoreListener == null || isRefreshing()
                || adapterWrapper == null || adapterWrapper.innerCount() == 0
                || mRefreshableView.canScrollVertically(1)) {
            return;
        }
        loadingMore = true;
        updateFooter();
        refreshLoadMoreListener.n0();
    }

    /**
     * Loading: spinner and loading text. No more data: the end text. Otherwise, or while the
     * adapter holds no item, the footer is hidden.
     */
    private void updateFooter() {
        boolean empty = adapterWrapper == null || adapterWrapper.innerCount() == 0;
        if (loadingMore) {
            footerView.setVisibility(VISIBLE);
            footerLoadingBar.setVisibility(VISIBLE);
            footerLoadingTV.setVisibility(VISIBLE);
            footerLoadingTV.setText(LOADING_TEXT);
        } else if (!hasMore && !empty) {
            showFooterEnd();
        } else {
            footerView.setVisibility(GONE);
        }
    }

    /** Puts the header views before and the footer views after the items of the inner adapter. */
    public class HeaderViewAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_HEADER = 0x7ff00000;
        private static final int TYPE_FOOTER = 0x7ff80000;

        private final RecyclerView.Adapter mInnerAdapter;

        HeaderViewAdapterWrapper(RecyclerView.Adapter innerAdapter) {
            mInnerAdapter = innerAdapter;
            innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    updateFooter();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                    updateFooter();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                    updateFooter();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
                }
            });
        }

        int innerCount() {
            return mInnerAdapter.getItemCount();
        }

        private View extraView(int viewType) {
            if (viewType >= TYPE_FOOTER) {
                int index = viewType - TYPE_FOOTER;
                return index < footerViews.size() ? footerViews.get(index) : footerView;
            }
            if (viewType >= TYPE_HEADER) {
                return headerViews.get(viewType - TYPE_HEADER);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + innerCount() + footerViews.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerViews.size();
            if (position < headers) {
                return TYPE_HEADER + position;
            }
            int inner = position - headers;
            if (inner < innerCount()) {
                return mInnerAdapter.getItemViewType(inner);
            }
            return TYPE_FOOTER + (inner - innerCount());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = extraView(viewType);
            if (view == null) {
                return mInnerAdapter.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ExtraViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position,
                                     @NonNull List<Object> payloads) {
            if (holder instanceof ExtraViewHolder) {
                return;
            }
            mInnerAdapter.onBindViewHolder(holder, position - headerViews.size(), payloads);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int clicked = holder.getAdapterPosition();
                        if (clicked != RecyclerView.NO_POSITION && onItemClickListener != null) {
                            onItemClickListener.onItemClick(null, v, clicked, getItemId(clicked));
                        }
                    }
                });
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            if (!(holder instanceof ExtraViewHolder)) {
                mInnerAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (!(holder instanceof ExtraViewHolder)) {
                mInnerAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (!(holder instanceof ExtraViewHolder)) {
                mInnerAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    static class ExtraViewHolder extends RecyclerView.ViewHolder {
        ExtraViewHolder(View itemView) {
            super(itemView);
        }
    }
}
