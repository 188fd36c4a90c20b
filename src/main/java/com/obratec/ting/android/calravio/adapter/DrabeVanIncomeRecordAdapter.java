/*
 * Binds gift-receipt records, one ReceiveGiftRecordItem per row, showing the send time, the
 * payer's avatar and name, the gift icon and name, the quantity and a comma-grouped total. Taps on
 * the payer's name or avatar pass the payer id to a DrabeVanIncomeAdapter.UserClickListener. Other
 * objects in the list are skipped in bindView and leave the recycled row's previous content.
 */
package com.obratec.ting.android.calravio.adapter;

import app.live.ids2.DrawableIds;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;



import app.resources4.LiveViewIds;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.view.image.RoundImageView;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.calravio.data.model.gift.ReceiveGiftRecordList.ReceiveGiftRecordItem;

import java.text.DecimalFormat;
import java.util.List;

public class DrabeVanIncomeRecordAdapter extends HolderAdapter<Object> {
    private final Context context4;
    private final DecimalFormat decimalFormat;
    private final DrabeVanIncomeAdapter.UserClickListener clickListener;

    public DrabeVanIncomeRecordAdapter(Context context, List<Object> data,
                                     DrabeVanIncomeAdapter.UserClickListener clickListener) {
        super(context, data);
        this.context4 = context;
        // As in the income adapter, ",###" formats 1500 as "1,500" with no fraction digits.
        this.decimalFormat = new DecimalFormat(",###");
        this.clickListener = clickListener;
    }

    /**
     * The payer id is passed on unconditionally; records have no invisibility check like the one
     * in the income adapter.
     */
    private void onNameClick(ReceiveGiftRecordItem item, View v) {
        clickListener.onUserClick(item.getPayerId());
    }

    private void onCoverClick(ReceiveGiftRecordItem item, View v) {
        clickListener.onUserClick(item.getPayerId());
    }

    @Override
    public void bindView(ViewHolder holder, Object object, int pos) {
        RecordHolder recordHolder = (RecordHolder) holder;
        if (object instanceof ReceiveGiftRecordItem) {
            ReceiveGiftRecordItem item = (ReceiveGiftRecordItem) object;

            // Set text fields
            recordHolder.timeView.setText(item.getSendGiftTime());
            
            // Load avatar
            ImageManager.getInstance(context4).displayImageDefault(
                recordHolder.avatarView,
                item.getPayerCoverPath(),
                DrawableIds.host_common_default_avatar_gray
            );

            // Set name
            if (!TextUtils.isEmpty(item.getPayerNickName())) {
                recordHolder.nameView.setText(item.getPayerNickName());
            } else {
                // If the nickname is null or empty, the numeric payer id is shown instead; for
                // example, a payer id of 42 is shown as "42".
                recordHolder.nameView.setText(String.valueOf(item.getPayerId()));
            }

            // Load gift icon
            ImageManager.getInstance(context4).displayImageDefault(
                recordHolder.giftIconView,
                item.getGiftPicture(),
                DrawableIds.live_common_ic_gift_default_dark
            );

            // Set gift info
            recordHolder.giftNameView.setText(item.getGiftName());
            // The quantity is prefixed with "x"; a quantity of 3 is shown as "x3".
            recordHolder.giftCountView.setText(String.format("x%d", item.getQuantity()));
            // The total is grouped by the shared pattern, so 12000 is shown as "12,000".
            recordHolder.contributionView.setText(decimalFormat.format(item.getTotalEggs()));

            // Set click listeners
            recordHolder.nameView.setOnClickListener(v -> onNameClick(item, v));
            // Both listeners are set on each bind so a recycled row reports the payer of the
            // record it currently shows.
            recordHolder.avatarView.setOnClickListener(v -> onCoverClick(item, v));
        }
    }

    @Override
    public HolderAdapter.ViewHolder createViewHolder(View view) {
        // Each view is looked up once per inflated row and cached in the holder for later binds.
        RecordHolder holder = new RecordHolder();
        
        holder.timeView = (TextView) view.findViewById(LiveViewIds.live_time_tv);
        holder.avatarView = (RoundImageView) view.findViewById(LiveViewIds.live_iv_avatar);
        holder.nameView = (TextView) view.findViewById(LiveViewIds.live_name_tv);
        holder.giftIconView = (ImageView) view.findViewById(LiveViewIds.gift_icon_iv);
        holder.giftNameView = (TextView) view.findViewById(LiveViewIds.gift_name_tv);
        holder.giftCountView = (TextView) view.findViewById(LiveViewIds.gift_count_tv);
        holder.contributionView = (TextView) view.findViewById(
            LiveViewIds.live_tv_gift_contribution);

        return holder;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.calravio_item_anchor_income_record;
    }

    /**
     * Row clicks are not handled; only the name and avatar views respond.
     */
    @Override
    public void onItemClick3(View view, Object object, int position,
                          HolderAdapter.ViewHolder holder) {
        // No click handling needed for record items
    }

    static class RecordHolder extends ViewHolder {
        TextView timeView;
        RoundImageView avatarView;
        TextView nameView;
        ImageView giftIconView;
        TextView giftNameView;
        TextView giftCountView;
        TextView contributionView;
    }
}
