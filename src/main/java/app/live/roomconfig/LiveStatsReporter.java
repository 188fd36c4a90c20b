package app.live.roomconfig;

import android.text.TextUtils;

import live.pk.PkRequester;
import live.pk.PkView;
import live.pk.PrileTecHelper;

/**
 * Forwards room values to the PrileTecHelper singleton. Empty tags, null listeners and non-positive
 * room ids are ignored, so earlier values stay.
 */
public class LiveStatsReporter {
    public static void setRoomTag(String str) {
        if (!TextUtils.isEmpty(str)) {
            PrileTecHelper.getInstance().setPkTag(str);
        }
    }

    public static void setRoomListener(PkView prileTecApi) {
        if (prileTecApi != null) {
            PrileTecHelper.getInstance().setPkDispatcher(prileTecApi);
        }
    }

    public static void setRoomStateListener(PkRequester prileTecInvite) {
        if (prileTecInvite != null) {
            PrileTecHelper.getInstance().setPkApi(prileTecInvite);
        }
    }

    public static void setRoomId3(long roomId) {
        if (roomId > 0) {
            PrileTecHelper.getInstance().setRoomId(roomId);
        }
    }
}
