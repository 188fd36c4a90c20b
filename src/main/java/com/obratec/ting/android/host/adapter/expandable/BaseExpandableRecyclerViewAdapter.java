/*
 * Generic base for a RecyclerView adapter over groups and their children. Its item type is the
 * plain RecyclerView.ViewHolder, so one adapter can return both group and child holders.
 */
package com.obratec.ting.android.host.adapter.expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseExpandableRecyclerViewAdapter<GroupBean, ChildBean, GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder,
		ChildViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final Object lock = new Object();

	/**
	 * Group holders must extend this to satisfy the adapter's generic bound.
	 */
	public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {

		public BaseGroupViewHolder(View itemView) {
			super(itemView);
		}

	}


}
