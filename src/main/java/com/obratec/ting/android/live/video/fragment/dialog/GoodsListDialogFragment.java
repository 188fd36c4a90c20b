/*
 * A bottom sheet half the screen tall that lists a live room's goods and sends the viewer on to a
 * goods page, a purchase page, the anchor's shop or the order list. loadData fetches the list
 * through queryGoodsList with a version number; the adapter holds the list, and refreshCount keeps
 * the header count and the empty view in step with it. Room messages passed to onGoodsInfoChanged
 * and onGoodsOrderChanged patch the adapter in place, and whenever a patch can't be applied the
 * whole list is reloaded from version 0. Clicks on an item or its buy button fill tracking context
 * and the session id into the link and open it through openLink; for goods in stock, they also
 * report the visit to the server.
 */
package com.obratec.ting.android.live.video.fragment.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;
import app.resource.StyleIds;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.host.adapter.GoodsAdapter;
import com.obratec.ting.android.live.host.data.goods.LiveGoodsInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage;
import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.data.model.GoShoppingTrackModel;
import com.obratec.ting.android.live.video.data.model.LiveGoodsListInfo;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.live.video.data.request.IxbeVexUrlConstants;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.navigation.LiveUrlUtils;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import app.support2.UrlUtil;
import login.UserInfoManager;
import callback.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 直播间商品列表
 */
public class GoodsListDialogFragment extends BaseLoadDialogFragment implements View.OnClickListener {

    private TextView countText, orderText, marketText;
    private LinearLayout emptyLayout;
    private PullToRefreshRecyclerView recyclerView;
    private GoodsAdapter adapter;
    private Activity activity;

    /**
     * Identifiers read from the arguments: anchorId and roomId key the goods queries, and
     * businessId, roomId and videoId fill the tracking model.
     */
    private long anchorId, roomId, videoId;
    private int businessId;
    /**
     * Version returned by the last goods query; it is sent back with the next query and reset to 0
     * to force a full reload.
     */
    private long version;

    /**
     * Host callback that is told when a purchase starts for some channels and is asked to open
     * pop-state purchase links.
     */
    private GoodsActionListener listener;

    public interface GoodsActionListener {
        void onPurchaseStart();

        void openUrl(String url);
    }

    private void initRecyclerView() {
        recyclerView = (PullToRefreshRecyclerView) findViewById(LiveViewIds.live_goods_recyclerview);
        // Pull-to-refresh and load-more are disabled and the listener bodies are empty, so the
        // list changes only through loadGoodsList, loadGoodsByIds and the change messages.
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
        // The adapter is created once and kept if the view is rebuilt, so its goods survive; only
        // the layout manager and the binding are redone.
        if (adapter == null) {
            adapter = new GoodsAdapter(getContext());
            adapter.setListener(new GoodsAdapter.GoodsActionListener() {
                @Override
                public void onItemClick(LiveGoodsInfo goods) {
                    // The dialog is dismissed first, and the link is still built and opened
                    // afterwards from fields kept on this fragment.
                    dismiss();
                    if (!TextUtils.isEmpty(goods.url)) {
                        GoShoppingTrackModel model = new GoShoppingTrackModel();
                        String _detailUrl = goods.url;
                        model.setOrdersourceValue(businessId, roomId, videoId);
                        // For channels 16 and 17, the model's H5 parameters are appended behind a
                        // '?', which is left out when the URL already ends with one, and the
                        // suffix is URL-encoded as a whole before being added; other channels
                        // replace a __CONTEXT__ placeholder with the URL-encoded JSON of the
                        // tracking model.
                        if (goods.channel == 16 || goods.channel == 17) {
                            StringBuilder builder = new StringBuilder().append(_detailUrl.endsWith("?") ? "" : "?").append(model.getH5Params());
                            try {
                                _detailUrl += URLEncoder.encode(builder.toString(), "UTF-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (_detailUrl.contains("__CONTEXT__")) {
                                try {
                                    String context = GsonUtils.gson.toJson(model);
                                    context = URLEncoder.encode(context, "UTF-8");
                                    _detailUrl = _detailUrl.replace("__CONTEXT__", context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The _SESSIONID_ placeholder is replaced by the video id whatever the
                        // channel, after the channel-specific step.
                        if (_detailUrl.contains("_SESSIONID_")) {
                            _detailUrl = _detailUrl.replace("_SESSIONID_", videoId + "");
                        }
                        // Item clicks always pass popState false, so the page opens in the in-app
                        // web fragment unless it is an app URL.
                        openLink(_detailUrl, false);
                        // The visit is reported to the server only for goods with stock; the
                        // result is only logged or toasted and does not change the list.
                        if (goods.hasStock) {
                            CommonRequestForIxbeVex.calculateGoShopping(roomId, new ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(@Nullable Boolean aBoolean) {
                                    if (aBoolean != null && aBoolean) {
                                        LiveCommonUtils2.LiveLog.logInfoWithTag("GoodsListDialogFragment", "calculateGoShopping success!");
                                    } else {
                                        ToastUtil.showToast("calculateGoShopping fail!");
                                    }
                                }

                                @Override
                                public void onError(int errCode, String errMsg) {
                                    ToastUtil.showToast(errMsg);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onBuyClick(LiveGoodsInfo goods) {
                    // For channels 0 and 13, the host is told that a purchase is starting before
                    // the dialog closes.
                    if (goods.channel == 0 || goods.channel == 13) {
                        if (listener != null) {
                            listener.onPurchaseStart();
                        }
                    }
                    dismiss();
                    if (!TextUtils.isEmpty(goods.purchaseUrl)) {
                        String tempUrl = goods.purchaseUrl;
                        // __RETURN_URL__ is swapped for an app link built from videoId.
                        String returnUrl = "iting://open?msg_type=201&live_id=" + videoId;
                        tempUrl = tempUrl.replace("__RETURN_URL__", returnUrl);
                        GoShoppingTrackModel model = new GoShoppingTrackModel();
                        model.setOrdersourceValue(businessId, roomId, videoId);
                        if (goods.channel == 16 || goods.channel == 17) {
                            StringBuilder builder = new StringBuilder().append(tempUrl.endsWith("?") ? "" : "?").append(model.getH5Params());
                            try {
                                tempUrl += URLEncoder.encode(builder.toString(), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (tempUrl.contains("__CONTEXT__")) {
                                String context;
                                try {
                                    context = new Gson().toJson(model);
                                    context = URLEncoder.encode(context, "UTF-8");
                                    tempUrl = tempUrl.replace("__CONTEXT__", context);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (tempUrl.contains("_SESSIONID_")) {
                            tempUrl = tempUrl.replace("_SESSIONID_", videoId + "");
                        }
                        // The goods' popState decides whether the host's openUrl or the in-app web
                        // fragment shows the page; without a purchase URL, the plain goods URL
                        // opens as it is, with no placeholders filled.
                        openLink(tempUrl, goods.popState);
                    } else {
                        openLink(goods.url, false);
                    }
                    // The stock report runs whichever URL was opened.
                    if (goods.hasStock) {
                        CommonRequestForIxbeVex.calculateGoShopping(roomId, new ResultCallback<Boolean>() {

                            @Override
                            public void onSuccess(@Nullable Boolean aBoolean) {
                                if (aBoolean != null && aBoolean) {
                                    LiveCommonUtils2.LiveLog.logInfoWithTag("GoodsListDialogFragment", "calculateGoShopping success!");
                                } else {
                                    ToastUtil.showToast("calculateGoShopping fail!");
                                }
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                ToastUtil.showToast(errMsg);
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
     * With refresh, the version is reset to 0 so the query starts from scratch; otherwise the
     * stored version is sent, and a reply with needUpdate false keeps the current adapter contents
     * and only redraws them.
     */
    private void loadGoodsList(boolean refresh, boolean scrollToSpeaking) {
        if (refresh) {
            version = 0;
        }
        CommonRequestForIxbeVex.queryGoodsList(anchorId, roomId, version, new ResultCallback<LiveGoodsListInfo>() {
            @Override
            public void onSuccess(@Nullable LiveGoodsListInfo goodsList) {
                if (goodsList != null) {
                    // The version is stored even when no new list comes back, so the next
                    // incremental query starts from it.
                    version = goodsList.version;
                    if (goodsList.needUpdate && goodsList.liveGoodsList != null) {
                        ArrayList<LiveGoodsInfo> list = new ArrayList<>();
                        // The server's array replaces the adapter's list, and an empty array shows
                        // the empty view.
                        Collections.addAll(list, goodsList.liveGoodsList);
                        adapter.setGoods(list);
                        emptyLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    refreshCount();
                } else {
                    // A null reply shows the empty view but keeps the old version and the adapter
                    // contents.
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                // Runs after any successful reply; loadData asks for it, while reloads triggered
                // by change messages do not.
                if (scrollToSpeaking) {
                    scrollToSpeaking();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtil.showFailToast(errMsg);
            }
        });
    }

    /**
     * Fetches only the given ids and appends them; a null or empty reply changes nothing, and
     * errors only toast.
     */
    private void loadGoodsByIds(long[] goodIds) {
        CommonRequestForIxbeVex.queryGoodsListByIds(anchorId, goodIds, roomId, new ResultCallback<LiveGoodsInfo[]>() {
            @Override
            public void onSuccess(@Nullable LiveGoodsInfo[] goodsList) {
                if (goodsList != null && goodsList.length > 0) {
                    adapter.appendData(Arrays.asList(goodsList));
                    refreshCount();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtil.showFailToast(errMsg);
            }
        });
    }

    /**
     * Scrolls to the first item flagged as speaking; if no item is flagged, the scroll position
     * stays as it is.
     */
    private void scrollToSpeaking() {
        if (adapter != null) {
            List<LiveGoodsInfo> contents = adapter.getGoods();
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).speaking) {
                    recyclerView.getRefreshableView().scrollToPosition(i);
                    break;
                }
            }
        }
    }

    /**
     * Routing order: an empty URL toasts and stops, and app URLs go to the scheme router.
     * Otherwise, popState sends the URL to the listener, if one is set; without popState it opens
     * a web fragment on this fragment's activity or on the top activity, whichever is a
     * MainActivity first, and nothing opens if neither is.
     */
    private void openLink(String url, boolean popState) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showFailToast("链接不存在");
            return;
        }
        if (UrlUtil.isAppUrl(url)) {
            LiveUrlUtils.routeScheme(url);
            return;
        }
        if (popState) {
            if (listener != null) {
                listener.openUrl(url);
            }
        } else {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).startFragment(NativeHybridFragment.newInstance(url, false));
            } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
                ((MainActivity) BaseApplication.getTopActivity()).startFragment(NativeHybridFragment.newInstance(url, false));
            }
        }
    }

    /**
     * E.g. three goods show "（3）" in the header, while no goods clear the header and show the
     * empty view.
     */
    private void refreshCount() {
        if (adapter != null && adapter.getItemCount() > 0) {
            countText.setText("（" + adapter.getItemCount() + "）");
        } else {
            countText.setText("");
        }
        emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The keys written here must be the ones readArguments reads, where missing keys fall back to
     * 0.
     */
    public static GoodsListDialogFragment newInstance(Context context, int businessId, long anchorId, long roomId, long videoId) {
        GoodsListDialogFragment fragment = new GoodsListDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("live_anchor_id", anchorId);
        bundle.putLong("live_video_room_id", roomId);
        bundle.putInt("live_video_business_id", businessId);
        bundle.putLong("live_video_id", videoId);
        fragment.setArguments(bundle);

        // The activity kept here is used only by onStart to copy the system UI flags, with
        // getActivity() as the fallback.
        if (context instanceof MainActivity) {
            fragment.activity = (Activity) context;
        } else {
            if (BaseApplication.getTopActivity() instanceof MainActivity) {
                fragment.activity = BaseApplication.getTopActivity();
            }
        }

        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            anchorId = args.getLong("live_anchor_id", 0L);
            roomId = args.getLong("live_video_room_id", 0L);
            businessId = args.getInt("live_video_business_id", 0);
            videoId = args.getLong("live_video_id", 0L);
        }
    }

    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only change type 1 is handled. Each reported score is applied in turn; if updateScore fails
     * for any id, the loop stops and the whole list is reloaded from version 0. Otherwise the list
     * is re-sorted by the goods' natural order and redrawn.
     */
    public void onGoodsOrderChanged(CommonGoodsOrderChangedMessage message) {
        if (message.changeType == 1) {
            for (CommonGoodsOrderChangedMessage.GoodsOrder goodsOrder : message.goods) {
                if (!adapter.updateScore(goodsOrder.goodId, goodsOrder.score)) {
                    loadGoodsList(true, false);
                    return;
                }
            }
            Collections.sort(adapter.getGoods());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.ixbevex_dialog_goods_list;
    }

    @Override
    protected void loadData() {
        // The first load sends the current version, which is 0 on a new fragment, and scrolls to
        // the item being explained.
        loadGoodsList(false, true);
    }

    @Override
    public void onClick(View v) {
        // Only clicks that ClickDebouncer lets through are handled.
        if (ClickDebouncer.getInstance().onClick(v)) {
            if (v == marketText) {
                dismiss();
                openLink(IxbeVexUrlConstants.getInstance().getAnchorShopUrl(anchorId), false);
                new ZalviDorManager.TraceBuilder().setMetaId(21389).setServiceId("click").put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
                return;
            }
            if (v == orderText) {
                dismiss();
                // A logged-out user gets the login flow instead of the order page, and no click
                // trace is sent.
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithType(getContext(), 19);
                } else {
                    LiveUrlUtils.routeScheme("iting://open?msg_type=94&_ka=1&bundle=myorder");
                    new ZalviDorManager.TraceBuilder().setMetaId(21388).setServiceId("click").put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle only takes effect before the dialog is created, so it runs ahead of
        // super.onCreate, together with the argument read.
        setStyle(STYLE_NO_TITLE, StyleIds.live_more_action_dialog);
        showCommonBackground = false;
        readArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // With no dialog there is no window to configure, so nothing is done.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (null != window) {
            // The sheet spans the full width and half the screen height; e.g. a screen 1920 px
            // tall gives 960 px, and integer division drops an odd pixel.
            WindowManager.LayoutParams params = window.getAttributes();
            //去背景遮罩
            params.dimAmount = 0.0f;
            //水平方向上填充整个屏幕
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //设置窗口高度为屏幕的一半
            params.height = ScreenUtil.getScreenHeight() / 2;
            //设置窗口显示在屏幕的底部
            params.gravity = Gravity.BOTTOM;
            //设置入场、出场的动画效果
            params.windowAnimations = com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation;

            window.setAttributes(params);
            window.setBackgroundDrawableResource(LiveDrawableIds.live_video_bg_white_bottom_port);
        }

        // The window stays not-focusable across super.onStart and becomes focusable again only
        // after the host's system UI visibility has been copied; the host is the stored activity
        // or, failing that, getActivity().
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.onStart();
        Activity host = activity != null ? activity : getActivity();
        if (host != null) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(host.getWindow().getDecorView().getSystemUiVisibility());
        }
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void onGoodsInfoChanged(CommonGoodsInfoChangedMessage message) {
        if (message == null) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("GoodsListDialogFragment", "GoodsInfoChangedMessage is error!");
            return;
        }

        // result starts as true, so unknown change types leave the list alone; any handler that
        // returns false triggers the full reload below.
        boolean result = true;
        switch (message.changeType) {
            case 1: {// 商品上架
                // When containsGoods reports the ids as already present, result becomes false and
                // the list is reloaded in full; otherwise only the new ids are fetched and
                // appended.
                boolean contains = adapter.containsGoods(message.goodIds);
                result = !contains;
                if (!contains) {
                    loadGoodsByIds(message.goodIds);
                }
            }
            break;
            case 2: {// 商品删除
                // The count refreshes only when removal succeeds; a failed removal falls through
                // to the reload below.
                result = adapter.removeGoods(message.goodIds);
                if (result) {
                    refreshCount();
                }
            }
            break;
            case 3: {// 商品讲解上架
                result = adapter.markSpeaking(message.goodIds);
            }
            break;
            case 4: {// 关闭商品讲解
                result = adapter.clearSpeaking();
            }
            break;
            case 5: {// 商品下架
                result = adapter.markSoldOut(message.goodIds);
            }
            break;
            case 6: {// 商品热推
                result = adapter.setHot(message.goodIds, true);
            }
            break;
            case 7: {// 商品取消热推
                result = adapter.setHot(message.goodIds, false);
            }
            break;
            default:
                break;
        }

        if (!result) {
            loadGoodsList(true, false);
        }
    }

    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        // These views must be bound before initRecyclerView runs and before any load result
        // touches countText or emptyLayout.
        countText = (TextView) findViewById(LiveViewIds.live_goods_tv);
        orderText = (TextView) findViewById(LiveViewIds.live_order_tv);
        marketText = (TextView) findViewById(LiveViewIds.live_market_tv);
        emptyLayout = (LinearLayout) findViewById(LiveViewIds.live_none_goods_ll);
        initRecyclerView();
        marketText.setOnClickListener(this);
        orderText.setOnClickListener(this);
    }
}
