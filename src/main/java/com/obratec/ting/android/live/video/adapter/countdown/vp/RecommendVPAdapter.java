/*
 * Feeds a list of VpInfo pages, each either a countdown page or a recommended-live page, chosen by
 * getType. onCreateViewHolder inflates the matching layout and holder. onBindViewHolder hands the
 * page's countdown or recommend info to that holder together with the listener stored here.
 * Listeners set after binding reach a page only when it is bound again.
 */
package com.obratec.ting.android.live.video.adapter.countdown.vp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.adapter.countdown.rv.RecommendRVHolder;
import com.obratec.ting.android.live.video.data.model.VpInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 倒计时、推荐直播的VP适配器
 */
public class RecommendVPAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Held by reference; the caller owns the list and must notify the adapter after changing it.
     */
    private List<VpInfo> vpList;
    private RecommendRVHolder.RecommendItemClickListener recommendListener;
    private CountDownVPHolder.CountDownClickListener countDownListener;

    /**
     * Item types returned by getType must match these values; any other value gets
     * an empty page from onCreateViewHolder.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IRecommendItemType{
        int TYPE_COUNT_DOWN = 1;
        int TYPE_RECOMMEND = 2;
    }


    public RecommendVPAdapter(Context context, List<VpInfo> vpList) {
        this.context = context;
        this.vpList = vpList;
    }

    @Override
    public int getItemCount() {
        return vpList != null? vpList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range or null entries fall back to RecyclerView's default type 0, which matches
        // neither constant and so gets the empty page.
        if (vpList == null || vpList.size() <= position || vpList.get(position) == null) return super.getItemViewType(position);
        return vpList.get(position).getType();
    }

    public void setRecommendListener(RecommendRVHolder.RecommendItemClickListener listener) {
        this.recommendListener = listener;
    }

    public void setCountDownListener(CountDownVPHolder.CountDownClickListener listener) {
        this.countDownListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (vpList == null || vpList.size() <= position || vpList.get(position) == null) return;
        // The type is looked up again so the cast matches the holder built for that type; null
        // sub-info is left to the holder's own checks.
        if (IRecommendItemType.TYPE_COUNT_DOWN== getItemViewType(position)) {
            ((CountDownVPHolder) holder).bind(vpList.get(position).getCountInfo(), countDownListener);
        } else if (IRecommendItemType.TYPE_RECOMMEND == getItemViewType(position)) {
           ((RecommendVPHolder) holder).bind(vpList.get(position).getRecommendInfo(), recommendListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载、配置View
        View view;
        if (IRecommendItemType.TYPE_COUNT_DOWN == viewType) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_video_view_count_down,parent, false);
            // Holders get the adapter's context, not the parent's, for resources, layout managers
            // and inner adapters.
            return new CountDownVPHolder(view, context);
        } else if (IRecommendItemType.TYPE_RECOMMEND == viewType) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_video_view_recommend,parent, false);
            return new RecommendVPHolder(view, context);
        }
        // Unknown view types get an empty page that binds nothing.
        view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ViewHolder is abstract, so an empty anonymous subclass wraps the placeholder view.
        return new RecyclerView.ViewHolder(view) {};
    }

}
