/*
 * Logs a visitor into an IM connection in two stages. login stores the login info and asks
 * CsInfoLoader for connection info keyed by the app id; if that info lists at least one address,
 * connect opens the connection with a NonLoginReq join request built from the locally stored
 * session id. When the server answers with a NonLoginRsp, its session id is saved in SessionStore,
 * and the join request is rebuilt with it and handed back through updateConfig. Success messages
 * and failures all end at the caller's MessageListener, and failures before connecting become
 * event codes 10000 or 10001.
 */
package im.login;

import IMC.Base.NonLoginReq;
import IMC.Base.NonLoginRsp;

import android.content.Context;

import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.HostAddress;
import com.obratec.ting.android.im.base.model.ImConnectionInputConfig;
import com.obratec.ting.android.im.base.model.JoinResultInfo;
import com.obratec.ting.android.im.galroren.model.IMCsInfo;
import com.obratec.ting.android.im.galroren.model.VisitorLoginInfo;

import java.util.ArrayList;
import java.util.HashMap;

import app.id.UuidGenerator;
import app.im.config.ImConnectionImpl;
import app.imc.CsInfoLoader;
import app.callback6.ResponseCallback;
import app.net.message.MessageListener;

import app.http2.ResultCallback;
import im.callback.ConnectCallback;
import session.SessionStore;
import app.galroren.VisitorLoginListener;

public class VisitorLoginManager implements VisitorLoginListener {
    private Context context;
    private ImConnectionImpl connection;
    /**
     * Set at the start of each login call and read only in that call's CS info callback.
     */
    private VisitorLoginInfo loginInfo;

    public VisitorLoginManager(Context context, ImConnectionImpl connection) {
        this.context = context;
        this.connection = connection;
    }

    private void connect(IMCsInfo imCsInfo, MessageListener listener, String token) {
        ImConnectionInputConfig connectionConfig = buildConfig(imCsInfo);
        // The first join carries whatever session id SessionStore already holds for this context.
        connectionConfig.mJoinRequestMsgBuilder = buildJoinRequest(imCsInfo, SessionStore.getSessionId(context), token);

        connection.connect(connectionConfig, false, new ConnectCallback() {
            @Override
            public void onSuccess(Message message) {
                if (message instanceof NonLoginRsp) {
                    NonLoginRsp rsp = (NonLoginRsp) message;

                    // Keep the session id from the server and put it into the join request
                    SessionStore.saveSessionId(context, rsp.sessionId);

                    // Rebuilt on the same config object, so the config passed to updateConfig
                    // carries the server-issued session id; buildJoinRequest also draws a fresh
                    // uniqueId here.
                    connectionConfig.mJoinRequestMsgBuilder = buildJoinRequest(imCsInfo, rsp.sessionId, token);
                    connection.updateConfig(connectionConfig);
                }

                // Every success message reaches the listener, and a NonLoginRsp only after its
                // session id is stored.
                listener.onMessage(message);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, JoinResultInfo joinResultInfo) {
                // The JoinResultInfo is not passed on, so the listener sees only the code and
                // message.
                listener.onEvent(errorCode, errorMessage);
            }
        });
    }

    /**
     * Returns false for a null info, a null list or an empty list; login checks this before
     * connect because buildConfig iterates the list with no null check.
     */
    private boolean hasCsAddress(IMCsInfo info) {
        return info != null
                && info.getCsAddressInfoList() != null
                && !info.getCsAddressInfoList().isEmpty();
    }

    /**
     * Expects at least one address, as hasCsAddress ensures. Each entry becomes one HostAddress in
     * list order, so two entries give a two-element list, each carrying the empty user token.
     */
    private ImConnectionInputConfig buildConfig(IMCsInfo imCsInfo) {
        ImConnectionInputConfig connectionConfig = new ImConnectionInputConfig();
        // Visitors connect with a fixed uid and no user token
        connectionConfig.mUid = 1L;
        connectionConfig.mUserToken = "";

        connectionConfig.mHostAddressList = new ArrayList<>();
        for (IMCsInfo.CsAddressInfo item : imCsInfo.getCsAddressInfoList()) {
            HostAddress hostAddress = new HostAddress(item.getIp(), item.getPort(), connectionConfig.mUserToken);
            connectionConfig.mHostAddressList.add(hostAddress);
        }

        return connectionConfig;
    }

    /**
     * sdkSecret is the current time in whole seconds as a decimal string, so 5500 ms gives "5".
     * uniqueId is new on every call, and deviceId carries the token argument.
     */
    private Message.Builder buildJoinRequest(IMCsInfo info, Long sessionId, String token) {
        return new NonLoginReq.Builder()
                .version(NonLoginReq.DEFAULT_VERSION)
                .sdkSecret(System.currentTimeMillis() / 1000L + "")
                .appId(info.getAppId())
                .clientType(1)
                .deviceId(token)
                .uniqueId(UuidGenerator.newId())
                .sessionId(sessionId);
    }

    /**
     * Sends the app id and the fixed client type "android"; with a null callback, both results are
     * dropped.
     */
    private void requestCsInfo(VisitorLoginInfo info, ResponseCallback<IMCsInfo> callback) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("appId", info.getAppId());
        params.put("clientType", "android");

        CsInfoLoader.requestCsInfo(params, new ResultCallback<IMCsInfo>() {
            @Override
            public void onSuccess(@Nullable IMCsInfo imCsInfo) {
                if (callback != null) {
                    callback.onSuccess(imCsInfo);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void login(VisitorLoginInfo loginInfo, MessageListener listener, String token) {
        this.loginInfo = loginInfo;
        this.requestCsInfo(loginInfo, new ResponseCallback<IMCsInfo>() {
            @Override
            public void onSuccess(@Nullable IMCsInfo imCsInfo) {
                // A null login info passed to login is reported as 10000 only after the HTTP
                // request returns.
                if (VisitorLoginManager.this.loginInfo == null) {
                    listener.onEvent(10000, "登录信息非法");
                    return;
                }

                // A null or address-less answer is reported as 10001 instead of reaching connect.
                if (hasCsAddress(imCsInfo)) {
                    VisitorLoginManager.this.connect(imCsInfo, listener, token);
                } else if (listener != null) {
                    listener.onEvent(10001, "Http error");
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (listener != null) {
                    // The loader's own error code and message are replaced by 10001 here.
                    listener.onEvent(10001, "Login Failure");
                }
            }
        });
    }
}
