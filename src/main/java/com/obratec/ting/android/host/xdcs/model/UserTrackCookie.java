/*
 * Keeps one process-wide set of attribution values (source, medium, term, item, category, rec
 * track and rec source), plus an ad id with its track id, a tid and a play-resource string. When a
 * config flag allows it, getXMLYResource joins the attribution values into a single
 * "key:value&..." string, and the cookie getters URL-encode that string and the other values into
 * cookie text. setXmAdResource and setXmPlayResource take snapshots of the joined string for later
 * comparison or reuse. storeTrackCookie must run before restoreTrackCookie has anything to
 * reapply.
 */
package com.obratec.ting.android.host.xdcs.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.obratec.ting.android.framework.BaseApplication;

import app.util3.TingDataHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.abtest.ConfigCenterImpl;

public class UserTrackCookie {

    public static final String RESOURCE_KEY = "x_xmly_resource";

    private static UserTrackCookie instance;

    /**
     * The JVM initializes HolderClass on its first use, so the single instance is created lazily
     * and exactly once, even when getInstance is called from several threads at the same time.
     */
    private static class HolderClass {
        private final static UserTrackCookie instance = new UserTrackCookie();

        static UserTrackCookie getInstance() {
            return instance;
        }
    }

    public static UserTrackCookie getInstance() {
        return HolderClass.getInstance();
    }

    private String xmTid;
    /**
     * Holds the snapshot of getXMLYResource taken by setXmPlayResource(), or a value set directly.
     * The two play-resource getters read it.
     */
    private volatile String xmPlayResource;

    // storeTrackCookie 保存的来源字段，供 restoreTrackCookie 恢复
    private volatile SparseArray<String> xmStoreResourceMap = new SparseArray<>();
    private volatile String xmAdResource;                   // 解析广告所带入的source标示
    private volatile String xmAd;               // 广告ID
    private volatile String xmAdTime;           // 广告时间
    /**
     * Stays 0 unless the three-long setXmAdContent sets it; the String overload and clear both
     * reset it to 0.
     */
    private volatile long xmAdTrackId;

    /**
     * setXmPlayResource rebuilds this map so it holds only the current tid, under the key "tid".
     */
    private Map<String, String> xmResourceMap = new HashMap<>();

    private volatile String xmSource;           // 渠道
    private volatile String xmMedium;           // 媒介
    private volatile String xmTerm;             // 关键词
    private volatile String xmCategoryId;       // 分类ID
    private volatile String xmItem;
    private volatile String xmRecTrack;         // 推荐标识
    private volatile String xmRecSrc;           // 推荐接口

    private volatile String xmTraffic;

    private UserTrackCookie() {

    }

    /**
     * Resets the tid, attribution, ad and play-resource fields. It leaves xmItem and the
     * storeTrackCookie snapshot in place, so restoreTrackCookie can still reapply the saved values
     * afterwards.
     */
    public void clear() {
        xmTid = null;
        xmSource = null;
        xmMedium = null;
        xmTerm = null;
        xmCategoryId = null;
        xmAd = null;
        xmAdTime = null;
        xmAdResource = null;
        xmPlayResource = null;
        xmRecSrc = null;
        xmRecTrack = null;
        xmTraffic = null;
        xmAdTrackId = 0;
    }

    /**
     * Drops the attribution fields but keeps xmItem, the tid and the ad fields, so getXMLYResource
     * can still return "&xm_item:..." after this call.
     */
    public void clearXMLYResource() {
        xmSource = null;
        xmMedium = null;
        xmTerm = null;
        xmCategoryId = null;
        xmCategoryId = null;
        xmRecSrc = null;
        xmRecTrack = null;
    }


    public String getPlayOffLineXmPlayResourceCookie() {
        if (TextUtils.isEmpty(xmPlayResource)) return null;
        return xmPlayResource;
    }

    /**
     * 获取处理过 广告Id 对应的数据字段
     */
    public String getXMAdContent() {
        if (TextUtils.isEmpty(xmAd)) return "";
        // The time part comes from the current clock, not from the stored xmAdTime. For example,
        // xmAd "42" gives "xm_ad:42&xm_adTime:" followed by the current milliseconds.
        return "xm_ad:" + xmAd + "&xm_adTime:" + System.currentTimeMillis();
    }

    /**
     * 获取广告Cookie
     */
    public String getXMAdResourceCookie() {
        // Returns a cookie only when an ad id is set and the current resource string still equals
        // the one captured by setXmAdResource. getXMAdContent runs a second time to build the
        // value, so the timestamp comes from that second call.
        if (!isResourceMatch() || TextUtils.isEmpty(getXMAdContent())) return null;
        return "x_xmly_content=" + URLEncoder.encode(getXMAdContent());
    }

    public String getXMLYResource() {
        // If the "enable_x_xmly_resource" flag is off or absent, this returns null, which also
        // makes every cookie getter built on it return null.
        if (!ConfigCenterImpl.getInstance().getBoolOrDefault("android", "enable_x_xmly_resource", false)) {
            return null;
        }
        // Joins the non-empty fields as key:value pairs in a fixed order, putting "&" before each
        // pair except the source. With source "push" and term "abc" the result is
        // "xm_source:push&xm_term:abc". An empty source makes the result start with "&", and if
        // every field is empty the result is "".
        return (TextUtils.isEmpty(xmSource) ? "" : ("xm_source:" + xmSource))
                + (TextUtils.isEmpty(xmMedium) ? "" : ("&xm_medium:" + xmMedium))
                + (TextUtils.isEmpty(xmItem) ? "" : ("&xm_item:" + xmItem))
                + (TextUtils.isEmpty(xmTerm) ? "" : ("&xm_term:" + xmTerm))
                + (TextUtils.isEmpty(xmCategoryId) ? "" : ("&xm_categoryId:" + xmCategoryId))
                + (TextUtils.isEmpty(xmRecTrack) ? "" : "&rec_track:" + xmRecTrack)
                + (TextUtils.isEmpty(xmRecSrc) ? "" : "&rec_src:" + xmRecSrc);
    }

    public String getXMRecSrc() {
        return xmRecSrc;
    }

    public String getXmAdId() {
        return xmAd;
    }

    public long getXmAdTrackId() {
        return xmAdTrackId;
    }

    public String getXmCategoryId() {
        return xmCategoryId;
    }

    public String getXmItem() {
        return xmItem;
    }

    public String getXmMedium() {
        return xmMedium;
    }

    public String getXmPlayResourceCookie() {
        // Empty or null becomes null. Otherwise the string is URL-encoded with the platform
        // default charset.
        if (TextUtils.isEmpty(xmPlayResource)) return null;
        try {
            return "x_xmly_play_resource=" + URLEncoder.encode(xmPlayResource);
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }

    public String getXmRecTrack() {
        return xmRecTrack;
    }

    public String getXmResourceCookie() {
        // Returns null when the flag is off or every attribution field is empty. getXMLYResource
        // is evaluated again below, so the flag is read twice.
        if (TextUtils.isEmpty(getXMLYResource())) return null;
        String cookie = null;

        try {
            cookie = RESOURCE_KEY + "=" + URLEncoder.encode(getXMLYResource());
        } catch (Exception err) {
            err.printStackTrace();
        }

        if (!TextUtils.isEmpty(xmTid)) {
            try {
                cookie += ";x_xmly_tid=" + URLEncoder.encode(xmTid);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        try {
            // The current time in milliseconds is added last, with a trailing ";". For example,
            // source "push" and tid "t1" give
            // "x_xmly_resource=xm_source%3Apush;x_xmly_tid=t1;x_xmly_ts=<now>;".
            cookie += ";x_xmly_ts=" + URLEncoder.encode(System.currentTimeMillis() + "") +
                    ";";
        } catch (Exception err) {
            err.printStackTrace();
        }
        return cookie;
    }

    public String getXmSource() {
        return xmSource;
    }

    public String getXmTerm() {
        return xmTerm;
    }

    public String getXmTid() {
        return this.xmTid;
    }

    public String getXmTrafficContent() {
        return this.xmTraffic;
    }

    public boolean isResourceMatch() {
        // TextUtils.equals treats two nulls as equal. So when no snapshot has been taken and the
        // flag is off, both sides are null and this returns true.
        return TextUtils.equals(xmAdResource, getXMLYResource());
    }

    public void restoreTrackCookie() {
        // Does something only after storeTrackCookie has filled the snapshot. Keys 0 to 6 match
        // the parameter order of the seven-argument setXmContent. The snapshot is not cleared, so
        // the restore can be repeated, and getInstance() returns this same object.
        if (xmStoreResourceMap.size() > 0) {
            getInstance().setXmContent(xmStoreResourceMap.get(0), xmStoreResourceMap.get(1), xmStoreResourceMap.get(2),
                    xmStoreResourceMap.get(3), xmStoreResourceMap.get(4), xmStoreResourceMap.get(5), xmStoreResourceMap.get(6));
        }
    }

    /**
     * This overload has no track id, so it resets xmAdTrackId to 0.
     */
    public void setXmAdContent(String id, long adTime) {
        this.xmAd = id;
        this.xmAdTime = String.valueOf(adTime);
        this.xmAdTrackId = 0;
    }

    public void setXmAdContent(long adId, long adTime, long trackId) {
        this.xmAd = String.valueOf(adId);
        this.xmAdTime = String.valueOf(adTime);
        this.xmAdTrackId = trackId;
    }

    /**
     * Must run before getXMAdResourceCookie, which returns null once the joined string no longer
     * equals this snapshot.
     */
    public void setXmAdResource() {
        this.xmAdResource = getXMLYResource();
    }

    public void setXmCategoryId(String id) {
        this.xmCategoryId = id;
    }

    /**
     * The id argument is ignored. Unlike the three-String overload, this leaves xmItem as it was.
     */
    @Deprecated
    public void setXmContent(long id, String source, String medium, String term) {
        this.xmSource = source;
        this.xmMedium = medium;
        this.xmTerm = term;
        xmRecTrack = null;
        xmRecSrc = null;
        xmCategoryId = null;
    }


    /**
     * 注意xm_ad参数不作为截断的条件
     */
    public void setXmContentWithIntercept(String source, String xmMedium, String xmTerm, String... xmSources) {
        // Changes nothing when the current xmSource equals any non-empty entry in xmSources; for
        // example, with xmSource "push" and xmSources {"push"} it returns at once. Otherwise it
        // replaces source, medium and term, clears the rec fields and the category, and keeps
        // xmItem.
        if (xmSources != null && xmSources.length > 0) {
            for (String xmSource1 : xmSources) {
                if (!TextUtils.isEmpty(xmSource1) && TextUtils.equals(xmSource1, xmSource))
                    return;
            }
        }
        this.xmSource = source;
        this.xmMedium = xmMedium;
        this.xmTerm = xmTerm;
        xmRecTrack = null;
        xmRecSrc = null;
        xmCategoryId = null;
    }

    /**
     * Also clears item, the rec fields and the category, so values left from earlier calls are not
     * joined into getXMLYResource.
     */
    public void setXmContent(String source, String medium, String term) {
        this.xmSource = source;
        this.xmMedium = medium;
        this.xmTerm = term;
        xmItem = null;
        xmRecTrack = null;
        xmRecSrc = null;
        xmCategoryId = null;
    }

    /**
     * Sets all seven attribution fields exactly as given, nulls included.
     */
    public void setXmContent(String source, String medium, String term, String xmRecTrack, String xmRecSrc, String xmItem, String xmCategoryId) {
        this.xmSource = source;
        this.xmMedium = medium;
        this.xmTerm = term;
        this.xmRecTrack = xmRecTrack;
        this.xmRecSrc = xmRecSrc;
        this.xmItem = xmItem;
        this.xmCategoryId = xmCategoryId;
    }

    /**
     * Item comes before term here, the reverse of their order in the seven-argument overload.
     */
    public void setXmContent(String source, String medium, String xmItem, String term) {
        this.xmSource = source;
        this.xmMedium = medium;
        this.xmItem = xmItem;
        this.xmTerm = term;
        xmRecTrack = null;
        xmRecSrc = null;
        xmCategoryId = null;
    }

    public void setXmItem(String xmItem) {
        this.xmItem = xmItem;
    }


    /**
     * Captures the current joined string, which is null when the flag is off, and resets
     * xmResourceMap to hold just the tid. It then writes the string to TingDataHelper under
     * "xm_play_resource".
     */
    public void setXmPlayResource() {
        this.xmPlayResource = getXMLYResource();
        xmResourceMap.clear();
        xmResourceMap.put("tid", xmTid);
        TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2("xm_play_resource", xmPlayResource);
    }

    /**
     * Sets the value in memory only; nothing is written to TingDataHelper.
     */
    public void setXmPlayResource(String xmPlayResource) {
        this.xmPlayResource = xmPlayResource;
    }

    public void setXmRecContent(String xmRecTrack, String xmRecSrc) {
        this.xmRecSrc = xmRecSrc;
        this.xmRecTrack = xmRecTrack;
    }

    public void setXmTid(String tid) {
        this.xmTid = tid;
    }

    public void setXmTrafficContent(String content) {
        this.xmTraffic = content;
    }

    /**
     * Saves the seven attribution fields under keys 0 to 6, overwriting any earlier snapshot.
     */
    public void storeTrackCookie() {
        xmStoreResourceMap.put(0, xmSource);
        xmStoreResourceMap.put(1, xmMedium);
        xmStoreResourceMap.put(2, xmTerm);
        xmStoreResourceMap.put(3, xmRecTrack);
        xmStoreResourceMap.put(4, xmRecSrc);
        xmStoreResourceMap.put(5, xmItem);
        xmStoreResourceMap.put(6, xmCategoryId);
    }
}
