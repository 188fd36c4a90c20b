/*
 * Holds the settings for an app-log uploader. ApplogConfigBuilder has public fields and no build
 * method, so callers set its fields directly and then pass it to the ApplogConfig constructor,
 * which copies every value into a field. The builder's defaults supply the endpoint lists from
 * ApmEndpoints, a 2500 ms timeout, 5 retention days and an encryptor backed by EncryptorUtil.
 */
package apm.config;

import com.bytedance.applog.encryptor.EncryptorUtil;
import com.bytedance.services.apm.api.IHttpService;

import app.monitor.config.ApmEndpoints;

import apm.storage.ApmStorage;

import apm.api.ApmEncryptor;

import apm.api.ApmListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplogConfig {
    public final ApmStorage storage;
    public final IHttpService httpService;
    public final boolean enableLogging;
    public final boolean enableBatch;
    public final boolean enableTrace;
    public final boolean enableDebug;
    public final boolean enableRetry;
    public final boolean enableCache;
    public final boolean enableHeaderInjection;
    /**
     * The three URL lists are the only non-final fields, so they can be replaced after
     * construction; every other setting is fixed once the constructor returns.
     */
    public List<String> allowedPaths;
    public List<String> backupUrls;
    public List<String> trustedUrls;

    public final long timeoutMillis;
    public final long retentionDays;
    public final JSONObject extraParams;
    public final ApmEncryptor encryptor;
    public final Set<ApmListener> listeners;

    /**
     * Assigns references as they are, so the params object, listener set and lists are the
     * builder's own instances, and later changes made through the builder show up here.
     */
    public ApplogConfig(ApplogConfigBuilder builder) {
        extraParams = builder.extraParams;
        storage = builder.storage;
        allowedPaths = builder.allowedPaths;
        httpService = builder.httpService;
        enableBatch = builder.enableBatch;
        enableDebug = builder.enableDebug;
        enableLogging = builder.enableLogging;
        timeoutMillis = builder.timeoutMillis;
        enableTrace = builder.enableTrace;
        listeners = builder.listeners;
        backupUrls = builder.backupUrls;
        trustedUrls = builder.trustedUrls;
        retentionDays = builder.retentionDays;
        encryptor = builder.encryptor;
        enableHeaderInjection = builder.enableHeaderInjection;
        enableRetry = builder.enableRetry;
        enableCache = builder.enableCache;
    }

    public static final class ApplogConfigBuilder {
        public ApmStorage storage;
        /**
         * These defaults are the shared ApmEndpoints lists themselves, not copies, so if such a
         * list is mutable, adding to it through the builder changes the shared list.
         */
        public List<String> allowedPaths = ApmEndpoints.settingsUrls;
        public IHttpService httpService;
        public boolean enableLogging;
        public boolean enableBatch;
        public boolean enableTrace;
        public boolean enableHeaderInjection;
        public boolean enableRetry;
        public boolean enableCache;

        public List<String> backupUrls = ApmEndpoints.batchCollectUrls;
        public List<String> trustedUrls = ApmEndpoints.exceptionUrls;

        public JSONObject extraParams = new JSONObject();
        public Set<ApmListener> listeners = new HashSet<ApmListener>();
        public long retentionDays = 5;
        public long timeoutMillis = 2500;
        /**
         * The default encryptor passes the whole array and its length to EncryptorUtil; a null
         * array fails with a NullPointerException at content.length.
         */
        public ApmEncryptor encryptor = new ApmEncryptor() {
            @Override
            public byte[] encrypt(byte[] content) {
                return EncryptorUtil.encrypt(content, content.length);
            }
        };
        public boolean enableDebug = false;

        /**
         * Adds one string entry to extraParams and returns the builder so calls can be chained. A
         * JSONException from put is swallowed, so a rejected entry is dropped without notice, and
         * a repeated key overwrites the earlier value.
         */
        public ApplogConfigBuilder putParam(String key, String value) {
            try {
                extraParams.put(key, value);
            } catch (JSONException e) {
                // ignore
            }
            return this;
        }
    }
}
