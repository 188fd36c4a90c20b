/*
 * Represents one downloadable page package: its id, download URL, name, version, dependency
 * version, type, force and card flags and a fallback URL, plus the CompConfig parsed from the
 * package's config.json. Files live under rootDir/compId/version, and rootDir and tempDir come
 * from ComponentManager when an instance is built. Config loading is lazy: getPage, getConfigText
 * and ensureConfigLoaded use the text supplied at construction or else read config.json from the
 * version directory, and setConfig copies pages, HTTPS URLs and resources out of the CompConfig
 * into this object. Instances also serialize to a JSON snapshot in configJson and to a Parcel, and
 * compareVersion orders dotted version strings.
 */
package com.obratec.ting.android.hybridview.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.obratec.ting.android.hybridview.HybridEnv;

import app.io.JsonFieldUtils;
import app.io.IoUtils;

import app.manager.ComponentManager;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 托管页面包描述对象
 */
@SuppressWarnings("unused")
public class Component implements Parcelable {

    /**
     * Package type value that isPackageType1 checks for.
     */
    private static final int TYPE_PATCH = 1;

    private static final String CLASS_TAG = "comp";

    // comp id
    private String compId;

    // 包的url
    private String url;

    // 包的名称
    private String name;

    // 包的下载状态
    private int downloadStatus;

    // 包的版本
    private String version;

    // 包的依赖版本
    private String depVersion;

    // 包类型
    private int packageType;

    // 是否是强制更新
    private int forceFlag;

    // 是否是卡片
    private int card;

    /**
     * JSON form of this component's descriptor fields, built by the field constructor or copied
     * from the source JSON.
     */
    private String configJson;

    /**
     * Raw config.json content, either supplied to a JSON constructor or cached after the first
     * successful file read.
     */
    private String configText;

    /**
     * Parsed config, null until loaded; pages, httpsUrls and resources mirror its arrays through
     * setConfig.
     */
    private CompConfig config;

    private String tempDir = null;

    /**
     * Base for getVersionDir, getCompDir and getConfigFile, all of which return null while it is
     * empty.
     */
    private String rootDir = null;

    private CompPage[] pages;

    // 以下url需要https请求
    private String[] httpsUrls;

    // 资源列表
    private String[] resources;

    private String degradeUrl;

    /**
     * Delegates with download status 0, no dependency version, package type 0 and no fallback URL.
     */
    public Component(String compId, String url, String name, String version, int forceFlag) {
        this(compId, url, name, 0, version, null, 0, forceFlag, 0, null);
    }


    /**
     * Synchronized like setConfig so that loads do not interleave; returns false when no text is
     * available or the text is not valid JSON, which leaves any earlier config in place.
     */
    private synchronized boolean loadConfig() {
        // When readConfigText has to read the file it already sets the config, and the parse below
        // then replaces it with one built from the same text.
        String content = readConfigText();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            JSONObject configJson = new JSONObject(content);
            setConfig(new CompConfig(configJson, getVersionDir()));
            return true;
        } catch (JSONException e) {
            Log.w(CLASS_TAG, "fail to read conig from json " + configText, e);
        }
        return false;
    }

    private String readConfigText() {
        // Text supplied earlier or cached from a previous read takes precedence over the file.
        if (!TextUtils.isEmpty(configText))
            return configText;

        File configFile = getConfigFile();
        // File.length() is 0 for a missing file, so an absent config.json and an empty one are
        // both treated as having no config.
        if (configFile == null || configFile.length() <= 0) {
            return null;
        }

        String content = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(configFile);
            content = IoUtils.readString(fis);
            if (HybridEnv.isZipCacheEnabled())
                Log.d(CLASS_TAG, "read (" + configFile + ") ");

            // configText is cached only after the content parses as a CompConfig, so a file that
            // fails to parse is read again on the next call.
            setConfig(new CompConfig(new JSONObject(content), getVersionDir()));
            configText = content;
        } catch (Exception e) {
            Log.w(CLASS_TAG, "fail to read config from file " + configFile, e);
            // Any failure, whether IO or JSON, returns null and leaves configText unchanged.
            return null;
        } finally {
            IoUtils.closeQuietly(fis);
        }

        return content;
    }

    /**
     * Returns a negative, zero or positive value; a null version sorts below any non-null one.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null && version2 == null) {
            return 0;
        }

        if (version1 == null) {
            return -1;
        }

        if (version2 == null) {
            return 1;
        }

        String[] v1s = version1.split("\\.");
        String[] v2s = version2.split("\\.");

        int v1Count = v1s.length;
        int v2Count = v2s.length;

        // Segments are compared numerically in pairs, so "1.10" against "1.9" gives 1; a segment
        // that is not an integer falls back to String.compareTo, whose result may be any non-zero
        // int.
        for (int i = 0, count = Math.min(v1Count, v2Count); i < count; i++) {
            try {
                int v1 = Integer.parseInt(v1s[i]);
                int v2 = Integer.parseInt(v2s[i]);
                if (v1 > v2) {
                    return 1;
                } else if (v1 < v2) {
                    return -1;
                }
            } catch (Exception ignore) {
                int c = v1s[i].compareTo(v2s[i]);
                if (c != 0) {
                    return c;
                }
            }
        }

        // When all shared segments are equal, the version with more segments is greater, so
        // "1.2.0" beats "1.2".
        if (v1Count > v2Count) {
            return 1;
        } else if (v1Count < v2Count) {
            return -1;
        }
        return 0;

    }

    private File getConfigFile() {
        if (TextUtils.isEmpty(rootDir)) {
            return null;
        }

        String dirPath = getVersionDir();

        // config.json is expected directly inside the version directory.
        File configFile = new File(dirPath, "config.json");
        return configFile;
    }

    public String getVersion() {
        return this.version;
    }

    public int getCard() {
        return this.card;
    }

    public boolean isPackageType1() {
        return this.packageType == TYPE_PATCH;
    }

    /**
     * version比较
     */
    public boolean isNewerThan(Component comp) {
        // Comparing with null or with a component that has a different compId throws
        // IllegalArgumentException.
        if (comp == null) {
            throw new IllegalArgumentException(
                    "component is null, why are you comparing..");
        }

        if (!this.compId.equals(comp.getCompId()))
            throw new IllegalArgumentException(
                    "component id not match, why are you comparing..");

        // An empty version on the other component counts as older, and it is checked first, so two
        // empty versions give true; otherwise an empty own version gives false.
        if (TextUtils.isEmpty(comp.getVersion())) {
            return true;
        }

        if (TextUtils.isEmpty(version)) {
            return false;
        }

        return compareVersion(version, comp.getVersion()) > 0;
    }

    public boolean isForce() {
        return this.forceFlag == 1;
    }

    /**
     * Passing null clears all three mirrored arrays along with the config.
     */
    public synchronized void setConfig(CompConfig config) {
        this.config = config;
        if (config != null) {
            this.pages = config.getPages();
            this.httpsUrls = config.getHttpsUrls();
            this.resources = config.getResources();
        } else {
            this.pages = null;
            this.httpsUrls = null;
            this.resources = null;
        }
    }

    public boolean isDefaultUa() {
        // True only when a config is loaded and its default_ua is 1.
        return config != null && config.getDefaultUa() == 1 ? true : false;
    }

    /**
     * Tries one load when no config is present and returns whether a config exists afterwards.
     */
    public boolean ensureConfigLoaded() {
        if (config != null)
            return true;
        loadConfig();
        return config != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof Component)) {
            return false;
        }

        // Equality needs name, version and compId to match; hashCode uses compId alone, which
        // stays consistent because equal instances share a compId.
        return this.name.equals(((Component) o).name)
                && this.version.equals(((Component) o).version)
                && this.compId.equals(((Component) o).getCompId());
    }

    public String getDegradeUrl() {
        return degradeUrl;
    }

    public String getDepVersion() {
        return depVersion;
    }

    @Override
    public int hashCode() {
        int hashCode = this.compId.hashCode();
        return hashCode;
    }

    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    /**
     * Called from the non-Parcel constructors, so the directory is taken from ComponentManager at
     * build time and stored in tempDir.
     */
    protected String getTempDir() {
        return ComponentManager.getInstance().getExternalDir();
    }

    public String getCompId() {
        return this.compId;
    }

    /**
     * For example, rootDir "/data/comps", id "a" and version "1.0" give "/data/comps/a/1.0" when
     * File.separator is "/".
     */
    public String getVersionDir() {
        if (TextUtils.isEmpty(rootDir)) {
            return null;
        }
        return rootDir + File.separator + this.compId + File.separator
                + this.version;
    }

    public String getCompDir() {
        if (TextUtils.isEmpty(rootDir)) {
            return null;
        }
        return rootDir + File.separator + this.compId;
    }

    /**
     * Supplies rootDir in every non-Parcel constructor, so a subclass that overrides it moves the
     * whole directory layout.
     */
    protected String getRootDir() {
        return ComponentManager.getInstance().getInternalDir();
    }

    public String getName() {
        return this.name;
    }

    /**
     * An empty name returns null; otherwise a missing page list triggers one config load, and
     * pages are then matched by exact name.
     */
    public CompPage getPage(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (this.pages == null) {
            loadConfig();
        }

        if (pages != null) {
            for (CompPage page : pages) {
                if (page.getName().equals(name)) {
                    return page;
                }
            }
        }

        return null;
    }

    /**
     * May read config.json as a side effect, which also sets the config.
     */
    public String getConfigText() {
        if (TextUtils.isEmpty(configText))
            readConfigText();
        return configText;
    }

    @Override
    public String toString() {
        StringBuilder desc = new StringBuilder("");
        desc.append(KEY_COMP_ID).append(this.compId).append(", ");
        desc.append(KEY_COMP_URL).append(":").append(this.url)
                .append(KEY_COMP_NAME).append(this.name);
        desc.append(", ").append(KEY_COMP_DOWNLOAD_STATUS).append(":")
                .append(this.downloadStatus).append(", ");
        desc.append(KEY_COMP_VERSION).append(":").append(this.version)
                .append(", ");
        desc.append(KEY_COMP_CONFIG).append(":").append(this.config);

        return desc.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match Component(Parcel); the config travels as a nested Parcelable and
        // may be null.
        dest.writeString(compId);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeInt(downloadStatus);
        dest.writeString(version);
        dest.writeParcelable(config, flags);
        dest.writeString(depVersion);
        dest.writeInt(this.packageType);
        dest.writeInt(forceFlag);
        dest.writeInt(card);

        dest.writeString(configJson);
        dest.writeString(configText);
        dest.writeString(degradeUrl);
    }

    public String getConfigJson() {
        return configJson;
    }

    public String getUrl() {
        return url;
    }

    public Component(String compId, String url, String name, String version, int forceFlag, String degradeUrl) {
        this(compId, url, name, 0, version, null, 0, forceFlag, 0, degradeUrl);
    }

    public Component(String compId, String url, String name, int downloadStatus, String version, String depVersion, int packageType, int forceFlag, int card, String degradeUrl) {
        this(compId, url, name, downloadStatus, version, depVersion, packageType, forceFlag, card, 0, degradeUrl);
    }

    /**
     * Builds configJson with the same keys the JSON constructors read, omitting depversion and
     * degradeUrl when they are empty; if building fails, the error is printed and configJson stays
     * null.
     */
    protected Component(String compId, String url, String name, int downloadStatus, String version, String depVersion, int packageType, int forceFlag, int media, int card, String baseUrl) {
        this.compId = compId;
        this.url = url;
        this.name = name;
        this.downloadStatus = downloadStatus;
        this.version = version;
        this.depVersion = depVersion;
        this.packageType = packageType;
        this.forceFlag = forceFlag;
        this.card = card;
        this.degradeUrl = baseUrl;
        try {
            JSONObject configObj = new JSONObject();
            configObj.put(KEY_COMP_ID, compId);
            configObj.put(KEY_COMP_URL, url);
            configObj.put(KEY_COMP_NAME, name);
            configObj.put(KEY_COMP_DOWNLOAD_STATUS, downloadStatus);
            configObj.put(KEY_COMP_VERSION, version);

            if (!TextUtils.isEmpty(depVersion)) {
                configObj.put(KEY_COMP_DEPVERSION, depVersion);
            }

            configObj.put(KEY_COMP_PACAKGETYPE, packageType);
            configObj.put(KEY_COMP_FORCEFLAG, forceFlag);
            configObj.put(KEY_COMP_CARD, card);

            if (!TextUtils.isEmpty(baseUrl)) {
                configObj.put(KEY_COMP_BASE_URL, baseUrl);
            }

            configJson = configObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        rootDir = getRootDir();
        tempDir = getTempDir();
    }

    private static final String KEY_COMP_ID = "compId";

    private static final String KEY_COMP_URL = "url";

    private static final String KEY_COMP_NAME = "name";

    private static final String KEY_COMP_DOWNLOAD_STATUS = "down";

    private static final String KEY_COMP_VERSION = "version";

    private static final String KEY_COMP_CONFIG = "config";

    private static final String KEY_COMP_DEPVERSION = "depversion";

    private static final String KEY_COMP_PACAKGETYPE = "packagetype";

    private static final String KEY_COMP_FORCEFLAG = "isforce";

    private static final String KEY_COMP_CARD = "isCard";

    private static final String KEY_COMP_BASE_URL = "degradeUrl";


    public Component(JSONObject compJson, String configText)
            throws JSONException {
        // compId and url are required and throw JSONException when missing; the other fields fall
        // back to empty strings or 0.
        compId = compJson.getString(KEY_COMP_ID);
        url = compJson.getString(KEY_COMP_URL);
        name = compJson.optString(KEY_COMP_NAME);
        downloadStatus = compJson.optInt(KEY_COMP_DOWNLOAD_STATUS, 0);
        version = compJson.optString(KEY_COMP_VERSION);
        depVersion = compJson.optString(KEY_COMP_DEPVERSION);
        packageType = compJson.optInt(KEY_COMP_PACAKGETYPE, 0);
        forceFlag = compJson.optInt(KEY_COMP_FORCEFLAG, 0);
        card = compJson.optInt(KEY_COMP_CARD, 0);
        degradeUrl = compJson.optString(KEY_COMP_BASE_URL);
        configJson = compJson.toString();

        // The second argument is kept as config text and is not used as a directory; rootDir
        // always comes from getRootDir.
        this.configText = configText;
        rootDir = getRootDir();
        tempDir = getTempDir();

        // A non-empty text is parsed right away; otherwise loading waits for getPage,
        // getConfigText or ensureConfigLoaded, which read config.json.
        if (!TextUtils.isEmpty(this.configText)) {
            loadConfig();
        }
    }

    /**
     * Mirrors the org.json constructor field for field, reading the values through JsonFieldUtils.
     */
    public Component(JsonObject compJson, String configText)
            throws JsonParseException {
        compId = JsonFieldUtils.getString(compJson, KEY_COMP_ID);
        url = JsonFieldUtils.getString(compJson, KEY_COMP_URL);
        name = JsonFieldUtils.getStringOrEmpty(compJson, KEY_COMP_NAME);
        downloadStatus = JsonFieldUtils.getInt(compJson, KEY_COMP_DOWNLOAD_STATUS, 0);
        version = JsonFieldUtils.getStringOrEmpty(compJson, KEY_COMP_VERSION);
        depVersion = JsonFieldUtils.getStringOrEmpty(compJson, KEY_COMP_DEPVERSION);
        packageType = JsonFieldUtils.getInt(compJson, KEY_COMP_PACAKGETYPE, 0);
        forceFlag = JsonFieldUtils.getInt(compJson, KEY_COMP_FORCEFLAG, 0);
        card = JsonFieldUtils.getInt(compJson, KEY_COMP_CARD, 0);
        degradeUrl = JsonFieldUtils.getStringOrEmpty(compJson, KEY_COMP_BASE_URL);
        configJson = compJson.toString();

        this.configText = configText;
        rootDir = getRootDir();
        tempDir = getTempDir();

        if (!TextUtils.isEmpty(this.configText)) {
            loadConfig();
        }
    }

    protected Component(Parcel in) {
        compId = in.readString();
        url = in.readString();
        name = in.readString();
        downloadStatus = in.readInt();
        version = in.readString();
        // The config needs CompConfig's class loader to unparcel, and a parceled null stays null.
        config = in.readParcelable(CompConfig.class.getClassLoader());
        depVersion = in.readString();
        packageType = in.readInt();
        forceFlag = in.readInt();
        card = in.readInt();
        configJson = in.readString();
        configText = in.readString();
        degradeUrl = in.readString();

        // pages and httpsUrls are taken from the unparceled config when one was written.
        if (null != config) {
            pages = config.getPages();
            httpsUrls = config.getHttpsUrls();
        }
    }

    public static final Creator<Component> CREATOR = new Creator<Component>() {
        @Override
        public Component createFromParcel(Parcel in) {
            return new Component(in);
        }

        @Override
        public Component[] newArray(int size) {
            return new Component[size];
        }
    };

}
