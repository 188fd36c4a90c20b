/*
 * Issues the template, gift and download-strategy requests and turns their JSON bodies into models
 * handed to ResultCallback instances. Two body shapes are handled: an envelope with "ret" and
 * "data" from the HTTP endpoints, and a bare object keyed by template id from the CDN file. Each
 * shape has a tree parser built on JSONObject and a streaming parser built on Gson's JsonReader;
 * LiveSettingManager.isTemplateStreamParseOpen chooses the streaming one, and when it throws, the
 * tree parser is tried on the same text. The CDN template path parses on BackgroundExecutor and
 * posts the result through TaskScheduler.postMain.
 */
package app.template;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.live.common.lib.download_control.model.RemoteDownloadSettingInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.lib.utils.IntParseUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.log2.Log2;
import app.stats2.ToastUtil;
import app.util3.BackgroundExecutor;

import perf.PerfUtils;

import logging.ErrorLogger;

import cdn.download.CdnFileDownloader;

import live.setting.LiveSettingManager;

import callback.ResultCallback;

import app.util.arraymap.ArrayMap2;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 模板相关网络请求
 *
 */
public class TemplateRequest extends CommonRequestM {
    /**
     * Lets code that cannot declare checked exceptions, such as the background lambda, call the
     * tree parser; any throwable, checked or not, leaves unchanged through rethrowUnchecked.
     */
    static LiveTemplateModel parseModelUnchecked(String resp) {
        try {
            return parseModelFromJson(resp);
        } catch (Throwable t) {
            throw TemplateRequest.rethrowUnchecked(t);
        }
    }

    /**
     * Same wrapping for the streaming parser of a bare id-keyed object.
     */
    static LiveTemplateModel parseModelStreamUnchecked(String resp) {
        try {
            return parseModelStreamingWrapped(resp);
        } catch (Throwable t) {
            throw TemplateRequest.rethrowUnchecked(t);
        }
    }


    /**
     * Reads a bare object whose keys are template ids; each value that is itself an object becomes
     * a TemplateDetail stored under its key and appended to the download order, in the order the
     * key iterator yields them. Values that are not objects are passed over, so {"12":{...},"n":5}
     * yields only "12". A detail that sGson cannot convert shows a toast and is skipped while the
     * rest continue; only a body that is not a JSON object makes the method throw.
     */
    private static LiveTemplateModel parseModelFromJson(String resp) throws Exception {
        LiveTemplateModel model = new LiveTemplateModel();
        JSONObject jsonObject = new JSONObject(resp);
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (jsonObject.get(key) instanceof JSONObject) {
                try {
                    String jsonStr = jsonObject.get(key).toString();
                    LiveTemplateModel.TemplateDetail templateDetail = sGson.fromJson(jsonStr, LiveTemplateModel.TemplateDetail.class);
                    model.mIdTemplateMap.put(key, templateDetail);
                    model.addDownloadOrder(key);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(e.getMessage());
                }
            }
        }
        return model;
    }

    @WorkerThread
    private static LiveTemplateModel parseModelFromWrappedJson(String resp) throws Exception {
        // Returns null for a null or empty body, a missing "ret", a non-zero "ret" or an empty
        // "data"; only ret 0 with data leads to a parse.
        if (TextUtils.isEmpty(resp)) {
            return null;
        }
        Logger.i("CommonRequestForTemplate", "sGson直接解析");

        Logger.i("CommonRequestForTemplate", "JSON memory size in Byte: " + IntParseUtils.toIntOrZero(resp));

        JSONObject jsonObject = new JSONObject(resp);
        if (jsonObject.has("ret")) {
            int retCode = jsonObject.optInt("ret");
            if (retCode == 0) {
                // optString turns a nested data object into its JSON text, which
                // parseModelFromJson then reparses as a bare id-keyed object.
                String data = jsonObject.optString("data");
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                return parseModelFromJson(data);
            }
        }
        return null;
    }

    /**
     * 获取所有礼物信息
     */
    public static void fetchGiftInfoList(String fileName, ResultCallback<ArrayMap2<Long, GiftInfoCombine.GiftInfo>> callback) {
        // The CDN body for gifts is read as an object keyed by gift id; fileName is sent as
        // showType on top of the no-cache params.
        Map<String, String> paramsMap = LiveCommonUtils2.createNoCacheParams();
        paramsMap.put("showType", fileName);
        CdnFileDownloader cdnFileDownloader = CdnFileDownloader.INSTANCE;
        cdnFileDownloader.queryResourceTemplate(paramsMap,  new ResultCallback<String>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable String response) {
                Log2.info("CommonRequestForTemplate", "onSuccess: " + response);
                ArrayMap2<Long, GiftInfoCombine.GiftInfo> arrayMap = new ArrayMap2<>();
                PerfUtils.Stopwatch stopwatch = new PerfUtils.Stopwatch("解析礼物信息全量接口");
                stopwatch.start();

                // A null response makes the StringReader constructor throw, which lands in the
                // catch below and leaves the delivered map empty.
                try (JsonReader reader = new JsonReader(new StringReader(response))) {
                    reader.setLenient(true);
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String giftId = reader.nextName();
                        // Gson consumes the whole value here before the id is converted, so an id
                        // that is not a number only loses that one gift and the reader stays
                        // positioned at the next name.
                        GiftInfoCombine.GiftInfo giftInfo = sGson.fromJson(reader, GiftInfoCombine.GiftInfo.class);
                        try {
                            // Long.valueOf throws NumberFormatException for an id such as "abc";
                            // it is caught per gift.
                            arrayMap.put(Long.valueOf(giftId), giftInfo);
                        } catch (Exception e) {
                            Log2.debug("CommonRequestForTemplate", "解析礼物ID " + giftId + " 失败: " + e.getMessage());
                        }
                    }
                    reader.endObject();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log2.debug("CommonRequestForTemplate", "json 解析异常: " + e.getMessage());
                    // 上报礼物加载失败xdcs
                    LiveXdcsReporter.postXdcsLog("LiveCdnReqFail", "文件解析异常:" + e);
                }
                stopwatch.stop();
                Log2.info("CommonRequestForTemplate", "gson解析: " + stopwatch.elapsed());

                if (callback != null) {
                    callback.onSuccess(arrayMap);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log2.debug("CommonRequestForTemplate", "getAllGiftInfoByCdnFile error: " + code + ",message: " + msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });

    }

    /**
     * 拉取所有模板
     */
    public static void fetchAllTemplates(int bizType, ResultCallback<LiveTemplateModel> callback) {
        // Both template list requests send the screen level as resolutionType and the business
        // type as bizType.
        Map<String, String> paramsMap = LiveCommonUtils2.createNoCacheParams();
        paramsMap.put("resolutionType", "" + LiveCommonUtils2.getScreenLevel());
        paramsMap.put("bizType", String.valueOf(bizType));
        // baseGetRequest hands the raw envelope body to this lambda, whose return value is the
        // model passed on to the callback.
        baseGetRequest(TemplateUrlProvider.getInstance().getAllTemplatesUrl(), paramsMap, callback, response -> {
            try {
                if (LiveSettingManager.isTemplateStreamParseOpen()) {
                    // The streaming envelope parse reads only the "data" member; "ret" is skipped
                    // like any other member and not checked.
                    return parseModelStreaming(response);
                }
                return parseModelFromWrappedJson(response);
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logError("LiveTemplate", "LiveTemplate", e);

                LiveTemplateModel rst = null;
                try {
                    rst = parseModelFromWrappedJson(response);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                    ErrorLogger.logError("LiveTemplate", "LiveTemplate", e);
                }
                return rst;
            }
        });

    }

    /**
     * 通过CDN文件获取所有资源模板数据
     */
    public static void fetchAllTemplatesFromCdn(int bizType, ResultCallback<LiveTemplateModel> callback) {
        Map<String, String> paramsMap = LiveCommonUtils2.createNoCacheParams();
        paramsMap.put("resolutionType", "" + LiveCommonUtils2.getScreenLevel());
        paramsMap.put("bizType", String.valueOf(bizType));
        CdnFileDownloader cdnFileDownloader = CdnFileDownloader.INSTANCE;
        // The CDN body is the bare id-keyed object, so the unwrapped parsers are used here rather
        // than the envelope ones.
        cdnFileDownloader.queryAllResourceTemplates(paramsMap, new ResultCallback<String>() {

            @Override
            public void onSuccess(@Nullable String resp) {
                // 先放后台线程解析，再回主线程继续回调
                BackgroundExecutor.execute(() -> {
                    LiveTemplateModel rst = null;
                    PerfUtils.Stopwatch stopwatch = new PerfUtils.Stopwatch("解析模版信息接口");
                    try {
                        // try 流式解析，如果异常就 直接解析
                        stopwatch.start();
                        if (LiveSettingManager.isTemplateStreamParseOpen()) {
                            // An empty or null body makes the streaming parser return null rather
                            // than throw, which ends in onError(-1) below.
                            rst = parseModelStreamUnchecked(resp);
                        } else {
                            rst = parseModelUnchecked(resp);
                        }
                        // Skipped when a parser throws, so elapsed time is only logged for a
                        // successful first parse.
                        stopwatch.stop();
                        Log2.info("CommonRequestForTemplate", "直接解析json耗费内存和时间\n:" + stopwatch.elapsed());
                    } catch (Throwable e) {
                        // The tree parser is tried on the same text whichever parser failed first;
                        // rst stays null if it fails as well.
                        Log2.debug("CommonRequestForTemplate", "流式解析异常:" + e);
                        ErrorLogger.logError("LiveTemplate", "LiveTemplate", e);
                        try {
                            rst = parseModelUnchecked(resp);
                        } catch (Throwable e2) {
                            e.printStackTrace();
                            ErrorLogger.logError("LiveTemplate", "LiveTemplate", e2);
                        }
                    }
                    LiveTemplateModel finalResult = rst;
                    TaskScheduler.postMain(() -> {
                        // A null model from either parser becomes onError(-1, ...) instead of
                        // onSuccess(null).
                        if (finalResult != null) {
                            if (callback != null) {
                                callback.onSuccess(finalResult);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(-1, "服务返回数据异常！");
                            }
                        }
                    });
                });
            }

            @Override
            public void onError(int code, String msg) {
                // Transport errors are passed on unchanged and then reported to XDCS; no parse is
                // attempted.
                if (callback != null) {
                    callback.onError(code, msg);
                }
                // 上报xdcs 加载接口异常日志
                LiveXdcsReporter.postXdcsLog("LiveCdnReqFail", "GetAllTemplateByCdnFile Fail! ErrCode=" + code + ", ErrMsg=" + msg);
            }
        });
    }

    /**
     * 获取模板详情
     *
     * @param templateId 模版id
     * @param callback    回调
     */
    public static void fetchTemplateDetail(long templateId, ResultCallback<LiveTemplateModel> callback) {
        Map<String, String> paramsMap = LiveCommonUtils2.createNoCacheParams();
        paramsMap.put("id", String.valueOf(templateId));
        paramsMap.put("resolutionType", "" + LiveCommonUtils2.getScreenLevel());

        baseGetRequest(TemplateUrlProvider.getInstance().getTemplateDetailUrl(), paramsMap, callback, response -> {
            // A body that is not valid JSON, or a data value that is not object text, throws from
            // these JSONObject constructors, which sit outside the try below.
            if (!TextUtils.isEmpty(response)) {
                LiveTemplateModel liveTemplateModel = new LiveTemplateModel();
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("ret")) {
                    int retCode = jsonObject.optInt("ret");
                    if (retCode == 0) {
                        String data = jsonObject.optString("data");
                        // The detail is keyed by the "id" inside data, read as text, not by the
                        // templateId that was requested.
                        String idStr = new JSONObject(data).optString("id");
                        String jsonStr = jsonObject.optString("data");
                        try {
                            LiveTemplateModel.TemplateDetail liveTemplateJson = GsonUtils.gson.fromJson(jsonStr, LiveTemplateModel.TemplateDetail.class);
                            // Unlike the bulk parsers, no download order entry is added for a
                            // single detail.
                            liveTemplateModel.mIdTemplateMap.put(idStr, liveTemplateJson);
                            Logger.i("CommonRequestForTemplate", liveTemplateJson + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(e.getMessage());
                        }
                        return liveTemplateModel;
                    }
                }
            }
            return null;
        });
    }

    /**
     * 获取下载策略
     * @param callback 回调
     */
    public static void fetchDownloadStrategy(ResultCallback<RemoteDownloadSettingInfo> callback) {
        // The strategy request sends no parameters, hence the null map.
        baseGetRequest(TemplateUrlProvider.getInstance().getDownloadStrategyUrl(), null, callback, response -> {
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("ret")) {
                    int retCode = jsonObject.optInt("ret");
                    // Both ret 0 and a "data" member are required; anything else, or a Gson
                    // conversion failure that shows a toast, yields null.
                    if (retCode == 0 && jsonObject.has("data")) {
                        try {
                            RemoteDownloadSettingInfo downloadSettingInfo = sGson.fromJson(jsonObject.optString("data"), RemoteDownloadSettingInfo.class);
                            if (downloadSettingInfo != null) {
                                Logger.d("LiveTemplateDownload", "GetTemplateStrategyRemote, Res= " + downloadSettingInfo.toString());
                            }
                            return downloadSettingInfo;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(e.getMessage());
                        }
                    }
                }
            }
            return null;
        });
    }

    /**
     * Streaming counterpart of parseModelFromWrappedJson for the envelope; an empty body returns
     * null. IOException, including malformed JSON, is wrapped in a checked Exception, while
     * IllegalStateException from an unexpected token type passes through as is.
     */
    private static LiveTemplateModel parseModelStreaming(String resp) throws Exception {
        if (TextUtils.isEmpty(resp)) {
            return null;
        }
        Logger.i("CommonRequestForTemplate", "Using streaming parse for large JSON");

        Logger.i("CommonRequestForTemplate", "JSON memory size in Byte: " + IntParseUtils.toIntOrZero(resp));

        try (JsonReader reader = new JsonReader(new StringReader(resp))) {
            // Lenient mode lets JsonReader accept non-standard JSON such as unquoted names or
            // single-quoted strings.
            reader.setLenient(true);
            return readDataField(reader);
        } catch (IOException e) {
            Logger.e("StreamParseUtils", "JsonReader解析失败", e);
            throw new Exception("Failed to parse JSON with streaming", e);
        }
    }

    /**
     * Streaming counterpart of parseModelFromJson: the top level of the body is the id-keyed
     * object itself, not an envelope.
     */
    private static LiveTemplateModel parseModelStreamingWrapped(String resp) throws Exception {
        if (TextUtils.isEmpty(resp)) {
            return null;
        }
        Logger.i("CommonRequestForTemplate", "Using streaming parse for large JSON");

        Logger.i("CommonRequestForTemplate", "JSON memory size in Byte: " + IntParseUtils.toIntOrZero(resp));

        try (JsonReader reader = new JsonReader(new StringReader(resp))) {
            reader.setLenient(true);
            return readTemplateModel(reader);
        } catch (IOException e) {
            Logger.e("StreamParseUtils", "JsonReader解析失败", e);
            throw new Exception("Failed to parse JSON with streaming", e);
        }
    }

    /**
     * Reads an object of id to template entries from the reader's current position and consumes it
     * through its closing brace. Known fields go through typed setters, unknown ones are skipped,
     * and nested lists and objects are handed to Gson, which consumes just that value. An entry
     * that fails is dropped and reading continues with the next key.
     */
    private static LiveTemplateModel readTemplateModel(JsonReader reader) throws IOException {
        LiveTemplateModel model = new LiveTemplateModel();

        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // Records whether beginObject succeeded, which decides how the catch block below
            // realigns the reader.
            boolean inEntry = false;
            try {
                reader.beginObject();
                inEntry = true;

                // Each entry starts from a fresh detail, so fields absent from the JSON keep
                // TemplateDetail's defaults.
                LiveTemplateModel.TemplateDetail detail = new LiveTemplateModel.TemplateDetail();

                while (reader.hasNext()) {
                    String fieldName = reader.nextName();
                    // Each case must consume exactly one value; otherwise the next nextName call
                    // would find a value instead of a name.
                    switch (fieldName) {
                        case "id":
                            // Typed reads throw IllegalStateException on a JSON null, so any field
                            // holding null drops the whole entry through the catch below.
                            detail.setId(reader.nextLong());
                            break;
                        case "name":
                            detail.setName(reader.nextString());
                            break;
                        case "type":
                            // The type is read as a number and stored as text, so 3 becomes "3";
                            // nextInt also accepts a quoted "3", while 3.5 throws
                            // NumberFormatException and drops the entry.
                            detail.setType(String.valueOf(reader.nextInt()));
                            break;
                        case "core":
                            detail.setCore(reader.nextBoolean());
                            break;
                        case "bgImagePath":
                            detail.setBgImagePath(reader.nextString());
                            break;
                        case "bgImageURPath":
                            detail.setBgImageURPath(reader.nextString());
                            break;
                        case "bgImageDRPath":
                            detail.setBgImageDRPath(reader.nextString());
                            break;
                        case "svgMd5":
                            detail.setSvgMd5(reader.nextString());
                            break;
                        case "svgPath":
                            detail.setSvgPath(reader.nextString());
                            break;
                        case "mp4Path":
                            detail.setMp4Path(reader.nextString());
                            break;
                        case "mp4Md5":
                            detail.setMp4Md5(reader.nextString());
                            break;
                        case "h265Mp4Path":
                            detail.setH265Mp4Path(reader.nextString());
                            break;
                        case "h265Mp4Md5":
                            detail.setH265Mp4Md5(reader.nextString());
                            break;
                        case "iconPath":
                            detail.setIconPath(reader.nextString());
                            break;
                        case "dynamicEffectPath":
                            detail.setDynamicEffectPath(reader.nextString());
                            break;
                        case "textColor":
                            detail.setTextColor(reader.nextString());
                            break;
                        case "texContent":
                            detail.setTexContent(reader.nextString());
                            break;
                        case "redirectUrl":
                            detail.setRedirectUrl(reader.nextString());
                            break;
                        case "redirectType":
                            detail.setRedirectType(reader.nextInt());
                            break;
                        case "padding":
                            detail.setPadding(reader.nextString());
                            break;
                        case "bgImageMd5":
                            detail.setBgImageMd5(reader.nextString());
                            break;
                        case "buttonImage":
                            detail.setButtonImage(reader.nextString());
                            break;
                        case "stylePic":
                            detail.setStylePic(reader.nextString());
                            break;
                        case "giftAnimationType":
                            detail.setGiftAnimationType(reader.nextInt());
                            break;
                        case "evaMp4Path":
                            detail.setEvaMp4Path(reader.nextString());
                            break;
                        case "evaMp4Md5":
                            detail.setEvaMp4Md5(reader.nextString());
                            break;
                        case "interActFirstPath":
                            detail.setInterActFirstPath(reader.nextString());
                            break;
                        case "interActSecondPath":
                            detail.setInterActSecondPath(reader.nextString());
                            break;
                        case "interActThirdPath":
                            detail.setInterActThirdPath(reader.nextString());
                            break;
                        case "interActFourthPath":
                            detail.setInterActFourthPath(reader.nextString());
                            break;
                        case "interActPlayTime":
                            detail.setInterActPlayTime(reader.nextInt());
                            break;
                        case "gradientColor":
                            // The TypeToken keeps the generic element type, so Gson builds a List
                            // of String rather than a raw list.
                            detail.setGradientColor(GsonUtils.gson.fromJson(reader, new TypeToken<List<String>>() {}.getType()));
                            break;
                        case "contentRules":
                            detail.setContentRules(GsonUtils.gson.fromJson(reader, new TypeToken<List<LiveTemplateModel.TemplateDetail.FloatContentBean>>() {}.getType()));
                            break;
                        case "animation":
                            detail.setAnimation(GsonUtils.gson.fromJson(reader, LiveTemplateModel.TemplateDetail.EnterAnimation.class));
                            break;
                        case "redPacket":
                            detail.setRedPacket(GsonUtils.gson.fromJson(reader, LiveTemplateModel.TemplateDetail.RedPacket.class));
                            break;
                        default:
                            // Unknown fields are skipped whole, including any nested arrays or
                            // objects they hold.
                            reader.skipValue();
                            break;
                    }
                }

                reader.endObject();
                // Stored only after endObject succeeds, so a half-read entry never reaches the
                // map; download order follows the order keys appear in the stream.
                model.mIdTemplateMap.put(key, detail);
                model.addDownloadOrder(key);

            } catch (Exception e) {
                e.printStackTrace();
                // Move past the rest of the failed entry so the loop can continue with the next
                // key.
                if (inEntry) {
                    // Drains the remaining pairs at the entry's own level: a pending name is read
                    // off and any value, including the null or mismatched one that failed, is
                    // skipped whole; an exception thrown while draining leaves this method.
                    while (reader.hasNext()) {
                        if (reader.peek() == JsonToken.NAME) {
                            reader.nextName();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    // Reached when beginObject itself failed, meaning the value for this key was
                    // not an object, such as "n":5, so it is skipped whole.
                    reader.skipValue();
                }
                Log2.debug("CommonRequestForTemplate", "解析模板 " + key + " 失败: " + e.getMessage());
            }
        }

        // Closes the outer id-keyed object; content after it is not checked.
        reader.endObject();
        return model;
    }

    /**
     * Looks inside the envelope for "data" and hands the reader over at that point, leaving any
     * members after data unread. Every other member, "ret" included, is skipped; with no data
     * member it returns null after consuming the envelope.
     */
    private static LiveTemplateModel readDataField(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("data".equals(name)) {
                return readTemplateModel(reader);
            } else {
                reader.skipValue(); // Skip other fields
            }
        }

        reader.endObject();
        return null;
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so no throws clause is required;
        // the cast is erased at run time, so the original throwable, even a checked Exception, is
        // thrown unchanged. The RuntimeException return type is never produced and only lets
        // callers write throw.
        throw (T) thrown;
    }

}
