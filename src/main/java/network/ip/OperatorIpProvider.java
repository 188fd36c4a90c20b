/*
 * Implements checkAvailability for operator 1 by running resolveIpInfo and mapping its code to a
 * Boolean for the callback: code 1 gives TRUE and every other code gives FALSE.
 */
package network.ip;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import upload2.ResultCallback;

public class OperatorIpProvider extends IpAddressProvider {
    public OperatorIpProvider() {
    }

    @Override
    public void checkAvailability(Context context, ResultCallback<Boolean> resultCallback) {
        // Interface enumeration and the telephony lookup run on the calling thread, and the answer
        // is delivered synchronously, only when the callback is non-null.
        IpResult ipResult = resolveIpInfo(context , 1);
        // Code 0 means no local IP was found, and it is answered FALSE before the switch is
        // reached.
        if (ipResult.code == 0) {
            if (resultCallback != null) {
                resultCallback.onSuccess(Boolean.FALSE);
                return;
            }
            return;
        }
        switch (ipResult.code) {
            case 1:
                if (resultCallback != null) {
                    resultCallback.onSuccess(Boolean.TRUE);
                    return;
                }
                return;
            // Any other code builds an event map and answers FALSE. "" + ip
            // turns a null IP into "null".
            default:
                Map<String, String> event = new HashMap<>();
                event.put("privateIP", "" + ipResult.ip);
                if (resultCallback != null) {
                    resultCallback.onSuccess(Boolean.FALSE);
                }
                return;
        }
    }
}
