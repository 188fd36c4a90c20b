/*
 * Fetches the home-page activity pop-up description from the live service and tells the service
 * when one was shown. loadPopModel sends the query URL with no parameters and parses the
 * response's "data" field into a HomeActivityPopModel with Gson. ackPop posts the pop-up's token
 * to the ack URL. Both URLs are rebuilt from the shared LiveUrls base on each call, so a base
 * change applies to the next request.
 */
package app.homepop;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.home.activitypop.HomeActivityPopModel;

import java.util.HashMap;
import java.util.Map;

import live.home.request.LiveHomeRequest;

import app.liveurl.LiveUrls;

import org.json.JSONObject;

import app.net.callback2.RequestCallback;

import com.obratec.ting.android.host.manager.request.CommonRequestM;

public class HomeActivityPopApi extends LiveHomeRequest {
    
    public void loadPopModel(final RequestCallback<HomeActivityPopModel> callback) {
        request(getQueryUrl(), new HashMap<String, String>(), callback, new CommonRequestM.ResponseParser<HomeActivityPopModel>() {
            @Override
            public HomeActivityPopModel success(String response) throws Exception {
                // A body that is not valid JSON makes the JSONObject constructor throw, and the
                // exception leaves success() through its throws clause.
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("data")) {
                    String data = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        return gson.fromJson(data, HomeActivityPopModel.class);
                    }
                }
                
                // A missing or empty "data" field yields null rather than an exception, so a null
                // model means there is nothing to show.
                return null;
            }
        });
    }
    
    public void ackPop(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The ack is fire-and-forget: both callback methods are empty and the parser returns the
        // raw body unchanged, so the outcome is never observed.
        post(getAckUrl(), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(@Nullable String object) {
            
            }
            
            @Override
            public void onError(int code, String message) {
            
            }
        }, new CommonRequestM.ResponseParser<String>() {
            @Override
            public String success(String s) throws Exception {
                return s;
            }
        });
    }
    
    public String getQueryUrl() {
        return LiveUrls.sharedInstance().lamiaBaseUrl() + "/v1/popup/query";
    }
    
    public String getAckUrl() {
        return LiveUrls.sharedInstance().lamiaBaseUrl() + "/v1/popup/ack";
    }
    
}
