/*
 * Collects debugging text about the user, device, network, app package, loaded bundles and cache
 * directories. dumpDeviceInfo writes its sections in a fixed order to a caller-supplied TextSink:
 * a timestamp header, then the text built by getDeviceInfo, then network values, public IP lookups
 * and the user agent. getDeviceInfo builds one CRLF-separated string from login state, Build
 * fields, package metadata, the bundle models in Configure and the directory sizes from
 * getCacheInfo. getBundleSummary compares each bundle's first use with the first page draw time
 * that BundleRouter records. isLiveLocalDebug asks the live bundle's function action, and answers
 * false outside debug mode or on any exception.
 */
package app.support2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.sdk.QbSdk;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DateTimeUtil;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;

import app.config3.SchemeConfig;
import login.UserInfoManager;
import app.playback.NetworkUtils2;
import app.router.BundleRouter;
import app.stats2.FileUtil2;
import app.stats2.TextFormatter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于调试的设备信息和插件信息
 */
public class DebugInfoCollector {
    /**
     * Receives each chunk of a dump in the order it is produced; one dump calls append2 many
     * times, and the implementation decides where the text ends up.
     */
    public interface TextSink {
        void append2(String textContent);
    }

    /**
     * Returns without writing anything when either argument is null. Each value line ends with
     * CRLF, and sections are separated by blank lines and headers in angle brackets.
     */
    public static void dumpDeviceInfo(Activity activity, TextSink textSink) {
        if (textSink == null || activity == null) {
            return;
        }
        // The network helpers get the application context rather than the activity itself.
        Context app = activity.getApplicationContext();
        String currentDateTime = DateTimeUtil.formatTime(System.currentTimeMillis(), "MM月dd日 HH:mm");
        textSink.append2("\r\n\r\n追加一些device信息 --- " + currentDateTime + "  \r\n");

        String deviceInfo = getDeviceInfo(activity);
        // The debug-info header and the trailing blank lines are written only when getDeviceInfo
        // produced some text.
        if (!TextUtils.isEmpty(deviceInfo)) {
            textSink.append2("<<<debug info>>>\r\n\r\n");
            textSink.append2(deviceInfo);
            textSink.append2("\r\n\r\n");
        }

        textSink.append2("<<<network info>>>\r\n\r\n");
        textSink.append2("getDnsStr: " + NetworkUtils2.getDnsServers() + "\r\n");
        textSink.append2("getNetTypeDetail: " + NetworkUtils2.getNetworkTypeName(app) + "\r\n");
        textSink.append2("getNetType: " + NetworkUtils2.getNetworkType(app) + "\r\n");
        textSink.append2("getNetworkClass: " + NetworkUtils2.getNetworkName(app) + "\r\n");
        textSink.append2("getNetWorkDetailStr: " + NetworkUtils2.getNetworkDescription(app) + "\r\n");
        textSink.append2("getOperatorName: " + NetworkUtils2.getCarrierName(app) + "\r\n");
        textSink.append2("getOperator: " + NetworkUtils2.getCarrierType(app) + "\r\n");
        textSink.append2("getPhoneIP: " + NetworkUtils2.getLocalIp(app) + "\r\n");
        // This line repeats the NetworkUtils2.getNetworkTypeName line written above, so that label appears twice in
        // the output.
        textSink.append2("getNetTypeDetail: " + NetworkUtils2.getNetworkTypeName(app) + "\r\n");
        textSink.append2("getNetworkType: " + NetworkUtils2.getActiveNetworkName(app) + "\r\n");

        textSink.append2("\r\n\r\n");
        textSink.append2("<<<device in public network info>>>\r\n\r\n");
        // Holds the results of both IpAddressLookup methods, each under its own caption, between
        // start and end marker lines.
        textSink.append2(getPublicIpInfo());
        textSink.append2("\r\n\r\n");
        textSink.append2("<<<user-agent info>>>\r\n\r\n");
        textSink.append2("user_agent: " + getUserAgent() + "\r\n");

        textSink.append2("\r\n\r\n");
    }

    /**
     * Formats one bundle as its name, base version and local version, one per line. The patch
     * token is added only when it is not empty. A null model yields "", so callers can concatenate
     * the result without checking. The context argument is not read.
     */
    private static String describeBundle(Context context, BundleModel bundleModel) {
        if (bundleModel == null) {
            return "";
        }
        String result = "\r\nbundle: " + bundleModel.bundleName +
                "\n    baseVersion: " + bundleModel.version +
                "\n    localVersion: " + bundleModel.getLocalVersion();
        if (!TextUtils.isEmpty(bundleModel.patchToken)) {
            result += "\r\npatch token : " + bundleModel.patchToken;

        }
        return result;
    }

    /**
     * Builds one block per entry of Configure.bundleList: name, version, whether the bundle file
     * was generated, its first use time, and that time minus BundleRouter.getFirstPageDrawnTime().
     * The date pattern and the formatter show that both times are millisecond timestamps, so the
     * difference is in milliseconds.
     */
    public static String getBundleSummary() {

        StringBuilder builder = new StringBuilder();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (BundleModel bundleModel : Configure.bundleList) {
            builder.append("插件名称：").append(bundleModel.bundleName).append("\n");
            builder.append("版本：").append(bundleModel.version).append("\n");
            builder.append("是否安装：").append(bundleModel.hasGenerateBundleFile ? "true" : "false").append("\n");
            // A first-use time of zero or less counts as never used, and placeholder lines are
            // printed instead.
            if (bundleModel.getFirstUseTimeInAppStart() > 0) {
                builder.append("初次使用时间：").append(format.format(bundleModel.getFirstUseTimeInAppStart())).append("\n");
                long beforeResult = bundleModel.getFirstUseTimeInAppStart() - BundleRouter.getFirstPageDrawnTime();
                builder.append("距离首页绘制完：").append(beforeResult).append("\n");
                // Example: first use at 1000 and first page drawn at 1500 gives -500. A negative
                // value means the bundle was used before the first page was drawn, and only
                // bundles that are not built in get the warning line.
                if (beforeResult < 0) {
                    if (!bundleModel.isBuildIn()) {
                        builder.append("***远程插件先于首页绘制完成调用!***\n");
                    }
                }
            } else {
                builder.append("初次使用时间：未使用").append("\n");
                builder.append("距离首页绘制完：--").append("\n");
            }

            // The first-use call stack is included only in debug mode, and only when one was
            // recorded.
            if (SchemeConfig.debugMode) {
                if (bundleModel.getFirstUseStackOfDebug() != null) {
                    builder.append("初次调用堆栈：").append("\n");
                    builder.append(bundleModel.getFirstUseStackOfDebug()).append("\n");
                }
            }

            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * Returns null for a null activity; otherwise the result always has at least the AndroidId,
     * Android version, ABI and runtime lines. Everything from the package lookup onward sits in
     * one try block. An exception there drops the rest of that block, but the cache directory
     * report after the block is still appended.
     */
    public static String getDeviceInfo(Activity activity) {
        if (activity == null) {
            return null;
        }

        String info = "";
        // The uid line is left out when awaitLoginInfo returns null.
        if (UserInfoManager.getCurrentInstance().awaitLoginInfo() != null) {
            info += "用户uid:" + UserInfoManager.getCurrentInstance().awaitLoginInfo().getUid();
        }
        info += "\r\nAndroidId:" + BaseDeviceUtil.getAndroidId(activity);
        info += "\r\nAndroid version : " + Build.VERSION.RELEASE;

        StringBuilder s = new StringBuilder("");
        // Each ABI is followed by ";", for example "arm64-v8a;armeabi-v7a;". The later trim
        // removes only whitespace, so the last ";" stays.
        String[] cpu_abis = Build.SUPPORTED_ABIS;
        if (cpu_abis != null) {
            for (String cpu_abi : cpu_abis) {
                s.append(cpu_abi).append(";");
            }
        }
        info += "\r\nCpu支持架构 :\r\n " + s.toString().trim();
        info += "\r\nApp运行环境 : " + ( DeviceUtil.is64BitRuntime() ? "64" : "32" );
        info += "\r\nApp version : " + DeviceUtil.getVersionFour(activity);
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            info += "\r\n版本versionCode:" + packageInfo.versionCode;
            String prebuildChannel = "";
            if (TextUtils.isEmpty(prebuildChannel)) {
                info += "\r\nApk内渠道channel:" + BaseDeviceUtil.getChannelInApk(activity);
            } else {
                info += "\r\n预装渠道channel:" + prebuildChannel;
                info += "\r\nApk内渠道channel:" + BaseDeviceUtil.getChannelInApk(activity);
            }
            info += "\r\nOAID:" + DeviceUtil.getOAID();
            info += "\r\n构建日期:" + CommonUtils.getMetaData(activity, "BUILD_DATE");
            info += "\r\n构建序号:" + CommonUtils.getMetaData(activity, "BUILD_NUMBER");

            info += "\r\nDeviceToken:\n" + DeviceUtil.getDeviceId2(activity);
            info += "\r\n当前WebView内核: " + (QbSdk.getIsSysWebViewForcedByOuter() ? "System" : "X5");

            // The dispatch bundle is described first, then each entry of bundleList in list order.
            info += describeBundle(activity, Configure.dispatchBundleModel);
            List<BundleModel> bundleModels = Configure.bundleList;
            if (bundleModels != null) {
                for (BundleModel bundleModel : bundleModels) {
                    info += describeBundle(activity, bundleModel);
                }
            }
            info += "\r\nXAndroidFramework: " + CommonUtils.getMetaData(activity, "FRAMEWORK_BUNDLE");
            info += "\r\nTingMainHost: " + CommonUtils.getMetaData(activity, "HOST_BUNDLE");

            if (bundleModels != null) {
                // The BUNDLE_COMMITIDS meta-data is read as comma-separated name=value pairs. For
                // example, "main=abc,live=def" prints "live: def" for a bundle named live. When
                // the meta-data is null, the list stays empty, and every bundle prints "null".
                String commit = CommonUtils.getMetaData(activity, "BUNDLE_COMMITIDS");
                List<String> infos = new ArrayList<>(bundleModels.size());
                if (commit != null) {
                    infos = Arrays.asList(commit.split(","));
                }

                for (BundleModel bundleModel : bundleModels) {
                    String data = null;
                    for (String s1 : infos) {
                        // The prefix includes "=", so a bundle named live does not match an entry
                        // such as "liveX=...". The value taken is the text between the first "="
                        // and the next one, if there is a next one.
                        if (s1.startsWith(bundleModel.bundleName + "=")) {
                            data = s1.split("=")[1];
                            break;
                        }
                    }
                    info += "\r\n" + bundleModel.bundleName + ": " + data;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is appended outside the try block, so the directory sizes are reported even when
        // the package lookup failed.
        info += "\r\n" + getCacheInfo(activity);
        return info;
    }

    /**
     * Puts a caption line in front of each IpAddressLookup result and wraps the whole text in
     * start and end markers.
     */
    private static String getPublicIpInfo() {
        String info =  "======start======\r\n通过https://ip.cn/获取的设备公网ip信息\r\n";
        info += IpAddressLookup.getIpCnInfo();

        info += "\r\n\r\n通过http://www.ip138.com/获取的设备公网ip信息\r\n";
        info += IpAddressLookup.getIp138Info();
        info += "\r\n======end======";

        return info;
    }

    /**
     * Produces "ting_<short version>(<model>,Android<SDK_INT>)". For example, version 6.3.12,
     * model "Pixel 5" and SDK 30 give "ting_6.3.12(Pixel+5,Android30)", because URL encoding turns
     * spaces into "+". If the encoding throws, the model is simply left out.
     */
    public static String getUserAgent() {
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("ting_").append(getShortVersionName()).append("(");
        try {
            userAgent.append(URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (UnsupportedEncodingException ignored) {
        }
        userAgent.append(",").append("Android" + Build.VERSION.SDK_INT).append(")");
        return userAgent.toString();
    }

    public static String getShortVersionName() {
        try {
            PackageManager pm = BaseApplication.getMyApplicationContext().getPackageManager();
            String packageName = BaseApplication.getMyApplicationContext().getPackageName();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            String versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return versionName;
            }
            String[] split = versionName.split("\\.");
            // Because the array has more than three parts here, min is always 3, and the loop
            // joins parts 0 to 2 with dots.
            if (split != null && split.length>3) {
                int min = Math.min(split.length, 3);
                StringBuilder sb = null;
                for (int i = 0; i < min; i++) {
                    if (sb == null) {
                        sb = new StringBuilder();
                        sb.append(split[i]);
                    } else {
                        sb.append(".");
                        sb.append(split[i]);
                    }
                }
                if (sb != null) {
                    return sb.toString();
                }
            }
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    /**
     * Returns false at once when debug mode is off.
     */
    public static boolean isLiveLocalDebug(String bundleName, String fromBundleName) {

        if (!SchemeConfig.debugMode) {
            return false;
        }

        try {
            // A missing router, a null function action or a failed cast all throw inside the try
            // block and end in the catch, which returns false.
            LiveActionRouter liveActionRouter = (LiveActionRouter) BundleRouter.getActionRouter("live");
            ILiveAppFunctionAction iLiveAppFunctionAction = (ILiveAppFunctionAction) liveActionRouter.getFunctionAction();
            return iLiveAppFunctionAction.isLocalDebug(bundleName, fromBundleName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lists only the direct children of dir, one line each with the size FileUtil2.computeFileSize
     * gives for that child, followed by a total line summed over those children. Returns "" when
     * dir is null or listFiles returns null, which happens for a non-directory or an unreadable
     * path.
     */
    private static String getDirSizeInfo(File dir) {
        if (dir == null) {
            return "";
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(dir.getAbsoluteFile()).append(":");

        long totalSize = 0;
        for (File file : files) {
            long fileSize = FileUtil2.computeFileSize(file);
            totalSize += fileSize;
            String formatSize = TextFormatter.formatFileSize(fileSize);
            builder.append("\r\n");
            builder.append(file.getName()).append(": ").append(formatSize);
        }

        String formatSize = TextFormatter.formatFileSize(totalSize);
        builder.append("\r\n");
        builder.append("total: ").append(formatSize).append("\r\n\r\n");
        return builder.toString();
    }

    /**
     * Reports the parent of the internal cache directory, which is the app's data directory. When
     * getExternalCacheDir is not null, it also reports that directory's parent.
     */
    private static String getCacheInfo(Activity activity) {

        StringBuilder builder = new StringBuilder();
        builder.append(getDirSizeInfo(activity.getCacheDir().getParentFile()));
        if (activity.getExternalCacheDir() != null) {
            builder.append(getDirSizeInfo(activity.getExternalCacheDir().getParentFile()));
        }

        return builder.toString();
    }
}
