/*
 * Rewrites the cookie header of HTTP/2 requests so that each cookie goes out as its own header. It
 * must run as an OkHttp network interceptor, since that is where the connection and its protocol
 * are known. The rewrite is off unless the installed manager has the hook open. It also skips
 * requests without a cookie header and blacklisted URLs, and the rewrite uses the manager's
 * CookieSplitter when one is set.
 */
package net.garvevia;

import java.io.IOException;
import java.util.List;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 将 HTTP/2 请求的 cookie 头拆分为多个 cookie 头
 */
public class Http2CookieInterceptor implements Interceptor {

    private final static String TAG = "c";

    @Override
    public Response intercept(Chain chain)throws IOException {
        if (CookieHookManager.INSTANCE == null) {
            return chain.proceed(chain.request());
        }
        boolean verbose = CookieHookManager.getInstance().isVerbose();
        if(!CookieHookManager.getInstance().isHookOpen()){
            if(verbose){
                CookieHookManager.getInstance().logDebug(TAG,"cookie hook not open");
            }
            return chain.proceed(chain.request());
        }

        Connection connection = chain.connection();
        // Only HTTP/2 is rewritten. A null connection, as seen from an application interceptor,
        // falls through unchanged.
        if(connection == null || connection.protocol() != Protocol.HTTP_2){
            if(verbose) {
                CookieHookManager.getInstance().logDebug(TAG, "cookie hook not a h2 request");
            }
           return  chain.proceed(chain.request());
        }
        Request oriRequest = chain.request();
        String url = oriRequest.url().toString();
        String originalCookie = oriRequest.header("cookie");
        if(originalCookie == null ){
            if(verbose) {
                CookieHookManager.getInstance().logDebug(TAG, "cookie hook no cookie");
            }
            return chain.proceed(chain.request());
        }
        if(CookieHookManager.getInstance().isBlacklisted(url)){
            if(verbose) {
                CookieHookManager.getInstance().logDebug(TAG, "crumble hook intercept url:" + url);
            }
           return  chain.proceed(chain.request());
        }
        try {
            // "a=1; b=2" splits into "a=1" and " b=2", with the space kept. A header made only of
            // separators, such as ";;", splits into an empty array, so the request is sent
            // unchanged.
            String[] parts = originalCookie.split(";");
            if(parts.length > 0){
                Request.Builder builder = oriRequest.newBuilder();
                if(CookieHookManager.getInstance().getCookieSplitter() != null){
                    List<String> list = CookieHookManager.getInstance().getCookieSplitter().splitCookies(parts);
                    // A null list from the splitter keeps the original header, though the request
                    // is still rebuilt.
                    if(list!=null){
                        builder.removeHeader("cookie");
                        for (String cookie : list) {
                            builder.addHeader("cookie", cookie);
                        }
                    }
                }else{
                    builder.removeHeader("cookie");
                    for (String part : parts) {
                        builder.addHeader("cookie", part);
                    }
                }
                oriRequest = builder.build();
            }
            return chain.proceed(oriRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // The pre-rewrite request is reported. IOExceptions do not blacklist it, and the
            // exception is always rethrown.
            CookieHookManager.getInstance().reportFailure(chain.request(),e);
            throw e;
        }
    }

}
