/*
 * Supplies mix layout entries, as an array, for a main stream combined with a list of further
 * streams.
 */
package app.livecall;

import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

import java.util.List;

public interface MixStreamInfoProvider {
    MixStreamLayoutInfo[] getMixStreamInfo(StreamInfo mainStream, List<StreamInfo> mixStreams);
}
