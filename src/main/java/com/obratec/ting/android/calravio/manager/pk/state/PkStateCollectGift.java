/*
 * Shows the PK gift-collection stage as a horizontal list with one row per collect task from a
 * CommonPkPropPanelNotify. show() must run before bindData, because bindData uses the RecyclerView
 * that show() looks up. The first bind creates the adapter and layout manager, and later binds
 * swap in the new list and redraw every row. Each row asks GiftInfoManager, through the shared
 * LiveGiftLoader, for its gift's name and cover. A tap on a row opens the gift panel through the
 * live action router when the state is enabled.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.res.DrawableIds;
import app.resources4.LiveViewIds;
import app.router.BundleRouter;
import live.gift.GiftInfoManager;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader;

import java.util.List;
import java.util.Locale;

/**
 * PK礼物收集阶段UI组装
 */
public class PkStateCollectGift extends BasePkState<CommonPkPropPanelNotify> {

    private long giftId;

    private RecyclerView giftRecycler;
    /**
     * Created on the first bind that has tasks and reused for every later message.
     */
    private CollectAdapter adapter;

    public PkStateCollectGift(PkState.PkStateParams params) {
        super(params);
    }

    @Override
    protected void onEntered() {

    }

    @Override
    int getLayoutId() {
        return R.layout.calravio_pk_state_collect_gift;
    }

    @Override
    public void show() {
        super.show();
        giftRecycler = (RecyclerView) findView(LiveViewIds.live_gift_collect_rv);
    }

    @Override
    public void bindData(CommonPkPropPanelNotify message) {

        // A null message, a missing taskCollect or an empty task list returns early and leaves the
        // rows already on screen unchanged.
        if (message == null
                || message.taskCollect == null
                || CommonUtils.isCollectionEmpty(message.taskCollect.collectTaskList)) {
            return;
        }

        final List<CommonPkPropPanelNotify.CollectTask2> gifts = message.taskCollect.collectTaskList;
        if (adapter == null) {
            // First bind only: the adapter and a horizontal LinearLayoutManager are attached once
            // to the recycler found in show().
            adapter = new CollectAdapter(gifts);

            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            giftRecycler.setLayoutManager(manager);

            giftRecycler.setAdapter(adapter);
        } else {
            // Later messages replace the list reference and redraw every row, since no per-item
            // change is worked out.
            adapter.setData(gifts);
            adapter.notifyDataSetChanged();
        }
    }

    private class CollectAdapter extends RecyclerView.Adapter<CollectHolder> {

        List<CommonPkPropPanelNotify.CollectTask2> gifts;

        public CollectAdapter(List<CommonPkPropPanelNotify.CollectTask2> gifts) {
            this.gifts = gifts;
        }

        @Override
        public int getItemCount() {
            return LiveCommonUtils2.safeSize(gifts);
        }

        @Override
        public void onBindViewHolder(@NonNull final CollectHolder holder, int position) {
            // Positions outside the current list are ignored, so a list swapped by setData cannot
            // be indexed out of range here.
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            final CommonPkPropPanelNotify.CollectTask2 task = gifts.get(position);
            if (task == null) {
                return;
            }
            giftId = task.giftId;
            // The gift is looked up by id with the LiveGiftLoader instance. onGiftSelected fills
            // the row with the gift's name and cover. onAmountChanged resets the row to the
            // default image and the generic word "礼物", keeping the task counts.
            GiftInfoManager.fetchGiftInfo(GiftPanelLoader.getInstance(LiveGiftLoader.class), task.giftId,
                    new GiftPanelListener() {
                        @Override
                        public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo giftInfo) {
                            bindCountText(task, giftInfo.name, holder.titleView);
                            loadCoverImage(holder, giftInfo.coverPath);
                            // Holders are reused across rows. Clearing the listener when the state
                            // is disabled stops a recycled row from keeping a click handler set
                            // for an earlier task.
                            if (isEnabled()) {
                                holder.itemView.setOnClickListener(view -> openGiftPanel(task, view));
                            } else {
                                holder.itemView.setOnClickListener(null);
                            }
                        }

                        @Override
                        public void onAmountChanged(long amount) {
                            setDefaultImage(holder.giftImage);
                            bindCountText(task, "礼物", holder.titleView);
                        }

                        private void openGiftPanel(final CommonPkPropPanelNotify.CollectTask2 task, View view) {
                            // Any failure while getting the router or opening the panel is printed
                            // and the tap does nothing. The panel is asked for this task's gift
                            // id.
                            try {
                                LiveActionRouter router = (LiveActionRouter) BundleRouter.getActionRouter("live");
                                router.getFunctionAction().openGiftPanel(getActivity(), 0L, 0L, 0L, task.giftId, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        @NonNull
        @Override
        public CollectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PkStateCollectGift.this.getInflater() == null) {
                return null;
            }
            final View view = PkStateCollectGift.this.getInflater()
                    .inflate(R.layout.calravio_item_pk_state_collect_gift, parent, false);
            return new CollectHolder(view);
        }

        /**
         * Builds the row title as prefix, name, then finish/total. For example, prefix "送", name
         * "礼物", finish 3 and total 10 give "送礼物 3/10". Locale.CHINA fixes how the numbers are
         * formatted whatever the device locale is.
         */
        private void bindCountText(CommonPkPropPanelNotify.CollectTask2 task, String giftName, TextView titleView) {
            final String count = String.format(
                    Locale.CHINA,
                    "%s%s %d/%d",
                    task.taskPrefixion,
                    giftName,
                    task.finish,
                    task.total);

            ViewUtils.setTextSafely(titleView, count);
        }

        private void loadCoverImage(@NonNull final CollectHolder holder, String path) {
            // A null or empty cover path skips loading and shows the default drawable at once.
            if (TextUtils.isEmpty(path)) {
                setDefaultImage(holder.giftImage);
                return;
            }
            ImageManager.getInstance(getActivity()).displayImage(path, new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String imageUrl, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        ViewUtils.scaleBitmapToHeight(loadedImage, 60);
                        holder.giftImage.setImageBitmap(loadedImage);
                    } else {
                        // The load finished without a bitmap, so the row falls back to the default
                        // gift drawable.
                        setDefaultImage(holder.giftImage);
                    }
                }
            });
        }

        private void setDefaultImage(ImageView imageView) {
            if (imageView != null) {
                imageView.setImageResource(DrawableIds.live_gift_default);
            }
        }

        /**
         * Only the list reference is replaced; the caller must then call notifyDataSetChanged, as
         * bindData does.
         */
        public void setData(List<CommonPkPropPanelNotify.CollectTask2> gifts) {
            this.gifts = gifts;
        }
    }

    private static class CollectHolder extends RecyclerView.ViewHolder {

        /**
         * This field hides ViewHolder.itemView and holds the inner live_view_item view. Inside the
         * adapter, holder.itemView therefore means this inner view, and that is the view that gets
         * the click listener.
         */
        private View itemView;
        private ImageView giftImage;
        private TextView titleView;

        public CollectHolder(View itemView) {
            super(itemView);
            this.itemView = itemView.findViewById(LiveViewIds.live_view_item);
            giftImage = itemView.findViewById(LiveViewIds.live_iv_gift);
            titleView = itemView.findViewById(LiveViewIds.live_title_tv);
        }
    }
}
