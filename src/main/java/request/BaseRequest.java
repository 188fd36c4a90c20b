package request;

import app.net.callback2.RequestCallback;

import callback.ResultCallback;

import com.google.gson.Gson;
import com.obratec.ting.android.host.manager.request.CommonRequestM;

import java.util.Map;

/**
 * Base of the live home requests: a GET whose body the given parser turns into T, answered through
 * a RequestCallback (a null callback drops the answer); gson is the parser the subclasses share.
 */
public class BaseRequest {

    protected static final Gson gson = new Gson();

    public static <T> void request(String url, Map<String, String> params, final RequestCallback<T> callback,
                                   CommonRequestM.ResponseParser<T> parser) {
        CommonRequestM.baseGetRequest(url, params, new ResultCallback<T>() {
            @Override
            public void onSuccess(T object) {
                if (callback != null) {
                    callback.onSuccess(object);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        }, parser);
    }

    /**
     * The same as request, as a form POST of the params.
     */
    public static <T> void post(String url, Map<String, String> params, final RequestCallback<T> callback,
                                CommonRequestM.ResponseParser<T> parser) {
        CommonRequestM.basePostRequest(url, params, new ResultCallback<T>() {
            @Override
            public void onSuccess(T object) {
                if (callback != null) {
                    callback.onSuccess(object);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        }, parser, null);
    }
}
