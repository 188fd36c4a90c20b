/*
 * Runs a request's cookie header through the configured CookieFilter and sends the result in place
 * of the original. Successful responses go to the manager's listener, while non-2xx responses and
 * exceptions are reported as failures, which blacklists the URL for later requests. The
 * interceptor is switched on by the manager's report flag and needs a non-null filter. Blacklisted
 * URLs and requests without a cookie header go through untouched.
 */
package net.garvevia;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieOptimizeInterceptor  implements Interceptor {

    private static final String TAG = "f";

    private CookieFilter cookieOptimizer;

    public CookieOptimizeInterceptor(CookieFilter optimizer) {
        this.cookieOptimizer = optimizer;
    }

    @Override
    public Response intercept(Chain chain)throws IOException {
        // No installed manager means no configuration to read, so the request proceeds as is.
        if (CookieHookManager.INSTANCE == null) {
            return chain.proceed(chain.request());
        }
        boolean verbose = CookieHookManager.getInstance().isVerbose();
        Request oriRequest = chain.request();
        String url = oriRequest.url().toString();
        if((!CookieHookManager.getInstance().isReportEnabled()) || cookieOptimizer == null){
            if(verbose){
                CookieHookManager.getInstance().logDebug(TAG,"cookie hook not open");
            }
            return chain.proceed(chain.request());
        }

        if(CookieHookManager.getInstance().isBlacklisted(url)){
            if(verbose) {
                CookieHookManager.getInstance().logDebug(TAG, "cookie hook intercept url:" + url);
            }
            return chain.proceed(chain.request());
        }

        // header() returns the last cookie header value, and only that value is filtered.
        String originalCookie = oriRequest.header("cookie");
        if(originalCookie == null ){
            return chain.proceed(chain.request());
        }

        try {
            long start = System.currentTimeMillis();
            String targetCookie = cookieOptimizer.filter(url,originalCookie, oriRequest);
            // The header is replaced only when the filter returns something non-empty that differs
            // from the original. In every other case the original cookie is sent.
            if(!TextUtils.isEmpty(targetCookie) && !TextUtils.equals(targetCookie, originalCookie)){
                oriRequest = oriRequest.newBuilder().removeHeader("cookie").addHeader("cookie", targetCookie).build();
                if(verbose) {
                    CookieHookManager.getInstance().logDebug(TAG, "cookie optimize cost :" + (System.currentTimeMillis() - start));
                }
            }
            Response response = chain.proceed(oriRequest);
            if (!response.isSuccessful()) {
                // A non-2xx status blacklists this URL, because the failure is reported as a plain
                // Exception rather than an IOException.
                CookieHookManager.getInstance().reportFailure(oriRequest,new Exception("response:" + response.code() + ",url:" + oriRequest.url().toString() + ",cookie:"+targetCookie));
            }else{
                // targetCookie is passed even when it was not applied, so the listener may receive
                // null or a value equal to the original.
                CookieHookManager.getInstance().notifySuccess(url,originalCookie,targetCookie);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            // The original request is reported, not the rewritten one. A network IOException is
            // ignored by reportFailure, and every exception is rethrown to the caller.
            CookieHookManager.getInstance().reportFailure(chain.request(),e);
            throw e;
        }
    }


}
