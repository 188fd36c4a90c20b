/*
 * Logs a user into the IM service in two network stages. onLoginResult saves the login info and
 * posts a parameter map to CsInfoApi to fetch server addresses. If addresses come back, it builds
 * a connection config and a join request and asks ImConnection to connect. Outcomes reach the
 * caller's ImCallback as onSuccess, as one of this class's own codes 11002 to 11006, or as the
 * connector's error number. The loginInfo field is shared state: onLoginResult sets it, the
 * builders read it, and onConnectFailed clears it.
 */
package app.im.impl;

import IMC.Base.JoinReq;
import IMC.Base.Model.ClientType;
import IMC.Base.UpdateStatus;

import android.content.Context;

import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.HostAddress;
import com.obratec.ting.android.im.base.model.ImConnectionInputConfig;
import com.obratec.ting.android.im.base.model.JoinResultInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.im.dramero.model.IMCsInfo;
import com.obratec.ting.android.im.dramero.model.IMLoginInfo;

import app.callback6.ResponseCallback;
import app.im.config.ImConnection;
import app.im.core.LoginCallback;
import app.id.UuidGenerator;
import app.log4.ImLogger;

import listener.ImCallback;

import java.util.ArrayList;
import java.util.HashMap;

import csinfo.CsInfoApi;

import errreport.ErrorReporter;

import app.http2.ResultCallback;

import im.callback.ConnectCallback;

public class ImLoginManager implements LoginCallback {

    private Context context;
    private ImConnection connector;
    /**
     * Holds the login in progress, or null after onConnectFailed. The builders fall back to an
     * empty string or 0L when it is null.
     */
    private IMLoginInfo loginInfo;

    public ImLoginManager(Context context, ImConnection connector) {
        this.context = context;
        this.connector = connector;
    }

    /**
     * Returns true only for a non-null csInfo whose address list is non-null and non-empty.
     * Callers must check this before buildConnectConfig, which iterates that list without null
     * checks.
     */
    private boolean hasCsAddress(IMCsInfo csInfo){
        if (csInfo == null || csInfo.getCsAddressInfoList() == null || csInfo.getCsAddressInfoList().isEmpty()) {
            return false;
        }
        return true;
    }

    private ImConnectionInputConfig buildConnectConfig(IMCsInfo csInfo){
        ImConnectionInputConfig config = new ImConnectionInputConfig();

        config.mUid = csInfo.getUserId();
        // The same token is copied into every HostAddress below, so each candidate host
        // authenticates with one shared token.
        config.mUserToken = loginInfo != null ? loginInfo.getToken() : "";

        config.mHostAddressList = new ArrayList<>();
        // Makes one HostAddress per CsAddressInfo, in list order. For example, a list of two
        // entries yields two hosts.
        for (IMCsInfo.CsAddressInfo addressInfo : csInfo.getCsAddressInfoList()){
            config.mHostAddressList.add(new HostAddress(addressInfo.getIp(), addressInfo.getPort(), config.mUserToken));
        }
        return config;
    }

    private Message.Builder buildJoinRequest(IMCsInfo csInfo){
        // Sends a fixed status with isFront and statusCode both 0 with every join.
        UpdateStatus updateStatus = new UpdateStatus.Builder().isFront(0).statusCode(0).build();

        // Builds a new uniqueId on each call, so repeated logins never reuse a request id.
        JoinReq.Builder joinRequestBuilder = new JoinReq.Builder().appId(loginInfo != null ? loginInfo.getAppId() : "")
                .userId(csInfo.getUserId())
                .token(loginInfo != null ? loginInfo.getToken() : "")
                .tokenCreateTime(loginInfo != null ? loginInfo.getTokenCreateTime() : 0L)
                .clientType(ClientType.CLIENT_TYPE_ANDROID.getValue())
                .deviceId(loginInfo != null ? loginInfo.getDeviceId() : "")
                .uniqueId(UuidGenerator.newId())
                .status(updateStatus)
                .version(JoinReq.DEFAULT_VERSION);

        // Returns the unbuilt builder, which connectImCore attaches to the connection config for
        // the connector to send.
        return joinRequestBuilder;
    }

    private void connectImCore(IMCsInfo csInfo, boolean isDebug, ResponseCallback<Message> callback){
        ImConnectionInputConfig connectConfig = buildConnectConfig(csInfo);
        Message.Builder messageBuilder = buildJoinRequest(csInfo);
        connectConfig.mJoinRequestMsgBuilder = messageBuilder;

        ImLogger.logLoginState(isDebug, connector.getName(), "Step3-DrameRo Login IMCore Connect Begin!");

        // Each outcome is forwarded to the ResponseCallback before the step-3 log line. On
        // failure, joinResultInfo is dropped and only errNum and errMsg travel on.
        connector.connect(connectConfig, isDebug, new ConnectCallback() {
            @Override
            public void onSuccess(Message respMsg) {
                if (callback != null){
                    callback.onSuccess(respMsg);
                }
                ImLogger.logLoginState(isDebug, connector.getName(), "Step3-DrameRo Login IMCore Connect Done!");
            }

            @Override
            public void onFailure(int errNum, String errMsg, JoinResultInfo joinResultInfo) {
                if (callback != null){
                    callback.onFail(errNum, errMsg);
                }
                ImLogger.logLoginState(isDebug, connector.getName(), "Step3-DrameRo Login IMCore Connect Fail!");
            }
        });
    }

    /**
     * Sends five entries: appId, userId, clientType, isFirstReq and appStatus, plus lastSuccessIp
     * when available. isFirstReq carries the text of isDebug, "true" or "false".
     */
    private void requestCsInfo(IMLoginInfo loginInfo, boolean isDebug, ResponseCallback<IMCsInfo> callback){
        HashMap<String, String> paramsMap = new HashMap<>(4);
        paramsMap.put("appId", loginInfo.getAppId());
        paramsMap.put("userId", "" + loginInfo.getUserId());
        paramsMap.put("clientType", "android");
        paramsMap.put("isFirstReq", "" + isDebug);
        // appStatus is "1" in debug mode or while the connector reports a connection, and "2"
        // otherwise, including when connector is null.
        if (isDebug) {
            paramsMap.put("appStatus", "1");
        } else {
            paramsMap.put("appStatus", connector != null && connector.isConnected() ? "1" : "2");
        }

        // lastSuccessIp is sent only outside debug mode and only when the connector has a backup
        // address, formatted as host:port.
        if (connector != null && !isDebug) {
            HostAddress address = connector.getBackupAddress();
            if (address != null) {
                paramsMap.put("lastSuccessIp", address.getHost() + ":" + address.getPort());
            }
        }

        if (connector != null) {
            ImLogger.logLoginState(isDebug, connector.getName(), "Step1-DrameRo Login Request Cs，" + paramsMap.toString());
        }

        // Passes the server's IMCsInfo, which may be null, or its error number straight to the
        // caller without interpreting them.
        CsInfoApi.postCsInfo(paramsMap, new ResultCallback<IMCsInfo>() {

            @Override
            public void onSuccess(@androidx.annotation.Nullable IMCsInfo csInfo) {
                if (callback != null){
                    callback.onSuccess(csInfo);
                }
            }

            @Override
            public void onError(int errNo, String errMsg) {
                if (callback != null){
                    callback.onFail(errNo, errMsg);
                }
            }
        });
    }

    @Override
    public void onConnectFailed() {
        // Clearing loginInfo makes any csinfo response still pending end in error 11002 instead of
        // connecting.
        connector.closeConnection();
        loginInfo = null;
    }

    @Override
    public void onLoginResult(final IMLoginInfo loginInfo, final boolean isDebug, final ImCallback callback) {
        // Stored before the request so the success handler can tell whether onConnectFailed reset
        // the login in the meantime.
        this.loginInfo = loginInfo;

        ImLogger.logLoginState(isDebug, connector.getName(), "Step1-DrameRo Login Request ImCsInfo IPList Begin!");
        //请求csinfo接口
        requestCsInfo(loginInfo, isDebug, new ResponseCallback<IMCsInfo>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable IMCsInfo csInfo) {
                // A null here means onConnectFailed ran while csinfo was in flight, so the stale
                // response is abandoned.
                if (ImLoginManager.this.loginInfo == null) {
                    callback.onError(11002, "登录信息非法");
                    return ;
                }

                ImLogger.logLoginState(isDebug, connector.getName(), "Step1-DrameRo Login Request ImCsInfo IPList Done!");

                // A response without addresses goes to the 11005 branch. When the connector is
                // already connected, subRet 3 does not stop the login, and the flow reconnects
                // with the new addresses.
                if (hasCsAddress(csInfo)){

                    // subRet 3 while not connected: stop and report special protection
                    if (csInfo.subRet == 3 && !connector.isConnected()){
                        if (callback != null) {
                            callback.onError(11006, "CsInfo OK! Special Protect!");
                        }
                        return ;
                    }

                    // Step 3 maps connect success to a plain onSuccess, and passes connect errors
                    // through with the connector's own number and message.
                    ImLogger.logLoginState(isDebug, connector.getName(), "Step2-DrameRo Login Check ImCsInfo Done!");

                    //与imcore建立网络连接并登录
                    connectImCore(csInfo, isDebug, new ResponseCallback<Message>() {
                        @Override
                        public void onSuccess(@androidx.annotation.Nullable Message respMsg) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onFail(int errNum, String errMsg) {
                            if (callback != null) {
                                callback.onError(errNum, errMsg);
                            }
                        }
                    });
                } else {
                    // An empty or null address list is reported to ErrorReporter as a non-HTTP
                    // error. The user gets 11005 even though the HTTP call itself succeeded.
                    if (callback != null) {
                        callback.onError(11005, "Http Response Error");
                    }

                    IMErrUploadInfo errInfo = new IMErrUploadInfo.Builder()
                            .setErrModule("IMXChat")
                            .setErrProcess("IM_Login")
                            .setErrCode(11005)
                            .setIsHttpErrInfo(false)
                            .setErrDescrible("IMCsInfo Request Result Is Empty!")
                            .build();
                    ErrorReporter.getInstance().report(errInfo);

                    ImLogger.logLoginState(isDebug, connector.getName(), "Step2-DrameRo Login Check ImCsInfo Fail!");
                }
            }

            @Override
            public void onFail(int errNum, String errMsg) {
                // Maps transport errors to login codes. The default is 11003; errNum 2 or any
                // value from 400 through 599 gives 11004; errNum 3 gives 11006. For example, 404
                // becomes 11004 and 1 becomes 11003.
                int csErrInfo = 11003;
                if (errNum == 2 || (errNum >= 400
                        && errNum < 600)) {
                    csErrInfo = 11004;
                } else if (errNum == 3) {
                    csErrInfo = 11006;
                }

                if (callback != null) {
                    callback.onError(csErrInfo, errMsg);
                }

                // The report keeps both the mapped login code and the raw errNum as the HTTP code,
                // so the original failure stays visible.
                IMErrUploadInfo errInfo = new IMErrUploadInfo.Builder()
                        .setErrModule("IMXChat")
                        .setErrProcess("IM_Login")
                        .setErrCode(csErrInfo)
                        .setIsHttpErrInfo(true)
                        .setHttpErrCode(errNum)
                        .setErrDescrible(errMsg)
                        .build();
                ErrorReporter.getInstance().report(errInfo);

                ImLogger.logLoginState(isDebug, connector.getName(), "Step1-DrameRo Login Request ImCsInfo IPList Fail!" + errInfo.toString());
            }
        });

    }

}
