package request;

import android.text.TextUtils;

import com.obratec.ting.android.host.manager.request.CommonRequestM;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.liveurl.LiveUrls;
import callback.ResultCallback;

/**
 * The chat room's picture endpoint: given a picture URL (URL-encoded by the caller) and the size a
 * chat row shows it at, it answers the URL of a copy sized for that row ("data"); the rows fall
 * back to the original URL when the answer carries none.
 */
public class ImageLoader extends CommonRequestM {

    public static void requestImageUrl(String encodedUrl, int width, int height, ResultCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("url", encodedUrl);
        params.put("width", String.valueOf(width));
        params.put("height", String.valueOf(height));
        baseGetRequest(LiveUrls.sharedInstance().chatroomPictureUrl(), params, callback, response -> {
            if (TextUtils.isEmpty(response)) {
                return null;
            }
            JSONObject object = new JSONObject(response);
            if (object.optInt("ret") != 0) {
                return null;
            }
            String url = object.optString("data");
            return TextUtils.isEmpty(url) ? null : url;
        });
    }
}
