/*
 * Shows the selected background music in a RecyclerView, each row with a cover, a title and a
 * delete button. The adapter keeps one mutable list that is never null. moveItem reorders that
 * list in place and reports the new order. The delete button removes the bound entry and reports
 * it. Both reports go through the optional SelectedMusicListener.
 */
package com.obratec.ting.android.live.host.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.host.model.live.BgSound;
import com.obratec.ting.android.live.host.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 直播音乐已选列表适配器
 *
 */
public class LiveSelectedMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BgSound> items;
    private Context context;

    public LiveSelectedMusicAdapter(List<BgSound> list, Context context) {
        this.items = list == null ? new ArrayList<>() : list;
        this.context = context;
    }

    //移动位置
    public static <T> Collection<T> moveInList(List<T> objects, int from, int to) {
        // Mutates and returns the same list that was passed in. Equal indices, or any index past
        // the end, leave the list unchanged.
        int size = objects.size() - 1;
        if (from == to || from > size || to > size) {
            return objects;
        }
        List<T> tList;
        tList = objects;
        // Moving forward inserts after the target's new index. For [A,B,C,D] from 1 to 3, removing
        // B gives [A,C,D], then inserting at indexOf(D)+1 = 3 gives [A,C,D,B].
        if (from < to) {
            T fromObj = tList.get(from);
            T toObj = tList.get(to);
            tList.remove(from);
            tList.add(tList.indexOf(toObj) + 1, fromObj);
        } else {
            // Moving backward needs no lookup: for [A,B,C,D] from 3 to 1, D is removed and
            // inserted at 1, giving [A,D,B,C].
            T fromObj = tList.get(from);
            tList.remove(from);
            tList.add(to, fromObj);
        }
        return tList;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public boolean moveItem(int fromPos, int toPos) {
        if (fromPos == toPos) return false;
        moveInList(items, fromPos, toPos);
        // Returns true whenever the positions differ. The listener receives the adapter's own
        // list, not a copy.
        notifyItemMoved(fromPos, toPos);
        if (listener != null) {
            listener.onOrderChanged(items);
        }
        return true;
    }

    public void setListener(SelectedMusicListener listener) {
        this.listener = listener;
    }


    private SelectedMusicListener listener;

    public void setItems(List<BgSound> items) {
        // A null list is replaced by an empty one, so getItemCount and binding never see null.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    private class SelectedViewHolder extends RecyclerView.ViewHolder {
        RoundImageView icon;
        TextView titleText;
        ImageView deleteButton;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.drabevan_iv_selected_music_icon);
            titleText = itemView.findViewById(R.id.drabevan_tv_selected_title);
            deleteButton = itemView.findViewById(R.id.drabevan_btn_del_selected);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Positions outside the current list are skipped, and the row is left as it was.
        if (position < 0 || position >= items.size()) return;
        BgSound music = items.get(position);
        SelectedViewHolder selectedViewHolder = (SelectedViewHolder) holder;

        ImageManager.getInstance(context).displayImageDefault(selectedViewHolder.icon, music.musicPic, R.drawable.live_music_ic_local_bgm_default);
        selectedViewHolder.titleText.setText(music.showTitle);
        selectedViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal uses the captured object, not the bound position, so a row whose
                // position shifted after an earlier delete still removes the right song. A second
                // tap after removal is ignored by the contains check.
                if (items == null || items.isEmpty() || !items.contains(music))
                    return;
                items.remove(music);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onMusicRemoved(music);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.drabevan_item_selected_music, parent, false);
        return new SelectedViewHolder(view);
    }

    /**
     * 已选择音乐监听器
     */
    public interface SelectedMusicListener {
        /**
         * 顺序改变监听器
         *
         * @param newItems 列表
         */
        void onOrderChanged(List<BgSound> newItems);

        /**
         * 某个项目删除触发方法
         *
         * @param bgSound 被删除的音乐
         */
        void onMusicRemoved(BgSound bgSound);
    }

}
