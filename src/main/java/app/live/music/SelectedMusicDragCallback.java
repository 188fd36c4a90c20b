/*
 * Lets the selected-music list be reordered by dragging items horizontally, handing each move to
 * the adapter; swiping is turned off.
 */
package app.live.music;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.live.host.adapter.LiveSelectedMusicAdapter;

public class SelectedMusicDragCallback extends ItemTouchHelper.Callback {
	private final LiveSelectedMusicAdapter adapter;

	public SelectedMusicDragCallback(LiveSelectedMusicAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Only left and right drags are allowed, with no swipe directions.
	 */
	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		//控制拖拽：L-R
		int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
		return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
	}

	/**
	 * 是否支持侧滑
	 */
	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		// Items of different view types never trade places, so dragging over another type is
		// refused.
		if (viewHolder.getItemViewType() != target.getItemViewType()) {
			return false;
		}
		// The adapter's answer is returned, and ItemTouchHelper reads it as whether the item
		// actually moved.
		return adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

	}
}
