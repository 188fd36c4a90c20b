/*
 * Shows an ended-live or recommendation page: a title, an optional subtitle and a horizontal row
 * of recommended lives, or an icon when there are none. The holder owns one list that its
 * RecommendRVAdapter reads by reference. bind refills that list in place and notifies the adapter
 * instead of replacing it.
 */
package com.obratec.ting.android.live.video.adapter.countdown.vp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ids.LiveViewIds;

import com.obratec.ting.android.live.video.adapter.countdown.rv.RecommendRVAdapter;
import com.obratec.ting.android.live.video.adapter.countdown.rv.RecommendRVHolder;
import com.obratec.ting.android.live.video.data.model.VideoLiveRecommendInfo;
import com.obratec.ting.android.live.video.data.model.VpInfo;

import app.ui.util.ViewUtils;

import java.util.ArrayList;

public class RecommendVPHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView;
    private RecommendRVAdapter adapter;
    private ArrayList<VideoLiveRecommendInfo> recommendList;
    private TextView titleText;
    private TextView subTitleText;
    private ImageView iconView;

    public RecommendVPHolder(@NonNull View view, Context context) {
        super(view);
        titleText = view.findViewById(LiveViewIds.live_video_recommend_tv);
        subTitleText = view.findViewById(LiveViewIds.live_video_recommend_sub_tv);
        iconView = view.findViewById(LiveViewIds.live_video_ic_normal_iv);
        recyclerView = view.findViewById(LiveViewIds.live_video_recommend_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This instance is shared with the adapter below and must not be reassigned, or the
        // adapter would keep showing the old list.
        recommendList = new ArrayList<>();
        adapter = new RecommendRVAdapter(context, recommendList);
        recyclerView.setAdapter(adapter);
    }

    protected void bind(VpInfo.RecommendInfo info, RecommendRVHolder.RecommendItemClickListener listener) {
        if (recommendList == null
                || info == null
                || adapter == null
                || titleText == null
        ) return;

        // Cleared first so a page with a null or empty list shows the icon rather than the
        // previous page's items.
        recommendList.clear();
        if (info.getRecommendInfoList() != null && info.getRecommendInfoList().size() > 0) {
            recommendList.addAll(info.getRecommendInfoList());
        }

        adapter.notifyDataSetChanged();
        // notifyDataSetChanged only schedules rebinding, so rows bound on the next layout still
        // receive this listener.
        adapter.setClickListener(listener);
        // Type 2 hides the subtitle, and types 3 and 4 show it only when recommendations exist.
        // Any other type leaves the title and subtitle as a previous bind set them.
        if (info.getType() == 2) {
            titleText.setText("为您推荐主播最近的直播");
            ViewUtils.setVisibilityAll(View.GONE, subTitleText);
        } else if (info.getType() == 3) {
            titleText.setText("本场直播已结束");
            ViewUtils.setVisibilityAll(recommendList.size() > 0 ? View.VISIBLE : View.GONE, subTitleText);
        } else if (info.getType() == 4) {
            titleText.setText("本场直播已结束");
            ViewUtils.setVisibilityAll(recommendList.size() > 0 ? View.VISIBLE : View.GONE, subTitleText);
        }

        // An empty list swaps the row for the placeholder icon.
        if (recommendList.size() <= 0) {
            ViewUtils.setVisibilityAll(View.VISIBLE, iconView);
            ViewUtils.setVisibilityAll(View.GONE, recyclerView);
        } else {
            ViewUtils.setVisibilityAll(View.GONE, iconView);
            ViewUtils.setVisibilityAll(View.VISIBLE, recyclerView);
        }
    }

}
