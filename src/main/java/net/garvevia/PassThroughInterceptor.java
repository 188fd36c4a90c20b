/*
 * Forwards every request unchanged; it is the manager's interceptor until build replaces it.
 */
package net.garvevia;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

class PassThroughInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
