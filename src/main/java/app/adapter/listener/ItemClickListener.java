/*
 * Callback for a tap on a whole adapter item, given the adapter, the tapped view and its position.
 */
package app.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter;

public interface ItemClickListener {
    void onItemClick(@NonNull BaseRecyclerAdapter<?, ?> baseRecyclerAdapter, @NonNull View view, int position);
}
