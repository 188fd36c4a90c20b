/*
 * Shows a horizontal strip of basic beauty adjustments and a switch that turns beautification on
 * or off. loadData builds a fixed item list, gives it to the adapter with nothing selected, and
 * sets the switch from LiveBeautifyManager's current state. Item taps and switch toggles are
 * reported with category 1 to the BeautifySelectionListener given to newInstance. When pageSource
 * is 0, taps and item binds are also traced. initUi must run before loadData, because loadData
 * uses itemAdapter and the switch views.
 */
package com.obratec.ting.android.live.host.fragment.beautify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.BeautifySelectionListener;
import com.obratec.ting.android.live.host.adapter.LiveBeautyItemAdapter;
import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ClickDebouncer;
import app.live.res.DrawableIds;
import app.live.res.ViewIds;
import live.beautify.bridge.BeautifyManager;
import live.setting.LiveSettingManager;
import app.mediapath.DialogTraceHelper;

import java.util.ArrayList;

public class VideoBeautifySubFragmentV2 extends BaseFragment2 {

    /**
     * 0 is the only value that turns on tracing here; it is set through setPageSource.
     */
    @VideoHostBeautifyDialogFragment.IPageSource
    private int pageSource;

    /**
     * The type string matches the one given to the adapter in initUi; the id is what identifies
     * the adjustment in the MaterialInfo passed to the listener.
     */
    private MaterialInfo createBeautyItem(int beautyId, int coverResId, String name) {
        MaterialInfo info = new MaterialInfo();
        info.type = "BASE_BEAUTFY";
        info.id = beautyId;
        info.coverResId = coverResId;
        info.displayName = name;
        return info;
    }

    private ArrayList<MaterialInfo> materials;
    /**
     * Set only in newInstance and not stored in the arguments, so each use is null-checked.
     */
    private BeautifySelectionListener callback;
    private LiveBeautyItemAdapter itemAdapter;
    private RecyclerView itemRecyclerView;

    // 美颜开关
    private TextView switchNameText;
    private ImageView switchStatusIcon;
    private RelativeLayout switchLayout;

    public static VideoBeautifySubFragmentV2 newInstance(BeautifySelectionListener callback) {
        VideoBeautifySubFragmentV2 fragment = new VideoBeautifySubFragmentV2();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.drabevan_layout_video_base_beautify_setting_sub2;
    }

    @Override
    protected String getPageLogicName() {
        return "VideoBeautifySubFragment";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        itemRecyclerView = (RecyclerView) findViewById(ViewIds.live_rl_select_video_filter);
        LinearLayoutManager margRvManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        itemRecyclerView.setLayoutManager(margRvManager);
        itemAdapter = new LiveBeautyItemAdapter(mActivity, "BASE_BEAUTFY");
        itemRecyclerView.setAdapter(itemAdapter);

        itemAdapter.setSelectCallback(new LiveBeautyItemAdapter.FilterSelectCallback() {
            @Override
            public int onSelect(MaterialInfo info) {
                // Returns -1 without acting when the UI is gone or info is null; otherwise it
                // notifies the listener and returns 0.
                if (!canUpdateUi() || info == null) return -1;
                if (callback != null) callback.onMaterialChosen(1, info);
                if (pageSource == 0) {
                    // The click trace carries the tapped item's display name.
                    DialogTraceHelper.traceDialogClickItem(33569, info.displayName);
                }
                return 0;
            }
        });

        itemAdapter.setBindCallback(new LiveBeautyItemAdapter.ItemBindCallback() {
            @Override
            public void onBind(MaterialInfo materialInfo, int pos) {
                if (materialInfo != null && pageSource == 0) {
                    // A bind trace is sent each time the adapter reports a bind while pageSource
                    // is 0, with the item name and the live-room params.
                    new ZalviDorManager.TraceBuilder()
                            .setMetaId(33568)
                            .setServiceId("slipPage")
                            .put("Item", materialInfo.displayName)
                            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .createTrace();
                }

            }
        });

        switchLayout = (RelativeLayout) findViewById(ViewIds.live_rl_beautify_switch);
        switchStatusIcon = (ImageView) findViewById(ViewIds.live_iv_swicth_status);
        switchNameText = (TextView) findViewById(ViewIds.live_tv_switch_name);
        switchStatusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clicks accepted by ClickDebouncer toggle the switch, so rapid repeats are
                // ignored.
                if (ClickDebouncer.getInstance().onClick(v)) {
                    // 开启关闭美颜
                    boolean isOpen = LiveBeautifyManager.getInstance().isBeautifyOpen();
                    // The new state is the inverse of what LiveBeautifyManager reports now; for
                    // example, open gives b = false, which shows the closed icon and disables the
                    // items.
                    boolean b = !isOpen;
                    updateSwitchUi(b);
                    // -1 matches no item id, since ids start at 1, so every toggle clears the
                    // highlighted item.
                    itemAdapter.select(-1);
                    if (callback != null)
                        callback.onSelectedChanged(1, LiveBeautifyManager.getInstance().isBeautifyOpen());
                }
            }
        });
    }

    /**
     * Pushes the state into BeautifyManager first, then updates the icon, the label and whether
     * the adapter's items are enabled; it needs the views found in initUi.
     */
    private void updateSwitchUi(boolean isBeautifyOpen) {

        BeautifyManager.getInstance().setAutoBeauty(isBeautifyOpen);
        int img;
        String txt;

        if (isBeautifyOpen) {
            img = DrawableIds.live_icon_beautify_open_status;
            txt = "已开启";
        } else {
            img = DrawableIds.live_icon_beautify_close_status;
            txt = "关闭";
        }
        switchStatusIcon.setImageResource(img);
        switchNameText.setText(txt);
        itemAdapter.setEnabled(isBeautifyOpen);
    }

    public void setPageSource(@VideoHostBeautifyDialogFragment.IPageSource int source) {
        this.pageSource = source;
    }

    @Override
    protected void loadData() {
        // Rebuilt on each load. Ids run from 1 to 11, with 8 and 10 present only when
        // isBeautyFullParams() is true, so positions shift while ids stay fixed. Example: without
        // full params there are 9 items and 瘦鼻 (id 9) is at position 7; with them it is at
        // position 8.
        materials = new ArrayList<>();

        materials.add(createBeautyItem(1, DrawableIds.live_icon_beautify_mopi, "磨皮"));

        materials.add(createBeautyItem(2, DrawableIds.live_icon_beautify_shoulian, "瘦脸"));
        materials.add(createBeautyItem(3, DrawableIds.live_icon_beautify_dayan, "大眼"));
        materials.add(createBeautyItem(4, DrawableIds.live_icon_beautify_qinxi, "清晰"));
        materials.add(createBeautyItem(5, DrawableIds.live_icon_beautify_meibai, "美白"));
        materials.add(createBeautyItem(6, DrawableIds.live_icon_beautify_zhailian, "窄脸"));
        materials.add(createBeautyItem(7, DrawableIds.live_icon_beautify_shouquangu, "瘦颧骨"));

        // 假如需要显示额外的参数
        if (LiveSettingManager.isBeautyFullParams())
            materials.add(createBeautyItem(8, DrawableIds.live_icon_beautify_xiaegu, "瘦下颌骨"));

        materials.add(createBeautyItem(9, DrawableIds.live_icon_beautify_shoubi, "瘦鼻"));

        // 假如需要显示额外的参数
        if (LiveSettingManager.isBeautyFullParams())
            materials.add(createBeautyItem(10, DrawableIds.live_icon_beautify_zuixin, "嘴型"));

        materials.add(createBeautyItem(11, DrawableIds.live_icon_beautify_falinwen, "法令纹"));

        // -1 leaves every item unselected.
        itemAdapter.setMaterialsAndSelection(materials, -1);
        // The switch UI and the adapter's enabled state follow the manager's current state from
        // the first display.
        updateSwitchUi(LiveBeautifyManager.getInstance().isBeautifyOpen());
    }

    @Override
    public void onDestroyView() {
        // Clearing both callbacks stops the adapter from calling into this fragment after its
        // views are gone.
        if (itemAdapter != null) {
            itemAdapter.setSelectCallback(null);
            itemAdapter.setBindCallback(null);
        }
        super.onDestroyView();
    }

}
