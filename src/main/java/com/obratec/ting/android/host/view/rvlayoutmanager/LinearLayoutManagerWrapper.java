package com.obratec.ting.android.host.view.rvlayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.xmutil.Logger;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout pass runs: the
 * RecyclerView's "inconsistency detected" IndexOutOfBoundsException of such a pass is logged
 * instead of crashing, and the next pass lays the new data out.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e("LinearLayoutManagerWrapper", "onLayoutChildren: " + e.getMessage());
        }
    }
}
