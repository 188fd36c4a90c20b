/*
 * Turns reported error property maps into single-event error uploads. onReport adds the user id to
 * the map, wraps it as one event stamped with the current time, sequence id 1 and view id
 * "xmuploader", and passes it to uploadErrorEvent. uploadErrorEvent serializes the event with Gson
 * and posts it to the error-collection URL. onEvent only logs its arguments as JSON, and getUid
 * returns the same user id that onReport attaches.
 */
package app.permissions;

import login.UserInfoManager;

import com.google.gson.Gson;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.upload.ErrEventModelNew;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.xmutil.Logger;

import callback.ResultCallback;

import app.upload.listener.EventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ErrorUploadHandler implements EventListener {
    /**
     * The request runs through CommonRequestM and both callbacks only log, so a failed upload is
     * neither retried nor reported back to the caller of onReport.
     */
    private void uploadErrorEvent(ErrEventModelNew errorEvent) {
        Gson gson = new Gson();
        String json = gson.toJson(errorEvent);
        Logger.log("uploadErrEvent 上传的内容 : " + json);
        CommonRequestM.uploadErrorInfo(ServerUrlConfig.getInstanse().collectError(), json, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                Logger.log("UploadErrorHandler 返回的东西是 :" + b);
            }

            @Override
            public void onError(int i, String s) {
                Logger.log("UploadErrorHandler 返回的东西是 :" + s);
            }
        });
    }

    @Override
    public void onEvent(String type, String subType, Map<String, Object> primaryProperties) {
        // Catches failures from Gson or from building the log line, so a map that cannot be
        // serialized does not throw out of onEvent.
        try {
            Logger.e("UploadErrorHandler", "type:" + type + ",subType:" + subType + ",params:" + new Gson().toJson(primaryProperties));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReport(Map<String, Object> map) {

        // Null or empty maps are dropped before any event is built or sent.
        if (CommonUtils.isMapEmpty(map)) {
            return;
        }

        // Writes into the caller's map, so the uid entry is still there for the caller after this
        // returns.
        map.put("uid", UserInfoManager.getUid2());

        ErrEventModelNew errorEvent = new ErrEventModelNew();
        errorEvent.setSendTime(System.currentTimeMillis());

        ErrEventModelNew.BaseErrEventNew baseEvent = new ErrEventModelNew.BaseErrEventNew();
        baseEvent.setTs(System.currentTimeMillis());
        baseEvent.setSeqId(1);
        baseEvent.setViewId("xmuploader");
        baseEvent.setProps(map);

        List<ErrEventModelNew.BaseErrEventNew> list = new ArrayList<>();
        list.add(baseEvent);

        errorEvent.setEvents(list);
        uploadErrorEvent(errorEvent);
    }

    @Override
    public long getUid() {
        return UserInfoManager.getUid2();
    }

}
