/*
 * Seat operations and host lookups that a room mode relies on, including whether the current user
 * is the anchor.
 */
package com.obratec.ting.android.calravio.view.mode;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.calravio.adapter.SeatGridRecyclerAdapter;

public interface RoomModeHelper {
    void onSeatsReset();
    /**
     * Carries one seat's whole state in a single call.
     */
    void updateSeat(long seatIndex, boolean open, long userUid, long lastTime, int position, String nickname, String avatar);
    void removeSeat(long seatIndex);
    SeatGridRecyclerAdapter.SeatClickListener getSeatAdapter();
    boolean isSeatOpen();
    boolean isSeatLocked();
    void refreshSeats();
    void clearSeats();
    BaseFragment2 getHostFragment();
    boolean isAnchor(); // 是否为主播
}
