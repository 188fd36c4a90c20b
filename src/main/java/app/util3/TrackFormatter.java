/*
 * Builds one-line text descriptions of playable items, played-track records and tracks, and every
 * method returns "track=null" for a null argument.
 */
package app.util3;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.PlayedTrackModel;
import com.obratec.ting.android.opensdk.model.track.Track;

public class TrackFormatter {
    
    public static String describePlayable(PlayableModel playableModel) {
        String str = "";
        if (playableModel == null) {
            return "track=null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("id=");
        sb.append(playableModel.getDataId());
        sb.append(",kind=");
        sb.append(playableModel.getKind());
        sb.append(",title=");
        // Only Track instances expose a title here, so any other PlayableModel leaves the text
        // empty after "title=".
        if (playableModel instanceof Track) {
            str = ((Track) playableModel).getTrackTitle();
        }
        sb.append(str);
        return sb.toString();
    }

    public static String describePlayedTrack(PlayedTrackModel playedTrackModel) {
        if (playedTrackModel == null) {
            return "track=null";
        }
        return "track[id=" + playedTrackModel.getTrackId() + ",title=" + playedTrackModel.getTrackTitle() + ",totalBufferDuration=" + playedTrackModel.getTotalBufferTime() + "]";
    }

    public static String describeTrack(Track track) {
        if (track == null) {
            return "track=null";
        }
        // The identity hash tells apart separate Track objects that share the same id, which the
        // id alone cannot.
        return "id=" + track.getDataId() + ",hash=" + System.identityHashCode(track) + ",kind=" + track.getKind() + ",title=" + track.getTrackTitle();
    }

}
