/*
 * Binds "my lives" entries, each MyLiveModel.ContentItem showing a title, a cover image, an
 * optional award icon and a red dot. MyLivesHolder looks up its views once in its constructor, and
 * bindView fills them for each position. Row clicks are left unhandled.
 */
package com.obratec.ting.android.calravio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.LiveViewIds;
import app.ui.util.ViewUtils;

import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.calravio.data.model.MyLiveModel;

import java.util.List;

public class MyLivesAdapter extends HolderAdapter<MyLiveModel.ContentItem> {

    public MyLivesAdapter(Context context, List<MyLiveModel.ContentItem> list) {
        super(context, list);
    }

    @Override
    public HolderAdapter.ViewHolder createViewHolder(View view) {
        return new MyLivesHolder(view);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.calravio_item_my_live;
    }

    @Override
    public void bindView(HolderAdapter.ViewHolder viewHolder, MyLiveModel.ContentItem model, int position) {
        MyLivesHolder holder = (MyLivesHolder) viewHolder;
        // The title is only set when the name is non-empty, so a recycled row whose new item has
        // no name keeps the previous title.
        if (!TextUtils.isEmpty(model.name)) {
            holder.titleView.setText(model.name);
        }
        // The application context is passed to ImageManager, not the adapter's context.
        ImageManager.getInstance(context.getApplicationContext())
                .displayImageDefault(holder.coverView, model.iconUrl, DrawableIds.host_default_album);

        if (!TextUtils.isEmpty(model.extraIcon)) {
            ImageManager.getInstance(context.getApplicationContext())
                    .displayImageDefault(holder.awardView, model.extraIcon, -1);
            holder.awardView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the award view's space in the layout, so the other views don't
            // shift; the dot below uses GONE instead.
            holder.awardView.setVisibility(View.INVISIBLE);
        }
        // 是否显示红点
        int vis = model.redPoint ? View.VISIBLE : View.GONE;
        // The dot shows only when redPoint is true; otherwise GONE removes it from the layout.
        ViewUtils.setVisibilityAll(vis, holder.manageDotView);

    }

    @Override
    public void onItemClick3(View view, MyLiveModel.ContentItem object, int position, HolderAdapter.ViewHolder holder) {
    }

    public static class MyLivesHolder extends HolderAdapter.ViewHolder {
        final ImageView coverView;
        final TextView titleView;
        final ImageView awardView;
        final View manageDotView;

        /**
         * The views are resolved once when the holder is created and stay fixed for the life of
         * the row.
         */
        public MyLivesHolder(View view) {
            coverView = view.findViewById(LiveViewIds.live_iv_cover);
            titleView = view.findViewById(LiveViewIds.live_tv_title);
            awardView = view.findViewById(LiveViewIds.live_iv_award);
            manageDotView = view.findViewById(LiveViewIds.live_manager_dot);
        }
    }
}
