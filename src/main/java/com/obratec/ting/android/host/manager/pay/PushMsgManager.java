/*
 * Holds received push message ids and reports push receipts to the server. The singleton is built
 * once from the application context. On construction it removes a legacy storage key and loads a
 * JSON list of ids from storage into msgIds, which stays null when nothing is stored or parsing
 * fails. postPushCallback turns a PushModel into request parameters (message id, device id,
 * message type) and posts them, ignoring both success and error.
 */
package com.obratec.ting.android.host.manager.pay;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.xmutil.Logger;

import callback.ResultCallback;
import app.util3.TingDataHelper;

import java.util.HashMap;
import java.util.List;

public class PushMsgManager {
    private static volatile PushMsgManager instance;
    private List<String> msgIds;
    private TingDataHelper storage;

    private PushMsgManager(Context context) {
        this.storage = TingDataHelper.getInstance(context);
        loadMsgIds();
    }

    public static PushMsgManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushMsgManager.class) {
                if (instance == null) {
                    // The application context is stored so the singleton does not keep the
                    // caller's activity alive.
                    instance = new PushMsgManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void loadMsgIds() {
        // The old key is cleared on every start before the current key is read.
        this.storage.remove2("P_MSG_GOT_IDS");
        String savedIds = this.storage.getString("P_MSG_GOT_MSGIDS");
        Logger.d("MsgManager", "initBids:msgId:" + savedIds);
        if (TextUtils.isEmpty(savedIds)) {
            return;
        }
        try {
            // The raw List cast is needed because Gson returns the Type-based result untyped; a
            // parse failure leaves msgIds null, the same as an empty store.
            this.msgIds = (List) new Gson().fromJson(savedIds, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            this.msgIds = null;
        }
    }

    /**
     * nType 1 or 3 sends msgtype "0", and nType 2 sends messageType as text (e.g. 5 becomes "5").
     * Any other nType returns before a request is made.
     */
    public void postPushCallback(Context context, PushModel pushModel) {
        HashMap hashMap = new HashMap();
        hashMap.put("msgid", pushModel.bid + "");
        hashMap.put("deviceToken", DeviceUtil.getDeviceId2(context));
        int nType = pushModel.nType;
        if (nType == 1 || nType == 3) {
            hashMap.put("msgtype", "0");
        } else if (nType != 2) {
            return;
        } else {
            hashMap.put("msgtype", pushModel.messageType + "");
        }
        CommonRequestM.postPushCallBackMessage(hashMap, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
