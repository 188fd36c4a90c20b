/*
 * A BaseAdapter feeds a share grid, binding one share destination per cell. getView reuses the
 * recycled view when there is one and re-sets everything per position: the icon, the title, the
 * title's visibility and a fresh click listener. The title toggle and the click listener are
 * adapter fields. They are read at bind time and at click time respectively, so changing either
 * one affects cells that are already on screen.
 */
package com.obratec.ting.android.host.manager.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.shareservice.AbstractShareType;

import java.util.List;

/**
 * Grid adapter of ShareDialog: one icon and title per share destination; a tap goes to the
 * ShareItemClickListener with the item, its index and the whole list.
 */
public class ShareDialogAdapter extends BaseAdapter {

    public interface ShareItemClickListener {
        void onItemClick(View view, AbstractShareType shareType, int position, List<AbstractShareType> list);
    }

    private final Activity activity;
    private final List<AbstractShareType> shareTypes;
    private final int sceneType;
    private boolean showBoardImages;
    /**
     * Read only when a cell is tapped, so setting or clearing it after the grid is shown still
     * takes effect for every existing cell.
     */
    private ShareItemClickListener itemClickListener;

    public ShareDialogAdapter(Activity activity, List<AbstractShareType> shareTypes, int sceneType) {
        this.activity = activity;
        this.shareTypes = shareTypes;
        this.sceneType = sceneType;
    }

    /** Whether each destination shows its title under the icon. */
    public void setShowBoardImages(boolean showBoardImages) {
        this.showBoardImages = showBoardImages;
        // Rebinds the visible cells so their titles pick up the new visibility right away.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ShareItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void clearItemClickListener() {
        this.itemClickListener = null;
    }

    @Override
    public int getCount() {
        return shareTypes == null ? 0 : shareTypes.size();
    }

    @Override
    public AbstractShareType getItem(int position) {
        return shareTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new cell is inflated only when the grid has no recycled view to hand back.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.host_item_share_dialog_grid, parent, false);
        }
        final AbstractShareType shareType = getItem(position);
        ImageView iconView = view.findViewById(R.id.host_iv_share_dst);
        TextView titleView = view.findViewById(R.id.host_tv_share_dst);
        iconView.setImageResource(shareType.getIconResId());
        titleView.setText(shareType.getTitle());
        // Visibility is set on every bind because a recycled cell still carries whatever its
        // previous position left there.
        titleView.setVisibility(showBoardImages ? View.VISIBLE : View.GONE);
        // Each bind replaces the click listener, so a recycled cell reports its current item and
        // position rather than those of the position it last showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The list passed here is the same reference given to the constructor, not a
                    // copy.
                    itemClickListener.onItemClick(v, shareType, position, shareTypes);
                }
            }
        });
        return view;
    }
}
