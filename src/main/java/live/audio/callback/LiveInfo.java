package live.audio.callback;

import com.obratec.ting.android.live.lib.stream.data.IPlaySourceInfo;

/**
 * A play source that is a live broadcast, known by its live id.
 */
public interface LiveInfo extends IPlaySourceInfo {

    long getLiveId();
}
