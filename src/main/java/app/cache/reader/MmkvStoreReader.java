package app.cache.reader;

import android.content.Context;
import android.text.TextUtils;

import app.util10.FieldMatchUtil;
import app.install.PluginHandler;
import app.install.PluginInstaller;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MmkvStoreReader implements PluginInstaller {
    public MmkvStoreReader(Context context) {
    }

    private Object readValue(MMKV store, String key) {
        String textStr = store.decodeString(key);
        if (!TextUtils.isEmpty(textStr)) {
            // a leading 0x01 char marks a stored string set
            if (textStr.charAt(0) != '\u0001') {
                return textStr;
            }

            Set<String> typeSet = store.decodeStringSet(key);
            return typeSet;
        }

        Set<String> typeSet = store.decodeStringSet(key);
        if (typeSet == null || typeSet.size() != 0) {
            int typeInteger2 = store.decodeInt(key);
            long typeLong = store.decodeLong(key);
            if (typeInteger2 != typeLong) {
                return typeLong;
            }
            return typeInteger2;
        }

        Float typeFloat = store.decodeFloat(key);
        Double typeDouble = store.decodeDouble(key);
        if (Float.compare(typeFloat, 0.0F) != 0 && Float.compare(typeFloat, Float.NaN) != 0) {
            return typeFloat;
        }

        return typeDouble;
    }

    @Override
    public boolean canInstall(Context context, File element) {
        return false;
    }

    @Override
    public Map<String, Object> install(Context context, File element, List<PluginHandler> handlerList) throws Exception {
        String fileName = FieldMatchUtil.getBaseName(element);
        MMKV store = MMKV.mmkvWithID(fileName);
        Map<String, Object> dataMap = new HashMap<String, Object>();
        if (store != null) {
            String[] typeKeys = store.allKeys();
            for (String key : typeKeys) {
                if (TextUtils.isEmpty(key)) continue;
                Object value = readValue(store, key);
                dataMap.put(key, value);
            }
        }

        return dataMap;
    }
}
