package app.ucrop.res;

import androidx.annotation.NonNull;

import okhttp3.w_2;

/**
 * The constructor is private, so instance is the only holder object.
 */
public class HttpClientHolder {
    private w_2 client;
    public static final HttpClientHolder instance = new HttpClientHolder();

    private HttpClientHolder() {
    }

    @NonNull
    public w_2 getClient() {
        // Created on the first call and reused afterwards.
        if (client == null) {
            client = new w_2();
        }
        return client;
    }
}
