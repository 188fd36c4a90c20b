/*
 * Handles XML files under a path containing "shared_prefs" by asking the Android Context for the
 * preferences of the same base name and returning all their entries. The file itself is never
 * read; only its name is used.
 */
package app.cache.reader;

import android.content.Context;
import android.content.SharedPreferences;

import app.util10.FieldMatchUtil;
import app.install.PluginHandler;
import app.install.PluginInstaller;

import java.io.File;
import java.util.List;
import java.util.Map;

public class SharedPrefsReader implements PluginInstaller {

    @Override
    public boolean canInstall(Context context, File input) {
        return input.exists()
                && input.getAbsolutePath().contains("shared_prefs")
                && FieldMatchUtil.hasExtension(input, "xml");
    }

    @Override
    public Map<String, Object> install(Context context, File target, List<PluginHandler> pluginHandlers) throws Exception {
        String name = FieldMatchUtil.getBaseName(target);
        SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // getAll returns each value with the type it was stored as, such as String, Integer,
        // Boolean or Set<String>.
        Map<String, Object> dataMap = (Map) share.getAll();
        return dataMap;
    }
}
