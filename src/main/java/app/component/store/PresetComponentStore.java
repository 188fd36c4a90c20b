/*
 * Read-only component repository backed by the bundled asset file comps/presetconfig. Each listing
 * or lookup reads and parses that file again, puts the component with id index first, and keeps
 * the rest in file order. Listing never returns null. contains, saveAll, remove and add all return
 * false.
 */
package app.component.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.hybridview.compmanager.utils.CompUtils;
import com.obratec.ting.android.hybridview.component.Component;

import app.io.IoUtils;
import app.manager.ComponentRepository;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PresetComponentStore implements ComponentRepository {

    private static String assetDir = "comps";
    private static String configFileName = "presetconfig";
    private static String logTag = "comp_preset_repo";

    private Context context;

    public PresetComponentStore(Context context) {
        this.context = context;
    }

    @Override
    public List<Component> getAll() {
        return loadPresetComponents();
    }

    @Override
    public boolean contains(String compId) {
        return false;
    }

    @Override
    public boolean saveAll(List<Component> components) {
        return false;
    }

    @Override
    public boolean remove(Component component) {
        return false;
    }

    @Override
    public Component get(String compId) {
        return findPresetComponent(compId);
    }

    @Override
    public boolean add(Component component) {
        return false;
    }

    // ---------------------------------------------以上为公开方法----------------------------------------------

    /**
     * 从本地资源文件 comps/presetconfig 读取预设组件
     */
    public List<Component> loadPresetComponents() {
        InputStream in = null;
        List<Component> presetComponents = null;
        try {
            // Checking the asset folder listing first means a missing config file gives an empty
            // list without an open failure.
            String[] fileNames = context.getAssets().list(assetDir);
            if (fileNames != null
                && fileNames.length > 0
                && Arrays.asList(fileNames).contains(configFileName)) {
                in = context.getAssets().open(assetDir + File.separator + configFileName);
                List<Component> comps = CompUtils.parseToComponentList(IoUtils.readString(in));

                presetComponents = new ArrayList<>();
                Component indexComp = null;
                // A null parse result counts as zero components, which gives an empty list.
                int size = comps != null ? comps.size() : 0;
                if (size >= 1) {
                    // 确保 index 组件在第一个
                    for (int i = 0; i < size; i++) {
                        if ("index".equals(comps.get(i).getCompId())) {
                            indexComp = comps.get(i);
                            break;
                        }
                    }
                    if (indexComp != null) {
                        presetComponents.add(indexComp);
                    }
                }

                // Every entry with id index is skipped here, so a second index entry in the file
                // is dropped.
                for (int i = 0; i < size; i++) {
                    String compId = comps.get(i).getCompId();
                    boolean isIndex = "index".equals(compId);
                    if (!isIndex) {
                        presetComponents.add(comps.get(i));
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged; the method then returns whatever entries were gathered
            // before the failure, or an empty list.
            Log.d(logTag, "preset config query failed!", e);
        } finally {
            IoUtils.closeQuietly(in);
        }
        if (presetComponents == null) {
            presetComponents = new ArrayList<>();
        }
        return presetComponents;
    }

    /**
     * 从预设组件中找出指定的组件
     */
    public Component findPresetComponent(String compId) {
        if (TextUtils.isEmpty(compId)) {
            return null;
        }

        // The asset file is read and parsed again on each lookup, and nothing is cached between
        // calls.
        List<Component> comps = loadPresetComponents();
        for (Component comp : comps) {
            if (comp.getCompId().equals(compId)) {
                return comp;
            }
        }
        return null;
    }


}
