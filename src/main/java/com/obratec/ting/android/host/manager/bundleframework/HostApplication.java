/*
 * Serves as the host's IApplication and forwards each lifecycle call to the application objects
 * stored on Configure's bundle models. attachBaseContext records whether this is the main process
 * and creates the bundle applications it needs. It must therefore run before onCreate, initApp and
 * exitApp, which read that flag and call only models whose application is non-null. With
 * SchemeConfig.defaultEnabled false, the main process drives every listed bundle and other
 * processes drive only the main bundle. With it true, attach, create and init drive only the
 * hybrid bundle in the main process, while exitApp still walks the whole list there.
 */
package com.obratec.ting.android.host.manager.bundleframework;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.AppForegroundUtil;
import app.config3.SchemeConfig;
import app.fragment.FragmentActionProvider;

import java.util.List;

public class HostApplication implements IApplication {
    /**
     * Stays false until attachBaseContext sets it, so lifecycle calls made before that treat the
     * process as non-main.
     */
    private boolean isMainProcess = false;
    private Context context;

    @Override
    public void attachBaseContext(Context base) {
        context = base;
        isMainProcess = AppForegroundUtil.isMainProcess(base);
        if (!SchemeConfig.defaultEnabled) {
            if (!isMainProcess) {
                BundleModel bundleModel = Configure.mainBundleModel;
                // Configure flags mainBundleModel with isDl true, so createApplication leaves it
                // unchanged here, and the call below is forwarded only if its application field is
                // already set.
                createApplication(bundleModel);
                IApplication<FragmentActionProvider> iApplication = bundleModel.application;
                if (iApplication != null) {
                    iApplication.attachBaseContext(base);
                }
            } else {
                List<BundleModel> bundleList = Configure.bundleList;
                if (bundleList != null) {
                    for (BundleModel bundleModel : bundleList) {
                        if (bundleModel != null) {
                            // Only models with isDl false get an application created; with
                            // Configure's flags that is the hybrid model alone.
                            createApplication(bundleModel);
                            IApplication<FragmentActionProvider> iApplication = bundleModel.application;
                            if (iApplication != null) {
                                iApplication.attachBaseContext(base);
                            }
                        }
                    }
                }
            }
        } else {
            if (isMainProcess) {
                BundleModel bundleModel = Configure.hybridBundleModel;
                createApplication(bundleModel);
                IApplication<FragmentActionProvider> iApplication = bundleModel.application;
                if (iApplication != null) {
                    iApplication.attachBaseContext(base);
                }
            }
        }

        // Logs the milliseconds elapsed since MainApplication.sApplication_start_time.
        Logger.logToSd("MainApplication_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = HostApplication attachBaseContext finish");
    }

    @Override
    public void onCreate(FragmentActionProvider actionRouter) {
        if (!SchemeConfig.defaultEnabled) {
            if (!isMainProcess) {
                BundleModel bundleModel = Configure.mainBundleModel;
                IApplication<FragmentActionProvider> iApplication = bundleModel.application;
                if (iApplication != null) {
                    // Passes the router that createApplication stored on the model; this method
                    // never uses its own actionRouter argument.
                    iApplication.onCreate(bundleModel.getActionRouter());
                }
            } else {
                List<BundleModel> bundleList = Configure.bundleList;
                if (bundleList != null) {
                    Logger.logToSd("MainApplication_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = bundle application  onCreate");
                    for (BundleModel bundleModel : bundleList) {
                        if (bundleModel != null) {
                            IApplication<FragmentActionProvider> iApplication = bundleModel.application;
                            if (iApplication != null) {
                                iApplication.onCreate(bundleModel.getActionRouter());
                            }
                        }
                    }
                    Logger.logToSd("MainApplication_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = bundle application onCreate finish");
                }
            }
        } else {
            if (isMainProcess) {
                BundleModel bundleModel = Configure.hybridBundleModel;
                if (bundleModel != null) {
                    IApplication<FragmentActionProvider> iApplication = bundleModel.application;
                    if (iApplication != null) {
                        iApplication.onCreate(bundleModel.getActionRouter());
                    }
                }
            }
        }
        Logger.logToSd("MainApplication_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = HostApplication onCreate finish");
    }

    @Override
    public void exitApp() {
        // Unlike the other lifecycle methods, this ignores SchemeConfig.defaultEnabled and calls
        // exitApp on each listed model whose application is set.
        if (isMainProcess) {
            List<BundleModel> bundleList = Configure.bundleList;
            if (bundleList != null) {
                for (BundleModel bundleModel : bundleList) {
                    if (bundleModel != null) {
                        IApplication<FragmentActionProvider> iApplication = bundleModel.application;
                        if (iApplication != null) {
                            iApplication.exitApp();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void initApp() {
        if (isMainProcess) {
            if (!SchemeConfig.defaultEnabled) {
                List<BundleModel> bundleList = Configure.bundleList;
                if (bundleList != null) {
                    for (BundleModel bundleModel : bundleList) {
                        if (bundleModel != null) {
                            IApplication<FragmentActionProvider> iApplication = bundleModel.application;
                            if (iApplication != null) {
                                iApplication.initApp();
                            }
                        }
                    }
                }
            } else {
                BundleModel bundleModel = Configure.hybridBundleModel;
                IApplication<FragmentActionProvider> iApplication = bundleModel.application;
                if (iApplication != null) {
                    iApplication.initApp();
                }
            }
        }
        Logger.logToSd("MainApplication_app_start_time = " + (System.currentTimeMillis() - MainApplication.sApplication_start_time) + " , type = HostApplication initApp finish");
    }

    @Override
    @NonNull
    public Class onCreateAction() {
        // Supplies no router class for the host itself.
        return null;
    }

    /**
     * Creates the model's applicationClassName through its no-argument constructor, then creates
     * the router class returned by onCreateAction, and stores both on the model before reporting
     * first use. Null models and models with isDl true are left unchanged.
     */
    private void createApplication(BundleModel bundleModel) {
        if (bundleModel != null && !bundleModel.isDl) {
            try {
                IApplication application = (IApplication) Class.forName(bundleModel.applicationClassName).newInstance();
                Class routerClass = application.onCreateAction();
                FragmentActionProvider actionRouter = (FragmentActionProvider) routerClass.newInstance();
                // Both fields are assigned only after both objects exist, so a failing constructor
                // leaves neither field set.
                bundleModel.application = application;
                bundleModel.setActionRouter(actionRouter);
                BundleUtil.reportFirstUse(bundleModel);
            } catch (Exception e) {
                // Any exception, including the NullPointerException a null router class causes,
                // clears both fields, so the lifecycle methods skip this model through their null
                // checks.
                bundleModel.application = null;
                bundleModel.setActionRouter(null);
                e.printStackTrace();
            }
        }
    }
}
