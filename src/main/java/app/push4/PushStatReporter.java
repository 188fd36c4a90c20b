/*
 * Only uploadPushClickWithParams sends anything. It reads the config, params supplier, platform
 * type and shared HTTP client from the XmPushManager singleton, copies the caller's params, adds a
 * signature and posts them as JSON without waiting for the reply. A true result means the request
 * was queued, not that the server took it; a reply is only closed and a failure is only logged.
 */
package app.push4;

import android.content.Context;

import com.google.gson.Gson;
import com.obratec.ting.android.xmpushservice.IPushStatUploader;
import com.obratec.ting.android.xmpushservice.model.PushStat;
import com.obratec.ting.android.xmutil.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import pushutil.RequestIdUtil;
import pushutil.SignatureUtil;

/**
 * The push service's own statistics uploader, used when the config brings none: posts click
 * reports, signed, to the push server of the configured platform. A {@link PushStat} carries no
 * values, so receive and click stats of that form are not sent.
 */
class PushStatReporter implements IPushStatUploader {
    private final Context context;

    PushStatReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean uploadPushReceive(PushStat pushStat) {
        return false;
    }

    @Override
    public boolean uploadPushClick(PushStat pushStat) {
        return false;
    }

    @Override
    public boolean uploadPushClickWithParams(Map<String, String> params) {
        XmPushManager manager = XmPushManager.getInstance();
        // Without params or a config nothing is sent and false is returned.
        if (params == null || manager.getConfig() == null) {
            return false;
        }
        Map<String, String> body = new HashMap<>(params);
        // The signature is computed over the caller's params before the signature key is added to
        // the copy, so it does not cover itself; with no params supplier the signature sent is an
        // empty string.
        String sign = manager.getParamsSupplier() != null
                ? SignatureUtil.sign(context, manager.getParamsSupplier().getSignatureCommonParams(), params)
                : "";
        body.put("signature", sign);
        Request request = new Request.Builder()
                .url(RequestIdUtil.getClickUrl(manager.getPlatformType()))
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .build();
        manager.getOrCreateHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.w("XmPushManager", "uploadPushClick failure " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response frees its connection; the body is never read.
                response.close();
            }
        });
        return true;
    }
}
