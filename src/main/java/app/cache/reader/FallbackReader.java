/*
 * Accepts every file and reads it as text. It then passes that text to the first handler, in list
 * order, whose canHandle accepts it, and returns that handler's entries.
 */
package app.cache.reader;

import android.content.Context;

import app.util10.FieldMatchUtil;
import app.install.PluginHandler;
import app.install.PluginInstaller;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FallbackReader implements PluginInstaller {

    @Override
    public boolean canInstall(Context context, File data) {
        return true;
    }

    @Override
    public Map<String, Object> install(Context context, File data, List<PluginHandler> pluginHandlers) throws Exception {
        String textContent = FieldMatchUtil.readFile(data, null);
        for (PluginHandler handler : pluginHandlers) {
            if (handler.canHandle(context, textContent)) {
                return handler.extractEntries(context, textContent);
            }
        }
        // Returns null rather than an empty map when no handler accepts the text, including when
        // the handler list is empty.
        return null;
    }
}
