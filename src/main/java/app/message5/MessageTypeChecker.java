package app.message5;

import android.net.Uri;
import android.text.TextUtils;

import app.support2.UrlUtil;

/**
 * Live-room message types of iting links: 52 (live room) and 122 (live push). Such links open a
 * live room, prepare the player without starting external play, and carry a play source.
 */
public class MessageTypeChecker {
    private static final String MSG_TYPE_LIVE_ROOM = "52";
    private static final String MSG_TYPE_LIVE_PUSH = "122";

    public static boolean isSupportedMsgType(String msgType) {
        return MSG_TYPE_LIVE_ROOM.equals(msgType) || MSG_TYPE_LIVE_PUSH.equals(msgType);
    }

    /** An iting link whose msg_type is a live-room type. */
    public static boolean isSupportedUri(String url) {
        if (TextUtils.isEmpty(url) || !UrlUtil.isITingUrl(url)) {
            return false;
        }
        try {
            return isSupportedMsgType(Uri.parse(url).getQueryParameter("msg_type"));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean needsPlaySource(String url) {
        return isSupportedUri(url);
    }
}
