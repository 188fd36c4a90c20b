/*
 * Receives AudienceGiftController's panel events: selected count, dialog visibility, reminder
 * dismissal and panel-open state.
 */
package live.gift.audience;

import app.live.gift.GiftPanelCallbacks;

public interface GiftRoomService extends GiftPanelCallbacks {
    void onSelectedCountChanged(int count);

    void setDialogVisible(boolean visible);

    void onReminderDismissed();

    void setGiftPanelOpen(boolean open);
}
