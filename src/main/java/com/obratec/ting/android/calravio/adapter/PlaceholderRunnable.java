/*
 * Runs on the main thread after a failed icon load and sets the holder's icon to the gray grid
 * placeholder, taken from the adapter's activity resources.
 */
package com.obratec.ting.android.calravio.adapter;

import app.live.res.DrawableIds;

class PlaceholderRunnable implements Runnable {
    final ImageLoadCallback imageLoadCallback;

    PlaceholderRunnable(ImageLoadCallback imageLoadCallback) {
        this.imageLoadCallback = imageLoadCallback;
    }

    @Override
    public void run() {
        this.imageLoadCallback.holder.icon.setImageDrawable(GridRecyclerAdapter.getActivity(this.imageLoadCallback.adapter).getResources().getDrawable(DrawableIds.live_icon_home_grid_gray));
    }
}
