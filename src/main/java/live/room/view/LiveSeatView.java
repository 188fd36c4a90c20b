package live.room.view;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;

import java.util.List;

import live.stream.LiveStreamController;

public interface LiveSeatView extends LiveChatView {

    /**
     * @return 是否开麦
     */
    boolean isSeatOpen();

    /**
     * 处理麦位的状态改变
     */
    void updateSeatState(SeatStateModel seatState);

    /**
     * 获取麦位对应的礼物面板
     */
    BaseGiftPanelDialog getGiftPanelBySeat(int position, long targetUid);

    @Nullable
    LiveStreamController getSeatController();

    void releaseSeats();

    List<SeatStateModel> getSeatStates();
}
