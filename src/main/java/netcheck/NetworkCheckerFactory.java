package netcheck;

import android.content.Context;

import com.obratec.ting.android.xmutil.NetworkType;

import app.net.callback2.RequestCallback;
import app.net.freeflow.FreeFlowManager;

/**
 * Makes the checker for the network in use: only mobile data has one, since free flow is an
 * operator's offer; off mobile data it returns null.
 */
public class NetworkCheckerFactory {

    public NetworkChecker create(Context context) {
        if (!NetworkType.isConnectMOBILE(context)) {
            return null;
        }
        return new NetworkChecker() {
            @Override
            public void check(Context context, RequestCallback<Boolean> callback) {
                FreeFlowManager manager = FreeFlowManager.getInstance(context);
                callback.onSuccess(manager.isFreeFlowAllowed(NetworkType.getOperator(context), manager.getOperatorName()));
            }
        };
    }
}
