/*
 * Indexes tracking models by source name. Each call to register adds a new bucket under the source
 * name, holding the models whose viewId starts with the source's simple class name, grouped by
 * viewId. Every other model goes into the first bucket kept under its viewId prefix before the
 * first dash, which is created on demand. Maps and lists are concurrent collections, so
 * registration and reads may overlap, and clearCache drops every bucket.
 */
package zalvidor.track;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.zalvidor.model.BaseModel;
import com.obratec.ting.android.zalvidor.model.SpecialProperty;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.trace.support.ErrorReporter;

public class ModelCache<T extends BaseModel> {
    //sourceName是source的一个标识，source类名等
    public Map<String, List<ModelBucket<T>>> buckets = new ConcurrentHashMap<>();

    /**
     * A bucket pairs the filter properties given at registration with its models grouped by
     * viewId; buckets made for viewId prefixes keep null filter properties.
     */
    private static class ModelBucket<T> {
        public List<Map<String, String>> filterProps;
        //viewId -> models
        Map<String, List<T>> models = new ConcurrentHashMap<>();
    }

    public void clearCache() {
        buckets.clear();
    }

    public T query(@NonNull ErrorReporter.ReportContext context, SpecialProperty property) {
        // When the caller gives no key, an empty key with all fields null is passed.
        return queryWithContext(context, property, new ModelKey<T>());
    }

    public T queryWithContext(@NonNull ErrorReporter.ReportContext context, SpecialProperty property, @NonNull ModelKey<T> source) {
        throw null;
    }

    private void addModel(Map<String, List<T>> models, T model) {
        // Models with the same viewId collect in one list in the order they were registered.
        List<T> modelList = models.get(model.viewId);
        if (modelList == null) {
            modelList = new CopyOnWriteArrayList<>();
            models.put(model.viewId, modelList);
        }
        modelList.add(model);
    }

    //注册Source
    public void register(List<Map<String, String>> filterProperties, List<T> models, String sourceName) {
        // An empty model list or a missing source name registers nothing and creates no bucket.
        if (models == null || models.isEmpty() || TextUtils.isEmpty(sourceName)) {
            return;
        }

        List<ModelBucket<T>> modelBuckets = buckets.get(sourceName);
        if (modelBuckets == null) {
            modelBuckets = new CopyOnWriteArrayList<>();
            buckets.put(sourceName, modelBuckets);
        }

        ModelBucket<T> modelBucket = new ModelBucket<>();
        modelBucket.filterProps = filterProperties;
        modelBuckets.add(modelBucket);

        // Example: source a.b.HomeFragment gives HomeFragment, so viewId HomeFragment-btn stays in
        // this bucket while Other-btn goes under key Other. A name ending in a dot gives an empty
        // prefix, which every viewId starts with.
        int topIndex = sourceName.contains(".") ? sourceName.lastIndexOf(".") : -1;
        String clsName = topIndex != -1 ? sourceName.substring(topIndex + 1) : sourceName;
        for (T model : models) {
            if (TextUtils.isEmpty(model.viewId)) {
                continue;
            }
            if (model.viewId.startsWith(clsName)) {
                addModel(modelBucket.models, model);
                continue;
            }
            // Views of other sources are grouped by the part of the viewId before "-"
            int dashIndex = model.viewId.indexOf("-");
            String viewPrefix = dashIndex != -1 ? model.viewId.substring(0, dashIndex) : model.viewId;
            List<ModelBucket<T>> prefixBuckets = buckets.get(viewPrefix);
            if (prefixBuckets == null) {
                prefixBuckets = new CopyOnWriteArrayList<>();
                // The first time a prefix is seen it gets a single bucket, and every later model
                // with that prefix joins bucket zero.
                prefixBuckets.add(new ModelBucket<T>());
                buckets.put(viewPrefix, prefixBuckets);
            }
            addModel(prefixBuckets.get(0).models, model);
        }
    }

    /**
     * Names the source a query is aimed at.
     */
    public static class ModelKey<T extends BaseModel> {
        public String sourceName;
        public String sourceType;
        public String sourceId;
    }
}
