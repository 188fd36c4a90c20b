package csinfo;

import com.google.gson.Gson;
import com.obratec.ting.android.im.dramero.model.IMCsInfo;

import java.util.Map;

import commonrequest.CommonRequest;
import http.HttpCallback;
import http.RequestType;

public class CsInfoApi extends CommonRequest {

    public static final Gson gson = new Gson();

    public static void postCsInfo(final Map<String, String> params,
                                  final HttpCallback<IMCsInfo> callback) {
        long ts = System.currentTimeMillis();
        // The current time in milliseconds, added as a path segment, gives each request a distinct
        // URL.
        String url = EnvironmentUrls.getLoginUrl() + "/ts-" + ts;
        CommonRequest.request(url, params, callback, new ResponseParser<IMCsInfo>() {
            @Override
            public IMCsInfo success(String response) throws Exception {
                // Parsing is left to the IMCsInfo constructor, and anything it throws escapes this
                // parser.
                return new IMCsInfo(response);
            }
        }, RequestType.POST, null);
    }

}
