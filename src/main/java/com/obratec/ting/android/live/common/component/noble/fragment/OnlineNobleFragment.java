/*
 * Shows a slide-up panel of noble users online in a live room and reloads it every 15 seconds.
 * onCreate reads the room, chat and anchor ids, the initial count and the live type from the
 * arguments. initUi binds the views and builds refreshTask. loadData queries the server; on
 * success it stores the response in nobleData and calls renderData, which shows either the list
 * with an optional per-level footer or a lazily inflated empty layout. Success and error both
 * schedule the next load; onResume schedules one and onPause and onDestroy cancel it. The buy
 * button sends logged-out users to login and others to the buy page.
 */
package com.obratec.ting.android.live.common.component.noble.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import callback.ResultCallback;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.ClickDebouncer;
import app.live.noble.NobleOnlineRequest;
import live.setting.LiveSettingManager;
import login.UserInfoManager;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.component.noble.adapter.OnlineNobleAdapter;
import com.obratec.ting.android.live.common.component.noble.entity.LiveItemOnlineNoble;
import com.obratec.ting.android.live.common.component.noble.entity.LiveItemOnlineNobleBrowse;
import com.obratec.ting.android.live.common.component.noble.entity.ModelOnlineNoble;
import com.obratec.ting.android.live.common.component.noble.view.OnlineNobleListFooterView;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.configcenter.entity.VipOpenEntrance;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;

import java.util.List;

public class OnlineNobleFragment extends BaseVerticalSlideContentFragment implements View.OnClickListener, OnlineNobleAdapter.OnItemClickListener {
    protected Context context;
    protected ListView listView;
    /**
     * The stubs stay non-null until inflated, then are set to null. The null checks are how the
     * code tells whether inflation already happened.
     */
    protected ViewStub listStub;
    protected LinearLayoutCompat emptyLayout;
    protected ViewStub emptyStub;
    protected TextView countView;
    protected ImageView selfAvatarView;
    protected TextView supportTextView;
    protected TextView buyNobleTextView;
    protected View bottomSpaceView;
    protected LinearLayout bottomLayout;
    /**
     * Kept so the next render can remove it before adding a fresh one.
     */
    protected OnlineNobleListFooterView footerView;
    protected OnlineNobleAdapter nobleAdapter;

    /**
     * Read from the arguments in onCreate and passed to the online-noble query.
     */
    protected long roomId;
    protected long chatId;
    protected long anchorId;
    /**
     * Initial count shown before the first response replaces it.
     */
    protected int onlineNobleNum;
    /**
     * Appended to the buy URL as bizType.
     */
    protected int liveType;

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment. refreshTask
     * runs loadData.
     */
    protected Handler handler = new Handler();
    protected Runnable refreshTask;
    /**
     * The last successful response. While it is null, loadData shows the loading state and errors
     * show the error page.
     */
    protected ModelOnlineNoble nobleData;
    /**
     * False here; the subclass sets it to true in initUi.
     */
    protected boolean whiteTheme = false;

    @Override
    public int getContainerLayoutId() {
        return R.layout.livecomm_fra_online_noble;
    }

    @Override
    protected String getPageLogicName() {
        return "在线贵族列表";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        context = ActivityContextHelper.getContextOrTopActivity(getActivity());
        listStub = (ViewStub) findViewById(ViewIds.live_vs_online_noble_list);
        emptyStub = (ViewStub) findViewById(ViewIds.live_vs_none_noble);
        countView = (TextView) findViewById(ViewIds.live_tv_online_noble_count);
        selfAvatarView = (ImageView) findViewById(ViewIds.live_iv_self_avatar);
        supportTextView = (TextView) findViewById(ViewIds.live_tv_support);
        buyNobleTextView = (TextView) findViewById(ViewIds.live_tv_buy_noble);
        bottomSpaceView = findViewById(ViewIds.live_space_bottom);
        bottomLayout = (LinearLayout) findViewById(ViewIds.live_noble_bottom);

        // Uses the count from the arguments until renderData sets the server count.
        countView.setText(getString(R.string.liveaudi_online_noble_title, onlineNobleNum));
        // Made visible only when the config entrance allows the noble list. Otherwise the bottom
        // area keeps the visibility its layout sets.
        if (isNobleListVisible()) {
            bottomSpaceView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        buyNobleTextView.setOnClickListener(this);
        // Created here, so postRefreshDelayed does nothing before initUi has run.
        refreshTask = new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        };
    }

    @Override
    protected void loadData() {
        LiveCommonUtils2.LiveLog.logInfo("loadOnlineNoble data");
        // The loading state appears only before the first success. Later refreshes keep the
        // current content on screen.
        if (nobleData == null) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        }
        ChatUserAvatarCache cache = ChatUserAvatarCache.self();
        // The user's own avatar is loaded only when logged in and the avatar cache exists.
        if (cache != null && UserInfoManager.isLoggedIn()) {
            cache.displayImage(selfAvatarView, UserInfoManager.getUid2(), DrawableIds.host_common_default_avatar_gray);
        }
        NobleOnlineRequest.queryOnlineNoble(chatId, roomId, anchorId, new ResultCallback<ModelOnlineNoble>() {
            @Override
            public void onSuccess(@Nullable ModelOnlineNoble modelOnlineNoble) {
                // The response can arrive after the fragment can no longer update its UI, and is
                // then dropped without scheduling another refresh.
                if (!canUpdateUi()) {
                    return;
                }
                // Stored even when null. In that case renderData shows the empty state, and a
                // later error shows the error page because nobleData is null again.
                nobleData = modelOnlineNoble;
                renderData(modelOnlineNoble);
                restartRefresh(OnlineNobleFragment.this);
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
            }

            @Override
            public void onError(int i, String s) {
                if (!canUpdateUi()) {
                    return;
                }
                // Errors still schedule the next load, so polling continues. The error page
                // appears only if nothing has loaded yet; otherwise the older data stays.
                restartRefresh(OnlineNobleFragment.this);
                if (nobleData == null) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                }
            }
        });

    }

    @Override
    protected void loadDataError() {
        super.loadDataError();
    }

    /**
     * Fills the count and buy texts from the response, then shows either the list or the empty
     * state.
     */
    protected void renderData(ModelOnlineNoble data) {
        if (data == null || data.data == null) {
            showEmptyState();
            return;
        }
        ModelOnlineNoble.NobleData result = data.data;
        countView.setText(getString(R.string.liveaudi_online_noble_title, result.onlineCount));

        // buyType 2 selects the renew texts, with the support line naming the logged-in user. Any
        // other value selects the open texts.
        if (2 == result.buyType) {
            LoginInfoModelNew loginInfoModel = UserInfoManager.getCurrentInstance().awaitLoginInfo();
            if (loginInfoModel != null) {
                supportTextView.setText(getString(R.string.liveaudi_online_noble_renew, loginInfoModel.getNickname()));
            }
            buyNobleTextView.setText(getString(R.string.liveaudi_online_noble_renew_btn));
        } else {
            supportTextView.setText(getString(R.string.liveaudi_online_noble_bottom_text));
            buyNobleTextView.setText(getString(R.string.liveaudi_online_noble_open));
        }

        List<LiveItemOnlineNoble> nobleList = result.nobleList;
        // An empty or missing list shows the empty state. The count and texts set above still stay
        // updated.
        if (nobleList == null || nobleList.size() <= 0) {
            showEmptyState();
            return;
        }

        // The list is inflated once; afterwards the stub is null and listView is reused.
        if (listStub != null) {
            listView = (ListView) listStub.inflate();
            listStub = null;
            bindSubScrollerView(listView);
        }

        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }

        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.INVISIBLE);
        }

        // The old footer is removed so each render has at most one footer.
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        // The adapter is rebuilt on every render with the current theme.
        nobleAdapter = new OnlineNobleAdapter(context, result.nobleList, whiteTheme);
        nobleAdapter.setOnItemClickListener(this);
        List<LiveItemOnlineNobleBrowse> lobleListLevel = result.browseNobleList;
        // The footer is added before setAdapter and only when browse entries exist.
        if (lobleListLevel != null && lobleListLevel.size() > 0) {
            footerView = new OnlineNobleListFooterView(context, result.browseNobleList);
            listView.addFooterView(footerView);
        }
        listView.setAdapter(nobleAdapter);
    }

    /**
     * Inflates the empty layout once, shows it, and hides the list with INVISIBLE so its layout
     * space is kept.
     */
    protected void showEmptyState() {
        if (emptyStub != null) {
            emptyLayout = (LinearLayoutCompat) emptyStub.inflate();
            emptyStub = null;
        }
        if (emptyLayout.getVisibility() != View.VISIBLE) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (listView != null && listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickDebouncer rejects are ignored.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == ViewIds.live_tv_buy_noble) {
            // A logged-out user gets the panel dismissed and the default login flow started.
            if (!UserInfoManager.isLoggedIn()) {
                dismiss();
                UserInfoManager.loginWithDefault(context);
                return;
            }

            // The buy page opens only when the last response carries a non-empty buyUrl. For
            // example, liveType 1 appends bizType=1. Otherwise the click does nothing.
            if (nobleData != null && nobleData.data != null) {
                String buyUrl = nobleData.data.buyUrl;
                if (!TextUtils.isEmpty(buyUrl)) {
                    buyUrl = LiveWebUtil.appendQueryParam(buyUrl, "bizType=" + liveType);
                    dismiss();
                    startFragment(NativeHybridFragment.newInstance(buyUrl, true));
                }

            }
        }
    }

    /**
     * Lets the anonymous callback reschedule the refresh on the given fragment.
     */
    static void restartRefresh(OnlineNobleFragment fragment) {
        fragment.postRefreshDelayed();
    }

    /**
     * Removing the pending task before posting keeps at most one refresh queued. The delay is 15 *
     * 1000 = 15000 ms.
     */
    private void postRefreshDelayed() {
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, 15 * 1000);
        }

    }

    /**
     * Missing keys read as 0 because getLong and getInt default to 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomId = getArguments().getLong("key_room_id");
            chatId = getArguments().getLong("key_chat_id");
            anchorId = getArguments().getLong("key_anchor_id");
            onlineNobleNum = getArguments().getInt("online_noble_num");
            liveType = getArguments().getInt("live_type");
        }
    }

    /**
     * After handler and refreshTask are set to null, the null checks in postRefreshDelayed make it
     * do nothing.
     */
    @Override
    public void onDestroy() {
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            refreshTask = null;
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Stops polling while paused. onResume posts again, so the next load comes 15 s after
     * resuming.
     */
    @Override
    public void onPause() {
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        postRefreshDelayed();
    }

    /**
     * Looks up the clicked row's item in the adapter by position.
     */
    @Override
    public void onItemClick(int position) {
        if (nobleAdapter != null) {
            LiveItemOnlineNoble item = (LiveItemOnlineNoble) nobleAdapter.getItem(position);
        }
    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return true;
    }

    /**
     * True only when the entrance config exists, isopen is set, and either showAll or
     * showNobleList holds.
     */
    protected boolean isNobleListVisible() {
        VipOpenEntrance vipOpenEntrance = LiveSettingManager.getVipOpenEntrance();
        return vipOpenEntrance != null && vipOpenEntrance.isopen && (vipOpenEntrance.showAll() || vipOpenEntrance.showNobleList());
    }
}
