/*
 * Shows a countdown to a scheduled live as day, hour and minute boxes, with a subscribe button
 * whose text, colors and visibility follow the bound info. Minutes are rounded up whenever seconds
 * remain, carrying into the hour at 59. A subscribe exposure trace is sent on the first bind and
 * whenever the subscribed state differs from the previous bind, using fields that persist across
 * rebinds of the same holder. Taps on the button are debounced, forwarded to the listener and
 * traced with the state from the last bind.
 */
package com.obratec.ting.android.live.video.adapter.countdown.vp;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.video.data.model.VpInfo;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ClickDebouncer;

import app.ui.util.ViewUtils;

import app.resources2.ColorResources;

public class CountDownVPHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView titleText;
    public TextView descText;
    public TextView dayText;
    public TextView hourText;
    public TextView minuteText;
    public TextView subscribeButton;
    private final Context context;
    public interface CountDownClickListener{
        void onSubscribeClick();
    }
    private CountDownClickListener listener;
    private boolean subscribed;
    /**
     * Reused by setTimeText to build zero-padded values without a new builder on each call.
     */
    private StringBuilder timeBuilder = new StringBuilder();
    private boolean firstBind;
    /**
     * Compared with the new state in bind to decide whether to send the subscribe trace again.
     */
    private boolean lastSubscribed; // 上次订阅的状态

    public CountDownVPHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        titleText = itemView.findViewById(LiveViewIds.live_video_count_down_title);
        descText = itemView.findViewById(LiveViewIds.live_video_count_down_des);
        dayText = itemView.findViewById(LiveViewIds.live_tv_day);
        hourText = itemView.findViewById(LiveViewIds.live_tv_hour);
        minuteText = itemView.findViewById(LiveViewIds.live_tv_minute);
        subscribeButton = itemView.findViewById(LiveViewIds.live_tv_subscribe);
        subscribeButton.setOnClickListener(this);
        firstBind = true; // 初始化为true，表示第一次绑定
    }

    private void trackSubscribe(String text){
        ZalviDorManager.TraceBuilder traceBuilderExposure = new ZalviDorManager.TraceBuilder();
        traceBuilderExposure.setMetaId(47635).setServiceId("slipPage")
                .put("currPage", "videoLive")
                .put("Item", text)
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .putAll(LiveRoomInfoManager.getInstance().getRequestParamsWithRoom()).createTrace();
    }
    /** 设置具体时间 */
    private void setTimeText(TextView textView, long time) {
        // Zero and negative values both show "00". Values from 1 to 9 get a leading zero, and 10
        // or more are shown as is, so 120 days prints 120.
        if(time <= 0){
            textView.setText("00");
            return;
        }
        if (timeBuilder == null) return;
        if(time < 10){
            timeBuilder.setLength(0);
            textView.setText(timeBuilder.append("0").append(time).toString());
        }else{
            textView.setText(String.valueOf(time));
        }
    }

    protected void bind(VpInfo.CountDownInfo info, CountDownClickListener listener) {
        if (info == null
            || dayText == null
            || hourText == null
            || minuteText == null
            || subscribeButton == null
            || titleText == null
            || descText == null
        ) return;

        // Kept for onClick, which traces the state as of this bind rather than after the tap.
        subscribed = info.isSubscribe();
        setTimeText(dayText, info.getDay());
        //若秒>0 且 分>=59 时，小时需要加一
        setTimeText(hourText, (info.getSecond() > 0 && info.getMin() >= 59)?
                info.getHour() + 1 : info.getHour());

        // Remaining seconds round the minute up: 1 h 20 min 30 s shows 01:21, and 3 h 59 min 10 s
        // shows 04:00 via the hour bump above. Days never roll over, so 0 d 23 h 59 min 5 s shows
        // 24 in the hour box.
        if (info.getSecond() > 0 && info.getMin() < 59) {
            setTimeText(minuteText, info.getMin() + 1);
        } else if (info.getSecond() > 0 && info.getMin() == 59) {
            setTimeText(minuteText, 0);
        } else {
            setTimeText(minuteText, info.getMin());
        }

        // Background and text color change only when resources are available; the label text below
        // is set either way.
        if (context != null && context.getResources() != null) {
            //订阅情况文字和背景样式更改
            subscribeButton.setBackground(context.getResources()
                    .getDrawable(subscribed ?
                            LiveDrawableIds.live_bg_video_follow_guide_followed :
                            LiveDrawableIds.live_bg_video_follow_guide_unfollow));
            subscribeButton.setTextColor(
                    context.getResources().getColor(subscribed ? ColorResources.live_color_80ffffff : ColorResources.livecomm_color_FF4646)
            );
        }
        String subscribeText = subscribed ? "已预约" : "预约直播";
        subscribeButton.setText(subscribeText);
        setListener(listener);
        // Only the sign of the sum is used. It is 0 when all four parts are 0, which shows the
        // starting-soon texts and hides the button.
        long allTime = info.getDay() + info.getHour() + info.getMin() + info.getSecond();
        if (allTime <= 0) {
            titleText.setText("本场直播即将开始");
            descText.setText("主播正在赶来的路上，请耐心等待");
            ViewUtils.setVisibilityAll(View.GONE, subscribeButton);
        } else {
            titleText.setText("距离本场直播开始");
            descText.setText("预约会收到开播提醒");
            ViewUtils.setVisibilityAll(View.VISIBLE, subscribeButton);
        }

        // 首次绑定或预约状态变化时上报预约情况
        if(firstBind || subscribed != lastSubscribed){
            trackSubscribe(subscribed ? "已预约" : subscribeText);
        }
        lastSubscribed = subscribed;
        // Cleared only after the trace check, so the first bind always reports.
        firstBind = false;

    }

    public void setListener(CountDownClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == LiveViewIds.live_tv_subscribe) {
            //防止快速多次点击
            if (!ClickDebouncer.getInstance().onClick(view)) {
                // The debouncer rejected this tap as too close to the previous one, so neither the
                // listener nor the trace runs.
                return;
            }
            if (listener != null) {
                listener.onSubscribeClick();
            }
            // The Item value reflects the state from the last bind, before the listener acted on
            // this tap.
            ZalviDorManager.TraceBuilder traceBuilderClick = new ZalviDorManager.TraceBuilder();
            traceBuilderClick.click(47634)
                    .put("currPage", "videoLive")
                    .put("Item",
                            subscribed ? "已预约" : "预约直播")
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        }
    }
}
