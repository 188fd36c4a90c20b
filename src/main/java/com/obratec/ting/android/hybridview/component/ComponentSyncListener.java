/*
 * Bridges sync events from the executor to a loader's LoadCallback, posting each result onto the
 * loader's main handler through small Runnable classes. Progress events become state 2. A
 * successful sync re-reads the asset copy and reports success, a missing component or a missing
 * page. A failed sync is mapped by SyncFailedRunnable. The component and page fields hold the
 * earlier version that failure handling may still serve.
 */
package com.obratec.ting.android.hybridview.component;

import android.util.Log;

import com.obratec.ting.android.hybridview.compmanager.sync.SyncResult;

import app.manager.SyncListener;

import app.web.MainThreadPoster;

class ComponentSyncListener implements SyncListener {
    final ComponentLoader loader;
    final ComponentLoader.LoadCallback callback;
    final String pageName;
    /**
     * Fallback component and page, which are null when the loader had no usable earlier version.
     */
    final Component component;
    final CompPage page;

    ComponentSyncListener(ComponentLoader loader, ComponentLoader.LoadCallback callback, String pageName, Component component, CompPage page) {
        this.loader = loader;
        this.callback = callback;
        this.pageName = pageName;
        this.component = component;
        this.page = page;
    }

    @Override
    public void onProgress(String compId, int progress, long bytesWritten, long totalBytes) {
        Log.i("srcomp", "compId: " + compId + " 进度同步: progress:" + progress + " totalBytes:" + totalBytes);
        // Posted for every progress event; the callback sees state 2 with these exact numbers.
        MainThreadPoster.post(new ProgressRunnable(this, progress, bytesWritten, totalBytes),loader.mainHandler);
    }

    @Override
    public void onComplete(String compId, boolean success, SyncResult syncResult) {
        if (success){
            //同步成功处理
            Component assetComponent = loader.componentManager.getAssetComponent(compId);
            if (assetComponent == null) {
                //同步结果返回的时候组件丢失了
                Log.i("srcomp", "同步完成,返回成功，但未找到组件包");
                MainThreadPoster.post(new ComponentMissingRunnable(this),loader.mainHandler);
            } else {
                // Only the page's presence is checked here, not file existence or config, unlike
                // the loader's direct paths.
                CompPage compPage = assetComponent.getPage(pageName);
                if (compPage != null) {
                    Log.i("srcomp", "同步完成,page 正常");
                    // The component is loaded before the success result is posted.
                    loader.componentManager.loadComponent(compId);
                    MainThreadPoster.post(new LoadSuccessRunnable(this, assetComponent, compPage),loader.mainHandler);
                } else {
                    Log.i("srcomp", "同步完成,page 丢失");
                    MainThreadPoster.post(new PageMissingRunnable(this),loader.mainHandler);
                }
            }
        } else {
            //同步失败
            MainThreadPoster.post(new SyncFailedRunnable(this,syncResult),loader.mainHandler);
        }
    }
}
