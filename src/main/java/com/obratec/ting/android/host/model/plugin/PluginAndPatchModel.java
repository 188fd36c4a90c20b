/*
 * Holds two lists of plugin descriptors, plugin and pluginJar, as plain data, with a bulk
 * threshold setter.
 */
package com.obratec.ting.android.host.model.plugin;

import java.util.List;

public class PluginAndPatchModel {

    /**
     * plugin分类
     */
    private List<PluginInfoModel> plugin;
    /**
     * pluginJar分类
     */
    private List<PluginInfoModel> pluginJar;



    public List<PluginInfoModel> getPlugin() {
        return plugin;
    }

    public void setPlugin(List<PluginInfoModel> plugin) {
        this.plugin = plugin;
    }

    public List<PluginInfoModel> getPluginJar() {
        return pluginJar;
    }

    public void setPluginJar(List<PluginInfoModel> pluginJar) {
        this.pluginJar = pluginJar;
    }


    /**
     * Copies the threshold onto every entry of plugin only; pluginJar entries keep theirs, and a
     * null or empty plugin list makes this a no-op.
     */
    public void setThreshold(long threshold) {
        if(plugin!=null && !plugin.isEmpty()){
            for (PluginInfoModel pluginInfoModel : plugin) {
                pluginInfoModel.setThreshold(threshold);
            }
        }
    }
}
