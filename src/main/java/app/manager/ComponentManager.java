/*
 * Process-wide access point for hybrid-view components, combining a database-backed store of
 * installed components, an in-memory store, a preset store that supplies fallback URLs, a lazily
 * built debug store and a ComponentCache tied to registered views. Lookups, installs and syncs are
 * delegated to these stores and to ComponentAssembler, ComponentUpdater and ComponentExecutor. The
 * stores are built in the private constructor only when an application context is available;
 * otherwise every store-backed method returns null or false. Callers obtain the single instance
 * through getInstance.
 */
package app.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.compmanager.sync.SyncResult;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.DebugComponent;

import app.assembler.ComponentAssembler;
import app.assembler.ComponentExecutor;
import app.assembler.ComponentUpdater;
import app.component.store.DatabaseComponentStore;
import app.component.store.DebugComponentStore;
import app.component.store.MemoryComponentStore;
import app.component.store.PresetComponentStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ComponentManager {
    private ComponentRepository assetStore;
    private ComponentRepository memoryStore;
    private ComponentRepository cacheStore;
    private ComponentCache componentCache;
    private ComponentRepository debugStore;

    private String externalDir;
    private String internalDir;
    /**
     * Static, so it is set once per process; the constructor only looks it up while it is still
     * null.
     */
    private static Context appContext;
    private volatile boolean syncing;

    /**
     * The holder class defers construction until the first getInstance call, and class
     * initialization makes that construction happen once even across threads.
     */
    private static class InstanceHolder {
        private static final ComponentManager instance = new ComponentManager();
    }

    public static ComponentManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Passes the component to saveRecord on the database store; this requires assetStore to be a
     * DatabaseComponentStore, which the constructor ensures.
     */
    public void deleteComponent(Component component) {
        if (component != null) {
            if (assetStore != null) {
                ((DatabaseComponentStore)assetStore).saveRecord(component);
            }
        }
    }

    @Nullable
    protected Component cacheComponent(Component component) {
        if (component != null && componentCache != null) {
            componentCache.addComponent(component);
            return component;
        }
        return null;
    }

    /**
     * Reads from the installed-component store and, when found, also puts the result into the
     * view-bound cache; a missing id returns null and caches nothing.
     */
    @Nullable
    public Component loadComponent(String compId) {
        if (!TextUtils.isEmpty(compId)) {
            if (assetStore != null) {
                return cacheComponent(assetStore.get(compId));
            }
        }
        return null;
    }

    /**
     * Steps run in order: install the file through ComponentAssembler, record the component in the
     * asset store, then clean older versions. Cleaning runs only after both earlier steps succeed,
     * so a failed install leaves the previous versions in place. Exceptions from install or add,
     * including ComponentWriteException, reach the caller.
     */
    public boolean installFile(File file, Component component) throws Exception {
        if (assetStore != null) {
            ComponentAssembler installManager = new ComponentAssembler(HybridEnv.getApplication(), this);
            boolean res = installManager.install(file, component);
            if (res) {
                res = assetStore.add(component);
                if (res) {
                    installManager.cleanOldVersions(component);
                    return true;
                }
            }
        }
        return false;
    }

    public void addDebugComponent(String host, String compId) {
        if (HybridEnv.isZipCacheEnabled()) {
            DebugComponent comp = new DebugComponent(host, compId);
            ComponentExecutor.getInstance().submitDebug(comp);
        }
    }

    @Nullable
    public String getDebugDir() {
        if (HybridEnv.isZipCacheEnabled() && appContext != null) {
            // getExternalCacheDir can return null when external storage is unavailable, and then
            // there is no debug directory.
            File cacheDir = appContext.getExternalCacheDir();
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath() + File.separator + "debug"
                        + File.separator + "comps";
            }
        }
        return null;
    }

    /**
     * Prefers the degrade URL from the in-memory store; if that component is absent or its URL is
     * empty, the preset store is asked instead. Example: memory holds the id with an empty URL and
     * the preset store holds it with a URL, so the preset URL is returned.
     */
    @Nullable
    public String getComponentPath(String compId) {
        if (memoryStore != null && cacheStore != null && !TextUtils.isEmpty(compId)) {
            Component comp = memoryStore.get(compId);
            String uri = comp == null ? null : comp.getDegradeUrl();
            if (TextUtils.isEmpty(uri)) {
                comp = cacheStore.get(compId);
                // 降级组件(preset)
                return comp == null ? null : comp.getDegradeUrl();
            }
            return uri;
        }
        return null;
    }

    @Nullable
    public String getExternalDir() {
        return externalDir;
    }

    @Nullable
    public String getInternalDir() {
        return internalDir;
    }

    @Nullable
    public Component removeFromCache(String compId) {
        if (componentCache != null) {
            return componentCache.removeComponent(compId);
        }
        return null;
    }

    public void clearCache() {
        if (componentCache != null) {
            componentCache.clear();
        }
    }

    public boolean isCached(String compId) {
        if (componentCache != null) {
            return componentCache.contains(compId);
        }
        return false;
    }

    public void registerView(HybridView view) {
        if (componentCache == null) {
            return;
        }
        componentCache.addView(view);
    }

    public void unregisterView(HybridView view) {
        if (componentCache == null) {
            return;
        }
        componentCache.removeView(view);
    }

    /**
     * Starts one background refresh of all components; once syncing is set, later calls return at
     * once. Progress and completion callbacks are ignored here, so use syncComponents to observe a
     * single component.
     */
    public void startSync() {
        if (syncing || cacheStore == null || assetStore == null || appContext == null) {
            return;
        }
        syncing = true;
        new ComponentUpdater(appContext, cacheStore, assetStore, this)
                .refreshAll(new SyncListener() {
            @Override
            public void onProgress(String compId, int status, long total, long current) {
            }
            @Override
            public void onComplete(String compId, boolean success, SyncResult scr) {
            }
        });
    }

    /**
     * Unlike startSync this is not guarded by the syncing flag, and it builds a new updater on
     * each call.
     */
    public void syncComponents(String compId, SyncListener listener) {
        if (cacheStore != null && assetStore != null
                && appContext != null) {
            ComponentUpdater updater = new ComponentUpdater(appContext, cacheStore, assetStore, this);
            updater.refresh(compId, listener);
        }
    }

    @Nullable
    public Component getCachedComponent(String compId) {
        if (componentCache != null) {
            return componentCache.get(compId);
        }
        return null;
    }
    @Nullable
    public Component getAssetComponent(String compId) {
        if (assetStore != null) {
            return assetStore.get(compId);
        }
        return null;
    }

    @Nullable
    public List<Component> getAllComponents() {
        if (assetStore != null) {
            return assetStore.getAll();
        }
        return null;
    }

    @Nullable
    public Component getDebugComponent(String compId) {
        if (HybridEnv.isZipCacheEnabled()) {
            if (debugStore == null) {
                debugStore = new DebugComponentStore();
            }
            return debugStore.get(compId);
        }
        return null;
    }

    @Nullable
    public Component getCacheComponent(String compId) {
        if (cacheStore != null) {
            return cacheStore.get(compId);
        }
        return null;
    }

    @Nullable
    public Component getMemoryComponent(String compId) {
        if (memoryStore != null) {
            return memoryStore.get(compId);
        }
        return null;
    }

    /**
     * Merges comps into the memory store through a HashSet, so duplicates by equals collapse and
     * order is not kept; where an element equals one already stored, the stored instance stays.
     * Example: stored [A, B] and comps [B2, C] with B2 equal to B give {A, B, C}. All of comps,
     * including B2, then goes to ComponentExecutor. Synchronized so two merges cannot overwrite
     * each other's result.
     */
    public synchronized void saveComponents(List<Component> comps) {
        if (comps == null) {
            return;
        }
        if (memoryStore == null) {
            return;
        }
        List<Component> list = memoryStore.getAll();
        if (list == null) {
            memoryStore.saveAll(comps);
        } else {
            HashSet<Component> set = new HashSet<Component>(list);
            set.addAll(comps);
            ArrayList<Component> result = new ArrayList<Component>(set);
            memoryStore.saveAll(result);
        }
        if (comps.size() > 0) {
            ComponentExecutor.getInstance().submitAll(comps);
        }
    }

    /**
     * Evicts the id from the cache before the check, so a later getCachedComponent for it returns
     * null until the component is loaded again.
     */
    public boolean hasComponent(String compId) {
        if (TextUtils.isEmpty(compId)) {
            return false;
        }
        removeFromCache(compId);
        if (assetStore != null) {
            return assetStore.contains(compId);
        }
        return false;
    }

    public void resetCache() {
        clearCache();
    }

    public boolean removeComponent(Component component) {
        if (assetStore != null) {
            boolean res = assetStore.remove(component);
            return res;
        }
        return false;
    }

    private ComponentManager() {
        if (appContext == null) {
            appContext = HybridEnv.getApplication();
        }
        if (appContext != null) {
            // getExternalFilesDir(null) can return null; File then has no parent and resolves
            // "comps" relative to the working directory.
            externalDir = new File(appContext.getExternalFilesDir(null),
                    "comps").getAbsolutePath();
            internalDir = appContext.getFileStreamPath("comps")
                    .getAbsolutePath();
            assetStore = new DatabaseComponentStore(appContext);
            memoryStore = new MemoryComponentStore();
            cacheStore = new PresetComponentStore(appContext);
            componentCache = new ComponentCache();
        }
    }
}
