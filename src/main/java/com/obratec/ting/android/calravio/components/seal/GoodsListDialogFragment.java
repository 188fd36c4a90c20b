/*
 * Bottom dialog that lists a live room's goods and reacts to item, buy, shop and order clicks.
 * newInstance packs the ids into arguments, onCreate reads them back, initContentView binds the
 * views and the adapter, and loadData starts a versioned list query. The controller forwards push
 * messages to onGoodsOrderChanged and onGoodsInfoChanged, which patch the adapter in place. When a
 * patch fails they fall back to a full reload with the version reset. Clicks rewrite the goods URL
 * with tracking data and open it by scheme routing, through the host listener, or as a hybrid
 * page.
 */
package com.obratec.ting.android.calravio.components.seal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.liveurl.LiveUrls;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.ad.data.goods.GoShoppingTrackModel;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.host.adapter.GoodsAdapter;
import com.obratec.ting.android.live.host.data.goods.LiveGoodsInfo;
import com.obratec.ting.android.live.host.data.goods.LiveGoodsListInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.live.ids.StyleIds;
import app.resources4.DrawableIds;
import app.resources4.LiveViewIds;

import app.navigation.LiveUrlUtils;
import app.support2.UrlUtil;
import login.UserInfoManager;

import callback.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GoodsListDialogFragment extends BaseLoadDialogFragment implements View.OnClickListener {

    private PullToRefreshRecyclerView recyclerView;
    private GoodsAdapter adapter;
    private LinearLayout emptyView;

    private TextView countView, orderView;
    private TextView marketView;

    /**
     * Version returned by the last successful list query; it is sent with the next query, and a
     * reset sets it back to 0.
     */
    private long version;

    private long anchorId;
    private long roomId;
    /**
     * Activity captured in newInstance; onStart prefers it over getActivity when copying system UI
     * visibility.
     */
    private Activity activity;
    private int businessId;
    private long videoId;

    /**
     * Host callbacks; may be null, in which case host-panel URLs and goods selection are silently
     * skipped.
     */
    private GoodsActionListener listener;

    private void initRecyclerView() {
        recyclerView = (PullToRefreshRecyclerView) findViewById(LiveViewIds.live_goods_recyclerview);

        // Pull and load-more are disabled, so the two listener callbacks below are empty.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.setHasMore(false);
        recyclerView.setOnRefreshLoadMoreListener(new PullToRefreshRecyclerView.b_2() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void n0() {
            }
        });


        // The adapter is created only once and reused if the content view is built again.
        if (adapter == null) {
            adapter = new GoodsAdapter(getContext());
            adapter.setListener(new GoodsAdapter.GoodsActionListener() {
                @Override
                public void onItemClick(LiveGoodsInfo goodsInfo) {
                    // The dialog is dismissed before any checks, so a goods item with an empty url
                    // just closes the list.
                    dismiss();
                    if (!TextUtils.isEmpty(goodsInfo.url)) {
                        // trace
                        new ZalviDorManager.TraceBuilder()
                                .setMetaId(33405)
                                .setServiceId("dialogClick")
                                .put("productId", goodsInfo.gid + "")
                                .put("productName", goodsInfo.title)
                                .put("srcChannel", goodsInfo.channel + "")
                                .put("productNum", goodsInfo.score + "")
                                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                                .createTrace();

                        GoShoppingTrackModel shoppingTrackModel = new GoShoppingTrackModel();
                        String url = goodsInfo.url;
                        // The track model carries business, room and video ids; it is either
                        // appended as H5 params or serialized to JSON, depending on the channel.
                        shoppingTrackModel.setOrdersourceValue(businessId, roomId, videoId);
                        // For channel 16 or 17 the string "?" plus the H5 params (no "?" when the
                        // url already ends with one) goes through URLEncoder as a whole and is
                        // appended to the url.
                        if (goodsInfo.channel == 16 || goodsInfo.channel == 17) {
                            StringBuilder stringBuilder = new StringBuilder(url.endsWith("?") ? "" : "?");
                            stringBuilder.append(shoppingTrackModel.getH5Params());
                            try {
                                url = url + URLEncoder.encode(stringBuilder.toString(), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                        } else if (url.contains("__CONTEXT__")) {
                            // Other channels embed the whole track model as URL-encoded JSON in
                            // place of the __CONTEXT__ placeholder; urls without it pass through
                            // unchanged.
                            try {
                                url = url.replace("__CONTEXT__", URLEncoder.encode(new Gson().toJson(shoppingTrackModel), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        // The session placeholder becomes the video id; for example with videoId
                        // 42, "sid=_SESSIONID_" turns into "sid=42".
                        if (url.contains("_SESSIONID_")) {
                            url = url.replace("_SESSIONID_", videoId + "");
                        }
                        // Item clicks always open inside this app's own flow, never through the
                        // host panel listener.
                        openUrl(url, false);
                        // Only goods with stock are reported to the go-shopping count; a null or
                        // false result shows a failure toast and an error shows the server
                        // message.
                        if (goodsInfo.hasStock) {
                            CommonRequestForLive.calculateGoShopping(businessId, roomId, new ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(@Nullable Boolean result) {
                                    if (result != null && result) {
                                        LiveCommonUtils2.LiveLog.logInfoWithTag("GoodsListDialogFragment", "calculateGoShopping success!");
                                    } else {
                                        ToastUtil.showToast("calculateGoShopping fail!");
                                    }

                                }

                                @Override
                                public void onError(final int code, final String message) {
                                    ToastUtil.showToast(message);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onBuyClick(LiveGoodsInfo goodsInfo) {
                    // Channels 0 and 13 notify the host, which in the controller hides the goods
                    // panel; other channels skip that.
                    if ((goodsInfo.channel == 0 || goodsInfo.channel == 13) && listener != null) {
                        listener.onGoodsSelected();
                    }
                    dismiss();
                    // trace
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33408)
                            .setServiceId("dialogClick")
                            .put("productId", goodsInfo.gid + "")
                            .put("productName", goodsInfo.title)
                            .put("srcChannel", goodsInfo.channel + "")
                            .put("productNum", goodsInfo.score + "")
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();

                    // A purchase url wins over the plain goods url; without one, the goods url is
                    // opened directly and openUrl toasts if it is empty too.
                    if (!TextUtils.isEmpty(goodsInfo.purchaseUrl)) {
                        String url = goodsInfo.purchaseUrl;
                        // The return placeholder gets an in-app scheme keyed by video id for
                        // business 4 and by room id otherwise; for example the controller's
                        // business 1 with roomId 99 yields "...liveroom_id=99".
                        if (businessId == 4) {
                            url = url.replace("__RETURN_URL__", "iting://open?msg_type=201&live_id=" + videoId);
                        } else {
                            url = url.replace("__RETURN_URL__", "iting://open?msg_type=52&live_type=0&liveroom_id=" + roomId);
                        }

                        GoShoppingTrackModel shoppingTrackModel = new GoShoppingTrackModel();
                        shoppingTrackModel.setOrdersourceValue(businessId, roomId, videoId);
                        // Same rewriting as for item clicks: channel 16 and 17 get the encoded H5
                        // params appended, other channels fill __CONTEXT__, and then _SESSIONID_
                        // gets the video id.
                        if (goodsInfo.channel == 16 || goodsInfo.channel == 17) {
                            StringBuilder stringBuilder = new StringBuilder(url.endsWith("?") ? "" : "?");
                            stringBuilder.append(shoppingTrackModel.getH5Params());
                            try {
                                url = url + URLEncoder.encode(stringBuilder.toString(), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                        } else if (url.contains("__CONTEXT__")) {
                            try {
                                url = url.replace("__CONTEXT__", URLEncoder.encode(new Gson().toJson(shoppingTrackModel), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        if (url.contains("_SESSIONID_")) {
                            url = url.replace("_SESSIONID_", videoId + "");
                        }
                        // popState decides whether the purchase page goes through the host
                        // listener instead of a hybrid fragment.
                        openUrl(url, goodsInfo.popState);
                    } else {
                        openUrl(goodsInfo.url, false);
                    }

                    // The go-shopping count is reported for in-stock goods even when neither url
                    // was usable.
                    if (goodsInfo.hasStock) {
                        CommonRequestForLive.calculateGoShopping(businessId, roomId, new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(@Nullable Boolean result) {
                                if (result != null && result) {
                                    LiveCommonUtils2.LiveLog.logInfoWithTag("GoodsListDialogFragment", "calculateGoShopping success!");
                                } else {
                                    ToastUtil.showToast("calculateGoShopping fail!");
                                }
                            }

                            @Override
                            public void onError(final int code, final String message) {
                                ToastUtil.showToast(message);
                            }
                        });
                    }
                }
            });
        }

        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * isReset chooses whether the last version is sent; shouldScrollToSpeaking runs after every
     * successful reply, even a null one.
     */
    private void loadGoodsList(boolean isReset, boolean shouldScrollToSpeaking) {
        if (isReset) version = 0;
        CommonRequestForLive.queryGoodsList(businessId, anchorId, roomId, version, new ResultCallback<LiveGoodsListInfo>() {
            @Override
            public void onSuccess(@Nullable LiveGoodsListInfo info) {
                // A null reply shows the empty view without touching the version or the count
                // label.
                if (info != null) {
                    version = info.version;
                    // Only when the server marks the data as changed and sends a list is the
                    // adapter content replaced; otherwise the current items are kept and just
                    // redrawn.
                    if (info.needUpdate && info.liveGoodsList != null) {
                        ArrayList<LiveGoodsInfo> goodsList = new ArrayList<>();
                        Collections.addAll(goodsList, info.liveGoodsList);
                        adapter.setGoods(goodsList);

                        emptyView.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);

                        // Each listed goods item sends two slip-page traces with the same fields
                        // but different meta ids.
                        for (LiveGoodsInfo liveGoodsInfo : goodsList) {
                            new ZalviDorManager.TraceBuilder()
                                    .setMetaId(33406)
                                    .setServiceId("slipPage")
                                    .put("productId", liveGoodsInfo.gid + "")
                                    .put("productName", liveGoodsInfo.title)
                                    .put("srcChannel", liveGoodsInfo.channel + "")
                                    .put("productNum", liveGoodsInfo.score + "")
                                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                                    .createTrace();
                            new ZalviDorManager.TraceBuilder()
                                    .setMetaId(33407)
                                    .setServiceId("slipPage")
                                    .put("productId", liveGoodsInfo.gid + "")
                                    .put("productName", liveGoodsInfo.title)
                                    .put("srcChannel", liveGoodsInfo.channel + "")
                                    .put("productNum", liveGoodsInfo.score + "")
                                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                                    .createTrace();
                        }
                    } else {
                        // No new data: the empty view follows whatever the adapter already holds.
                        emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    // Refreshes the count label and the empty view from the adapter's final item
                    // count.
                    updateGoodsCountViews();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                if (shouldScrollToSpeaking) {
                    scrollToSpeakingItem();
                }
            }

            @Override
            public void onError(final int code, final String message) {
                // Failures only show a toast; the adapter and version are left as they were.
                ToastUtil.showFailToast(message);
            }
        });
    }

    /**
     * The ids travel in the arguments bundle; the activity is taken from the context when it is a
     * MainActivity, else from the top activity, and stays null otherwise.
     */
    public static GoodsListDialogFragment newInstance(Context context, int businessId, long anchorId, long roomId, long videoId) {
        GoodsListDialogFragment dialogFragment = new GoodsListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("live_anchor_id", anchorId);
        bundle.putLong("live_video_room_id", roomId);
        bundle.putInt("live_video_business_id", businessId);
        bundle.putLong("live_video_id", videoId);
        dialogFragment.setArguments(bundle);
        if (context instanceof MainActivity) {
            dialogFragment.activity = (MainActivity) context;
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            dialogFragment.activity = BaseApplication.getTopActivity();
        }
        return dialogFragment;
    }

    /**
     * Missing keys fall back to 0; this must run before any query, which is why onCreate calls it.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getLong("live_anchor_id", 0);
            roomId = bundle.getLong("live_video_room_id", 0);
            businessId = bundle.getInt("live_video_business_id", 0);
            videoId = bundle.getLong("live_video_id", 0);
        }
    }

    /**
     * Adds the fetched goods to the end of the current list; a null or empty reply changes
     * nothing.
     */
    private void loadGoodsListByIds(long[] goodsIds) {
        CommonRequestForLive.queryGoodsListByIds(businessId, anchorId, goodsIds, roomId, new ResultCallback<LiveGoodsInfo[]>() {
            @Override
            public void onSuccess(@Nullable LiveGoodsInfo[] goods) {
                if (goods != null && goods.length > 0) {
                    adapter.appendData(Arrays.asList(goods));
                    updateGoodsCountViews();
                }
            }

            @Override
            public void onError(final int code, final String message) {
                ToastUtil.showFailToast(message);
            }
        });
    }

    /**
     * Scrolls to the first item flagged as speaking; with none flagged the position is left as is.
     */
    private void scrollToSpeakingItem() {
        if (adapter != null) {
            List<LiveGoodsInfo> goodsList = adapter.getGoods();
            for (int i = 0; i < goodsList.size(); i++) {
                LiveGoodsInfo goodsInfo = goodsList.get(i);
                if (goodsInfo.speaking) {
                    recyclerView.getRefreshableView().scrollToPosition(i);
                    break;
                }
            }
        }
    }

    /**
     * Order of choice: an empty url shows a failure toast, a scheme url is routed directly,
     * needHostPanel hands the url to the listener, and otherwise a hybrid fragment starts on this
     * fragment's or the top MainActivity.
     */
    private void openUrl(String url, boolean needHostPanel) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showFailToast("链接不存在");
            return;
        }

        if (UrlUtil.isSchemeUrl(url)) {
            LiveUrlUtils.routeScheme(url);
        } else if (needHostPanel) {
            if (listener != null) {
                listener.onOpenUrl(url);
            }
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).startFragment(NativeHybridFragment.newInstance(url, false));
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            ((MainActivity) BaseApplication.getTopActivity()).startFragment(NativeHybridFragment.newInstance(url, false));
        }
    }

    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only change type 1 is handled, and other types are ignored.
     */
    public void onGoodsOrderChanged(CommonGoodsOrderChangedMessage goodsOrderChanged) {
        // update UI
        switch (goodsOrderChanged.changeType) {
            case 1:
                for (CommonGoodsOrderChangedMessage.GoodsOrder goodsOrder : goodsOrderChanged.goods) {
                    // Each score is applied in turn; if any goods id cannot be updated the method
                    // stops and reloads the full list with version 0, leaving scores already
                    // applied to be replaced by the reload.
                    boolean successful = adapter.updateScore(goodsOrder.goodId, goodsOrder.score);
                    if (!successful) {
                        loadGoodsList(true, false);
                        return;
                    }
                }

                // Once every score is applied, the adapter's goods list is sorted by
                // LiveGoodsInfo's natural order and redrawn.
                Collections.sort(adapter.getGoods());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_dialog_video_goods_list;
    }


    @Override
    protected void loadData() {
        // The first load sends the current version (0 before any reply) and scrolls to the
        // speaking item afterwards.
        loadGoodsList(false, true);
    }


    @Override
    public void onClick(View view) {
        // Clicks the debouncer rejects are dropped.
        if (!ClickDebouncer.getInstance().onClick(view)) return;

        if (view == marketView) {
            dismiss();
            // The market button dismisses first and then opens the anchor's shop url as a hybrid
            // page or scheme.
            openUrl(LiveUrls.sharedInstance().getAnchorShopUrl(anchorId), false);
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33404)
                    .setServiceId("dialogClick")
                    .put("Item", "进店")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        } else if (view == orderView) {
            dismiss();

            // A guest is sent to login and the order trace is skipped; the dialog is already
            // dismissed either way.
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(getContext());
                return;
            }

            LiveUrlUtils.routeScheme("iting://open?msg_type=94&_ka=1&bundle=myorder");
            // trace
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33404)
                    .setServiceId("dialogClick")
                    .put("Item", "订单")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style has to be set before the base onCreate builds the dialog, and the arguments
        // are read first so the ids are ready for loading.
        setStyle(STYLE_NO_TITLE, StyleIds.live_more_action_dialog);
        showCommonBackground = false;
        readArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Without a dialog the window setup and the base onStart are both skipped.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // No dim behind the dialog, full width, and a height of two thirds of the screen; for
            // example a 1920 px tall screen gives 1280 px.
            params.dimAmount = 0;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext()) * 2 / 3;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(DrawableIds.drabevan_bg_white_bottom_port);
        }

        // show fullscreen and not focusable until the activity's system UI visibility is copied
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The base onStart shows the dialog, so the flags must be set before this call and the
        // system UI copy done after it.
        super.onStart();
        // Copies the host activity's system UI visibility so the dialog doesn't bring the system
        // bars back. It is skipped when no host activity is available.
        Activity host = activity != null ? activity : getActivity();
        if (host != null) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(host.getWindow().getDecorView().getSystemUiVisibility());
        }
        // Clearing the not-focusable flag lets the dialog take touches and key input again once
        // the system UI has been copied.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Applies one push change to the adapter; any change it cannot apply triggers a full reload
     * with version 0.
     */
    public void onGoodsInfoChanged(CommonGoodsInfoChangedMessage goodsInfoChanged) {
        if (goodsInfoChanged == null) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("GoodsListDialogFragment", "GoodsInfoChangedMessage is error!");
            return;
        }
        boolean successful = true;
        switch (goodsInfoChanged.changeType) {
            // Adding counts as failed when the adapter already contains the ids, which forces a
            // full reload instead of fetching them.
            case 1:
                //add Goods
                successful = !adapter.containsGoods(goodsInfoChanged.goodIds);
                if (successful) {
                    loadGoodsListByIds(goodsInfoChanged.goodIds);
                }
                break;
            case 2:
                // The count label is refreshed only after a successful removal; a failed one
                // reloads instead.
                successful = adapter.removeGoods(goodsInfoChanged.goodIds);
                if (successful) {
                    updateGoodsCountViews();
                }
                break;
            // Types 3 to 7 set or clear the speaking, sold-out and hot flags, each reporting
            // whether the adapter could apply it.
            case 3:
                successful = adapter.markSpeaking(goodsInfoChanged.goodIds);
                break;
            case 4:
                successful = adapter.clearSpeaking();
                break;
            case 5:
                successful = adapter.markSoldOut(goodsInfoChanged.goodIds);
                break;
            case 6:
                successful = adapter.setHot(goodsInfoChanged.goodIds, true);
                break;
            case 7:
                successful = adapter.setHot(goodsInfoChanged.goodIds, false);
                break;
            // Unknown change types leave successful true, so they cause no reload.
            default:
                break;
        }

        if (!successful) {
            loadGoodsList(true, false);
        }
    }

    private void updateGoodsCountViews() {
        if (adapter != null && adapter.getItemCount() > 0) {
            // The count is wrapped in full-width brackets, e.g. 5 goods give "（5）"; an empty list
            // clears the label.
            countView.setText("（" + adapter.getItemCount() + "）");
        } else {
            countView.setText("");
        }
        emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        countView = (TextView) findViewById(LiveViewIds.live_goods_tv);
        orderView = (TextView) findViewById(LiveViewIds.live_order_tv);
        marketView = (TextView) findViewById(LiveViewIds.live_market_tv);
        emptyView = (LinearLayout) findViewById(LiveViewIds.live_none_goods_ll);

        // The views must be bound before initRecyclerView and before any query reply touches
        // emptyView or countView.
        initRecyclerView();

        marketView.setOnClickListener(this);
        orderView.setOnClickListener(this);
    }

    /**
     * Implemented by the controller: onOpenUrl receives urls that need the host panel, and
     * onGoodsSelected is called for buy clicks on channels 0 and 13.
     */
    public interface GoodsActionListener {
        void onOpenUrl(String url);

        void onGoodsSelected();
    }
}
