/*
 * Fires configured HTTP requests before a web page loads, and later hands their results to the
 * page when it asks for the same URL. startPreRequests reads the __prerequest_id__ query parameter
 * from the page URL, fetches the matching configs and submits each one to a thread pool. There a
 * RequestChain runs a URL-parameter step followed by a network step. Outcomes return on the main
 * thread through onResult or onFailure, which record them in requestStates and forward them to any
 * consumer that asked while loading. getPreLoadResult matches requests by URL with timestamps
 * masked, and cleanUp or releasePage drops a page's requests.
 */
package com.obratec.prerequest;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import debug.DebugLogger;
import okhttp3.OkHttpClient;

public class PreRequestManager implements PreRequestCallback {

    RequestConfigProvider configProvider;
    /**
     * Requests per page container, held in a weak map so a container that is no longer referenced
     * elsewhere drops out together with its list.
     */
    WeakHashMap<PreLoadable, List<PreRequest>> pageRequests = new WeakHashMap<>();
    /**
     * Loading state, timing and result per request. PreRequest defines no equals, so lookups go by
     * object identity.
     */
    Map<PreRequest, TimedState> requestStates = new HashMap<>();
    /**
     * Core size 1 with an unbounded LinkedBlockingQueue means the pool does not grow past its
     * single core thread, so requests run one at a time in submission order.
     */
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 3, 1000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    /**
     * Task outcomes are posted through this handler, so onResult and onFailure run on the main
     * thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    PreRequestInterceptor interceptor;
    /**
     * Built on first use by a task that needs the default network step, then reused by later
     * tasks.
     */
    OkHttpClient httpClient;

    /**
     * @param interceptor    自定义拦截器，如果不传，将会使用默认的拦截器
     */
    public PreRequestManager(RequestConfigProvider configProvider, PreRequestInterceptor interceptor) {
        this.configProvider = configProvider;
        this.interceptor = interceptor;
    }

    /**
     * Adds the request to its page's list, creating the list if needed, and gives it a new
     * TimedState. Starting the same page twice appends a second set of requests to the same list.
     */
    private void addRequest(PreLoadable webContainer, PreRequest request) {
        List<PreRequest> remove = pageRequests.get(webContainer);
        if (remove == null) {
            ArrayList<PreRequest> requests = new ArrayList<>();
            requests.add(request);
            pageRequests.put(webContainer, requests);
        } else {
            remove.add(request);
        }

        requestStates.put(request, new TimedState());
    }

    @Override
    public void onResult(PreRequestResult result) {
        // A result for a request that is no longer tracked, because it was cleaned up, is dropped.
        TimedState state = requestStates.get(result.request);
        if (state == null) {
            return;
        }

        PreRequest queue = result.request;
        state.endTime = System.currentTimeMillis();
        state.result = result;
        // Any nonzero code, whether an HTTP status or -1, counts as an error.
        if (result.code != 0) {
            state.state = IRequestState.REQUEST_ERROR;
            DebugLogger.getInstance().log("onLoad error:" + result.msg);
            // The request's callback is only assigned in getPreLoadResult's loading branch, so
            // this reaches a consumer that is already waiting.
            if (queue.callback != null) {
                queue.callback.onError(result.code, result.msg);
            }
        } else {
            state.state = IRequestState.REQUEST_SUCCESS;
            DebugLogger.getInstance().log("onLoad success:" + result.data);
            if (queue.callback != null) {
                queue.callback.onSuccess(result);
            }
        }
    }

    @Override
    public void onFailure(PreRequest request, Exception e) {
        // A failure for a request that is no longer tracked is dropped, as in onResult.
        TimedState state = requestStates.get(request);
        if (state == null) {
            return;
        }

        DebugLogger.getInstance().log("onLoad onError:" + e.getMessage());

        state.endTime = System.currentTimeMillis();
        state.state = IRequestState.REQUEST_ERROR;
        // Like onResult, this notifies a consumer that asked while the request was still loading.
        state.result = new PreRequestResult(-1, e.getMessage(), request);
        if (request.callback != null) {
            request.callback.onError(-1, e.getMessage());
        }
    }

    public void cleanUp(PreLoadable webContainer) {
        if (webContainer == null) {
            return;
        }
        DebugLogger.getInstance().log("cleanUp called");
        List<PreRequest> remove = pageRequests.get(webContainer);
        // Requests are marked cancelled so that a task which has not started yet skips the
        // network. The list itself is dropped so that a later start for the same page begins afresh.
        if (remove != null && !remove.isEmpty()) {
            for (PreRequest pageStateMaps : remove) {
                // Removing the state makes any late result hit the null-state guard in onResult or
                // onFailure.
                requestStates.remove(pageStateMaps);
                pageStateMaps.canceled = true;
            }
        }
        pageRequests.remove(webContainer);
    }

    /**
     * @param webContainer 需要加载h5的容器，它作为 pageRequests 的key。用于标识请求任务的唯一性
     * @param pageUrl      webContainer 容器h5的http请求
     * @param bearableExpires 请求结果是否在承受范围内
     * @param callback     回调
     */
    public void getPreLoadResult(PreLoadable webContainer, String pageUrl, int bearableExpires, ResultCallback callback) {
        // Every path either calls the callback once now or, while the request is loading, stores
        // it for onResult or onFailure to call later.
        if (webContainer == null || TextUtils.isEmpty(pageUrl)) {
            DebugLogger.getInstance().log("getPreLoadResult url or webContainer is empty");
            if (callback != null) {
                callback.onError(-1, "params is illegal");
            }
            return;
        }

        // No list means this page was never started or has already been cleaned up.
        List<PreRequest> remove = pageRequests.get(webContainer);
        if (remove == null) {
            if (callback != null) {
                callback.onError(-1, "not config preRequests");
            }
            return;
        }

        // Both URLs go through maskTimestamps before comparison, and the first matching request in
        // the page's list decides the answer.
        String targetUrl = UrlUtils.maskTimestamps(pageUrl);
        PreRequest queue;
        for (int i = 0; i < remove.size(); i++) {
            queue = remove.get(i);
            if (queue == null) {
                continue;
            }

            String sourceUrl = UrlUtils.maskTimestamps(queue.url);
            DebugLogger.getInstance().log("request result source:" + sourceUrl + ",target:" + targetUrl);
            if (TextUtils.equals(sourceUrl, targetUrl)) {
                TimedState requestState = requestStates.get(queue);
                DebugLogger.getInstance().log("request result requestState:" + requestState);
                if (requestState == null) {
                    if (callback != null) {
                        callback.onError(-1, "requestState not found");
                    }
                    return;
                } else if (requestState.state == IRequestState.REQUEST_LOADING) {
                    DebugLogger.getInstance().log("request result REQUEST_LOADING");
                    queue.callback = callback;
                    return;
                }

                PreRequestResult result = requestState.result;
                // A state that has finished loading but holds no result is reported as not found.
                if (result == null) {
                    if (callback != null) {
                        DebugLogger.getInstance().log("request result NOT_FOUND");
                        callback.onError(-1, "response not found");
                    }
                    return;
                }

                // Only successful results are checked against bearableExpires through
                // TimedState.isExpired. An error result is returned whatever its age.
                if (requestState.state == IRequestState.REQUEST_SUCCESS
                        && requestState.isExpired(bearableExpires)) {
                    DebugLogger.getInstance().log("request result isTimeOut,start:" + requestState.startTime + ",end:" + requestState.endTime + ",bearableExpires:" + bearableExpires);
                    if (callback != null) {
                        callback.onError(-1, "response is timeout");
                    }
                    return;
                }

                if (requestState.state == IRequestState.REQUEST_SUCCESS) {
                    DebugLogger.getInstance().log("request result REQUEST_SUCCESS");
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } else {
                    if (callback != null) {
                        DebugLogger.getInstance().log("request result error:" + result.code + ",msg:" + result.msg);
                        callback.onError(result.code, result.msg);
                    }
                }
                return;
            }
        }

        // No request on this page matched the URL.
        if (callback != null) {
            DebugLogger.getInstance().log("request result NOT_FOUND");
            callback.onError(-1, "miss");
        }
    }

    public void releasePage(PreLoadable webContainer) {
        cleanUp(webContainer);
    }

    /**
     * h5页面发起加载之前调用，根据url中的__prerequest_id__提交预请求
     */
    public boolean startPreRequests(PreLoadable webContainer) {
        String loadUrl = webContainer.getLoadUrl();
        if (TextUtils.isEmpty(loadUrl)) {
            return false;
        }

        Uri parse = Uri.parse(loadUrl);
        DebugLogger.getInstance().log("onLoadStart url:" + loadUrl);
        String requestId = parse.getQueryParameter("__prerequest_id__");
        if (TextUtils.isEmpty(requestId)) {
            return false;
        }

        // Without a configProvider nothing is submitted and false is returned.
        if (configProvider != null) {
            List<RequestItemConfig> requestItems = configProvider.getRequestItems(requestId);
            if (requestItems == null || requestItems.isEmpty()) {
                DebugLogger.getInstance().log("onLoadStart no request Item Configs");
                return false;
            }

            // Each config is submitted separately. One that throws is logged and the rest still
            // go, and true is returned even if some submissions failed.
            for (int i = 0; i < requestItems.size(); i++) {
                try {
                    // Passing this as the callback routes every outcome through onResult or
                    // onFailure.
                    submitRequest(webContainer, loadUrl, requestItems.get(i), this);
                } catch (Exception e) {
                    DebugLogger.getInstance().log("submitRequest error:" + e.getMessage());
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The request is registered before the task is submitted, so its state exists when the task
     * reports back. The page URL, not the request URL, is what the task hands to
     * UrlParamInterceptor.
     */
    public Future<PreRequestResult> submitRequest(PreLoadable webContainer
            , String pageUrl, RequestItemConfig itemConfig, PreRequestCallback callback) throws Exception {
        String url = itemConfig.url;
        PreRequest request = new PreRequest(url);
        DebugLogger.getInstance().log("request start url:" + url + ",itemConfig.regexp:" + itemConfig.regexp);
        addRequest(webContainer, request);
        SubmitTask task = new SubmitTask(this, request, itemConfig, pageUrl, callback);
        return executor.submit(task);
    }

    /**
     * Runs one request on the pool thread and posts its outcome back to the main thread through
     * the given callback.
     */
    class SubmitTask implements Callable<PreRequestResult> {
        final PreRequestManager manager;
        final PreRequest request;
        final RequestItemConfig config;
        final String url;
        final PreRequestCallback callback;

        SubmitTask(PreRequestManager manager, PreRequest request
                , RequestItemConfig config, String url
                , PreRequestCallback callback) {
            this.manager = manager;
            this.request = request;
            this.config = config;
            this.url = url;
            this.callback = callback;
        }

        /**
         * The two runnables carry an outcome into mainHandler.post, so the callback's methods run
         * on the main thread.
         */
        class PostErrorRunnable implements Runnable {
            final SubmitTask task;
            final Exception error;

            PostErrorRunnable(SubmitTask task, Exception error) {
                this.task = task;
                this.error = error;
            }

            @Override
            public void run() {
                task.callback.onFailure(task.request, error);
            }
        }

        class PostSuccessRunnable implements Runnable {
            final SubmitTask task;
            final PreRequestResult result;

            PostSuccessRunnable(SubmitTask task, PreRequestResult result) {
                this.task = task;
                this.result = result;
            }

            @Override
            public void run() {
                task.callback.onResult(result);
            }
        }

        @Override
        public PreRequestResult call() throws Exception {
            try {
                // The config's regexp is copied onto the request before the chain runs, so the
                // interceptors can read it.
                request.regexp = config.regexp;
                List<PreRequestInterceptor> interceptors = new ArrayList<>();
                //第一个拦截器获得url中的参数
                interceptors.add(new UrlParamInterceptor(url));
                //第二个拦截器是真实的网络请求拦截器，未自定义时默认使用 okhttp
                if (manager.interceptor == null) {
                    if (manager.httpClient == null) {
                        manager.httpClient = new OkHttpClient();
                    }
                    interceptors.add(new OkHttpRequestInterceptor(manager.httpClient));
                } else {
                    interceptors.add(manager.interceptor);
                }

                PreRequestResult result = new RequestChain(request, interceptors).proceed();
                DebugLogger.getInstance().log("request end:" + config.url + ",response:" + result.code + ",msg:" + result.msg + ",result:" + result.data);

                // A result with an error code still goes through onResult. onFailure is only
                // reached when the chain throws.
                if (callback != null) {
                    manager.mainHandler.post(new PostSuccessRunnable(this, result));
                }

                return result;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLogger.getInstance().log("submitRequest error:" + e.getMessage());

                if (callback != null) {
                    manager.mainHandler.post(new PostErrorRunnable(this, e));
                }

                // The exception is rethrown after posting, so the returned Future fails with it as
                // well.
                throw e;
            }
        }
    }
}
