/*
 * Holds a deserialized tracking configuration, and initLogicPages rebuilds process-wide static
 * lookup tables from it. Those tables are metaId flag maps, click-to-trace id links, global
 * resources by metaId, per-page config lists, scrollable view ids and the ModelCache registries
 * for tracks, scroll depths and scrolls. Callers read the statics after initLogicPages has run,
 * and a config with no configs entries leaves the previous tables in place. getProperty walks a
 * dotted path through nested maps or members. findProperties checks a list of name/value filters
 * and returns false as soon as an entry lacks a name or value.
 */
package com.obratec.ting.android.zalvidor.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import zalvidor.track.ModelCache;

import app.trace.support.ErrorReporter;

public class ConfigDataModel extends BaseModel {
    @SerializedName("configs")
    public List<ConfigModel> configModels;
    public List<ConfigModel.DialogView> dialogs;
    public String appVersion;//应用版本号
    public String version; //配置表版本号
    public String platform;
    @SerializedName("realTimeMetaIds")
    public List<Integer> realTimeMetaIds;
    @SerializedName("traceIds")
    public List<TrackClickModel> traceIdMetaIds;
    @SerializedName("gResources")
    public List<ResouceModel> gResouces;
    public Map<String,String> pathMap;

    /**
     * Config models grouped by pageId; each list is a CopyOnWriteArrayList, which tolerates
     * iteration while another thread appends.
     */
    private static Map<String, List<ConfigModel>> pageConfigModels = new ConcurrentHashMap<>(); //页面级别缓存信息
    /**
     * Keys are view ids resolved through pathMap from scroll paths; every value written is an
     * empty string, so only key presence matters.
     */
    public static Map<String,String> viewScrollConfigs = new ConcurrentHashMap<>();
    /**
     * These three maps act as sets: every value written is true, so containsKey is the meaningful
     * check.
     */
    public static Map<Integer,Boolean> realTimeMetaIdMap = new ConcurrentHashMap<>();
    public static Map<Integer,Boolean> traceMetaIdMap = new ConcurrentHashMap<>();
    public static Map<Integer,Boolean> clickMetaIdMap = new ConcurrentHashMap<>();
    public static Map<Integer,ResouceModel> gResoucesMap = new ConcurrentHashMap<>();
    /**
     * Maps a click metaId to its trace metaId; a later entry with the same click id overwrites the
     * earlier one.
     */
    public static Map<Integer,Integer> traceClickIdMap = new ConcurrentHashMap<>();
    /**
     * Registries refilled for each ConfigModel in initLogicPages, registered with that model's
     * keyProperties and pageId.
     */
    public static ModelCache<ConfigModel.TrackEvent> trackEventConfigs = new ModelCache<>();
    public static ModelCache<ConfigModel.ScrollDepths> scrollDepthConfigs = new ModelCache<>();
    public static ModelCache<ConfigModel.Scroll> pageScrollConfigs = new ModelCache<>();

    private static final String TAG_PROPERTY_VALUE = "value";
    private static final String TAG_PROPERTY_NAME = "name";
    private static final String TAG_PROPERTY_DATAS = "datas.";
    private static final String TAG_PROPERTY_PAGEDATAS = "pageData.";
    private static final String TAG_DOT_CHAR = ".";
    /**
     * Regex form of the dot, because String.split takes a regular expression and a bare "." would
     * match every character.
     */
    private static final String SPLIT_DOT_CHAR = "\\.";

    /**
     * Rebuilds every static table from this instance and returns this for chaining. Nothing is
     * cleared or rebuilt when configModels is null or empty, so the previous configuration stays
     * active.
     */
    public ConfigDataModel initLogicPages() {
        if(configModels != null && !configModels.isEmpty()) {
            // All tables are cleared before refilling so entries from an earlier config do not
            // survive; readers on other threads may briefly see empty or partly filled tables.
            trackEventConfigs.clearCache();
            scrollDepthConfigs.clearCache();
            pageScrollConfigs.clearCache();
            pageConfigModels.clear();
            viewScrollConfigs.clear();
            realTimeMetaIdMap.clear();
            traceMetaIdMap.clear();
            clickMetaIdMap.clear();
            traceClickIdMap.clear();
            gResoucesMap.clear();
            if(realTimeMetaIds != null && !realTimeMetaIds.isEmpty()){
                for(Integer metaId: realTimeMetaIds){
                    if(metaId != null){
                        realTimeMetaIdMap.put(metaId,true);
                    }
                }
            }
            if(traceIdMetaIds != null && !traceIdMetaIds.isEmpty()){
                for(TrackClickModel clickModel: traceIdMetaIds){
                    if(clickModel != null){
                        // Each pair fills three tables, e.g. clickMetaId 7 with traceIdMetaId 3
                        // gives traceMetaIdMap {3=true}, clickMetaIdMap {7=true} and
                        // traceClickIdMap {7=3}.
                        traceMetaIdMap.put(clickModel.traceIdMetaId,true);
                        clickMetaIdMap.put(clickModel.clickMetaId,true);
                        traceClickIdMap.put(clickModel.clickMetaId,clickModel.traceIdMetaId);
                    }
                }
            }
            if(gResouces != null && !gResouces.isEmpty()){
                for(ResouceModel gResouce: gResouces){
                    if(gResouce != null){
                        // With duplicate metaIds the resource that comes last in list order is
                        // kept.
                        gResoucesMap.put(gResouce.metaId,gResouce);
                    }

                }
            }

            for (ConfigModel configModel : configModels) {
                // Fills this model's logicPagesSet from its track view ids.
                configModel.findLogicPages();

                trackEventConfigs.register(configModel.keyProperties, configModel.trackEvens, configModel.pageId);
                scrollDepthConfigs.register(configModel.keyProperties, configModel.scrollDepths, configModel.pageId);
                pageScrollConfigs.register(configModel.keyProperties, configModel.scrolls, configModel.pageId);
                // Models without a pageId are still registered in the caches above but are left
                // out of pageConfigModels.
                if(!TextUtils.isEmpty(configModel.pageId)) {
                    List<ConfigModel> configs = pageConfigModels.get(configModel.pageId);
                    if(configs == null) {
                        // The first model for a page creates the list; later models with the same
                        // pageId append to it in config order.
                        configs = new CopyOnWriteArrayList<>();
                    }
                    configs.add(configModel);
                    pageConfigModels.put(configModel.pageId, configs);
                }
                if(configModel.scrolls != null && !configModel.scrolls.isEmpty()) {
                    for(ConfigModel.Scroll scroll : configModel.scrolls) {
                        // Scrolls without paths add nothing to viewScrollConfigs.
                        if(scroll.scrollPaths == null) {
                            continue;
                        }
                        for(Integer path : scroll.scrollPaths) {
                            // Path numbers are looked up as decimal strings, e.g. path 12 reads
                            // pathMap key "12"; pathMap must be non-null whenever some scroll has
                            // paths, or this throws NullPointerException.
                            String viewId = pathMap.get("" + path);
                            if(TextUtils.isEmpty(viewId)) {
                                continue;
                            }
                            viewScrollConfigs.put(viewId, "");
                        }
                    }
                }
            }
        }

        return this;
    }

    private static boolean matchPropertys(String property, String data, final ErrorReporter.ReportContext context) {
        if (!TextUtils.isEmpty(property) && !TextUtils.isEmpty(data)) {
            throw null;
        }
        return false;
    }

    /**
     * Resolves a dot-separated path against ctx. For example, "user.name" reads key "user" from a
     * Map ctx, then member "name" of the result via ErrorReporter.getMember. Returns
     * String.valueOf of the final value, or null when the path resolves to null. pathProperty must
     * be non-null.
     */
    public static String getProperty(Object ctx, String pathProperty) {
        String[] propertyList = pathProperty.split(SPLIT_DOT_CHAR);
        // split never returns null; the array is empty only when pathProperty consists solely of
        // dots, e.g. "..", which yields null here.
        if(propertyList == null || propertyList.length == 0) {
            return null;
        }
        Object obj = ctx;
        for (String property : propertyList) {
            if (obj instanceof Map) {
                obj = ((Map) obj).get(property);
            } else {
                obj = ErrorReporter.getMember(obj, property);
            }
        }
        if(obj == null) {
            return null;
        }
        return String.valueOf(obj);
    }

    //check data whether satisfied with the configData
    public static boolean findProperties(List<Map<String, String>> dataProperties,
                                         final ErrorReporter.ReportContext context) {
        // A null list fails, an empty list passes, and every entry must pass for the result to be
        // true.
        if(dataProperties == null) {
            return false;
        }
        for(Map<String, String> config : dataProperties) {
            String property = config.get(TAG_PROPERTY_NAME);
            String data = config.get(TAG_PROPERTY_VALUE);
            // One entry missing its name or value fails the whole check at once.
            if(TextUtils.isEmpty(property) || TextUtils.isEmpty(data)) {
                return false;
            }
            // The marker is used as a regex by split, and the text after its first occurrence goes
            // to matchPropertys after the configured value, e.g. "datas.id" gives "id". "datas."
            // is tested first, and names containing neither marker pass without a check.
            if(property.contains(TAG_PROPERTY_DATAS)){
                String[] propertyList = property.split(TAG_PROPERTY_DATAS);
                // A name that ends right at the marker leaves nothing after it, so the filter
                // fails.
                if(propertyList.length <= 1) {
                    return false;
                }
                if(!matchPropertys(data,propertyList[1], context)){
                      return false;
                }
            }else if(property.contains(TAG_PROPERTY_PAGEDATAS)){
                String[] propertyList = property.split(TAG_PROPERTY_PAGEDATAS);
                if(propertyList.length <= 1) {
                    return false;
                }
                if(!matchPropertys(data,propertyList[1], context)){
                      return false;
                }
            }

        }

        return true;
    }

    /**
     * True once initLogicPages has stored at least one model with a non-empty pageId.
     */
    public static boolean hasPageConfig() {
        return !pageConfigModels.isEmpty();
    }

    public static ConfigModel getPageConfigModel(String pageId, String viewId, final ErrorReporter.ReportContext context) {
        return null;
    }

    public static ConfigModel findPageConfigModel(String pageId, String viewId, final ErrorReporter.ReportContext context) {
        return null;
    }
}
