/*
 * Adapts a list of recommended lives to item views inflated from live_video_item_recommend. Each
 * item is bound by RecommendRVHolder with the shared click listener and its adapter position.
 */
package com.obratec.ting.android.live.video.adapter.countdown.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.data.model.VideoLiveRecommendInfo;

import java.util.List;

/**
 * 横向滚动的推荐直播适配器
 */
public class RecommendRVAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<VideoLiveRecommendInfo> recommendList;
    private RecommendRVHolder.RecommendItemClickListener clickListener;

    /**
     * The list is kept by reference, not copied, so the caller can refill it and call
     * notifyDataSetChanged to refresh the rows.
     */
    public RecommendRVAdapter(Context context, List<VideoLiveRecommendInfo> recommendList) {
        this.context = context;
        this.recommendList = recommendList;
    }

    @Override
    public int getItemCount() {
        return recommendList != null? recommendList.size() : 0;
    }

    /**
     * Holders copy the listener during bind, so a listener set here reaches rows only when they
     * are bound again.
     */
    public void setClickListener(RecommendRVHolder.RecommendItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions and null entries are skipped, leaving the view as it was last
        // bound.
        if (recommendList == null || recommendList.size() <= position || recommendList.get(position) == null) return;
        RecommendRVHolder viewHolder = (RecommendRVHolder) holder;
        viewHolder.bind(recommendList.get(position), clickListener, position);
        // Only position 0 has its left margin forced to 0; other rows keep the margin from the
        // layout's params.
        if (position == 0) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin = 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载、配置View
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_video_item_recommend,parent, false);

        return new RecommendRVHolder(view, context);
    }
}
