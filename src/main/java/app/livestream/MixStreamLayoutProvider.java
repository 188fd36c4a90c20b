/*
 * Supplies mix stream layouts as arrays of MixStreamLayoutInfo for a main stream plus the co-host
 * streams added to it. Separate methods cover the general, single-room and multi-room cases, and
 * implementers must provide all three.
 */
package app.livestream;

import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

import java.util.List;

public interface MixStreamLayoutProvider {

    MixStreamLayoutInfo[] getMicMixStreamInfo(StreamInfo mainStream, List<StreamInfo> addedCoHostStreams);

    MixStreamLayoutInfo[] getSingleRoomMicMixStreamInfo(StreamInfo mainStream, List<StreamInfo> addedCoHostStreams);

    MixStreamLayoutInfo[] getMultiRoomMicMixStreamInfo(StreamInfo mainStream, List<StreamInfo> addedCoHostStreams);

}
