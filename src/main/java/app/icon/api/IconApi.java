/*
 * Sends GET requests to the URLs from ApiUrls through the inherited baseGetRequest, each with a
 * parser that turns the response body into the value handed to the ResultCallback. The medal list,
 * fans, guard and cover calls pass the raw body through, and the fans and guard calls log it
 * first. The grade list and medal detail calls unwrap a JSON envelope whose ret must be 0 and
 * whose data field holds the payload.
 */
package app.icon.api;

import android.text.TextUtils;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.live.common.lib.icons.model.MedalInfo;
import com.obratec.ting.android.live.common.lib.icons.model.PkGradeInfoList;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

import java.util.Map;

import org.json.JSONObject;

import app.support2.JsonUtils;
import callback.ResultCallback;

public class IconApi extends CommonRequestM {

    public static void fetchMedalAll(Map<String, String> params, ResultCallback<String> callback) {
        baseGetRequest(ApiUrls.getInstance().getMedalAllUrl(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                return response;
            }
        });
    }

    public static void fetchPkGradeList(ResultCallback<PkGradeInfoList> callback) {
        // The grade list takes no caller params and sends only the no-cache params built by
        // LiveCommonUtils2.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        baseGetRequest(ApiUrls.getInstance().getGradeListUrl(), params, callback, new ResponseParser<PkGradeInfoList>() {
            @Override
            public PkGradeInfoList success(String response) throws Exception {
                // An empty body yields null instead of a JSONObject parse error.
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("ret");
                // optInt reads a missing ret as 0, so an envelope without ret is treated as
                // success here, unlike fetchMedalDetail, which requires the key; a missing data
                // parses from an empty string.
                if (code == 0) {
                    return PkGradeInfoList.parse(jsonObject.optString("data", ""));
                }
                return null;
            }
        });
    }

    public static void fetchMedalDetail(Map<String, String> params, ResultCallback<MedalInfo> callback) {
        baseGetRequest(ApiUrls.getInstance().getMedalGetUrl(), params, callback, response -> {
            // Parse failures are caught and printed here, so this parser returns null instead of
            // throwing, unlike the grade list parser, whose exceptions leave success.
            try {
                JSONObject json = new JSONObject(response);
                if (!json.has("ret") || json.optInt("ret") != 0 || !json.has("data")) {
                    return null;
                }

                String data = json.optString("data");
                // An empty object counts as no medal, as does an empty string, so callers get null
                // rather than an empty MedalInfo.
                if (TextUtils.isEmpty(data) || "{}".equals(data)) {
                    return null;
                }

                return JsonUtils.parseJson(data, MedalInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static void fetchFansGroupIcons(ResultCallback<String> callback) {
        // Passes null params, unlike fetchMedalAll, which forwards the caller's map.
        baseGetRequest(ApiUrls.getInstance().getFansIconAllUrl(), null, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                LiveCommonUtils2.LiveLog.logInfo("icon, fansGroup response: " + response);
                return response;
            }
        });
    }

    public static void fetchGuardIcons(ResultCallback<String> callback) {
        baseGetRequest(ApiUrls.getInstance().getGuardIconAllUrl(), null, callback, response -> {
            LiveCommonUtils2.LiveLog.logInfo("icon, guard fansGroup response: " + response);
            return response;
        });
    }

    public static void fetchWealthCoverPath(ResultCallback<String> callback) {
        baseGetRequest(ApiUrls.getInstance().getSmallCoverUrl(), null, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                return response;
            }
        });
    }
}
