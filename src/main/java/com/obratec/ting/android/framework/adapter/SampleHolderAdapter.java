/*
 * Shows each string in the text view of a stock platform list-item layout, as a minimal example of
 * the holder adapter.
 */
package com.obratec.ting.android.framework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class SampleHolderAdapter extends HolderAdapter<String> {
    public SampleHolderAdapter(Context context, List<String> context2) {
        super(context, context2);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        SampleViewHolder holder = new SampleViewHolder();
        // The text view is looked up once per inflated row and kept in the holder for reuse.
        holder.text = (TextView) view.findViewById(android.R.id.text1);
        return holder;
    }

    @Override
    public int getLayoutId2() {
        return android.R.layout.activity_list_item;
    }

    @Override
    public void bindView(ViewHolder viewHolder, String data, int position) {
        // The cast holds because createViewHolder here returns only this holder type.
        SampleViewHolder holder = (SampleViewHolder) viewHolder;
        //必须有的一步
        bindItemTags(holder.text,data,position,holder);
        //给View绑定数据
        holder.text.setText(data);
    }

    /**
     * Taps on the text arrive here through the tags set in bindView and are ignored.
     */
    @Override
    public void onItemClick3(View view, String item, int pos_, ViewHolder holder) {

    }

    private static class SampleViewHolder extends ViewHolder {
        TextView text;
    }
}
