/*
 * Provides the shared base for the gift panel grid adapters. Subclasses inflate item views, record
 * them in itemViews with an ItemHolder as each view's tag, and fill panelItems. This class
 * supplies lazily built cell backgrounds, holder lookup by creation index, and the activity-info
 * panel. When a holder is selected, a subclass calls showItemInfo, which hides the panel and then
 * fills and shows it only if activity info is enabled and the item carries both a title and a
 * description, recording an exposure trace. A click on the panel routes back through the holder to
 * the AdapterCallback, and setPanelView must be called before any item with activity text is
 * shown.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseGiftPanelItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ColorUtil;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHolderAdapter extends BaseAdapter {
    /**
     * Not set here; subclasses assign it, and showGiftInfo uses it for image loading and resource
     * lookups.
     */
    protected Context context;

    /**
     * Item views in the order subclasses inflated them, each tagged with its ItemHolder; getHolder
     * indexes into this list, so its index follows creation order rather than adapter position.
     */
    protected List<View> itemViews = new ArrayList<>();
    protected List<BaseGiftPanelItem> panelItems = new ArrayList<>();

    private View panelView;

    /**
     * Cached lazily by the getters below, so each drawable is built at most once per adapter and
     * shared by every cell that uses it.
     */
    private Drawable emptyBackground;
    private Drawable defaultBackground;
    private Drawable wishBackground;

    protected boolean darkBackground;
    private boolean activityInfoEnabled;

    protected HolderSelectListener selectionListener;
    protected AdapterCallback listener;
    protected int mode;

    protected Drawable getEmptyBackground() {
        if (emptyBackground == null) {
            emptyBackground = createEmptyBackground();
        }
        return emptyBackground;
    }

    /**
     * Builds both the default and the wish drawable on the first call whatever the item is, using
     * the top activity's density for the 6dp corner radius. Only a PackageInfo.Item whose
     * isWishPackage is true and whose useOldUi is false gets the wish gradient; gift items, other
     * package items and null all get the default rounded fill.
     */
    protected Drawable getItemBackground(BaseItem item) {
        if (defaultBackground == null) {
            defaultBackground = createDefaultBackground();
        }
        if (wishBackground == null) {
            wishBackground = new ViewUtils.GradientDrawableBuilder()
                    .setColors(new int[]{Color.parseColor("#1b0044"), Color.parseColor("#00410798")})
                    .setCornerRadius(DensityUtils.dp2px(BaseApplication.getTopActivity(), 6.0F))
                    .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                    .build();
        }
        if (item instanceof PackageInfo.Item) {
            PackageInfo.Item pkgItem = ((PackageInfo.Item) item);
            if (pkgItem.isWishPackage() && ((PackageInfo.Item) item).useOldUi==false) {
                return wishBackground;
            }
        }
        return defaultBackground;
    }

    private Drawable createEmptyBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    private Drawable createDefaultBackground() {
        return new ViewUtils.GradientDrawableBuilder()
                .setSolidColor(ColorUtil.getColorFromMainActivity(ColorResources.live_color_black_50))
                .setCornerRadius(DensityUtils.dp2px(BaseApplication.getTopActivity(), 6.0F))
                .build();
    }


    public List<BaseGiftPanelItem> getPanelItems() {
        return panelItems;
    }


    /**
     * Per-cell state stored as the tag of an item view; getItem4 returns the bound item here, and
     * subclasses may override it to return a different item such as a selected variant.
     */
    public static abstract class ItemHolder {
        public BaseItem item;

        public abstract void setSelected(boolean selected, int sendType, boolean isToggleClick);

        public BaseItem getItem4() {
            return item;
        }

        public ItemHolder(BaseItem item) {
            this.item = item;
        }
    }

    /**
     * Returns null when position is outside itemViews or the view's tag is not an ItemHolder, so
     * callers must handle a missing holder.
     */
    public ItemHolder getHolder(int position) {
        ItemHolder holder = null;
        if (position >= 0 && position < itemViews.size()) {
            View itemView = itemViews.get(position);
            Object inTag = itemView.getTag();
            if (inTag instanceof ItemHolder) {
                holder = (ItemHolder) inTag;
            }
        }
        return holder;
    }

    public void bindSelectionListener(int mode, @androidx.annotation.Nullable HolderSelectListener listener) {
    }

    public interface HolderSelectListener {
        void onHolderSelected(@androidx.annotation.Nullable ItemHolder holder);
    }

    /**
     * Drops the event when either the item or the callback is null; GiftHolder.confirmSelection
     * reaches the callback through here.
     */
    protected void notifyItemClick(BaseItem item) {
        if (item != null && listener != null) {
            listener.onItemSelected(item);
        }
    }

    protected boolean isDarkBackground() {
        return true;
    }

    public void setPanelView(View panelView) {
        this.panelView = panelView;
    }

    public void setDarkBackground(boolean darkBackground) {
        this.darkBackground = darkBackground;
    }

    public void setListener(AdapterCallback listener) {
        this.listener = listener;
    }

    public void setActivityInfoEnabled(boolean activityInfoEnabled) {
        this.activityInfoEnabled = activityInfoEnabled;
    }

    /**
     * Callback to the panel host: onItemSelected comes from notifyItemClick, and onItemImageReady
     * comes from GiftHolder.setSelected with the displayed cell's icon.
     */
    public interface AdapterCallback {
        void onItemSelected(BaseItem item);

        void onItemImageReady(@androidx.annotation.Nullable BaseHolderAdapter adapter, @androidx.annotation.Nullable BaseItem item, @androidx.annotation.Nullable ImageView imageView);
    }

    protected void showItemInfo(BaseItem item, @androidx.annotation.Nullable GiftDataAdapter.GiftHolder giftHolder, @androidx.annotation.Nullable PackageAdapter.PackageHolder packageHolder) {
        // Hides the panel first, so text from a previously selected item never stays visible when
        // this item has no activity info or the feature is disabled.
        ViewUtils.hideViews(panelView);
        if (!activityInfoEnabled) {
            return;
        }
        // Gift and package items keep the activity fields under different names; each branch
        // copies them out and hands them to the same renderer.
        if (item instanceof GiftInfoCombine.GiftInfo) {
            GiftInfoCombine.GiftInfo giftItem = (GiftInfoCombine.GiftInfo) item;
            String activeTitle = giftItem.activeTitle;
            String activityDesc = giftItem.activeDesc;
            String activityImg = giftItem.activeImg;
            String interactionLink = giftItem.interactionLink;
            String requestId = giftItem.requestId;
            showGiftInfo(giftHolder, packageHolder, item, activeTitle, activityDesc, activityImg, interactionLink, requestId);
        }
        if (item instanceof PackageInfo.Item) {
            PackageInfo.Item giftItem = (PackageInfo.Item) item;
            String activeTitle = giftItem.activityTitle;
            String activityDesc = giftItem.activityDesc;
            String activityImg = giftItem.activityImg;
            String interactionLink = giftItem.interactionLink;
            String requestId = giftItem.requestId;
            showGiftInfo(giftHolder, packageHolder, item, activeTitle, activityDesc, activityImg, interactionLink, requestId);
        }
    }

    private void showGiftInfo(@androidx.annotation.Nullable GiftDataAdapter.GiftHolder giftHolder, @androidx.annotation.Nullable PackageAdapter.PackageHolder packageHolder, BaseItem item, String activeTitle, String activityDesc, String activityImg, String interactionLink, String requestId) {
        // Both a title and a description are required; otherwise the panel stays hidden because of
        // the earlier hide in showItemInfo.
        if (TextUtils.isEmpty(activeTitle) || TextUtils.isEmpty(activityDesc)) {
            return;
        } else {
            // panelView must already be set through setPanelView and must contain these views; the
            // lookups run on every show.
            TextView tvGiftInfoPopTitle = (TextView) panelView.findViewById(ViewIds.live_tv_gift_title);
            TextView tvGiftInfoPop = (TextView) panelView.findViewById(ViewIds.live_tv_gift_desc);
            ImageView ivGiftInfoPop = (ImageView) panelView.findViewById(ViewIds.live_iv_gift_icon);
            View rlHostHeaderPop = panelView.findViewById(ViewIds.live_rl_info_container);
            tvGiftInfoPopTitle.setText(activeTitle);
            tvGiftInfoPop.setText(activityDesc);
            ImageManager.getInstance(context).displayImageFitViewNoFade(ivGiftInfoPop, activityImg, DrawableIds.live_common_ic_gift_default_dark, true, null);
            rlHostHeaderPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounced clicks are ignored. Otherwise the click re-runs the owning
                    // holder's action: a gift holder reports its item through confirmSelection,
                    // and a package holder runs onItemClick.
                    if (!ClickDebouncer.getInstance().onClick(v)) {
                        return;
                    }
                    if (giftHolder != null) {
                        giftHolder.confirmSelection();
                    }
                    if (packageHolder != null) {
                        packageHolder.onItemClick();
                    }
                    //礼物活动入口，产品不加埋点
                    if (item instanceof BaseGiftPanelItem && ((BaseGiftPanelItem) item).isGiftPanelActivityItem()) {
                        Logger.d("showGiftInfoPop","活动入口，产品不加埋点");
                        return;
                    }
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33461)
                            .setServiceId("dialogClick")
                            .put("url", interactionLink)
                            .put("currPage", "liveRoom")
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .put(TraceProps.createClickTraceProps(requestId))
                            .createTrace();
                }
            });
            // The container is sized to the title text plus the left and right margins, capped at
            // six characters. For a trimmed title of five or fewer characters, for example two,
            // the default title string is measured instead, so all short titles share one fixed
            // width.
            ViewGroup.LayoutParams layoutParams = rlHostHeaderPop.getLayoutParams();
            //最多计算6个字的宽度
            if (activeTitle.trim().length() <= 5) {
                String name = context.getResources().getString(R.string.live_gift_info_pop_title_default);
                float length = tvGiftInfoPopTitle.getPaint().measureText(name);
                layoutParams.width = (int) length + (context.getResources().getDimensionPixelOffset(R.dimen.live_gift_info_pop_title_margin_left) +
                        context.getResources().getDimensionPixelOffset(R.dimen.live_gift_info_pop_title_margin_right));
            } else {
                // Reached only when the trimmed title exceeds five characters, so the untrimmed
                // string has at least six and substring(0, 6) cannot go out of range. Longer
                // titles are measured on their first six characters only.
                float length = tvGiftInfoPopTitle.getPaint().measureText(activeTitle.substring(0, 6));
                layoutParams.width = (int) length + (context.getResources().getDimensionPixelOffset(R.dimen.live_gift_info_pop_title_margin_left) +
                        context.getResources().getDimensionPixelOffset(R.dimen.live_gift_info_pop_title_margin_right));
            }
            rlHostHeaderPop.setLayoutParams(layoutParams);
            // The panel becomes visible only after its text, image, click handler and width are
            // set. The exposure trace below uses the same activity-item exclusion as the click
            // trace.
            ViewUtils.showViews(panelView);
            //礼物活动入口，产品不加埋点
            if (item instanceof BaseGiftPanelItem && ((BaseGiftPanelItem) item).isGiftPanelActivityItem()) {
                Logger.d("showGiftInfoPop","活动入口，产品不加埋点");
                return;
            }
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33460)
                    .setServiceId("slipPage")
                    .put("url", interactionLink)
                    .put("currPage", "liveRoom")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .put(TraceProps.createSlipPageTraceProps(requestId, activeTitle + activityDesc))
                    .createTrace();
        }
    }
}
