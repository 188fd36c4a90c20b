/*
 * Adapts BuyLogModel entries to rows of the main_item_account_consume layout. The framework calls
 * createViewHolder once per inflated row to cache its views, then bindView for each position to
 * fill them. bindView formats the amount with a sign, colors the status and hides an empty
 * comment. The unit text shown on every row comes from setUnit and stays null until that is
 * called.
 */
package com.obratec.ting.android.main.payModule.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.main.model.pay.BuyLogModel;
import com.obratec.ting.android.xmliveappplay.R;

import java.util.List;

import app.resources3.ColorRes2;
import app.resources3.ViewIds;

public class BuyLogAdapter extends HolderAdapter<BuyLogModel> {

    /**
     * Unit label written into every row by bindView; a null value, before setUnit runs, shows as
     * empty text.
     */
    private String unit;

    public BuyLogAdapter(Context context, List<BuyLogModel> list) {
        super(context, list);
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        // Child views are looked up once here so bindView can reuse the references each time the
        // row is recycled; the description field is bound to the title view id.
        BuyLogViewHolder holder = new BuyLogViewHolder();
        holder.description = (TextView) convertView.findViewById(ViewIds.main_item_account_sonsume_title);
        holder.time = (TextView) convertView.findViewById(ViewIds.main_tv_time);
        holder.status = (TextView) convertView.findViewById(ViewIds.main_tv_is_success);
        holder.amount = (TextView) convertView.findViewById(ViewIds.main_tv_money_num);
        holder.divider = convertView.findViewById(ViewIds.main_account_divider);
        holder.comment = (TextView) convertView.findViewById(ViewIds.main_tv_consume_type);
        holder.unit = (TextView) convertView.findViewById(ViewIds.main_textView1);
        return holder;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.main_item_account_consume;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bindView(ViewHolder holder, BuyLogModel m, int position) {
        // A null entry is skipped without touching the row's views.
        if (m == null)
            return;
        BuyLogViewHolder buyLogViewHolder = (BuyLogViewHolder) holder;
        if (position == getCount()) {
            buyLogViewHolder.divider.setVisibility(View.GONE);
        } else {
            buyLogViewHolder.divider.setVisibility(View.VISIBLE);
        }
        buyLogViewHolder.time.setText(m.getCreateTime());
        try {
            // The amount is a string. Decimals are truncated toward zero, not rounded, and only
            // positive results get a leading plus: 12.7 shows +12, -3.5 shows -3, 0.5 shows 0 and
            // 15 shows +15. A null or empty amount clears the text.
            if (m.getAmount() != null && !m.getAmount().isEmpty()) {
                if (m.getAmount().contains(".")) {
                    int tmp = (int) Double.parseDouble(m.getAmount());
                    if (tmp > 0) {
                        buyLogViewHolder.amount.setText("+" + tmp);
                    } else {
                        buyLogViewHolder.amount.setText(tmp + "");
                    }
                } else {
                    // Integer.parseInt throws for non-numeric text or values outside int range,
                    // which lands in the catch below.
                    if (Integer.parseInt(m.getAmount()) > 0)
                        buyLogViewHolder.amount.setText("+" + m.getAmount());
                    else
                        buyLogViewHolder.amount.setText(m.getAmount());
                }
            } else {
                buyLogViewHolder.amount.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any parse failure the raw amount string is shown unchanged, so the row still
            // displays the value as received.
            buyLogViewHolder.amount.setText(m.getAmount());
        }

        buyLogViewHolder.description.setText(m.getDescription());

        // Only the exact status text 成功 gets the green color; any other status, including null, is
        // shown in orange. The text itself is set the same way in both branches.
        if ("成功".equals(m.getStatus())) {
            buyLogViewHolder.status.setText(m.getStatus());
            buyLogViewHolder.status.setTextColor(context.getResources().getColor(HostColorIds.host_color_4ED957));
        } else {
            buyLogViewHolder.status.setText(m.getStatus());
            buyLogViewHolder.status.setTextColor(ContextCompat.getColor(context, ColorRes2.main_orange));
        }
        // TextUtils.isEmpty treats null and the empty string alike, so the comment line is
        // collapsed for both.
        if (TextUtils.isEmpty(m.getComment())) {
            buyLogViewHolder.comment.setVisibility(View.GONE);
        } else {
            buyLogViewHolder.comment.setVisibility(View.VISIBLE);
            buyLogViewHolder.comment.setText(m.getComment());
        }

        buyLogViewHolder.unit.setText(unit);
    }

    /**
     * Row taps are not handled by this adapter.
     */
    @Override
    public void onItemClick3(View view, BuyLogModel buyLogModel, int i, ViewHolder viewHolder) {

    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Holder filled once by createViewHolder and read by bindView on every rebind of the same row
     * view.
     */
    class BuyLogViewHolder extends ViewHolder {
        public TextView description;
        public TextView time;
        public TextView status;
        public TextView amount;
        public TextView comment;
        public TextView unit;
        public View divider;
    }
}
