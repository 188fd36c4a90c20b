/*
 * Shows a horizontal row of at most six hot words in the live room for a limited time, and
 * notifies the room host when words arrive, when one is clicked and when the row's visibility
 * changes. Each new room detail posts a delayed background RefreshUiTask unless the component is
 * closed, the host is busy or accessibility touch is on. Login loading triggers requestHotWords.
 * The result arrives in onSuccess, which stores the model, fills the list once the layout is
 * inflated and posts hideRunnable on the main thread after refreshIntervalMs. The requested
 * visibility is stored and applied again after inflation and when Pia mode ends, while Pia mode
 * keeps the row hidden. randomHotWord picks one word from the server list, or from a built-in list
 * when the server sent none.
 */
package com.obratec.ting.android.live.host.components.hotword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.res.ViewIds;
import app.resources4.LiveViewIds;
import app.stats2.ToastUtil;
import app.async.TaskScheduler;
import app.chat.message.LoginCallback;
import live.request.LiveRoomApi;
import live.setting.LiveSettingManager;
import login.UserInfoManager;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.common.input.model.HotWordModel;
import com.obratec.ting.android.live.common.input.recylcerview.HotWordGradientItemDecoration;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import hotword.HotWordProvider;
import hotword.HotWordHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import callback.ResultCallback;

/**
 * 直播间热词组件
 */
public class HotWordComponent extends RoomDataComponent<BaseRoomDetail> implements ResultCallback<HotWordModel>, HotWordProvider, LoginCallback {

    /**
     * 热词显示时长（毫秒），到时后隐藏热词
     */
    private long refreshIntervalMs = 10 * 1000;
    //热词和刷新
    private ViewGroup hotWordContainer;
    /**
     * These views are bound in onViewCreated and stay null before inflation.
     * setHotWordsVisibility guards only the container.
     */
    private RecyclerView hotWordRecycler;
    private Button moreButton;
    /**
     * Last successful response; null until the first success, and read by initHotWords,
     * randomHotWord and both trace events.
     */
    private HotWordModel hotWordModel;

    /**
     * Kept as a field so the same instance can be removed from the main queue before reposting, on
     * detach and on room switch.
     */
    private final Runnable hideRunnable = () -> hideHotWords();

    /**
     * Last requested visibility, stored even while the container is missing or Pia mode hides it,
     * so it can be applied again later.
     */
    private int visibility;

    /**
     * Pending background task, kept so it can be cancelled when rescheduled, on landscape and in
     * resetView.
     */
    private RefreshUiTask mHandleHotWordTask;

    @Override
    public int getLayoutId() {
        return R.layout.drabevan_layout_hot_word;
    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModel) {
        //do nothing
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModel) {
        // Requests only once room detail exists; a login that loads before the detail triggers
        // nothing here.
        if (!isClosed() && getLiveDetail() != null) {
            requestHotWords();
        }
    }

    @Override
    public void onHideAll() {
        setHotWordsVisibility(View.GONE);
    }

    @Override
    public void setHostData(@NonNull BaseRoomDetail output) {
        super.setHostData(output);
        // Reloaded from settings for every new detail; a value of zero or less makes initHotWords
        // hide the row.
        refreshIntervalMs = LiveSettingManager.getHotWordShowMillis();

        HotWordHost hotWordHost = getComponentOrNull(HotWordHost.class);
        boolean hostIsBusy = hotWordHost != null && hotWordHost.isHostBusy();

        if (!isClosed() && !hostIsBusy && !AccessibilityUtil.isAccessibilityTouchEnabled()) {
            // The previous pending task is removed before a new one is posted, so repeated host
            // data does not stack tasks.
            TaskScheduler.removeBackground(mHandleHotWordTask);
            mHandleHotWordTask = new RefreshUiTask(new WeakReference<>(this));
            TaskScheduler.postBackgroundDelayed(mHandleHotWordTask, 1100);

        } else {
            setHotWordsVisibility(View.GONE);
        }
    }

    /**
     * 切到横屏时取消任务并隐藏热词
     */
    @Override
    public void onOrientationChanged2(int orientation, boolean fullScreen) {
        super.onOrientationChanged2(orientation, fullScreen);
        // Only the switch to landscape is handled; returning to portrait posts nothing here.
        if (isLandscape()) {
            TaskScheduler.removeBackground(mHandleHotWordTask);
            onHideAll();
        }
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        UserInfoManager.getCurrentInstance().addListener(this);
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        TaskScheduler.removeMain(hideRunnable);
        UserInfoManager.getCurrentInstance().removeListener(this);
    }

    @Override
    public void onError(int code, String message) {
        // Code and message are joined without a separator, e.g. 500 and "err" show "500err".
        ToastUtil.showToast(code + message);
    }

    @Override
    public void onSuccess(@Nullable HotWordModel hotWordModel) {


        // Drops null results, responses that arrive before room detail, and responses that arrive
        // when the UI can no longer update.
        if (hotWordModel == null || getLiveDetail() == null || !canUpdateUi()) {
            return;
        }
        this.hotWordModel = hotWordModel;
        // Stamps the request id that the click and slip-page trace events later read.
        this.hotWordModel.xmRequestId = TraceProps.getRequestId2();

        initHotWords();

        try {
            // Any failure while notifying the host is printed and not rethrown, so the UI set up
            // above stays in place.
            getComponentHost().getInteraction(HotWordHost.class).notifyHotWords(this.hotWordModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void resetView() {
        // 后台任务终止
        TaskScheduler.removeBackground(mHandleHotWordTask);
    }

    private void showHotWords(String[] hots) {

        List<String> hotWords = new ArrayList<>();
        // Caps the list at six entries, e.g. the 15 built-in words show only the first six.
        for (int i = 0; i < hots.length && i < 6; i++) {
            hotWords.add(hots[i]);
        }
        HotWordAdapter hotWordAdapter = new HotWordAdapter(hotWords);
        hotWordRecycler.setAdapter(hotWordAdapter);

        HotWordGradientItemDecoration.doTopGradualEffect(getActivityContext(), hotWordRecycler);

    }

    private void initHotWords() {
        // Fallback words used when the server returns none.
        String[] hostHotWords = {"666", "主播厉害了", "🐂🍺", "好听", "为主播疯狂打call", "哈哈", "再来一首吧", "歌唱的真好", "啊哈哈",
                "比原唱还好", "😄", "👍", "小姐姐声音真迷人", "hi！", "我是萌新 主播大大多关照"};

        // With no model or a non-positive interval the row is hidden and no hide timer is posted.
        if (hotWordModel == null || refreshIntervalMs <= 0) {
            setHotWordsVisibility(View.GONE);
            return;
        }
        Logger.i("HotWordComponent", " initHotWord hotWord 1= " + Arrays.toString(hotWordModel.hotWords));
        // Landscape and fullscreen both hide the row and skip the list setup.
        if (!isPortraitAllowed()) {//横屏
            setHotWordsVisibility(View.GONE);
            return;
        } else if (isFullscreen()) {
            setHotWordsVisibility(View.GONE);
            return;
        }

        Logger.i("HotWordComponent", " initHotWord hotWord 2= " + Arrays.toString(hotWordModel.hotWords));

        // Deferred until inflation, because the container, list and button are null before
        // onViewCreated.
        runAfterInflate(() -> {
            Logger.i("HotWordComponent", " initHotWord hotWord 3= " + Arrays.toString(hotWordModel.hotWords));
            //使用接口返回的热词，没有时使用默认热词
            setHotWordsVisibility(View.VISIBLE);
            String[] hots;
            if (hotWordModel.hotWords != null && hotWordModel.hotWords.length > 0) {
                hots = new String[hotWordModel.hotWords.length];
                System.arraycopy(hotWordModel.hotWords, 0, hots, 0, hotWordModel.hotWords.length);
            } else {
                hots = new String[hostHotWords.length];
                System.arraycopy(hostHotWords, 0, hots, 0, hostHotWords.length);
            }

            showHotWords(hots);

            // The listener is set again on each successful load.
            moreButton.setOnClickListener(v -> onMoreClicked(v));

            // Removing before posting keeps only the latest timer, so the row hides
            // refreshIntervalMs after the last load, e.g. 10 000 ms with the initial value.
            TaskScheduler.removeMain(hideRunnable);
            TaskScheduler.postMainDelayed(hideRunnable, refreshIntervalMs);
        });
    }

    protected void requestHotWords() {
        // Drops the reference to the pending background task before the request starts.
        mHandleHotWordTask = null;
        LiveRoomApi.getHotWords(getRoomBizType(), getLiveId(), this);
    }

    private void onMoreClicked(View v) {

        // Signed-out users are sent to login; no refresh starts and the row stays visible.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getActivityContext());
            return;
        }
        try {
            HotWordHost refreshHost = getComponentHost().getInteraction(HotWordHost.class);
            refreshHost.startRefresh();
            // The refresh is finished 260 ms after it starts, on the button's message queue;
            // failures there are printed.
            moreButton.postDelayed(() -> {
                try {
                    refreshHost.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 260);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the row even if the host interaction above threw.
        setHotWordsVisibility(View.GONE);
    }

    private void hideHotWords() {
        // 隐藏面板
        setHotWordsVisibility(View.GONE);
    }

    /**
     * 设置热词是否可见
     *
     * @param visibility
     */
    @Override
    public void setHotWordsVisibility(int visibility) {
        Logger.i("HotWordComponent", " setHotWordsVisibility " + visibility);
        // Stored before the null check so onViewCreated or leaving Pia mode can apply it later.
        this.visibility = visibility;
        // When the container is null, only the requested state is stored; onViewCreated applies
        // it after inflation.
        if (hotWordContainer == null)
            return;
        // Pia 模式下一直隐藏, 同时通知层级更新
        if (isPiaMode()) {
            hotWordContainer.setVisibility(View.GONE);
            notifyHostLayer(false);
            return;
        }
        hotWordContainer.setVisibility(visibility);
        // The host learns that the layer is visible only for VISIBLE; INVISIBLE and GONE both
        // report false.
        notifyHostLayer(visibility == View.VISIBLE);

    }

    protected void notifyHostLayer(boolean visible) {
        try {
            getComponentHost().getInteraction(HotWordHost.class).notifyLayer(visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏热词view
     */
    protected void hideHotWordsView() {
        // Hides without changing the stored visibility, so the previous state comes back when Pia
        // mode ends.
        if (hotWordContainer != null) {
            hotWordContainer.setVisibility(View.GONE);
        }
        notifyHostLayer(false);
    }

    @Override
    public void setPiaMode(boolean isPiaMode) {
        if (isPiaMode) {
            hideHotWordsView();
        } else {
            // Leaving Pia mode applies the last requested visibility again.
            setHotWordsVisibility(visibility);
        }
    }

    @Override
    public void onSwitchRoom2(long newId, Bundle extraInfo) {
        super.onSwitchRoom2(newId, extraInfo);
        // Only the hide timer is cancelled on room switch; the background task is left as is.
        TaskScheduler.removeMain(hideRunnable);
    }

    @Override
    public void onViewCreated(@NonNull View root) {
        super.onViewCreated(root);
        hotWordContainer = findViewById(ViewIds.live_ll_hot_word_layout);
        hotWordRecycler = hotWordContainer.findViewById(ViewIds.live_rv_hotword);
        hotWordRecycler.setLayoutManager(new LinearLayoutManager(getActivityContext(), RecyclerView.HORIZONTAL, false));
        moreButton = hotWordContainer.findViewById(ViewIds.live_btn_more_hot_word);

        // A closed component stays hidden whatever the Pia mode or stored visibility.
        if (isClosed()) {
            setHotWordsVisibility(View.GONE);
        } else if (isPiaMode()) {
            hideHotWordsView();
        } else {
            setHotWordsVisibility(visibility);
        }
    }

    @Override
    public String randomHotWord() {

        String[] hostHotWords = {"666", "主播厉害了", "🐂🍺", "好听", "为主播疯狂打call", "哈哈", "再来一首吧", "歌唱的真好", "啊哈哈",
                "比原唱还好", "😄", "👍", "小姐姐声音真迷人", "hi！", "我是萌新 主播大大多关照"};


        // Picks uniformly from the server list when it has entries, otherwise from the built-in
        // list; a new Random is created per call.
        if (hotWordModel != null && hotWordModel.hotWords != null && hotWordModel.hotWords.length > 0) {
            Random random = new Random();
            return hotWordModel.hotWords[random.nextInt(hotWordModel.hotWords.length)];
        } else {
            Random random = new Random();
            return hostHotWords[random.nextInt(hostHotWords.length)];
        }

    }

    private class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.HotwordViewHolder> {

        List<String> items;

        public HotWordAdapter(List<String> items) {
            this.items = items;
        }

        public class HotwordViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public HotwordViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(LiveViewIds.live_tv_hotword);
            }
        }


        private void onItemClick(HotwordViewHolder viewHolder, View v) {

            // Skips clicks whose adapter position no longer fits the list.
            if (items == null || viewHolder.getAdapterPosition() >= items.size()) {
                return;
            }
            String keyWord = items.get(viewHolder.getAdapterPosition());
            try {
                getComponentHost().getInteraction(HotWordHost.class).onHotWordClicked(keyWord);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Map<String, String> properties = TraceProps.createClickTraceProps(hotWordModel != null ? hotWordModel.xmRequestId : null);
            // Click event with a 1-based position, so the first word reports "1".
            new ZalviDorManager.TraceBuilder()
                    .click(34316)//设置事件ID
                    .put("currPage", "liveRoom")
                    .put("position", viewHolder.getAdapterPosition() + 1 + "")
                    .put("keywordName", keyWord)
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .putAll(properties)
                    .createTrace();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull HotwordViewHolder holder, int position) {
            if (position < 0 || position > getItemCount()) {
                return;
            }

            String text = items.get(position);
            // Words longer than 20 characters are split by a newline at index 20, e.g. a
            // 25-character word shows 20 characters, a line break, then 5.
            if (20 < text.length()) {
                text = new StringBuilder(items.get(position)).insert(20, "\n").toString();
            }
            holder.textView.setText(text);
            holder.itemView.setOnClickListener(v -> onItemClick(holder, v));

            String position_ = "" + (position + 1);
            String txt = text;

            // An exposure event is sent on every bind, so a word that scrolls back into view is
            // reported again.
            Map<String, String> properties = TraceProps.createSlipPageTraceProps(hotWordModel != null ? hotWordModel.xmRequestId : null, text);
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(34315) //设置事件ID
                    .setServiceId("slipPage")
                    .put("currPage", "liveRoom")
                    .put("position", position_)
                    .put("keywordName", txt)
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .putAll(properties)
                    .createTrace();

        }

        @NonNull
        @Override
        public HotwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivityContext());
            View view = layoutInflater.inflate(com.obratec.ting.android.live.common.R.layout.live_common_item_hotword, parent, false);
            return new HotwordViewHolder(view);
        }
    }

}
