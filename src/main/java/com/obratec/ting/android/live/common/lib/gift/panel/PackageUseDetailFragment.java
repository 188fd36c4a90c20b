/*
 * Shows one paged list of package usage records, in a pull-to-refresh recycler view, for a single
 * record type. loadData first recovers type from the arguments when needed, then calls
 * requestPackageList. requestPackageList sends type, a category derived from the gift tab type,
 * and a time cursor to LiveRequestApi.getPackageUseDetail. handleResult moves the cursor to the
 * last record's timestamp, drops repeated records within the page, and either replaces or appends
 * the adapter rows depending on page. The load-more callback calls requestPackageList again, so
 * page and lastTimestamp together act as the shared paging state between calls.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.liveurl.LiveRequestApi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageUseDetailModel;
import com.obratec.ting.android.live.common.lib.gift.panel.view.LivePullToRefreshRecyclerView;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import app.stats2.ToastUtil;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * category is null after the fragment is recreated, so every read of it has a fallback to the
 * arguments bundle.
 */
public class PackageUseDetailFragment extends BaseFragment2 {
    private LivePullToRefreshRecyclerView recyclerView;
    private TextView emptyView;
    private int type;
    /**
     * Starts at 1 and grows only when the server reports more data; the value 1 decides whether
     * results replace the list and whether the empty view or error page can show.
     */
    private int page = 1;
    /**
     * Zero means no cursor has been set yet, so the first request omits the time parameter.
     */
    private long lastTimestamp;
    private PackageListAdapter adapter;
    private GiftPanelLoader category;
    private static final String ARG_TYPE = "type";
    private static final String ARG_GIFT_TAB_TYPE = "gift_tab_type";
    /**
     * n0 fetches the next page with the current page and lastTimestamp; onRefresh does nothing.
     */
    private PullToRefreshRecyclerView.b_2 refreshListener = new PullToRefreshRecyclerView.b_2() {
        @Override
        public void n0() {
            requestPackageList();
        }

        @Override
        public void onRefresh() {

        }
    };


    /**
     * Sets the fields directly and also keeps type and the gift tab type in arguments, so a
     * recreated fragment, whose category is null, can still build its request.
     */
    public static PackageUseDetailFragment newInstance(int type, GiftPanelLoader category) {
        PackageUseDetailFragment fragment = new PackageUseDetailFragment();
        fragment.type = type;
        fragment.category = category;
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        // category must be non-null here because its tab type is read at once.
        args.putInt(ARG_GIFT_TAB_TYPE, category.getGiftTabType());
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Exposes the inner RecyclerView so the hosting dialog can bind it for vertical sliding; this
     * returns null until initUi has run.
     */
    public View getScrollableView() {
        if (recyclerView != null) {
            return recyclerView.getRefreshableView();
        }
        return null;
    }

    @Override
    protected boolean filtStatusBarSet() {
        return true;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_fra_package_use_detail;
    }

    @Override
    protected String getPageLogicName() {
        return "PackageUseDetailFragment";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        emptyView = (TextView) findViewById(ViewIds.live_tv_no_content);
        recyclerView = (LivePullToRefreshRecyclerView) findViewById(ViewIds.live_rv_package_use_detail);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull gestures are disabled, so paging depends on the load-more listener registered next.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView.setOnRefreshLoadMoreListener(refreshListener);
    }

    @Override
    protected void loadData() {
        // After recreation the type field is back to 0 and category is null, so type is read back
        // from the arguments.
        if (category == null && getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
        requestPackageList();
    }


    private void requestPackageList() {
        // The loading state is shown on every request, including load-more requests.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        Map<String, String> map = LiveCommonUtils2.createNoCacheParams();
        // Example: if the previous page's last record had timestamp 1500, this request sends
        // time=1500.
        if (lastTimestamp > 0) {
            map.put("time", lastTimestamp + "");
        }
        map.put("type", type + "");
        // Tab types 1, 2, 3 and 5 pass through as the category value, and any other value, such as
        // 4, falls back to 1. When category is null, this depends on the arguments bundle that
        // newInstance set.
        switch (category != null ? category.getGiftTabType() : getArguments().getInt(ARG_GIFT_TAB_TYPE)) {
            case 2:
                map.put("category", String.valueOf(2));
                break;
            case 3:
                map.put("category", String.valueOf(3));
                break;
            case 5:
                map.put("category", String.valueOf(5));
                break;
            case 1:
                map.put("category", String.valueOf(1));
                break;

            default:
                map.put("category", String.valueOf(1));
                break;
        }
        LiveRequestApi.getPackageUseDetail(map,
                new ResultCallback<PackageUseDetailModel>() {
                    @Override
                    public void onSuccess(@Nullable PackageUseDetailModel model) {
                        // The response can arrive after the view is gone, and then no view may be
                        // touched.
                        if (!canUpdateUi()) {
                            return;
                        }
                        // A null or empty result ends paging. Only the first page shows the empty
                        // view, so rows already loaded stay visible when a later page is empty.
                        if (model == null || CommonUtils.isCollectionEmpty(model.getItems())) {
                            if (page == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            onPageLoadingCompleted(BaseFragment.PageState2.OK);
                            recyclerView.setHasMore(false);
                            return;
                        }
                        onPageLoadingCompleted(BaseFragment.PageState2.OK);
                        handleResult(model);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!canUpdateUi()) {
                            return;
                        }
                        ToastUtil.showToast(message + "");
                        // A failure on the first page shows the network error page. Later failures
                        // go back to OK so the rows already loaded stay on screen.
                        if (page == 1) {
                            onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                        } else {
                            onPageLoadingCompleted(BaseFragment.PageState2.OK);
                        }
                    }
                });
    }

    /**
     * Only called with a non-empty item list, so size is at least 1 and size - 1 is a valid index.
     */
    private void handleResult(PackageUseDetailModel model) {
        List<PackageUseDetailModel.PackageList> items = model.getItems();
        int size = items.size();
        List<PackageUseDetailModel.PackageList> data = new ArrayList<>();
        if (!CommonUtils.isCollectionEmpty(items)) {
            // The cursor comes from the last item before duplicates are dropped.
            lastTimestamp = items.get(size - 1).getTimestamp();
            for (int j = 0; j < size; j++) {
                PackageUseDetailModel.PackageList item = items.get(j);
                // contains compares with equals and only checks this page's list, not rows already
                // in the adapter.
                if (!data.contains(item)) {
                    data.add(item);
                }
            }
        }
        if (page == 1) {
            showFirstPage(data);
        } else {
            appendItems(data);
        }
        // While the server reports a next page, page advances for the next request. Otherwise the
        // footer shows a fixed note in grey 12sp text.
        if (model.isHasNext()) {
            page++;
            recyclerView.setHasMore(true);
        } else {
            recyclerView.setHasMore(false);
            TextView footTextView = recyclerView.getFootTextView();
            footTextView.setText("仅展示最近两个月的明细");
            footTextView.setTextColor(ContextCompat.getColor(mContext, ColorResources.live_color_999999));
            footTextView.setTextSize(12f);
        }
    }

    /**
     * Creates the adapter lazily on the first result. A later first-page load replaces its whole
     * list.
     */
    private void showFirstPage(List<PackageUseDetailModel.PackageList> data) {
        if (adapter == null) {
            adapter = new PackageListAdapter(mContext, data);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
    }

    /**
     * Also creates the adapter if none exists yet, so an append can never hit a null adapter.
     */
    private void appendItems(List<PackageUseDetailModel.PackageList> data) {
        if (adapter == null) {
            adapter = new PackageListAdapter(mContext, data);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addItems(data);
        }
    }


    /**
     * Holds the list given by showFirstPage or setData. addItems grows that same list in place.
     */
    public class PackageListAdapter extends RecyclerView.Adapter<PackageUseDetailItemHolder> {
        List<PackageUseDetailModel.PackageList> items;
        Context context;

        public PackageListAdapter(Context context, List<PackageUseDetailModel.PackageList> items) {
            this.items = items;
            this.context = context;
        }

        @NonNull
        @Override
        public PackageUseDetailItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_package_use_detail, parent, false);
            return new PackageUseDetailItemHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull PackageUseDetailItemHolder holder, int position) {
            if (items == null || !(position >= 0 && position <= items.size())) {
                return;
            }
            PackageUseDetailModel.PackageList item = items.get(position);
            if (item == null) {
                return;
            }
            holder.nameView.setText(item.getTitle());
            holder.timeView.setText(item.getCreateTime());
            // The description view is hidden when the description is null or empty.
            ViewUtils.setViewsVisibleOrGone(!TextUtils.isEmpty(item.getDesc()), holder.descView);
            holder.descView.setText(item.getDesc());
            // The default dark gift drawable is passed along as the image to show for this icon.
            ImageManager.getInstance(context).displayImageDefault(holder.iconView, item.getIcon(), DrawableIds.live_common_ic_gift_default_dark);
        }

        public void setData(List<PackageUseDetailModel.PackageList> data) {
            this.items = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Requires items to be non-null, which holds once the adapter was built from
         * handleResult's list.
         */
        public void addItems(List<PackageUseDetailModel.PackageList> data) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each row's child views once, so binding only sets their content.
     */
    public static class PackageUseDetailItemHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView iconView;
        TextView nameView;
        TextView timeView;
        TextView descView;

        public PackageUseDetailItemHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(ViewIds.live_item_view);
            iconView = itemView.findViewById(ViewIds.live_iv_package_use_icon);
            nameView = itemView.findViewById(ViewIds.live_tv_package_name);
            timeView = itemView.findViewById(ViewIds.live_tv_package_use_time);
            descView = itemView.findViewById(ViewIds.live_tv_package_use_desc);
        }
    }
}
