package goods;

import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;

/**
 * The room's goods selling ("SellGoodsComponent"), told of the room detail and the live state.
 */
public interface ISellGoodsComponent {
    void updateLiveStatus(boolean liveEnded);
    void updateRoomDetail(PersonLiveDetail detail);
    void onOfficialLiveEnd(PersonLiveDetail detail);
}
