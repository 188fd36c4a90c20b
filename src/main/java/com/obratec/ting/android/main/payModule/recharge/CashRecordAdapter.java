/*
 * Adapts PaymentCashRecordViewDto entries to rows of the same main_item_account_consume layout
 * that the buy-log list uses. createViewHolder caches each inflated row's child views once, and
 * bindView fills the time, amount and description from the record and labels the unit as 元.
 */
package com.obratec.ting.android.main.payModule.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.main.model.pay.PaymentCashRecordViewDto;
import com.obratec.ting.android.xmliveappplay.R;

import java.util.List;

import app.resources3.ViewIds;

public class CashRecordAdapter extends HolderAdapter<PaymentCashRecordViewDto> {

    private String unit;

    public CashRecordAdapter(Context context, List<PaymentCashRecordViewDto> list) {
        super(context, list);
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        // Child views are looked up once here so bindView can reuse them whenever the row is
        // recycled; the ids match the buy-log row layout.
        CashRecordViewHolder holder = new CashRecordViewHolder();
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
    public void bindView(ViewHolder holder, PaymentCashRecordViewDto m, int position) {
        // A null record is skipped without changing the row.
        if (m == null)
            return;
        CashRecordViewHolder cashRecordViewHolder = (CashRecordViewHolder) holder;
        if (position == getCount()) {
            cashRecordViewHolder.divider.setVisibility(View.GONE);
        } else {
            cashRecordViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // The time comes from getBuyTime. The amount is shown as String.valueOf of the record's
        // value, with no sign or rounding added.
        cashRecordViewHolder.time.setText(m.getBuyTime());
        cashRecordViewHolder.amount.setText(String.valueOf(m.getAmount()));
        cashRecordViewHolder.description.setText(m.getDescription());
        cashRecordViewHolder.unit.setText("元");
    }

    /**
     * Tapping a cash record does nothing.
     */
    @Override
    public void onItemClick3(View view, PaymentCashRecordViewDto paymentCashRecordViewDto, int i, ViewHolder viewHolder) {

    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    class CashRecordViewHolder extends ViewHolder {
        public TextView description;
        public TextView time;
        public TextView status;
        public TextView amount;
        public TextView comment;
        public TextView unit;
        public View divider;
    }
}
