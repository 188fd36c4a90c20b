/*
 * Listener called with a CommonEntInviteMessage for each incoming invite.
 */
package cyrolia;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteMessage;

public interface InviteListener {
    void onInvite(CommonEntInviteMessage msg);
}
