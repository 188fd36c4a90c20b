/*
 * Keeps a page's trace-id chain of previous and current id, up to five recent UbtSourceModel
 * entries and the ordered list of clicked metaIds. Pending values are staged in nextTraceId,
 * nextUbtSource and nextClick. They are applied only when next() builds the following segment,
 * which also resets them on this instance. copy() duplicates the whole state without applying or
 * clearing anything.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存页面历史埋点信息
 */

public class PageTraceInfo {
    //维护前一个埋点id和当前埋点id
    public String prevTraceId;
    public String currTraceId;
    public List<UbtSourceModel> ubtSource; //UbtSource原始数据缓存
    public String nextTraceId;                   //存储待更新的traceId
    public UbtSourceModel nextUbtSource;         //待更新的ubtSource
    public List<Integer> clickList;              //存储点击metaid
    public int nextClick;                        //记录下次的点击事件

    public PageTraceInfo() {
    }

    public PageTraceInfo(String prevTraceId, String currTraceId, List<UbtSourceModel> ubtSource) {
        this.prevTraceId = prevTraceId;
        this.currTraceId = currTraceId;
        this.ubtSource = ubtSource;
    }

    //用viewResource执行初始化
    public PageTraceInfo(ViewResourceModel resource) {
        // resource must be non-null; its ubtSource list is stored by reference, not copied.
        this(resource.ubtPrevTraceId, resource.ubtTraceId, resource.ubtSource);
    }

    public PageTraceInfo copy() {
        PageTraceInfo traceInfo = new PageTraceInfo();
        traceInfo.prevTraceId = prevTraceId;
        traceInfo.currTraceId = currTraceId;
        // Lists are copied so later changes to either instance's list leave the other alone;
        // nextUbtSource and the list elements are shared.
        traceInfo.ubtSource = ubtSource == null ? null : new ArrayList<>(ubtSource);
        traceInfo.nextTraceId = nextTraceId;
        traceInfo.nextUbtSource = nextUbtSource;
        traceInfo.clickList = clickList == null ? null : new ArrayList<>(clickList);
        traceInfo.nextClick = nextClick;
        return traceInfo;
    }

    //复制并产生下一个事件的segement
    public PageTraceInfo next() {
        PageTraceInfo traceInfo = new PageTraceInfo();
        // A pending trace id shifts the chain by one, e.g. prev A, curr B, next C gives prev B,
        // curr C; without one, prev and curr stay as they are.
        traceInfo.prevTraceId = nextTraceId == null ? prevTraceId : currTraceId;
        traceInfo.currTraceId = nextTraceId == null ? currTraceId : nextTraceId;
        traceInfo.ubtSource = ubtSource == null ? null : new ArrayList<>(ubtSource); //缓存source信息
        if (nextUbtSource != null) {
            if (traceInfo.ubtSource == null) {
                traceInfo.ubtSource = new ArrayList<>();
            }
            // A source flagged shouldClearPrevSource drops all earlier sources and both trace ids,
            // including a just-shifted pending id, so the segment starts from this source alone.
            if (nextUbtSource.shouldClearPrevSource) {
                traceInfo.ubtSource.clear();
                traceInfo.prevTraceId = null;
                traceInfo.currTraceId = null;
            }
            traceInfo.ubtSource.add(nextUbtSource);
            // Keeps the newest five, e.g. a sixth entry drops the oldest at index 0.
            while (traceInfo.ubtSource.size() > 5) {
                traceInfo.ubtSource.remove(0); //溢出进行处理
            }
        }
        traceInfo.clickList = clickList == null ? null : new ArrayList<>(clickList);
        // 0 means no pending click, so a metaId of 0 is never recorded.
        if (nextClick != 0) {
            if (traceInfo.clickList == null) {
                traceInfo.clickList = new ArrayList<>();
            }
            traceInfo.clickList.add(nextClick); //包含了依次点击的id信息
        }
        // Pending values are consumed here, so each applies to exactly one following segment.
        nextTraceId = null;
        nextUbtSource = null;
        nextClick = 0;
        return traceInfo;
    }

    @Override
    public String toString() {
        return "PageTraceInfo: prevTraceId: " + prevTraceId + "  currTraceId: " + currTraceId;
    }
}
