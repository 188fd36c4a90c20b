/*
 * Reports a push-notification click to the server on a new background thread. It sends the message
 * id and provider, the recommendation fields only when they are non-empty, and a signature built
 * from those params. The constructor copies its arguments into fields and into a PushStatRecord.
 * At class load, a static list of PushStatRecord is read from JSON stored in TingDataHelper.
 */
package com.obratec.ting.android.host.util.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.xmutil.Logger;

import app.util.arraymap.ArrayMap2;
import app.util3.TingDataHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushClickStat {
    private Context context;
    private String msgId;
    private String provider;
    private @Nullable String recSrc;
    private @Nullable String recTrack;
    private PushStatRecord statRecord;
    /**
     * Stays null if no application context existed at class load. Otherwise it starts as an empty
     * list, replaced by the stored JSON when that parses.
     */
    private static List<PushStatRecord> pendingRecords;

    static {
        Context context = BaseApplication.getMyApplicationContext();
        if (context != null) {
            pendingRecords = new ArrayList<>();
            String record = TingDataHelper.getInstance(context).getString("push_receive_stat_record");
            if (!TextUtils.isEmpty(record)) {
                try {
                    // The TypeToken keeps the generic element type for Gson; on a parse error the
                    // empty list remains.
                    pendingRecords = new Gson().fromJson(record, new TypeToken<List<PushStatRecord>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public PushClickStat(Context context, String msgId, String provider, String recSrc, String recTrack) {
        this.context = context;
        this.msgId = msgId;
        this.provider = provider;
        this.recSrc = recSrc;
        this.recTrack = recTrack;
        statRecord = new PushStatRecord();
        statRecord.msgId = this.msgId;
        statRecord.provider = this.provider;
        statRecord.recSrc = this.recSrc;
        statRecord.recTrack = this.recTrack;
    }


    /**
     * Each call starts its own thread, and a failed report is not retried.
     */
    public void reportClick() {
        new Thread(new ClickStatTask(), "PushClickStat-statClick").start();
    }

    private class ClickStatTask implements Runnable {

        @Override
        public void run() {
            Map<String, String> params = new ArrayMap2<>();
            // msgId and provider are always sent, even when null or empty.
            params.put("msgId", msgId);
            params.put("provider", provider);
            if (!TextUtils.isEmpty(recSrc)) {
                params.put("recSrc", recSrc);
            }
            if (!TextUtils.isEmpty(recTrack)) {
                params.put("recTrack", recTrack);
            }
            // The signature is computed before "signature" is added, so it covers only the other
            // params.
            String signature = DeviceUtil.buildSignedParams(context, params);
            params.put("signature", signature);
            try {
                JSONObject response = CommonRequestM.getInstanse().pushClick(params);
                // Only a ret of 0 is logged; any other value is ignored. A null response throws
                // and is caught below.
                if (response.getInt("ret") == 0) {
                    Logger.d("PushStat", "stat success");
                }
            } catch (ApiException | IOException | JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Equality and hash use only recordId, so two records with the same id are equal whatever
     * their message fields hold.
     */
    private static class PushStatRecord {
        private long recordId;
        public String msgId;
        public String provider;
        public String recSrc;
        public String recTrack;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PushStatRecord that = (PushStatRecord) o;
            return recordId == that.recordId;
        }

        @Override
        public int hashCode() {
            // Folds the high and low 32 bits of the long together, which is the same value
            // Long.hashCode gives.
            return (int) (recordId ^ (recordId >>> 32));
        }
    }
}
