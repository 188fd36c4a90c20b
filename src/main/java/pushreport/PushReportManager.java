package pushreport;

import android.content.Context;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Map;

import callback.ResultCallback;

/**
 * Reports push events to the push server: a click on a push notification is posted with the
 * push's parameters (msgId, provider, createTime ...) to the push-click address.
 */
public class PushReportManager {

    private static final String TAG = "PushReportManager";

    private static final PushReportManager INSTANCE = new PushReportManager();

    public static PushReportManager getInstance() {
        return INSTANCE;
    }

    public void uploadPushClick(Context context, Map<String, String> params) {
        CommonRequestM.basePostRequest(ServerUrlConfig.getInstanse().pushClick(), params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.i(TAG, "uploadPushClick done " + data);
            }

            @Override
            public void onError(int code, String message) {
                Logger.i(TAG, "uploadPushClick failed " + code + " " + message);
            }
        }, content -> content);
    }
}
