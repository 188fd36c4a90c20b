/*
 * Fetches the mic emotions of one group with a GET carrying groupId and parses the body inside the
 * request's parser lambda. Any body that is empty, has a non-zero ret, or lacks data.emoticonList
 * parses to null.
 */
package request;

import android.text.TextUtils;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.live.biz.data.MicEmotionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.liveurl.LiveUrls;
import app.support2.JsonUtils;
import callback.ResultCallback;

/**
 * The mic (seat) emotions of one emotion group, from the emoticons endpoint: its "data.emoticonList"
 * as MicEmotionBean groups (the same response shape EmotionPackage.parseMyEmojisFromJson reads).
 */
public class EmojiRepository extends CommonRequestM {

    public static void requestMicEmotions(int groupId, ResultCallback<List<MicEmotionBean>> callback) {
        Map<String, String> params = new HashMap<>();
        // The group id goes out as its decimal string, so 12 becomes "12".
        params.put("groupId", String.valueOf(groupId));
        baseGetRequest(LiveUrls.sharedInstance().emoticonsUrl(), params, callback, response -> {
            if (TextUtils.isEmpty(response)) {
                return null;
            }
            JSONObject object = new JSONObject(response);
            // optInt gives 0 when ret is absent, so a body without ret counts as success.
            if (object.optInt("ret") != 0) {
                return null;
            }
            JSONObject data = object.optJSONObject("data");
            JSONArray list = data != null ? data.optJSONArray("emoticonList") : null;
            if (list == null) {
                return null;
            }
            // The array is written back to a string so JsonUtils' list parser can turn it into
            // MicEmotionBean objects.
            return JsonUtils.parseJsonList(list.toString(), MicEmotionBean.class);
        });
    }
}
