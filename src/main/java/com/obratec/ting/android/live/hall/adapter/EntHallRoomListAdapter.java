/*
 * Adapter for a grid of rooms. Each cell shows a cover, an optional category tag, a title and,
 * when the room's hot number is positive, a formatted count with an animated live badge. Every
 * bind first passes the row view to an optional TrackListener, then fills the cell. A null room
 * gets only a default cover and an empty count. SpaceItemDecoration works out padding for each
 * cell, with positions counted after headerCount header rows.
 */
package com.obratec.ting.android.live.hall.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.MiscRes;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.entity.MyRoomModel;
import com.obratec.ting.android.live.host.fragment.AbsUserTrackFragment;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.resources7.LiveViewIds;

import app.image.gif.GifLoader;

import android.support.rastermill.FrameSequenceDrawable;

public class EntHallRoomListAdapter extends RecyclerView.Adapter<EntHallRoomListAdapter.FavorRoomViewHolder> {

    private List<MyRoomModel.RoomModel> rooms = new ArrayList<>();

    /**
     * The format keeps at most one decimal; the constructor sets HALF_UP rounding on it before any
     * use.
     */
    private final DecimalFormat hotNumFormat = new DecimalFormat("##0.#");
    private Context context;
    private AbsUserTrackFragment.TrackListener itemRenderer;
    /**
     * 15dp in pixels, used as the square size of the live GIF badge.
     */
    private int spacing;

    public EntHallRoomListAdapter(Context context, List<MyRoomModel.RoomModel> rooms) {
        hotNumFormat.setRoundingMode(RoundingMode.HALF_UP);
        this.context = context;
        this.rooms = rooms;
        spacing = DensityUtils.dipToPx(context, 15.0F);
    }

    /**
     * Values of 100000 and above are divided by 10000 and given the "万" suffix: 123456 becomes
     * 12.3456, which prints as "12.3万". Smaller values print as they are (99999 gives "99999"),
     * and negative values print as "0".
     */
    private String formatHotNum(long hotNum) {
        if (hotNum >= 100000) {
            return hotNumFormat.format(hotNum * 1.0 / 10000) + "万";
        } else {
            return String.valueOf(hotNum < 0 ? 0 : hotNum);
        }
    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    public List<MyRoomModel.RoomModel> getRooms() {
        return rooms;
    }

    @Override
    public void onBindViewHolder(@NonNull FavorRoomViewHolder holder, int position) {
        // Guards against positions outside the current list.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // The tracker sees the row view before its data is bound and gets a null parent.
        if (itemRenderer != null) {
            itemRenderer.getView(position, holder.itemView, null);
        }
        MyRoomModel.RoomModel room = rooms.get(position);
        // A null entry gets the default cover and an empty count, then returns early, skipping the
        // rest of the binding.
        if (room == null) {
            ViewUtils.setImagesResource(DrawableIds.host_image_default_202, holder.coverImage);
            ViewUtils.setTextSafely(holder.userCountText, "");
            return;
        }
        ViewUtils.setViewsVisibleOrGone(!TextUtils.isEmpty(room.categoryName), holder.tagText);
        ViewUtils.setTextSafely(holder.tagText, room.categoryName);
        ViewUtils.setTextSafely(holder.titleText, room.title);
        ImageManager.getInstance(context).displayImageDefault(holder.coverImage, room.largeCoverUrl, DrawableIds.host_image_default_202);
        // The leading space separates the number from the compound drawable placed at its left.
        if (room.hotNum > 0) {
            ViewUtils.showViews(holder.userCountText);
            ViewUtils.setTextSafely(holder.userCountText, " " + formatHotNum(room.hotNum));
        } else {
            ViewUtils.hideViews(holder.userCountText);
        }
        // The GIF is requested on every bind and set as the count's left drawable, sized spacing
        // by spacing. If the result is null, the drawable already there is left unchanged.
        GifLoader.loadGifFromResource(context.getResources(), MiscRes.host_live_status, new GifLoader.OnGifLoadedListener() {
            @Override
            public void onGifLoaded(FrameSequenceDrawable gifDrawable) {
                if (gifDrawable != null) {
                    gifDrawable.setBounds(0, 0, spacing, spacing);
                    holder.userCountText.setCompoundDrawables(gifDrawable, null, null, null);
                }
            }
        });
    }

    @NonNull
    @Override
    public FavorRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout root's layout_ attributes are not applied and
        // RecyclerView supplies default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.live_item_ent_hall_my_favor_room, null);
        return new FavorRoomViewHolder(view);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public EntHallRoomListAdapter setItemRenderer(AbsUserTrackFragment.TrackListener itemRenderer) {
        this.itemRenderer = itemRenderer;
        return this;
    }

    /**
     * Grid spacing built from three dp sizes: 24dp between rows, 15dp on the outer side of a cell
     * and 4dp on the inner side.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int rowSpacing;
        private int columnSpacing;
        private int edgeSpacing;
        private int columns;
        /**
         * The caller sets these public fields before layout. headerCount shifts adapter positions
         * so that the first grid cell counts as position 0.
         */
        public boolean hasHeader;
        public int headerCount;
        private Context context;

        public SpaceItemDecoration(Context context, int columns) {
            this.context = context;
            edgeSpacing = DensityUtils.dipToPx(context, 4.0F);
            this.columns = columns;
            rowSpacing = DensityUtils.dipToPx(context, 24.0F);
            columnSpacing = DensityUtils.dipToPx(context, 15.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view) - headerCount;
            Logger.d("RoomDecoration", "getItemOffsets: " + position);
            if (position % columns == 0) {
                outRect.left = columnSpacing;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = edgeSpacing;
                outRect.right = columnSpacing;
            }
            outRect.bottom = 0;
            if (hasHeader) {
                if (position < 0) {
                    outRect.top = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.top = rowSpacing;
                }
            } else {
                // Without a header, the first two positions get no top gap whatever the column
                // count. Every later cell gets rowSpacing on top.
                if (position < 2) {
                    outRect.top = 0;
                } else {
                    outRect.top = rowSpacing;
                }
            }

        }
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter.
     */
    public class FavorRoomViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView coverImage;
        public TextView titleText;
        public TextView tagText;
        public TextView userCountText;

        public FavorRoomViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundImageView) itemView.findViewById(LiveViewIds.live_iv_favor_cover);
            titleText = (TextView) itemView.findViewById(LiveViewIds.live_tv_favor_title);
            tagText = (TextView) itemView.findViewById(LiveViewIds.live_ent_room_tag_tv);
            userCountText = (TextView) itemView.findViewById(LiveViewIds.live_ent_room_user_count_tv);
        }
    }
}
