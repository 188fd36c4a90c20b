/*
 * Reports device and app-start information to the server and to tracing. reportNewUserActive only
 * logs the outcome of a new-user-active request. reportImeiIfInvalid sends device identifiers once
 * each time a stored flag is set, clearing the flag before it sends. reportAppStart emits a
 * startApp trace with the channel, serial number and screen-reading state, then schedules support
 * initialisation on a background thread. The two static report methods need no instance;
 * reportAppStart is reached through the lazily created singleton.
 */
package com.obratec.ting.android.host.manager.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataHelper;

import app.stats2.DeviceInfo;

import app.async.TaskScheduler;

import support.ReadScreenHelper;
import support.SupportInitializer;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class ChannelInfoRecordManager {
    /**
     * Sent as the command entry of the startApp trace; this class only reads it.
     */
    private String command;

    /**
     * Holder idiom: the instance is built when InstanceHolder is first loaded, which happens on
     * the first getInstance call, and JVM class loading makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final ChannelInfoRecordManager instance = new ChannelInfoRecordManager();

        static ChannelInfoRecordManager getInstance() {
            return instance;
        }
    }

    public static ChannelInfoRecordManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private ChannelInfoRecordManager() {
    }

    public static void reportNewUserActive(){
        // Both outcomes are only logged; nothing here retries the request.
        CommonRequestM.sendNewUserActiveEvent(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean result) {
                Logger.i("ChannelInfoRecordManager", "sendNewUserActiveEvent, result = " + result);
            }

            @Override
            public void onError(int code, String message) {
                Logger.i("ChannelInfoRecordManager", "sendNewUserActiveEvent failed, errorCode = " + code + ", errorMessage = " + message);
            }
        });
    }

    /**
     * 判断是否需要上报imei
     */
    public static void reportImeiIfInvalid(Context context) {
        if (context == null) {
            return;
        }
        // The flag defaults to false, so nothing is sent until it has been stored as true.
        boolean needModify = TingDataHelper.getInstance(context).getBooleanWithDefault("active_imei_invalid", false);
        Logger.i("ACTIVE_IMEI", "needModify : " + needModify);
        if (needModify) {
            // The flag is cleared before any data is gathered or sent, so one stored true leads to
            // at most one attempt, whatever happens afterwards.
            TingDataHelper.getInstance(context).putBoolean2("active_imei_invalid", false);
            Map<String, String> params = new HashMap<>();
            final String deviceId = DeviceUtil.getDeviceId2(context);
            params.put("deviceId", deviceId);
            String imei = DeviceInfo.getImei(context);
            params.put("imei", imei);
            String appId = context.getPackageName();
            params.put("bundleId", appId);
            // Serial number and MAC reads are each wrapped separately, so a failure drops only
            // that key and the other identifiers are still sent.
            try {
                String serialnumber = DeviceInfo.getSerialNumber(context);
                params.put("serialDeviceId", serialnumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String s = DeviceUtil.getEncryptedMacAddress(BaseApplication.getMyApplicationContext());
                params.put("mac", s);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stays empty if Gson throws, and an empty string skips the upload below.
            String paramJson = "";
            try {
                paramJson = new Gson().toJson(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(paramJson)) {
                // The map is cleared and reused, so the request carries only the single "param"
                // entry holding the JSON after EncryptUtil.transformString.
                params.clear();
                Logger.i("ACTIVE_IMEI", paramJson);
                EncryptUtil encryptUtil = EncryptUtil.getInstance(context);
                String encryptStr = encryptUtil.transformString(paramJson);
                params.put("param", encryptStr);
                CommonRequestM.modifyImei(params);
            }
        }
    }

    public void reportAppStart(boolean fromBack) {
        String newChannel = DeviceUtil.getChannel(BaseApplication.getMyApplicationContext());
        String serialNumber;
        try {
            serialNumber = DeviceInfo.getSerialNumber(BaseApplication.getMyApplicationContext());
        } catch (Exception e) {
            // When the serial number cannot be read, it goes into the trace as null.
            serialNumber = null;
            e.printStackTrace();
        }
        // Values are put as strings: fromBack becomes "1" or "0", and the screen-reading state
        // becomes "true" or "false".
        new ZalviDorManager.TraceBuilder()
                .setMetaId(22628)
                .setServiceId("startApp")
                .put("fromBack", fromBack ? "1" : "0")
                .put("newChannelID", newChannel)
                .put("serialno", serialNumber)
                .put("command", command)
                .put("isOpenReadScreen", ReadScreenHelper.instance.isReadScreenOpen() ? "true" : "false")
                .createTrace();
        // Support initialisation is posted after the trace is created and runs on a background
        // thread, so reportAppStart returns without waiting for it.
        TaskScheduler.postBackground(new Runnable() {
            @Override
            public void run() {
                SupportInitializer.init(BaseApplication.getMyApplicationContext());
            }
        });
    }


}
