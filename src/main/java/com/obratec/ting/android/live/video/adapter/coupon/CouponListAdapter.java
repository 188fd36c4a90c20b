/*
 * Shows a list of LiveCouponInfo entries as coupon cards in a RecyclerView. setData swaps in a
 * list and refreshes. onBindViewHolder then styles one CouponItemHolder per coupon, based on the
 * coupon's receiptStatus, usingLimitType, validDateType and discountType. The holder looks up its
 * child views once, in its constructor. A tap on a card's status button passes the coupon and its
 * holder to the CouponActionListener, if one is set.
 */
package com.obratec.ting.android.live.video.adapter.coupon;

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

import app.live.ids.LiveDrawableIds;
import app.live.ids.LiveViewIds;

import app.live.res.DrawableIds;

import app.stats2.DensityUtils;

import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.data.model.coupon.LiveCouponInfo;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponItemHolder> {

    /**
     * Used both to inflate rows and to convert sp sizes to pixels, so it must be set before the
     * RecyclerView asks for views.
     */
    private Context context;

    private CouponActionListener listener;

    /**
     * Starts empty so getItemCount is 0 before setData. After setData it is the caller's list
     * object itself, not a copy.
     */
    private List<LiveCouponInfo> coupons = new ArrayList<>();

    /**
     * May be null; status-button taps are then ignored.
     */
    public void setListener(CouponActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CouponItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout params resolve.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.ixbevex_item_coupon, viewGroup, false);
        return new CouponItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponItemHolder couponItemHolder, int i) {
        // Guards against a position past the end of the list, leaving the holder as it was.
        if (coupons.size() <= i) {
            return;
        }
        LiveCouponInfo couponInfo = coupons.get(i);
        if (null == couponInfo) {
            return;
        }
        // Only receiptStatus 2 dims the card: the disabled background here, and disableColor for
        // every text in updateTextColors.
        boolean disableUI = couponInfo.receiptStatus == 2;

        // 背景
        couponItemHolder.backgroundView.setBackgroundResource(disableUI ?
                DrawableIds.drabevan_ic_coupon_bg_disable :
                DrawableIds.drabevan_ic_coupon_bg_enable);
        // 各种字体颜色
        updateTextColors(couponItemHolder, disableUI);

        // The tag shows for receiptStatus 1 or 2. INVISIBLE rather than GONE keeps its space, so
        // the card layout does not shift.
        boolean showReceivedTag = couponInfo.receiptStatus == 1
                || couponInfo.receiptStatus == 2;
        couponItemHolder.alreadyGetIcon.setVisibility(showReceivedTag ? View.VISIBLE : View.INVISIBLE);
        if (showReceivedTag) {
            couponItemHolder.alreadyGetIcon.setImageResource(disableUI ?
                    LiveDrawableIds.live_ic_tag_coupon_already_get_gray :
                    LiveDrawableIds.live_ic_tag_coupon_already_get);
        }

        // Maps 2 to "已领完", 1 to "继续领取" and any other value to "立即领取".
        couponItemHolder.statusButton.setText(getStatusText(couponInfo.receiptStatus));

        couponItemHolder.nameText.setText(couponInfo.couponName);

        // 优惠券阈值
        switch (couponInfo.usingLimitType) {
            // For type 2 with thresholdAmount 100 this gives "满100元使用". Any type other than 1 or 2
            // clears the text, so a reused holder shows nothing old.
            case 1:
                couponItemHolder.thresholdText.setText("无门槛");
                break;
            case 2:
                couponItemHolder.thresholdText.setText("满" + couponInfo.thresholdAmount + "元使用");
                break;
            default:
                couponItemHolder.thresholdText.setText("");
        }

        // 设置优惠券时间
        switch (couponInfo.validDateType) {
            // validDays 7 gives "领取后7天内可用". Type 1 joins start and end with " - ", type 3 shows
            // only the end date, and other types clear the text.
            case 2:
                couponItemHolder.dateText.setText("领取后" + couponInfo.validDays + "天内可用");
                break;
            case 1:
                couponItemHolder.dateText.setText(couponInfo.validStartDate + " - " + couponInfo.validEndDate);
                break;
            case 3:
                couponItemHolder.dateText.setText("截止至" + couponInfo.validEndDate + "有效");
                break;
            default:
                couponItemHolder.dateText.setText("");
        }

        // 设置内容
        if (couponInfo.discountType == 1) {
            SpannableString spannableString = new SpannableString(
                    "\uffe5" + couponInfo.discountAmount);
            // The large size covers the digits between the currency sign and the first "."; for
            // discountAmount "20.00" that is "20". If the amount has no ".", it covers all the
            // digits.
            int dotIndex = spannableString.toString().indexOf(".");
            int spanEnd = dotIndex < 0 ? spannableString.length() : dotIndex;
            // The span starts at index 1 so the currency sign keeps its normal size. 28 is in sp
            // and converted to pixels for AbsoluteSizeSpan.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, 28)), 1, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponItemHolder.contentText.setText(spannableString);
        }
        if (couponInfo.discountType == 2) {
            // For discountRate 8.5 the text is "8.5折". The span runs from 0 to length-1, enlarging
            // "8.5" but not the trailing "折".
            SpannableString spannableString = new SpannableString(couponInfo.discountRate + "折");
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, 28)), 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponItemHolder.contentText.setText(spannableString);
        }

        // A new listener is set on every bind, capturing this couponInfo, so a reused holder
        // reports the coupon it shows now.
        couponItemHolder.statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponAction(couponInfo, couponItemHolder);
                }
            }
        });

    }

    /**
     * 更新字体颜色
     */
    @SuppressLint("ResourceAsColor")
    private void updateTextColors(@NonNull CouponItemHolder couponItemHolder, boolean disableUI) {
        // Button, amount and threshold use themeColor; name and date use grayColor. When disabled,
        // all five switch to disableColor.
        int themeColor = Color.parseColor("#f86442");
        int grayColor = Color.parseColor("#666666");
        int disableColor = Color.parseColor("#999999");

        couponItemHolder.statusButton.setTextColor(disableUI ? disableColor : themeColor);
        couponItemHolder.contentText.setTextColor(disableUI ? disableColor : themeColor);
        couponItemHolder.thresholdText.setTextColor(disableUI ? disableColor : themeColor);
        couponItemHolder.nameText.setTextColor(disableUI ? disableColor : grayColor);
        couponItemHolder.dateText.setTextColor(disableUI ? disableColor : grayColor);
    }

    private String getStatusText(int receiptStatus) {
        String text = "";
        switch (receiptStatus) {
            case 2:
                text = "已领完";
                break;
            case 1:
                text = "继续领取";
                break;
            default:
                text = "立即领取";
                break;
        }
        return text;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Each child view is looked up once per inflated row, using IDs from LiveViewIds rather than
     * R.id.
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
            backgroundView = itemView.findViewById(LiveViewIds.live_iv_coupon_background);
            alreadyGetIcon = itemView.findViewById(LiveViewIds.live_iv_coupon_already_get);
            statusButton = itemView.findViewById(LiveViewIds.live_btn_coupon_status);
            contentText = itemView.findViewById(LiveViewIds.live_tv_coupon_content);
            nameText = itemView.findViewById(LiveViewIds.live_tv_coupon_name);
            thresholdText = itemView.findViewById(LiveViewIds.live_tv_coupon_threshold);
            dateText = itemView.findViewById(LiveViewIds.live_tv_coupon_date);
        }
    }

    public CouponListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself, so clearCoupons later empties the caller's list too.
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<LiveCouponInfo> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void clearCoupons() {
        this.coupons.clear();
        notifyDataSetChanged();
    }

    public interface CouponActionListener {
        void onCouponAction(LiveCouponInfo couponInfo, CouponItemHolder holder);
    }
}
