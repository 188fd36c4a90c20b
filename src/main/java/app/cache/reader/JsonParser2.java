/*
 * Recognizes JSON text by its outer brackets and turns it into a map with Gson: an object becomes
 * the map itself, while an array is wrapped in a map with one entry.
 */
package app.cache.reader;

import android.content.Context;
import android.text.TextUtils;

import app.install.PluginHandler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonParser2 implements PluginHandler {

    private Gson gson = new Gson();

    @Override
    public boolean canHandle(Context context, String element) {
        if (TextUtils.isEmpty(element)) {
            return false;
        }
        element = element.trim();
        if (element.startsWith("{") && element.endsWith("}")) {
            return true;
        }
        // Both checks run on the trimmed text, so "  {}  " passes, while mixed pairs such as
        // "{...]" fail both.
        return element.startsWith("[") && element.endsWith("]");
    }

    @Override
    public Map<String, Object> extractEntries(Context context, String element) throws Exception {
        // Surrounding whitespace is ignored when looking for the opening brace.
        if (element.trim().startsWith("{")) {
            // Gson fills an Object-valued map with its default types, so JSON numbers come back as
            // Double; for example {"a":1} gives a mapped to 1.0.
            return (Map) this.gson.fromJson(element,
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
        } else {
            // Everything not starting with "{" lands here, including text canHandle would reject,
            // and any exception from Gson propagates to the caller.
            List parsedList = (List) this.gson.fromJson(element,
                    new TypeToken<List>() {
                    }.getType());
            Map<String, Object> data = new HashMap<>();
            // The list is stored under an empty-string key, so "[1,2]" yields a map with that
            // single key mapped to [1.0, 2.0].
            data.put("", parsedList);
            return data;
        }
    }
}
