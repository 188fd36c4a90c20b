package com.obratec.ting.android.hybridview.component;

/**
 * Where a component's resources lie: the resource path of its config, under the component's
 * root folder.
 */
public class CompResource {

    private final String rootDir;
    private final String compId;
    private final String version;
    private final String resourcePath;

    public CompResource(String rootDir, String compId, String version, String resourcePath) {
        this.rootDir = rootDir;
        this.compId = compId;
        this.version = version;
        this.resourcePath = resourcePath;
    }
}
