/*
 * A bare RecyclerView view holder that only hands its row view to the superclass.
 */
package com.obratec.ting.android.live.common.view.widget.recylerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerHolder(View v) {
        super(v);
    }
}
