/*
 * Reports an uncaught failure to a remote collector. It builds one error event holding the stack
 * trace and wraps it in a record, then serializes it to JSON and gzips it. The result is posted
 * asynchronously with cookie and user-agent headers assembled from device, app version and saved
 * login data, and the calling thread then blocks briefly. The static reporting flag lets at most
 * one call per process get past its first check.
 */
package com.obratec.ting.android.framework;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obratec.ting.android.encryptservice.DeviceTokenUtil;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsEvent;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsRecord;
import com.obratec.ting.android.opensdk.util.MultiProcessSharedPreferences;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataHelper;

import app.stats2.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import app.network.RequestFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class CrashLogUploader {
    /**
     * Set on the first call and never cleared, so every later call returns immediately, even if
     * the first was skipped by the time window.
     */
    private static boolean reporting;
    /**
     * Monitor used only for the bounded wait after the request is enqueued.
     */
    private static final Object lock = new Object();

    /**
     * Produces "1&_device=android&<deviceToken>&<version>;", then optionally
     * "1&_token=<uid>&<token>;", then "osversion=<sdk>;manufacturer=<encoded>;". Empty token or
     * version leaves the slot blank but keeps the separators.
     */
    private static String buildCookie() {
        StringBuilder cookieBuilder = new StringBuilder();
        cookieBuilder.append(1).append("&_device=").append("android").append("&");
        String deviceToken = DeviceTokenUtil.getDeviceToken(BaseApplication.getMyApplicationContext());
        if (!TextUtils.isEmpty(deviceToken)) {
            cookieBuilder.append(deviceToken);
        }
        cookieBuilder.append("&");
        String version = DeviceInfo.getVersionName(BaseApplication.getMyApplicationContext());
        if (!TextUtils.isEmpty(version)) {
            cookieBuilder.append(version);
        }
        cookieBuilder.append(";");
        try {
            // Login JSON is looked up in order: the data helper, then the multi-process preference
            // key, then its "_new" variant; the first non-empty value wins.
            String data = TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).getString("loginforesult");
            if (TextUtils.isEmpty(data)) {
                MultiProcessSharedPreferences multiProcessSharedPreferences = new MultiProcessSharedPreferences(BaseApplication.getMyApplicationContext(), "loginforesult");
                data = multiProcessSharedPreferences.getString("loginforesult", "");
                if (TextUtils.isEmpty(data)) {
                    data = multiProcessSharedPreferences.getString("loginforesult_new", "");
                }
            }
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                // optLong yields 0 when uid is absent, so uid is never empty and only the token
                // check can drop the token part. Any parse failure is swallowed and the cookie
                // continues without it.
                String uid = String.valueOf(jsonObject.optLong("uid"));
                String token = jsonObject.optString("token");
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                    cookieBuilder.append(1).append("&_token=").append(uid).append("&").append(token).append(";");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cookieBuilder.append("osversion=").append(Build.VERSION.SDK_INT).append(";");
        cookieBuilder.append("manufacturer=");
        try {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                cookieBuilder.append(URLEncoder.encode(manufacturer, "utf-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cookieBuilder.append(";");
        return cookieBuilder.toString();
    }

    /**
     * Produces "ting_<version>(<model>,Android<sdk>)"; for example, model "Pixel 5" and SDK 33
     * give "(Pixel+5,Android33)", because URLEncoder turns spaces into '+'.
     */
    private static String buildUserAgent() {
        StringBuilder uaBuilder = new StringBuilder();
        uaBuilder.append("ting_").append(DeviceInfo.getVersionName(BaseApplication.getMyApplicationContext())).append("(");
        try {
            uaBuilder.append(URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        uaBuilder.append(",").append("Android").append(Build.VERSION.SDK_INT).append(")");
        return uaBuilder.toString();
    }

    public static void uploadCrashLog(Throwable throwable, String type) {

        if (reporting) {
            return;
        }
        // The flag is set before the time check, so a late first crash still blocks all later
        // reports.
        reporting = true;
        // only crashes within the first five minutes after start are uploaded
        if (System.currentTimeMillis() - BaseApplication.startTime >= 300000L) {
            return;
        }
        if (Logger.isDebug) {
            Logger.i("UploadCrashLog", "appcrashlog  type = " + type + " processid = " + android.os.Process.myPid() + " stack =" + Log.getStackTraceString(throwable));
        }
        try {
            // Encryption is initialised here, before the cookie is built, because the device token
            // lookup may depend on it.
            EncryptUtil.getInstance(BaseApplication.getMyApplicationContext()).initWithLoader(BaseApplication.getMyApplicationContext(), null);
            XdcsEvent crashEvent = new XdcsEvent();
            Map<String, String> props = new HashMap<>();
            props.put("module", "app_crash_log");
            props.put("ts", "" + System.currentTimeMillis());
            props.put("type", "ERROR");
            if (BaseApplication.getMyApplicationContext() != null) {
                // The version prefix is joined directly to the stack trace with no separator.
                props.put("exceptionReason", "VersionName=" + DeviceInfo.getVersionName(BaseApplication.getMyApplicationContext()) + Log.getStackTraceString(throwable));
            } else {
                props.put("exceptionReason", Log.getStackTraceString(throwable));
            }
            crashEvent.props = props;
            crashEvent.setType("ERROR");
            crashEvent.setTs(System.currentTimeMillis());

            List<XdcsEvent> eventList = new ArrayList<>();
            eventList.add(crashEvent);
            XdcsRecord xdcsRecord = XdcsRecord.createXdcsRecord(eventList);
            Gson gson = new Gson();
            String jsonString = gson.toJson(xdcsRecord);

            byte[] jsonData = jsonString.getBytes(StandardCharsets.UTF_8);

            ByteArrayOutputStream gzipByteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(gzipByteArrayOutputStream);
            gzipOutputStream.write(jsonData);
            // close() must come before toByteArray() so the gzip trailer is written; otherwise the
            // body would be truncated.
            gzipOutputStream.close();

            Request.Builder urlBuilder = RequestFactory.createBuilder("https://collector.example/api/v1/realtime", gzipByteArrayOutputStream.toByteArray(), "application/json");
            urlBuilder.url("https://collector.example/api/v1/realtime");
            // The body is already compressed, so Content-Encoding declares gzip for the receiver.
            urlBuilder.header("Cookie", buildCookie()).header("user-agent", buildUserAgent())
                    .header("Content-Encoding", "gzip")
                    .header("Transfer-Encoding", "chunked");
            Request request = urlBuilder.build();

            OkHttpClient httpClient = new OkHttpClient();
            Call call = httpClient.newCall(request);
            // Both callbacks only log, so the outcome never reaches the caller or changes state.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.i("UploadCrashLog", "send crash log failure");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Logger.i("UploadCrashLog", "send crash log success");
                }
            });

            Logger.i("UploadCrashLog", "UploadCrashLog  crash");
            // Blocks the calling thread for up to 3000 ms so the queued request has time to go
            // out. Nothing in the callbacks notifies lock, so the wait normally runs its full
            // length.
            synchronized (lock) {
                lock.wait(3000);
            }
            Logger.i("UploadCrashLog", "UploadCrashLog  crash11");
        } catch (Exception e) {
            // Failures in building or sending the report are logged and suppressed, so this method
            // never throws to its caller.
            Logger.i("UploadCrashLog", "upload exception = " + e);
        }
    }
}
