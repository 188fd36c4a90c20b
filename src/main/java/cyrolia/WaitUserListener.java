/*
 * Listener receiving a wait-user response and, through a separate callback, wait-user update
 * messages.
 */
package cyrolia;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage;

public interface WaitUserListener {
    void onWaitUser(CommonEntWaitUserRsp rsp);
    void onWaitUserUpdate(CommonEntWaitUserUpdateMessage message);
}
