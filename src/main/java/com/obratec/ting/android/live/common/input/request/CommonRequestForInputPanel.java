/*
 * Static wrappers around the inherited base GET and POST helpers for the input panel's emoji,
 * bullet-balance and bullet-send endpoints. Each method builds a string parameter map, takes a URL
 * from LiveUrls and passes a ResponseParser. The parser turns the raw response body into the
 * callback's result type. The parsers handle failure differently: most return a sentinel such as
 * -1, null or a message text, while getAllEmoji lets JSON exceptions escape to the base request.
 */
package com.obratec.ting.android.live.common.input.request;

import android.text.TextUtils;

import app.liveurl.LiveUrls;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.input.emoji.EmotionPackage;
import com.obratec.ting.android.live.common.input.model.PeldaRexInfo;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONObject;

import app.support2.JsonUtils;

public class CommonRequestForInputPanel extends CommonRequestM {

    /**
     * 检查表情
     *
     * @param templateId 表情templateId
     * @param anchorId   主播id
     */
    public static void checkEmoji(int templateId, long anchorId, ResultCallback<Integer> callback) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("templateId", String.valueOf(templateId));
        paramsMap.put("anchorId", String.valueOf(anchorId));
        // The result is the server's ret code. -1 covers a missing ret and an unparsable body
        // alike, so neither can be told apart from a server ret of -1.
        basePostRequest(LiveUrls.sharedInstance().emoticonsSendUrl(), paramsMap, callback, new ResponseParser<Integer>() {
            @Override
            public Integer success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("ret")) {
                        return object.optInt("ret", -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }
        });
    }

    /**
     * 获取所有的emoji
     *
     * @param callback 回调
     */
    public static void getAllEmoji(ResultCallback<List<EmotionPackage>> callback) {
        Map<String, String> paramsMap = LiveCommonUtils2.createNoCacheParams();
        baseGetRequest(LiveUrls.sharedInstance().expressionTemplateAllUrl(), paramsMap, callback, new ResponseParser<List<EmotionPackage>>() {
            @Override
            public List<EmotionPackage> success(String response) throws Exception {
                // Null comes back for an empty body, a non-zero ret or a missing data key. JSON
                // errors, including a missing micExpressions key where getString throws, propagate
                // out of success.
                if (TextUtils.isEmpty(response)) {
                    return null;
                } else {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("ret") == 0 && object.has("data")) {
                        String dataStr = object.optString("data");
                        JSONObject object1 = new JSONObject(dataStr);
                        String standardStr = object1.optString("expressions");
                        String micStr = object1.getString("micExpressions");
                        List<EmotionPackage> dataList = sGson.fromJson(standardStr, new TypeToken<List<EmotionPackage>>() {
                        }.getType());
                        List<EmotionPackage> micList = sGson.fromJson(micStr, new TypeToken<List<EmotionPackage>>() {
                        }.getType());
                        // Every mic emoji and sub-emoji gets allowed user type 1, and mic packages
                        // are appended after the standard ones. For example, 2 standard packages
                        // plus 1 mic package give a 3-item list with the mic package last.
                        if (micList != null) {
                            for (EmotionPackage anEmotionPackage : micList) {
                                if (!CommonUtils.isCollectionEmpty(anEmotionPackage.getEmojis())) {
                                    for (EmotionPackage.EmojiBean emoji : anEmotionPackage.getEmojis()) {
                                        emoji.setAllowedUserType(1);
                                        if (!CommonUtils.isCollectionEmpty(emoji.getSubEmojis())) {
                                            for (EmotionPackage.EmojiBean subEmoji : emoji.getSubEmojis()) {
                                                subEmoji.setAllowedUserType(1);
                                            }
                                        }
                                    }
                                }
                            }
                            dataList.addAll(micList);
                        }
                        return dataList;
                    }
                    return null;
                }
            }
        });
    }

    /**
     * 获取自己收藏的emoji
     *
     * @param callback 回调
     */
    public static void getMyEmoji(Map<String, String> paramsMap, ResultCallback<List<EmotionPackage>> callback) {
        // Parsing is delegated to EmotionPackage.parseMyEmojisFromJson, and the caller supplies
        // every request parameter.
        baseGetRequest(LiveUrls.sharedInstance().emoticonsUrl(), paramsMap, callback, EmotionPackage::parseMyEmojisFromJson);
    }

    /**
     * 查询弹幕余额信息
     *
     * @param paramsMap 请求参数
     * @param callback  回调
     */
    public static void queryBulletBalance(Map<String, String> paramsMap, ResultCallback<PeldaRexInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().bulletBalanceUrl(), paramsMap, callback, new ResponseParser<PeldaRexInfo>() {
            @Override
            public PeldaRexInfo success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing ret is accepted explicitly as success; otherwise ret must be 0
                    // before data is mapped to PeldaRexInfo. Any parse failure yields null.
                    if (!object.has("ret") || object.optInt("ret") == 0) {
                        return JsonUtils.fromJson(object.optString("data"), PeldaRexInfo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 发送弹幕
     *
     * @param type       弹幕类型
     * @param content    弹幕内容
     * @param roomId     直播间roomId
     * @param bizType    业务类型
     * @param templateId 弹幕模板id
     * @param callback   回调
     */
    public static void sendBullet(int type, String content, long roomId, long bizType, long templateId, ResultCallback<String> callback) {
        // The type and all ids are sent as decimal strings, and content is put in as given.
        Map<String, String> paramsMap = LiveCommonUtils2.createNoCacheParams();
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("content", content);
        paramsMap.put("roomId", String.valueOf(roomId));
        paramsMap.put("bizType", String.valueOf(bizType));
        paramsMap.put("templateId", String.valueOf(templateId));
        basePostRequest(LiveUrls.sharedInstance().sendBulletUrl(), paramsMap, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The callback always gets a string: a fixed success text on ret 0, the
                    // server's msg otherwise, or a fixed failure text if the body is not JSON. ret
                    // defaults to -1 when absent, so that case takes the msg branch.
                    int ret = object.optInt("ret", -1);
                    LiveCommonUtils2.LiveLog.logInfo("sendBullet: " + ret + ", " + response);
                    if (ret == 0) {
                        return "发送成功";
                    } else {
                        return object.optString("msg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "发送失败";
            }
        });
    }
}
