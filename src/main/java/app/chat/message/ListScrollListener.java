/*
 * Turns list scroll callbacks into top, middle or bottom notifications on a
 * ScrollPositionListener. It reads the wrapped list's adapter and child views rather than the view
 * passed to onScroll. Nothing is reported until both the list and a callback are set.
 */
package app.chat.message;

import android.view.View;
import android.widget.AbsListView;

import com.obratec.ting.android.xmutil.Logger;

public class ListScrollListener implements AbsListView.OnScrollListener {
    private ScrollPositionListener callback;
    private AbsListView listView;
    private final String tag = getClass().getSimpleName();

    /**
     * The list given here is the one measured on every scroll, whichever view the event comes
     * from.
     */
    public ListScrollListener(AbsListView listview) {
        this.listView = listview;
    }

    public void setCallback(ScrollPositionListener callback) {
        this.callback = callback;
    }

    /**
     * Scroll state changes are ignored; position is judged only in onScroll.
     */
    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty adapter counts as top, so an empty list never reports middle or bottom.
        // Otherwise top means item 0 is first and its child's top edge is at 0. Bottom means the
        // last item is visible and the last child's bottom equals the list height. Everything else
        // is middle. For example, first=0 with a child top of -12 reports middle.
        AbsListView absListView = this.listView;
        if (absListView != null && this.callback != null) {
            if (absListView != null && absListView.getAdapter() != null && this.listView.getAdapter().getCount() == 0) {
                this.callback.onScrolledToTop();
            } else if (firstVisibleItem == 0) {
                View view2 = this.listView.getChildAt(0);
                if (view2 != null && view2.getTop() == 0) {
                    if (this.callback != null) {
                        Logger.i(this.tag, "##### 滚动到顶部 #####");
                        this.callback.onScrolledToTop();
                    }
                } else if (this.callback != null) {
                    Logger.i(this.tag, "##### 滚动到中部 ######");
                    this.callback.onScrolledToMiddle();
                }
            } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                AbsListView absListView2 = this.listView;
                View v2 = absListView2.getChildAt(absListView2.getChildCount() - 1);
                if (v2 != null && v2.getBottom() == this.listView.getHeight()) {
                    if (this.callback != null) {
                        Logger.i(this.tag, "##### 滚动到底部 ######");
                        this.callback.onScrolledToBottom();
                    }
                } else if (this.callback != null) {
                    Logger.i(this.tag, "##### 滚动到中部 ######");
                    this.callback.onScrolledToMiddle();
                }
            } else if (this.callback != null) {
                Logger.i(this.tag, "##### 滚动到中部 ######");
                this.callback.onScrolledToMiddle();
            }
        }
    }
}
