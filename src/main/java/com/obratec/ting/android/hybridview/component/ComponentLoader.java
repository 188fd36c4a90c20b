/*
 * Resolves a component page for a hybrid view and reports each outcome through LoadCallback as an
 * integer state, with progress and byte counts where they apply. loadPage checks its sources in
 * order: a debug component, an already cached component, an in-memory version that differs from
 * the local asset, and then a local asset or a backup copy. Anything it cannot serve goes to
 * fetchAndLoad, which first loads the component list when no metadata is in memory. syncAndLoad
 * then hands the component to ComponentExecutor. One request can fire the callback several times,
 * for example state 512 followed later by a sync result.
 */
package com.obratec.ting.android.hybridview.component;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.hybridview.ComponentLoadCallback;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.compmanager.sync.SyncResult;

import app.assembler.ComponentExecutor;
import app.manager.ComponentManager;
import app.manager.SyncListener;

import java.util.List;

public class ComponentLoader {

    /**
     * Receives every result. Component and page are null for states that carry no usable page, and
     * progress and the byte counts are -1 or 0 when they don't apply.
     */
    public interface LoadCallback {
        void onResult(Component component, CompPage page, @LoaderState int state, int progress, long bytesWritten, long totalBytes);
    }

    ComponentManager componentManager = ComponentManager.getInstance();
    /**
     * Main-looper handler that ComponentSyncListener posts its results to. It is replaced on every
     * loadPage call, so it is always set before any sync started from here needs it.
     */
    Handler mainHandler;

    public void loadPage(final String compId, final String pageName, final LoadCallback callback) {
        // Created before the argument check, so even a call that throws still replaces the
        // handler.
        mainHandler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(compId) || TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("compid or comppage is null");
        }
        // When the zip cache flag is on, a debug component for this id takes priority over every
        // other source and is reported as state 1 at once.
        if (HybridEnv.isZipCacheEnabled()) {
            Component component = componentManager.getDebugComponent(compId);
            if (component != null) {
                callback.onResult(component, component.getPage(pageName), 1, -1, -1, -1);
                return;
            }
        }
        Component component;
        Component curComp;
        CompPage curPage = null;
        // Three lookups: the local asset copy, the in-memory metadata and the backup cache copy.
        // Any of them may be null, and together they choose the branch below.
        Component assetComponent = componentManager.getAssetComponent(compId);
        curComp = componentManager.getMemoryComponent(compId);
        Component bakComp = componentManager.getCacheComponent(compId);
        if (componentManager.isCached(compId)) {
            Log.i("srcomp", "组件已经打开过!");
            component = componentManager.getCachedComponent(compId);
            CompPage page = component.getPage(pageName);
            if (page == null) {
                Log.i("srcomp", "page 页面丢失!");
                callback.onResult(component, page, 8, -1, -1, -1);
                return;
            }
            if (page.isFileExists() && component.ensureConfigLoaded()) {
                Log.i("srcomp", "page 页面存在直接进入！");
                callback.onResult(component, page, 1, -1, -1, -1);
                return;
            } else {
                Log.i("srcomp", "page或者comp 文件损坏了，删除本地组件，重新下载组件包！");
                componentManager.hasComponent(compId);
                assetComponent = null;
                curPage = null;
            }
        } else if (curComp != null && !curComp.equals(assetComponent)) {
            if (assetComponent != null && !curComp.isForce()) {
                curPage = assetComponent.getPage(pageName);
                if (curPage == null) {
                    callback.onResult(null, null, 2, 0, 0, 0);
                    assetComponent = null;
                } else {
                    if (assetComponent.ensureConfigLoaded() && curPage.isFileExists()) {
                        Log.i("srcomp", "有历史版本可以直接进入历史版本!");
                        // There is no return here, so after the 512 result the method still
                        // reaches fetchAndLoad with this asset and page kept as the fallback, and
                        // the callback fires again.
                        callback.onResult(assetComponent, curPage, 512, 0, 0, 0);
                    } else {
                        assetComponent = null;
                        curPage = null;
                    }
                }
            } else {
                // Forced update or no local asset: reports state 2 with zero progress and fetches
                // without a fallback.
                callback.onResult(null, null, 2, 0, 0, 0);
                assetComponent = null;
                curPage = null;
            }
        } else {
            // Not cached, and either nothing is in memory or the memory entry equals the asset
            // copy.
            if (assetComponent != null) {
                Log.i("srcomp", "组件没有打开过且没有正在同步操作!");
                curPage = assetComponent.getPage(pageName);
                if (curPage == null) {
                    Log.i("srcomp", "组件没有打开过 组件本地存在，page丢失,删除组件包重新下载");
                    componentManager.hasComponent(compId);
                } else {
                    if (curPage.isFileExists() && assetComponent.ensureConfigLoaded()) {
                        if (HybridEnv.isZipCacheEnabled()){
                            Log.i("srcomp", "组件本地存在，直接进入组件" + curPage.getUrl());
                        }
                        // loadComponent is called before state 1 is reported, as on the sync
                        // success paths.
                        componentManager.loadComponent(compId);
                        callback.onResult(assetComponent, curPage, 1, -1, -1, -1);
                        return;
                    } else {
                        Log.i("srcomp", "page或者comp 文件损坏了，删除本地组件，重新下载组件包！");
                        componentManager.hasComponent(compId);
                    }
                }
            } else if (bakComp != null) {
                ComponentManager.getInstance().syncComponents(compId, new SyncListener() {
                    @Override
                    public void onProgress(String compId, int percent, long currentBytes, long totalBytes) {
                    }

                    @Override
                    public void onComplete(String compId, boolean success, SyncResult syncResult) {
                        if (success) {
                            Component component = componentManager.getAssetComponent(compId);
                            if (component != null) {
                                CompPage page = component.getPage(pageName);
                                if (page != null && page.isFileExists()) {
                                    componentManager.loadComponent(compId);
                                    callback.onResult(component, page, 1, -1, -1, -1);
                                    return;
                                }
                            }
                        }
                        ComponentLoader.this.fetchAndLoad(compId, pageName, callback, null, null);
                    }
                });
                // Returns so that the fetch below does not run alongside this sync.
                return;
            }
            // Clears both values so that an asset with a missing or broken page is never passed on
            // as a fallback.
            assetComponent = null;
            curPage = null;
        }

        fetchAndLoad(compId, pageName, callback, assetComponent, curPage);
    }

    /**
     * Makes sure the component metadata is in memory before syncing. When it is absent, the list
     * is loaded through HybridAPI and saved, state 4 is reported and the sync continues. On a load
     * error it reports 32768 with the passed fallback if that is still usable, otherwise 128.
     */
    private void fetchAndLoad(final String compId, final String pageName, final LoadCallback callback, final Component component, final CompPage curPage) {
        if (ComponentManager.getInstance().getMemoryComponent(compId) != null) {
            syncAndLoad(compId, pageName, callback, component, curPage);
        } else {
            HybridAPI.loadComponents(new ComponentLoadCallback() {
                @Override
                public void onComponentsLoaded(List<Component> components) {
                    ComponentManager.getInstance().saveComponents(components);
                    callback.onResult(null, null, 4, 0, 0, 0);
                    ComponentLoader.this.syncAndLoad(compId, pageName, callback, component, curPage);
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.i("srcomp", "同步失败了");
                    if (component != null && curPage != null && component.ensureConfigLoaded() && curPage.isFileExists()) {
                        callback.onResult(component, curPage, 32768, -1, -1, -1);
                    } else {
                        callback.onResult(null, null, 128, -1, -1, -1);
                    }
                }
            });
        }
    }

    /**
     * Submits the in-memory component for sync. The listener keeps oldComponent and oldCurPage so
     * that failure results can fall back to them.
     */
    private void syncAndLoad(final String compId, final String pageName, final LoadCallback callback, final Component oldComponent, final CompPage oldCurPage) {
        Component component = ComponentManager.getInstance().getMemoryComponent(compId);
        // Reports 32 and returns when the component metadata is missing.
        if (component == null) {
            callback.onResult(null, null, 32, -1, -1, -1);
            return;
        }
        ComponentExecutor.getInstance().submitComponent(component, new ComponentSyncListener(this,callback,pageName,oldComponent,oldCurPage), true);
    }


    /**
     * Annotation that marks int parameters and locals holding loader state values.
     */
    public @interface LoaderState {
    }
}
