/*
 * Holds the runtime state of one plugin bundle (identity, file paths, versions, download settings,
 * class loaders and application) and decides how that bundle is loaded. The static name lists,
 * filled once in the static initializer, and the static build mode feed isBuildIn and the loadFrom
 * predicates. Each predicate picks a branch by build mode: plugin-apk mode outside dev mode reads
 * the per-instance buildIn flag and bundleLoadModel, all-source mode treats every bundle as built
 * in, and any other mode consults the static lists. isInstalled and needAsync combine those
 * answers with flags set during loading, such as hasGenerateBundleFile and the action router.
 */
package com.obratec.ting.android.host.manager.bundleframework.model;

import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config3.SchemeConfig;
import app.fragment.FragmentActionProvider;

/**
 * 模块运行时信息（会配置并影响模块的各个运行状态）
 */
public class BundleModel {
    /**
     * Bundles packaged inside the host apk; in plugin-apk mode these count as built in and are
     * never loaded from the network, whatever their flags say.
     */
    private static List<String> hostApkBundles = new ArrayList<>();
    private static List<String> buildInBundle = new ArrayList<>();
    private static List<String> loadFromNetBundle = new ArrayList<>();
    private static List<String> loadFromLibBundle = new ArrayList<>();
    private static List<String> loadFromSdBundle = new ArrayList<>();
    /**
     * Private and never reassigned in this class, so it stays plugin-apk; isBuildPluginApk then
     * returns true and, with isDevMode false, the first branch of every load-mode predicate is the
     * one taken.
     */
    private static String buildMode = BundleModel.BUILD_MODE_PLUGIN_APK;


    public static final String BUILD_MODE_ALL_SRC = "build_all_src";
    public static final String BUILD_MODE_PLUGIN_APK = "build_plugin_apk";

    /**
     * Load-mode values compared with bundleLoadModel in the plugin-apk branches.
     */
    public static final String LOAD_MODE_BUILD_IN = "buildIn"; // apk build时打入
    public static final String LOAD_MODE_FROM_NET = "net";
    public static final String LOAD_MODE_FROM_LIBS = "lib";
    public static final String LOAD_MODE_FROM_SDCARD = "sdcard";

    public static final int STATUS_PATCH_DOWNLOADED = 0X01; // 下载完成
    public static final int STATUS_PATCH_MERGED = 0X02;
    public static final int STATUS_PATCH_LOADED = 0X03;

    /**
     * Source-retained marker that restricts downloadNeedTipsUser's argument to the four DOWNLOAD_
     * constants below; lint checks it, and nothing of it is kept at run time.
     */
    @IntDef({DOWNLOAD_DO_NOT, DOWNLOAD_IN_BACKGROUND, DOWNLOAD_SHOW_PROGRESS, DOWNLOAD_ASK_USER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadType {
    }

    public static final int DOWNLOAD_DO_NOT = 0x00; // 不下载
    public static final int DOWNLOAD_IN_BACKGROUND = 0x01; // 后台下
    public static final int DOWNLOAD_SHOW_PROGRESS = 0X02; // 下载加进度提示
    public static final int DOWNLOAD_ASK_USER = 0X03; // 询问用户后确认下载

    public static final int DOWNLOAD_PRIORITY_MIN = -1;
    public static final int DOWNLOAD_PRIORITY_8 = 8;
    public static final int DOWNLOAD_PRIORITY_9 = 9;
    public static final int DOWNLOAD_PRIORITY_MAX = 10;

    public static final float AUTO_DOWNLOAD_SIZE_LIMIT = 15; // 自动下载时的本模块size限制在这个值以内


    static {
        // The literal is never empty, so the guard always passes; the list gets chat, live,
        // livesupport and login, and addAll keeps it a growable ArrayList.
        if (!TextUtils.isEmpty("chat,live,livesupport,login")) {
            hostApkBundles.addAll(Arrays.asList("chat,live,livesupport,login".split(",")));
        }
        if (!TextUtils.isEmpty(",main")) {
            // Arrays.asList replaces the ArrayList with a fixed-size list over the split array,
            // which holds an empty first entry and then main, so add or remove on it would throw
            // UnsupportedOperationException.
            buildInBundle = Arrays.asList(",main".split(","));
        }
        if (!TextUtils.isEmpty(",")) {
            // Splitting a lone comma gives a zero-length array because String.split drops trailing
            // empty strings, so this list and the two below end up empty and contains on them
            // always returns false.
            loadFromNetBundle = Arrays.asList(",".split(","));
        }
        if (!TextUtils.isEmpty(",")) {
            loadFromLibBundle = Arrays.asList(",".split(","));
        }
        if (!TextUtils.isEmpty(",")) {
            loadFromSdBundle = Arrays.asList(",".split(","));
        }
    }

    /**
     * Hard-coded false, so each predicate's last branch runs only when buildMode is neither a
     * plugin-apk match nor all-source.
     */
    public static boolean isDevMode() {
        return false;
    }

    @NonNull
    public String packageName;

    @NonNull
    public transient List<String> resourcePrefixList = new ArrayList<>();

    public String summary;

    public float size;

    public String soFileName;

    public String downloadPath; // 模块下载结束后的路径，即patch的路径

    /**
     * Starts at 0, inside the declared range of -1 to 10, and is reached only through
     * getDownloadPriority and setDownloadPriority.
     */
    @IntRange(from = DOWNLOAD_PRIORITY_MIN, to = DOWNLOAD_PRIORITY_MAX)
    private transient int downloadPriority = DOWNLOAD_DO_NOT;

    public String originApkPath; // 当前插件对应的原始插件apk

    public String bundleName;

    public String patchBundleName;

    /**
     * Copy-on-write: each change copies the backing array and iterators walk a snapshot, so other
     * threads can iterate while names are added.
     */
    public transient List<String> packageNameList = new CopyOnWriteArrayList<>();

    // Service and content provider class names that the bundle declares in the host manifest's
    // meta-data; Configure fills them for bundles that are not built in.
    public transient List<String> inBundleService = new ArrayList<>();

    public transient List<String> inBundleProviders = new ArrayList<>();

    public String version;

    public String remoteVersion;

    private String localVersion;

    /**
     * 正在使用的patch target文件夹目录id
     */
    public String usePatchDir = null;

    public boolean isDl; // 当前模块是否延时下载

    public boolean hasInitApplication;

    /**
     * 是否是内置模块，即不需要从Net或者本地patch中获取
     */
    public volatile boolean buildIn;

    public String bundleLoadModel; // 模块加载不同模式

    public int minFid = -1000;

    public int maxFid = -1000;

    public int minAid = -1000;

    public int maxAid = -1000;

    public String applicationClassName; // Application类名

    public long lastUpdateTime;

    /**
     * Together with actionRouter it decides isInstalled, and needAsync stays true for a delayed
     * bundle until this is set.
     */
    public volatile boolean hasGenerateBundleFile; // 模块Bundle代码是否初始化完成，可以进行跳转

    public volatile boolean inGenerateBundleFile;

    public volatile boolean isDownloading;

    public transient ClassLoader classLoader;

    public transient IApplication<FragmentActionProvider> application;

    public transient ClassLoader parentClassLoader;

    public String dexRootDir; // dex文件所在路径

    public String libraryPath; // 主要用于classloader加载用

    public String soFilePath; // so文件路径

    public String dexFileName; // dex文件名

    public String dexFilePath; // dex文件路径


    public String resourceFilePath; // 资源文件路径

    public String optimizedDirectory; // 优化目录

    public String dexFileCpuType; // dex文件cpu类型

    public String patchSoFilePath;
    public String patchDexFilePath;
    /**
     * 传递日志的token
     */
    public transient String patchToken;

    public volatile boolean hasPatch; // 模块是否有新版本等着安装

    /**
     * 宿主当前使用的patch版本
     */
    public String hostCurrentUsePatchVersion;


    public boolean copyLibsOnClassLoaderInit;


    public long costTime;

    /**
     * 当前模块的远程状态
     */
    public int remoteStatues = 0;

    /**
     * 是否是测试插件
     */
    public boolean isTestPlugin;

    public boolean preDldAndInstall;
    public boolean allowInstallInSubProcess; // 模块是否允许在子进程中安装
    public boolean allowInitByNotMainProcess; // 是否允许在非主进程初始化，默认为false
    public String downloadDirectory; // 下载目录
    private transient boolean notFirstUse;
    private transient long firstUseTimeInAppStart;
    private transient boolean notFirstUseInAppStart;
    /**
     * Null until addProviderInfo or setProviderInfos runs, so getProviderInfos can return null.
     */
    private transient List<ProviderInfo> providerInfos;

    /**
     * 端上可用于产生问题定位的信息集合，譬如存放模块某次启动的调用栈
     */
    private transient String firstUseStackOfDebug;

    /**
     * 是否正在初始化Application，默认为false
     */
    public boolean inInitApplication;
    /**
     * A non-null router is one of the conditions isInstalled requires.
     */
    private transient FragmentActionProvider actionRouter;
    private transient long firstStartUseTime;


    /**
     * Sets only the two names; packageName stays null until assigned, and the other fields keep
     * their declared defaults.
     */
    public BundleModel(String bundleName, String soFileName) {
        this.bundleName = bundleName;
        this.soFileName = soFileName;
    }

    /**
     * Ignores null, creates the list with capacity 3 on first use, then appends, so duplicates are
     * kept.
     */
    public void addProviderInfo(ProviderInfo info) {
        if (info == null) {
            return;
        }
        if (providerInfos == null) {
            providerInfos = new ArrayList<>(3);
        }
        providerInfos.add(info);
    }


    /**
     * True for DOWNLOAD_SHOW_PROGRESS (2) and DOWNLOAD_ASK_USER (3); false for 0, 1 and any other
     * value.
     */
    public boolean downloadNeedTipsUser(@DownloadType int downloadType) {
        return downloadType == DOWNLOAD_ASK_USER || downloadType == DOWNLOAD_SHOW_PROGRESS;
    }

    public FragmentActionProvider getActionRouter() {
        return this.actionRouter;
    }

    public int getDownloadPriority() {
        return downloadPriority;
    }

    public long getFirstStartUseTime() {
        return firstStartUseTime;
    }

    public String getFirstUseStackOfDebug() {
        return firstUseStackOfDebug;
    }

    public long getFirstUseTimeInAppStart() {
        return firstUseTimeInAppStart;
    }

    public String getLocalVersion() {
        return localVersion;
    }

    public List<ProviderInfo> getProviderInfos() {
        return providerInfos;
    }

    /**
     * Exact match on buildMode, unlike the suffix test in isBuildPluginApk.
     */
    public boolean isBuildAllSrc() {
        return BUILD_MODE_ALL_SRC.equals(buildMode);
    }

    /**
     * Example in plugin-apk mode: bundleName live is built in whatever its flags; main with
     * buildIn true and bundleLoadModel net is not, because both parts of the second term must
     * hold. In the last branch the buildIn flag counts only when no lib, sdcard or net source
     * claims the bundle, and names in buildInBundle are built in regardless.
     */
    public boolean isBuildIn() {
        if (isBuildPluginApk() && !isDevMode()) {
            return hostApkBundles.contains(bundleName)
                    || (this.buildIn && LOAD_MODE_BUILD_IN.equals(bundleLoadModel));
        } else if (isBuildAllSrc()) {
            return true;
        } else {
            return ((this.buildIn && !loadFromLibs()
                    && !loadFromSdcard() && !loadFromNet()) || buildInBundle
                    .contains(bundleName));
        }
    }

    public boolean isBuildPluginApk() {
        // Tests whether build_plugin_apk ends with buildMode, so any suffix of that constant, such
        // as apk, also counts as plugin-apk mode.
        return BUILD_MODE_PLUGIN_APK.endsWith(buildMode);
    }

    /**
     * A built-in bundle never counts as installed; any other bundle needs its router set and its
     * bundle file generated.
     */
    public boolean isInstalled() {
        return !isBuildIn() && actionRouter != null && hasGenerateBundleFile;
    }

    public boolean isNotFirstUse() {
        return notFirstUse;
    }

    public boolean isNotFirstUseInAppStart() {
        return notFirstUseInAppStart;
    }

    /**
     * In plugin-apk mode a set buildIn flag overrides a lib load mode.
     */
    public boolean loadFromLibs() {
        if (isBuildPluginApk() && !isDevMode()) {
            return !this.buildIn
                    && LOAD_MODE_FROM_LIBS.equals(bundleLoadModel);
        } else if (isBuildAllSrc()) {
            return false;
        } else {
            return loadFromLibBundle.contains(bundleName);
        }
    }

    public boolean loadFromNet() {
        if (isBuildPluginApk() && !isDevMode()) {
            // Bundles shipped inside the host apk are never fetched from the network, even when
            // their flag and load mode would allow it.
            if (hostApkBundles.contains(bundleName)) {
                return false;
            } else {
                return !this.buildIn
                        && LOAD_MODE_FROM_NET
                        .equals(bundleLoadModel);
            }
        } else if (isBuildAllSrc()) {
            return false;
        } else {
            // Unlike the lib and sdcard fallbacks, this one also requires buildIn to be false.
            return !this.buildIn && loadFromNetBundle.contains(bundleName);
        }
    }

    public boolean loadFromSdcard() {
        if (isBuildPluginApk() && !isDevMode()) {
            return !this.buildIn
                    && LOAD_MODE_FROM_SDCARD.equals(bundleLoadModel);
        } else if (isBuildAllSrc()) {
            return false;
        } else {
            return loadFromSdBundle.contains(bundleName);
        }
    }

    /**
     * True only while a delayed bundle (isDl) has no generated bundle file and
     * SchemeConfig.defaultEnabled is on; once hasGenerateBundleFile is set it returns false.
     */
    public boolean needAsync() {
        return SchemeConfig.defaultEnabled && this.isDl
                && !this.hasGenerateBundleFile;
    }

    public void setActionRouter(FragmentActionProvider actionRouter) {
        this.actionRouter = actionRouter;
    }

    public void setDownloadPriority(@IntRange(from = DOWNLOAD_PRIORITY_MIN, to = DOWNLOAD_PRIORITY_MAX) int priority) {
        this.downloadPriority = priority;
    }

    public void setFirstStartUseTime(long firstStartUseTime) {
        this.firstStartUseTime = firstStartUseTime;
    }

    public void setFirstUseStackOfDebug(String firstUseStackOfDebug) {
        this.firstUseStackOfDebug = firstUseStackOfDebug;
    }

    public void setFirstUseTimeInAppStart(long firstUseTimeInAppStart) {
        this.firstUseTimeInAppStart = firstUseTimeInAppStart;
    }

    public void setLocalVersion(String localVersion) {
        this.localVersion = localVersion;
    }

    public void setNotFirstUse(boolean notFirstUse) {
        this.notFirstUse = notFirstUse;
    }

    public void setNotFirstUseInAppStart(boolean notFirstUseInAppStart) {
        this.notFirstUseInAppStart = notFirstUseInAppStart;
    }

    public void setProviderInfos(List<ProviderInfo> providerInfos) {
        this.providerInfos = providerInfos;
    }

    @Override
    public String toString() {
        // Multi-line dump that prints class loaders and the application through their own toString
        // and leaves out actionRouter, providerInfos and the first-use fields.
        return "BundleModel{" +
                "packageName='" + packageName + '\'' +
                "\n, resourcePrefixList=" + resourcePrefixList +
                "\n, summary='" + summary + '\'' +
                "\n, size=" + size +
                "\n, copyLibsOnClassLoaderInit=" + copyLibsOnClassLoaderInit +
                "\n, classLoader=" + classLoader +
                "\n, parentClassLoader=" + parentClassLoader +
                "\n, application=" + application +
                "\n, soFilePath='" + soFilePath + '\'' +
                "\n, soFileName='" + soFileName + '\'' +
                "\n, dexFileName='" + dexFileName + '\'' +
                "\n, dexRootDir='" + dexRootDir + '\'' +
                "\n, dexFilePath='" + dexFilePath + '\'' +
                "\n, resourceFilePath='" + resourceFilePath + '\'' +
                "\n, optimizedDirectory='" + optimizedDirectory + '\'' +
                "\n, libraryPath='" + libraryPath + '\'' +
                "\n, downloadDirectory='" + downloadDirectory + '\'' +
                "\n, downloadPath='" + downloadPath + '\'' +
                "\n, originApkPath='" + originApkPath + '\'' +
                "\n, bundleName='" + bundleName + '\'' +
                "\n, patchBundleName='" + patchBundleName + '\'' +
                "\n, packageNameList=" + packageNameList +
                ", version='" + version + '\'' +
                "\n, remoteVersion='" + remoteVersion + '\'' +
                "\n, localVersion='" + localVersion + '\'' +
                "\n, usePatchDir=" + usePatchDir +
                "\n, isDl=" + isDl +
                "\n, buildIn=" + buildIn +
                "\n, bundleLoadModel='" + bundleLoadModel + '\'' +
                "\n, minFid=" + minFid +
                "\n, maxFid=" + maxFid +
                "\n, minAid=" + minAid +
                "\n, maxAid=" + maxAid +
                "\n, applicationClassName='" + applicationClassName + '\'' +
                "\n, lastUpdateTime=" + lastUpdateTime +
                "\n, hasGenerateBundleFile=" + hasGenerateBundleFile +
                "\n, inGenerateBundleFile=" + inGenerateBundleFile +
                "\n, isDownloading=" + isDownloading +
                "\n, hasInitApplication=" + hasInitApplication +
                "\n, inInitApplication=" + inInitApplication +
                "\n, hasPatch=" + hasPatch +
                "\n, patchSoFilePath='" + patchSoFilePath + '\'' +
                "\n, patchDexFilePath='" + patchDexFilePath + '\'' +
                "\n, patchToken='" + patchToken + '\'' +
                '\n' + '}';
    }
}
