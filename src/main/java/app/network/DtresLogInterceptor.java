/*
 * Passes every request through unchanged. When the URL contains "dtres" and its host contains
 * "upload", it reports the response code, the full URL and the user-agent header to
 * ErrorStatReporter.
 */
package app.network;

import androidx.annotation.NonNull;

import app.util3.ErrorStatReporter;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DtresLogInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl uri = request.url();
        String hostUrl = uri.toString();
        // Proceeds before the check so the report carries the real code; an IOException from
        // proceed propagates and nothing is reported.
        Response response = chain.proceed(request);
        int code = response.code();
        String host = uri.host();
        if (hostUrl.contains("dtres") && host.contains("upload")) {
            ErrorStatReporter.reportError("XTraceDtresInterceptor", "responseCode" + code + ",url=" + hostUrl + ",user-agent=" + request.header("user-agent"));
        }

        return response;
    }

}
