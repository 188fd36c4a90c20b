/*
 * Syncs a preset component rather than downloading one. It returns early when a bundled asset is
 * equal or newer. Otherwise it either removes the component through ComponentManager when no asset
 * exists and the preset's config loads, or assembles the preset with ComponentAssembler and
 * removes it once the file exists, reporting a SyncResult on each path.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.PresetComponent;

import app.assembler.ComponentAssembler;
import app.assembler.ComponentTask;
import app.manager.ComponentManager;
import app.manager.SyncListener;

import java.io.File;

public class PresetComponentSyncTask extends ComponentTask<PresetComponent> {

    public PresetComponentSyncTask(PresetComponent component, SyncListener listener, int priority) {
        super(component, listener, priority);
    }

    @Override
    public Boolean call() throws Exception {
        String compId = component.getCompId();

        Component asset = ComponentManager.getInstance().getAssetComponent(compId);
        if (asset != null) {
            boolean loaded = asset.ensureConfigLoaded();
            boolean newer = loaded && (asset.isNewerThan(component) || component.equals(asset));
            if (newer) {
                if (this.listener != null) {
                    listener.onComplete(compId, true, new SyncResult(0));
                }
                return true;
            }
        }

        // check if need update
        boolean loaded = asset == null && component.ensureConfigLoaded();
        // Because asset == null is tested first, the preset's config is loaded only when no asset
        // exists; an older asset skips this branch and goes on to assembly.
        if (loaded) {
            boolean suc = ComponentManager.getInstance().removeComponent(component);
            if (this.listener != null) {
                listener.onComplete(compId, suc, new SyncResult(0));
            }
            return suc;
        }

        ComponentAssembler assembler = new ComponentAssembler(HybridEnv.getApplication(), ComponentManager.getInstance());

        boolean suc;

        File file = assembler.assemblePreset(component);

        // A null or missing file reports state 4; otherwise the state is 1 or 2, depending on
        // whether removeComponent succeeded.
        boolean receipt = file != null && file.exists();
        if (receipt) {
            suc = ComponentManager.getInstance().removeComponent(component);
            if (this.listener != null) {
                listener.onComplete(compId, suc, new SyncResult(suc ? 1 : 2));
            }
            return suc;
        }

        if (this.listener != null) {
            listener.onComplete(compId, false, new SyncResult(4));
        }
        return false;
    }
}
