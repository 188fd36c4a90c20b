/*
 * Describes one page for tracking: identity, parent link, display flags, a trace-id map and the
 * PageTraceInfo segment that carries trace ids forward. next derives the following page and chains
 * its trace state through PageTraceInfo.next.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

//页面明细信息，用于UBT数据统计
public class PageInfo {
    public String activityName; //用来记录activity时，表明当前页面信息
    public String pageName;    //页面名称，用来唯一标识页面类型
    public String newPageId;  //页面id
    public String currPage;      //currPage
    public PageInfo parentPageInfo; //父级页面信息
    public Class clazz;
    public PageTraceInfo traceInfo = new PageTraceInfo(); //当前页面埋点相关配置
    public boolean isShowing = true;                      //页面是否展示
    public boolean isFromSingleton = false;
    public Map<Integer,String> traceIdMap = new ConcurrentHashMap<>();
    public boolean newOnResume = false;
    public boolean isVirtual = false; //在隐藏页面生成虚拟页面

    @Override
    public String toString() {
        return "PageInfo: pageName: " + pageName + "  parent: " +
                (parentPageInfo == null ? null : parentPageInfo.pageName)
                + "  currPage: " + currPage;
    }

    //复制并产生下一页面信息（此时间隔事件数据会放置当前页面，执行该函数会把相关事件分发下个一页面）
    public PageInfo next(String pageName, PageInfo parentPageInfo) {
        // Only pageName, the parent and the trace state carry over; the other fields take their
        // defaults and traceIdMap starts empty.
        PageInfo pageInfo = new PageInfo();
        pageInfo.pageName = pageName;
        pageInfo.parentPageInfo = parentPageInfo;
        // traceInfo.next also clears this page's pending values, so a second call to next does not
        // pass them on again.
        pageInfo.traceInfo = traceInfo.next();
        return pageInfo;
    }

}
