package hall;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.host.adapter.ChatRoomPagerCallback;

import app.live.room.RoomCore;
import app.room.user.RoomSessionProvider;
import live.request.RequestCallback;

/**
 * What the hall (PGC chat room) bundle hands to the live router: its room core, room detail,
 * room fragments and the seat view that the home feed shows.
 */
public interface HallAction {

    RoomCore createRoom();

    void getHallDetail(Bundle bundle, RequestCallback<BaseRoomDetail> callback);

    Class getRoomFragmentClass();

    boolean isRoomFragment(Fragment fragment);

    Class findLiveBundleFragmentClassByFid(int fid);

    RoomSessionProvider getSeatViewProvider();

    BaseFragment2 newCreateChatRoomFragment(ChatRoomPagerCallback callback);

    BaseFragment newHallFragment(long roomId);
}
