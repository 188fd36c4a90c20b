/*
 * Abstract seat-grid click listener that adds one seat-tap callback for subclasses to implement.
 */
package com.obratec.ting.android.calravio.fragment.love;

import com.obratec.ting.android.calravio.adapter.SeatGridRecyclerAdapter;

public abstract class BaseLoveSeatListener implements SeatGridRecyclerAdapter.SeatClickListener {
    public abstract void onSeatTap();
}
