/*
 * Keeps a map of named config groups in memory and brings it up to date with one signed batch
 * request. fetchConfigsAsync runs loadCacheAndRequest on the update executor, which reads the
 * cached JSON, parses it into groupCache and then sends every group name with its cached version.
 * The response goes to mergeConfig, which merges the diff into a copy of the cached groups, swaps
 * groupCache and rewrites the cache file when something changed, and may queue one follow-up
 * request for groups reported missing or inconsistent. The shared syncFinished flag is cleared
 * when a request is sent and set again after a merge. setSigner must be called first, because
 * requestBatchDiff sends nothing without a signer.
 */
package app.abtest;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.configurecenter.model.Config;
import com.obratec.ting.android.configurecenter.model.Diff;
import com.obratec.ting.android.configurecenter.model.ExceptionGroup;
import com.obratec.ting.android.configurecenter.model.Group;
import com.obratec.ting.android.configurecenter.model.Item;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.log.LogHelper;

import app.net.http.CallbackExecutor2;
import app.net.http.RequestManager;
import app.net.http.ResponseHandler;
import app.sign.RequestSigner;
import exceptions.ConfigMissingException;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigLoader {
    /**
     * Group name to Group; stays null until a cache parse or merge succeeds, and hasConfig and
     * getItem treat null as no config. It is replaced as a whole under the instance lock rather
     * than edited entry by entry.
     */
    private androidx.collection.ArrayMap<String, Group> groupCache;
    private RequestSigner signer;
    private ConfigCenterImpl.ResultHandler listener;


    /**
     * Set by syncConfigs and fetchConfigsAsync; onResult reports the milliseconds since then as
     * the request cost, so that cost includes cache loading and merging.
     */
    long requestStartTime = 0;
    /**
     * Stamped by every response callback; the next request logs how long ago that was.
     */
    private long lastResponseTime;
    /**
     * Shared with the caller: cleared just before a request goes out and set by notifySyncFinished
     * after a merge; getItem only logs a warning while it is false.
     */
    private AtomicBoolean syncFinished;

    ConfigLoader(ConfigCenterImpl.ResultHandler listener, AtomicBoolean syncFinished) {
        this.listener = listener;
        this.syncFinished = syncFinished;
    }

    /**
     * Sends one POST whose body is a JSON array of groupName/version objects, with the names also
     * joined into the groupNames parameter. cacheContent is passed through to mergeConfig so the
     * merge starts from that snapshot. It returns without a request when there is no signer or the
     * joined names are empty.
     */
    private void requestBatchDiff(final Context context, String nameAndVJson, List<String> names, final String cacheContent) {
        if (signer == null) {
            return;
        }
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG,
                "configure batchDiffSettings,nameAndVJson:" + nameAndVJson + " groupNames:" + names + "  has cacheContent :" + (cacheContent != null));
        String groupNames = GroupNameJoiner.join(names);
        if (TextUtils.isEmpty(groupNames)) {
            return;
        }
        Map<String, String> params = this.signer.getCommonParams();
        params.put("groupNames", groupNames);
        long currentTime = System.currentTimeMillis();
        params.put("ts", currentTime + "");
        Map<String, String> headers = this.signer.getHeaders();
        // The signature is computed from the signer's headers, not from the params map that now
        // holds groupNames and ts.
        params.put("signature", this.signer.sign(headers));
        if (syncFinished != null) {
            syncFinished.set(false);
        }
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "configure request before load http request cost:" + (System.currentTimeMillis() - this.lastResponseTime));
        String url = ServerUrls.buildBatchUrl(params);
        Map<String, String> extHeaders = this.signer.getCookies();
        // Callbacks run on CallbackExecutor2; the signer's cookies go as headers and the JSON
        // array as the body.
        RequestManager.getInstance().newRequest(url).callbackExecutor(CallbackExecutor2.getInstance()).headers(extHeaders).params(params).body(nameAndVJson).enqueue(new ResponseHandler() {
            @Override
            protected void onCached(int status, Object object) {
                // A cached reply is treated as a failure: the listener gets false with the status
                // and object in the exception, and no merge happens.
                ConfigLoader.this.lastResponseTime = System.currentTimeMillis();
                if (ConfigLoader.this.listener != null) {
                    ConfigLoader.this.listener.onResult(false, ConfigLoader.this.syncFinished, new Exception("onFailure: code:" + status + ",msg:" + object));
                }
                LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "configure request onFailure code:" + status + ",msg:" + object);
                ConfigCenterImpl.getInstance().reportPerformance("configureCenter", false, status, "onError，code:" + status + ",msg:" + object);
            }

            @Override
            protected void onError(Exception error) {
                // The listener is always told of the failure, but a performance report is sent
                // only when the message is non-empty and the error is an IOException. The two
                // subclasses are checked before IOException itself so they keep their own codes,
                // -15 and -16, instead of -17.
                ConfigLoader.this.lastResponseTime = System.currentTimeMillis();
                if (ConfigLoader.this.listener != null) {
                    ConfigLoader.this.listener.onResult(false, ConfigLoader.this.syncFinished, error);
                }
                String msg = error.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "configure request onFailure:" + error.getMessage());
                    if (error instanceof UnknownHostException) {
                        ConfigCenterImpl.getInstance().reportPerformance("configureCenter", false, -15, "onError, msg:" + msg);
                    } else if (error instanceof SocketTimeoutException) {
                        ConfigCenterImpl.getInstance().reportPerformance("configureCenter", false, -16, "onError, msg:" + msg);
                    } else if (error instanceof IOException) {
                        ConfigCenterImpl.getInstance().reportPerformance("configureCenter", false, -17, "onError, msg:" + msg);
                    }
                }
            }

            @Override
            protected void onResult(int code, Object result) {
                // Only a String result is merged; any other result leaves syncFinished false and
                // the listener is not called.
                ConfigLoader.this.lastResponseTime = System.currentTimeMillis();
                if (result instanceof String) {
                    String content = (String) result;
                    // responses above 4 MB are rejected
                    if (content.length() > 4194304) {
                        LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "configure  error content.length() > 4194304");
                        ConfigCenterImpl.getInstance().reportPerformance("configureCenter", false, -10, "configure  error content.length() > 4194304");
                        return;
                    }
                    LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "configure request success");
                    ConfigLoader.this.mergeConfig(context, content, cacheContent);
                    // The elapsed time is cast to int before being reported.
                    ConfigCenterImpl.getInstance().reportCost("configureCenter", false, (int) (System.currentTimeMillis() - ConfigLoader.this.requestStartTime));
                }
            }
        });
    }

    @WorkerThread
    private String loadCachedConfig(Context context) {
        String cacheContent = AbStorage.readCacheFile("configure.cfg");
        if (cacheContent == null) {
            // migrate the legacy preference value into the cache file
            cacheContent = AbStorage.getStringPref(context, "TINGMAIN_KEY_GROUP_SETTINGS_NEW");
            if (!TextUtils.isEmpty(cacheContent)) {
                AbStorage.writeCacheFile("configure.cfg", cacheContent);
                AbStorage.removePref(context, "TINGMAIN_KEY_GROUP_SETTINGS_NEW");
            }
        }
        if (cacheContent != null && cacheContent.length() > 4194304) {
            AbStorage.deleteCacheFile("configure.cfg");
            cacheContent = null;
        }
        return cacheContent;
    }

    /**
     * A parse failure leaves groupCache as it was and reports notifyError, but the request is
     * still sent with the raw cacheContent, where mergeConfig retries the parse and falls back if
     * it fails again.
     */
    private void loadCacheAndRequest(Context context, String... names) {
        String cacheContent = loadCachedConfig(context);
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "configure handleCacheAndRequest, cache content:" + cacheContent);
        androidx.collection.ArrayMap<String, Group> cacheGroups = null;
        if (!TextUtils.isEmpty(cacheContent)) {
            try {
                cacheGroups = new Gson().fromJson(cacheContent, new TypeToken<androidx.collection.ArrayMap<String, Group>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                if (this.listener != null) {
                    this.listener.notifyError("configureCenter", e);
                }
            }
        }
        if (cacheGroups != null) {
            // Same lock as the synchronized getItem, so a reader sees either the old map or the
            // new one.
            synchronized (this) {
                this.groupCache = cacheGroups;
            }
            if (this.listener != null) {
                this.listener.notifySuccess("configureCenter");
            }
        }
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "configure handleCacheAndRequest, cache content:" + cacheContent);
        requestAllGroupsDiff(context, cacheContent, names);
    }

    /**
     * Window start time and the number of follow-up requests, read by mergeConfig and advanced by
     * updateThrottle.
     */
    static class SyncThrottle {
        long lastRequestTime = 0;
        int requestCount = 0;
    }

    SyncThrottle throttle = new SyncThrottle();
    /**
     * When set, getItem throws ConfigMissingException if no config has loaded yet instead of
     * returning null.
     */
    boolean strictMode;

    /**
     * The merge base is, in order: the parsed cacheContent; a Gson round-trip copy of groupCache,
     * so merging does not touch the live map readers use; groupCache itself; or a new empty map. A
     * null diff returns before notifySyncFinished, leaving syncFinished false.
     */
    private void mergeConfig(Context context, String response, String cacheContent) {
        androidx.collection.ArrayMap<String, Group> cacheGroups = null;
        if (cacheContent != null) {
            try {
                cacheGroups = new Gson().fromJson(cacheContent, new TypeToken<androidx.collection.ArrayMap<String, Group>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cacheGroups == null && groupCache != null) {
            try {
                cacheGroups = new Gson().fromJson(new Gson().toJson(groupCache), new TypeToken<androidx.collection.ArrayMap<String, Group>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        if (cacheGroups == null) {
            cacheGroups = groupCache;
            if (cacheGroups == null) {
                cacheGroups = new androidx.collection.ArrayMap<>();
            }
        }
        final Diff diff = Config.parseBatchDiffData(response, signer);
        if (diff == null) {
            return;
        }

        List<String> requestNames = new ArrayList<>();
        List<ExceptionGroup> exceptionGroups = new ArrayList<>();
        boolean dataChange = false;
        try {
            // Fills requestNames and exceptionGroups, gets the current retry count, and returns
            // whether cacheGroups changed; if it throws, dataChange stays false and nothing is
            // swapped in or written.
            dataChange = Config.mergeCacheAndLocal(diff, cacheGroups, requestNames, exceptionGroups, throttle.requestCount);
        } catch (Exception e) {
            // just print stack trace
            e.printStackTrace();
        }
        try {
            // After the swap, cacheContent holds the new JSON, so a follow-up request below merges
            // against the updated state. With no change, the file is written only if it is
            // missing.
            if (dataChange) {
                synchronized (ConfigLoader.this) {
                    groupCache = cacheGroups;
                }
                cacheContent = new Gson().toJson(groupCache);
                AbStorage.writeCacheFile("configure.cfg", cacheContent);
            } else if (!AbStorage.cacheFileExists("configure.cfg")) {
                AbStorage.writeCacheFile("configure.cfg", new Gson().toJson(groupCache));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // re-request groups that are missing or inconsistent, at most once per throttle window
        if ((requestNames.size() > 0 || exceptionGroups.size() > 0) && throttle.requestCount < 1) {
            // Traced from a fresh throttle: lastRequestTime 0 becomes now and the count goes from
            // 0 to 1, so the count check above fails on later merges while it stays at 1.
            updateThrottle();
            JsonArray ja = new JsonArray();
            List<String> groupNames = new ArrayList<>();
            if (requestNames.size() > 0) {
                groupNames.addAll(requestNames);
                for (String name : requestNames) {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("groupName", name);
                    // Version 0 asks for the whole group again.
                    obj.addProperty("version", 0);
                    ja.add(obj);
                }
            }
            if (exceptionGroups.size() > 0) {
                for (ExceptionGroup na : exceptionGroups) {
                    // groupNames skips names already taken from requestNames, but the body gets
                    // one entry per exception group.
                    if (!groupNames.contains(na.groupName)) {
                        groupNames.add(na.groupName);
                    }
                    JsonObject obj = new JsonObject();
                    obj.addProperty("groupName", na.groupName);
                    obj.addProperty("version", 0);
                    ja.add(obj);
                }
            }

            final String nameAndVJson = ja.toString();
            // The follow-up merge will call notifySyncFinished again when its response arrives.
            requestBatchDiff(context, nameAndVJson, groupNames, cacheContent);
            if (exceptionGroups.size() > 0) {
                Map<String, Object> params = new HashMap<>();
                // One map is refilled for each exception group before that group's report is
                // logged.
                for (ExceptionGroup group : exceptionGroups) {
                    params.put("groupName", group.groupName);
                    params.put("groupVersion", group.version);
                    params.put("itemSize", group.clientItemNum);
                    params.put("serverItemSize", group.serverItemNum);
                    params.put("itemValues", group.itemValues);
                    ConfigCenterImpl.getInstance().reportLog("configure", "configData", params);
                }
            }
            requestNames.clear();
            exceptionGroups.clear();
        }
        // Runs after the follow-up request, if any, is queued, so syncFinished ends up true even
        // though that request cleared it.
        notifySyncFinished();
    }

    private void notifySyncFinished() {
        if (syncFinished != null) {
            syncFinished.set(true);
        }
        if (this.listener != null) {
            this.listener.onResult(true, syncFinished, null);
        }
    }

    /**
     * Cached groups with items send their version, and groups with null or empty items send 0. A
     * null Group is left out of the body but its name still goes into groupNames. Requested names
     * that are not cached are added with version 0. Example: cache {a: version 5 with items},
     * names [a, b] gives body [{a,5},{b,0}] and groupNames [a, b].
     */
    private void requestAllGroupsDiff(Context context, String cacheContent, String... names) {
        List<String> groupNames = new ArrayList<>();
        List<String> newNames = new ArrayList<>(Arrays.asList(names));
        JsonArray ja = new JsonArray();
        if (groupCache != null) {
            for (Map.Entry<String, Group> entry : groupCache.entrySet()) {
                groupNames.add(entry.getKey());
                newNames.remove(entry.getKey());
                Group group = entry.getValue();
                if (group != null) {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("groupName", entry.getKey());
                    if (group.items != null && group.items.size() != 0) {
                        obj.addProperty("version", group.version);
                    } else {
                        obj.addProperty("version", 0);
                    }
                    ja.add(obj);
                }
            }
        }

        for (String name : newNames) {
            JsonObject obj = new JsonObject();
            obj.addProperty("groupName", name);
            obj.addProperty("version", 0);
            ja.add(obj);
            groupNames.add(name);
        }
        final String nameAndVJson = ja.toString();
        requestBatchDiff(context, nameAndVJson, groupNames, cacheContent);
    }

    // counts retries; the count restarts at 1 once ten minutes have passed since the window began
    private void updateThrottle() {
        // Example: lastRequestTime 0 becomes now and the count goes to 1; a call eleven minutes
        // later resets the window to that call and the count to 1.
        if (throttle.lastRequestTime > 0) {
            if (System.currentTimeMillis() - throttle.lastRequestTime > 10 * 60 * 1000) {
                throttle.lastRequestTime = System.currentTimeMillis();
                throttle.requestCount = 1;
                return;
            }
            ++throttle.requestCount;
        } else {
            throttle.lastRequestTime = System.currentTimeMillis();
            ++throttle.requestCount;
        }
    }

    /**
     * Only the file is deleted; groupCache in memory is kept, so hasConfig and getItem keep
     * working until the next load.
     */
    void clearCache(Context context) {
        AbStorage.deleteCacheFile("configure.cfg");
    }

    /**
     * Writes an encoded copy of the cache to en_config.cfg and returns that file, or null when
     * there is no cache or encoding or writing throws.
     */
    File exportCacheFile() {
        final String content = AbStorage.readCacheFile("configure.cfg");
        if (content != null) {
            try {
                String encodeContent = AbStorage.xorEncodeBase64(content, "");
                return AbStorage.writeCacheFile("en_config.cfg", encodeContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    boolean hasConfig() {
        return groupCache != null;
    }

    /**
     * With no cached groups it goes through the executor, which loads the file first. Otherwise it
     * sends the diff request on the calling thread with null cacheContent, so mergeConfig copies
     * groupCache as its base.
     */
    void syncConfigs(Context context, String[] names) {
        requestStartTime = System.currentTimeMillis();
        if (groupCache == null || groupCache.size() <= 0) {
            fetchConfigsAsync(context, names);
        } else {
            requestAllGroupsDiff(context, null, names);
        }
    }

    @Nullable
    public synchronized Item getItem(final String group, final String name) {
        if (name == null || group == null) {
            return null;
        }
        if (groupCache == null) {
            if (strictMode) {
                throw new ConfigMissingException(group, name);
            }
            return null;
        }
        final String gn = group.trim();
        final String na = name.trim();
        if (!syncFinished.get()) {
            Logger.w(ConfigCenterImpl.TAG, gn + ":" + na + " load from config center value before sync finish");
        }
        Group tmp = groupCache.get(gn);
        if (tmp != null && tmp.items != null) {
            for (Item item : tmp.items) {
                if (na.equals(item.name)) {
                    item.group = gn;
                    return item;
                }
            }
        }
        return null;
    }

    public void setSigner(RequestSigner signer) {
        this.signer = signer;
    }

    public void fetchConfigsAsync(final Context context, final String... names) {
        requestStartTime = System.currentTimeMillis();
        ConfigCenterImpl.getInstance().runInUpdateExecutor(new Runnable() {
            @Override
            public void run() {
                loadCacheAndRequest(context, names);
            }
        });
    }
}
