/*
 * Fetches, stores and decodes tracking config files, running downloads on one shared background
 * thread. submitDownload wraps a DownloadRequest: runDownload handles the app config and
 * pollConfigDownload handles an RN bundle config, chosen by pollingMode. downloadConfigAsync
 * fetches plain JSON from a URL. loadConfig reads synchronously from the cached download, falling
 * back to the "trace.cfg" asset. Downloaded bytes are saved raw in TraceConfig.cacheDir. When
 * read, they are XORed with TraceConfig.signingKey, decompressed if ErrorReporter detects
 * compression, and parsed with Gson into a ConfigDataModel. Outcomes reach ZalviDorManager's event
 * handler as message 48 carrying the request, or message 2 carrying a model. Read and save
 * failures are also reported through reportConfigEvent.
 */
package com.obratec.ting.android.zalvidor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obratec.ting.android.zalvidor.model.ConfigDataModel;
import com.obratec.ting.android.zalvidor.model.ConfigInfo;

import app.trace.support.ErrorReporter;
import app.trace.support.IoUtils;
import app.trace.support.Log2;
import app.trace.support.NetFetcher;
import app.trace.support.XorCodec;
import exceptions.ConfigException;
import exceptions.ConfigNotModifiedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TraceConfigLoader {
    /**
     * Unlike runDownload, the bytes here are treated as plain UTF-8 JSON: no XOR, no decompression
     * and no file save. Every failure is swallowed, so nothing is posted when the fetch or parse
     * fails.
     */
    static class ConfigUrlRunnable implements Runnable {
        public String configUrl;

        public ConfigUrlRunnable(String configUrl) {
            this.configUrl = configUrl;
        }

        @Override
        public void run() {
            try {
                byte[] configData = NetFetcher.downloadWithRetry(this.configUrl, ZalviDorManager.getInstance().getTraceConfig().getUploader());
                if (configData != null) {
                    String configContent = new String(configData, "UTF-8");
                    ConfigDataModel configDataModel = (ConfigDataModel) new Gson().fromJson(configContent, ConfigDataModel.class);
                    // Message 2 is sent only when Gson produced a model and an event handler
                    // exists.
                    if (!(configDataModel == null || ZalviDorManager.getInstance().getEventHandler() == null)) {
                        ZalviDorManager.getInstance().getEventHandler().sendMessage(ZalviDorManager.getInstance().getEventHandler().obtainMessage(2, configDataModel));
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on the executor thread and sends the request to the bundle-config path or the
     * app-config path according to pollingMode.
     */
    static class DownloadRunnable implements Runnable {
        DownloadRequest request;

        DownloadRunnable(DownloadRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            if (this.request.pollingMode) {
                TraceConfigLoader.pollConfigDownload(this.request);
            } else {
                TraceConfigLoader.runDownload(this.request);
            }
        }
    }

    /**
     * Carries the inputs of one download and, after it runs, its outcome, and is itself sent to
     * the handler. resultCode stays 0 on success. The codes set below are: 20 empty URL, 21
     * IOException, 22 JsonSyntaxException, 23 ConfigException, 24 null decoded text, 25 no data,
     * ConfigNotModifiedException or any other exception, 26 null model, 27 unsupported encoding,
     * 28 too large.
     */
    public static class DownloadRequest {
        ConfigDataModel configModel;
        String errorMessage;
        String fileName;
        boolean pollingMode;
        int resultCode = 0;
        ConfigInfo.VersionInfo versionInfo;
        String url;

        public DownloadRequest(ConfigInfo.VersionInfo versionInfo, String url, String fileName, boolean pollingMode) {
            this.versionInfo = versionInfo;
            this.url = url;
            this.pollingMode = pollingMode;
            this.fileName = fileName;
        }
    }

    // Downloads the app config; the result (and parsed model, if any) is always posted to the event handler.
    private static void runDownload(DownloadRequest downloadRequest) {
        // When the request is null or no TraceConfig is set, nothing runs and nothing is posted,
        // because the finally block sits inside this check.
        ZalviDorManager traceManager = ZalviDorManager.getInstance();
        if (downloadRequest != null && traceManager.getTraceConfig() != null) {
            ConfigDataModel dataModel = null;
            try {
                Log2.log("downLoadAppConfig", "download config file url: " + downloadRequest.url);
                if (TextUtils.isEmpty(downloadRequest.url)) {
                    downloadRequest.resultCode = 20;
                } else {
                    byte[] configData = NetFetcher.downloadWithRetry(downloadRequest.url, ZalviDorManager.getInstance().getTraceConfig().getUploader());
                    if (configData == null) {
                        downloadRequest.resultCode = 25;
                    } else {
                        // The still-encoded bytes are written before decoding. A file is therefore
                        // left in place even if the size check or parsing below fails, and
                        // readDownloadedConfig later decodes it again.
                        saveConfigFile(downloadRequest.fileName, configData);
                        byte[] uncompressConfigData = XorCodec.xorWithKey(configData, TraceConfig.signingKey);
                        // reject configs larger than 4 MB
                        if (uncompressConfigData.length > 4194304) {
                            downloadRequest.resultCode = 28;
                            // errorMessage carries the size as a decimal string, for example
                            // "5000000" for a 5,000,000-byte result.
                            downloadRequest.errorMessage = new StringBuilder(String.valueOf(uncompressConfigData.length)).toString();
                        } else {
                            String configContent;
                            if (ErrorReporter.isCompressed(uncompressConfigData)) {
                                configContent = ErrorReporter.decompressToString(uncompressConfigData, "UTF-8");
                            } else {
                                configContent = new String(uncompressConfigData, "UTF-8");
                            }
                            if (configContent == null) {
                                downloadRequest.resultCode = 24;
                            } else {
                                // A null model, which Gson returns for empty text, is a failure
                                // (26) rather than an exception.
                                dataModel = (ConfigDataModel) new Gson().fromJson(configContent, ConfigDataModel.class);
                                if (dataModel == null) {
                                    downloadRequest.resultCode = 26;
                                }
                            }
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                downloadRequest.resultCode = 27;
                downloadRequest.errorMessage = ErrorReporter.safeString(e.getMessage());
            } catch (IOException e2) {
                downloadRequest.resultCode = 21;
                downloadRequest.errorMessage = ErrorReporter.safeString(e2.getMessage());
            } catch (ConfigException e3) {
                downloadRequest.resultCode = 23;
                downloadRequest.errorMessage = ErrorReporter.safeString(e3.getMessage());
            } catch (ConfigNotModifiedException e4) {
                downloadRequest.resultCode = 25;
                downloadRequest.errorMessage = ErrorReporter.safeString(e4.getMessage());
            } catch (JsonSyntaxException e5) {
                downloadRequest.resultCode = 22;
                downloadRequest.errorMessage = ErrorReporter.safeString(e5.getMessage());
            } catch (Exception e6) {
                downloadRequest.resultCode = 25;
                downloadRequest.errorMessage = ErrorReporter.safeString(e6.getMessage());
            } finally {
                downloadRequest.configModel = dataModel;
                if (traceManager.getEventHandler() != null) {
                    traceManager.getEventHandler().sendMessage(traceManager.getEventHandler().obtainMessage(48, downloadRequest));
                }
            }
        }
    }

    /**
     * A null request is ignored. Requests go to the single-thread executor, so they run one at a
     * time in submission order.
     */
    public static void submitDownload(DownloadRequest downloadRequest) {
        if (downloadRequest != null) {
            executor.execute(new DownloadRunnable(downloadRequest));
        }
    }

    /**
     * Returns false when the file is absent as well as when deletion fails.
     */
    private static boolean deleteConfigFile(String filename) {
        File file = new File(TraceConfig.cacheDir, filename);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Shares the executor with submitDownload, so it waits behind any queued downloads.
     */
    public static void downloadConfigAsync(String configUrl) {
        executor.execute(new ConfigUrlRunnable(configUrl));
    }

    /**
     * A missing asset or read error throws IOException to loadConfig, which reports it. Null
     * decoded text yields null.
     */
    private static ConfigDataModel readAssetConfig(Context context, TraceConfig traceConfig) throws IOException {
        String decodedConfig = decodeConfigBytes(traceConfig, IoUtils.readStreamBytes(context.getResources().getAssets().open("trace.cfg")));
        return decodedConfig != null ? (ConfigDataModel) new Gson().fromJson(decodedConfig, ConfigDataModel.class) : null;
    }

    /**
     * With no cached file, rawData stays null, decoding returns null and so does this method. A
     * "file not exists" event is reported only when getCachedVersionId() is positive, meaning a
     * version is recorded but its file is gone. Gson exceptions propagate to loadConfig.
     */
    private static ConfigDataModel readDownloadedConfig(TraceConfig traceConfig) {
        File downloadedConfigFile = new File(TraceConfig.cacheDir, traceConfig.getConfigFileName());
        byte[] rawData = null;
        if (downloadedConfigFile.exists()) {
            rawData = IoUtils.readFileBytes(downloadedConfigFile);
        } else if (traceConfig.getCachedVersionId() > 0) {
            Map params = new HashMap();
            params.put("errMsg", "readConfigFromDownloadPath file not exists, path : " + downloadedConfigFile.getAbsolutePath());
            reportConfigEvent(traceConfig, params);
        }
        String decodedConfig = decodeConfigBytes(traceConfig, rawData);
        return decodedConfig != null ? (ConfigDataModel) new Gson().fromJson(decodedConfig, ConfigDataModel.class) : null;
    }

    /**
     * The old file is deleted first so no stale content remains. On a write failure the partial
     * file is removed and an event is reported. Nothing is thrown, so callers go on decoding their
     * in-memory bytes.
     */
    private static void saveConfigFile(String filename, byte[] configData) {
        deleteConfigFile(filename);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(new File(TraceConfig.cacheDir, filename));
            outputStream.write(configData);
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
            deleteConfigFile(filename);
            Map map = new HashMap();
            map.put("result", "saveToFile config exception path : " + filename);
            map.put("errMsg", "" + ErrorReporter.safeString(exception.getMessage()));
            reportConfigEvent(ZalviDorManager.getInstance().getTraceConfig(), map);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    ErrorReporter.logException(e);
                }
            }
        }
    }

    /**
     * Returns false and sends nothing when the config, map or uploader is missing. Otherwise it
     * adds "localCid" to the caller's map before reporting.
     */
    public static boolean reportConfigEvent(TraceConfig traceConfig, Map<String, Object> extraArgs) {
        if (traceConfig == null || extraArgs == null || traceConfig.getUploader() == null) {
            return false;
        }
        extraArgs.put("localCid", traceConfig.getCachedVersionId());
        traceConfig.getUploader().reportEvent("download", "traceConfig", extraArgs);
        return true;
    }

    /**
     * The downloaded file wins. A null result there, such as no file, falls through silently,
     * while an exception is reported first. The bundled asset is the fallback, and null is
     * returned when both give no model.
     */
    @Nullable
    public static ConfigDataModel loadConfig(TraceConfig traceConfig, Context context) {
        Map<String, Object> params;
        ConfigDataModel dataModel;
        try {
            dataModel = readDownloadedConfig(traceConfig);
            if (dataModel != null) {
                return dataModel;
            }
        } catch (Exception e) {
            params = new HashMap<>();
            params.put("errMsg", ErrorReporter.safeString(e.getMessage()));
            reportConfigEvent(traceConfig, params);
            dataModel = null;
        }
        try {
            dataModel = readAssetConfig(context, traceConfig);
        } catch (Exception e2) {
            params = new HashMap<>();
            params.put("errMsg", ErrorReporter.safeString(e2.getMessage()));
            reportConfigEvent(traceConfig, params);
        }
        return dataModel;
    }

    public static void uploadOsInfo(String str, String str2, String str3, List<ConfigInfo.OsInfo> list) {
    }

    /**
     * Null input returns null. Any Throwable from XOR, decompression or decoding is printed,
     * reported and turned into null, so callers see only a null string.
     */
    public static String decodeConfigBytes(TraceConfig traceConfig, byte[] rawData) {
        if (rawData == null) {
            return null;
        }
        try {
            byte[] decodedBytes = XorCodec.xorWithKey(rawData, TraceConfig.signingKey);
            if (ErrorReporter.isCompressed(decodedBytes)) {
                return ErrorReporter.decompressToString(decodedBytes, "UTF-8");
            }
            return new String(decodedBytes, "UTF-8");
        } catch (Throwable th) {
            Throwable th2 = th;
            th2.printStackTrace();
            Map map = new HashMap();
            map.put("errMsg", "" + ErrorReporter.safeString(th2.getMessage()));
            reportConfigEvent(traceConfig, map);
            return null;
        }
    }

    // Downloads an RN bundle config; the callback is touched on failure and the request is always posted.
    private static void pollConfigDownload(DownloadRequest downloadRequest) {
        // As in runDownload, nothing is posted when these checks fail.
        ZalviDorManager traceManager = ZalviDorManager.getInstance();
        if (traceManager != null && downloadRequest != null && traceManager.getTraceConfig() != null) {
            try {
                Log2.log("PollingThread", "download config file url: " + downloadRequest.url);
                if (TextUtils.isEmpty(downloadRequest.url)) {
                    downloadRequest.resultCode = 20;
                } else {
                    byte[] configData = NetFetcher.downloadWithRetry(downloadRequest.url, ZalviDorManager.getInstance().getTraceConfig().getUploader());
                    if (configData == null) {
                        downloadRequest.resultCode = 25;
                    } else if (configData.length > 4194304) {
                        downloadRequest.resultCode = 28;
                        downloadRequest.errorMessage = "" + configData.length;
                    } else {
                        saveConfigFile(downloadRequest.fileName, configData);
                        byte[] decodedBytes = XorCodec.xorWithKey(configData, TraceConfig.signingKey);
                        String configContent;
                        if (ErrorReporter.isCompressed(decodedBytes)) {
                            configContent = ErrorReporter.decompressToString(decodedBytes, "UTF-8");
                        } else {
                            configContent = new String(decodedBytes, "UTF-8");
                        }
                        traceManager.getTraceCallback();
                        if (configContent != null) {
                            // Only the decoded text is cached, without JSON parsing. A null
                            // versionInfo raises NullPointerException here, which the generic
                            // catch turns into code 25.
                            RnConfigCache.getInstance().putBundleConfig(downloadRequest.versionInfo.getBundle(), downloadRequest.versionInfo.bundleVersion, configContent);
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                downloadRequest.resultCode = 27;
                downloadRequest.errorMessage = ErrorReporter.safeString(e.getMessage());
            } catch (IOException e2) {
                downloadRequest.resultCode = 21;
                downloadRequest.errorMessage = ErrorReporter.safeString(e2.getMessage());
            } catch (ConfigException e3) {
                downloadRequest.resultCode = 23;
                downloadRequest.errorMessage = ErrorReporter.safeString(e3.getMessage());
            } catch (ConfigNotModifiedException e4) {
                downloadRequest.resultCode = 25;
                downloadRequest.errorMessage = ErrorReporter.safeString(e4.getMessage());
            } catch (JsonSyntaxException e5) {
                downloadRequest.resultCode = 22;
                downloadRequest.errorMessage = ErrorReporter.safeString(e5.getMessage());
            } catch (Exception e6) {
                downloadRequest.resultCode = 25;
                downloadRequest.errorMessage = ErrorReporter.safeString(e6.getMessage());
            } finally {
                if (downloadRequest.resultCode != 0) {
                    traceManager.getTraceCallback();
                }
                // Uses the same message 48 as runDownload. configModel is never set on this path,
                // so it stays null.
                if (traceManager.getEventHandler() != null) {
                    traceManager.getEventHandler().sendMessage(traceManager.getEventHandler().obtainMessage(48, downloadRequest));
                }
            }
        }
    }

    /**
     * Checks only that the file exists, not that it decodes. Requires getTraceConfig() to be
     * non-null.
     */
    public static boolean hasDownloadedConfig() {
        return new File(TraceConfig.cacheDir, ZalviDorManager.getInstance().getTraceConfig().getConfigFileName()).exists();
    }

    /**
     * One thread with an unbounded queue. All download kinds share it, so a slow download with
     * retries delays every later one, and submissions never block or get rejected for capacity.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "埋点配置文件下载线程");
        }
    });

    public TraceConfigLoader() {
    }
}
