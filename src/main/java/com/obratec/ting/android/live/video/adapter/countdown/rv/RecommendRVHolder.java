/*
 * Binds one recommended live into a card: name, cover image and a status label picked from the
 * status code, then logs an exposure trace on every bind. Tapping the cover appends a play source
 * to the item's URL, hands the result to the listener and logs a click trace carrying the same
 * position, id and status. onClick relies on the info, listener and position stored by the last
 * successful bind, so a holder that was never bound ignores taps.
 */
package com.obratec.ting.android.live.video.adapter.countdown.rv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.player.PlaySourceUrls;

import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.video.data.model.VideoLiveRecommendInfo;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.ui.util.ViewUtils;

public class RecommendRVHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    //推荐直播的封面、标题、状态、点击位置
    private final TextView titleText;
    private final RoundImageView coverImage;
    private final TextView statusText;
    private final ImageView statusIcon;
    private final Context context;
    /**
     * Receives the full URL to open, already carrying the appended play source.
     */
    public interface RecommendItemClickListener{
        void openUrl(String url);
    }
    private RecommendItemClickListener listener;
    private VideoLiveRecommendInfo recommendInfo;
    /**
     * Adapter position from the last bind; traces report it 1-based.
     */
    private int position;


    public RecommendRVHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;

        coverImage = itemView.findViewById(LiveViewIds.live_video_recommend_iv);
        statusText = itemView.findViewById(LiveViewIds.live_video_recommend_status_tv);
        statusIcon = itemView.findViewById(LiveViewIds.live_video_recommend_status_iv);
        titleText = itemView.findViewById(LiveViewIds.live_video_recommend_title_tv);

        // Only the cover is clickable; taps on the title or status texts do nothing.
        coverImage.setOnClickListener(this);
    }

    protected void bind(VideoLiveRecommendInfo info, RecommendItemClickListener listener, int position) {
        // Any missing piece returns before anything is stored, so the holder keeps the info and
        // listener of its previous bind.
        if (info == null
                || context == null
                || context.getResources() == null
                || titleText == null
                || statusText == null
                || coverImage == null
        ) return;
        recommendInfo = info;
        this.position = position;
        titleText.setText(info.getName());

        ImageManager.getInstance(context)
                .displayImageDefault(coverImage, info.getCoverSmall(),
                        LiveDrawableIds.host_common_default_avatar_gray);

        // Status 5 shows 预告 without the icon, 9 shows 直播中 with it, and 1 hides the icon and shows
        // 回放 only when isPlaybackStatus is true. Code 1 without playback leaves the text as a
        // previous bind set it, and any other code leaves both text and icon unchanged.
        switch (info.getStatus()) {
            case 5:
                statusText.setText("预告");
                ViewUtils.setVisibilityAll(View.GONE, statusIcon);
                break;
            case 9:
                statusText.setText("直播中");
                ViewUtils.setVisibilityAll(View.VISIBLE, statusIcon);
                break;
            case 1:
                if (info.isPlaybackStatus()) {
                    statusText.setText("回放");
                }
                ViewUtils.setVisibilityAll(View.GONE, statusIcon);
                break;
            default:
        }
        this.listener = listener;

        ZalviDorManager.TraceBuilder traceBuilder = new ZalviDorManager.TraceBuilder();
        // Logged on every bind, so a row scrolled back into view is reported again; position 0 is
        // sent as positionNew "1".
        traceBuilder.setMetaId(47637).setServiceId("slipPage")
                .put("currPage", "videoLive")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())

                //当前坑位
                .put("positionNew", String.valueOf(position + 1))
                .put("recommendLiveId", String.valueOf(recommendInfo.getId()))
                // 条目对应直播的状态：预约/直播中/回放
                .put("itemLiveBroadcastStatus", String.valueOf(recommendInfo.getStatus()))
                .putAll(TraceProps.createSlipPageTraceProps(recommendInfo.xmRequestId, String.valueOf(recommendInfo.getId())))
                .createTrace();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == LiveViewIds.live_video_recommend_iv) {
            // Without a bound item, a listener or a URL the tap is ignored and no click trace is
            // sent.
            if (listener == null || recommendInfo == null || TextUtils.isEmpty(recommendInfo.getItingUrl())) return;
            String playUrl = PlaySourceUrls.appendPlaySource(recommendInfo.getItingUrl(), 4073);
            listener.openUrl(playUrl);

            // The click trace goes out after openUrl and, unlike the exposure trace, carries no
            // slip-page request props.
            ZalviDorManager.TraceBuilder traceBuilderClick = new ZalviDorManager.TraceBuilder();
            traceBuilderClick.click(47636)
                    .put("currPage", "videoLive")
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())

                    //当前坑位
                    .put("positionNew", String.valueOf(position + 1))
                    .put("recommendLiveId", String.valueOf(recommendInfo.getId()))
                    // 条目对应直播的状态：预约/直播中/回放
                    .put("itemLiveBroadcastStatus", String.valueOf(recommendInfo.getStatus()))
                    .createTrace();

        }
    }

}
