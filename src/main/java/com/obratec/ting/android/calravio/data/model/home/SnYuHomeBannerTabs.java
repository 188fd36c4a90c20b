/*
 * A list of banner tab records; both classes are marked @Keep so that code shrinking keeps them
 * and their field names intact.
 */
package com.obratec.ting.android.calravio.data.model.home;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SnYuHomeBannerTabs extends ArrayList<SnYuHomeBannerTabs.BannerTab> {

    @Keep
    public static class BannerTab {

        public long endAt;
        public String iconurl;
        public long id;
        public String name;
        public int position;
        public long startAt;
        public boolean filterEmpty;
        // 是否直接显示H5页面
        public boolean h5Page;
        public String h5PageUrl;
        public String jumpUrl;
        public int showApp;
    }
}
