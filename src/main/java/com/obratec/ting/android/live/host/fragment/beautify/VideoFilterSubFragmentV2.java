/*
 * Filter picker that lists filters horizontally, applies the tapped one through BeautifyManager
 * and reports it with category 2 to the BeautifySelectionListener. Items come from the newInstance
 * arguments when present. Otherwise requestFilters takes them from LiveBeautifyManager's filter
 * list or fetches them remotely through the "shoot" router. A leading "无" entry with id -1 stands
 * for no filter. The highlighted item follows LiveBeautifyManager's current filter at load time,
 * and while the page is resumed it also follows the changes the manager reports through
 * onMaterialResult.
 */
package com.obratec.ting.android.live.host.fragment.beautify;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ShootActionRouter;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.host.model.nvs.MaterialInfoList;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.BeautifySelectionListener;
import com.obratec.ting.android.live.host.adapter.LiveBeautyItemAdapter;
import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.live.video_beautify.MaterialSelectListener;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.live.res.DrawableIds;
import app.live.res.ViewIds;
import app.router.BundleRouter;
import live.beautify.bridge.BeautifyManager;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜设置页面
 */
public class VideoFilterSubFragmentV2 extends BaseFragment2 implements MaterialSelectListener {

    /**
     * Tracing happens only when this is 0.
     */
    @VideoHostBeautifyDialogFragment.IPageSource
    private int pageSource;
    private RecyclerView filterRecyclerView;
    /**
     * Filled from the arguments in initUi or from a fetch result in loadData; after a fetch its
     * first entry has id -1.
     */
    private ArrayList<MaterialInfo> filterData;
    private BeautifySelectionListener callback;
    private LiveBeautyItemAdapter filterAdapter;

    /**
     * The list travels in the arguments, while the callback is held only in a field.
     */
    public static VideoFilterSubFragmentV2 newInstance(ArrayList<MaterialInfo> beautyData,
                                                       BeautifySelectionListener callback) {
        VideoFilterSubFragmentV2 fragment = new VideoFilterSubFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("filterData", beautyData);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    /**
     * 从美颜sdk中拿取选中的滤镜数据
     */
    private int getSelectedFilterId() {
        // -1 when no filter is active, which matches the "无" entry's id, so that entry gets
        // highlighted.
        MaterialInfo dura = LiveBeautifyManager.getInstance().getFilterMaterial();
        if (dura != null) {
            return dura.id;
        } else {
            return -1;
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.drabevan_layout_video_filter_setting_sub2;
    }

    @Override
    protected String getPageLogicName() {
        return "VideoLiveFilter";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // The arguments are read here, so initUi must run before loadData, which decides whether a
        // fetch is needed based on filterData.
        Bundle arguments = getArguments();
        if (arguments != null) {
            filterData = arguments.getParcelableArrayList("filterData");
        }
        filterRecyclerView = (RecyclerView) findViewById(ViewIds.live_rl_select_video_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(linearLayoutManager);
        filterAdapter = new LiveBeautyItemAdapter(mActivity, "FILTER");
        filterRecyclerView.setAdapter(filterAdapter);

        filterAdapter.setSelectCallback(new LiveBeautyItemAdapter.FilterSelectCallback() {
            @Override
            public int onSelect(MaterialInfo info) {
                if (!canUpdateUi()) {
                    return -1;
                }
                // A null item or id -1 clears the filter, and this path returns before tracing, so
                // picking 无 is never traced.
                if (info == null || info.id == -1) {
                    BeautifyManager.getInstance().applyMaterial(null);
                    if (callback != null) callback.onMaterialChosen(2, null);
                    return 0;
                } else {
                    BeautifyManager.getInstance().applyMaterial(info);
                    if (callback != null)
                        callback.onMaterialChosen(2, info);
                }

                // info is non-null here, because the null case returned above.
                if (pageSource == 0) {
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33571)
                            .setServiceId("dialogClick")
                            .put("Item", info.displayName)
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
                return 0;
            }
        });

        filterAdapter.setBindCallback(new LiveBeautyItemAdapter.ItemBindCallback() {
            @Override
            public void onBind(MaterialInfo materialInfo, int pos) {
                // Bind traces use metaId 33570, click traces use 33571.
                if (materialInfo != null && pageSource == 0){
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33570)
                            .setServiceId("slipPage")
                            .put("Item", materialInfo.displayName)
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
            }
        });
    }

    private void requestFilters(ResultCallback<MaterialInfoList> resultCallback) {
        // A non-empty list from LiveBeautifyManager answers synchronously; otherwise the shoot
        // module fetches all filters and calls resultCallback later, and a missing router or
        // function action reports onError(-2, ...).
        List<MaterialInfo> cubeLocations = LiveBeautifyManager.getInstance().getFilterList();
        if (cubeLocations == null || cubeLocations.isEmpty()) {
            try {
                ShootActionRouter router = (ShootActionRouter) BundleRouter.getActionRouter("shoot");
                if (router != null && router.getFunctionAction() != null) {
                    router.getShootFunctionAction().requestAllFiltersRemote(resultCallback);
                    return;
                } else {
                    resultCallback.onError(-2, "Router Fail!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MaterialInfoList list = new MaterialInfoList();
            list.list = cubeLocations;
            if (resultCallback != null) resultCallback.onSuccess(list);
        }
    }

    @Override
    protected void loadData() {
        // The loading state stays shown until a result or error replaces it.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        if (filterData == null || filterData.isEmpty()) {
            // 拿取滤镜数据，并且更新选择的值
            requestFilters(new ResultCallback<MaterialInfoList>() {
                @Override
                public void onSuccess(@Nullable MaterialInfoList s) {
                    if (!canUpdateUi()) {
                        return;
                    }
                    // A missing or empty list shows the no-content state and leaves the adapter
                    // untouched.
                    if (s == null || s.list == null || s.list.isEmpty()) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    } else {
                        onPageLoadingCompleted(BaseFragment.PageState2.OK);
                        filterData = (ArrayList<MaterialInfo>) s.list;

                        // 判断第0个元素的 id 是否为 -1，不是则在首位插入一条“无”
                        if (filterData.get(0).id != -1) {
                            // Example: fetched ids [12, 15] become [-1, 12, 15]; a list that
                            // already starts with -1 is left as is.
                            MaterialInfo a = new MaterialInfo();
                            a.id = -1;
                            a.coverResId = DrawableIds.live_icon_beautify_none;
                            a.displayName = "无";
                            filterData.add(0, a);
                        }

                        // The first entry's cover is set to the none icon even when the source
                        // already supplied a -1 entry.
                        filterData.get(0).coverResId = DrawableIds.live_icon_beautify_none;

                        // In this branch, scrollToSelected is what loads filterData into the
                        // adapter.
                        scrollToSelected();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (!canUpdateUi()) {// fragment 可能被销毁
                        return;
                    }
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                }
            });
        } else {
            // In the arguments path the data is already present, so the adapter is filled
            // synchronously.
            if (!canUpdateUi()) {// fragment 可能被销毁
                return;
            }
            // scrollToSelected below sets the same materials and selection again before it
            // scrolls.
            filterAdapter.setMaterialsAndSelection(filterData, getSelectedFilterId());
            scrollToSelected();
            onPageLoadingCompleted(BaseFragment.PageState2.OK);
        }
    }

    /**
     * Reads the current filter id, reloads the adapter with that selection and scrolls to it; a
     * negative position from findPositionById, when the id is not in the list, skips the scroll.
     */
    private void scrollToSelected() {
        int selectedFilterId = getSelectedFilterId();
        filterAdapter.setMaterialsAndSelection(filterData, selectedFilterId);
        int posItem = filterAdapter.findPositionById(selectedFilterId);
        if (posItem >= 0) {
            // Scrolls the RecyclerView to the selected position.
            filterRecyclerView.scrollToPosition(posItem);
        }
    }

    @Override
    public void onMaterialResult(@NonNull String type, MaterialInfo beautyMaterial) {
        if (!canUpdateUi()) return;
        // Only FILTER results are handled; other material types are ignored.
        if ("FILTER".equals(type)) {
            // Nothing can be selected before the data has loaded.
            if (filterData == null || filterData.isEmpty()) {
                return;
            }
            // A null material maps to -1, which selects 无. Example: with the adapter on 12, a
            // report of 15 selects 15 and scrolls to it, while a repeat report of 12 does nothing.
            final int dura = beautyMaterial != null ? beautyMaterial.id : -1;
            if (filterAdapter.getSelectedId() != dura) {
                filterAdapter.select(dura);
                int posItem = filterAdapter.findPositionById(dura);
                if (posItem >= 0) {
                    filterRecyclerView.scrollToPosition(posItem);
                }
            }
        }
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // The listener is added in onMyResume and removed in onPause, so material updates reach
        // this page only between those calls.
        LiveBeautifyManager.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        LiveBeautifyManager.getInstance().removeListener(this);
        super.onPause();
    }

    public void setPageSource(@VideoHostBeautifyDialogFragment.IPageSource int source) {
        this.pageSource = source;
    }
}
