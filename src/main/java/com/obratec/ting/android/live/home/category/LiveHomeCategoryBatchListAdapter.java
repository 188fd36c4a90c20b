/*
 * Binds each LiveHomeCategoryBatchItem to a row with its title and a nested five-column grid of
 * channels. On bind, if the item has channels and its exposure window has passed, one trace is
 * sent per non-null channel with its position, the row title and the batch test id, and the item
 * is then stamped so that rebinds within a second send nothing. The shared batch comes from
 * setBatch and is handed to each holder, which builds its inner GridRecyclerAdapter once and on
 * later binds swaps only the channels and report params.
 */
package com.obratec.ting.android.live.home.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.lib.utils.trace.LiveTrace;
import com.obratec.ting.android.live.common.view.widget.recylerview.BaseRecyclerHolder;
import com.obratec.ting.android.live.home.R;
import com.obratec.ting.android.calravio.adapter.GridRecyclerAdapter;
import com.obratec.ting.android.calravio.data.model.home.LiveChannel;

import app.adapter.BaseRecyclerAdapter;

import app.live.res4.LiveViewIds;

import java.util.HashMap;
import java.util.List;

public class LiveHomeCategoryBatchListAdapter extends
        BaseRecyclerAdapter<LiveHomeCategoryBatchItem, LiveHomeCategoryBatchListAdapter.BatchListHolder> {
    /**
     * Set through setBatch; while null, the abId in traces and grid params is an empty string.
     */
    protected LiveHomeCategoryBatch batch;

    public LiveHomeCategoryBatchListAdapter(Context context,
                                            List<LiveHomeCategoryBatchItem> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livehome_layout_item_home_category_batch;
    }
    @Override
    protected void bindData(BatchListHolder h, LiveHomeCategoryBatchItem t, int pos) {
        h.batchTitle.setText(t.title);
        // Must come before setLiveChannels, which reads the batch test id into the grid params.
        h.setData(batch);
        h.setLiveChannels(t);
        // A null channel list skips tracing and is not stamped, so it stays eligible on the next
        // bind.
        if(t.liveChannels != null && t.shouldExp()) {
            final List<LiveChannel> channels = t.liveChannels;
            int size = channels.size();
            LiveChannel channel;
            for(int i = 0 ; i <size ; i++) {
                channel = channels.get(i);
                if(channel == null) continue;
                // Positions are 1-based over the whole list, nulls included: with [A, null, B], B
                // is reported as position 3.
                new LiveTrace().setMetaId(38771).setServiceId("slipPage")
                        .put("Item", channel.getName())
                        .put("position", "" + (i + 1))
                        .put("currPage", "liveMoreHulu")
                        .put("moduleName", t.title)
                        .put("abId", (batch != null) ? batch.abTestId : "")
                        .putAll(TraceProps.createSlipPageTraceProps(channel.getXmRequestId(), String.valueOf(channel.getId())))
                        .createTrace();
            }
            // Stamped after the loop, so a row that rebinds within 1000 ms, for example while
            // scrolling, is not reported again.
            t.exp();
        }
    }
    @Override
    protected void handleItemClick(View view, BatchListHolder holder, int position, LiveHomeCategoryBatchItem model) {

    }

    @Keep
    public static class BatchListHolder extends BaseRecyclerHolder implements GridRecyclerAdapter.AnimationHost {
        /**
         * Batch given by the adapter on each bind; its abTestId feeds the params handed to the
         * grid adapter.
         */
        protected LiveHomeCategoryBatch mData;
        public RecyclerView rv;
        public GridRecyclerAdapter mAdapter;

        public TextView batchTitle;

        public BatchListHolder(View itemView) {
            super(itemView);
            batchTitle = itemView.findViewById(LiveViewIds.live_home_batch_title);
            rv = itemView.findViewById(LiveViewIds.live_home_batch_item);
        }

        public BatchListHolder setData(LiveHomeCategoryBatch data) {
            mData = data;
            return this;
        }

        public void setLiveChannels(LiveHomeCategoryBatchItem item) {
            // The grid is built once per holder; later binds swap channels and report params.
            //上报数据
            HashMap<String, String> params = new HashMap<>();
            params.put("currPage", "liveMoreHulu");
            params.put("moduleName", item.title);
            params.put("abId", mData != null ? mData.abTestId : "");
            if (mAdapter == null) {
                // Five columns with every cell one span wide, so channels fill rows of five.
                GridLayoutManager layoutManager = new GridLayoutManager(rv.getContext(), 5);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
                rv.setLayoutManager(layoutManager);
                mAdapter = new GridRecyclerAdapter(LayoutInflater.from(rv.getContext()), rv.getContext(), item.liveChannels);
                // The holder is the animation host, returning rv as its view and enabling anchor
                // animation.
                mAdapter.setAnimHost(this);
                mAdapter.setParams(params);
                rv.setAdapter(mAdapter);
            } else {
                mAdapter.setParams(params);
                mAdapter.setChannels(item.liveChannels);
            }
        }

        @Override
        public ViewGroup getView() {
            return rv;
        }

        @Override
        public boolean isEnableAnchorAnim() {
            return true;
        }
    }

    /**
     * Returns this for chaining; call it before rows bind so their traces and grids carry the test
     * id.
     */
    public LiveHomeCategoryBatchListAdapter setBatch(LiveHomeCategoryBatch batch) {
        this.batch = batch;
        return this;
    }
}
