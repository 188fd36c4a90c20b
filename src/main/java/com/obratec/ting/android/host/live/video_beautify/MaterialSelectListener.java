/*
 * Callback that reports a chosen material together with a required type label.
 */
package com.obratec.ting.android.host.live.video_beautify;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.model.nvs.MaterialInfo;

public interface MaterialSelectListener {

    void onMaterialResult(@NonNull String type, MaterialInfo info);
}
