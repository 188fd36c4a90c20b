/*
 * Keeps remote callbacks and, when a client's process dies, drops that client's callback and logs
 * its client id if the registration cookie was a ClientRecord.
 */
package app.player.media;

import android.os.IInterface;
import android.os.RemoteCallbackList;
import android.util.Log;

public class CallbackRegistry<T extends IInterface> extends RemoteCallbackList<T> {
    @Override
    public void onCallbackDied(T callback, Object object) {
        // The base handler runs first, then the callback is unregistered so later broadcasts no
        // longer reach the dead client.
        super.onCallbackDied(callback, object);
        unregister(callback);
        if (object != null && (object instanceof ClientRecord)) {
            ClientRecord clientRecord = (ClientRecord) object;
            Log.e("XmPlayerService", "Process " + clientRecord.getClientId()
                    + " died");
        }
    }

    public static class ClientRecord {
        private int clientId;
        private int extra;

        public ClientRecord(int clientId, int extra) {
            this.clientId = clientId;
            this.extra = extra;
        }

        public int getClientId() {
            return this.clientId;
        }
    }
}
