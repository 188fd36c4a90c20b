package com.obratec.ting.android.host.model.plugin;

/**
 * One discarded component of a plugin (PluginInfoModel.discardCompos): the component version that
 * is no longer to be used.
 */
public class DiscardCompo {

    private String version;

    public String getVersion() {
        return version;
    }
}
