package openroom;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;

/**
 * Makes the room page for a room of the scroll list.
 */
public interface RoomPresenter {

    /**
     * @param extras arguments added to the room's own ids, or null
     */
    @Nullable
    Fragment createFragment(RecommendLiveRecord record, int playSource, @Nullable Bundle extras);
}
