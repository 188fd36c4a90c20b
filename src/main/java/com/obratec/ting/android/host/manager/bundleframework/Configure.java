/*
 * Declares the fixed catalogue of plugin bundles as static BundleModel instances and offers name
 * and service lookups over them. Static initialisers run top to bottom: each model is created,
 * filled in and appended to bundleList. A final block then overwrites each listed model's version
 * and packageName, loads service and provider names from manifest metadata for models not built
 * in, and indexes every listed model by name in bundleMap. Its last step marks all listed models
 * built in when an app feature flag is on. The dispatch model is configured too, but this class
 * adds it to neither collection.
 */
package com.obratec.ting.android.host.manager.bundleframework;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.AppForegroundUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection", "unused"})
public class Configure {

    // Source-retained marker with no members; the compiler drops it, so it carries nothing at
    // runtime.
    @Retention(RetentionPolicy.SOURCE)
    public @interface BundleName {
    }

    // The final static block writes this over the dispatch model's version and local version and
    // over each listed model's "301.3", so it is the version they all hold once class
    // initialisation ends.
    public static final String BUNDLE_BASE_VERSION = "485.0";
    public static final String BUNDLE_DISPATCH = "dispatch_bundle";
    public static final String BUNDLE_MAIN = "main";
    public static final String BUNDLE_LIVE = "live";
    public static final String BUNDLE_CHAT = "chat";
    public static final String BUNDLE_SHOOT = "shoot";
    public static final String BUNDLE_VIDEO = "video";
    public static final String BUNDLE_LOGIN = "login";
    public static final String BUNDLE_HYBRID = "hybridView";
    public static final String BUNDLE_CRONET = "cronet";
    public static final String BUNDLE_SUPPORTCHAT = "supportchat";
    public static final String BUNDLE_RN = "reactnative";
    public static final String BUNDLE_HOST = "host_bundle";
    public static final String BUNDLE_LIVESUPPORT = "livesupport";
    // Prefix of the packageName the final static block gives each listed bundle, e.g.
    // "com.obratec.ting.android" + "." + "chat" + appPack gives
    // "com.obratec.ting.android.chat_application".
    public static final String BASE_APPLICATON_PACHAGE = "com.obratec.ting.android";
    // Filled in declaration order by the static blocks below, main first and cronet last; that
    // order is the order of the lookups here and of HostApplication's lifecycle calls. 26 is only
    // an initial capacity.
    public static final List<BundleModel> bundleList = new ArrayList<>(26);
    // Empty until the final static block puts each listed model under its bundleName; while it is
    // empty, getBundleByName scans bundleList instead.
    public static final Map<String, BundleModel> bundleMap = new HashMap<>(26);

    // Configured in the first static block but never added to bundleList or bundleMap, so within
    // this class it is reachable only through this field.
    public static final BundleModel dispatchBundleModel;

    // Suffixes joined onto a bundle name to build metadata keys in the final static block, e.g.
    // "chat" + appPack + service gives "chat_application_service".
    static final String appPack = "_application";
    static final String service = "_service";
    static final String provider = "_provider";

    static {
        dispatchBundleModel = new BundleModel(BUNDLE_DISPATCH, "patch.jar");
        dispatchBundleModel.dexFileName = "dispatch.jar";
        dispatchBundleModel.packageNameList.add("com.obratec.ting.android");
        // Both this version and the local version are replaced with BUNDLE_BASE_VERSION by the
        // final static block.
        dispatchBundleModel.version = "301.3";
        dispatchBundleModel.setLocalVersion("301.3");
        dispatchBundleModel.patchBundleName = "dispatch.jar";
    }

    public static final BundleModel mainBundleModel = new BundleModel(BUNDLE_MAIN, "main.so");

    static {
        mainBundleModel.dexFileName = "main.apk";
        mainBundleModel.patchBundleName = "main_patch.jar";
        // Each model gets its own minFid..maxFid and minAid..maxAid range, and the ranges set here
        // do not overlap: main 1-1000, live 1001-2000, chat 2001-3000, up to cronet 46001-47000.
        mainBundleModel.minFid = 1;
        mainBundleModel.maxFid = 1000;
        mainBundleModel.minAid = 1;
        mainBundleModel.maxAid = 1000;
        // isDl true makes HostApplication.createApplication skip reflective creation of this
        // model's application class.
        mainBundleModel.isDl = true;
        mainBundleModel.version = "301.3";
        mainBundleModel.buildIn = true;
        mainBundleModel.bundleLoadModel = "buildIn";
        mainBundleModel.packageNameList.add("com.obratec.ting.android.main");
        // Replaced in the final static block by BASE_APPLICATON_PACHAGE + "." + bundleName +
        // "_application", here "com.obratec.ting.android.main_application", so this assignment does
        // not survive class initialisation.
        mainBundleModel.packageName = "com.obratec.ting.android.main.application";
        mainBundleModel.applicationClassName = "com.obratec.ting.android.main.MainApplication";
        // Appended first, so list scans and lifecycle calls reach main before any other bundle.
        bundleList.add(mainBundleModel);
    }

    //liveBundle id的范围
    public static final BundleModel liveBundleModel = new BundleModel(BUNDLE_LIVE, "live.so");

    static {
        liveBundleModel.dexFileName = "live.apk";
        liveBundleModel.patchBundleName = "live_patch.jar";
        liveBundleModel.minFid = 1001;
        liveBundleModel.maxFid = 2000;
        liveBundleModel.minAid = 1001;
        liveBundleModel.maxAid = 2000;
        liveBundleModel.isDl = true;
        liveBundleModel.version = "301.3";
        liveBundleModel.buildIn = true;
        liveBundleModel.bundleLoadModel = "buildIn";
        // The final static block overwrites this with "com.obratec.ting.android.live_application";
        // the same applies to every packageName set in the blocks below.
        liveBundleModel.packageName = "com.obratec.ting.android.live.application";
        liveBundleModel.packageNameList.add("com.obratec.ting.android.live");
        liveBundleModel.packageNameList.add("com.obratec.ting.android.liveanchor");
        liveBundleModel.packageNameList.add("com.obratec.ting.android.calravio");
        liveBundleModel.packageNameList.add("com.zego.zegoliveroom");
        liveBundleModel.packageNameList.add("com.zego.ve");
        liveBundleModel.packageNameList.add("com.zego.zegoavkit2");
        liveBundleModel.packageNameList.add("com.opensource.svgaplayer");
        liveBundleModel.applicationClassName = "com.obratec.ting.android.liveroot.LiveApplication";
        bundleList.add(liveBundleModel);
    }

    //chat相关id 范围
    public static final BundleModel chatBundleModel = new BundleModel(BUNDLE_CHAT, "chat.so");

    static {
        chatBundleModel.dexFileName = "chat.apk";
        chatBundleModel.patchBundleName = "chat_patch.jar";
        chatBundleModel.minFid = 2001;
        chatBundleModel.maxFid = 3000;
        chatBundleModel.minAid = 2001;
        chatBundleModel.maxAid = 3000;
        chatBundleModel.isDl = true;
        chatBundleModel.version = "301.3";
        chatBundleModel.buildIn = false;
        // buildIn is false and the load mode is "net"; if isBuildIn() reports false, the final
        // static block reads service and provider names from the keys "chat_application_service"
        // and "chat_application_provider".
        chatBundleModel.bundleLoadModel = "net";
        chatBundleModel.setDownloadPriority(9);
        chatBundleModel.packageName = "com.obratec.ting.android.chat.application";
        chatBundleModel.packageNameList.add("com.obratec.ting.android.chat");
        chatBundleModel.applicationClassName = "com.obratec.ting.android.chat.ChatApplication";
        bundleList.add(chatBundleModel);
    }

    //混合模式base-Bundle
    public static final BundleModel hybridBundleModel = new BundleModel(BUNDLE_HYBRID, "hybridView.apk");

    static {
        hybridBundleModel.minFid = 9001;
        hybridBundleModel.maxFid = 9100;
        hybridBundleModel.minAid = 9001;
        hybridBundleModel.maxAid = 9100;
        // The only listed model with isDl false, so it is the one
        // HostApplication.createApplication creates by reflection. It sets no dexFileName, patch
        // name or version, and takes its version from the final static block.
        hybridBundleModel.isDl = false;
        hybridBundleModel.buildIn = true;
        hybridBundleModel.bundleLoadModel = "buildIn";
        hybridBundleModel.packageName = "com.obratec.ting.android.hybridviewmodule.application";
        hybridBundleModel.packageNameList.add("com.obratec.ting.android.host.hybridviewmodule");
        hybridBundleModel.applicationClassName = "com.obratec.ting.android.host.hybridviewmodule.HybridViewApplication";
        bundleList.add(hybridBundleModel);
    }

    //语音播放模块bundle
    public static final BundleModel supportChatBundleModel = new BundleModel(BUNDLE_SUPPORTCHAT, "supportchat.so");

    static {
        supportChatBundleModel.dexFileName = "supportchat.apk";
        supportChatBundleModel.patchBundleName = "supportchat_patch.jar";
        supportChatBundleModel.minFid = 10001;
        supportChatBundleModel.maxFid = 11000;
        supportChatBundleModel.minAid = 10001;
        supportChatBundleModel.maxAid = 11000;
        supportChatBundleModel.summary = "播放语音消息";
        supportChatBundleModel.size = 0.3f;
        supportChatBundleModel.isDl = true;
        supportChatBundleModel.version = "301.3";
        supportChatBundleModel.buildIn = false;
        supportChatBundleModel.copyLibsOnClassLoaderInit = true;
        supportChatBundleModel.bundleLoadModel = "net";
        supportChatBundleModel.packageName = "com.obratec.ting.android.supportchat.application";
        supportChatBundleModel.packageNameList.add("com.obratec.ting.android.supportchat");
        supportChatBundleModel.applicationClassName = "com.obratec.ting.android.supportchat.SupportChatApplication";
        bundleList.add(supportChatBundleModel);
    }

    public static final BundleModel videoBundleModel = new BundleModel(BUNDLE_VIDEO, "video.so");

    static {
        videoBundleModel.dexFileName = "video.apk";
        videoBundleModel.patchBundleName = "video_patch.jar";
        videoBundleModel.minFid = 12001;
        videoBundleModel.maxFid = 13000;
        videoBundleModel.minAid = 12001;
        videoBundleModel.maxAid = 13000;
        videoBundleModel.isDl = true;
        videoBundleModel.version = "301.3";
        videoBundleModel.buildIn = true;
        videoBundleModel.bundleLoadModel = "buildIn";
        videoBundleModel.copyLibsOnClassLoaderInit = true;
        videoBundleModel.packageName = "com.obratec.ting.android.video.application";
        videoBundleModel.packageNameList.add("com.obratec.ting.android.video");
        videoBundleModel.applicationClassName = "com.obratec.ting.android.video.VideoApplication";
        bundleList.add(videoBundleModel);
    }


    public static final BundleModel rnBundleModel = new BundleModel(BUNDLE_RN, "reactnative.so");

    static {
        rnBundleModel.dexFileName = "reactnative.apk";
        rnBundleModel.patchBundleName = "reactnative_patch.jar";
        rnBundleModel.minFid = 13001;
        rnBundleModel.maxFid = 14000;
        rnBundleModel.minAid = 13001;
        rnBundleModel.maxAid = 14000;
        rnBundleModel.isDl = true;
        rnBundleModel.version = "301.3";
        rnBundleModel.buildIn = true;
        rnBundleModel.bundleLoadModel = "buildIn";
        rnBundleModel.resourcePrefixList.add("rn_");
        rnBundleModel.resourcePrefixList.add("node_modules_");
        rnBundleModel.packageName = "com.obratec.ting.android.reactnative.application";
        rnBundleModel.copyLibsOnClassLoaderInit = true;
        rnBundleModel.packageNameList.add("com.obratec.ting.android.reactnative");
        rnBundleModel.packageNameList.add("com.facebook.react");
        rnBundleModel.applicationClassName = "com.obratec.ting.android.reactnative.RNApplication";
        bundleList.add(rnBundleModel);
    }

    public static final BundleModel shootBundleModel = new BundleModel(BUNDLE_SHOOT, "shoot.so");

    static {
        shootBundleModel.dexFileName = "shoot.apk";
        shootBundleModel.patchBundleName = "shoot_patch.jar";
        shootBundleModel.minFid = 23001;
        shootBundleModel.maxFid = 24000;
        shootBundleModel.minAid = 23001;
        shootBundleModel.maxAid = 24000;
        shootBundleModel.isDl = true;
        shootBundleModel.version = "301.3";
        shootBundleModel.buildIn = false;
        shootBundleModel.bundleLoadModel = "net";
        shootBundleModel.summary = "拍摄工具";
        shootBundleModel.size = 6.2f;
        shootBundleModel.copyLibsOnClassLoaderInit = true;
        shootBundleModel.packageNameList.add("com.obratec.ting.android.shoot");
        shootBundleModel.packageNameList.add("com.meicam");
        shootBundleModel.packageNameList.add("com.cdv");
        shootBundleModel.applicationClassName = "com.obratec.ting.android.shoot.ShootApplication";
        shootBundleModel.packageName = "com.obratec.ting.android.shoot.application";
        bundleList.add(shootBundleModel);
    }

    public static final BundleModel loginBundleModel = new BundleModel(BUNDLE_LOGIN, "login.so");

    static {
        loginBundleModel.dexFileName = "login.apk";
        loginBundleModel.patchBundleName = "login_patch.jar";
        loginBundleModel.minFid = 25001;
        loginBundleModel.maxFid = 26000;
        loginBundleModel.minAid = 25001;
        loginBundleModel.maxAid = 26000;
        loginBundleModel.isDl = true;
        loginBundleModel.version = "301.3";
        loginBundleModel.summary = "登录";
        loginBundleModel.buildIn = true;
        loginBundleModel.bundleLoadModel = "buildIn";
        loginBundleModel.packageNameList.add("com.obratec.ting.android.login");
        loginBundleModel.applicationClassName = "com.obratec.ting.android.login.LoginApplication";
        loginBundleModel.packageName = "com.obratec.ting.android.login.application";
        bundleList.add(loginBundleModel);
    }


    public static final BundleModel liveSupportBundleModel = new BundleModel(BUNDLE_LIVESUPPORT, "livesupport.so");

    static {
        liveSupportBundleModel.dexFileName = "livesupport.apk";
        liveSupportBundleModel.patchBundleName = "livesupport_patch.jar";
        liveSupportBundleModel.minFid = 37001;
        liveSupportBundleModel.maxFid = 38000;
        liveSupportBundleModel.minAid = 37001;
        liveSupportBundleModel.maxAid = 38000;
        liveSupportBundleModel.summary = "直播插件";
        liveSupportBundleModel.size = 9.2f;
        liveSupportBundleModel.isDl = true;
        liveSupportBundleModel.version = "301.3";
        liveSupportBundleModel.buildIn = false;
        liveSupportBundleModel.copyLibsOnClassLoaderInit = true;
        liveSupportBundleModel.bundleLoadModel = "net";
        liveSupportBundleModel.packageName = "com.obratec.ting.android.livesupport.application";
        liveSupportBundleModel.packageNameList.add("com.obratec.ting.android.livesupport");
        liveSupportBundleModel.applicationClassName = "com.obratec.ting.android.livesupport.LiveSupportApplication";
        liveSupportBundleModel.setDownloadPriority(9);
        bundleList.add(liveSupportBundleModel);
    }


    public static final BundleModel cronetBundleModel = new BundleModel(BUNDLE_CRONET, "cronet.so");

    static {
        cronetBundleModel.dexFileName = "cronet.apk";
        cronetBundleModel.patchBundleName = "cronet_patch.jar";
        cronetBundleModel.minFid = 46001;
        cronetBundleModel.maxFid = 47000;
        cronetBundleModel.minAid = 46001;
        cronetBundleModel.maxAid = 47000;
        cronetBundleModel.summary = "cronet网络库";
        cronetBundleModel.isDl = true;
        cronetBundleModel.version = "301.3";
        cronetBundleModel.size = 2.0f;
        cronetBundleModel.buildIn = false;
        cronetBundleModel.copyLibsOnClassLoaderInit = true;
        cronetBundleModel.bundleLoadModel = "net";
        // cronet uses priority 8, while chat and livesupport use 9.
        cronetBundleModel.setDownloadPriority(8);
        cronetBundleModel.packageName = "com.obratec.ting.android.cronet.application";
        cronetBundleModel.packageNameList.add("com.obratec.ting.android.cronet");
        cronetBundleModel.applicationClassName = "com.obratec.ting.android.cronet.CronetApplication";

        bundleList.add(cronetBundleModel);
    }

    @Nullable
    public static BundleModel getBundleByName(String bundleName) {
        // Null and empty names both return null before either collection is touched.
        if (TextUtils.isEmpty(bundleName)) {
            return null;
        }
        Map<String, BundleModel> map = bundleMap;
        // Only the final static block fills the map. While the map is still empty, the list is
        // scanned in declaration order and the first equal bundleName wins. Either way
        // "dispatch_bundle" gives null, because the dispatch model is in neither collection.
        if (map.size() > 0) {
            return map.get(bundleName);
        }

        for (BundleModel bundleModel : bundleList) {
            if (bundleModel.bundleName.equals(bundleName)) {
                return bundleModel;
            }
        }
        return null;
    }

    @Nullable
    public static BundleModel getNotBuildInBunldeByServiceName(String serviceName) {
        // Scans bundleList in order, skips models whose isBuildIn() is true, and returns the first
        // whose inBundleService holds the exact name; with no match it returns null.
        for (BundleModel bundleModel : bundleList) {
            if (!bundleModel.isBuildIn()) {
                List<String> serviceList = bundleModel.inBundleService;
                // Only the final static block fills inBundleService from metadata, so a model
                // whose metadata was missing or too short keeps its prior contents.
                if (serviceList != null && serviceList.contains(serviceName)) {
                    return bundleModel;
                }
            }
        }
        return null;
    }

    static {
        // Must stay below every model block: static initialisers run in textual order, so a model
        // declared after this block would not yet be in bundleList and would miss its version,
        // packageName, metadata and map entry.
        dispatchBundleModel.version = BUNDLE_BASE_VERSION;
        dispatchBundleModel.setLocalVersion(BUNDLE_BASE_VERSION);
        for (BundleModel bundleModel : bundleList) {
            // Replaces the "301.3" that each block set, and gives hybrid, which set no version,
            // one as well.
            bundleModel.version = Configure.BUNDLE_BASE_VERSION;
            if (!dispatchBundleModel.bundleName.equals(bundleModel.bundleName)) {  // 排除dispatch bundle
                bundleModel.packageName = BASE_APPLICATON_PACHAGE +
                        "." + bundleModel.bundleName + appPack;

                if (!bundleModel.isBuildIn()) { //非内置的Bundle，从metaData取服务
                    // This runs before updateSomeBundleForAppFeature, so metadata is read using
                    // the buildIn flags set above, even for models the feature flag later marks
                    // built in.
                    long time = System.currentTimeMillis();
                    String serviceMetaDataName = bundleModel.bundleName + appPack + service;
                    String providerMetaDataName = bundleModel.bundleName + appPack + provider;
                    // The context is fetched during class initialisation, so the metadata reads
                    // use whatever BaseApplication returns when Configure is first loaded.
                    Context context = BaseApplication.getMyApplicationContext();

                    String providers = CommonUtils.getMetaData(context, serviceMetaDataName);

                    // An absent value, or one of length 0 or 1, leaves inBundleService unchanged.
                    // Any other value replaces its contents with the comma-split names, e.g.
                    // "a.S1,b.S2" gives two entries.
                    if (providers != null && providers.length() > 1) {
                        bundleModel.inBundleService.clear();
                        List<String> servicelist = Arrays.asList(providers.split(","));
                        bundleModel.inBundleService.addAll(servicelist);
                    }

                    String contentProviders = CommonUtils.getMetaData(context, providerMetaDataName);

                    // Same rule for content providers, read from the key bundleName +
                    // "_application_provider".
                    if (contentProviders != null && contentProviders.length() > 1) {
                        bundleModel.inBundleProviders.clear();
                        List<String> stringList = Arrays.asList(contentProviders.split(","));
                        bundleModel.inBundleProviders.addAll(stringList);
                    }

                    // Logs the raw metadata strings, then the milliseconds spent reading them for
                    // this bundle.
                    Logger.e("data cost", "cost :" + bundleModel.bundleName + " " + providers + contentProviders);
                    Logger.e("data cost", " cost :" + (System.currentTimeMillis() - time));

                }
            }
            // Runs for every listed model, built in or not. The bundle names are distinct
            // constants, so no entry replaces another.
            bundleMap.put(bundleModel.bundleName, bundleModel);
        }

        //如果打包了全局bundle，则需要重新设置bundle起参数
        updateSomeBundleForAppFeature();
    }

    // When the app feature flag is on, sets buildIn true on each listed model after the map and
    // service lists are already built; the dispatch model is left as it is.
    private static void updateSomeBundleForAppFeature() {
        boolean isFeatureAll = AppForegroundUtil.isAppFeatureEnabled(BaseApplication.getMyApplicationContext());
        if (isFeatureAll) {
            for (BundleModel bundleModel : bundleList) {
                bundleModel.buildIn = true;
            }
        }
    }
}
