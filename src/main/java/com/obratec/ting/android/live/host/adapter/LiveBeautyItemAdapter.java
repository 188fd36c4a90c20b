/*
 * Shows beautify materials as tiles (cover plus name) in a RecyclerView, keeps one selected
 * material id, greys out every tile while disabled, and shows a download icon when a filter or
 * sticker file is missing or empty. A click on a ready tile asks selectCallback first, and only a
 * zero result commits the selection and rebinds the old and new rows. A click on a tile whose file
 * is not ready shows the progress bar and passes the material to the effect controller's
 * applyMaterial. The material list and selectedId are the shared state that every bind, click and
 * lookup reads.
 */
package com.obratec.ting.android.live.host.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.beautify.bridge.BeautifyManager;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.live.video_beautify.EffectResourcePaths;
import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.host.view.DownloadProgressBar;
import com.obratec.ting.android.live.host.R;
import app.stats2.DensityUtils;
import app.live.material.MaterialEffectController;
import app.live.res.ColorIds;
import app.resources7.LiveDrawableIds;
import app.live.res.ViewIds;
import app.cylenia.MaterialInfoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The type given to the constructor picks the item padding and whether a saved filter is
 * preselected; items are checked by their own materialInfo.type when testing file readiness.
 */
public class LiveBeautyItemAdapter extends RecyclerView.Adapter<LiveBeautyItemAdapter.ViewHolder> {

    private List<MaterialInfo> materials = new ArrayList<>();
    private final Context context;
    private final String type;
    private ItemBindCallback bindCallback;
    private FilterSelectCallback selectCallback;
    /**
     * Built once and reused for every disabled cover so binding never allocates a new filter.
     */
    private final ColorMatrixColorFilter disabledColorFilter;

    private MaterialEffectController playerCallback;

    private boolean enabled = true;
    /**
     * -1 stands for "nothing selected"; ids that are zero or below are never stored from the saved
     * filter.
     */
    private int selectedId = -1;
    private int itemPadding = -1;
    private int coverSize = -1;

    public LiveBeautyItemAdapter(Context context, @NonNull String type) {
        this.context = context;
        this.type = type;
        ColorMatrix colorMatrix = new ColorMatrix();
        // Scales red, green and blue by 0.4 and keeps alpha, so a white pixel (255) becomes 102
        // while transparency is unchanged.
        colorMatrix.set(new float[]{
                0.4f, 0, 0, 0, 0,
                0, 0.4f, 0, 0, 0,
                0, 0, 0.4f, 0, 0,
                0, 0, 0, 1, 0
        });
        disabledColorFilter = new ColorMatrixColorFilter(colorMatrix);
        // 获取特效工具
        playerCallback = BeautifyManager.getInstance().getByteEffectTool();
        // Only the filter panel restores a prior choice; a saved filter with id 0 or below, or
        // none at all, leaves the selection at -1.
        if ("FILTER".equals(type)) {
            // 获取已选中的滤镜ID
            MaterialInfo materialInfo = LiveBeautifyManager.getInstance().getFilterMaterial();
            if (materialInfo != null) {
                selectedId = materialInfo.id > 0 ? materialInfo.id : -1;
            } else {
                selectedId = -1;
            }
        }
        // Types other than these three keep itemPadding at -1.
        if ("BASE_BEAUTFY".equals(type)) {
            itemPadding = DensityUtils.dp2px(context, 10);
        } else if ("FILTER".equals(type)) {
            itemPadding = DensityUtils.dp2px(context, 2);
        } else if ("STICKER".equals(type)) {
            itemPadding = DensityUtils.dp2px(context, 2);
        }
        // One 50dp value is used as both the width and height of the requested cover image.
        coverSize = DensityUtils.dp2px(context, 50);
    }

    public interface FilterSelectCallback {
        int onSelect(MaterialInfo materialInfo);
    }

    /**
     * selectedId is updated before the rebind so getBackgroundRes sees the new id; only the two
     * affected rows are refreshed, not the whole list.
     */
    private void setSelected(int id) {
        int oldSelectedId = selectedId;
        selectedId = id;
        refreshItems(oldSelectedId, id);
    }

    /**
     * Disabled wins over selection, so a selected tile still draws the disabled background while
     * the adapter is off.
     */
    private int getBackgroundRes(int id, boolean enabled) {
        if (!enabled) {
            return LiveDrawableIds.live_bg_corner_25_beautify_item_disable;
        }
        if (selectedId == id) {
            return LiveDrawableIds.live_bg_corner_25_beautify_item_selected;
        } else {
            return LiveDrawableIds.live_bg_corner_25_beautify_item_no_selected;
        }
    }

    /**
     * Returns the first index whose id matches, or -1 for an empty or null list or no match, such
     * as the -1 "no selection" id.
     */
    private int indexOfId(int id) {
        if (materials == null || materials.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < materials.size(); i++) {
            if (materials.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Base beauty items need no file, so they always count as ready; a filter or sticker counts as
     * ready only if its file exists and has more than zero bytes, and any other type is treated as
     * ready.
     */
    private boolean isResourceReady(MaterialInfo materialInfo) {
        if ("BASE_BEAUTFY".equals(materialInfo.type)) {
            return true;
        }
        String path = null;
        if ("FILTER".equals(materialInfo.type)) {
            path = EffectResourcePaths.getFilterFile(materialInfo);
        } else if ("STICKER".equals(materialInfo.type)) {
            path = EffectResourcePaths.getStickerFile(materialInfo);
        }
        if (path != null) {
            File file = new File(path);
            return file.exists() && file.length() > 0;
        }
        return true;
    }

    /**
     * An id not in the list is skipped, so clearing a selection (new id -1) only rebinds the
     * previously selected row.
     */
    private void refreshItems(int oldId, int newId) {
        int oldIndex = indexOfId(oldId);
        int newIndex = indexOfId(newId);
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex);
        }
        if (newIndex >= 0) {
            notifyItemChanged(newIndex);
        }
    }

    /**
     * The caller's list is kept by reference, not copied, so clearMaterials later empties that
     * same list.
     */
    public void setMaterials(List<MaterialInfo> materials) {
        this.materials = materials;
        notifyDataSetChanged();
    }

    /**
     * The selection is set directly with a full rebind, so no per-row refresh is needed.
     */
    public void setMaterialsAndSelection(List<MaterialInfo> materials, int selectedId) {
        this.materials = materials;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public void setBindCallback(ItemBindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    public void setSelectCallback(FilterSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * A full rebind is needed because the text color, cover filter and background of every row
     * depend on this flag.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public interface ItemBindCallback {
        void onBind(MaterialInfo data, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView nameView;
        private ImageView downloadIconView;
        private DownloadProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.live_item_name);
            coverView = itemView.findViewById(ViewIds.live_item_image);
            downloadIconView = itemView.findViewById(ViewIds.live_item_download);
            progressBar = itemView.findViewById(ViewIds.live_download_progress);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drabevan_video_select_filter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A null entry returns early and leaves the recycled holder showing whatever it held
        // before.
        MaterialInfo materialInfo = materials.get(position);
        if (materialInfo == null) {
            return;
        }
        if (materialInfo.displayName != null){
            holder.nameView.setText(materialInfo.displayName);
        }

        // A positive local resource id takes priority; otherwise the cover URL is loaded with the
        // default prop icon as placeholder.
        if (materialInfo.coverResId > 0) {
            ImageManager.getInstance(context).displayImageWithSize(holder.coverView, null, materialInfo.coverResId, coverSize, coverSize);
        } else {
            ImageManager.getInstance(context).displayImageWithSize(holder.coverView, materialInfo.coverUrl, DrawableIds.host_shoot_icon_prop_default, coverSize, coverSize);
        }
        holder.nameView.setTextColor(context.getResources().getColor(enabled ? ColorIds.live_white_ffffff : ColorIds.live_color_white_40));
        holder.coverView.setColorFilter(enabled ? null : disabledColorFilter);
        holder.coverView.setBackgroundResource(getBackgroundRes(materialInfo.id, enabled));
        holder.coverView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        // 初始化资源状态
        final boolean isResourceReady = isResourceReady(materialInfo);
        holder.downloadIconView.setVisibility(isResourceReady ? View.INVISIBLE : View.VISIBLE);

        // 点击监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while disabled, on the already selected tile, or when no
                // selectCallback is set, and the download branch also depends on that callback.
                if (enabled && selectedId != materialInfo.id) {
                    if (selectCallback != null) {
                        // 资源已存在，直接回调
                        if (isResourceReady){
                            int byteAppicResult = selectCallback.onSelect(materialInfo);
                            // A non-zero result from the callback vetoes the selection, so the
                            // tile keeps its old state.
                            if (byteAppicResult != 0) {
                                return;
                            }
                            setSelected(materialInfo.id);
                        } else {
                            // 资源不存在，开始下载
                            if (playerCallback != null) {
                                holder.downloadIconView.setVisibility(View.INVISIBLE);
                                // position was captured at bind time, so it is checked against the
                                // current list size before the progress bar is shown.
                                if (materials == null || position >= materials.size()) {
                                    return;
                                }
                                holder.progressBar.setVisibility(View.VISIBLE);
                                playerCallback.applyMaterial(type, materialInfo.toMaterialInfo(), new MaterialInfoListener() {

                                });
                            }
                        }
                    }
                }
            }
        });

        if (bindCallback != null) {
            // The callback receives a one-based position, e.g. the first tile is reported as 1.
            bindCallback.onBind(materialInfo, position + 1);
        }
    }

    @Override
    public int getItemCount() {
        return materials == null ? 0 : materials.size();
    }

    public void select(int id) {
        setSelected(id);
    }

    public void clearMaterials() {
        materials.clear();
        notifyDataSetChanged();
    }

    /**
     * 根据ID查找索引
     */
    public int findPositionById(int id) {
        // Ids of zero or below are never searched and return -1 at once.
        if (id <= 0 || materials.isEmpty()) {
            return -1;
        }
        int lastIndex = -1;
        // The whole list is scanned and each later match overwrites the earlier one, so duplicates
        // resolve to the last index; null entries are skipped.
        for (int i = 0; i < materials.size(); i++) {
            MaterialInfo item = materials.get(i);
            if (item != null && item.id == id) {
                lastIndex = i;
            }
        }
        // A match at index 0 is returned as 0; -1 means not found.
        return lastIndex >= 0 ? lastIndex : -1;
    }

    public int getSelectedId() {
        return selectedId;
    }
}
