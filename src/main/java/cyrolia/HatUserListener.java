/*
 * Listener called with a CommonEntHatUserMessage when a hat-user update arrives.
 */
package cyrolia;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUserMessage;

public interface HatUserListener {
    void onHatUser(CommonEntHatUserMessage message);
}
