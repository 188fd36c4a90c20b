// Stand-in for the ad SDK's room data provider (ad view, not rebuilt): what the ad container asks of the room; it shows no ad.
package com.obratec.ting.android.live.ad.view.room;

import com.obratec.ting.android.framework.fragment.BaseFragment;

/** Room data the right-side ad container reads. */
public interface RoomInfo2 {

    BaseFragment getHostFragment();

    boolean isRecordRoom();
}
