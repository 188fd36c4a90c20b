/*
 * Reports top, middle or bottom to a ScrollPositionListener after each RecyclerView scroll, judged
 * by whether the view can scroll further up or down.
 */
package app.chat.message;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private ScrollPositionListener callback;
    private RecyclerView recyclerView;
    private final String tag = getClass().getSimpleName();

    public RecyclerScrollListener(RecyclerView view) {
        this.recyclerView = view;
    }

    public void setCallback(ScrollPositionListener callback) {
        this.callback = callback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.callback == null) {
            return;
        }
        // Direction -1 asks about scrolling up, so false means the view is at the top. This is
        // checked first, so a list too short to scroll at all reports top rather than bottom.
        if (!recyclerView.canScrollVertically(-1)) {
            this.callback.onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            this.callback.onScrolledToBottom();
        } else {
            this.callback.onScrolledToMiddle();
        }
    }
}
