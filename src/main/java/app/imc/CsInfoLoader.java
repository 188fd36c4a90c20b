/*
 * Requests customer-service info over HTTP. It builds the login URL with a timestamp suffix,
 * passes it with the caller's headers to the inherited enqueue helper, and parses the response
 * text into an IMCsInfo for the callback.
 */
package app.imc;

import com.obratec.ting.android.im.galroren.model.IMCsInfo;

import java.util.Map;

import app.http2.HttpClient;
import app.http2.ResultCallback;
import app.request.HttpRequests;

public class CsInfoLoader extends HttpRequests {

    public static void requestCsInfo(Map<String, String> header, ResultCallback<IMCsInfo> callback) {

        long currentTime = System.currentTimeMillis();
        // The ts- segment holds the current milliseconds, so each call produces a different URL
        // path under the login URL.
        String url = ImcUrls.getLoginUrl() + "/ts-" + currentTime ;
        enqueue(url, header, callback, new ResponseParser<IMCsInfo>() {
            @Override
            public IMCsInfo success(String response) throws Exception {
                return new IMCsInfo(response);
            }
        }, HttpClient.defaultTimeout, null);
    }
}
