package login;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import app.login3.LoginException;
import app.login3.RequestSender;
import app.network.AppConfig2;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The login service's network layer over the app's shared OkHttp client: posts go as forms,
 * gets carry the params in the query; a failed call or an HTTP error status is thrown as a
 * LoginException with AppConfig2's network error code or the status.
 */
public class LoginRequestSender implements RequestSender {
    private final Context context;

    public LoginRequestSender(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String postRequest(String url, Map<String, String> params) throws LoginException {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    body.add(e.getKey(), e.getValue());
                }
            }
        }
        return send(new Request.Builder().url(url).post(body.build()).build());
    }

    @Override
    public String getRequest(String url, Map<String, String> params) throws LoginException {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new LoginException(AppConfig2.invalidParamCode, "bad url " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        return send(new Request.Builder().url(builder.build()).get().build());
    }

    private String send(Request request) throws LoginException {
        try (Response response = AppConfig2.getInstance().execute(request)) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new LoginException(response.code(), response.message());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new LoginException(AppConfig2.ERROR_NETWORK,
                    e.getMessage() != null ? e.getMessage() : AppConfig2.getDefaultErrorMsg());
        }
    }
}
