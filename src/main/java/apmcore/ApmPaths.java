package apmcore;

import java.io.File;

import config.ApmConfig;

/**
 * Where the APM keeps its files: the "apm" folder in the app's private files directory.
 */
public class ApmPaths {

    /** The APM root folder; throws when the APM context is not set yet. */
    public static File getRootDir() {
        if (ApmConfig.context == null) {
            throw new IllegalStateException("APM context not set");
        }
        return new File(ApmConfig.context.getFilesDir(), "apm");
    }
}
