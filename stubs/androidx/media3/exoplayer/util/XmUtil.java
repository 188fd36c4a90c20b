// Stand-in for the maker's media3 fork (androidx.media3.exoplayer.util, not in any registry):
// whether the device has a decoder for Audio Vivid ("audio/av3a").
package androidx.media3.exoplayer.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class XmUtil {
    private XmUtil() {
    }

    public static boolean isSupportVivid() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("audio/av3a".equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
