/*
 * Holds a bare RecyclerView holder that only wraps the view it is given, with no binding of its
 * own.
 */
package com.obratec.ting.android.host.adapter.expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewProducer {
	class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {

		public DefaultEmptyViewHolder(View itemView) {
			super(itemView);
		}
	}
}
