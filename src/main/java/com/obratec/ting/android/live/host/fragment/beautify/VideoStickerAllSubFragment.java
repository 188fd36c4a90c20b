/*
 * Lists all stickers in a horizontal RecyclerView. The list is fetched once through
 * CommonRequestM, cached in materials, and marked as starred from the star ids the server returns.
 * Tapping an item applies it through the BeautifyManager singleton unless an AI gift is playing,
 * and the callback's return code reports the outcome to the adapter. From initUi until its view is
 * destroyed, the fragment listens to LiveBeautifyManager and scrolls to and highlights the
 * reported sticker. Item-click and item-bind traces are sent only when pageSource is 0.
 */
package com.obratec.ting.android.live.host.fragment.beautify;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.live.video_beautify.BeautifyMaterialUtils;
import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.live.video_beautify.MaterialSelectListener;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.live.ByteDanceMaterialListVo;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.host.model.nvs.MaterialInfoList;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.LiveBeautyItemAdapter;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import live.aigift.AiGiftManager;

import live.beautify.bridge.BeautifyManager;

import callback.ResultCallback;

import app.live.res.ViewIds;

import app.mediapath.DialogTraceHelper;

import app.stats2.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 展示全部贴纸
 *
 */
public class VideoStickerAllSubFragment extends BaseFragment2 implements MaterialSelectListener {

    private RecyclerView recyclerView;
    private LiveBeautyItemAdapter adapter;
    /**
     * Defaults to 0 when setPageSource is never called, so tracing is on by default.
     */
    private @VideoHostBeautifyDialogFragment.IPageSource int pageSource;

    public static VideoStickerAllSubFragment newInstance() {
        VideoStickerAllSubFragment fragment = new VideoStickerAllSubFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.drabevan_layout_video_filter_setting_sub2;
    }

    @Override
    protected String getPageLogicName() {
        return "VideoLiveAllSticker";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {

        recyclerView = (RecyclerView) findViewById(ViewIds.live_rl_select_video_filter);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new LiveBeautyItemAdapter(mActivity, "STICKER");
        recyclerView.setAdapter(adapter);

        adapter.setSelectCallback(new LiveBeautyItemAdapter.FilterSelectCallback() {
            @Override
            public int onSelect(MaterialInfo filter) {
                if(canUpdateUi()) {
                    boolean isShow = AiGiftManager.getInstance().isShowing();
                    if (isShow) {
                        ToastUtil.showToast("AI礼物播放期间，无法进行设置");
                        // Return codes: -2 means refused during AI gift playback, 0 means applied,
                        // -1 means the fragment could no longer update its UI.
                        return -2;
                    }
                    BeautifyManager.getInstance().applyMaterial(filter);

                    if (pageSource == 0) {
                        DialogTraceHelper.traceDialogClick(33575);
                    }

                    return 0;
                }
                return -1;
            }
        });
        adapter.setBindCallback(new LiveBeautyItemAdapter.ItemBindCallback() {
            @Override
            public void onBind(MaterialInfo materialInfo, int pos) {
                // This runs on every bind, so an item that is scrolled away and back is traced
                // again.
                if (materialInfo != null && pageSource == 0) {
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33576)
                            .setServiceId("slipPage")
                            .put("Item", materialInfo.displayName)
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }
            }
        });

        // Paired with the removal in onDestroyView.
        LiveBeautifyManager.getInstance().addListener(this);

    }
    /**
     * Cached across loadData calls. A non-empty cache is shown directly with no request.
     */
    private ArrayList<MaterialInfo> materials;

    @Override
    protected void loadData() {
        // LOADING is shown first. With a cache it switches to OK straight away, but only if the UI
        // can still be updated.
        onPageLoadingCompleted(PageState2.LOADING);
        if(materials != null && !materials.isEmpty()) {
            if(canUpdateUi()) {
                adapter.setMaterials(materials);
                onPageLoadingCompleted(PageState2.OK);
            }
        }else {
            loadStickers(new ResultCallback<MaterialInfoList>() {
                @Override
                public void onSuccess(@Nullable MaterialInfoList o) {
                    if (!canUpdateUi()) {
                        return;
                    }
                    if (o != null && o.list != null && !o.list.isEmpty()) {
                        onPageLoadingCompleted(PageState2.OK);
                        materials = (ArrayList<MaterialInfo>) o.list;
                        adapter.setMaterials(materials);
                        MaterialInfo materialInfo = LiveBeautifyManager.getInstance().getStickerMaterial();
                        // Once the list is shown, the stored sticker is applied again so the new
                        // items can reflect it; it may be null.
                        BeautifyManager.getInstance().applyMaterial(materialInfo);
                    } else {
                        // NOCONTENT covers both a null result and an empty list; loadStickers
                        // passes null when the server list is empty.
                        onPageLoadingCompleted(PageState2.NOCONTENT);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if(!canUpdateUi()) { return; }
                    onPageLoadingCompleted(PageState2.NETWOEKERROR);
                }

            });
        }

    }

    /**
     * Blocks overlapping requests. While true, a new loadStickers call returns without ever
     * invoking its callback, so that loadData call stays in LOADING.
     */
    private boolean requesting = false;

    private void loadStickers(@NonNull ResultCallback<MaterialInfoList> callback) {
        if (requesting) {
            return;
        }
        // The loading state is shown only when the adapter has nothing to display.
        if (adapter == null || adapter.getItemCount() <= 0) {
            onPageLoadingCompleted(PageState2.LOADING);
        }
        requesting = true;
        HashMap<String, String> param = new HashMap<>();
        //抖音资源版本号
        param.put("sdkVersion", "4.4.3");
        param.put("type", "0");
        CommonRequestM.getByteMaterialsList(param, new ResultCallback<ByteDanceMaterialListVo>() {
            @Override
            public void onSuccess(@Nullable ByteDanceMaterialListVo object) {
                requesting = false;
                if (object != null && object.strickerList != null && !object.strickerList.isEmpty()) {
                    List<MaterialInfo> infos = BeautifyMaterialUtils.convertMaterials(object.strickerList);
                    // Without star ids, items keep whatever hasStar convertMaterials gave them.
                    // Otherwise an item is starred exactly when its id is in starIds. Example:
                    // starIds [5, 9] with items 5 and 7 → 5 starred, 7 not.
                    if (object.starIds != null && !object.starIds.isEmpty()) {
                        for (MaterialInfo information : infos) {
                            information.hasStar = object.starIds.contains(information.id);
                        }
                    }
                    MaterialInfoList materialInfoList = new MaterialInfoList();
                    materialInfoList.list = infos;
                    // The whole list comes in one response, so there is never a next page.
                    materialInfoList.hasMore = false;
                    callback.onSuccess(materialInfoList);
                } else {
                    // Null signals an empty result to the caller.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The flag is reset before the UI check so a later load can still retry, even if
                // this request ended after the view was gone.
                requesting = false;
                if (!canUpdateUi()) {
                    return;
                }
                ToastUtil.showFailToast(message);
                // Stale items are removed before the caller switches the page to its network-error
                // state.
                adapter.clearMaterials();
                callback.onError(code, message);
            }
        });
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public void onMaterialResult(@NonNull String s, MaterialInfo materialInfo) {
        // Only sticker results are handled. A null material or an id of 0 or less skips scrolling
        // but still reaches select, with null sent as -1. Example: id 12 found at position 3 →
        // scroll to 3, then select(12).
        if (canUpdateUi() && "STICKER".equals(s)) {
            if (materialInfo != null && materialInfo.id > 0) {
                int materialId = materialInfo.id;
                int position = adapter.findPositionById(materialId);
                if (position >= 0) {
                    recyclerView.scrollToPosition(position);
                }
            }
            adapter.select(materialInfo != null ? materialInfo.id : -1);
        }

    }

    @Override
    public void onDestroyView() {
        LiveBeautifyManager.getInstance().removeListener(this);
        super.onDestroyView();
    }
}
