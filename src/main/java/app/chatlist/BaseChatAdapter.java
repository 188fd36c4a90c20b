/*
 * A generic RecyclerView adapter that puts an optional header slot before the item list and leaves
 * view type, holder creation and binding to subclasses. It forwards attach, detach and recycle
 * events to each holder. When attached to a RecyclerView, it installs a scroll listener that
 * tracks the scroll state and records the first and last visible positions each time scrolling
 * settles to idle. Registered ScrollListeners receive onScrollStarted, then onScrolled while
 * moving, then onIdle with those positions. Binding shifts adapter positions by getHeaderCount()
 * before reading items.
 */
package app.chatlist;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.listener.ChatListener;

import com.obratec.ting.android.live.common.chatlist.base.BaseViewHolder;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseChatAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /**
     * Created on the first addScrollListener call as a CopyOnWriteArraySet, so the scroll
     * callbacks can iterate it while listeners are added or removed. Stays null until then, which
     * the scroll callbacks check for.
     */
    private Set<ScrollListener> scrollListeners;
    /**
     * Read from the RecyclerView on the first scroll state change after attachment and cast to
     * LinearLayoutManager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * These two positions are refreshed only on transitions to idle; until the first one they stay
     * 0.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    /**
     * Counts as one adapter position only when it is non-null and has at least one child.
     */
    protected LinearLayout headerLayout;
    /**
     * Last scroll state seen by the installed listener; used to drop repeated state reports and to
     * pick the initial callback for new listeners.
     */
    protected int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    protected List<T> items;
    protected ChatListener adapterListener;

    public BaseChatAdapter(List<T> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.i("BaseAdapter", "onCreateViewHolder, viewType: " + viewType);
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow(holder.itemView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow(holder.itemView);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
        holder.release();
    }

    /**
     * Before removal, the listener gets a last onIdle with the recorded positions. If that call
     * throws, the exception is logged and the listener stays registered. Nothing happens when the
     * set is null or empty.
     */
    public void removeScrollListener(ScrollListener listener) {
        if (listener != null && scrollListeners != null && !scrollListeners.isEmpty()) {
            try {
                listener.onIdle(firstVisiblePos, lastVisiblePos);
                scrollListeners.remove(listener);
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    public void setAdapterListener(ChatListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Only the upper bound is checked: with 3 items, position 3 returns null, as does any position
     * when items is null.
     */
    public T getItem(@IntRange(from = 0) int position) {
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The header is counted even when the list is empty. A header with children plus 5 items
        // gives 6; no header and a null list gives 0.
        if (items == null || items.isEmpty()) {
            return getHeaderCount();
        }
        return getHeaderCount() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Cleared so that the layout manager is read again from the newly attached RecyclerView.
        layoutManager = null;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Repeated reports of the same state are ignored, so listeners get one callback
                // per transition.
                if (scrollState == newState) {
                    return;
                }
                scrollState = newState;
                if (layoutManager == null) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                }
                // While dragging or settling, the positions keep their values from the previous
                // idle state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                    lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                }
                if (scrollListeners == null) {
                    return;
                }
                // Each non-idle state counts as a start, so a drag that turns into settling
                // produces two onScrollStarted calls.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    for (ScrollListener scrollListener : scrollListeners) {
                        scrollListener.onIdle(firstVisiblePos, lastVisiblePos);
                    }
                } else {
                    for (ScrollListener scrollListener : scrollListeners) {
                        scrollListener.onScrollStarted();
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll deltas that arrive while the recorded state is idle are not forwarded.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollListeners == null) {
                    return;
                }
                for (ScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrolled(dx, dy);
                }
            }
        });
    }

    /**
     * A new listener is first synced to the current state: onIdle with the last positions when
     * idle, otherwise onScrollStarted. It is added only if that call returns normally; an
     * exception is logged and the listener is left out.
     */
    public void addScrollListener(ScrollListener listener) {
        if (listener == null) {
            return;
        }

        if (scrollListeners == null) {
            scrollListeners = new CopyOnWriteArraySet<>();
        }

        try {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                listener.onIdle(firstVisiblePos, lastVisiblePos);
            } else {
                listener.onScrollStarted();
            }
            scrollListeners.add(listener);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public int getHeaderCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public ChatListener getAdapterListener() {
        return adapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Logger.i("BaseAdapter",
                "onBindViewHolder, position: " + position + "holder " + holder);
        bindItem(holder, getBoundItem(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position,
                                 @NonNull List<Object> payloads) {
        Logger.i(
                "BaseAdapter", "onBindViewHolder, position: " + position
                        + ", holder: " + holder + ", payloads: " + payloads);
        // An empty payload list means a full rebind, so it takes the same path as the two-argument
        // overload.
        if (payloads.isEmpty()) {
            bindItem(holder, getBoundItem(position), position);
        } else {
            bindItemWithPayloads(holder, getBoundItem(position), position, payloads);
        }
    }

    /**
     * Turns an adapter position into an item index. With a header, position 0 gives -1 and a null
     * item, and position 3 reads items[2].
     */
    private T getBoundItem(int position) {
        int index = position - getHeaderCount();
        return index < 0 ? null : getItem(index);
    }

    protected abstract int getItemType(int position);

    protected abstract VH createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void bindItem(VH holder, T item, int position);

    protected abstract void bindItemWithPayloads(VH holder, T item, int position,
                                                 List<Object> payloads);
}
