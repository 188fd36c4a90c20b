/*
 * Holds a trace chain: the current trace id, the previous trace id and a list of source entries.
 * It can be filled from a PageTraceInfo, deep-copied, or rendered as a JSON string for upload.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import trace.TraceStorage;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

public class UbtSourceInfo {
    public String currTraceId;
    public String prevTraceId;
    public List<UbtSourceModel> ubtSource;

    public UbtSourceInfo() {
    }

    /**
     * A null PageTraceInfo leaves all three fields null. The list is put in a new ArrayList, but
     * the UbtSourceModel objects inside are shared with the source.
     */
    public UbtSourceInfo(PageTraceInfo pageTraceInfo) {
        if (pageTraceInfo == null) {
            return;
        }
        prevTraceId = pageTraceInfo.prevTraceId;
        currTraceId = pageTraceInfo.currTraceId;
        ubtSource = pageTraceInfo.ubtSource == null ? null : new ArrayList<>(pageTraceInfo.ubtSource);
    }

    /**
     * Unlike the constructor, this copies each entry through UbtSourceModel.copy, so the new props
     * maps are independent. A null, empty or all-null source list leaves ubtSource null, not an
     * empty list.
     */
    public static UbtSourceInfo copy(UbtSourceInfo ubtSourceInfo) {
        if (ubtSourceInfo == null) {
            return null;
        }
        UbtSourceInfo ubtSourceInfo2 = new UbtSourceInfo();
        ubtSourceInfo2.prevTraceId = ubtSourceInfo.prevTraceId;
        ubtSourceInfo2.currTraceId = ubtSourceInfo.currTraceId;
        List<UbtSourceModel> list = ubtSourceInfo.ubtSource;
        if (list != null && list.size() > 0) {
            ArrayList arrayList = new ArrayList();
            for (UbtSourceModel ubtSourceModel : ubtSourceInfo.ubtSource) {
                UbtSourceModel copy = UbtSourceModel.copy(ubtSourceModel);
                if (copy != null) {
                    arrayList.add(copy);
                }
            }
            if (arrayList.size() > 0) {
                ubtSourceInfo2.ubtSource = arrayList;
            }
        }
        return ubtSourceInfo2;
    }

    /**
     * This trims ubtSource in place, so calling toString changes the object. For example, with 7
     * entries the loop removes indexes 0 twice and keeps the last 5.
     */
    @Override // java.lang.Object
    public String toString() {
        Map<String,Object> objectMap = new HashMap<>();
        objectMap.put("ubtTraceId", currTraceId);
        objectMap.put("ubtPrevTraceId",prevTraceId);
        String jsonTraceId;
        if (ubtSource != null) {
            // 只保留最近的5条溯源
            while(ubtSource.size() > 5) {
                ubtSource.remove(0);
            }
            // The list becomes a JSON string and is then stored as a string value in the outer
            // map, so the result holds a nested, escaped JSON array rather than a plain array.
            jsonTraceId = TraceStorage.getInstance().getGson().toJson(ubtSource);
        } else {
            jsonTraceId = "[]";
        }
        objectMap.put("ubtSource",jsonTraceId);
        return ZalviDorManager.getInstance().getGson().toJson(objectMap);
    }
}
