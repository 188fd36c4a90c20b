package app.imc;

import com.obratec.ting.android.im.galroren.model.IMCsInfo;

import java.util.Map;

import commonrequest.CommonRequest;
import http.HttpCallback;
import http.RequestConfig;

/**
 * Loads the visitor customer-service info from the push login endpoint and parses the raw response
 * body into an IMCsInfo.
 */
public class CsInfoLoader extends CommonRequest {

    public static void requestCsInfo(Map<String, String> header, HttpCallback<IMCsInfo> callback) {

        long currentTime = System.currentTimeMillis();
        // The millisecond timestamp path segment makes every request URL unique, so no cached
        // response is reused.
        String url = ImcUrls.getLoginUrl() + "/ts-" + currentTime ;
        request(url, header, callback, new ResponseParser<IMCsInfo>() {
            @Override
            public IMCsInfo success(String response) throws Exception {
                return new IMCsInfo(response);
            }
        }, RequestConfig.DEFAULT, null);
    }
}
