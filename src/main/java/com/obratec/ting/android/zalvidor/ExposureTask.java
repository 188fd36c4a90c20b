/*
 * Scans the direct children of one scrolled group and, for each visible child that carries trace
 * data, builds a key from the list, position and data object. ExposureStats.markExposed decides
 * per page whether that key is new. A new child is turned into a property map by report and queued
 * on ZalviDorManager as an UploadEvent. ManualExposureHelper reuses report with its own keys and
 * type "manual".
 */
package com.obratec.ting.android.zalvidor;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.zalvidor.exposure.ExposureStats;
import com.obratec.ting.android.zalvidor.model.UploadEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * One exposure pass over a scrolled view group: every child that is on screen and carries trace
 * data (the view tag trace_id_key_bind_trace_data) is reported once per page as an "exposure"
 * event. type tells what started the pass ("1" first show, others from scrolling or a pull).
 */
class ExposureTask {
    static final String EXPOSURE_SERVICE_ID = "exposure";

    /**
     * Only direct children are checked; views nested deeper inside a child are not visited here.
     */
    static void execute(ScrollViewListenerManager.ViewInfo info, WeakReference<ViewGroup> wView, String type) {
        ViewGroup group = wView == null ? null : wView.get();
        if (info == null || group == null || !group.isShown()) {
            return;
        }
        Rect rect = new Rect();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // getGlobalVisibleRect is false when no part of the child is on screen. The single
            // Rect is reused as scratch for every child.
            if (child == null || !child.isShown() || !child.getGlobalVisibleRect(rect)) {
                continue;
            }
            Object data = child.getTag(ViewIds.trace_id_key_bind_trace_data);
            if (data == null) {
                continue;
            }
            // The position inside the group is used by default; a DataWrap replaces it with the
            // item's own index, such as its adapter position.
            int index = i;
            if (data instanceof AutoTraceHelper.DataWrap) {
                index = ((AutoTraceHelper.DataWrap) data).getIndex();
            }
            // Example: itemKey "feed" and index 3 give "feed#3#" followed by the data's identity
            // hash, so new data bound at the same index counts as a new item.
            String itemKey = info.itemKey + "#" + index + "#" + System.identityHashCode(data);
            if (!ExposureStats.markExposed(info.pageKey, itemKey)) {
                // A false answer skips the child, so a child already recorded for this page is not
                // reported again.
                continue;
            }
            report(info.pageKey, info.sourceKey, data, index, type);
        }
    }

    static void report(String pageKey, String sourceKey, Object data, int index, String type) {
        // The DataWrap is unwrapped; only a Map payload adds its own properties, and each key and
        // value is turned into a string with String.valueOf.
        Object value = data instanceof AutoTraceHelper.DataWrap ? ((AutoTraceHelper.DataWrap) data).getData() : data;
        Map<String, String> props = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Entries with a null key or value are dropped instead of being reported as the
                // string "null".
                if (entry.getKey() != null && entry.getValue() != null) {
                    props.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        // The fixed keys are written after the payload's entries, so they overwrite payload
        // entries with the same names. A null pageKey or type becomes the string "null".
        props.put("pageKey", String.valueOf(pageKey));
        if (sourceKey != null) {
            props.put("sourceKey", sourceKey);
        }
        props.put("data.index", String.valueOf(index));
        props.put("exposureType", String.valueOf(type));
        ZalviDorManager manager = ZalviDorManager.getInstance();
        // The event is stamped with the current time and queued through ZalviDorManager under the
        // "exposure" service id.
        manager.addEvent(new UploadEvent(EXPOSURE_SERVICE_ID, System.currentTimeMillis(), 0, 0, props,
                false, 0, null, 0, 0));
    }
}
