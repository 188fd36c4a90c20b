/*
 * Resolves plugin bundles by name and either hands back an already generated action router or
 * starts an install, reporting the outcome through InstallCallback. RouterBuilder produces a
 * RouterConfig that carries a route type, the bundle and an optional callback. installBundle
 * records the bundle's first use and passes BundleInfoManager's result on to that callback. The
 * class also maps a fragment id to the bundle whose id range contains it, and stores when the
 * first page finished drawing.
 */
package app.router;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config3.SchemeConfig;
import app.fragment.FragmentActionProvider;

import com.obratec.ting.android.host.manager.bundleframework.BundleManager.BundleInfoManager;
import com.obratec.ting.android.host.manager.bundleframework.BundleUtil;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

public class BundleRouter {
    //第一个页面（首页）是否渲染完毕
    private static boolean firstPageDrawn = false;
    //首页渲染完毕时的时间戳
    private static long firstPageDrawnTime;

    /**
     * Returns true when the caller should stop because no bundle matched. When BundleUtil.debug is
     * set, it throws instead so a wrong name is noticed at once.
     */
    private static boolean reportMissingBundle(BundleModel bundleModel, String name) {
        if (bundleModel == null) {
            if (BundleUtil.debug) {
                throw new NullPointerException("没有找到 " + name + " 对应的bundle，请检查参数是否正确");
            }
            return true;
        }

        return false;
    }

    /**
     * Only the first use sets the timestamp, since it is written only while it is non-positive.
     * The debug stack trace is likewise captured just once per model.
     */
    private static void recordFirstUse(BundleModel model) {
        if (model.getFirstUseTimeInAppStart() <= 0) {
            model.setFirstUseTimeInAppStart(System.currentTimeMillis());
        }
        if (BundleUtil.debug && SchemeConfig.debugMode
                && model.getFirstUseStackOfDebug() == null) {
            model.setFirstUseStackOfDebug(Log.getStackTraceString(new Throwable()));
        }
    }

    /**
     * build() throws when the bundle is null only under BundleUtil.debug; otherwise it returns a
     * config holding a null bundle.
     */
    private static class RouterBuilder {
        private final RouterConfig router;

        public static RouterBuilder createBuilder(BundleModel model, int type) {
            return new RouterBuilder(model, type);
        }

        private RouterBuilder(BundleModel model, int type) {
            this.router = new RouterConfig();
            // Route types used in this class are 0 for buildRealRouter, 2 for getActionByCallback
            // and 3 for getActionRouter.
            RouterConfig.writeType(router, type);
            RouterConfig.writeBundle(router, model);
        }

        public RouterConfig build() {
            if (RouterConfig.readBundle(router) == null) {
                if (BundleUtil.debug) {
                    throw new NullPointerException("bundle model 不能为空！");
                }
            }
            return router;
        }

        public RouterBuilder setCallback(InstallCallback callback) {
            RouterConfig.writeCallback(router, callback);
            return this;
        }

    }

    /**
     * Writers are package-private static helpers, so code outside the package can only read the
     * bundle and callback.
     */
    public static class RouterConfig {
        private int type;
        private BundleModel bundleModel;
        private InstallCallback callback;

        static BundleModel readBundle(RouterConfig router) {
            return router.bundleModel;
        }

        static void writeBundle(RouterConfig router, BundleModel bundleModel) {
            router.bundleModel = bundleModel;
        }

        static void writeType(RouterConfig router, int type) {
            router.type = type;
        }

        static void writeCallback(RouterConfig router, InstallCallback callback) {
            router.callback = callback;
        }

        public BundleModel getBundleModel() {
            return bundleModel;
        }

        public InstallCallback getCallback() {
            return callback;
        }
    }

    public static RouterConfig buildRealRouter(BundleModel model) {
        return new RouterBuilder(model, 0).build();
    }

    /**
     * Does nothing for a null config. Callers pass it only after a non-null bundle lookup, because
     * recordFirstUse dereferences the model. With a null callback, as on the getActionRouter path,
     * both results are discarded.
     */
    private static void installBundle(final RouterConfig config) {
        if (config == null) {
            return;
        }

        BundleModel model = RouterConfig.readBundle(config);
        recordFirstUse(model);
        BundleInfoManager.getInstance().installBundle(config.getBundleModel(), new BundleInfoManager.InstallCallback() {
            @Override
            public void onInstallFailed(Throwable e, BundleModel bundleModel) {
                if (config.getCallback() != null) {
                    config.getCallback().onLocalInstallError(e, bundleModel);
                }
            }

            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                if (config.getCallback() != null) {
                    // When applyMockInstallError returns true, onInstallSuccess is not called for
                    // this install.
                    if (!BundleUtil.applyMockInstallError(bundleModel, "Router.routBuildInBundle:", config.getCallback())) {
                        config.getCallback().onInstallSuccess(bundleModel);
                    }
                }
            }
        });
    }

    /**
     * 获取包名
     */
    public static String getBundlePackageName(Context context, BundleModel model) {
        // A missing context or model yields an empty string rather than a package name.
        if (context == null || model == null) {
            return "";
        } else {
            model.isBuildIn();
            // The bundle's own package is returned only when defaultEnabled is on and the bundle
            // is downloaded rather than built in; every other case uses the host app's package.
            if (SchemeConfig.defaultEnabled && model.isDl && !model.isBuildIn()) {
                return model.packageName;
            } else {
                return context.getPackageName();
            }
        }
    }

    public interface InstallCallback {
        // bundle安装成功
        void onInstallSuccess(BundleModel bundleModel);

        // bundle安装失败
        void onLocalInstallError(Throwable e, BundleModel bundleModel);
    }

    /**
     * 在页面点击时，触发BundleRouter.getActionByCallback(模块名，callback)
     * 在回调中调用BundleRouter.getActionRouter(模块名)的方法
     *
     * @param callback 如果name对应的bundle已生成bundle文件且ActionRouter不为空,
     *                 直接调用onInstallSuccess()，否则安装bundle并把
     *                 结果通过InstallCallback.onInstallSuccess()，onLocalInstallError()
     *                 回调通知调用者；为null时不做任何处理
     */
    public static void getActionByCallback(String name, @NonNull InstallCallback callback) {
        // Delegates with background download off and download type 0.
        getActionByCallback(name, callback, false, 0);
    }

    /**
     * @param backgroundDownload 未使用
     * @param downloadType       下载来源type，仅用于调试日志
     */
    public static void getActionByCallback(String name, @NonNull final InstallCallback callback,
                                           boolean backgroundDownload, int downloadType) {
        if (SchemeConfig.debugMode) {
            Throwable throwable = new Throwable();
            String stackTraceString = Log.getStackTraceString(throwable);
            Logger.i("cf_test", "下载bundle:___" + name + "__downloadType__" + downloadType + "_____" + stackTraceString);
        }
        // Ignores a null callback despite the annotation, so nothing is looked up or installed.
        if (callback == null) {
            return;
        }

        BundleModel model = Configure.getBundleByName(name);
        if (reportMissingBundle(model, name)) return;

        // An already generated router reports success synchronously on the caller's thread, unless
        // a mocked install error is applied instead.
        if (model.hasGenerateBundleFile &&
                model.getActionRouter() != null) {
            if (!BundleUtil.applyMockInstallError(model, "Router.getActionByCallback, hasGenerateBundleFile:", callback)) {
                callback.onInstallSuccess(model);
            }
            return;
        }
        RouterConfig actionRouter = RouterBuilder.createBuilder(model, 2).setCallback(callback).build();
        installBundle(actionRouter);
    }


    /**
     * 主工程生成ActionRouter类的调用入口
     *
     * @param name bundle名称
     * @return 未安装时返回null并触发安装
     */
    @Nullable
    public static <T extends FragmentActionProvider> T getActionRouter(String name) throws Exception {

        // An unknown name returns null quietly, whereas getActionByCallback throws for it under
        // BundleUtil.debug.
        BundleModel bundle = Configure.getBundleByName(name);
        if (bundle == null) {
            return null;
        }

        // 已生成ActionRouter
        if (bundle.hasGenerateBundleFile && bundle.getActionRouter() != null) {
            // The cast is unchecked, so a mismatched T fails with ClassCastException where the
            // caller assigns the result.
            return (T) bundle.getActionRouter();
        }
        // Starts an install without a callback and returns null, so the caller must retry after
        // installation.
        RouterConfig actionRouterConfig = RouterBuilder.createBuilder(bundle, 3).build();
        installBundle(actionRouterConfig);
        // In debug mode the property defaults to "-1", so this throws unless the property has been
        // set to another value.
        if (SchemeConfig.debugMode && "-1".equals(CommonUtils.getSystemProperty("debug.router.noinstall.throw", "-1"))) {
            throw new Exception("has not install: " + name);
        }
        return null;
    }

    public static BundleModel getBundleModelByFid(int fid) {
        // Returns the first bundle whose inclusive [minFid, maxFid] range contains fid. List order
        // decides which bundle wins when ranges overlap, and the result is null when none match.
        for (BundleModel model : Configure.bundleList) {
            if (fid <= model.maxFid && fid >= model.minFid) {
                return model;
            }
        }

        return null;
    }

    public static void setFirstPageDrawn(boolean drawn) {
        firstPageDrawn = drawn;
        // The timestamp is overwritten on every call, including calls that pass false.
        firstPageDrawnTime = System.currentTimeMillis();
    }

    public static long getFirstPageDrawnTime() {
        // Returns 0 until setFirstPageDrawn has been called.
        return firstPageDrawnTime;
    }
}
