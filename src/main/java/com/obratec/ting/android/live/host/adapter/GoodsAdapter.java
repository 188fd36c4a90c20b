/*
 * Displays a live room's goods list in a RecyclerView and applies incremental updates to it.
 * setGoods and appendData sort the list with Collections.sort, so LiveGoodsInfo's natural order
 * decides placement. countHotGoods then counts the leading run of hot items, which
 * onBindViewHolder uses to number the remaining items from 1. The mark and remove methods take
 * arrays of gids, change the LiveGoodsInfo objects or the list in place, and refresh with
 * notifyDataSetChanged; most report whether every requested gid was matched. Item and buy clicks
 * go to the GoodsActionListener and also send a trace event.
 */
package com.obratec.ting.android.live.host.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.MiscRes;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.data.goods.LiveGoodsInfo;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.image.gif.GifLoader;
import app.live.res.ColorIds;
import app.live.res.DrawableIds;
import app.live.res.ViewIds;
import app.resources2.ColorResources;
import app.stats2.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder>{
    private Context context;
    /**
     * Side length in pixels of the speaking gif icon, converted from 12dp at construction.
     */
    private int iconSize;
    /**
     * setGoods replaces this with the caller's own list, and getGoods returns it directly, so the
     * caller and the adapter share one list.
     */
    private ArrayList<LiveGoodsInfo> goodsList = new ArrayList<>();
    /**
     * Length of the leading run of hot items, recomputed by setGoods and appendData;
     * onBindViewHolder subtracts it to number non-hot items.
     */
    private int hotCount;
    private GoodsActionListener listener;

    public GoodsAdapter(Context context) {
        this.context = context;
        iconSize = DensityUtils.dp2px(context, 12f);
    }

    /**
     * Counting stops at the first non-hot item, so the count equals the total number of hot items
     * only when the sort places every hot item first. Example: hot, hot, plain, hot gives 2.
     */
    private void countHotGoods() {
        hotCount = 0;
        for (LiveGoodsInfo goods : goodsList) {
            if (goods.isHot) {
                hotCount++;
            } else {
                break;
            }
        }
    }

    /**
     * The new items are merged into the existing list, the whole list is re-sorted and hot items
     * are recounted, so appended items can land anywhere; gids are not checked for duplicates.
     */
    public void appendData(List<LiveGoodsInfo> data){
        goodsList.addAll(data);
        Collections.sort(goodsList);
        countHotGoods();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * 判断当前是否已经加载了某些商品
     */
    public boolean containsGoods(long[] gids) {
        if (getItemCount() == 0
                || gids == null || gids.length == 0) {
            return false;
        }

        for (long gid : gids) {
            for (LiveGoodsInfo goodsInfo : goodsList)
            {
                if (goodsInfo.gid == gid)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 删除一批商品
     *
     * @return true:全部删除成功 或者 false:有的商品删除了，有的没删除
     */
    public boolean removeGoods(long[] gids) {
        if (getItemCount() == 0 || gids == null || gids.length == 0) {
            return false;
        }

        int removeCount = 0;
        for (long gid : gids) {
            Iterator<LiveGoodsInfo> iterator = goodsList.iterator();
            while (iterator.hasNext()) {
                LiveGoodsInfo goods = iterator.next();
                if (goods.gid == gid) {
                    iterator.remove();
                    removeCount++;
                    break;
                }
            }
        }
        notifyDataSetChanged();
        return removeCount == gids.length;
    }

    /**
     * Looks up each child view once by id from the inflated item layout; the static getters return
     * these cached views to onBindViewHolder.
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {
        private final TextView soldOutText;
        private final TextView priceText;
        private final TextView vipPriceText;
        private final TextView couponTipText;
        private final TextView couponPriceText;
        private final TextView buyButton;
        private final ConstraintLayout rootLayout;
        private final ImageView goodsImage;
        private final TextView explainLayout;
        private final FrameLayout explainLayoutFrame;
        private final TextView activityText;
        private final TextView nameText;
        private final TextView descText;
        private final LinearLayout labelLayout;
        private final TextView explainText;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            // Despite its field name, this is the order-number text, read through getOrderText.
            explainLayout = itemView.findViewById(ViewIds.live_order_tv);
            goodsImage = itemView.findViewById(ViewIds.live_goods_iv);
            soldOutText = itemView.findViewById(ViewIds.live_sell_out_tv);
            explainText = itemView.findViewById(ViewIds.live_explain_tv);
            explainLayoutFrame = itemView.findViewById(ViewIds.live_explain_fl);
            activityText = itemView.findViewById(ViewIds.live_activity_tv);
            nameText = itemView.findViewById(ViewIds.live_goods_name_tv);
            descText = itemView.findViewById(ViewIds.live_goods_desc_tv);
            labelLayout = itemView.findViewById(ViewIds.live_goods_label_ll);
            priceText = itemView.findViewById(ViewIds.live_price_tv);
            couponPriceText = itemView.findViewById(ViewIds.live_coupon_price_tv);
            couponTipText = itemView.findViewById(ViewIds.live_coupon_price_tv_tip);
            vipPriceText = itemView.findViewById(ViewIds.live_vip_price_tv);
            buyButton = itemView.findViewById(ViewIds.live_buy_tv);
            rootLayout = itemView.findViewById(ViewIds.live_goods_root);
        }

        private static TextView getOrderText(GoodsHolder holder) {
            return holder.explainLayout;
        }

        private static ImageView getGoodsImage(GoodsHolder holder) {
            return holder.goodsImage;
        }

        private static TextView getSoldOutText(GoodsHolder holder) {
            return holder.soldOutText;
        }

        private static TextView getExplainText(GoodsHolder holder) {
            return holder.explainText;
        }

        private static FrameLayout getExplainLayout(GoodsHolder holder) {
            return holder.explainLayoutFrame;
        }

        private static TextView getActivityText(GoodsHolder holder) {
            return holder.activityText;
        }

        private static TextView getNameText(GoodsHolder holder) {
            return holder.nameText;
        }

        private static TextView getDescText(GoodsHolder holder) {
            return holder.descText;
        }

        private static LinearLayout getLabelLayout(GoodsHolder holder) {
            return holder.labelLayout;
        }

        private static TextView getPriceText(GoodsHolder holder) {
            return holder.priceText;
        }

        private static TextView getCouponPriceText(GoodsHolder holder) {
            return holder.couponPriceText;
        }

        private static TextView getCouponTipText(GoodsHolder holder) {
            return holder.couponTipText;
        }

        private static TextView getVipPriceText(GoodsHolder holder) {
            return holder.vipPriceText;
        }

        private static TextView getBuyButton(GoodsHolder holder) {
            return holder.buyButton;
        }

        private static ConstraintLayout getRootLayout(GoodsHolder holder) {
            return holder.rootLayout;
        }
    }

    public List<LiveGoodsInfo> getGoods() {
        return goodsList;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, @SuppressLint("RecyclerView") int position) {
        LiveGoodsInfo goodsInfo = goodsList.get(position);

        // 商品图片
        ImageManager.getInstance(context).displayImageDefault(GoodsHolder.getGoodsImage(holder), goodsInfo.pic, DrawableIds.live_ic_goods_default);
        // 商品名称
        GoodsHolder.getNameText(holder).setText(goodsInfo.title);
        // With no recommendation the name may wrap to two lines; with one, the name is limited to
        // a single line and the description is shown below it.
        if (TextUtils.isEmpty(goodsInfo.recommend)) {
            GoodsHolder.getDescText(holder).setVisibility(View.GONE);
            GoodsHolder.getNameText(holder).setMaxLines(2);
        } else {
            GoodsHolder.getDescText(holder).setText(goodsInfo.recommend);
            GoodsHolder.getDescText(holder).setVisibility(View.VISIBLE);
            GoodsHolder.getNameText(holder).setMaxLines(1);
        }

        // 商品序号
        if (goodsInfo.isHot) {
            GoodsHolder.getOrderText(holder).setText("热门");
            GoodsHolder.getOrderText(holder).setBackgroundResource(DrawableIds.live_biz_bg_goods_order_red);
        } else {
            // Non-hot items are numbered from 1 after the hot run: with hotCount 2, position 2
            // shows 1 and position 5 shows 4.
            GoodsHolder.getOrderText(holder).setText(String.valueOf(position + 1 - hotCount));
            GoodsHolder.getOrderText(holder).setBackgroundResource(DrawableIds.live_biz_bg_goods_order_gray);
        }

        // 活动信息
        if (TextUtils.isEmpty(goodsInfo.activityInfo)) {
            GoodsHolder.getActivityText(holder).setVisibility(View.GONE);
        } else {
            GoodsHolder.getActivityText(holder).setVisibility(View.VISIBLE);
            GoodsHolder.getActivityText(holder).setText(goodsInfo.activityInfo);
        }

        // 是否有库存
        if (goodsInfo.hasStock) {
            // Each branch sets both the sold-out text and the button state, because a recycled
            // holder keeps whatever the previous item set.
            GoodsHolder.getSoldOutText(holder).setVisibility(View.GONE);

            GoodsHolder.getBuyButton(holder).setEnabled(true);
        } else {
            GoodsHolder.getSoldOutText(holder).setVisibility(View.VISIBLE);

            GoodsHolder.getBuyButton(holder).setEnabled(false);
        }

        // 商品点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Listeners are set again on every bind and capture this item and its position. A
            // click does nothing when no listener is set, and the trace reports the 1-based
            // position as it was at bind time.
            @Override
            public void onClick(View v) {
                if (listener != null)
                {
                    listener.onItemClick(goodsInfo);

                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(21375)
                            .setServiceId("click")
                            .put("productId", goodsInfo.gid + "")
                            .put("productNum", (position + 1) + "")
                            .put("productName", goodsInfo.title + "")
                            .put("srcChannel", goodsInfo.channel + "")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
            }
        });

        // 商品购买
        GoodsHolder.getBuyButton(holder).setOnClickListener(new View.OnClickListener() {
            // The buy button reports through onBuyClick with the same trace fields; a button
            // disabled for an out-of-stock item does not fire its click listener.
            @Override
            public void onClick(View v) {
                if (listener != null)
                {
                    listener.onBuyClick(goodsInfo);

                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(21387)
                            .setServiceId("click")
                            .put("productId", goodsInfo.gid + "")
                            .put("productNum", (position + 1) + "")
                            .put("productName", goodsInfo.title + "")
                            .put("srcChannel", goodsInfo.channel + "")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
            }
        });

        // 商品标签
        GoodsHolder.getLabelLayout(holder).removeAllViews();
        // Labels from the previous item are removed first because the row layout is reused; null
        // entries in the array are skipped, and each label gets a new TextView.
        if (goodsInfo.labels != null && goodsInfo.labels.length > 0) {
            for (LiveGoodsInfo.LabelView label : goodsInfo.labels) {
                if (label == null) {
                    continue;
                }
                GoodsHolder.getLabelLayout(holder).addView(createLabelView(label));
            }
        }

        // 商品卡优惠券
        if (goodsInfo.couponPrice != null && !TextUtils.isEmpty(goodsInfo.couponPrice)) {
            // Coupon branch: the coupon price is shown large, the regular price becomes small grey
            // struck-through text, and the VIP price is hidden.
            GoodsHolder.getCouponTipText(holder).setVisibility(View.VISIBLE);
            GoodsHolder.getVipPriceText(holder).setVisibility(View.GONE);

            GoodsHolder.getCouponPriceText(holder).setVisibility(View.VISIBLE);
            String couponStr = String.format(Locale.getDefault(), "￥%s", goodsInfo.couponPrice);
            SpannableString couponSpannableString = new SpannableString(couponStr);
            // The 16sp span covers only the integer part, from just after the currency sign up to
            // the dot, or to the end when there is no dot. Example: ￥12.50 enlarges 12, and ￥8
            // enlarges 8.
            if (couponSpannableString.toString().contains(".")) {
                couponSpannableString.setSpan(
                        new AbsoluteSizeSpan(DensityUtils.sp2px(context, 16)),
                        1,
                        couponSpannableString.toString().indexOf("."),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else {
                couponSpannableString.setSpan(
                        new AbsoluteSizeSpan(DensityUtils.sp2px(context, 16)),
                        1,
                        couponSpannableString.toString().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            GoodsHolder.getCouponPriceText(holder).setText(couponSpannableString);

            String priceStr = String.format(Locale.getDefault(), "￥%s", goodsInfo.price);
            SpannableString priceSpannableString = new SpannableString(priceStr);
            GoodsHolder.getPriceText(holder).setTextSize(12f);
            GoodsHolder.getPriceText(holder).setTextColor(context.getResources().getColor(ColorIds.host_read_color_ff999999));
            // setFlags overwrites the paint's flags rather than adding to them; the other branch
            // sets them back to 0 so a reused holder loses the strike-through.
            GoodsHolder.getPriceText(holder).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            GoodsHolder.getPriceText(holder).setText(priceSpannableString);
            GoodsHolder.getPriceText(holder).setTypeface(null, Typeface.NORMAL);

            // Card height depends on the combined length of both formatted prices: fewer than 14
            // characters gives 116dp, otherwise 152dp. Example: ￥19.9 (5) plus ￥29.9 (5) is 10, so
            // the card is 116dp.
            if (couponSpannableString.length() + priceSpannableString.length() < 14) {
                if (GoodsHolder.getRootLayout(holder).getLayoutParams() != null) {
                    GoodsHolder.getRootLayout(holder).getLayoutParams().height = DensityUtils.dp2px(context, 116);
                }
            } else {
                if (GoodsHolder.getRootLayout(holder).getLayoutParams() != null) {
                    GoodsHolder.getRootLayout(holder).getLayoutParams().height = DensityUtils.dp2px(context, 152);
                }
            }
        } else {
            // No-coupon branch: the coupon views are hidden, and the member price below decides
            // the card height.
            GoodsHolder.getCouponTipText(holder).setVisibility(View.GONE);


            GoodsHolder.getCouponPriceText(holder).setVisibility(View.GONE);
            // 商品价格
            String priceStr = String.format(Locale.getDefault(), "￥%s", goodsInfo.price);
            SpannableString priceSpannableString = new SpannableString(priceStr);
            if (priceSpannableString.toString().contains(".")) {
                priceSpannableString.setSpan(
                        new AbsoluteSizeSpan(DensityUtils.sp2px(context, 16)),
                        1,
                        priceSpannableString.toString().indexOf("."),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else {
                priceSpannableString.setSpan(
                        new AbsoluteSizeSpan(DensityUtils.sp2px(context, 16)),
                        1,
                        priceSpannableString.toString().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            // Size, flags, colour and typeface are all reset here because the coupon branch may
            // have changed them on a reused holder.
            GoodsHolder.getPriceText(holder).setTextSize(14f);
            GoodsHolder.getPriceText(holder).getPaint().setFlags(0);
            GoodsHolder.getPriceText(holder).setTextColor(context.getResources().getColor(ColorIds.live_color_FF5355));
            GoodsHolder.getPriceText(holder).setTypeface(null, Typeface.BOLD);
            GoodsHolder.getPriceText(holder).setText(priceSpannableString);

            // VIP 价格
            if (TextUtils.isEmpty(goodsInfo.memberPrice)) {
                // The card height follows whether a member price is shown: 116dp without one and
                // 152dp with one.
                GoodsHolder.getVipPriceText(holder).setVisibility(View.GONE);

                if (GoodsHolder.getRootLayout(holder).getLayoutParams() != null) {
                    GoodsHolder.getRootLayout(holder).getLayoutParams().height = DensityUtils.dp2px(context, 116);
                }
            } else {
                GoodsHolder.getVipPriceText(holder).setVisibility(View.VISIBLE);

                if (GoodsHolder.getRootLayout(holder).getLayoutParams() != null) {
                    GoodsHolder.getRootLayout(holder).getLayoutParams().height = DensityUtils.dp2px(context, 152);
                }

                String memberPriceStr = String.format(Locale.getDefault(), "￥%s", goodsInfo.memberPrice);
                SpannableString vipPriceSpannableString = new SpannableString(memberPriceStr);
                // The member price uses the same integer-part split as the other prices, but
                // enlarged to 14sp instead of 16sp.
                if (vipPriceSpannableString.toString().contains(".")) {
                    vipPriceSpannableString.setSpan(
                            new AbsoluteSizeSpan(DensityUtils.sp2px(context, 14)),
                            1,
                            vipPriceSpannableString.toString().indexOf("."),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    vipPriceSpannableString.setSpan(
                            new AbsoluteSizeSpan(DensityUtils.sp2px(context, 14)),
                            1,
                            vipPriceSpannableString.toString().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                GoodsHolder.getVipPriceText(holder).setText(vipPriceSpannableString);
            }
        }

        // 讲解
        if (goodsInfo.speaking) {
            // The speaking gif is loaded again on each bind. Its bounds run from -2 to iconSize on
            // both axes, so the icon is iconSize + 2 px square and shifted up and left by 2 px.
            GoodsHolder.getExplainLayout(holder).setVisibility(View.VISIBLE);
            GifLoader.loadGifFromResource(context.getResources(), MiscRes.host_live_status,
                    new GifLoader.OnGifLoadedListener() {
                        @Override
                        public void onGifLoaded(FrameSequenceDrawable gifDrawable) {
                            if (gifDrawable != null) {
                                gifDrawable.setBounds(-2, -2, iconSize, iconSize);
                                GoodsHolder.getExplainText(holder).setCompoundDrawables(gifDrawable, null, null, null);
                            }
                        }
                    });
            holder.itemView.setBackgroundColor(context.getResources().getColor(ColorResources.live_color_0dff5355));
        } else {
            GoodsHolder.getExplainLayout(holder).setVisibility(View.GONE);
            // Items that are not speaking get the plain background colour back, so a reused holder
            // drops the speaking highlight.
            holder.itemView.setBackgroundColor(context.getResources().getColor(HostColorIds.host_color_translucent_00ffffff));
        }
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated against the parent to get its layout params but not attached;
        // RecyclerView attaches it later.
        View view = LayoutInflater.from(context).inflate(R.layout.drabevan_layout_goods_list_item, parent, false);
        GoodsHolder holder = new GoodsHolder(view);
        return holder;
    }

    /**
     * Builds a 10sp centred label with 4dp side padding, 1dp top and bottom padding and a 4dp
     * right margin; type 1 gets one background, and any other type gets the coupon drawable.
     */
    private TextView createLabelView(LiveGoodsInfo.LabelView label) {
        TextView labelText = new TextView(context);
        labelText.setText(label.describe);
        labelText.setTextColor(context.getResources().getColor(ColorIds.live_color_f86442));
        labelText.setTextSize(10f);
        labelText.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtils.dp2px(context, 4);
        labelText.setLayoutParams(layoutParams);

        labelText.setPadding(
                DensityUtils.dp2px(context, 4),
                DensityUtils.dp2px(context, 1),
                DensityUtils.dp2px(context, 4),
                DensityUtils.dp2px(context, 1)
        );
        labelText.setBackgroundResource(label.type == 1 ? DrawableIds.live_bg_goods_label : DrawableIds.livea_ic_coupon);

        return labelText;
    }

    public static interface GoodsActionListener {
        void onItemClick(LiveGoodsInfo goodsInfo);

        void onBuyClick(LiveGoodsInfo goodsInfo);
    }

    /**
     * Sorts the caller's list in place and then keeps it as the adapter's list, so the caller's
     * list is reordered and shared. A null argument makes Collections.sort throw.
     */
    public void setGoods(ArrayList<LiveGoodsInfo> goods) {
        // 将商品做排序
        Collections.sort(goods);

        this.goodsList = goods;
        countHotGoods();

        notifyDataSetChanged();
    }

    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }

    /**
     * 标记正在讲解的商品
     *
     * @return true: 全部被标记成功 或者 false: 有的商品标记成功，有的商品没标记成功
     */
    public boolean markSpeaking(long[] gids) {
        if (getItemCount() == 0 || gids == null || gids.length == 0) {
            return false;
        }

        for (LiveGoodsInfo goods : goodsList) {
            goods.speaking = false;
        }

        int markCount = 0;
        for (long gid : gids) {
            for (LiveGoodsInfo goods : goodsList) {
                if (goods.gid == gid) {
                    markCount++;
                    goods.speaking = true;
                }
            }
        }
        notifyDataSetChanged();
        return markCount == gids.length;
    }


    /**
     * 标记已经售罄的商品
     *
     * @return true: 全部被标记成功 或者 false: 有的商品标记成功，有的商品没标记成功
     */
    public boolean markSoldOut(long[] gids) {
        if (getItemCount() == 0 || gids == null || gids.length == 0) {
            return false;
        }

        int markCount = 0;
        for (long gid : gids) {
            for (LiveGoodsInfo goods : goodsList) {
                if (goods.gid == gid) {
                    if (!goods.hasStock) {
                        return false;
                    }
                    markCount++;
                    goods.hasStock = false;
                }
            }
        }
        if (markCount == gids.length) {
            notifyDataSetChanged();
        }
        return markCount == gids.length;
    }

    /**
     * 设置商品是否为热门商品
     */
    public boolean setHot(long[] gids, boolean isHot) {
        if (getItemCount() == 0 || gids == null || gids.length == 0) {
            return false;
        }

        int markCount = 0;
        for (long gid : gids) {
            for (LiveGoodsInfo goods : goodsList) {
                if (goods.gid == gid) {
                    if (goods.isHot == isHot) {
                        return false;
                    }
                    markCount++;
                    goods.isHot = isHot;
                }
            }
        }

        if (markCount == gids.length) {
            notifyDataSetChanged();
        }
        return markCount == gids.length;
    }

    /**
     * 取消所有正在讲解的商品
     *
     * @return true 存在正在讲解的商品并取消成功 / false 不存在正在讲解的商品
     */
    public boolean clearSpeaking() {
        if (getItemCount() == 0) {
            return false;
        }

        boolean hasSpeaking = false;
        for (LiveGoodsInfo goods : goodsList) {
            if (goods.speaking) {
                goods.speaking = false;
                hasSpeaking = true;
            }
        }

        if (hasSpeaking) {
            notifyDataSetChanged();
        }

        return hasSpeaking;
    }

    /**
     * 更新商品的分数
     */
    public boolean updateScore(long gid, long score) {
        if (getItemCount() == 0) {
            return false;
        }

        for (LiveGoodsInfo goods : goodsList) {
            if (goods.gid == gid) {
                goods.score = score;
                return true;
            }
        }

        return false;
    }
}
