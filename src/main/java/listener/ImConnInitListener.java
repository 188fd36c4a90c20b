package listener;

import com.obratec.ting.android.im.base.model.ByteDataMessage;

/**
 * Told of every message received on an initialised IM connection.
 */
public interface ImConnInitListener {
    void onReceiveByteMsg(ByteDataMessage msg);
}
