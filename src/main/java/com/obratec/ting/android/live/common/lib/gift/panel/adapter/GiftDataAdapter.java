/*
 * Binds the gift grid. Each cell wraps a ViewFlipper holding one GiftItemView per related gift of
 * a GiftInfo, and the adapter keeps a single current GiftHolder so only one cell is selected at a
 * time. getView builds or reuses a holder, rebuilds or rebinds its flipper children through
 * populateItems, flips to the related gift marked relationSelected and re-applies selection.
 * Selecting a holder deselects the previous current holder, selects its own displayed child,
 * reports the icon to the AdapterCallback, becomes current, shows the activity panel and sets the
 * cell background; confirmSelection then reports the chosen item.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.view.ContentGridView;
import com.obratec.ting.android.live.common.lib.gift.panel.view.GiftItemView;
import com.obratec.ting.android.live.common.lib.utils.SafeArrayList;
import com.obratec.ting.android.xmutil.Logger;

import app.resources2.AnimRes;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftDataAdapter extends BaseHolderAdapter {
    /**
     * The constructor copies the given list into this list and into panelItems, so later changes
     * to the caller's list are not seen here.
     */
    private final List<GiftInfoCombine.GiftInfo> gifts = new SafeArrayList<>();
    private final LayoutInflater inflater;
    private final int sendType;
    private final int itemWidth;
    private final int itemHeight;

    /**
     * The one selected holder across all cells; it is replaced on each selection and is not
     * cleared by deselection.
     */
    private GiftHolder currentHolder;

    public GiftDataAdapter(Context context, List<GiftInfoCombine.GiftInfo> giftInfos, int sendType) {
        this.gifts.addAll(giftInfos);
        this.panelItems.addAll(this.gifts);
        this.inflater = LayoutInflater.from(context);
        this.sendType = sendType;
        // Sized for four columns: screen width minus three 6dp gaps and two 8dp edges, divided by
        // 4. At 1080px wide and density 3 this gives (1080 - 54 - 48) / 4 = 244 after integer
        // division.
        this.itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 6.0F) * 3 - DensityUtils.dp2px(context, 8.0F) * 2) / 4;
        this.itemHeight = DensityUtils.dp2px(context, 112.0F);
        this.context = context;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for out-of-range positions instead of throwing.
        GiftInfoCombine.GiftInfo giftInfo = null;
        if (position >= 0 && position < gifts.size()) {
            giftInfo = gifts.get(position);
        }
        return giftInfo;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final GiftInfoCombine.GiftInfo giftInfo = gifts.get(position);
        // parent must be a ContentGridView. Once it reports measured, views are returned without
        // binding: a new view is inflated and registered if none is recycled, and a recycled view
        // is returned as it is.
        boolean isMeasured = ((ContentGridView) parent).isMeasured();
        GiftHolder holder;
        if (isMeasured) {
            if (convertView == null) {
                holder = new GiftHolder(giftInfo);
                view = inflater.inflate(getLayoutRes(), null);
                holder.flipper = view.findViewById(ViewIds.live_vf);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight);
                view.setLayoutParams(layoutParams);
                view.setTag(holder);
                // Registered in the base itemViews list, so getHolder can later find this holder
                // by creation index.
                itemViews.add(view);
            }
            return view;
        }
        if (convertView == null) {
            holder = new GiftHolder(giftInfo);
            view = inflater.inflate(getLayoutRes(), null);
            holder.flipper = view.findViewById(ViewIds.live_vf);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight);
            view.setLayoutParams(layoutParams);
            view.setTag(holder);
            itemViews.add(view);
        } else {
            view = convertView;
            // A recycled view brings back its holder from the tag, along with its flipper
            // children, which populateItems reuses when the count matches.
            holder = (GiftHolder) view.getTag();
        }
        holder.sendType = sendType;
        // Cleared before refilling, so a reused holder never keeps the previous gift's related
        // list.
        holder.relatedGifts.clear();
        List<GiftInfoCombine.GiftInfo> relatedGifts = giftInfo.getRelatedGifts();
        holder.relatedGifts.addAll(relatedGifts);
        GiftHolder.populateItems(holder, relatedGifts);
        boolean selected = false;
        // Flips without animation to each related gift flagged relationSelected, so when several
        // are flagged the last one stays displayed. The cell counts as selected if any related
        // gift reports isSelected.
        for (int i = 0; i < relatedGifts.size(); i++) {
            if (relatedGifts.get(i).relationSelected) {
                holder.flipToNoAnim(i);
            }
            boolean isSelected = relatedGifts.get(i).isSelected();
            if (isSelected) {
                selected = true;
            }
        }
        // Passing true runs the full selection path during binding, including deselecting any
        // other current holder, the listener callback and the info panel.
        holder.setSelected(selected, sendType, false);
        Logger.i("GiftDataAdapter", "getView, position = " + position + ", name = " + giftInfo.name + ", coverPath = " + giftInfo.coverPath + "，" + "webpCoverPath = " + giftInfo.webpCoverPath);
        return view;
    }

    protected int getLayoutRes() {
        return R.layout.livecomm_item_gift_view_switch;
    }

    static GiftHolder getCurrentHolder(GiftDataAdapter giftDataAdapter ) {
        return giftDataAdapter.currentHolder;
    }

    static void setCurrentHolder(GiftDataAdapter giftDataAdapter, GiftHolder holder) {
        giftDataAdapter.currentHolder = holder;
    }

    /**
     * Inner class so it can reach the adapter's context, listener, current holder and background
     * helpers. Its itemViews hides the adapter field of the same name and holds the flipper's
     * children in flipper order.
     */
    public class GiftHolder extends ItemHolder {
        public List<GiftItemView> itemViews = new ArrayList<>();
        public ViewFlipper flipper;
        public int sendType;
        public List<GiftInfoCombine.GiftInfo> relatedGifts = new ArrayList<>();

        public GiftHolder(BaseItem item) {
            super(item);
        }


        /**
         * When the flipper already has one child per related gift, the views are kept and only
         * those bound to a different GiftInfo instance are rebound. Any change in count removes
         * all children and builds new views; for example, two children and three related gifts
         * rebuild all three.
         */
        private void createItems(List<GiftInfoCombine.GiftInfo> relatedGifts) {
            if (flipper.getChildCount() == relatedGifts.size()) {
                Logger.d("qmc_test11","createItem mViewFlipper.getChildCount() == list.size()");
                for (int i = 0; i < relatedGifts.size(); i++) {
                    GiftInfoCombine.GiftInfo giftInfo = relatedGifts.get(i);
                    GiftItemView giftItemView = itemViews.get(i);
                    if (giftItemView.giftInfo != giftInfo) {
                        giftItemView.setSendType(sendType);
                        giftItemView.setDarkBackgroundStyle(isDarkBackground());
                        giftItemView.bindData(giftInfo);
                        giftItemView.setOnClickListener(this::onBoundItemClick);
                    }
                }
            } else {
                itemViews.clear();
                if (flipper.getChildCount() > 0) {
                    flipper.removeAllViews();
                }
                for (int i = 0; i < relatedGifts.size(); i++) {
                    GiftInfoCombine.GiftInfo giftInfo = relatedGifts.get(i);
                    GiftItemView view = new GiftItemView(context);
                    itemViews.add(view);
                    flipper.addView(view);
                    view.setSendType(sendType);
                    view.setDarkBackgroundStyle(isDarkBackground());
                    view.bindData(giftInfo);
                    view.setOnClickListener(this::onCreatedItemClick);
                }
            }
        }

        /**
         * Both click handlers select this holder as a toggle click; neither calls
         * confirmSelection.
         */
        private void onBoundItemClick(View v) {
            setSelected(true, sendType, true);
        }

        private void onCreatedItemClick(View v) {
            setSelected(true, sendType, true);
        }


        /**
         * Resolves to the first related gift flagged relationSelected. It falls back to the
         * holder's own item when none is flagged or the item is not a GiftInfo.
         */
        @Override
        public BaseItem getItem4() {
            BaseItem baseItem = item;
            if (baseItem instanceof GiftInfoCombine.GiftInfo) {
                List<GiftInfoCombine.GiftInfo> relatedGifts = ((GiftInfoCombine.GiftInfo) baseItem).getRelatedGifts();
                for (int i = 0; i < relatedGifts.size(); i++) {
                    GiftInfoCombine.GiftInfo giftInfo = relatedGifts.get(i);
                    if (giftInfo.relationSelected) {
                        baseItem = giftInfo;
                        break;
                    }
                }
            }
            return baseItem;
        }

        @Override
        public void setSelected(boolean isSelected, int sendType, boolean isToggleClick) {
            BaseItem locItem = getItem4();
            if (isSelected) {
                // Deselects the previous holder: its background is emptied and its displayed child
                // is unselected. The index is checked against that holder's view count because its
                // flipper may have changed since.
                if (getCurrentHolder(GiftDataAdapter.this) != null && getCurrentHolder(GiftDataAdapter.this) != this) {
                    getCurrentHolder(GiftDataAdapter.this).setSelected(false, sendType, isToggleClick);
                    int displayedChild = getCurrentHolder(GiftDataAdapter.this).flipper.getDisplayedChild();
                    if (displayedChild >= 0 && getCurrentHolder(GiftDataAdapter.this).itemViews.size() > displayedChild) {
                        GiftItemView view = getCurrentHolder(GiftDataAdapter.this).itemViews.get(displayedChild);
                        view.selectItem(false, sendType, isToggleClick);
                    }
                }
                // The displayed child is selected and its icon reported only when a listener is
                // set; without one, the cell still becomes current and gets its background.
                if (listener != null) {
                    int displayedChild = flipper.getDisplayedChild();
                    if (displayedChild >= 0 && itemViews.size() > displayedChild) {
                        GiftItemView itemView = itemViews.get(displayedChild);
                        ImageView iconView = itemView.iconView;
                        itemView.selectItem(true, sendType, isToggleClick);
                        listener.onItemImageReady(GiftDataAdapter.this, locItem, iconView);
                    }
                }
                // This holder must become current before showItemInfo, which receives the current
                // holder so that a click on the panel reaches this holder's confirmSelection.
                setCurrentHolder(GiftDataAdapter.this, this);
                showItemInfo(locItem, getCurrentHolder(GiftDataAdapter.this), null);
                flipper.setBackground(getItemBackground(getItem4()));
            } else {
                // Deselection only clears the background; the selecting holder handles the current
                // holder and the child views.
                flipper.setBackground(getEmptyBackground());
            }
        }

        /**
         * Reports the item resolved by getItem4 through notifyItemClick, which is the flagged
         * related gift when one exists.
         */
        public void confirmSelection() {
            BaseItem locItem = getItem4();
            notifyItemClick(locItem);
        }


        /**
         * Out-of-range and already shown positions are ignored. Both animations are set to one
         * resource before switching, so animations left by an earlier directional flip do not
         * play.
         */
        public void flipToNoAnim(int position) {
            if (position >= flipper.getChildCount()) {
                return;
            }
            if (position == flipper.getDisplayedChild()) {
                return;
            }
            flipper.setInAnimation(context, AnimRes.livecomm_gift_flipper_anim_right_come_in_tx_time_0);
            flipper.setOutAnimation(context, AnimRes.livecomm_gift_flipper_anim_right_come_in_tx_time_0);
            flipper.setDisplayedChild(position);
        }

        public void flipNext(int position) {
            if (position >= flipper.getChildCount()) {
                return;
            }
            if (position == flipper.getDisplayedChild()) {
                return;
            }
            flipper.setInAnimation(context, AnimRes.livecomm_gift_flipper_anim_right_come_in_tx);
            flipper.setOutAnimation(context, AnimRes.livecomm_gift_flipper_anim_right_go_out_tx);
            flipper.setDisplayedChild(position);
        }

        /**
         * Picks the direction from the displayed index: from child 1, target 3 uses flipNext's
         * right-side animations and target 0 uses flipPrevious's left-side ones.
         */
        public void flipTo(int position) {
            int posDisplay = flipper.getDisplayedChild();
            if (position >= flipper.getChildCount()) {
                return;
            }
            if (position == posDisplay) {
                return;
            }
            if (position > posDisplay) {
                flipNext(position);
            } else {
                flipPrevious(position);
            }
        }

        public void flipPrevious(int position) {
            if (position >= flipper.getChildCount()) {
                return;
            }
            if (position == flipper.getDisplayedChild()) {
                return;
            }
            flipper.setInAnimation(context, AnimRes.livecomm_gift_flipper_anim_left_come_in_tx);
            flipper.setOutAnimation(context, AnimRes.livecomm_gift_flipper_anim_left_go_out_tx);
            flipper.setDisplayedChild(position);
        }

        /**
         * Static entry used by getView to run createItems on a holder; the list is raw and must
         * contain GiftInfo objects.
         */
        static void populateItems(GiftHolder giftHolder, List list) {
            giftHolder.createItems(list);
        }
    }


}
