/*
 * Keeps the in-memory list of A/B test plans, loading it from the per-process cache and then
 * refreshing it from the server. The refresh is either a full sync, a signed GET whose result
 * replaces the list, or a diff, a signed POST whose result is merged into it. After each parsed
 * response it prunes disabled plans while building the bucket id cookie, persists the plans and
 * the highest plan id through AbStorage, and calls notifyFinished to set the shared completed flag
 * and tell the listener. Payload lookups use payloadCache or scan the plans under the instance
 * lock. setSigner must run before refresh or scheduleFullSync, because both request paths use the
 * signer without a null check.
 */
package app.abtest;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.configurecenter.model.AbData;
import com.obratec.ting.android.configurecenter.model.Action;
import com.obratec.ting.android.configurecenter.model.Plan;
import com.obratec.ting.android.xmutil.log.LogHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.net.http.CallbackExecutor2;
import app.net.http.RequestManager;
import app.net.http.ResponseHandler;
import app.sign.RequestSigner;

public class AbTestManager {
    /**
     * Set by scheduleFullSync; both request callbacks report the time elapsed since then as cost.
     */
    long startTime;

    private RequestSigner signer;
    // module&key -> payload value, collected from all plans
    private ConcurrentHashMap<String, String> payloadCache = new ConcurrentHashMap<>(20);
    private List<Plan> plans;
    private long lastSyncTime;
    private ConfigCenterImpl.ResultHandler listener;
    /**
     * Shared with the owner: requestSync sets it to false before sending, and notifyFinished sets
     * it to true.
     */
    private AtomicBoolean completed;
    private AtomicBoolean running = new AtomicBoolean(false);

    AbTestManager(ConfigCenterImpl.ResultHandler listener, AtomicBoolean isCompleted) {
        this.listener = listener;
        this.completed = isCompleted;
    }

    /**
     * Drops plans that are off and joins the distinct bucket ids of the rest
     * (at most 120), comma separated.
     *
     * @return bucketId
     */
    private synchronized String buildBucketIds() {
        // Returns null only when there is no list; an empty or fully pruned list gives an empty
        // string.
        if (plans == null) {
            return null;
        }
        int i = 0;
        int length = 0;
        StringBuilder sb = new StringBuilder();
        // Walking from the end lets remove(i) drop disabled plans without shifting entries not yet
        // visited. The pruning covers the whole list even after 120 ids have been collected.
        for (i = plans.size() - 1; i >= 0; i--) {
            Plan plan = plans.get(i);
            if (!plan.isOn()) {
                plans.remove(i);
                continue;
            }
            // Plans that ignore the cookie and repeated bucket ids are neither appended nor
            // counted. Wrapping both sides in commas matches whole ids, e.g. ",12,34," contains
            // ",34," but not ",3,".
            if (plan.ignoreCookie() || ("," + sb).contains("," + plan.bucketId + ",")) {
                continue;
            }
            length++;
            if (length <= 120) {
                sb.append(plan.bucketId).append(",");
            }
        }
        // Drops the trailing comma, e.g. "12,34," becomes "12,34".
        if (sb.length() > 1) {
            return sb.substring(0, sb.length() - 1);
        } else {
            return sb.toString();
        }
    }

    private void collectPayloads() {
        // With no plans it returns before clear(), so any earlier entries stay in the cache.
        if (plans == null || plans.size() <= 0) {
            return;
        }
        payloadCache.clear();
        for (Plan plan : plans) {
            if (!plan.isOn() || plan.action == null || plan.action.payload == null) {
                continue;
            }
            try {
                // Later plans overwrite earlier values for the same module&key. ConcurrentHashMap
                // rejects null keys or values with a NullPointerException, which the catch logs
                // before moving on to the next plan.
                payloadCache.putAll(plan.action.payload);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "abTest sync collect ab error:" + e.getMessage());
            }
        }
    }

    private void requestDiff(final Context context) {
        Map<String, String> params = signer.getCommonParams();
        long timestamp = System.currentTimeMillis();
        // The timestamp and clientId, which is the highest plan id last saved, are added before
        // signing so that the signature covers them.
        params.put("ts", "" + timestamp);
        params.put("clientId", "" + Plan.MAX_ID);
        Map<String, String> signatureParas = signer.getHeaders();
        signatureParas.putAll(params);
        // The signature is computed over the headers plus the parameters and only then added to
        // params, so it never signs itself.
        String signature = signer.sign(signatureParas);
        params.put("signature", signature);
        Map<String, String> header = signer.getCookies();
        final String url = ServerUrls.buildDiffUrl();
        RequestManager.getInstance().newRequest(url)
                .headers(header).params(params)
                .callbackExecutor(CallbackExecutor2.getInstance())
                .post(new ResponseHandler() {
                    @Override
                    protected void onError(Exception ex) {
                        lastSyncTime = System.currentTimeMillis();
                        if (listener != null) {
                            listener.onResult(false, completed, ex);
                        }
                        String errorMsg = ex.getMessage();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "onError: error:" + errorMsg);
                            // UnknownHostException and SocketTimeoutException are both
                            // IOExceptions, so they must be tested before the general case; they
                            // map to -15 and -16, and any other IOException maps to -17.
                            if (ex instanceof UnknownHostException) {
                                ConfigCenterImpl.getInstance().reportPerformance("oldAB", false, -15, "onError, msg:" + errorMsg);
                            } else if (ex instanceof SocketTimeoutException) {
                                ConfigCenterImpl.getInstance().reportPerformance("oldAB", false, -16, "onError, msg:" + errorMsg);
                            } else if (ex instanceof IOException) {
                                ConfigCenterImpl.getInstance().reportPerformance("oldAB", false, -17, "onError, msg:" + errorMsg);
                            }
                        }
                    }

                    // A cached reply is treated as a failure: the listener gets false, and the
                    // code is reported as the error code.
                    @Override
                    protected void onCached(int code, Object msg) {
                        lastSyncTime = System.currentTimeMillis();
                        if (listener != null) {
                            listener.onResult(false, completed, new Exception("onFailure: code:" + code + ",msg:" + msg));
                        }
                        LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "onFailure: code:" + code + ",msg:" + msg);
                        ConfigCenterImpl.getInstance().reportPerformance("oldAB", false, code, "onFailure code:" + code + ",msg:" + msg);
                    }

                    @Override
                    protected void onResult(int code, Object resultData) {
                        lastSyncTime = System.currentTimeMillis();
                        // Only a String body is handled; any other type leaves the listener
                        // uncalled and completed unchanged.
                        if (resultData instanceof String) {
                            LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "success:" + resultData);
                            handleDiffResult(context, (String) resultData);
                            ConfigCenterImpl.getInstance().reportCost("oldAB", false, (int) (System.currentTimeMillis() - startTime));
                        }
                    }
                });
    }

    /**
     * Returns 0 for a missing or empty list; savePlans stores this value as Plan.MAX_ID.
     */
    private int maxPlanId() {
        int max = 0;
        if (plans != null && plans.size() > 0) {
            for (Plan plan : plans) {
                int id = plan.id;
                if (id > max) {
                    max = id;
                }
            }
        }
        return max;
    }

    private void handleDiffResult(Context context, String data) {
        // Null data or an unparsable body still calls notifyFinished, so the completed flag is set
        // and the listener is told even when nothing changed.
        if (data == null) {
            notifyFinished();
            LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "notifyObserver content==null");
            return;
        }
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "handleAbDiffResult:" + data);
        List<Plan> diffPlans = AbData.parseAbData(data, signer);
        if (diffPlans == null) {
            notifyFinished();
            return;
        }

        synchronized (this) {
            // With no local plans the diff becomes the whole list, including any disabled entries,
            // which buildBucketIds prunes below.
            if (plans == null || plans.size() == 0) {
                plans = new ArrayList<Plan>();
                plans.addAll(diffPlans);
            } else {
                boolean isInDiff;
                List<Plan> addList = new ArrayList<Plan>();
                // Plans are matched by name. A matched plan is updated when the diff turns it on,
                // turns it off, or keeps it on with a different bucket id; if both are off or the
                // bucket is the same, it is left alone. Unmatched diff plans are appended only
                // when on. E.g. local {A on, bucket 3} with diff {A on bucket 5, B off, C on}
                // updates A to bucket 5, ignores B and appends C.
                for (Plan p : diffPlans) {
                    isInDiff = false;
                    for (Plan plan : plans) {
                        if (p.name.equals(plan.name)) {
                            isInDiff = true;
                            if (p.isOn() && !plan.isOn()) {
                                plan.update(p);
                            } else if ((p.isOn() && plan.isOn() && p.bucketId != plan.bucketId) ||
                                    (!p.isOn() && plan.isOn())) {
                                plan.update(p);
                            }
                        }
                    }
                    if (!isInDiff && p.isOn()) {
                        addList.add(p);
                    }
                }
                //add to plans
                if (addList.size() > 0) {
                    plans.addAll(addList);
                }
            }
        }
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "saveBucketIds");
        // buildBucketIds runs before savePlans, so plans switched off by the diff are removed
        // before they are written.
        saveBucketIds(context, buildBucketIds());
        savePlans(context);
        notifyFinished();
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "notifyObserver");
    }

    private void handleSyncResult(Context context, String data) {
        if (data == null) {
            LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "handleAbSyncResult content==null");
            notifyFinished();
            return;
        }
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "handleAbSyncResult parseAbSyncData");
        List<Plan> newPlans = AbData.parseAbSyncData(data, signer);
        if (newPlans == null) {
            notifyFinished();
            return;
        }
        synchronized (this) {
            // Unlike a diff, a sync replaces the list wholesale, and payloadCache is rebuilt from
            // the new plans.
            plans = newPlans;
            collectPayloads();
        }
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "handleAbSyncResult saveBucketIds");
        saveBucketIds(context, buildBucketIds());
        savePlans(context);
        //notify
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "handleAbSyncResult notifyObserver");
        notifyFinished();
    }

    private void fullSync(final Context context, boolean immediately) {
        LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "abTest fullSync:" + immediately);
        //先从缓存读取数据
        List<Plan> pls = null;
        // Only an empty in-memory list is reloaded. The cache file is read first, then the older
        // "abtest_plans" preference, which is removed once read so the migration happens a single
        // time; savePlans later writes that data to the file.
        if (plans == null || plans.size() == 0) {
            String data = AbStorage.readCacheFile("abtest.cfg");
            if (data == null) {
                // 数据转移
                data = AbStorage.getStringPref(context, "abtest_plans");
                if (!TextUtils.isEmpty(data)) {
                    AbStorage.removePref(context, "abtest_plans");
                }
            }
            // Plan.MAX_ID is restored from preferences even when no plan data exists, and it is 0
            // if never saved.
            Plan.MAX_ID = AbStorage.getLongPref(context, "max_plan_id");
            if (!TextUtils.isEmpty(data)) {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Plan>>() {
                    }.getType();
                    List<Plan> parsed = gson.fromJson(data, type);
                    // The listener hears success once the cached JSON parses; a parse failure is
                    // reported with code -2 and leaves pls null.
                    if (listener != null) {
                        listener.notifySuccess("oldAB");
                    }
                    pls = parsed;
                } catch (Exception e) {
                    LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "abTest sync parse local error:" + e.getMessage());
                    ConfigCenterImpl.getInstance().reportPerformance("oldAB", immediately, -2, e.getMessage());
                    if (listener != null) {
                        listener.notifyError("oldAB", e);
                    }
                }
            }
        }
        synchronized (this) {
            // pls stays null when nothing was loaded, when parsing failed, or when the list was
            // already non-empty. In those cases an existing list is emptied and the stored cache
            // is deleted before the network request.
            if (pls == null && plans != null) {
                plans.clear();
                clearLocalCache(context);
            } else {
                plans = pls;
            }
            collectPayloads();
        }
        // scheduleFullSync always passes true, so that path performs a full sync; false sends a
        // diff instead.
        if (immediately) {
            requestSync(context);
        } else {
            requestDiff(context);
        }
    }

    private void notifyFinished() {
        // This is the only place in this class that sets completed to true; true as the listener's
        // first argument marks success.
        if (completed != null) {
            completed.set(true);
        }
        if (listener != null) {
            listener.onResult(true, completed, null);
        }
    }

    private synchronized void saveBucketIds(Context context, String ids) {
        // An empty id list stores null, which removes the key. Otherwise the ids are URL-encoded
        // behind a cookie name, e.g. "12,34" is saved as "x-abtest-bucketIds=12%2C34".
        if (TextUtils.isEmpty(ids)) {
            AbStorage.putStringPref(context, "save_abtest_bucketids", null);
        } else {
            String val = "";
            try {
                val = URLEncoder.encode(ids, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            AbStorage.putStringPref(context, "save_abtest_bucketids", "x-abtest-bucketIds=" + val);
        }
    }

    private synchronized void savePlans(Context context) {
        if (plans == null) {
            return;
        }
        // MAX_ID is recomputed from the current plans before writing, so the file and the
        // "max_plan_id" preference agree; an empty list is saved as "[]".
        Plan.MAX_ID = maxPlanId();
        Gson gson = new Gson();
        String val = gson.toJson(plans);
        AbStorage.writeCacheFile("abtest.cfg", val);
        AbStorage.putLongPref(context, "max_plan_id", Plan.MAX_ID);
    }

    private void requestSync(final Context context) {
        // Unlike a diff, no ts or clientId is added, and the signed params, signature included,
        // are passed to buildSyncUrl instead of being sent as a body.
        Map<String, String> params = signer.getCommonParams();
        Map<String, String> signatureParas = signer.getHeaders();
        signatureParas.putAll(params);
        String signature = signer.sign(signatureParas);
        params.put("signature", signature);
        Map<String, String> header = signer.getCookies();
        // Marked incomplete before sending; only a parsed String response reaches notifyFinished
        // to set it back, while the error callbacks pass it to the listener unchanged.
        if (completed != null) {
            completed.set(false);
        }
        final String url = ServerUrls.buildSyncUrl(params);
        RequestManager.getInstance().newRequest(url)
                .headers(header)
                .callbackExecutor(CallbackExecutor2.getInstance())
                .get(new ResponseHandler() {
                    @Override
                    protected void onError(Exception ex) {
                        String errorMsg = ex.getMessage();
                        lastSyncTime = System.currentTimeMillis();
                        if (listener != null) {
                            listener.onResult(false, completed, ex);
                        }
                        // Errors with an empty message are not reported.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "onError: error:" + errorMsg);
                            if (ex instanceof UnknownHostException) {
                                ConfigCenterImpl.getInstance().reportPerformance("oldAB", true, -15, "onError, msg:" + errorMsg);
                            } else if (ex instanceof SocketTimeoutException) {
                                ConfigCenterImpl.getInstance().reportPerformance("oldAB", true, -16, "onError, msg:" + errorMsg);
                            } else if (ex instanceof IOException) {
                                ConfigCenterImpl.getInstance().reportPerformance("oldAB", true, -17, "onError, msg:" + errorMsg);
                            }
                        }
                    }

                    @Override
                    protected void onCached(int code, Object msg) {
                        lastSyncTime = System.currentTimeMillis();
                        if (listener != null) {
                            listener.onResult(false, completed, new Exception("onFailure: code:" + code + ",msg:" + msg));
                        }
                        LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "onFailure: code:" + code + ",msg:" + msg);
                        ConfigCenterImpl.getInstance().reportPerformance("oldAB", true, code, "onFailure code:" + code + ",msg:" + msg);
                    }

                    @Override
                    protected void onResult(int code, Object resultData) {
                        lastSyncTime = System.currentTimeMillis();
                        if (resultData instanceof String) {
                            handleSyncResult(context, (String) resultData);
                            ConfigCenterImpl.getInstance().reportCost("oldAB", true, (int) (System.currentTimeMillis() - startTime));
                            LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "success:" + resultData);
                        }
                    }
                });
    }

    void clearLocalCache(Context context) {
        // Deletes this process's plan cache file and the bucket id, plan id and fingerprint
        // preferences.
        AbStorage.deleteCacheFile("abtest.cfg");
        AbStorage.removePref(context, "save_abtest_bucketids");
        AbStorage.removePref(context, "max_plan_id");
        AbStorage.removePref(context, "x_mulehorse_bucketIds");
        AbStorage.removePref(context, "fp_data");
    }

    // Cached fingerprint cookie; values longer than 120 chars are discarded
    String getFpData(Context context) {
        // A missing key comes back as the empty string, not null; a stored value is "fp=" plus at
        // most 100 characters from requestFingerprint.
        String cacheData = AbStorage.getStringPref(context, "fp_data");
        if (cacheData != null && cacheData.length() > 120) {
            AbStorage.removePref(context, "fp_data");
            return null;
        }
        return cacheData;
    }


    @Nullable
    synchronized Plan findPlanByKey(String module, String key) throws Exception {
        // Keys are trimmed and joined with "&", e.g. module " home " and key "tab" look up
        // "home&tab". The first plan in list order whose payload has the key wins, whether that
        // plan is on or off.
        if (module == null || key == null) {
            return null;
        }
        if (plans == null || plans.size() <= 0) {
            return null;
        }
        String text = module.trim() + "&" + key.trim();
        for (Plan plan : plans) {
            if (plan.action != null && plan.action.payload != null) {
                String val = plan.action.payload.get(text);
                if (val != null) {
                    return plan;
                }
            }
        }
        return null;
    }


    void refresh(Context ctx) {
        // An empty list goes through a full sync on the update executor, which first tries the
        // local cache; otherwise requestSync is called directly on the caller's thread.
        lastSyncTime = System.currentTimeMillis();
        if (plans == null || plans.size() == 0) {
            //先拉取全盘plan
            scheduleFullSync(ctx);
        } else {
            requestSync(ctx);
        }
    }

    /**
     * Looks up the payload value stored under module&key, using the collected
     * payloads when available.
     *
     * @param module
     * @param key
     * @return
     * @throws Exception
     */
    @Nullable
    String getPayloadValue(String module, String key) throws Exception {
        if (module == null || key == null) {
            return null;
        }
        if (plans == null || plans.size() <= 0) {
            return null;
        }
        String text = module.trim() + "&" + key.trim();
        // When payloadCache has entries, it alone answers, a miss included. The scan over every
        // plan, disabled ones too, runs only when the cache is empty.
        if (payloadCache.size() > 0) {
            return payloadCache.get(text);
        }

        synchronized (this) {
            for (Plan plan : plans) {
                if (plan.action != null && plan.action.payload != null) {
                    String val = plan.action.payload.get(text);
                    if (val != null) {
                        return val;
                    }
                }
            }
        }

        return null;
    }

    public void requestFingerprint(final Context context) {
        // Unlike the sync paths, this one checks for a missing signer.
        if (signer == null) {
            return;
        }
        final Map<String, String> cookies = signer.getCookies();
        final Map<String, String> params = signer.getCommonParams();
        final String url = ServerUrls.buildFeaturesUrl();
        RequestManager.getInstance().newRequest(url)
                .params(params).headers(cookies)
                .callbackExecutor(CallbackExecutor2.getInstance())
                .post(new ResponseHandler() {
                    @Override
                    protected void onError(Exception ex) {
                        String errorMsg = ex.getMessage();
                        LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "abTest requestFp onError:" + errorMsg);
                    }

                    @Override
                    protected void onCached(int code, Object msg) {
                        LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "abTest requestFp onFailure code:" + code + ",msg:" + msg);
                    }

                    @Override
                    protected void onResult(int code, Object resultData) {
                        try {
                            // The body must be JSON with "ret", "data" and "signature"; a
                            // non-String body or a missing field throws, and the catch logs it.
                            JSONObject result = new JSONObject((String) resultData);
                            int ret = result.getInt("ret");
                            if (ret != 0) {
                                String msg = result.optString("msg");
                                LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "abTest requestFp ret error:" + ret + ",msg:" + msg);
                            } else {
                                String data = result.getString("data");
                                // Data longer than 100 characters is rejected before verification,
                                // which keeps the stored "fp=" value under the 120-character limit
                                // in getFpData.
                                if (data.length() > 100) {
                                    LogHelper.getLog(ConfigCenterImpl.TAG).error(ConfigCenterImpl.TAG, "abTest requestFp ret error data.length() > 100");
                                    return;
                                }
                                String signature = result.getString("signature");
                                Map<String, String> headers = new HashMap<String, String>();
                                headers.put("data", data);
                                // The signature is checked by signing a map that holds only "data"
                                // and comparing the result. On a mismatch nothing is stored, but
                                // both values are still logged.
                                String s = signer.sign(headers);
                                if (s.equals(signature)) {
                                    String val = "fp=" + data;
                                    AbStorage.putStringPref(context, "fp_data", val);
                                }
                                LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "abTest requestFp signature:" + signature + ",s:" + s + ",fp:" + data);
                            }
                        } catch (Exception e) {
                            LogHelper.getLog(ConfigCenterImpl.TAG).info(ConfigCenterImpl.TAG, "abTest requestFp signature error:" + e.getMessage());
                        }
                    }
                });
    }

    public void setSigner(RequestSigner signer) {
        this.signer = signer;
    }

    public void scheduleFullSync(final Context ctx) {
        // startTime is recorded here before queuing, so the reported cost includes the wait on the
        // update executor as well as the loading and the request.
        startTime = System.currentTimeMillis();
        ConfigCenterImpl.getInstance().runInUpdateExecutor(new Runnable() {
            @Override
            public void run() {
                // Runs on the update executor, so the cache reads and JSON parsing in fullSync
                // happen off the caller's thread.
                fullSync(ctx, true);
            }
        });
    }
}
