/*
 * Narrows the expandable adapter so that group and child holders must extend the two checkable
 * holder bases declared here. It adds no behavior, so subclasses still supply all creation and
 * binding logic.
 */
package com.obratec.ting.android.host.adapter.expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseCheckableExpandableRecyclerViewAdapter<GroupBean, ChildBean, GroupViewHolder extends BaseCheckableExpandableRecyclerViewAdapter.BaseCheckableGroupViewHolder,
		ChildViewHolder extends BaseCheckableExpandableRecyclerViewAdapter.BaseCheckableChildViewHolder>
		extends BaseExpandableRecyclerViewAdapter<GroupBean, ChildBean, GroupViewHolder, ChildViewHolder> {
	private static final String TAG = "BaseCheckableExpandableRecyclerViewAdapter";

	/**
	 * Extends RecyclerView.ViewHolder directly rather than the group base, so child rows do not
	 * share the group holder type.
	 */
	public static abstract class BaseCheckableChildViewHolder extends RecyclerView.ViewHolder {

		public BaseCheckableChildViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static abstract class BaseCheckableGroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {

		public BaseCheckableGroupViewHolder(View itemView) {
			super(itemView);
		}
	}
}
