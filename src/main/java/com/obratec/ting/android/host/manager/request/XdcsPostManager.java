/*
 * Uploads statistics records and event payloads to collection URLs. Records go through
 * isUploadEnabled and uploadRecord, which filters and annotates events, serialises the record
 * asynchronously and hands the JSON to postToUrlAsync. postEventWithCallback sends some URLs as
 * direct requests and the rest down that same async path. postToUrlAsync runs posts on one worker
 * thread, sending a plain JSON body for URLs in a configured list and a gzipped one otherwise.
 * That list and the header-key list are static and filled lazily from the config center. init must
 * run before any async post, because it creates the executor.
 */
package com.obratec.ting.android.host.manager.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsEvent;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsRecord;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.JsonParseTask;
import app.util3.PrivacyPolicyChecker;
import app.abtest.ConfigCenterImpl;
import app.network.AppConfig2;
import freeflow.FreeFlowHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import callback.ResultCallback;


/**
 * xdcs后台服务器数据上传工具
 */
public class XdcsPostManager implements IXdcsPost {

    /**
     * Full URLs, each the XDCS collect host plus a configured path, whose posts get a plain JSON
     * body instead of gzip; empty until loadPostUrlPaths finds a non-empty config value.
     */
    private static final List<String> postUrlPaths = new ArrayList<>();
    /**
     * Lower-cased header names read from config and handed out by getSimplifyHeaderKeys.
     */
    private static final List<String> simplifyHeaderKeys = new ArrayList<>();
    private Context context;
    /**
     * Single-thread executor created in init; it must exist before postToUrlAsync submits work to
     * it.
     */
    private ExecutorService postExecutor;


    private XdcsPostManager() {

    }

    @NonNull
    private static List<String> splitToList(@NonNull String originValue) {
        List<String> resultList = new ArrayList<>();
        if (originValue.contains(",")) {
            try {
                String[] keys = originValue.split(",");
                Collections.addAll(resultList, keys);
            } catch (Exception ignored) {
            }
        } else {
            resultList.add(originValue);

        }

        return resultList;
    }

    @NonNull
    public static List<String> getSimplifyHeaderKeys() {
        // An empty list triggers a load on every call, so while the config value is empty the
        // lookup repeats each time.
        if (simplifyHeaderKeys.size() == 0) {
            loadSimplifyHeaderKeys();
        }

        return simplifyHeaderKeys;
    }

    private boolean shouldSkipEvent(XdcsEvent event) {
        // NETWORKINFO events are dropped only while the xdcsNetEventEnabled switch is off; events
        // of other types are never skipped here.
        boolean disableXdcsNetEventType = !AppConfig2.xdcsNetEventEnabled;
        return disableXdcsNetEventType && TextUtils.equals(event.getType(), "NETWORKINFO");
    }

    /**
     * Synchronized, with the size rechecked inside, so concurrent first callers load the keys only
     * once.
     */
    private static synchronized void loadSimplifyHeaderKeys() {
        if (simplifyHeaderKeys.size() > 0) {
            return;
        }

        String headerKeysToRemove = ConfigCenterImpl.getInstance().getStringOrDefault("android", "xdcs_simplify_header_keys", "");
        if (TextUtils.isEmpty(headerKeysToRemove)) {
            return;
        }

        // Locale.ROOT keeps the case conversion independent of the device language.
        headerKeysToRemove = headerKeysToRemove.toLowerCase(Locale.ROOT);
        List<String> keys = splitToList(headerKeysToRemove);
        simplifyHeaderKeys.addAll(keys);
    }


    private static synchronized void loadPostUrlPaths() {
        if (postUrlPaths.size() > 0) {
            return;
        }

        String urlPaths = ConfigCenterImpl.getInstance().getStringOrDefault("android", "xdcs_simplify_url_path", "");
        if (TextUtils.isEmpty(urlPaths)) {
            return;
        }

        List<String> urlPathList = splitToList(urlPaths);
        for (String stringUrlPath : urlPathList) {
            if (stringUrlPath == null) {
                continue;
            }

            // Each path becomes a full URL by prefixing the XDCS collect host, so isJsonPostUrl
            // compares whole URLs; duplicates are added only once.
            String xdcsUrl = ServerUrlConfig.getInstanse().getXDCSCollectAddressHost() + stringUrlPath;
            if (!postUrlPaths.contains(xdcsUrl)) {
                postUrlPaths.add(xdcsUrl);
            }
        }
    }

    public static boolean isJsonPostUrl(String url) {
        if (url == null) {
            return false;
        }

        // The list is loaded on first use; with an empty config value it stays empty, and each
        // call tries again.
        if (postUrlPaths.size() == 0) {
            loadPostUrlPaths();
        }

        return postUrlPaths.contains(url);
    }

    @Override
    public void postRecord(XdcsRecord record, boolean isLiveStreamPost) {
        // Records go to the listen-track URL, which needs both the master switch and
        // listenTrackEnabled.
        String url = ServerUrlConfig.getInstanse().getPostIting();
        if(!isUploadEnabled(url)){
            return;
        }

        uploadRecord(url, record);
    }
    private void uploadRecord(String url, XdcsRecord record) {
        if (record == null) {
            return;
        }

        List<XdcsEvent> events = record.events;
        if (!CommonUtils.isCollectionEmpty(events)) {
            boolean needCheckEmpty = false;
            // Walks the list backwards so remove(i) only shifts entries that have already been
            // visited.
            for (int i = events.size() - 1; i >= 0; i--) {
                XdcsEvent e = events.get(i);
                if (e != null) {
                    if (shouldSkipEvent(e)) {
                        events.remove(i);
                        needCheckEmpty = true;
                        continue;
                    }
                    //增加附加属性，数据上传前检测封装
                    final Map<String, String> prop = e.getProps();
                    // isOrderFreeFlow is added only when the event has props and the privacy
                    // policy is agreed; without a free-flow service the value is "false".
                    if (null!=prop && PrivacyPolicyChecker.isPrivacyPolicyAgreed(BaseApplication.getMyApplicationContext())) {
                        IFreeFlowService service = FreeFlowHelper.getFreeFlowService();
                        boolean isFreeFlow = false;
                        if (null!=service) {
                            isFreeFlow = service.isFlowActive();
                        }
                        prop.put("isOrderFreeFlow", ""+isFreeFlow);
                    }



                }
            }
            // Only a record emptied by this filtering is dropped; a record that arrived with no
            // events is still serialised and posted.
            if (needCheckEmpty && CommonUtils.isCollectionEmpty(events)) {
                Logger.d("XdcsPostManager", "ignore and not upload");
                return;
            }
        }


        JsonParseTask<String> jsonTask = new JsonParseTask<>();
        // Serialisation runs asynchronously, and its onError does nothing, so a failure here means
        // nothing is posted.
        jsonTask.toJsonAsync(record, new JsonParseTask.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty result, or one of 512000 characters or more, is logged and not posted.
                if (!TextUtils.isEmpty(result) && result.length() < 512000) {
                    postToUrlAsync(url, result, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(@Nullable String response) {

                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            Logger.d("XdcsPostManager", "onError code=" + errCode + ",message=" + errMsg);
                        }
                    });
                } else {
                    Logger.d("XdcsPostManager", "result null or exceed size");
                }
            }

            @Override
            public void onError(Exception ex) {
            }
        });
    }

    @Override
    public void postEvent(String url, String content) {
        // Delegates straight to XDCSCollectUtil, without going through isUploadEnabled.
        XDCSCollectUtil.statErrorToXDCS(url, content);
    }

    @Override
    public void postEventWithCallback(String url, String content, final app.net.callback.ResultCallback<String> resultCallback) {
        if (!isUploadEnabled(url)) {
            return;
        }
        // Content that is null or longer than 512000 characters is dropped without calling
        // resultCallback.
        if (content != null && content.length() <= 512000) {
            postToUrlWithCallback(url, content, new ResultCallback<String>() {
                @Override
                public void onSuccess(@Nullable String response) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(response);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (resultCallback != null) {
                        resultCallback.onError(code, message);
                    }
                }
            });
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;

        // One worker thread with a queue of 30: posts run one at a time in submission order, and
        // once 30 are waiting, further posts go to the rejection handler.
        postExecutor = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(30), new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                return new Thread(runnable, "xdcs_post_thread");
            }
        }, new RejectedExecutionHandler() {
            // Rejected posts are dropped; only XdcsPostTask instances get their URL logged.
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
                if (runnable instanceof XdcsPostTask) {
                    Logger.e("XdcsPostManager", "task is rejected " + ((XdcsPostTask) runnable).getUrl());
                }
            }
        });
    }

    /**
     * Wraps the post work together with its URL so the rejection handler can log which URL was
     * lost.
     */
    class XdcsPostTask implements Runnable {
        String url;
        Runnable task;

        public XdcsPostTask(String url, Runnable task) {
            this.url = url;
            this.task = task;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void run() {
            task.run();
        }
    }

    public void postToUrlWithCallback(final String url, final String content, final ResultCallback<String> resultCallback) {
        // Null or empty content returns without calling resultCallback.
        if (content == null || TextUtils.isEmpty(content)) {
            return;
        }
        // The register-flow and CDN URLs are posted directly as strings. The collect-error URL is
        // sent as an octet-stream body with collectErrorOption. Every other URL goes through the
        // single-thread executor.
        if (url.equals(ServerUrlConfig.getInstanse().getPostRegisterFlow()) || url.equals(ServerUrlConfig.getInstanse().getPostCDN())) {
            CommonRequestM.getInstanse().basePostRequestWithStr(url, content, resultCallback, new CommonRequestM.ResponseParser<String>() {
                @Override
                public String success(String response) throws Exception {
                    return response;
                }
            });
        } else if (ServerUrlConfig.getInstanse().collectError().equals(url)) {
            CommonRequestM.getInstanse().basePostRequest(url, null, resultCallback, new CommonRequestM.ResponseParser<String>() {
                @Override
                public String success(String str) throws Exception {
                    return str;
                }
            }, content, AppConfig2.collectErrorOption, "application/octet-stream");
        } else {
            postToUrlAsync(url, content, resultCallback);
        }
    }

    private void postToUrlAsync(final String url, final String content, final ResultCallback<String> resultCallback) {
        // Nothing is queued until the privacy policy is agreed, and resultCallback is not called
        // in that case.
        if (!PrivacyPolicyChecker.isPrivacyPolicyAgreed(BaseApplication.getMyApplicationContext())) {
            Logger.d("XdcsPostManager", "not agree no upload");
            return;
        }

        postExecutor.execute(new XdcsPostTask(url, new Runnable() {
            @Override
            public void run() {
                Logger.d("XdcsPostManager", "start post url " + url + " time " + System.currentTimeMillis());

                // URLs from the configured list get a plain JSON body; all others are sent
                // gzipped.
                if (isJsonPostUrl(url)) {
                    CommonRequestM.basePostRequestJsonStrSync(url, content, resultCallback, new CommonRequestM.ResponseParser<String>() {
                        @Override
                        public String success(String response) throws Exception {
                            Logger.d("XdcsPostManager", "call post content " + response);
                            return response;
                        }
                    });
                } else {
                    CommonRequestM.basePostRequestWithGzipedStrSync(url, content, resultCallback, new CommonRequestM.ResponseParser<String>() {
                        @Override
                        public String success(String response) throws Exception {
                            Logger.d("XdcsPostManager", "call post content " + response);
                            return response;
                        }
                    });
                }

                Logger.d("XdcsPostManager", "end post content " + System.currentTimeMillis());
            }
        }));
    }

    /**
     * Encodes the string as UTF-8 and compresses it through CommonRequestM.GzipCompressStream. The
     * stream is closed before toByteArray, so the result includes whatever it writes on close.
     * Returns null if an IOException occurs.
     */
    public static byte[] gzipCompress(@NonNull String content) {
        ByteArrayOutputStream bos = null;
        OutputStream gzipos;
        byte[] data = null;
        try {
            byte[] b = content.getBytes(StandardCharsets.UTF_8);
            bos = new ByteArrayOutputStream();
            gzipos = new CommonRequestM.GzipCompressStream(bos);
            gzipos.write(b);
            gzipos.close();
            data = bos.toByteArray();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                    bos = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    @Override
    public void postRecordNow(XdcsRecord record) {
        // Uses the error-info URL, which needs errorTrackEnabled and listenTrackEnabled as well as
        // the master switch.
        if(!isUploadEnabled(ServerUrlConfig.getInstanse().getPostErrorInfo())){
            return;
        }
        uploadRecord(ServerUrlConfig.getInstanse().getPostErrorInfo(), record);
    }
    /**
     * An empty URL or a disabled master switch rejects everything. Each of the four known URLs
     * adds its own switches, and all of them require listenTrackEnabled. For example, the CDN URL
     * needs xdcsEnabled, cdnTrackEnabled and listenTrackEnabled. Any other URL passes once the
     * master switch is on.
     */
    public boolean isUploadEnabled(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        //总开关
        if(!AppConfig2.xdcsEnabled){
            return false;
        }
        //听单打点
        if(url.equals(ServerUrlConfig.getInstanse().getPostIting())){
            //收听打点开关
            return AppConfig2.listenTrackEnabled;
        }
        //错误打点
        if(url.equals(ServerUrlConfig.getInstanse().getPostErrorInfo())){
            //错误打点开关、收听打点开关
            return AppConfig2.errorTrackEnabled && AppConfig2.listenTrackEnabled;
        }
        //cdn 流量打点
        if(url.equals(ServerUrlConfig.getInstanse().getPostCDN())){
            //cdn流量打点开关、收听打点开关
            return AppConfig2.cdnTrackEnabled && AppConfig2.listenTrackEnabled;
        }
        //流量打点
        if(url.equals(ServerUrlConfig.getInstanse().getPostTrafficData())){
            //错误打点开关、收听打点开关
            return AppConfig2.errorTrackEnabled  && AppConfig2.listenTrackEnabled ;
        }

        //其他
        return true;
    }
}
