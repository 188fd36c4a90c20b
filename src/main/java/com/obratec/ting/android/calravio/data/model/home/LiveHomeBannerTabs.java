/*
 * Data models for home-page banner tabs: the list holds BannerTab groups of a given type and
 * position, each with its channels as BannerInfo entries. @Keep protects these classes from being
 * removed or renamed by code shrinking.
 */
package com.obratec.ting.android.calravio.data.model.home;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveHomeBannerTabs extends ArrayList<LiveHomeBannerTabs.BannerTab> {
    /**
     * Starts true on each new instance.
     */
    public boolean shouldRefresh = true;

    @Keep
    public static class BannerTab {
        public String type; //类型
        public int position; //同一类型位置排序
        public String xmRequestId;

        public boolean globalBanner; //是 全局banner
        public List<BannerInfo> channels;
    }

    @Keep
    public static class BannerInfo {
        public boolean filterEmpty;
        public String iconurl;
        public int position;
        public String jumpUrl; //跳转url
        public String xmRequestId;

        public int showApp;
        public boolean h5Page;
        public String h5PageUrl; //h5地址
        public long id;
    }
}
