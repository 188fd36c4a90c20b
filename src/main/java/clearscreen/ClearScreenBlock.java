package clearscreen;

import live.bgsound.player.RoomModeBlock;

/**
 * The play area while the room screen is cleared.
 */
public interface ClearScreenBlock extends RoomModeBlock {
    void onEnterMode();

    void onLeaveMode();
}
