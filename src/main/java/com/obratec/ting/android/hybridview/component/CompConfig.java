/*
 * Holds the parsed config.json of one component version: its id, version, API version, page list,
 * URLs that need HTTPS, resource names, an optional resource locator and the default-UA flag. The
 * JSON constructor requires compId and version, reads the arrays only when present, and passes
 * rootDir to every CompPage as its base directory. Component builds it with its version directory
 * and copies pages, HTTPS URLs and resources out of it. It crosses process boundaries as a
 * Parcelable, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.obratec.ting.android.hybridview.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组件配置对象
 */
public class CompConfig implements Parcelable {

    // 组件id
    private String compId;
    // 版本号
    private String version;

    // Api版本号
    private String apiVersion;
    // 页面列表
    private CompPage[] pages;

    // 以下url需要https请求
    private String[] httpsUrls;

    // 资源列表
    private String[] resources;

    // 模块目录下的相对路径
    private CompResource resource;

    // 是否使用组件中默认的UA
    private int defaultUa = 0;

    /**
     * Raw "default_ua" value from the JSON, 0 when absent; Component treats only the value 1 as
     * using the default UA.
     */
    public int getDefaultUa() {
        return defaultUa;
    }

    public CompConfig(JSONObject compConfigJson, String rootDir) throws JSONException {
        // getString throws JSONException when compId or version is missing, so both are required;
        // apiVersion stays null when absent.
        compId = compConfigJson.getString(KEY_COMP_ID);
        version = compConfigJson.getString(KEY_COMP_VERSION);
        apiVersion = compConfigJson.optString("apiVersion", null);

        JSONArray pagesJson = compConfigJson.optJSONArray(KEY_COMP_PAGES);
        // Without a "pages" array the field stays null rather than an empty array; each entry must
        // be an object that CompPage can parse, including a "name".
        if (pagesJson != null) {
            List<CompPage> pagesList = new ArrayList<CompPage>();
            CompPage page;
            JSONObject pageJson;
            for (int i = 0, pageSize = pagesJson.length(); i < pageSize; i++) {
                pageJson = pagesJson.getJSONObject(i);
                page = new CompPage(pageJson, rootDir);
                pagesList.add(page);
            }
            pages = pagesList.toArray(new CompPage[0]);
        }

        // https url json
        JSONArray httpsUrlsJson = compConfigJson.optJSONArray(KEY_COMP_HTTPS);
        if (httpsUrlsJson != null) {
            // Arrays are sized from the JSON array length and stay null when the key is absent.
            httpsUrls = new String[httpsUrlsJson.length()];
            for (int i = 0, urlSize = httpsUrlsJson.length(); i < urlSize; i++) {
                httpsUrls[i] = httpsUrlsJson.getString(i);
            }
        }

        // 资源列表
        JSONArray resourcesJson = compConfigJson.optJSONArray(KEY_COMP_RES);
        if (resourcesJson != null) {
            resources = new String[resourcesJson.length()];
            for (int i = 0, arraySize = resourcesJson.length(); i < arraySize; i++) {
                resources[i] = resourcesJson.getString(i);
            }
        }

        String resourcePath = compConfigJson.optString(KEY_COMP_RES_PATH);
        // A CompResource is created only for a non-empty "resource_path", built from the root
        // directory, id, version and that path.
        if (!TextUtils.isEmpty(resourcePath)) {
            resource = new CompResource(rootDir, compId, version, resourcePath);
        }

        defaultUa = compConfigJson.optInt("default_ua", 0);
    }

    protected CompConfig(Parcel in) {
        compId = in.readString();
        version = in.readString();
        // Read order mirrors writeToParcel exactly: id, version, pages, apiVersion, two counted
        // string arrays, then defaultUa.
        pages = in.createTypedArray(CompPage.CREATOR);
        apiVersion = in.readString();

        // A non-positive count marks an absent or empty array and is read back as null, so an
        // empty array becomes null after a round trip; the count also sizes the array that
        // readStringArray fills, so it has to match what was written.
        int len = in.readInt();
        if (len <= 0) {
            httpsUrls = null;
        } else {
            httpsUrls = new String[len];
            in.readStringArray(httpsUrls);
        }

        len = in.readInt();
        if (len <= 0) {
            resources = null;
        } else {
            resources = new String[len];
            in.readStringArray(resources);
        }

        defaultUa = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String[] getHttpsUrls() {
        return httpsUrls;
    }

    public CompPage[] getPages() {
        return pages;
    }

    public String[] getResources() {
        return resources;
    }

    private static final String KEY_COMP_ID = "compId";

    private static final String KEY_COMP_VERSION = "version";

    private static final String KEY_COMP_PAGES = "pages";

    private static final String KEY_COMP_HTTPS = "https";

    private static final String KEY_COMP_RES = "resources";

    private static final String KEY_COMP_API_VERSION = "apiVersion";

    private static final String KEY_COMP_RES_PATH = "resource_path";

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("");
        b.append(compId).append(", version:").append(version).append(", ");
        b.append(KEY_COMP_API_VERSION).append(":").append(apiVersion);
        b.append(", page:[");
        if (null != pages) {
            for (CompPage page : pages) {
                b.append(page).append(", ");
            }
        }
        b.append("]}");

        return b.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(compId);
        dest.writeString(version);
        dest.writeTypedArray(pages, flags);
        dest.writeString(apiVersion);

        // Null and empty arrays both write only a 0 count, which the Parcel constructor reads back
        // as null.
        if (httpsUrls != null && httpsUrls.length > 0) {
            dest.writeInt(httpsUrls.length);
            dest.writeStringArray(httpsUrls);
        } else {
            dest.writeInt(0);
        }

        if (resources != null && resources.length > 0) {
            dest.writeInt(resources.length);
            dest.writeStringArray(resources);
        } else {
            dest.writeInt(0);
        }

        dest.writeInt(defaultUa);
    }

    /**
     * Parcel uses this to rebuild instances, including the config that Component unparcels through
     * readParcelable.
     */
    public static final Creator<CompConfig> CREATOR = new Creator<CompConfig>() {
        @Override
        public CompConfig createFromParcel(Parcel in) {
            return new CompConfig(in);
        }

        @Override
        public CompConfig[] newArray(int size) {
            return new CompConfig[size];
        }
    };

}
