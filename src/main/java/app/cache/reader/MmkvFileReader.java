/*
 * Picks up files whose absolute path contains "mmkv" in any letter case. It reads them through an
 * MMKV-backed MmkvStoreReader that is built anew for each call, and turns any failure into a null
 * result.
 */
package app.cache.reader;

import android.content.Context;

import app.install.PluginHandler;
import app.install.PluginInstaller;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MmkvFileReader implements PluginInstaller {

    @Override
    public boolean canInstall(Context context, File input) {
        return input.isFile() && input.exists()
                && input.getAbsolutePath().toLowerCase().contains("mmkv");
    }

    @Override
    public Map<String, Object> install(Context context, File mmkvFile, List<PluginHandler> pluginHandlers) throws Exception {
        try {
            // calling a static method makes sure the MMKV class is initialized
            String ignored = MMKV.getRootDir();
            PluginInstaller reader = MmkvReaderFactory.create(context);
            // The delegate is used without asking its canInstall, and it receives the same file
            // and handler list.
            return reader.install(context, mmkvFile, pluginHandlers);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are printed and swallowed, so callers get a map or null from this method
            // but never an Exception.
            return null;
        }
    }

    private static class MmkvReaderFactory {

        static PluginInstaller create(Context context) {
            return new MmkvStoreReader(context);
        }
    }
}
