/*
 * Decides whether a network APM record is kept. It needs a positive port and a non-empty host. A
 * successful record must then carry one of three process tags, with its timing between 0 and 5500
 * inclusive. A failed record needs a positive error code.
 */
package im.apm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;

public class ImNetApmInfoValidator {
    public static boolean isValid(@NonNull ImNetApmInfo netApmInfo) {
        if (netApmInfo.currentPort <= 0 || TextUtils.isEmpty(netApmInfo.currentHost)) {
            return false;
        }
        if (netApmInfo.isSuccess) {
            if (TextUtils.equals(netApmInfo.processTag, "process_connect")) {
                return 0 <= netApmInfo.connectTime && netApmInfo.connectTime <= 5500;
            }

            if (TextUtils.equals(netApmInfo.processTag, "process_join")) {
                return 0 <= netApmInfo.sendProcessTime && netApmInfo.sendProcessTime <= 5500;
            }

            if (TextUtils.equals(netApmInfo.processTag, "process_send")) {
                // process_send also needs a message type name before its timing is checked.
                if (TextUtils.isEmpty(netApmInfo.sendMsgTypeName)) {
                    return false;
                }

                return 0 <= netApmInfo.sendProcessTime && netApmInfo.sendProcessTime <= 5500;
            }
            // Any other tag on a successful record is rejected.
            return false;
        } else {
            return netApmInfo.errCode > 0;
        }
    }
}
