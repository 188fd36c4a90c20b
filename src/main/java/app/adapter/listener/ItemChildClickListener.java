/*
 * Callback for a tap on a child view inside an adapter item, given the adapter, the tapped view
 * and the item position.
 */
package app.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter;

public interface ItemChildClickListener {
    void onItemChildClick(@NonNull BaseRecyclerAdapter<?, ?> adapter, @NonNull View view, int position);
}
