/*
 * The single shared instance creates one OkHttpClient on the first getClient call and returns that
 * same client afterwards, with no locking.
 */
package app.ucrop.res;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    private OkHttpClient client;
    public static final HttpClientHolder instance = new HttpClientHolder();

    private HttpClientHolder() {
    }

    @NonNull
    public OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
