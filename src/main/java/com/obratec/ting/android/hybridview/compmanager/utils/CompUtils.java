/*
 * Converts an intent's data URI into a scheme string, resolves it to a component and one of its
 * pages, and turns component JSON in either org.json or Gson form into Component objects. Both
 * parseToComponent overloads pick the type the same way: a non-empty "files" field yields a
 * PresetComponent, anything else a plain Component. Each list parser feeds every array element
 * through the matching overload with a null second argument. resolveComponent reads the ids from
 * the URI query or from the extra bundle, looks the component up through ComponentManager, and
 * then asks it for the page.
 */
package com.obratec.ting.android.hybridview.compmanager.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.PresetComponent;

import app.manager.ComponentManager;

import app.io.JsonFieldUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析util方法集合类（intent/json/component）
 */
public class CompUtils {

    /**
     * Query key whose non-empty value converToScheme returns as it stands; in resolveComponent it
     * means the component id comes from the intent's "_fromComp" extra instead.
     */
    private static final String KEY_HREF = "url";

    private static final String KEY_PAGE = "compPage";

    private static final String KEY_COMP = "compId";

    /**
     * 将intent转换为scheme
     */
    public static String converToScheme(Intent intent, Bundle ext) {
        // Returns null when there is no intent or no data URI.
        if (intent == null) {
            return null;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }

        // A non-empty "url" query parameter short-circuits the method, so ext is ignored in that
        // case.
        String href = uri.getQueryParameter(KEY_HREF);
        if (!TextUtils.isEmpty(href)) {
            return href;
        }

        String uriString = uri.toString();
        StringBuilder b = new StringBuilder(uriString);

        if (!uriString.contains("?")) {
            b.append("?");
        }

        if (ext != null) {
            Set<String> args = ext.keySet();
            for (String key : args) {
                Object value = ext.get(key);

                // Only values are URI-encoded and keys go in raw; a null value becomes an empty
                // string, so {b=null} adds "&b=".
                b.append("&").append(key).append("=").
                        append(Uri.encode(value == null ? "" : String.valueOf(value)));
            }
        }

        return b.toString();
    }

    /**
     * 将Json字符串解析为Component对象
     */
    public static Component parseToComponent(JSONObject compJson, String rootDir)
            throws JSONException {
        // optString yields an empty string for a missing "files" key, so only a non-empty value
        // selects PresetComponent; rootDir is handed on as the constructor's second argument.
        if (!TextUtils.isEmpty(compJson.optString("files"))) {
            return new PresetComponent(compJson, rootDir);
        }
        return new Component(compJson, rootDir);
    }

    /**
     * 将包含Comp的json转换为List<Component>
     */
    public static List<Component> parseToComponentList(String json) throws JSONException {
        // Null or empty input returns null rather than an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONArray compsJson;
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(json);
            // Comps are read from data.comps when a "data" object exists, and otherwise from a
            // top-level "comps"; a missing array leaves compsJson null and the method returns
            // null.
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson != null) {
                compsJson = dataJson.optJSONArray("comps");
            } else {
                compsJson = jsonObject.optJSONArray("comps");
            }
        } catch (JSONException e) {
            //有可能是纯数组comps的json
            compsJson = new JSONArray(json);
        }

        if (compsJson != null) {
            List<Component> compList = new ArrayList<Component>();
            int size = compsJson.length();
            JSONObject compJson;
            Component comp;
            for (int i = 0; i < size; i++) {
                // getJSONObject throws JSONException for an element that is not an object, which
                // aborts the whole list.
                compJson = compsJson.getJSONObject(i);
                comp = parseToComponent(compJson, null);
                if (comp != null) {
                    compList.add(comp);
                }
            }
            return compList;
        }

        return null;
    }

    /**
     * 解析Component对象
     * @param intent 带scheme的intent
     * @param args 额外参数
     * @return Component和CompPage的连接Pair
     */
    public static Pair<Component, CompPage> resolveComponent(Intent intent, Bundle args) {
        // A null intent or data URI yields null; any exception during the lookup is printed and
        // also yields null.
        if (intent == null) {
            return null;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }

        String compId = null;
        String pageName = null;

        try {
            String url = uri.getQueryParameter("url");
            // With a "url" parameter only the component id is known, taken from the "_fromComp"
            // extra; pageName stays null, so the bundle fallback below runs whenever args is
            // given.
            if (!TextUtils.isEmpty(url)) {
                compId = intent.getStringExtra("_fromComp");
            } else {
                compId = uri.getQueryParameter(KEY_COMP);
                pageName = uri.getQueryParameter(KEY_PAGE);
            }

            // If either id is missing, both are replaced from args, even when args holds only one
            // of them or neither.
            if ((TextUtils.isEmpty(compId) || TextUtils.isEmpty(pageName)) && args != null) {
                compId = args.getString(KEY_COMP);
                pageName = args.getString(KEY_PAGE);
            }

            // The Pair is returned even when the lookup finds no component, in which case both
            // halves are null; page is also null when no page matches the name.
            Component comp = ComponentManager.getInstance().getAssetComponent(compId);
            CompPage page = null;
            if (comp != null) {
                page = comp.getPage(pageName);
            }
            return new Pair<Component, CompPage>(comp, page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将JsonObject转换为Component
     */
    public static Component parseToComponent(JsonObject compJson, String rootDir)
            throws JsonParseException {
        // Same selection as the org.json overload, with "files" read through JsonFieldUtils.
        if (!TextUtils.isEmpty(JsonFieldUtils.getStringOrEmpty(compJson, "files"))) {
            return new PresetComponent(compJson, rootDir);
        }
        return new Component(compJson, rootDir);
    }

    /**
     * 将JsonArray转换为Component数组
     */
    public static List<Component> parseToComponentList(JsonArray compsJson) throws JsonParseException {
        // A null array returns null; an element that is not a JSON object makes getAsJsonObject
        // throw.
        if (compsJson == null) {
            return null;
        }

        List<Component> compList = new ArrayList<Component>();
        int size = compsJson.size();
        JsonObject compJson;
        Component comp;
        for (int i = 0; i < size; i++) {
            compJson = compsJson.get(i).getAsJsonObject();
            comp = parseToComponent(compJson, null);
            if (comp != null) {
                compList.add(comp);
            }
        }

        return compList;
    }
}
