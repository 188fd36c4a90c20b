/*
 * Reads files with a json extension and parses their whole text with one reused JsonParser2; the
 * handler list passed to install is ignored.
 */
package app.cache.reader;

import android.content.Context;

import app.util10.FieldMatchUtil;
import app.install.PluginHandler;
import app.install.PluginInstaller;

import java.io.File;
import java.util.List;
import java.util.Map;

public class JsonFileReader implements PluginInstaller {
    private JsonParser2 jsonParser = new JsonParser2();

    @Override
    public boolean canInstall(Context context, File file) {
        return FieldMatchUtil.hasExtension(file, "json");
    }

    @Override
    public Map<String, Object> install(Context context, File file, List<PluginHandler> list) throws Exception {
        // canHandle is not checked here, so text that does not start with an object brace still
        // goes to the parser's list branch, and any exception from parsing reaches the caller.
        Map map = this.jsonParser.extractEntries(context, FieldMatchUtil.readFile(file));
        return map;
    }
}
