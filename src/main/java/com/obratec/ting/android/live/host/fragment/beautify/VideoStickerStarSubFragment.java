/*
 * Shows the user's starred stickers in a horizontal list and lets a tap apply one as the live
 * video sticker. The first load calls requestMaterials, which fetches the full sticker list with
 * the starred ids, stores both, and has collectStarMaterials build starMaterials in starIds order.
 * Later loads reuse starMaterials while it is not empty. The fragment registers with
 * LiveBeautifyManager in initUi and unregisters in onDestroyView. In between, onMaterialResult
 * keeps starIds and starMaterials in step when a sticker's star flag changes and moves the
 * selection to the current sticker.
 */
package com.obratec.ting.android.live.host.fragment.beautify;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.live.video_beautify.BeautifyMaterialUtils;
import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.live.video_beautify.MaterialSelectListener;
import com.obratec.ting.android.host.model.live.ByteDanceMaterialListVo;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.LiveBeautyItemAdapter;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import live.aigift.AiGiftManager;
import live.beautify.bridge.BeautifyManager;
import callback.ResultCallback;
import app.mediapath.DialogTraceHelper;
import app.live.res.ViewIds;
import app.stats2.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频贴纸收藏
 *
 */
public class VideoStickerStarSubFragment extends BaseFragment2 implements MaterialSelectListener {
    private RecyclerView recyclerView;
    private LiveBeautyItemAdapter adapter;
    /**
     * Ids of starred stickers; their order sets the order of starMaterials, and onMaterialResult
     * inserts newly starred ids at the front.
     */
    private List<Integer> starIds = new ArrayList<>();
    /**
     * Full sticker list from the last successful request, the only source findMaterialById
     * searches.
     */
    private final List<MaterialInfo> materials = new ArrayList<>();
    /**
     * The starred subset shown in the list; it is cleared and refilled in place, and whether it is
     * empty decides if loadData requests again.
     */
    private final List<MaterialInfo> starMaterials = new ArrayList<>();
    @VideoHostBeautifyDialogFragment.IPageSource
    private int pageSource;
    /**
     * Set while a request is in flight so requestMaterials drops overlapping calls; both response
     * callbacks reset it.
     */
    private boolean loading = false;

    public static VideoStickerStarSubFragment newInstance() {
        VideoStickerStarSubFragment fragment = new VideoStickerStarSubFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.drabevan_layout_video_filter_setting_sub2;
    }

    @Override
    protected String getPageLogicName() {
        return "VideoLiveStarSticker";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
       recyclerView = (RecyclerView)findViewById(ViewIds.live_rl_select_video_filter);
       LinearLayoutManager manager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
       recyclerView.setLayoutManager(manager);
       adapter = new LiveBeautyItemAdapter(mActivity, "STICKER");
       recyclerView.setAdapter(adapter);
       adapter.setSelectCallback(new LiveBeautyItemAdapter.FilterSelectCallback() {
           @Override
           public int onSelect(MaterialInfo entity) {
               // Returns -1 if the UI is gone, -2 while an AI gift plays, and 0 once the sticker
               // has been applied.
               if (!canUpdateUi()) {
                   return -1;
               }
               // 礼物动画播放中，不允许切换
               if (AiGiftManager.getInstance().isShowing()) {
                   ToastUtil.showToast("AI礼物播放期间，无法进行设置");
                   return -2;
               }
               BeautifyManager.getInstance().applyAuxMaterial(entity);
               // Only page source 0 sends the click trace.
               if (pageSource == 0) {
                   DialogTraceHelper.traceDialogClick(33575);
               }

               return 0;
           }
       });
       adapter.setBindCallback(new LiveBeautyItemAdapter.ItemBindCallback() {
           @Override
           public void onBind(MaterialInfo entity, int position) {
               if (entity == null) {
                   return;
               }
               // Sends one trace per bound item, carrying its display name and the current live
               // room parameters.
               new ZalviDorManager.TraceBuilder()
                       .setMetaId(33576)
                       .setServiceId("slipPage")
                       .put("Item", entity.displayName)
                       .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                       .createTrace();
           }
       });
        // Registering here means onMaterialResult can fire from now until onDestroyView removes
        // the listener.
        LiveBeautifyManager.getInstance().addListener(this);
    }

    @Override
    protected void loadData() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        // Requests only while the starred cache is empty, so an account with no starred stickers
        // hits the server on every load.
        if (starMaterials == null || starMaterials.isEmpty()) {
            requestMaterials(new ResultCallback<List<MaterialInfo>>() {
                @Override
                public void onSuccess(@Nullable List<MaterialInfo> model) {
                    if (!canUpdateUi()) {
                        return;
                    }
                    // model is either null or the starMaterials field itself, so a fetch that
                    // matches no starred ids also ends in NOCONTENT.
                    if (model == null || model.isEmpty()) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                        return;
                    }
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    // Preselects the sticker currently in use, or nothing (-1) if none is set.
                    MaterialInfo entity = LiveBeautifyManager.getInstance().getStickerMaterial();
                    int id = entity == null ? -1 : entity.id;
                    adapter.setMaterialsAndSelection(model, id);
                }

                @Override
                public void onError(int code, String message) {
                    if (!canUpdateUi()) {
                        return;
                    }
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                }
            });
        } else {
            if (!canUpdateUi()) {
                return;
            }
            // Cached path that avoids a request and shows the starred list again.
            adapter.setMaterials(starMaterials);
            onPageLoadingCompleted(BaseFragment.PageState2.OK);
        }
    }

    /**
     * 构建收藏列表
     */
    private List<MaterialInfo> collectStarMaterials() {
        // Returns null rather than an empty list; callers then leave starMaterials empty.
        if (materials.isEmpty() || starIds.isEmpty()) {
            return null;
        }
        // Example: starIds [5, 2, 9] with materials holding ids 2 and 5 gives [5, 2]; 9 is
        // skipped. It also sets hasStar on the shared material objects.
        List<MaterialInfo> result = new ArrayList<>(starIds.size());
        for (int i = 0; i < starIds.size(); i++) {
            MaterialInfo material = findMaterialById(starIds.get(i));

            if (material != null) {
                material.hasStar = true;
                result.add(material);
            }
        }

        return result;
    }

    private void requestMaterials(@NonNull final ResultCallback<List<MaterialInfo>> callback) {
        // A call made while another is in flight returns without ever invoking its callback.
        if (loading) {
            return;
        }
        // Shows the loading state only when the list is empty, so existing items stay visible
        // during a refresh.
        if (adapter == null || adapter.getItemCount() <= 0) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        }
        loading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("sdkVersion", "4.4.3");
        params.put("type", "0");
        CommonRequestM.getByteMaterialsList(params, new ResultCallback<ByteDanceMaterialListVo>() {
            @Override
            public void onSuccess(@Nullable ByteDanceMaterialListVo object) {
                loading = false;
                // If the response has no stickers, the stored lists are left unchanged and the
                // caller gets null.
                if (object != null && object.strickerList != null && !object.strickerList.isEmpty()) {
                    List<MaterialInfo> list = BeautifyMaterialUtils.convertMaterials(object.strickerList);
                    materials.clear();
                    materials.addAll(list);
                    // Server ids replace the local starred set entirely, which drops local
                    // insertions made by onMaterialResult.
                    starIds.clear();
                    if (object.starIds != null && !object.starIds.isEmpty()) {
                        starIds.addAll(object.starIds);
                    }

                    starMaterials.clear();
                    List<MaterialInfo> starMaterials2 = collectStarMaterials();
                    if (starMaterials2 != null) {
                        starMaterials.addAll(starMaterials2);
                    }
                    // Passes the field list itself, not a separate copy.
                    callback.onSuccess(starMaterials);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String message) {
                // loading is reset before the canUpdateUi check so that a later request is not
                // blocked after the view is gone.
                loading = false;
                if (!canUpdateUi()) {
                    return;
                }
                ToastUtil.showFailToast(message);
                // Empties the list before forwarding, so loadData ends up showing the network
                // error page.
                adapter.clearMaterials();
                callback.onError(code, message);
            }
        });
    }

    /**
     * Linear search that returns the first material with a matching id, or null.
     */
    private MaterialInfo findMaterialById(int materialId) {
        if (materials == null || materials.isEmpty()) {
            return null;
        }

        for (MaterialInfo material : materials) {
            if (material.id == materialId) {
                return material;
            }
        }
        return null;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public void onMaterialResult(@NonNull String categoryKey, MaterialInfo material) {
        if (!canUpdateUi()) {
            return;
        }
        // Reacts only to events for the sticker category.
        if (!"STICKER".equals(categoryKey)) {
            return;
        }
        boolean addStar = false;
        boolean removeStar = false;

        // A null material or an id of 0 or less means no sticker is applied, so only the selection
        // is cleared.
        if (null != material && material.id > 0) {
            // Example: id 7 with hasStar true and starIds [3] gives [7, 3]. The same id with
            // hasStar false and starIds [7, 3] gives [3]. Otherwise the list is unchanged.
            if (material.hasStar && !starIds.contains(material.id)) {
                addStar = true;
            }

            if (!material.hasStar && starIds.contains(material.id)) {
                removeStar = true;
            }

            if (addStar) {
                starIds.add(0, material.id);
            }
            if (removeStar) {
                // The cast picks List.remove(Object), which removes by value; passing an int would
                // remove by index.
                starIds.remove((Integer) material.id);
            }
            if (addStar || removeStar) {
                starMaterials.clear();
                List<MaterialInfo> starMaterials2 = collectStarMaterials();
                if (starMaterials2 != null) {
                    starMaterials.addAll(starMaterials2);
                }
            }
            // Runs even when the star state is unchanged, so the highlighted item always follows
            // the applied sticker.
            adapter.setMaterialsAndSelection(starMaterials, material.id);
        } else {
            adapter.select(-1);
        }
        // The page state follows whatever the adapter now holds, so removing the last starred
        // sticker shows NOCONTENT.
        if (adapter.getItemCount() > 0) {
            onPageLoadingCompleted(BaseFragment.PageState2.OK);
        } else {
            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so that later material events don't reach this
        // fragment.
        LiveBeautifyManager.getInstance().removeListener(this);
        super.onDestroyView();
    }
}
