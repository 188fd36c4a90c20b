/*
 * Posts the given parameters to the current login URL with "/ts-" and the current time in
 * milliseconds appended, so each request URL differs. The response body is parsed into an IMCsInfo
 * for the callback through the inherited enqueue.
 */
package csinfo;

import com.google.gson.Gson;
import com.obratec.ting.android.im.dramero.model.IMCsInfo;

import java.util.Map;

import app.http2.HttpClient;
import app.http2.ResultCallback;
import app.request.HttpRequests;

public class CsInfoApi extends HttpRequests {

    public static final Gson gson = new Gson();

    public static void postCsInfo(final Map<String, String> params,
                                  final ResultCallback<IMCsInfo> callback) {
        long ts = System.currentTimeMillis();
        String url = EnvironmentUrls.getLoginUrl() + "/ts-" + ts;
        enqueue(url, params, callback, new ResponseParser<IMCsInfo>() {
            @Override
            public IMCsInfo success(String response) throws Exception {
                return new IMCsInfo(response);
            }
        }, HttpClient.defaultTimeout, null);
    }

}
