/*
 * Holds wallet operation resources: a list of banner entries and a list of titled image groups,
 * each group with its own list of resource entries. All fields are public and are filled by
 * whatever deserializes them.
 */
package com.obratec.ting.android.main.model.ad;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MyWalletOperationResources {
    public List<ResourceConfig> bannerConfig;
    public List<ImgGroupConfig> imgGroupConfigList;

    public static class ResourceConfig {
        public long displayMs;
        public String resUrl;
        public String bizUrl;
    }

    @Keep
    public static class ImgGroupConfig {
        public String title;
        public String moreUrl;
        public List<ResourceConfig> imgConfigList;
    }

    @Keep
    public static class RechargeImgConfig extends ResourceConfig {
        public boolean visible;
    }
}
