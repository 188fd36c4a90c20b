package openroom;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;

import app.live.room.RoomCoreLogger;

/**
 * Asks the bundle of the room's type for its room page: the hall bundle for hall rooms (type 5),
 * the course bundle for course rooms (type 10000, by the live id), the audience room bundle for the others. The room's ids go into the page's arguments.
 */
public class RoomPresenterImpl implements RoomPresenter {

    @Nullable
    @Override
    public Fragment createFragment(RecommendLiveRecord record, int playSource, @Nullable Bundle extras) {
        Fragment fragment = null;
        try {
            if (record.bizType == 5) {
                fragment = LiveRouter.getHallAction().newHallFragment(record.roomId);
            } else if (record.bizType == 10000) {
                fragment = LiveRouter.getCourseAction().createRoomFragment(record.liveId, false, 0, playSource);
            } else {
                fragment = LiveRouter.getLamiaAction().createFragment(record.roomId, playSource);
            }
        } catch (Exception e) {
            RoomCoreLogger.logError("createFragment " + record + " " + e);
        }
        if (fragment == null) {
            return null;
        }
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putLong("roomId", record.roomId);
        args.putLong("liveId", record.liveId);
        args.putInt("room_type", record.bizType);
        args.putInt("playSource", playSource);
        if (extras != null) {
            args.putAll(extras);
        }
        if (fragment.getArguments() == null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
}
