package seatoperation;

import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;

/**
 * The hall's seat operation panel, registered as "EntSeatOperationPanelComponent": the operations
 * (lock, profile, tip, mic) the preside user can apply to a seat.
 */
public interface SeatOperationPanel {

    /**
     * Opens the operations for this seat; position is the seat's index in the panel.
     */
    void showSeatOperation(EntSeatInfo seatInfo, int position);

    /**
     * Closes the panel if it is showing.
     */
    void dismissPanel();

    /**
     * Opens the panel from the room menu's seat-operation entry.
     */
    void operate();
}
