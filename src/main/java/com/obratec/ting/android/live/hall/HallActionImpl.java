package com.obratec.ting.android.live.hall;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.fragment.LivePGCRoomFragment;
import com.obratec.ting.android.live.hall.fragment.mytab.EntHallMyRoomFragmentV2;
import com.obratec.ting.android.live.host.adapter.ChatRoomPagerCallback;

import app.live.room.RoomCore;
import app.resources7.SeatViewFactory;
import app.room.user.RoomSessionProvider;
import callback.ResultCallback;
import hall.HallAction;
import live.request.RequestCallback;
import pgc.room.PgcRoomCore;

/**
 * The hall (PGC chat room) bundle's action, which EntHallApplication hands to LiveRouter: room
 * core, room detail and the hall's fragments.
 */
public class HallActionImpl implements HallAction {

    /**
     * The hall bundle registers no fid of its own, so every lookup falls through to the next
     * bundle.
     */
    private final SparseArray<Class<? extends BaseFragment>> fragmentClassMap = new SparseArray<>(0);

    @Override
    public RoomCore createRoom() {
        return new PgcRoomCore();
    }

    @Override
    public void getHallDetail(Bundle bundle, final RequestCallback<BaseRoomDetail> callback) {
        // Hall rooms are loaded by room id; the callback gets the same id back so the room core
        // can drop replies for a room that is no longer current.
        final long roomId = bundle.getLong("room_id");
        CommonRequestForLiveEnt.getEntRoomDetail(roomId, new ResultCallback<PgcRoomDetail>() {
            @Override
            public void onSuccess(@Nullable PgcRoomDetail object) {
                callback.onSuccess(roomId, object);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(roomId, code, message);
            }
        });
    }

    @Override
    public Class getRoomFragmentClass() {
        return LivePGCRoomFragment.class;
    }

    @Override
    public boolean isRoomFragment(Fragment fragment) {
        return fragment instanceof LivePGCRoomFragment;
    }

    @Override
    public Class findLiveBundleFragmentClassByFid(int fid) {
        return fragmentClassMap.get(fid);
    }

    @Override
    public RoomSessionProvider getSeatViewProvider() {
        return new SeatViewFactory();
    }

    @Override
    public BaseFragment2 newCreateChatRoomFragment(ChatRoomPagerCallback callback) {
        // The create-party tab lists the user's own rooms (tab type 1), UGC rooms included.
        return EntHallMyRoomFragmentV2.create(true, 1, callback);
    }

    @Override
    public BaseFragment newHallFragment(long roomId) {
        return LivePGCRoomFragment.newInstance(roomId, 0);
    }
}
