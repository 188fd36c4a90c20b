/*
 * Shows a card for a goods item being explained in a live room and turns taps into page jumps.
 * setData fills the picture, title, price and stock state, then measures the title's line count
 * once so the listener can resize the host to 128 or 150 dp. A tap on the card opens the item URL,
 * and a tap on the buy button opens the purchase URL when there is one. Before opening, the link
 * gets the room's order-source tracking added, and both taps log a click trace. When the item is
 * in stock and the user is logged in, a tap also sends the go-shopping request. Every tap is
 * ignored until setData has stored a goods item.
 */
package com.obratec.ting.android.live.ad.view.operation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.navigation.LiveUrlUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.ad.data.CommonRequestForRoomAd;
import com.obratec.ting.android.live.ad.data.goods.GoShoppingTrackModel;
import com.obratec.ting.android.live.ad.data.goods.LiveSpeakingGoodsInfo;
import com.obratec.ting.android.live.ad.view.itingimage.ItingSupportImageView;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.DensityUtils;

import app.stats2.ToastUtil;

import app.ui.util.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import app.resources2.ViewIds;

import app.support2.UrlUtil;

import login.UserInfoManager;

import callback.ResultCallback;

/**
 * 直播间商品讲解的View
 */
public class ExplainView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from construction because openUrl needs to know whether the view lives in an Activity
     * or in MainActivity.
     */
    private final Context context;
    private final int placeholderRes = DrawableIds.host_default_focus_img_use9;
    private ItingSupportImageView imageView;
    private TextView nameView;
    private TextView amountView;
    private View buyView;
    private TextView lootView;
    private OnUpdateLayoutListener layoutListener;
    private LiveSpeakingGoodsInfo goodsInfo;
    private RelativeLayout container;
    private ImageView couponView;

    public ExplainView(Context context) {
        this(context, null);
    }

    public ExplainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExplainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * The layout must contain every id looked up here; both the whole card and the buy area share
     * this view as their click listener.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.livecommon_layout_explain, this);
        imageView = findViewById(ViewIds.live_common_iv_explain);
        container = findViewById(ViewIds.live_common_rl_explain);
        nameView = findViewById(ViewIds.live_common_tv_name_explain);
        amountView = findViewById(ViewIds.live_common_tv_amount_explain);
        lootView = findViewById(ViewIds.live_common_tv_loot_explain);
        buyView = findViewById(ViewIds.live_common_ll_buy_explain);
        couponView = findViewById(ViewIds.live_iv_coupon);

        container.setOnClickListener(this);
        buyView.setOnClickListener(this);
    }

    /**
     * Sends the request only for in-stock items and logged-in users. A true result is only logged,
     * while false or null shows a toast, and an error shows the server message.
     */
    private void checkAndCalculateGoShopping() {
        if (!goodsInfo.getHasStock()) {
            return;
        }
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }
        CommonRequestForRoomAd.calculateGoShopping(LiveRoomInfoManager.getInstance().getLiveType(),
                LiveRoomInfoManager.getInstance().getRoomId(), new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean data) {
                        if (data != null && data) {
                            LiveCommonUtils2.LiveLog.logInfoWithTag("ExplainView", "calculateGoShopping success!");
                        } else {
                            ToastUtil.showToast("calculateGoShopping fail!");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * Picks the first route that fits. A scheme URL in an Activity context goes to the scheme
     * router. Otherwise the link opens as a hybrid web fragment in MainActivity, either the view's
     * own context or the top activity. If neither is a MainActivity, nothing opens. A scheme URL
     * in a non-Activity context falls through to the fragment branches.
     */
    private void openUrl(String link) {
        if (context == null) {
            return;
        }
        if (UrlUtil.isSchemeUrl(link)
                && context instanceof Activity) {
            LiveUrlUtils.routeScheme(link);
        } else if (context instanceof MainActivity) {
            ((MainActivity) context).startFragment(NativeHybridFragment.newInstance(link, false));
        } else if (BaseApplication.getTopActivity() instanceof MainActivity) {
            ((MainActivity) BaseApplication.getTopActivity()).startFragment(NativeHybridFragment.newInstance(link, false));
        }
    }

    /**
     * Logs a click with the product name, id, channel and page, plus the room's live parameters.
     * goodsInfo must already be set.
     */
    private void trackClick(int itemId, String pageId) {
        new ZalviDorManager.TraceBuilder()
                .click(itemId)
                .put("productName", goodsInfo.getTitle())
                .put("productId", String.valueOf(goodsInfo.getGid()))
                .put("srcChannel", String.valueOf(goodsInfo.getChannel()))
                .put("currPage", pageId)
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Adds order-source tracking for the current room. For channels 16 and 17, the H5 query,
     * prefixed with "?" unless the URL already ends with "?", is URL-encoded as a whole and
     * appended. For any other channel, a "__CONTEXT__" placeholder is replaced by the URL-encoded
     * JSON of the tracking model. In every case, "_SESSIONID_" is then replaced by the live id.
     */
    private String buildJumpUrl(String oldUrl) {
        String url = oldUrl;
        GoShoppingTrackModel goShoppingTrackModel = new GoShoppingTrackModel();
        goShoppingTrackModel.setOrdersourceValue(LiveRoomInfoManager.getInstance().getLiveType(),
                LiveRoomInfoManager.getInstance().getRoomId(),
                LiveRoomInfoManager.getInstance().getLiveId());

        if (goodsInfo.getChannel() == 16 || goodsInfo.getChannel() == 17) {
            String tempUrl = url.endsWith("?") ? "" : "?";
            StringBuilder urlSB = new StringBuilder(tempUrl);
            urlSB.append(goShoppingTrackModel.getH5Params());
            try {
                // The encoding failure is only printed, so the URL comes back without the tracking
                // suffix.
                url += URLEncoder.encode(urlSB.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // URLs without the placeholder pass through this branch unchanged.
            if (url.contains("__CONTEXT__")) {
                try {
                    url = url.replace("__CONTEXT__", URLEncoder.encode(
                            GsonUtils.gson.toJson(goShoppingTrackModel), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        if (url.contains("_SESSIONID_")) {
            url = url.replace("_SESSIONID_",
                    LiveRoomInfoManager.getInstance().getLiveId() + "");
        }
        return url;
    }


    /**
     * 观察 TextView 的行数
     */
    private void observeLineCount() {
        // Registers a one-shot pre-draw listener so the line count is read after the title has
        // been laid out, when getLineCount is meaningful.
        if (nameView == null) return;
        ViewTreeObserver treeObserver = nameView.getViewTreeObserver();
        treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (nameView != null) {
                    // Removes itself first, so the height is reported once per registration and
                    // not on every frame.
                    nameView.getViewTreeObserver().removeOnPreDrawListener(this);
                }

                // 没有布局更新监听
                if (layoutListener == null) {
                    // Returning false cancels this drawing pass. It is skipped once, and the next
                    // pass runs without this listener.
                    return false;
                }

                if (nameView != null) {
                    // Exactly two lines gives the taller 150 dp height. Any other count, including
                    // one or more than two, gives 128 dp.
                    if (nameView.getLineCount() == 2) {
                        layoutListener.onLayoutHeightChanged(DensityUtils.dp2px(getContext(), 150));
                    } else {
                        layoutListener.onLayoutHeightChanged(DensityUtils.dp2px(getContext(), 128));
                    }
                }
                return false;
            }
        });
    }

    /**
     * Both clicks open a page and then run the go-shopping check. They differ in which URL they
     * use and which trace they send.
     */
    @Override
    public void onClick(View v) {
        if (goodsInfo == null) return;
        if (v.getId() == ViewIds.live_common_rl_explain) {
            new ZalviDorManager.TraceBuilder()
                    .click(33409)
                    .put("productName", goodsInfo.getTitle())
                    .put("productId", String.valueOf(goodsInfo.getGid()))
                    .put("srcChannel", String.valueOf(goodsInfo.getChannel()))
                    .put("currPage", "liveRoom")
                    .put("itemType", String.valueOf(goodsInfo.getItemType()))
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
            // The card tap always rewrites the detail URL with tracking before opening it.
            openUrl(buildJumpUrl(goodsInfo.getUrl()));
            checkAndCalculateGoShopping();
        } else if (v.getId() == ViewIds.live_common_ll_buy_explain) {
            String jumpUrl;
            // "__RETURN_URL__" is filled with a deep link back to this room. For live types 4 and
            // 10000 it uses msg_type 201 with the live id. For other types it uses msg_type 52
            // with the room id.
            if (!TextUtils.isEmpty(goodsInfo.getPurchaseUrl())) {
                jumpUrl = goodsInfo.getPurchaseUrl();
                if (LiveRoomInfoManager.getInstance().getLiveType() == 4
                        || LiveRoomInfoManager.getInstance().getLiveType() == 10000) {
                    jumpUrl = jumpUrl.replace("__RETURN_URL__", "iting://open?msg_type=201&live_id=" + LiveRoomInfoManager.getInstance().getLiveId());
                } else {
                    jumpUrl = jumpUrl.replace("__RETURN_URL__", "iting://open?msg_type=52&live_type=0"
                            + "&liveroom_id=" + LiveRoomInfoManager.getInstance().getRoomId());
                }
                openUrl(buildJumpUrl(jumpUrl));
            } else {
                // Without a purchase URL, the plain detail URL opens without the tracking rewrite.
                openUrl(goodsInfo.getUrl());
            }
            checkAndCalculateGoShopping();

            boolean isHttaccess = LiveRoomInfoManager.getInstance().getLiveType() == 10000;
            // Live type 10000 logs item 43689 on page "videoLive". Every other type logs 42945 on
            // "liveRoom".
            int itemId = isHttaccess ? 43689 : 42945;
            String page = isHttaccess ? "videoLive" : "liveRoom";
            trackClick(itemId, page);
        }
    }

    /**
     * A null item is ignored and keeps the previous one. The item is stored before the view
     * checks, so clicks work even if the views are missing.
     */
    public void setData(LiveSpeakingGoodsInfo goodsInfo) {
        if (goodsInfo == null) {
            return;
        }
        this.goodsInfo = goodsInfo;

        if (imageView == null || nameView == null || amountView == null || buyView == null) {
            return;
        }
        imageView.loadImage(goodsInfo.getPic(), placeholderRes);
        nameView.setText(goodsInfo.getTitle());
        // Without a coupon price, the coupon badge is hidden, the buy area sits 2 dp lower, and
        // the regular price is shown. With a coupon price, the badge shows, the margin becomes 11
        // dp, and the coupon price is shown.
        if (TextUtils.isEmpty(goodsInfo.getCouponPrice())) {
            couponView.setVisibility(GONE);
            RelativeLayout.LayoutParams lp = (LayoutParams) buyView.getLayoutParams();
            lp.setMargins(0, DensityUtils.dp2px(context, 2), 0, 0);
            buyView.setLayoutParams(lp);

            amountView.setText(String.format(Locale.getDefault(), "¥%s", goodsInfo.getPrice()));
        } else {
            couponView.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams lp = (LayoutParams) buyView.getLayoutParams();
            lp.setMargins(0, DensityUtils.dp2px(context, 11), 0, 0);
            buyView.setLayoutParams(lp);

            amountView.setText(String.format(Locale.getDefault(), "¥%s", goodsInfo.getCouponPrice()));
        }
        // An out-of-stock item shows the loot label and dims the buy area to 40% opacity. It stays
        // clickable, but checkAndCalculateGoShopping skips the request.
        if (goodsInfo.getHasStock()) {
            ViewUtils.setVisibilityAll(GONE, lootView);
            buyView.setAlpha(1.0f);
        } else {
            ViewUtils.setVisibilityAll(VISIBLE, lootView);
            buyView.setAlpha(0.4f);
        }

        observeLineCount();
    }

    /**
     * Re-measures at once, so a listener set after setData still gets the current height.
     */
    public void setOnUpdateLayoutListener(OnUpdateLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
        observeLineCount();
    }

    /**
     * Receives the card height in pixels that the host should use after the title is laid out.
     */
    public interface OnUpdateLayoutListener {
        void onLayoutHeightChanged(int height);
    }
}
