/*
 * Queues preset components from the local repository for sync on the shared ComponentExecutor.
 * refresh submits the requested compId as urgent first, then every other local component as
 * non-urgent. refreshAll passes null, so every component is submitted as non-urgent.
 */
package app.assembler;

import android.content.Context;

import app.manager.ComponentManager;
import app.manager.ComponentRepository;
import app.manager.SyncListener;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.PresetComponent;

import java.util.List;

public class ComponentUpdater {
    private Context context;
    private ComponentRepository localRegistry;
    private ComponentRepository remoteRegistry;
    private Object lock = new Object();

    private ComponentAssembler assembler ;
    public ComponentUpdater(Context context, ComponentRepository localRegStore, ComponentRepository remoteRegStore, ComponentManager componentManager) {
        this.context = context;
        localRegistry = localRegStore;
        remoteRegistry = remoteRegStore;
        this.assembler = new ComponentAssembler(context,componentManager);
    }


    public void refreshAll(final SyncListener listener){
        refresh(null,listener);
    }

    public void refresh(String compId,final SyncListener listener){
        if(compId!=null){
            // An unknown id yields null, which submitPreset ignores. The cast requires the entry
            // to be a PresetComponent.
            PresetComponent presetComponent =  (PresetComponent) localRegistry.get(compId);
            ComponentExecutor.getInstance().submitPreset(presetComponent,listener,true);
        }
        List<Component> allComps = localRegistry.getAll();
        if(allComps!=null){
            for (Component presetComp : allComps) {
                // With compId null, equals(null) is false for every entry, so all components are
                // included; each entry is cast to PresetComponent.
                if(presetComp!=null&&!presetComp.getCompId().equals(compId)){
                    ComponentExecutor.getInstance().submitPreset((PresetComponent)presetComp,listener,false);
                }

            }
        }
    }






}
