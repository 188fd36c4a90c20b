/*
 * Started service that hands a vendor token to the Getui SDK. startTokenRegistration puts the
 * token in a "tokenId" extra and starts the service. onStartCommand wraps a non-empty token in a
 * MessageBean of type "token" and queues it with MessageManger. Binding is not supported.
 */
package com.obratec.ting.android.xmpushservice.getui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.igexin.assist.MessageBean;
import com.igexin.assist.action.MessageManger;
import com.obratec.ting.android.xmutil.Logger;

/**
 * 第三方Token注册服务
 */
public class XmGeTuiRegisterThirdTokenService extends Service {


    /**
     * Any Throwable from startService is caught and printed, and the caller gets no signal.
     * XmGeTuiIntentService has already set its flag by then, so no later token in that process
     * triggers another attempt.
     */
    public static void startTokenRegistration(final Context context, final String token) {
        try {
            final Intent intent = new Intent();
            intent.setClass(context, XmGeTuiRegisterThirdTokenService.class);
            intent.putExtra("tokenId", token);
            context.startService(intent);
            Logger.d("GetuiXmPushManager", "ThirdToken -> " + token);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null) {
            final String tokenId = intent.getStringExtra("tokenId");
            try {
                if (!TextUtils.isEmpty(tokenId)) {
                    final MessageBean msgBean = new MessageBean(this, "token", tokenId);
                    MessageManger.getInstance().addMessage(msgBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // START_NOT_STICKY: after its process is killed, the system does not recreate the service
        // unless start intents are still pending.
        return Service.START_NOT_STICKY;
    }

}
