/*
 * Renders a list of coupons as RecyclerView rows, colouring and labelling each row by its receipt
 * status, limit type, validity type and discount type. The list comes from setData, and
 * onBindViewHolder reads it by position to fill the views cached in CouponItemHolder. Taps on a
 * row's status button go to the CouponClickListener set through setClickListener, along with that
 * row's coupon and holder. The listener field is read only when the tap happens, so it can be set
 * before or after rows are bound.
 */
package com.obratec.ting.android.calravio.components.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.calravio.data.model.coupon.LiveCouponInfo;

import app.stats2.DensityUtils;

import app.live.res.DrawableIds;

import java.util.ArrayList;
import java.util.List;

import app.resources4.LiveViewIds;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponItemHolder> {

    private final Context context;
    private CouponClickListener couponClickListener;
    /**
     * Starts as an empty list, so getItemCount returns 0 and no rows are drawn before setData is
     * called.
     */
    private List<LiveCouponInfo> couponInfos = new ArrayList<>();

    public CouponListAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Keeps the caller's list object rather than a copy, so clearData later empties that same list
     * for the caller too. A null argument makes the next getItemCount call throw.
     */
    public void setData(List<LiveCouponInfo> couponInfos) {
        this.couponInfos = couponInfos;
        notifyDataSetChanged();
    }

    public void clearData() {
        couponInfos.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CouponItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.calravio_item_coupon, parent, false);
        return new CouponItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponItemHolder holder, int position) {
        // Skips binding when the position lies outside the current list, which can happen if the
        // list shrinks without a matching notify.
        if (this.couponInfos.size() > position) {
            LiveCouponInfo info = this.couponInfos.get(position);
            // A null entry leaves the holder untouched, so a recycled row keeps showing whatever
            // coupon it last displayed.
            if (info != null) {
                boolean ReceiptFinished = info.receiptStatus == 2; // 已领光判断
                holder.backgroundView.setBackgroundResource(ReceiptFinished ? DrawableIds.drabevan_ic_coupon_bg_disable : DrawableIds.drabevan_ic_coupon_bg_enable);
                updateTextColors(holder, ReceiptFinished);
                // Statuses 1 and 2 show the received tag, with status 2 using the gray variant.
                // Status 0 or any other value hides it with INVISIBLE, so the tag keeps its layout
                // space.
                boolean isReceived = info.receiptStatus == 1 || info.receiptStatus == 2;
                holder.alreadyGetIcon.setVisibility(isReceived ? View.VISIBLE : View.INVISIBLE);
                if (isReceived) {
                    holder.alreadyGetIcon.setImageResource(ReceiptFinished ? DrawableIds.live_ic_tag_coupon_already_get_gray : DrawableIds.live_ic_tag_coupon_already_get);
                }
                holder.statusButton.setText(getReceiptStatusText(info.receiptStatus));
                holder.nameText.setText(info.couponName);
                // Limit type 1 shows a no-threshold label, and type 2 puts thresholdAmount into
                // the template. Any other type clears the text so a recycled row does not keep a
                // stale threshold.
                if (info.usingLimitType == 1) {
                    holder.thresholdText.setText("无门槛");
                } else if (info.usingLimitType == 2) {
                    holder.thresholdText.setText(String.format("满%s元使用", info.thresholdAmount));
                } else {
                    holder.thresholdText.setText("");
                }
                // Type 1 shows a start-end range, type 2 a day count after receipt, and type 3 an
                // end date only. Other types blank the field.
                if (info.validDateType == 1) {
                    holder.dateText.setText(info.validStartDate + " - " + info.validEndDate);
                } else if (info.validDateType == 2) {
                    holder.dateText.setText(String.format("领取后%s天内可用", info.validDays));
                } else if (info.validDateType == 3) {
                    holder.dateText.setText(String.format("截止至%s有效", info.validEndDate));
                } else {
                    holder.dateText.setText("");
                }
                // The text is built as "￥" followed by the amount. The enlarged span runs from
                // just after the currency sign up to the first dot. For example, "￥10.50" enlarges
                // "10", which is indices 1 to 3. An amount without a '.' has all its digits
                // enlarged.
                if (info.discountType == 1) {
                    SpannableString spanText = new SpannableString("￥" + info.discountAmount);
                    int dotIndex = spanText.toString().indexOf(".");
                    spanText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this.context, 28.0F)), 1, dotIndex < 0 ? spanText.length() : dotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentText.setText(spanText);
                }
                // The rate span covers everything except the trailing unit character. For "8.5折"
                // that is indices 0 to 3, so "8.5" is enlarged. A discountType other than 1 or 2
                // leaves contentText as it was from the previous binding.
                if (info.discountType == 2) {
                    SpannableString spanText = new SpannableString(info.discountRate + "折");
                    spanText.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this.context, 28.0F)), 0, spanText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentText.setText(spanText);
                }
                // The listener is replaced on every bind, so it captures this row's current info
                // rather than the coupon the recycled holder showed before.
                holder.statusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponClickListener != null) {
                            couponClickListener.onCouponClick(info, holder);
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps status 1 and 2 to their own labels; 0 and any unknown value share the default claim
     * label.
     */
    private String getReceiptStatusText(int receiptStatus) {
        switch (receiptStatus) {
            case 1:
                return "继续领取";
            case 2:
                return "已领完";
            case 0:
            default:
                return "立即领取";
        }
    }

    @SuppressLint("ResourceAsColor")
    private void updateTextColors(@NonNull CouponItemHolder holder, boolean isReceiptFinished) {
        int colorPrimary = Color.parseColor("#666666");
        int grayColor = Color.parseColor("#999999");
        int orangeColor = Color.parseColor("#f86442");
        holder.statusButton.setTextColor(isReceiptFinished ? grayColor : orangeColor);
        holder.contentText.setTextColor(isReceiptFinished ? grayColor : orangeColor);
        holder.thresholdText.setTextColor(isReceiptFinished ? grayColor : orangeColor);
        holder.nameText.setTextColor(isReceiptFinished ? grayColor : colorPrimary);
        holder.dateText.setTextColor(isReceiptFinished ? grayColor : colorPrimary);
    }

    @Override
    public int getItemCount() {
        return couponInfos.size();
    }

    public void setClickListener(CouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }


    /**
     * Looks up the row's views once per holder so binding does no repeated findViewById calls. The
     * background view is cast to TextView, so the layout must use a TextView (or a subclass) for
     * that id.
     */
    public static class CouponItemHolder extends RecyclerView.ViewHolder {

        public TextView backgroundView;

        public ImageView alreadyGetIcon;

        public TextView statusButton;

        public TextView contentText;

        public TextView nameText;

        public TextView thresholdText;

        public TextView dateText;

        public CouponItemHolder(@NonNull View itemView) {
            super(itemView);
            this.backgroundView = (TextView) itemView.findViewById(LiveViewIds.live_iv_coupon_background);
            this.alreadyGetIcon = (ImageView) itemView.findViewById(LiveViewIds.live_iv_coupon_already_get);
            this.statusButton = (TextView) itemView.findViewById(LiveViewIds.live_btn_coupon_status);
            this.contentText = (TextView) itemView.findViewById(LiveViewIds.live_tv_coupon_content);
            this.nameText = (TextView) itemView.findViewById(LiveViewIds.live_tv_coupon_name);
            this.thresholdText = (TextView) itemView.findViewById(LiveViewIds.live_tv_coupon_threshold);
            this.dateText = (TextView) itemView.findViewById(LiveViewIds.live_tv_coupon_date);
        }
    }

    /**
     * Receives the tapped coupon together with its holder, so the implementer can update that
     * row's views directly after acting on it.
     */
    public interface CouponClickListener {
        void onCouponClick(LiveCouponInfo couponInfo, CouponItemHolder holder);
    }


}
