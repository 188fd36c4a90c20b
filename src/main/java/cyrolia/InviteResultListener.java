/*
 * Listener called with the CommonEntInviteResultMessage that reports an invite's outcome.
 */
package cyrolia;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteResultMessage;

public interface InviteResultListener {
    void onInviteResult(CommonEntInviteResultMessage msg);
}
