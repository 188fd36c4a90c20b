/*
 * Feeds a grid of package items with one view per item, each cell sized so four fit in a row.
 * getView inflates the cells and binds each one's name, price, count, tag, remaining-time text and
 * the wish-package variant, and it registers every newly inflated view in itemViews. Each view
 * carries a PackageHolder that controls one item's selected look. selectedHolder is shared by all
 * holders and points at the selected one, so selecting another holder first deselects it.
 * Selection grows the icon with a spring, swaps background and padding, and shows the item's info;
 * deselection shrinks the icon back, with or without an animation.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.view.ContentGridView;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.SafeArrayList;
import com.obratec.ting.android.xmutil.Logger;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.List;

/**
 * 包裹的适配器，每个礼物为一个holder
 */
public class PackageAdapter extends BaseHolderAdapter {

    /**
     * Starts as an empty SafeArrayList so getCount and getItem work when the constructor receives
     * null; a non-null list is stored as given, not copied.
     */
    private List<PackageInfo.Item> items = new SafeArrayList<>();
    private int itemWidth;
    private int itemHeight;

    /**
     * The holder whose item is currently drawn as selected; refreshSelection keeps at most one
     * holder in this role.
     */
    private PackageHolder selectedHolder;

    /**
     * A null context falls back to the application context, and non-null items are also added to
     * panelItems. Cell width is the screen width minus three 6dp gaps and two 8dp margins, divided
     * by four. For example, a 1080px screen at density 3 gives (1080 - 54 - 48) / 4 = 244px after
     * integer division. Cell height is a fixed 112dp.
     */
    public PackageAdapter(Context context, List<PackageInfo.Item> items) {
        this.context = context;
        if (this.context == null) {
            this.context = BaseApplication.getMyApplicationContext();
        }
        if (items != null) {
            this.items = items;
            this.panelItems.addAll(items);
        }
        //每行4个礼物
        itemWidth = (DensityUtils.getScreenWidth(this.context) - DensityUtils.dp2px(this.context, 6) * 3
                - DensityUtils.dp2px(this.context, 8) * 2) / 4;
        itemHeight = DensityUtils.dp2px(this.context, 112);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holders are built only when convertView is null. When the parent reports isMeasured(),
        // this branch only inflates a new cell (the dark layout when darkBackground is set) and
        // registers it, and it binds no item data. Otherwise the cell is inflated or reused and
        // then bound.
        PackageHolder holder = null;
        PackageInfo.Item item = (PackageInfo.Item) getItem(position);

        if (((ContentGridView) parent).isMeasured()) {
            if (convertView == null) {
                holder = new PackageHolder(item);
                convertView = LayoutInflater.from(context).inflate(darkBackground ? R.layout.live_item_package_new : R.layout.live_item_package, parent, false);
                holder.itemImage = (ImageView) convertView.findViewById(ViewIds.live_iv_item);
                holder.tagView = (TextView) convertView.findViewById(ViewIds.live_item_package_tag);
                holder.countView = (TextView) convertView.findViewById(ViewIds.live_tv_count);
                holder.nameView = (TextView) convertView.findViewById(ViewIds.live_tv_name);
                holder.valueView = (TextView) convertView.findViewById(ViewIds.live_tv_package_value);

                Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.live_common_ic_dimond_yellow);
                // A null drawable skips setBounds and is passed on as null, so no icon is drawn.
                if (drawable != null) {
                    // The diamond icon is 8x6dp and sits right of the value text; the expiry icon
                    // is 9x9dp and sits left of its text.
                    drawable.setBounds(0, 0, DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 6));
                }
                holder.valueView.setCompoundDrawables(null, null, drawable, null);

                holder.expireView = (TextView) convertView.findViewById(ViewIds.live_tv_expire_time);
                Drawable drawable2 = ContextCompat.getDrawable(context, DrawableIds.live_ic_package_expire);
                if (drawable2 != null) {
                    drawable2.setBounds(0, 0, DensityUtils.dp2px(context, 9), DensityUtils.dp2px(context, 9));
                }
                holder.expireView.setCompoundDrawables(drawable2, null, null, null);

                holder.container = (ViewGroup) convertView.findViewById(ViewIds.live_rl_item);
                holder.itemBackground = (ImageView) convertView.findViewById(ViewIds.live_iv_item_bg);
                // Every cell gets the fixed size computed in the constructor, so four fit per row.
                convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
                convertView.setTag(holder);
                itemViews.add(convertView);
            }
        } else {
            if (convertView == null) {
                holder = new PackageHolder(item);
                convertView = LayoutInflater.from(context).inflate(R.layout.live_item_package, parent, false);
                holder.itemImage = (ImageView) convertView.findViewById(ViewIds.live_iv_item);
                holder.countView = (TextView) convertView.findViewById(ViewIds.live_tv_count);
                holder.nameView = (TextView) convertView.findViewById(ViewIds.live_tv_name);
                holder.tagView = (TextView) convertView.findViewById(ViewIds.live_item_package_tag);
                holder.valueView = (TextView) convertView.findViewById(ViewIds.live_tv_package_value);
                Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.live_common_ic_dimond_yellow);
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 6));
                holder.valueView.setCompoundDrawables(null, null, drawable, null);
                holder.expireView = (TextView) convertView.findViewById(ViewIds.live_tv_expire_time);
                Drawable drawable2 = ContextCompat.getDrawable(context, DrawableIds.live_ic_package_expire);
                drawable2.setBounds(0, 0, DensityUtils.dp2px(context, 9), DensityUtils.dp2px(context, 9));
                holder.expireView.setCompoundDrawables(drawable2, null, null, null);
                holder.container = (ViewGroup) convertView.findViewById(ViewIds.live_rl_item);
                holder.itemBackground = (ImageView) convertView.findViewById(ViewIds.live_iv_item_bg);
                convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
                convertView.setTag(holder);
                itemViews.add(convertView);
            } else {
                // A reused cell gets its holder back from the tag set when it was inflated.
                holder = (PackageHolder) convertView.getTag();
            }

            // A null item, from a position out of range, leaves the cell unbound.
            if (item != null) {
                ImageManager.getInstance(context).displayImageSimple(holder.itemImage, item.avatar, DrawableIds.live_common_ic_gift_default_dark, false);
                Logger.i("PackageAdapter", "getView, position = " + position + ", name = " + item.name + ", coverPath = " + item.avatar);

                holder.nameView.setText(item.name);
                // The value line shows only for a positive price and the count badge only above 1.
                // The badge uses INVISIBLE, not GONE, so it keeps its space in the cell.
                ViewUtils.setViewsVisibleOrGone(item.getPrice() > 0, holder.valueView);
                holder.valueView.setText(String.valueOf(item.getPriceString()));
                holder.countView.setVisibility(item.count > 1 ? View.VISIBLE : View.INVISIBLE);
                int count = item.count;
                // Counts up to 99999 show as they are; for example, 100000 shows "99999+".
                if (99999 >= count) {
                    holder.countView.setText(String.valueOf(count));
                } else {
                    holder.countView.setText("99999+");
                }

                // An empty tag hides the label; otherwise the label gets a background with 10dp
                // rounded corners in the item's tag color.
                if (TextUtils.isEmpty(item.tag)) {
                    holder.tagView.setVisibility(View.INVISIBLE);
                } else {
                    int color = item.getTagColor();
                    GradientDrawable drawable = new ViewUtils.GradientDrawableBuilder()
                            .setSolidColor(color)
                            .setCornerRadius(DensityUtils.dp2px(context, 10))
                            .build();
                    holder.tagView.setBackground(drawable);
                    holder.tagView.setVisibility(View.VISIBLE);
                    holder.tagView.setText(item.tag);
                }
                boolean isSelected = item.isSelected();
                // Rebinding reapplies the selection with updateAll false, so a cell that is not
                // selected snaps to normal scale instead of animating.
                holder.refreshSelection(isSelected, false);

                if (TextUtils.isEmpty(item.itemRemainDesc)) {
                    holder.expireView.setVisibility(View.INVISIBLE);
                } else {
                    holder.expireView.setText(item.itemRemainDesc);
                    holder.expireView.setVisibility(View.VISIBLE);
                }

                // For wish-package items not on the old UI, the count badge is hidden. With count
                // 0, the expire line drops its icon and shows remark, and an empty remark leaves
                // the visibility set above unchanged. Any other count goes on the value line next
                // to a fragment icon on its own background, replacing the price.
                if (item.isWishPackage() && !item.useOldUi) {
                    holder.countView.setVisibility(View.INVISIBLE);
                    if (item.count == 0) {
                        holder.expireView.setCompoundDrawables(null, null, null, null);
                        holder.expireView.setText(item.remark);
                        if (!TextUtils.isEmpty(item.remark)) {
                            holder.expireView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.live_gift_icon_suipian);
                        if (drawable != null) {
                            // The bounds start 2px from the top, which moves the icon slightly
                            // down.
                            drawable.setBounds(0, 2, DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 8));
                            holder.valueView.setCompoundDrawables(null, null, drawable, null);
                            holder.valueView.setBackground(ContextCompat.getDrawable(context, DrawableIds.live_bg_package_item_8200ff_value));
                            ViewUtils.showViews(holder.valueView);
                            holder.valueView.setText(String.valueOf(item.count));
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * 每个礼物分别对应一个Holder
     */
    public class PackageHolder extends ItemHolder {

        public PackageHolder(BaseItem item) {
            super(item);
        }

        ImageView itemImage;    //图片
        TextView tagView;       //标签
        TextView countView;     //数目
        TextView nameView;      //礼物名字
        TextView valueView;     //礼物价值
        ImageView itemBackground;
        ViewGroup container;
        TextView expireView;    //商品过期时间

        /**
         * 选中时的item，图标放大动画
         */
        float normalScale = 1f;
        /**
         * The selected icon is drawn at 115% of its normal size.
         */
        float selectedScale = 1.15f;
        /**
         * The spring and the shrink set are both created on first use and then reused by this
         * holder.
         */
        Spring springAnimator;
        AnimatorSet scaleAnimator;

        @Override
        public void setSelected(boolean isSelected, int position, boolean updateAll) {
            // position is not used; only this holder's look changes.
            refreshSelection(isSelected, updateAll);
        }

        /**
         * Hands this holder's item to notifyItemClick.
         */
        public void onItemClick() {
            BaseItem packageItem = getItem4();
            notifyItemClick(packageItem);
        }

        /**
         * 设置选中时的UI及状态
         *
         * @param isSelected 是否选中了当前的模型
         * @param updateAll  取消选中时是否播放缩小动画
         */
        private void refreshSelection(boolean isSelected, boolean updateAll) {
            // Selecting first deselects a different previously selected holder, passing the same
            // updateAll, and only then moves selectedHolder to this holder.
            BaseItem packageItem = getItem4();
            if (isSelected) {
                if ((selectedHolder != null) && (selectedHolder != this)) {
                    selectedHolder.refreshSelection(false, updateAll);
                }
                if (listener != null) {
                    // The listener receives the item and its image view before the enlarge
                    // animation starts.
                    listener.onItemImageReady(PackageAdapter.this, packageItem, itemImage);
                }
                selectedHolder = this;
                // The selected icon gets an 11dp top margin and no bottom margin; deselection
                // restores 12dp and 2dp.
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemImage.getLayoutParams();
                params.topMargin = DensityUtils.dp2px(context, 11);
                params.bottomMargin = DensityUtils.dp2px(context, 0);
                itemImage.setLayoutParams(params);
                // The pivot sits at the horizontal center and the bottom edge, so the icon grows
                // upward from its base; width >> 1 halves the width, so 120 gives 60.
                itemImage.setPivotX(params.width >> 1);
                itemImage.setPivotY(params.height);
                /**
                 * 礼物大小的动画
                 */
                if (springAnimator == null) {
                    springAnimator = SpringSystem.create().createSpring();
                }
                // Each selection restarts the spring at 1.0 and sends it toward 1.15, using
                // Origami tension 60 and friction 3.
                springAnimator.setCurrentValue(normalScale);
                springAnimator.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(60, 3));
                // On every spring update the current value is copied to both scale axes, so the
                // growth follows the spring's motion rather than a linear curve.
                springAnimator.addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        /**
                         * currentValue会不断变化 1 —> 1.15,且变化速度可能不是均匀线性速度
                         */
                        float currentValue = (float) spring.getCurrentValue();
                        Logger.d("SpringSystem", "onSpringUpdate, currentValue = " + currentValue);
                        itemImage.setScaleX(currentValue);
                        itemImage.setScaleY(currentValue);
                    }
                });

                springAnimator.setEndValue(selectedScale);

                //设置选中后的背景
                itemBackground.setBackground(getItemBackground(packageItem));
                // Padding swaps between the states: selected puts 0dp on orientation 2 and 8dp on
                // orientation 4, and deselected does the reverse.
                ViewUtil.setPaddingByOrientation(container, DensityUtils.dp2px(context, 0), 2);

                ViewUtil.setPaddingByOrientation(container, DensityUtils.dp2px(context, 8), 4);

                //显示礼物描述信息
                showItemInfo(packageItem, null, selectedHolder);
            }
            /**
             * 没选中
             */
            else {
                //设置未选中背景
                itemBackground.setBackground(getEmptyBackground());
                ViewUtil.setPaddingByOrientation(container, DensityUtils.dp2px(context, 8), 2);
                ViewUtil.setPaddingByOrientation(container, DensityUtils.dp2px(context, 0), 4);

                // The shrink animation plays only when updateAll is true; otherwise the icon is set
                // back to normal scale at once.
                if (updateAll) {
                    // Built once per holder: a 300ms set that scales both axes from 1.15 to 1.0
                    // together.
                    if (scaleAnimator == null) {
                        scaleAnimator = new AnimatorSet();
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemImage, "scaleX", selectedScale, normalScale);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemImage, "scaleY", selectedScale, normalScale);
                        scaleAnimator.setDuration(300);
                        scaleAnimator.playTogether(scaleX, scaleY);
                    }
                    // Cancelling first stops any shrink still running, so the isRunning check then
                    // passes and start runs again from 1.15. A spring still moving is set to
                    // selectedScale before the shrink starts.
                    scaleAnimator.cancel();
                    scaleAnimator.setTarget(itemImage);
                    if (!scaleAnimator.isRunning()) {
                        if (springAnimator != null && !springAnimator.isAtRest()) {
                            springAnimator.setCurrentValue(selectedScale);
                        }
                        scaleAnimator.start();
                    }
                } else {
                    // Without updateAll the icon returns to normal scale at once, with no
                    // animation.
                    itemImage.setScaleX(normalScale);
                    itemImage.setScaleY(normalScale);
                }

                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemImage.getLayoutParams();
                params.topMargin = DensityUtils.dp2px(context, 12);
                params.bottomMargin = DensityUtils.dp2px(context, 2);
                itemImage.setLayoutParams(params);
            }
        }
    }
}
