package com.obratec.ting.android.host.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only declares the header and footer holder types; it has no adapter methods of its own, so a
 * subclass supplies them.
 */
public abstract class HeaderViewAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
