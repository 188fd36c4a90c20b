/*
 * Turns a signed component list payload into Component objects. The data string is signed through
 * EncryptProxy and compared with the signature field. On a match, backslashes are stripped and the
 * data is read as a JSON array, and an entry becomes a component only if it has an id, URL, MD5
 * and version. Null results from empty input, a bad signature, an empty array or a parse error,
 * and an empty list results when every entry lacks a field.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.xmutil.Logger;

import app.support2.EncryptProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComponentListParser {
    private static final String TAG = "a";

    public static List<Component> parseComponents(Context context, String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(jsonContent);
            String remoteSign = object.optString("signature");
            String data = object.optString("data");
            // The signature covers only the data field, passed as a single-entry sorted map.
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("data", data);
            if (!EncryptProxy.signParamsWithCheck(treeMap, false).equals(remoteSign)) {
                return null;
            }
            // Removes every backslash, which turns escaped quotes in the data string into plain
            // ones before it is parsed as an array.
            String formatData = data.replace("\\", "");
            JSONArray comps = new JSONArray(formatData);
            int size = comps.length();
            if (size <= 0) {
                return null;
            }
            List<Component> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JSONObject object1 = comps.getJSONObject(i);
                // The id falls back from patchPropName to bundleName, and the version below falls
                // back from compVersion to fileVersion.
                String compId = object1.optString("patchPropName", null);
                if (TextUtils.isEmpty(compId)) {
                    compId = object1.optString("bundleName", null);
                }
                String downloadUrl = object1.optString("fileUrl", null);
                String md5 = object1.optString("fileMd5", null);
                String versionCode = object1.optString("compVersion", null);
                if (TextUtils.isEmpty(versionCode)) {
                    versionCode = object1.optString("fileVersion", null);
                }
                // forceUpdate true gives 0, and false or missing gives 1. Example: bundleName x,
                // fileUrl u, fileMd5 m, fileVersion 3 and forceUpdate true become Component(x, u,
                // m, 3, 0, null).
                int onDemand = object1.optBoolean("forceUpdate", false) ? 0 : 1;
                String degradeUrl = object1.optString("degradeUrl", null);
                if (!TextUtils.isEmpty(compId)
                        && !TextUtils.isEmpty(downloadUrl)
                        && !TextUtils.isEmpty(md5)
                        && !TextUtils.isEmpty(versionCode)) {
                    list.add(new Component(compId, downloadUrl, md5, versionCode, onDemand, degradeUrl));
                }
            }
            return list;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }
}
