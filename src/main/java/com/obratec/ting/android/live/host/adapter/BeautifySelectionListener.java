/*
 * Callbacks the beautify pages use to report a chosen material, and a change of selected position
 * with its success flag.
 */
package com.obratec.ting.android.live.host.adapter;

import com.obratec.ting.android.host.model.nvs.MaterialInfo;

/**
 * 美颜选择触发类
 *
 */
public interface BeautifySelectionListener {

    void onMaterialChosen(int item, MaterialInfo info);

    void onSelectedChanged(int position, boolean success);
}
