// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package engine;

import android.text.TextPaint;
import android.view.View;

import core.Danmaku;

/** Cache stuffer that draws each item through an Android view, recycler-style (view types, holders). */
public abstract class DanmakuAdapter<VH extends DanmakuAdapter.ViewHolder> extends CacheStuffer {

    public abstract VH onCreateViewHolder(int viewType);

    public abstract void onBindViewHolder(int viewType, VH viewHolder, Danmaku danmaku,
                                          Displayer.DisplayerConfig displayerConfig, TextPaint paint);

    public int getItemViewType(int position, Danmaku danmaku) {
        return 0;
    }

    /** Holds the item view that is measured and drawn for one danmaku. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        public int getMeasureWidth() {
            return itemView.getMeasuredWidth();
        }

        public int getMeasureHeight() {
            return itemView.getMeasuredHeight();
        }
    }
}
