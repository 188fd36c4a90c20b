/*
 * A base RecyclerView adapter that also serves as the click listener for its item views: each
 * click reads the position, data and ViewHolder stored in the clicked view's tags and passes them
 * to onItemClick.
 */
package ui.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.ViewIds;

public abstract class ItemClickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements View.OnClickListener {
    public abstract void onItemClick(View view, T t, int position, VH viewHolder);

    @Override
    public void onClick(View view) {
        // The view must carry all three tags; a missing position tag throws NullPointerException
        // on unboxing, and a holder tag that is not a ViewHolder throws ClassCastException.
        int position = (Integer) view.getTag(ViewIds.framework_view_holder_position);
        T data = (T) view.getTag(ViewIds.framework_view_holder_data);
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(ViewIds.framework_view_holder);
        VH viewHolder = (VH) holder;
        onItemClick(view, data, position, viewHolder);
    }
}
