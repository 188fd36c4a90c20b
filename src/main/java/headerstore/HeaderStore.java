/*
 * Holds one lazily created store; initDir creates a header directory under the APM root at most
 * once.
 */
package headerstore;

import java.io.File;

import apmcore.ApmPaths;

import com.obratec.ting.android.hybridview.Logger2;

/**
 * header存储
 */
public class HeaderStore {

    /**
     * The JVM initializes the nested class on first access, which gives a lazy singleton without
     * explicit locking.
     */
    public static class Holder {
        public static final HeaderStore instance = new HeaderStore();
    }

    public volatile boolean initialized;
    public File headerDir;

    /**
     * 初始化
     */
    public final synchronized void initDir() {
        if (initialized) {
            return;
        }

        try {
            File baseDir = ApmPaths.getRootDir();
            headerDir = new File(baseDir, "header");
            if (!headerDir.exists()) {
                headerDir.mkdirs();
            }
        } catch (Throwable e) {
            Logger2.error("APM", "header store init error " + e.toString());
        }

        // Set even after a failure, so initDir never retries and headerDir may stay null.
        initialized = true;
    }

}
