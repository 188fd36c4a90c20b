/*
 * Reads any file with an xml extension as text and converts it into a nested map with one reused
 * XmlParser. The handler list is ignored and canHandle is never checked.
 */
package app.cache.reader;

import android.content.Context;

import app.util10.FieldMatchUtil;
import app.install.PluginHandler;
import app.install.PluginInstaller;

import java.io.File;
import java.util.List;
import java.util.Map;

public class XmlFileReader implements PluginInstaller {
    private XmlParser xmlParser = new XmlParser();

    @Override
    public boolean canInstall(Context context, File file) {
        return FieldMatchUtil.hasExtension(file, "xml");
    }

    @Override
    public Map<String, Object> install(Context context, File file, List<PluginHandler> list) throws Exception {
        String xml = FieldMatchUtil.readFile(file, null);
        Map map = this.xmlParser.extractEntries(context, xml);
        return map;
    }
}
