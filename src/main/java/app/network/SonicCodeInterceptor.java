/*
 * Restores the real status code of a 200 response that carries an XmSonicRemoteCode header, then
 * drops the header. This undoes the redirect-to-200 rewrite that SonicHostInterceptor makes.
 */
package app.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SonicCodeInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() == 200) {
            if (!TextUtils.isEmpty(response.header("XmSonicRemoteCode"))) {
                Response.Builder builder = response.newBuilder();
                // A header of "302" yields code 302; a non-numeric value throws
                // NumberFormatException out of intercept.
                builder.code(Integer.parseInt(response.header("XmSonicRemoteCode")));
                builder.removeHeader("XmSonicRemoteCode");
                response = builder.build();
            }
        }
        return response;
    }
}
